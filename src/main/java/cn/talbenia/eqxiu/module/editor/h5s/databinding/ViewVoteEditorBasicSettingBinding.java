/*
 * Binds the vote editor's basic-settings layout. It gives typed access to a title editor, a round
 * head image and its remove button, and the LinearLayout rows and TextViews for changing and
 * cropping the image, the description, the start and end times and the sponsor actions. inflate
 * creates the tree from LayoutIds.view_vote_editor_basic_setting and passes it to bind. bind looks
 * up seventeen child ids in a fixed order and builds the binding only when all of them are
 * present. The first lookup that returns null ends the search, and the method throws an exception
 * that names that id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;
import cn.talbenia.eqxiu.lib.base.widget.EditTextWithScrollView;
import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

/**
 * 投票通用设置
 */
public final class ViewVoteEditorBasicSettingBinding implements ViewBinding {
    /**
     * Kept private and returned only through getRoot; it is the same view that bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field here, this is assigned once in the constructor and is non-null
     * whenever bind returns normally.
     */
    @NonNull
    public final EditTextWithScrollView editTitle;

    @NonNull
    public final EqxRoundImageView headImage;

    @NonNull
    public final ImageView removeHeadImage;

    /**
     * The five row containers from here through startTimeLayout share the LinearLayout type. They
     * are told apart only by the order in which they are assigned.
     */
    @NonNull
    public final LinearLayout changeImageLayout;

    @NonNull
    public final LinearLayout cropImageLayout;

    @NonNull
    public final LinearLayout descLayout;

    @NonNull
    public final LinearLayout endTimeLayout;

    @NonNull
    public final LinearLayout haveSponsorLayout;

    @NonNull
    public final LinearLayout sponsorHintLayout;

    @NonNull
    public final LinearLayout startTimeLayout;

    /**
     * The seven TextView fields likewise share one type, so a mix-up among them would compile
     * unnoticed.
     */
    @NonNull
    public final TextView addHeadImageText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView endTimeText;

    @NonNull
    public final TextView goDeleteSponsorText;

    @NonNull
    public final TextView goFixSponsorText;

    @NonNull
    public final TextView goSetSponsorText;

    @NonNull
    public final TextView startTimeText;

    /**
     * The parameter order must match the argument order in bind exactly. Many parameters share
     * LinearLayout or TextView, so swapping two would still compile but would bind the wrong
     * views.
     */
    private ViewVoteEditorBasicSettingBinding(@NonNull LinearLayout rootView,
            @NonNull EditTextWithScrollView editTitle, @NonNull EqxRoundImageView headImage,
            @NonNull ImageView removeHeadImage, @NonNull LinearLayout changeImageLayout,
            @NonNull LinearLayout cropImageLayout, @NonNull LinearLayout descLayout,
            @NonNull LinearLayout endTimeLayout, @NonNull LinearLayout haveSponsorLayout,
            @NonNull LinearLayout sponsorHintLayout, @NonNull LinearLayout startTimeLayout,
            @NonNull TextView addHeadImageText, @NonNull TextView descText,
            @NonNull TextView endTimeText, @NonNull TextView goDeleteSponsorText,
            @NonNull TextView goFixSponsorText, @NonNull TextView goSetSponsorText,
            @NonNull TextView startTimeText) {
        this.rootView = rootView;
        this.editTitle = editTitle;
        this.headImage = headImage;
        this.removeHeadImage = removeHeadImage;
        this.changeImageLayout = changeImageLayout;
        this.cropImageLayout = cropImageLayout;
        this.descLayout = descLayout;
        this.endTimeLayout = endTimeLayout;
        this.haveSponsorLayout = haveSponsorLayout;
        this.sponsorHintLayout = sponsorHintLayout;
        this.startTimeLayout = startTimeLayout;
        this.addHeadImageText = addHeadImageText;
        this.descText = descText;
        this.endTimeText = endTimeText;
        this.goDeleteSponsorText = goDeleteSponsorText;
        this.goFixSponsorText = goFixSponsorText;
        this.goSetSponsorText = goSetSponsorText;
        this.startTimeText = startTimeText;
    }

