/*
 * Binds the batch-wedding editor layout to typed references for its six text inputs, two QR
 * images, action rows, save control, data list, title bar and three status texts. The inflate
 * methods create the tree and delegate to bind. bind resolves every child by id in a fixed order
 * and only then calls the private constructor. If any view is missing, bind throws with that
 * view's resource name, so a returned binding always has every field filled and the root is a
 * LinearLayout.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityBatchWeddingEditorBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the inflated root itself, not found by id.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * The six EditText fields map to ids edittext_one through edittext_five and edittext_time.
     * bind looks them up in alphabetical id order, not in the order their names suggest.
     */
    @NonNull
    public final EditText fiveEditText;
    @NonNull
    public final EditText fourEditText;
    @NonNull
    public final EditText oneEditText;
    @NonNull
    public final EditText threeEditText;
    @NonNull
    public final EditText timeEditText;
    @NonNull
    public final EditText twoEditText;
    @NonNull
    public final ImageView qrExampleImage;
    @NonNull
    public final ImageView qrLogoImage;
    @NonNull
    public final LinearLayout addOptionLayout;
    @NonNull
    public final LinearLayout addMoreLayout;
    @NonNull
    public final LinearLayout clearAllLayout;
    @NonNull
    public final LinearLayout selectQrLayout;
    /**
     * Typed as TextView although its id is ll_save. The view under that id must be a TextView or
     * subclass, since the generic lookup result is cast to this type.
     */
    @NonNull
    public final TextView saveText;
    /**
     * Found like the others and stored as-is. No adapter or layout manager is set on it here.
     */
    @NonNull
    public final RecyclerView dataRecyclerView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView generateCountText;
    @NonNull
    public final TextView generateDesText;
    @NonNull
    public final TextView goPayVipText;

    /**
     * Private so instances come only from bind, which guarantees every argument is non-null.
     */
    private ActivityBatchWeddingEditorBinding(@NonNull LinearLayout rootView,
            @NonNull EditText fiveEditText, @NonNull EditText fourEditText,
            @NonNull EditText oneEditText, @NonNull EditText threeEditText,
            @NonNull EditText timeEditText, @NonNull EditText twoEditText,
            @NonNull ImageView qrExampleImage, @NonNull ImageView qrLogoImage,
            @NonNull LinearLayout addOptionLayout, @NonNull LinearLayout addMoreLayout,
            @NonNull LinearLayout clearAllLayout, @NonNull LinearLayout selectQrLayout,
            @NonNull TextView saveText, @NonNull RecyclerView dataRecyclerView,
            @NonNull TitleBar titleBar, @NonNull TextView generateCountText,
            @NonNull TextView generateDesText, @NonNull TextView goPayVipText) {
        this.rootView = rootView;
        this.fiveEditText = fiveEditText;
        this.fourEditText = fourEditText;
        this.oneEditText = oneEditText;
        this.threeEditText = threeEditText;
        this.timeEditText = timeEditText;
        this.twoEditText = twoEditText;
        this.qrExampleImage = qrExampleImage;
        this.qrLogoImage = qrLogoImage;
        this.addOptionLayout = addOptionLayout;
        this.addMoreLayout = addMoreLayout;
        this.clearAllLayout = clearAllLayout;
        this.selectQrLayout = selectQrLayout;
        this.saveText = saveText;
        this.dataRecyclerView = dataRecyclerView;
        this.titleBar = titleBar;
        this.generateCountText = generateCountText;
        this.generateDesText = generateDesText;
        this.goPayVipText = goPayVipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrows the ViewBinding return type to LinearLayout.
        return rootView;
    }

    @NonNull
    public static ActivityBatchWeddingEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and false: the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBatchWeddingEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params here. Attaching is done separately
        // so the returned view is always the inflated root.
        View root = inflater.inflate(LayoutIds.activity_batch_wedding_editor, parent, false);
        // Requires a non-null parent when true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBatchWeddingEditorBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // Lookups stop at the first absence. With both edittext_two and tv_go_pay_vip missing, id
        // holds edittext_two when the break fires and only that name is reported. Reordering the
        // steps changes which id the error names, and a lookup placed before its id assignment
        // would report the wrong id.
        missingId: {
            id = ResourceIds.edittext_five;
            EditText fiveEditText = ViewBindings.findChildViewById(rootView, id);
            if (fiveEditText == null) {
                break missingId;
            }

            id = ResourceIds.edittext_four;
            EditText fourEditText = ViewBindings.findChildViewById(rootView, id);
            if (fourEditText == null) {
                break missingId;
            }

            id = ResourceIds.edittext_one;
            EditText oneEditText = ViewBindings.findChildViewById(rootView, id);
            if (oneEditText == null) {
                break missingId;
            }

            id = ResourceIds.edittext_three;
            EditText threeEditText = ViewBindings.findChildViewById(rootView, id);
            if (threeEditText == null) {
                break missingId;
            }

            id = ResourceIds.edittext_time;
            EditText timeEditText = ViewBindings.findChildViewById(rootView, id);
            if (timeEditText == null) {
                break missingId;
            }

            id = ResourceIds.edittext_two;
            EditText twoEditText = ViewBindings.findChildViewById(rootView, id);
            if (twoEditText == null) {
                break missingId;
            }

            id = ResourceIds.iv_qr_example;
            ImageView qrExampleImage = ViewBindings.findChildViewById(rootView, id);
            if (qrExampleImage == null) {
                break missingId;
            }

            id = ResourceIds.iv_qr_logo;
            ImageView qrLogoImage = ViewBindings.findChildViewById(rootView, id);
            if (qrLogoImage == null) {
                break missingId;
            }

            id = ResourceIds.ll_add_option;
            LinearLayout addOptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (addOptionLayout == null) {
                break missingId;
            }

            id = ResourceIds.ll_batch_add_more;
            LinearLayout addMoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (addMoreLayout == null) {
                break missingId;
            }

            id = ResourceIds.ll_clear_all_content;
            LinearLayout clearAllLayout = ViewBindings.findChildViewById(rootView, id);
            if (clearAllLayout == null) {
                break missingId;
            }

            id = ResourceIds.ll_go_select_qr_parent;
            LinearLayout selectQrLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectQrLayout == null) {
                break missingId;
            }

            // Each lookup result is cast to the local's declared type, so a type mismatch in the
            // layout surfaces as ClassCastException here rather than as a null break.
            id = ResourceIds.ll_save;
            TextView saveText = ViewBindings.findChildViewById(rootView, id);
            if (saveText == null) {
                break missingId;
            }

            id = ResourceIds.rv_data;
            RecyclerView dataRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (dataRecyclerView == null) {
                break missingId;
            }

            id = ResourceIds.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ResourceIds.tv_generate_count;
            TextView generateCountText = ViewBindings.findChildViewById(rootView, id);
            if (generateCountText == null) {
                break missingId;
            }

            id = ResourceIds.tv_generate_des;
            TextView generateDesText = ViewBindings.findChildViewById(rootView, id);
            if (generateDesText == null) {
                break missingId;
            }

            id = ResourceIds.tv_go_pay_vip;
            TextView goPayVipText = ViewBindings.findChildViewById(rootView, id);
            if (goPayVipText == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups returned non-null views.
            return new ActivityBatchWeddingEditorBinding((LinearLayout) rootView, fiveEditText,
                    fourEditText, oneEditText, threeEditText, timeEditText, twoEditText,
                    qrExampleImage, qrLogoImage, addOptionLayout, addMoreLayout, clearAllLayout,
                    selectQrLayout, saveText, dataRecyclerView, titleBar, generateCountText,
                    generateDesText, goPayVipText);
        }
        // Only reachable by breaking out of the labelled block, with id set to the first missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as a NullPointerException carrying the resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
