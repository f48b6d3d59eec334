/*
 * Turns the item_my_scene layout into one object whose final fields point at its child views, so
 * callers reach each view without repeated id lookups. Both inflate overloads build the layout and
 * hand its root to bind. bind searches for 42 child ids in a fixed order and passes the found
 * views, with the root, to the private constructor. A binding exists only when every search
 * succeeds: the first id with no matching view ends the search, and bind throws a
 * NullPointerException naming that resource. The root must be a RelativeLayout, because bind casts
 * it before building the object.
 */
package cn.talbenia.eqxiu.module.main.databinding;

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

import app.resources.LayoutRes;
import app.resources.ViewIds;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;
import cn.talbenia.eqxiu.module.main.widget.EqxLinearLayout;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate. Each
 * instance holds the views of exactly one inflated tree, so every new tree needs its own binding.
 */
public final class ItemMySceneBinding implements ViewBinding {

    /**
     * Kept private and handed out by getRoot, typed as RelativeLayout to match the cast in bind.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * All public fields are final and set once from the views bind found. They are never
     * reassigned, so they keep pointing at those view objects even if the tree is later changed.
     */
    @NonNull
    public final LinearLayout bottomItems;

    @NonNull
    public final LinearLayout collectDataWrapper;

    /**
     * Declared as the module's EqxRoundImageView rather than ImageView; the view at id cover must
     * be that class or the assignment in bind fails.
     */
    @NonNull
    public final EqxRoundImageView cover;

    /**
     * Filled from the view with id cpb_render_progress, so that id, not the field name, is what
     * the layout must declare.
     */
    @NonNull
    public final CircularProgressBar renderProgress;

    @NonNull
    public final TextView createDate;

    @NonNull
    public final TextView dataCollectionText;

    @NonNull
    public final TextView displayTimesText;

    /**
     * Typed as the module's own EqxLinearLayout, so a plain LinearLayout at id ell_container would
     * fail the assignment in bind with a ClassCastException.
     */
    @NonNull
    public final EqxLinearLayout ellContainer;

    @NonNull
    public final ImageView icGiveReward;

    @NonNull
    public final EqxRoundImageView ivCoverBlur1;

    @NonNull
    public final ImageView ivDataArrow;

    @NonNull
    public final ImageView ivMySceneToAds;

    @NonNull
    public final ImageView ivRedPacketSceneList;

    @NonNull
    public final ImageView ivSceneTypeTag;

    @NonNull
    public final ImageView ivTypeImg;

    @NonNull
    public final LinearLayout llDataContainer;

    @NonNull
    public final LinearLayout llLdDataContainer;

    @NonNull
    public final LinearLayout llMySceneToAds;

    @NonNull
    public final LinearLayout llPacket;

    @NonNull
    public final LinearLayout llPacketReward;

    @NonNull
    public final LinearLayout llPacketRewardRoot;

    @NonNull
    public final LinearLayout llPrizeWrapper;

    @NonNull
    public final LinearLayout llRedPacketDesc;

    @NonNull
    public final LinearLayout llReward;

    @NonNull
    public final TextView mobileSceneStatus;

    /**
     * Filled from the view whose id is name.
     */
    @NonNull
    public final TextView sceneName;

    @NonNull
    public final RelativeLayout rlGiveRewardRoot;

    @NonNull
    public final RelativeLayout rlRedPacketShowParent;

    @NonNull
    public final RelativeLayout rlRenderProgress;

    @NonNull
    public final TextView sceneData;

    @NonNull
    public final LinearLayout sceneManage;

    @NonNull
    public final TextView sceneShare;

    @NonNull
    public final LinearLayout sceneShowWrapper;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvGiveRewardDesc;

    /**
     * Filled from the view with id tv_ld_work_type; renaming this field does not change which view
     * is found.
     */
    @NonNull
    public final TextView tvQuadeVikType;

    @NonNull
    public final TextView tvLightDesignWidthHeight;

    @NonNull
    public final TextView tvPrizeCnt;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvRedPacketDes;

