/*
 * Binds a buy-or-use preview screen layout, inflated from activity_buy_ld_sample, to typed
 * references. The references cover four buttons, a back image, two action containers, two relative
 * containers, a title text and a ViewPager. inflate creates the tree and passes its root to bind.
 * bind resolves each child by id in a fixed order and constructs the binding only when all are
 * present, otherwise it throws naming the first missing id. The root must be a RelativeLayout.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

/**
 * Every public field is final and non-null once bind returns. Lookups are not repeated later, so
 * views swapped into the tree afterwards are not reflected here.
 */
public final class ActivityBuyNormeToBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button buyButton;
    @NonNull
    public final Button memberBuyButton;
    @NonNull
    public final Button memberUseButton;
    @NonNull
    public final Button useButton;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final LinearLayout buyContainer;
    @NonNull
    public final LinearLayout useContainer;
    @NonNull
    public final RelativeLayout previewPicTop;
    @NonNull
    public final RelativeLayout containerParent;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Only bind calls this, after confirming each view exists.
     */
    private ActivityBuyNormeToBinding(@NonNull RelativeLayout rootView, @NonNull Button buyButton,
            @NonNull Button memberBuyButton, @NonNull Button memberUseButton,
            @NonNull Button useButton, @NonNull ImageView backImage,
            @NonNull LinearLayout buyContainer, @NonNull LinearLayout useContainer,
            @NonNull RelativeLayout previewPicTop, @NonNull RelativeLayout containerParent,
            @NonNull TextView titleText, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.buyButton = buyButton;
        this.memberBuyButton = memberBuyButton;
        this.memberUseButton = memberUseButton;
        this.useButton = useButton;
        this.backImage = backImage;
        this.buyContainer = buyContainer;
        this.useContainer = useContainer;
        this.previewPicTop = previewPicTop;
        this.containerParent = containerParent;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBuyNormeToBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment, so the caller is responsible for placing the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuyNormeToBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource name differs from the class name; this binding is tied to
        // activity_buy_ld_sample. attachToRoot is false so parent only contributes layout params.
        View root = inflater.inflate(LayoutIds.activity_buy_ld_sample, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBuyNormeToBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // id is set before every search so a null result can break out with the offending id still
        // stored. Order decides the report: if both btn_buy and vp are missing, the message names
        // btn_buy.
        missingId: {
            id = ResourceIds.btn_buy;
            Button buyButton = ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }

            id = ResourceIds.btn_member_buy;
            Button memberBuyButton = ViewBindings.findChildViewById(rootView, id);
            if (memberBuyButton == null) {
                break missingId;
            }

            id = ResourceIds.btn_member_use;
            Button memberUseButton = ViewBindings.findChildViewById(rootView, id);
            if (memberUseButton == null) {
                break missingId;
            }

            id = ResourceIds.btn_use;
            Button useButton = ViewBindings.findChildViewById(rootView, id);
            if (useButton == null) {
                break missingId;
            }

            id = ResourceIds.iv_back;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = ResourceIds.ll_container_buy;
            LinearLayout buyContainer = ViewBindings.findChildViewById(rootView, id);
            if (buyContainer == null) {
                break missingId;
            }

            id = ResourceIds.ll_container_use;
            LinearLayout useContainer = ViewBindings.findChildViewById(rootView, id);
            if (useContainer == null) {
                break missingId;
            }

            id = ResourceIds.preview_pic_top;
            RelativeLayout previewPicTop = ViewBindings.findChildViewById(rootView, id);
            if (previewPicTop == null) {
                break missingId;
            }

            id = ResourceIds.rl_container_parent;
            RelativeLayout containerParent = ViewBindings.findChildViewById(rootView, id);
            if (containerParent == null) {
                break missingId;
            }

            id = ResourceIds.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.vp;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded.
            return new ActivityBuyNormeToBinding((RelativeLayout) rootView, buyButton,
                    memberBuyButton, memberUseButton, useButton, backImage, buyContainer,
                    useContainer, previewPicTop, containerParent, titleText, viewPager);
        }
        // Converts the id left by the break into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout missing any required id fails here at bind time, not later on field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
