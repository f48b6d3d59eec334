/*
 * Gives cover-widget code access to its container: it can walk child views by index, read the page
 * data and long-page value, add a cover widget and mark a widget as current.
 */
package app.editor.cover;

import android.view.View;

import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.H5CoverWidget;

public interface CoverWidgetHost {
    int getChildCount();
    View getChildAt(int index);
    PageBean getPageBean();
    Integer getLongPage();
    void addCoverWidget(H5CoverWidget widget);
    void setCurrentWidget(BaseWidget widget);
}
