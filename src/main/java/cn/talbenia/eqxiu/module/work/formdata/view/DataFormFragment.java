/*
 * Shows a full-width bottom dialog listing form names with the current one marked, and reports the
 * tapped form to a Handler before closing. The caller supplies the context, names, selection and
 * handler through setters before show. onSaveInstanceState keeps the names and selection so the
 * list can be rebuilt after recreation.
 */
package cn.talbenia.eqxiu.module.work.formdata.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import app.resource.ColorRes;
import app.resource.DimenRes;
import app.resource.LayoutIds;
import app.resource.ResourceIds;

import java.util.ArrayList;

public class DataFormFragment extends DialogFragment {

    private Context context;
    private ArrayList<String> names;
    private int selectedIndex;
    /**
     * Held so the anonymous click listener below can close this dialog.
     */
    private DataFormFragment self = this;
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(LayoutIds.dialog_data_form, null);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // context, names and handler come from the setters before show. When the dialog is
        // recreated, names and the selection come from the saved state and context from the activity.
        if (savedInstanceState != null && names == null) {
            names = savedInstanceState.getStringArrayList("names");
            selectedIndex = savedInstanceState.getInt("selectedIndex");
        }
        if (context == null) {
            context = getActivity();
        }
        DataFormAdapter adapter = new DataFormAdapter(context, names);
        adapter.setSelectedIndex(selectedIndex);
        ListView lv = convertView.findViewById(ResourceIds.form_type);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The message carries what 8, the tapped position in arg1 and the name in obj. It is
                // sent only when a handler has been set.
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 8;
                    msg.arg1 = position;
                    // names must hold an entry for every position the adapter shows, since the
                    // tapped position indexes it directly.
                    msg.obj = names.get(position);
                    handler.sendMessage(msg);
                }
                self.dismiss();
            }
        });
        return convertView;
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        // The dialog is sized on each resume: full screen width, a fixed height from dimension
        // resources, and pinned to the bottom edge.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        windowParams.width = dm.widthPixels;
        windowParams.height = getActivity().getResources().getDimensionPixelSize(
                DimenRes.fragment_height);
        windowParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(windowParams);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(ColorRes.white)));
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setNames(ArrayList<String> names) {
        this.names = names;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("names", names);
        outState.putInt("selectedIndex", selectedIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