    private ItemMySceneBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottomItems, @NonNull LinearLayout collectDataWrapper,
            @NonNull EqxRoundImageView cover, @NonNull CircularProgressBar renderProgress,
            @NonNull TextView createDate, @NonNull TextView dataCollectionText,
            @NonNull TextView displayTimesText, @NonNull EqxLinearLayout ellContainer,
            @NonNull ImageView icGiveReward, @NonNull EqxRoundImageView ivCoverBlur1,
            @NonNull ImageView ivDataArrow, @NonNull ImageView ivMySceneToAds,
            @NonNull ImageView ivRedPacketSceneList, @NonNull ImageView ivSceneTypeTag,
            @NonNull ImageView ivTypeImg, @NonNull LinearLayout llDataContainer,
            @NonNull LinearLayout llLdDataContainer, @NonNull LinearLayout llMySceneToAds,
            @NonNull LinearLayout llPacket, @NonNull LinearLayout llPacketReward,
            @NonNull LinearLayout llPacketRewardRoot, @NonNull LinearLayout llPrizeWrapper,
            @NonNull LinearLayout llRedPacketDesc, @NonNull LinearLayout llReward,
            @NonNull TextView mobileSceneStatus, @NonNull TextView sceneName,
            @NonNull RelativeLayout rlGiveRewardRoot,
            @NonNull RelativeLayout rlRedPacketShowParent,
            @NonNull RelativeLayout rlRenderProgress, @NonNull TextView sceneData,
            @NonNull LinearLayout sceneManage, @NonNull TextView sceneShare,
            @NonNull LinearLayout sceneShowWrapper, @NonNull TextView tvCopy,
            @NonNull TextView tvDownload, @NonNull TextView tvEdit,
            @NonNull TextView tvGiveRewardDesc, @NonNull TextView tvQuadeVikType,
            @NonNull TextView tvLightDesignWidthHeight, @NonNull TextView tvPrizeCnt,
            @NonNull TextView tvProgress, @NonNull TextView tvRedPacketDes) {
        // The root is stored apart from the children because bind never looks it up by id; it is
        // the view bind was given.
        this.root = rootView;
        this.bottomItems = bottomItems;
        this.collectDataWrapper = collectDataWrapper;
        this.cover = cover;
        this.renderProgress = renderProgress;
        this.createDate = createDate;
        this.dataCollectionText = dataCollectionText;
        this.displayTimesText = displayTimesText;
        this.ellContainer = ellContainer;
        this.icGiveReward = icGiveReward;
        this.ivCoverBlur1 = ivCoverBlur1;
        this.ivDataArrow = ivDataArrow;
        this.ivMySceneToAds = ivMySceneToAds;
        this.ivRedPacketSceneList = ivRedPacketSceneList;
        this.ivSceneTypeTag = ivSceneTypeTag;
        this.ivTypeImg = ivTypeImg;
        this.llDataContainer = llDataContainer;
        this.llLdDataContainer = llLdDataContainer;
        this.llMySceneToAds = llMySceneToAds;
        this.llPacket = llPacket;
        this.llPacketReward = llPacketReward;
        this.llPacketRewardRoot = llPacketRewardRoot;
        this.llPrizeWrapper = llPrizeWrapper;
        this.llRedPacketDesc = llRedPacketDesc;
        this.llReward = llReward;
        this.mobileSceneStatus = mobileSceneStatus;
        this.sceneName = sceneName;
        this.rlGiveRewardRoot = rlGiveRewardRoot;
        this.rlRedPacketShowParent = rlRedPacketShowParent;
        this.rlRenderProgress = rlRenderProgress;
        this.sceneData = sceneData;
        this.sceneManage = sceneManage;
        this.sceneShare = sceneShare;
        this.sceneShowWrapper = sceneShowWrapper;
        this.tvCopy = tvCopy;
        this.tvDownload = tvDownload;
        this.tvEdit = tvEdit;
        this.tvGiveRewardDesc = tvGiveRewardDesc;
        this.tvQuadeVikType = tvQuadeVikType;
        this.tvLightDesignWidthHeight = tvLightDesignWidthHeight;
        this.tvPrizeCnt = tvPrizeCnt;
        this.tvProgress = tvProgress;
        this.tvRedPacketDes = tvRedPacketDes;
    }

    /**
     * Returns the same root on every call; the narrower RelativeLayout return type spares callers
     * a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Without a parent the root gets no layout parameters from a container and is attached
     * nowhere, so the caller must add it to a view tree itself.
     */
    @NonNull
    public static ItemMySceneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, or addView throws a NullPointerException
     * after the layout is inflated.
     */
    @NonNull
    public static ItemMySceneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root; parent, when
        // given, only supplies the layout parameters the root is created with.
        View root = inflater.inflate(LayoutRes.item_my_scene, parent, false);
        // Attaching here instead of passing attachToParent to inflate matters: with attachToRoot
        // true, inflate returns parent, and bind would then search and cast the parent instead of
        // the item root.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a required view is missing the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    /**
     * Works on any already-inflated view, not only ones made by inflate here, as long as the tree
     * holds every required id below a RelativeLayout root.
     */
    @NonNull
    public static ItemMySceneBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it still holds the id last tried when a break
        // leaves the block, which is how the error message knows which view was missing.
        int id;
        // The success path returns from inside this block; code after the block runs only when
        // some lookup broke out.
        missingId: {
            id = ViewIds.bottom_items;
            // findChildViewById returns null when no view below rootView has the id; that null,
            // not an exception, is what triggers the break.
            LinearLayout bottomItems = ViewBindings.findChildViewById(rootView, id);
            if (bottomItems == null) {
                break missingId;
            }

            // Every lookup follows the same steps in order: assign id, search, break on null. id
            // must be assigned before the search so a failure reports this view and not the
            // previous one.
            id = ViewIds.collect_data_wrapper;
            LinearLayout collectDataWrapper = ViewBindings.findChildViewById(rootView, id);
            if (collectDataWrapper == null) {
                break missingId;
            }

            id = ViewIds.cover;
            // The lookup's generic result is assigned without a check, so a view at id cover of
            // another class throws ClassCastException here rather than the NullPointerException
            // used for missing ids.
            EqxRoundImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = ViewIds.cpb_render_progress;
            CircularProgressBar renderProgress = ViewBindings.findChildViewById(rootView, id);
            if (renderProgress == null) {
                break missingId;
            }

            // The search order is fixed, so when several views are absent only the first in this
            // order is reported; restoring it can expose the next missing one on the following
            // run.
            id = ViewIds.create_date;
            TextView createDate = ViewBindings.findChildViewById(rootView, id);
            if (createDate == null) {
                break missingId;
            }

            id = ViewIds.data_collection_text;
            TextView dataCollectionText = ViewBindings.findChildViewById(rootView, id);
            if (dataCollectionText == null) {
                break missingId;
            }

            id = ViewIds.display_times_text;
            TextView displayTimesText = ViewBindings.findChildViewById(rootView, id);
            if (displayTimesText == null) {
                break missingId;
            }

            id = ViewIds.ell_container;
            EqxLinearLayout ellContainer = ViewBindings.findChildViewById(rootView, id);
            if (ellContainer == null) {
                break missingId;
            }

            id = ViewIds.ic_give_reward;
            ImageView icGiveReward = ViewBindings.findChildViewById(rootView, id);
            if (icGiveReward == null) {
                break missingId;
            }

            id = ViewIds.iv_cover_blur1;
            EqxRoundImageView ivCoverBlur1 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoverBlur1 == null) {
                break missingId;
            }

            // bind only collects references; it sets no text, visibility or listener, so every
            // view keeps the state the layout gave it until the caller changes it.
            id = ViewIds.iv_data_arrow;
            ImageView ivDataArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivDataArrow == null) {
                break missingId;
            }

            id = ViewIds.iv_my_scene_to_ads;
            ImageView ivMySceneToAds = ViewBindings.findChildViewById(rootView, id);
            if (ivMySceneToAds == null) {
                break missingId;
            }

            id = ViewIds.iv_red_packet_scene_list;
            ImageView ivRedPacketSceneList = ViewBindings.findChildViewById(rootView, id);
            if (ivRedPacketSceneList == null) {
                break missingId;
            }

            id = ViewIds.iv_scene_type_tag;
            ImageView ivSceneTypeTag = ViewBindings.findChildViewById(rootView, id);
            if (ivSceneTypeTag == null) {
                break missingId;
            }

            id = ViewIds.iv_type_img;
            ImageView ivTypeImg = ViewBindings.findChildViewById(rootView, id);
            if (ivTypeImg == null) {
                break missingId;
            }

            id = ViewIds.ll_data_container;
            LinearLayout llDataContainer = ViewBindings.findChildViewById(rootView, id);
            if (llDataContainer == null) {
                break missingId;
            }

            // ll_ld_data_container and ll_data_container are separate ids, each checked on its
            // own, so both views must exist.
            id = ViewIds.ll_ld_data_container;
            LinearLayout llLdDataContainer = ViewBindings.findChildViewById(rootView, id);
            if (llLdDataContainer == null) {
                break missingId;
            }

            id = ViewIds.ll_my_scene_to_ads;
            LinearLayout llMySceneToAds = ViewBindings.findChildViewById(rootView, id);
            if (llMySceneToAds == null) {
                break missingId;
            }

            id = ViewIds.ll_packet;
            LinearLayout llPacket = ViewBindings.findChildViewById(rootView, id);
            if (llPacket == null) {
                break missingId;
            }

            id = ViewIds.ll_packet_reward;
            LinearLayout llPacketReward = ViewBindings.findChildViewById(rootView, id);
            if (llPacketReward == null) {
                break missingId;
            }

            // llPacket, llPacketReward and llPacketRewardRoot each have their own id and null
            // check, so each must be present even when nested in one another.
            id = ViewIds.ll_packet_reward_root;
            LinearLayout llPacketRewardRoot = ViewBindings.findChildViewById(rootView, id);
            if (llPacketRewardRoot == null) {
                break missingId;
            }

            id = ViewIds.ll_prize_wrapper;
            LinearLayout llPrizeWrapper = ViewBindings.findChildViewById(rootView, id);
            if (llPrizeWrapper == null) {
                break missingId;
            }

            id = ViewIds.ll_red_packet_desc;
            LinearLayout llRedPacketDesc = ViewBindings.findChildViewById(rootView, id);
            if (llRedPacketDesc == null) {
                break missingId;
            }

            id = ViewIds.ll_reward;
            LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
            if (llReward == null) {
                break missingId;
            }

            id = ViewIds.mobile_scene_status;
            TextView mobileSceneStatus = ViewBindings.findChildViewById(rootView, id);
            if (mobileSceneStatus == null) {
                break missingId;
            }

            id = ViewIds.name;
            TextView sceneName = ViewBindings.findChildViewById(rootView, id);
            if (sceneName == null) {
                break missingId;
            }

            // rlGiveRewardRoot, rlRedPacketShowParent and rlRenderProgress are RelativeLayouts
            // found below the root; none of them is the root itself, which bind never searches
            // for.
            id = ViewIds.rl_give_reward_root;
            RelativeLayout rlGiveRewardRoot = ViewBindings.findChildViewById(rootView, id);
            if (rlGiveRewardRoot == null) {
                break missingId;
            }

            id = ViewIds.rl_red_packet_show_parent;
            RelativeLayout rlRedPacketShowParent = ViewBindings.findChildViewById(rootView, id);
            if (rlRedPacketShowParent == null) {
                break missingId;
            }

            id = ViewIds.rl_render_progress;
            RelativeLayout rlRenderProgress = ViewBindings.findChildViewById(rootView, id);
            if (rlRenderProgress == null) {
                break missingId;
            }

            id = ViewIds.scene_data;
            TextView sceneData = ViewBindings.findChildViewById(rootView, id);
            if (sceneData == null) {
                break missingId;
            }

            id = ViewIds.scene_manage;
            LinearLayout sceneManage = ViewBindings.findChildViewById(rootView, id);
            if (sceneManage == null) {
                break missingId;
            }

            id = ViewIds.scene_share;
            TextView sceneShare = ViewBindings.findChildViewById(rootView, id);
            if (sceneShare == null) {
                break missingId;
            }

            id = ViewIds.scene_show_wrapper;
            LinearLayout sceneShowWrapper = ViewBindings.findChildViewById(rootView, id);
            if (sceneShowWrapper == null) {
                break missingId;
            }

            // tvCopy, tvDownload and tvEdit are looked up independently, so a layout missing any
            // one of them fails the whole bind.
            id = ViewIds.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = ViewIds.tv_download;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = ViewIds.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = ViewIds.tv_give_reward_desc;
            TextView tvGiveRewardDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvGiveRewardDesc == null) {
                break missingId;
            }

            id = ViewIds.tv_ld_work_type;
            TextView tvQuadeVikType = ViewBindings.findChildViewById(rootView, id);
            if (tvQuadeVikType == null) {
                break missingId;
            }

            id = ViewIds.tv_light_design_width_height;
            TextView tvLightDesignWidthHeight = ViewBindings.findChildViewById(rootView, id);
            if (tvLightDesignWidthHeight == null) {
                break missingId;
            }

            id = ViewIds.tv_prize_cnt;
            TextView tvPrizeCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrizeCnt == null) {
                break missingId;
            }

            id = ViewIds.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // Last of the 42 lookups; control passes this check only when every field has a
            // non-null view.
            id = ViewIds.tv_red_packet_des;
            TextView tvRedPacketDes = ViewBindings.findChildViewById(rootView, id);
            if (tvRedPacketDes == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout. The argument
            // order matches the constructor's parameters one for one.
            return new ItemMySceneBinding((RelativeLayout) rootView, bottomItems,
                    collectDataWrapper, cover, renderProgress, createDate, dataCollectionText,
                    displayTimesText, ellContainer, icGiveReward, ivCoverBlur1, ivDataArrow,
                    ivMySceneToAds, ivRedPacketSceneList, ivSceneTypeTag, ivTypeImg,
                    llDataContainer, llLdDataContainer, llMySceneToAds, llPacket, llPacketReward,
                    llPacketRewardRoot, llPrizeWrapper, llRedPacketDesc, llReward, mobileSceneStatus,
                    sceneName, rlGiveRewardRoot, rlRedPacketShowParent, rlRenderProgress,
                    sceneData, sceneManage, sceneShare, sceneShowWrapper, tvCopy, tvDownload,
                    tvEdit, tvGiveRewardDesc, tvQuadeVikType, tvLightDesignWidthHeight, tvPrizeCnt,
                    tvProgress, tvRedPacketDes);
        }
        // Reached only through a break, with id holding the first id that found no view. For
        // example, if bottom_items and collect_data_wrapper exist but cover does not, id is
        // ViewIds.cover and getResourceName gives its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException, so code that wants to recover from a
        // missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
