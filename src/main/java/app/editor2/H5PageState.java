/*
 * Holds the editor's state for one page: its PageBean, the widget and fragment that show it, a
 * preview bitmap, and dirty, ready and deleted flags. Every getter returns the reference or value
 * its setter last stored, with no checks, so code holding the same instance shares every change.
 */
package app.editor2;

import android.graphics.Bitmap;

import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5PageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;

public class H5PageState {
    private PageBean pageBean;
    private H5PageWidget widget;
    private H5PageFragment fragment;
    /**
     * All three flags start false, the Java default for boolean fields, until their setters are
     * called.
     */
    private boolean dirty;
    private boolean ready;
    private boolean deleted;
    private Bitmap bitmap;
    public Bitmap getBitmap() {
        return bitmap;
    }

    public H5PageFragment getFragment() {
        return fragment;
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public H5PageWidget getPageWidget() {
        return widget;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isReady() {
        return ready;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setFragment(H5PageFragment fragment) {
        this.fragment = fragment;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    /** A page removed on the sort screen; the editor drops it when the sort is applied. */
    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setPageWidget(H5PageWidget widget) {
        this.widget = widget;
    }
}
