/*
 * Lets the user choose a sex value, "1" or "2", in UserCenterActivity's sex panel. onResume wires
 * the back button and both option rows found in the activity's layout, keeps the activity in a
 * static field and marks the current value. Picking an option updates both icons, stores the value
 * on the activity, returns to the detail panels and sends a one-entry "sex" map through
 * updateUserInfo. The activity can close the panel on the back key through handleBackKey.
 */
package cn.talbenia.eqxiu.module.my.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public class SelectSexFragment extends Fragment implements View.OnClickListener {
    /**
     * This field is static so that handleBackKey can reach it. It is set in onResume and nulled in
     * onDestroy, so callers need a resumed fragment.
     */
    private static UserCenterActivity activity;
    private ImageView maleIcon;
    private ImageView femaleIcon;
    private String sex;


    /**
     * Returns true for every key code, but only the back key hides the panel.
     */
    public static boolean handleBackKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.getSexContent().setVisibility(View.INVISIBLE);
            activity.getDetailHead().setVisibility(View.VISIBLE);
            activity.getDetailContent().setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.user_back_btn) {
            activity.getSexContent().setVisibility(View.INVISIBLE);
            activity.getDetailHead().setVisibility(View.VISIBLE);
            activity.getDetailContent().setVisibility(View.VISIBLE);
        } else if (v.getId() == ViewIds.pboy_wrapper) {
            maleIcon.setVisibility(View.VISIBLE);
            femaleIcon.setVisibility(View.INVISIBLE);
            sex = "1";
            activity.setUserSex(sex);
            activity.getSexContent().setVisibility(View.INVISIBLE);
            activity.getDetailHead().setVisibility(View.VISIBLE);
            activity.getDetailContent().setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            map.put("sex", sex);
            activity.updateUserInfo(map);
        } else if (v.getId() == ViewIds.pgirl_wrapper) {
            maleIcon.setVisibility(View.INVISIBLE);
            femaleIcon.setVisibility(View.VISIBLE);
            sex = "2";
            activity.setUserSex(sex);
            activity.getSexContent().setVisibility(View.INVISIBLE);
            activity.getDetailHead().setVisibility(View.VISIBLE);
            activity.getDetailContent().setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            map.put("sex", sex);
            activity.updateUserInfo(map);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View currentView = inflater.inflate(LayoutIds.fragment_select_sex, container,
                false);
        return currentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageView backBtn = getActivity().findViewById(ViewIds.user_back_btn);
        RelativeLayout setBoy = getActivity().findViewById(ViewIds.pboy_wrapper);
        RelativeLayout setGirl = getActivity().findViewById(ViewIds.pgirl_wrapper);
        // dex1 is the icon shown for "1", and dex2 is the one shown for "2".
        maleIcon = getActivity().findViewById(ViewIds.dex1);
        femaleIcon = getActivity().findViewById(ViewIds.dex2);
        backBtn.setOnClickListener(this);
        setBoy.setOnClickListener(this);
        setGirl.setOnClickListener(this);

        activity = (UserCenterActivity) getActivity();
        sex = activity.getUserSex();
        // A null or empty stored value is treated as "1" for display only and is not written back
        // to the activity.
        if (TextUtils.isEmpty(sex)) {
            sex = "1";
        }
        // Any value other than "2" marks the "1" option.
        if ("2".equals(sex)) {
            maleIcon.setVisibility(View.INVISIBLE);
            femaleIcon.setVisibility(View.VISIBLE);
        } else {
            maleIcon.setVisibility(View.VISIBLE);
            femaleIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