    /**
     * Satisfies ViewBinding by returning the root LinearLayout that was passed to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVoteEditorBasicSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation. Attaching happens in the next step, and
        // only when attachToParent is true.
        View root = inflater.inflate(LayoutIds.view_vote_editor_basic_setting, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflated tree goes through bind, so inflate fails in the same way as bind when a
        // view is missing.
        return bind(root);
    }

    @NonNull
    public static ViewVoteEditorBasicSettingBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a failure it still names the view that was
        // not found.
        int id;
        // A labeled block lets any failed lookup, at any depth, leave through one break to a
        // shared error path. Success returns from the innermost branch.
        missingId: {
            // The lookups run in the same order as the constructor's parameters, from et_title
            // through tv_start_time.
            id = ViewIds.et_title;
            // findChildViewById returns null when the id is absent, and the generic return type
            // lets it be assigned to the expected widget type.
            EditTextWithScrollView editTitle = ViewBindings.findChildViewById(rootView, id);
            if (editTitle != null) {
                id = ViewIds.iv_head_image;
                EqxRoundImageView headImage = ViewBindings.findChildViewById(rootView, id);
                if (headImage != null) {
                    id = ViewIds.iv_remove_head_image;
                    ImageView removeHeadImage = ViewBindings.findChildViewById(rootView, id);
                    if (removeHeadImage != null) {
                        id = ViewIds.ll_change_image;
                        LinearLayout changeImageLayout = ViewBindings.findChildViewById(rootView, id);
                        if (changeImageLayout != null) {
                            id = ViewIds.ll_crop_image;
                            LinearLayout cropImageLayout = ViewBindings.findChildViewById(rootView, id);
                            if (cropImageLayout != null) {
                                id = ViewIds.ll_desc;
                                LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
                                if (descLayout != null) {
                                    id = ViewIds.ll_end_time;
                                    LinearLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (endTimeLayout != null) {
                                        id = ViewIds.ll_have_sponsor_parent;
                                        LinearLayout haveSponsorLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (haveSponsorLayout != null) {
                                            id = ViewIds.ll_sponsor_hint_parent;
                                            LinearLayout sponsorHintLayout = ViewBindings.findChildViewById(rootView, id);
                                            // Each step runs only if every earlier view was found.
                                            // A missing early view therefore hides any later views
                                            // that are also missing, and only the first one is
                                            // reported.
                                            if (sponsorHintLayout != null) {
                                                id = ViewIds.ll_start_time;
                                                LinearLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (startTimeLayout != null) {
                                                    id = ViewIds.tv_add_head_image;
                                                    TextView addHeadImageText = ViewBindings.findChildViewById(rootView, id);
                                                    if (addHeadImageText != null) {
                                                        id = ViewIds.tv_desc;
                                                        TextView descText = ViewBindings.findChildViewById(rootView, id);
                                                        if (descText != null) {
                                                            id = ViewIds.tv_end_time;
                                                            TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
                                                            if (endTimeText != null) {
                                                                id = ViewIds.tv_go_delete_sponsor;
                                                                TextView goDeleteSponsorText = ViewBindings.findChildViewById(rootView, id);
                                                                if (goDeleteSponsorText != null) {
                                                                    id = ViewIds.tv_go_fix_sponsor;
                                                                    TextView goFixSponsorText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (goFixSponsorText != null) {
                                                                        id = ViewIds.tv_go_set_sponsor;
                                                                        TextView goSetSponsorText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (goSetSponsorText != null) {
                                                                            id = ViewIds.tv_start_time;
                                                                            TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (startTimeText != null) {
                                                                                // Requires the root to be a LinearLayout, otherwise
                                                                                // this cast throws a ClassCastException. The
                                                                                // arguments follow the constructor's parameter order
                                                                                // one for one.
                                                                                return new ViewVoteEditorBasicSettingBinding((LinearLayout) rootView,
                                                                                        editTitle, headImage, removeHeadImage,
                                                                                        changeImageLayout, cropImageLayout,
                                                                                        descLayout, endTimeLayout,
                                                                                        haveSponsorLayout, sponsorHintLayout,
                                                                                        startTimeLayout, addHeadImageText,
                                                                                        descText, endTimeText,
                                                                                        goDeleteSponsorText, goFixSponsorText,
                                                                                        goSetSponsorText, startTimeText);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after some lookup returned null, because a complete set of views has
            // already returned.
            break missingId;
        }
        // Example: if every lookup up to tv_add_head_image succeeds but tv_desc is absent, id
        // equals ViewIds.tv_desc, and the thrown message gives that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewVoteEditorBasicSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout attributes are not turned into LayoutParams,
        // so the container that later receives the view must supply them.
        return inflate(inflater, null, false);
    }
}
