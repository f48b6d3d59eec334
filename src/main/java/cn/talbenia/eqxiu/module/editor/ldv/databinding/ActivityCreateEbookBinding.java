/*
 * Holds typed references to the views of the create ebook layout: a create-by-photo row, a
 * create-by-work row, a title bar and a WebView. inflate routes through inflateWithParent to bind,
 * which finds the four children by id in that order and throws an exception naming the first one
 * that is absent. Only after all four are found does bind call the private constructor, so each
 * field of a returned instance is non-null.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import com.tencent.smtt.sdk.WebView;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityCreateEbookBinding implements ViewBinding {

    @NonNull
    public final LinearLayout photoCreateLayout;

    @NonNull
    public final LinearLayout workCreateLayout;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Its type is the WebView imported from com.tencent.smtt.sdk, not android.webkit.WebView, so
     * the layout must declare that class for this field to be found with the expected type.
     */
    @NonNull
    public final WebView demoWebView;

    @NonNull
    private final LinearLayout rootView;

    private ActivityCreateEbookBinding(@NonNull LinearLayout linearLayout, 
                                       @NonNull LinearLayout photoCreateLayout, 
                                       @NonNull LinearLayout workCreateLayout, 
                                       @NonNull TitleBar titleBar, 
                                       @NonNull WebView demoWebView) {
        this.rootView = linearLayout;
        this.photoCreateLayout = photoCreateLayout;
        this.workCreateLayout = workCreateLayout;
        this.titleBar = titleBar;
        this.demoWebView = demoWebView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreateEbookBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent layout params and no attachment.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateEbookBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attachment so the root view, not the parent, is returned and bound;
        // attachment happens below only on request.
        View view = inflater.inflate(LayoutIds.activity_create_ebook, parent, false);
        // Requires a non-null parent in this case, as addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityCreateEbookBinding bind(@NonNull View rootView) {
        
        // Kept outside the labelled block so it still holds the failing id after any break.
        int id;
        missingId: {
            // Stops at the first missing child: if both ll_create_by_work and wv_demo are missing,
            // the error names ll_create_by_work.
            id = ResourceIds.ll_create_by_photo;
            LinearLayout photoCreateLayout = ViewBindings.findChildViewById(rootView, id);
            if (photoCreateLayout == null) {
                break missingId;
            }

            id = ResourceIds.ll_create_by_work;
            LinearLayout workCreateLayout = ViewBindings.findChildViewById(rootView, id);
            if (workCreateLayout == null) {
                break missingId;
            }

            id = ResourceIds.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ResourceIds.wv_demo;
            WebView demoWebView = ViewBindings.findChildViewById(rootView, id);
            if (demoWebView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so a layout with another root type throws
            // ClassCastException.
            return new ActivityCreateEbookBinding((LinearLayout) rootView, photoCreateLayout,
                    workCreateLayout, titleBar, demoWebView);
        }
        // Turns the numeric id into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
