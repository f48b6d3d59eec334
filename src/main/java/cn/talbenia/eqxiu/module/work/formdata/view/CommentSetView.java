/*
 * Declares the callbacks a view receives after a comment-setting request: success, failure with an
 * optional message, and a status update carrying success and checked flags.
 */
package cn.talbenia.eqxiu.module.work.formdata.view;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface CommentSetView extends IBaseView {
    void onCommentSetSuccess();

    void setCommentSetStatusFail(String msg);

    void setCommentSetStatus(boolean success, boolean checked);

    final class DefaultImpls {
        /**
         * Calls setCommentSetStatusFail with null when bit 0 of i is set, otherwise with str; a
         * non-null obj throws UnsupportedOperationException instead.
         */
        public static void setCommentSetStatusFail$default(CommentSetView commentSetView, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setCommentSetStatusFail");
            } else {
                if ((i & 1) != 0) {
                    str = (String) null;
                }
                commentSetView.setCommentSetStatusFail(str);
            }
        }
    }

}
