package cn.talbenia.eqxiu.lib.base.widget.guide;

import android.view.View;

/**
 * Called once a guide popup has been dismissed, with the view it pointed at.
 */
public interface PopupGuideListener {
    void afterDismiss(View targetView);
}
