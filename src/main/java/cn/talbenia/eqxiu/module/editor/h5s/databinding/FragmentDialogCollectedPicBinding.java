/*
 * Wraps the fragment_dialog_collected_pic layout in typed fields: an ImageView, a LoadingView, a
 * RelativeLayout, a RecyclerView, a SmartRefreshLayout and a TextView under a LinearLayout root.
 * Both inflate overloads produce the view tree and hand its root to bind. bind resolves the six
 * children in a fixed order and either returns the holder or throws, naming the first id it could
 * not find.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentDialogCollectedPicBinding implements ViewBinding {
    /**
     * The root is exposed only through getRoot; this holder keeps no second field for it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RelativeLayout rlCollectBg;

    @NonNull
    public final RecyclerView rvPictures;

    @NonNull
    public final SmartRefreshLayout srlCollectPic;

    @NonNull
    public final TextView tvCollectTitle;

    private FragmentDialogCollectedPicBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivClose, @NonNull LoadingView loadingView,
            @NonNull RelativeLayout rlCollectBg, @NonNull RecyclerView rvPictures,
            @NonNull SmartRefreshLayout srlCollectPic, @NonNull TextView tvCollectTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.loadingView = loadingView;
        this.rlCollectBg = rlCollectBg;
        this.rvPictures = rvPictures;
        this.srlCollectPic = srlCollectPic;
        this.tvCollectTitle = tvCollectTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogCollectedPicBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is inflated without parent-derived layout parameters and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogCollectedPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the returned view is the layout root; attaching, when
        // asked, happens through addView afterwards.
        View root = inflater.inflate(LayoutIds.fragment_dialog_collected_pic, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogCollectedPicBinding bind(@NonNull View rootView) {
        // Leaving the block keeps the id of the first missing view for the error message.
        int id;
        missingId: {
            // No cast precedes the lookups here, so the six children are searched even when the
            // root turns out not to be a LinearLayout.
            id = ViewIds.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = ViewIds.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ViewIds.rl_collect_bg;
            RelativeLayout rlCollectBg = ViewBindings.findChildViewById(rootView, id);
            if (rlCollectBg == null) {
                break missingId;
            }

            // Example: with iv_close, loading_view and rl_collect_bg found but rv_pictures absent,
            // id equals rv_pictures at the break, and srl_collect_pic and tv_collect_title are not
            // searched.
            id = ViewIds.rv_pictures;
            RecyclerView rvPictures = ViewBindings.findChildViewById(rootView, id);
            if (rvPictures == null) {
                break missingId;
            }

            id = ViewIds.srl_collect_pic;
            SmartRefreshLayout srlCollectPic = ViewBindings.findChildViewById(rootView, id);
            if (srlCollectPic == null) {
                break missingId;
            }

            id = ViewIds.tv_collect_title;
            TextView tvCollectTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCollectTitle == null) {
                break missingId;
            }

            // The root is cast only at this point, so a non-LinearLayout root that contains all
            // six children fails here with ClassCastException rather than the missing-view error.
            return new FragmentDialogCollectedPicBinding((LinearLayout) rootView, ivClose,
                    loadingView, rlCollectBg, rvPictures, srlCollectPic, tvCollectTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
