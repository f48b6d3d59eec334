/*
 * Footer view for a horizontal pull-to-load-more. It inflates a layout with a container, a logo
 * view and a label, then changes the label text and logo status as a load goes through its stages.
 * refreshVisiable stores a visibility flag and applies it to the container. Each stage method
 * returns without change unless that flag equals View.VISIBLE. The flag starts at 0, the value of
 * View.VISIBLE, so stage updates work before refreshVisiable is ever called.
 */
package cn.talbenia.eqxiu.lib.base.widget.refreshview.horizontal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.widget.EqxiuLogoView;

import resources2.ViewIds;
import resources2.LayoutIds;

/**
 * HorizontalRefreshFooterLayout
 * <p>
 * 自定义左加载布局。
 */
public class HorizontalRefreshFooterLayout extends FrameLayout {

    private RelativeLayout relativeLayout;
    private EqxiuLogoView eqxiuLogoView;
    private TextView textView;
    /**
     * Last value passed to refreshVisiable; INVISIBLE or GONE blocks every text and status update
     * until VISIBLE is set again.
     */
    private int visiableFlag = 0;

    public HorizontalRefreshFooterLayout(Context context) {
        super(context);
        // Inflating with this as the root attaches the layout to this view, and the id lookups
        // search inside it.
        ViewGroup mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds.base_view_refresh_more_horizontal, this);
        relativeLayout = mViewGroup.findViewById(ViewIds.loading_rl);
        eqxiuLogoView = mViewGroup.findViewById(ViewIds.progressBar);
        textView = mViewGroup.findViewById(ViewIds.refresh_text);
    }

    public void refreshIng() {
        if(visiableFlag != View.VISIBLE) {
            return;
        }
        textView.setText("正在加载...");
        // Only the in-progress stage uses status 2; success, complete and failed all use 3 and
        // differ only in text.
        eqxiuLogoView.setCurrentStatus(2);
    }

    public void refreshSuccess() {
        if(visiableFlag != View.VISIBLE) {
            return;
        }
        textView.setText("加载成功");
        eqxiuLogoView.setCurrentStatus(3);
    }

    public void refreshComplete() {
        if(visiableFlag != View.VISIBLE) {
            return;
        }
        textView.setText("加载完成");
        eqxiuLogoView.setCurrentStatus(3);
    }

    public void refreshFailed() {
        if(visiableFlag != View.VISIBLE) {
            return;
        }
        textView.setText("加载失败");
        eqxiuLogoView.setCurrentStatus(3);
    }

    public void refreshVisiable(int flag) {
        this.visiableFlag = flag;
        relativeLayout.setVisibility(flag);
    }

    /**
     * Before, reset and init use status 1; reset and init do exactly the same thing.
     */
    public void refreshBefore() {
        if(visiableFlag != View.VISIBLE) {
            return;
        }
        textView.setText("释放加载");
        eqxiuLogoView.setCurrentStatus(1);
    }

    public void refreshReset() {
        if(visiableFlag != View.VISIBLE) {
            return;
        }
        textView.setText("左拉加载更多");
        eqxiuLogoView.setCurrentStatus(1);
    }

    public void refreshInit() {
        if(visiableFlag != View.VISIBLE) {
            return;
        }
        textView.setText("左拉加载更多");
        eqxiuLogoView.setCurrentStatus(1);
    }
}
