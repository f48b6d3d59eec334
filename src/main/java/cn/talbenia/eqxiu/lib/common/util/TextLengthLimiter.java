/*
 * Attaches a watcher to an EditText. Whenever the StringUtils character length of the text exceeds
 * maxLength, it shows a non-cancelable one-button dialog and replaces the text with a truncated
 * copy. The dialog title states half of maxLength and uses a nickname wording when prefix is
 * empty. The caret then returns to its old end position, clamped to the new length.
 */
package cn.talbenia.eqxiu.lib.common.util;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import util.StringUtils;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;

public class TextLengthLimiter {

    public static void limitTextLength(final Context context,
                                       final FragmentManager fragmentManager,
                                       final EditText editText,
                                       final int maxLength,
                                       final String prefix) {

        // Each call adds another watcher, and nothing here removes it, so calling this twice on
        // one field runs the check twice.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence text, int start, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // 记录相关参数
                Editable beforeEditable = editText.getText();
                // 如果字符长度大于限制长度
                if (StringUtils.getCharLength(editText.getText().toString()) > maxLength) {
                    final EqxiuCommonDialog dialog = new EqxiuCommonDialog();
                    dialog.setViewBinder(new EqxiuCommonDialog.DialogViewBinder() {
                        @Override
                        public void bindDialogViews(TextView tvDialogTitle, TextView tvDialogContent, Button btnPositive, Button btnNegative, Button btnNeutral) {
                            if (!TextUtils.isEmpty(prefix)) {
                                // Integer halving: a maxLength of 20 or 21 shows "最多10个字".
                                tvDialogTitle.setText(prefix + "最多" + maxLength / 2 + "个字！");
                            } else {
                                tvDialogTitle.setText("昵称最多" + maxLength / 2 + "个字！");
                            }
                            tvDialogContent.setVisibility(View.GONE);
                            btnPositive.setText("确定");
                            btnNegative.setVisibility(View.GONE);
                            btnNeutral.setVisibility(View.GONE);
                        }
                    });
                    dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
                        @Override
                        public void onConfirmClicked() {

                        }

                        @Override
                        public void onBetweenClicked() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show(fragmentManager, EqxiuCommonDialog.CommonDialogs.getTag());
                    // The caret is read before setText, because setText replaces the Editable and
                    // resets the selection. beforeEditable still holds the old text.
                    int editStart = Selection.getSelectionEnd(beforeEditable);
                    // 截取新字符串
                    String newStr = StringUtils.truncateByLength(beforeEditable.toString(), maxLength);
                    // setText fires this watcher again. The nested call does nothing as long as
                    // truncateByLength returns text within maxLength.
                    editText.setText(newStr);
                    Editable newEditable = editText.getText();
                    // 新字符串的长度
                    int newLen = newEditable.length();
                    // Clamps the caret to the new length, e.g. an old position of 12 with a new
                    // length of 10 gives 10.
                    int s2 = editStart > newLen ? newLen : editStart;
                    Selection.setSelection(newEditable, s2);
                }
            }

            @Override
            public void afterTextChanged(Editable itr) {


            }
        });
    }
}
