/*
 * Header counterpart of the horizontal footer, for right-pull refresh, with the same container,
 * logo and label lookups. It uses the same gate: stage methods do nothing unless the flag from
 * refreshVisiable, initially 0 (View.VISIBLE), is VISIBLE. The stage methods differ from the
 * footer's in what they update.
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
 * HorizontalRefreshHeaderLayout
 * <p>
 * 自定义右拉刷新布局。
 */
public class HorizontalRefreshHeaderLayout extends FrameLayout {

    private RelativeLayout relativeLayout;
    private TextView mTextView;
    private EqxiuLogoView eqxiuLogoView;

    /**
     * Starts at 0, which equals View.VISIBLE, so updates apply until refreshVisiable sets another
     * value.
     */
    private int visiableFlag = 0;

    public HorizontalRefreshHeaderLayout(Context context) {
        super(context);
        ViewGroup mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds.base_view_refresh_head_horizontal, this);
        relativeLayout = mViewGroup.findViewById(ViewIds.refresh_rl);
        eqxiuLogoView = mViewGroup.findViewById(ViewIds.progressBar);
        mTextView = mViewGroup.findViewById(ViewIds.refresh_text);
    }

    public void refreshIng() {
        if(visiableFlag != View.VISIBLE) {
            return;
        }
        mTextView.setText("正在刷新...");
        eqxiuLogoView.setCurrentStatus(2);
    }

    public void refreshSuccess() {
        if(visiableFlag != View.VISIBLE) {
            return;
        }
        mTextView.setText("刷新成功");
        eqxiuLogoView.setCurrentStatus(3);
    }

    /**
     * Only the logo status changes, so the label keeps whatever text the previous stage set.
     */
    public void refreshComplete() {
        if(visiableFlag != View.VISIBLE) {
            return;
        }
        eqxiuLogoView.setCurrentStatus(3);
    }

    public void refreshFailed() {
        if(visiableFlag != View.VISIBLE) {
            return;
        }
        mTextView.setText("刷新失败");
        eqxiuLogoView.setCurrentStatus(3);
    }

    public void refreshVisiable(int flag) {
        this.visiableFlag = flag;
        relativeLayout.setVisibility(flag);
    }

    /**
     * Only the text changes, so the logo keeps its previous status.
     */
    public void refreshBefore() {
        if(visiableFlag != View.VISIBLE) {
            return;
        }
        mTextView.setText("释放刷新");
    }

    /**
     * Reset and init give the same result: the pull prompt text and status 1.
     */
    public void refreshReset() {
        if(visiableFlag != View.VISIBLE) {
            return;
        }
        mTextView.setText("右拉刷新");
        eqxiuLogoView.setCurrentStatus(1);
    }

    public void refreshInit() {
        if(visiableFlag != View.VISIBLE) {
            return;
        }
        mTextView.setText("右拉刷新");
        eqxiuLogoView.setCurrentStatus(1);
    }
}
