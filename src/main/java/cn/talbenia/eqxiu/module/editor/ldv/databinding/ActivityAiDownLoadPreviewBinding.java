/*
 * Holds typed references to the views of the activity_ai_down_load_preview layout: a LinearLayout
 * root with an image, a title bar and a tip text. inflate builds the view tree and hands it to
 * bind. bind looks up each child by id and fails fast, naming the resource of the first view it
 * cannot find.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityAiDownLoadPreviewBinding implements ViewBinding {
    @NonNull
    public final ImageView ivAiPicture;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView downloadTipText;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so bind is the only way to create instances, and every field is non-null once a
     * binding exists.
     */
    private ActivityAiDownLoadPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAiPicture, @NonNull TitleBar titleBar, @NonNull TextView downloadTipText) {
        this.rootView = rootView;
        this.ivAiPicture = ivAiPicture;
        this.titleBar = titleBar;
        this.downloadTipText = downloadTipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAiDownLoadPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiDownLoadPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflation itself never attaches; the parent, when given, only supplies layout params for
        // the inflated root, and addView attaches it afterwards only if attachToRoot is true.
        View root = inflater.inflate(LayoutIds.activity_ai_down_load_preview, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiDownLoadPreviewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it still holds the view that was not
        // found. For example, an absent titlebar yields a message ending in that resource's name.
        int id;
        missingId:
        {
            id = ResourceIds.iv_ai_picture;
            ImageView ivAiPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivAiPicture != null) {
                id = ResourceIds.titlebar;
                TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
                if (titleBar != null) {
                    id = ResourceIds.tv_download_the_phone;
                    TextView downloadTipText = ViewBindings.findChildViewById(rootView, id);
                    if (downloadTipText != null) {
                        // Reached only when all three lookups succeed; the cast requires the
                        // layout's top view to be a LinearLayout, and any other root type throws
                        // ClassCastException.
                        return new ActivityAiDownLoadPreviewBinding((LinearLayout) rootView, ivAiPicture, titleBar, downloadTipText);
                    }
                }
            }
            break missingId;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
