/*
 * Bottom-sheet dialog that lists submit-prompt types and reports the chosen index. The caller sets
 * types, selectedTypes, selectedIndex, duplicateAllowed, context and optionally a listener before
 * showing it. initData then builds a ButtonTypeAdapter from those fields. Tapping a row runs
 * onItemChosen, which may reject an already used type, then marks the row, calls the listener and
 * dismisses the dialog.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.form;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;

import app.res4.LayoutIds;
import res.StyleIds;
import app.res4.ViewIds;

import java.util.LinkedList;

import app.util.ViewUtils;

public class SetButtonPromptTypeFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Both views are bound in bindViews before initData uses them.
     */
    ListView typeListView;
    TextView cancelView;

    private ButtonTypeAdapter adapter;
    private TypeSelectListener listener;
    /**
     * Refers to this dialog, and onItemChosen dismisses through it.
     */
    private SetButtonPromptTypeFragment fragment = this;

    /**
     * Row checked when the list first appears; left unset it is 0, so the first row is checked.
     */
    private int selectedIndex;
    /**
     * False unless set, so duplicate types are rejected by default.
     */
    private boolean duplicateAllowed;
    private LinkedList<String> types;
    private LinkedList<String> selectedTypes;
    /**
     * Passed to the adapter's LayoutInflater, so it must be set before initData runs.
     */
    private Context context;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return LayoutIds.dialog_submit_hint_type_form;
    }

    /**
     * Rejects a type already in selectedTypes unless duplicates are allowed or the type is "其他".
     * For example, with selectedTypes holding "A" and duplicates not allowed, tapping "A" shows a
     * toast and keeps the dialog open.
     */
    private void onItemChosen(AdapterView<?> parent, View view, int position, long id) {
        String selected = types.get(position);
        if (!duplicateAllowed && !"其他".equals(selected)) {
            //1.如果不允许重复提交
            for (int i = 0; i < selectedTypes.size(); i++) {
                if (selectedTypes.get(i).equals(selected)) {
                    ViewUtils.showToast("已选择过\"" + selected + "\"，如无对应项，请选最后一项：\"其他\"");
                    return;
                }
            }
        }

        // The row is marked before the callback, then the dialog closes.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();

        // listener must be non-null here, set either by onAttach or by setOnTypeSelectListener.
        listener.onTypeSelected(position);
        fragment.dismiss();
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        typeListView = (ListView) view.findViewById(ViewIds.lv_form_type);
        cancelView = (TextView) view.findViewById(ViewIds.tv_cancel);
    }

    @Override
    protected void initData() {
        // The adapter shares the same types and selectedTypes lists by reference.
        adapter = new ButtonTypeAdapter(context, types, selectedTypes);
        typeListView.setAdapter(adapter);
        adapter.setSelectedPosition(selectedIndex);
        adapter.notifyDataSetChanged();
        typeListView.setOnItemClickListener((parent, view, position, id) -> onItemChosen(parent, view, position, id));
    }

    @Override
    protected void setListener() {
        cancelView.setOnClickListener(this);
    }

    /**
     * If the activity implements TypeSelectListener, it replaces any listener set earlier through
     * the setter. Otherwise the ClassCastException is swallowed and the earlier listener stays.
     */
    @Override
    public void onAttach(Activity activity) {
        try {
            listener = (TypeSelectListener) activity;
        } catch (ClassCastException ignored) {

        }
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both an outside touch and the back key close the dialog.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);

        // Makes the window full width, 258 dp tall, anchored to the bottom, and animated with
        // StyleIds.animate_dialog.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewUtils.dpToPx(258);
        getDialog().getWindow().setWindowAnimations(StyleIds.animate_dialog);
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    /**
     * These setters take effect only if called before initData, which reads the fields once to
     * build the adapter.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setDuplicateAllowed(boolean duplicateAllowed) {
        this.duplicateAllowed = duplicateAllowed;
    }

    public void setTypes(LinkedList<String> types) {
        this.types = types;
    }

    public void setSelectedTypes(LinkedList<String> selectedTypes) {
        this.selectedTypes = selectedTypes;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setOnTypeSelectListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Gets the position within the types list of the row the user confirmed.
     */
    public interface TypeSelectListener {
        /**
         * 当用户选择完毕
         *
         * @param index 在提交类型列表中的位置
         */
        void onTypeSelected(int index);
    }
}
