/*
 * Binds a layout whose root is a LinearLayout holding four text views: a title, content text, and
 * two more text views whose ids mention copy and share. inflate and inflateAndAttach inflate the
 * tree and pass it to bind. bind looks up each id in turn and either returns a binding with all
 * four views set or throws, naming the first id that was not found.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class FragmentSeeTextDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootlayout;

    @NonNull
    public final TextView copyAddressText;

    @NonNull
    public final TextView shareAddressText;

    @NonNull
    public final TextView textContent;

    @NonNull
    public final TextView textTitle;

    /**
     * Private, so instances exist only after bind has found all four views.
     */
    private FragmentSeeTextDetailBinding(@NonNull LinearLayout linEarlayout,
            @NonNull TextView copyAddressText,
            @NonNull TextView shareAddressText,
            @NonNull TextView textContent,
            @NonNull TextView textTitle) {
        this.rootlayout = linEarlayout;
        this.copyAddressText = copyAddressText;
        this.shareAddressText = shareAddressText;
        this.textContent = textContent;
        this.textTitle = textTitle;
    }

    @NonNull
    public static FragmentSeeTextDetailBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent, if any, only supplies layout params.
        // Attaching happens through addView when requested, and addView throws if parent is null.
        View root = inflater.inflate(LayoutRes.fragment_see_text_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSeeTextDetailBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Lookups run in the order copy, share, content, then title. For example, if only
        // tv_text_title is missing, the first three lookups succeed and the exception names
        // tv_text_title.
        missingId: {
            id = ViewIds.tv_copy_address;
            TextView copyAddressText = ViewBindings.findChildViewById(rootView, id);
            if (copyAddressText == null) {
                break missingId;
            }

            id = ViewIds.tv_share_address;
            TextView shareAddressText = ViewBindings.findChildViewById(rootView, id);
            if (shareAddressText == null) {
                break missingId;
            }

            id = ViewIds.tv_text_content;
            TextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }

            id = ViewIds.tv_text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            return new FragmentSeeTextDetailBinding((LinearLayout) rootView, copyAddressText,
                    shareAddressText, textContent, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentSeeTextDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls inflateAndAttach with a null parent and attach false, which is the only
        // combination that is valid without a container.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootlayout;
    }
}
