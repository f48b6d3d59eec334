/*
 * Binds the views of the activity_data_collect layout, whose root is a RelativeLayout, into one
 * object of final references. Callers either use an inflate overload, which inflates the layout
 * and ends in bind, or pass an already inflated root straight to bind. bind looks up twenty child
 * views by id in a fixed order. It builds the object only when every lookup succeeds; the first id
 * it cannot find aborts with a NullPointerException naming that resource. Once built, the object
 * holds no state beyond these references, and none of them ever changes.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.CustomFormViewPager;

import com.flyco.tablayout.CommonTabLayout;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityDataCollectBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind passes the same object in as
     * rootLayout, so both fields point at one view.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field is final and set once by the constructor with a value that bind has
     * already checked, so each is non-null for the life of the binding.
     */
    @NonNull
    public final ImageView dataBack;

    /**
     * Declared as a CommonTabLayout, so the view found under data_collect_ctl must be of that
     * class or bind fails with a ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final CommonTabLayout dataCollectCtl;

    /**
     * Not looked up by id: bind stores the root view itself here.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout dataDealHead;

    @NonNull
    public final ImageView dataSelectCancel;

    @NonNull
    public final TextView dataText;

    @NonNull
    public final ImageView ivOpenMsgNoticeClose;

    @NonNull
    public final ImageView ivParentPcCheckDataClose;

    @NonNull
    public final ImageView ivXiutuiClose;

    @NonNull
    public final LinearLayout llParentOpenMsgNotice;

    @NonNull
    public final LinearLayout llParentPcCheckData;

    @NonNull
    public final LinearLayout llXiutuiRecommendParent;

    @NonNull
    public final ImageView rlMore;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final RelativeLayout topBarOne;

    @NonNull
    public final TextView tvDataOpenMsgNotice;

    @NonNull
    public final TextView tvDataSelectAll;

    @NonNull
    public final TextView tvNotificationTitle;

    @NonNull
    public final TextView tvParentPcCheckDataTitle;

    @NonNull
    public final TextView tvParentPcDataDetail;

    /**
     * Declared as the base library's CustomFormViewPager, so a plain pager under the viewpager id
     * would fail the cast inside bind.
     */
    @NonNull
    public final CustomFormViewPager viewpager;

    /**
     * Private so that instances come only from bind, which has checked every argument; the
     * constructor stores references and does no checks of its own.
     */
    private ActivityDataCollectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dataBack,
            @NonNull CommonTabLayout dataCollectCtl, @NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout dataDealHead,
            @NonNull ImageView dataSelectCancel, @NonNull TextView dataText,
            @NonNull ImageView ivOpenMsgNoticeClose, @NonNull ImageView ivParentPcCheckDataClose,
            @NonNull ImageView ivXiutuiClose, @NonNull LinearLayout llParentOpenMsgNotice,
            @NonNull LinearLayout llParentPcCheckData, @NonNull LinearLayout llXiutuiRecommendParent,
            @NonNull ImageView rlMore, @NonNull RelativeLayout topBar, @NonNull RelativeLayout topBarOne,
            @NonNull TextView tvDataOpenMsgNotice, @NonNull TextView tvDataSelectAll,
            @NonNull TextView tvNotificationTitle, @NonNull TextView tvParentPcCheckDataTitle,
            @NonNull TextView tvParentPcDataDetail, @NonNull CustomFormViewPager viewpager) {
        this.rootView = rootView;
        this.dataBack = dataBack;
        this.dataCollectCtl = dataCollectCtl;
        this.rootLayout = rootLayout;
        this.dataDealHead = dataDealHead;
        this.dataSelectCancel = dataSelectCancel;
        this.dataText = dataText;
        this.ivOpenMsgNoticeClose = ivOpenMsgNoticeClose;
        this.ivParentPcCheckDataClose = ivParentPcCheckDataClose;
        this.ivXiutuiClose = ivXiutuiClose;
        this.llParentOpenMsgNotice = llParentOpenMsgNotice;
        this.llParentPcCheckData = llParentPcCheckData;
        this.llXiutuiRecommendParent = llXiutuiRecommendParent;
        this.rlMore = rlMore;
        this.topBar = topBar;
        this.topBarOne = topBarOne;
        this.tvDataOpenMsgNotice = tvDataOpenMsgNotice;
        this.tvDataSelectAll = tvDataSelectAll;
        this.tvNotificationTitle = tvNotificationTitle;
        this.tvParentPcCheckDataTitle = tvParentPcCheckDataTitle;
        this.tvParentPcDataDetail = tvParentPcDataDetail;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDataCollectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and comes back detached,
        // so the caller must place it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDataCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given with attach false so the inflater can build layout params from the
        // parent's type without adding the view; attaching by hand below means bind still receives
        // the layout's own root and not parent.
        View root = inflater.inflate(LayoutIds.activity_data_collect, parent, false);
        // A true attachToParent requires a non-null parent, otherwise addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDataCollectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // id is written before each lookup so that after a break it still holds the failing id; a
        // new lookup must follow the same assign-then-check order, or the error will name the
        // previous view.
        missingId: {
            // Lookups run in this order, so when several views are missing, only the first one in
            // this sequence is reported.
            id = ResourceIds.data_back;
            ImageView dataBack = ViewBindings.findChildViewById(rootView, id);
            if (dataBack == null) {
                break missingId;
            }

            id = ResourceIds.data_collect_ctl;
            CommonTabLayout dataCollectCtl = ViewBindings.findChildViewById(rootView, id);
            if (dataCollectCtl == null) {
                break missingId;
            }

            // The root is used as rootLayout without a lookup. If the root is not a
            // RelativeLayout, this cast throws a ClassCastException, but only after data_back and
            // data_collect_ctl were found.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = ResourceIds.data_deal_head;
            RelativeLayout dataDealHead = ViewBindings.findChildViewById(rootView, id);
            if (dataDealHead == null) {
                break missingId;
            }

            id = ResourceIds.data_select_cancel;
            ImageView dataSelectCancel = ViewBindings.findChildViewById(rootView, id);
            if (dataSelectCancel == null) {
                break missingId;
            }

            id = ResourceIds.data_text;
            TextView dataText = ViewBindings.findChildViewById(rootView, id);
            if (dataText == null) {
                break missingId;
            }

            id = ResourceIds.iv_open_msg_notice_close;
            ImageView ivOpenMsgNoticeClose = ViewBindings.findChildViewById(rootView, id);
            if (ivOpenMsgNoticeClose == null) {
                break missingId;
            }

            id = ResourceIds.iv_parent_pc_check_data_close;
            ImageView ivParentPcCheckDataClose = ViewBindings.findChildViewById(rootView, id);
            if (ivParentPcCheckDataClose == null) {
                break missingId;
            }

            id = ResourceIds.iv_xiutui_close;
            ImageView ivXiutuiClose = ViewBindings.findChildViewById(rootView, id);
            if (ivXiutuiClose == null) {
                break missingId;
            }

            id = ResourceIds.ll_parent_open_msg_notice;
            LinearLayout llParentOpenMsgNotice = ViewBindings.findChildViewById(rootView, id);
            if (llParentOpenMsgNotice == null) {
                break missingId;
            }

            id = ResourceIds.ll_parent_pc_check_data;
            LinearLayout llParentPcCheckData = ViewBindings.findChildViewById(rootView, id);
            if (llParentPcCheckData == null) {
                break missingId;
            }

            id = ResourceIds.ll_xiutui_recommend_parent;
            LinearLayout llXiutuiRecommendParent = ViewBindings.findChildViewById(rootView, id);
            if (llXiutuiRecommendParent == null) {
                break missingId;
            }

            id = ResourceIds.rl_more;
            ImageView rlMore = ViewBindings.findChildViewById(rootView, id);
            if (rlMore == null) {
                break missingId;
            }

            id = ResourceIds.top_bar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = ResourceIds.top_bar_one;
            RelativeLayout topBarOne = ViewBindings.findChildViewById(rootView, id);
            if (topBarOne == null) {
                break missingId;
            }

            id = ResourceIds.tv_data_open_msg_notice;
            TextView tvDataOpenMsgNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvDataOpenMsgNotice == null) {
                break missingId;
            }

            id = ResourceIds.tv_data_select_all;
            TextView tvDataSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvDataSelectAll == null) {
                break missingId;
            }

            id = ResourceIds.tv_notification_title;
            TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationTitle == null) {
                break missingId;
            }

            id = ResourceIds.tv_parent_pc_check_data_title;
            TextView tvParentPcCheckDataTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvParentPcCheckDataTitle == null) {
                break missingId;
            }

            id = ResourceIds.tv_parent_pc_data_detail;
            TextView tvParentPcDataDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvParentPcDataDetail == null) {
                break missingId;
            }

            id = ResourceIds.viewpager;
            CustomFormViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeed; rootView is cast again for the private
            // root field, so rootView and rootLayout end up as one object.
            return new ActivityDataCollectBinding((RelativeLayout) rootView, dataBack, dataCollectCtl,
                    rootLayout, dataDealHead, dataSelectCancel, dataText, ivOpenMsgNoticeClose,
                    ivParentPcCheckDataClose,
                    ivXiutuiClose, llParentOpenMsgNotice, llParentPcCheckData, llXiutuiRecommendParent, rlMore,
                    topBar, topBarOne, tvDataOpenMsgNotice, tvDataSelectAll, tvNotificationTitle,
                    tvParentPcCheckDataTitle, tvParentPcDataDetail, viewpager);
        }
        // getResourceName turns the numeric id into its package:type/entry name; for example, a
        // missing data_text gives a message ending in ":id/data_text". The method throws rather
        // than returning a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
