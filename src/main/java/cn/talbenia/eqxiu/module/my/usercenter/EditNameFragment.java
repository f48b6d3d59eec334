/*
 * Edits the user's name inside UserCenterActivity, which holds the stored name and the panels this
 * fragment toggles. onResume finds the buttons and the name field in the activity's layout and
 * fills the field. Back discards edits and returns to the detail panels. Save checks the text,
 * stores it on the activity, returns to the detail panels and sends a one-entry "name" map through
 * updateUserInfo.
 */
package cn.talbenia.eqxiu.module.my.usercenter;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.util.TextLengthLimiter;

import java.util.HashMap;
import java.util.Map;

import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;

import app.util.KeyboardUtils;
import app.util.Logger;
import util.StringUtils;

public class EditNameFragment extends BaseFragment implements View.OnClickListener {
    private EditText nameEdit;
    private Context context = this.getActivity();
    private UserCenterActivity userCenterActivity;

    /**
     * Needs onResume to have set nameEdit and userCenterActivity first; any exception is logged
     * and the field is left as it was.
     */
    public void setupNameField() {
        try {
            nameEdit.setText(userCenterActivity.getUserName());
            // Passes 24, the same bound the save button checks.
            TextLengthLimiter.limitTextLength(context, getChildFragmentManager(), nameEdit, 24, "");
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.edit_back) {
            KeyboardUtils.hideKeyboard(getContext(), nameEdit);
            nameEdit.setText(userCenterActivity.getUserName());
            Editable etText = nameEdit.getText();
            if (etText != null) {
                // Puts the cursor after the restored text.
                Selection.setSelection(etText, etText.length());
            }
            userCenterActivity.getNameContent().setVisibility(View.INVISIBLE);
            userCenterActivity.getDetailHead().setVisibility(View.VISIBLE);
            userCenterActivity.getDetailContent().setVisibility(View.VISIBLE);
        } else if (v.getId() == ViewIds.edit_save) {
            KeyboardUtils.hideKeyboard(getContext(), nameEdit);
            String userName;
            userName = nameEdit.getText().toString();
            // An empty field keeps the stored name, writes it back into the field and still sends
            // it in the update.
            if ("".equals(userName)) {
                userCenterActivity.setUserName(userCenterActivity.getUserName());
                nameEdit.setText(userCenterActivity.getUserName());
                userName = userCenterActivity.getUserName();
                Editable etText = nameEdit.getText();
                if (etText != null) {
                    Selection.setSelection(etText, etText.length());
                }
            } else if (StringUtils.getTextLength(userName) > 24) {
                Toast.makeText(userCenterActivity, StringIds.personal_name_overflow, Toast.LENGTH_SHORT)
                        .show();
                return;
            } else {
                userCenterActivity.setUserName(userName);
            }
            userCenterActivity.getNameContent().setVisibility(View.INVISIBLE);
            userCenterActivity.getDetailHead().setVisibility(View.VISIBLE);
            userCenterActivity.getDetailContent().setVisibility(View.VISIBLE);

            Map<String, String> map = new HashMap<>();
            map.put("name", userName);
            userCenterActivity.updateUserInfo(map);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // These views come from the activity's hierarchy, so the host layout must contain these
        // IDs; the listeners are re-attached on every resume.
        ImageView backBtn = getActivity().findViewById(ViewIds.edit_back);
        TextView saveBtn = getActivity().findViewById(ViewIds.edit_save);
        backBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        nameEdit = getActivity().findViewById(ViewIds.edit_name);

        // The cast requires the host to be a UserCenterActivity.
        userCenterActivity = (UserCenterActivity) getActivity();
        // Runs after the fields are assigned and refills the field on each resume, which drops any
        // unsaved text.
        setupNameField();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return LayoutIds.fragment_edit_name;
    }
}
