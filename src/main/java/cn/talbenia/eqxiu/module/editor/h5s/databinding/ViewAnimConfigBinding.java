/*
 * Binds view_anim_config, a LinearLayout root holding two EqxIndicatorSeekBar views found by id.
 * bind looks up both seek bars and throws on the first one missing. It also stores the root a
 * second time in the public rootView field. inflate and inflateWithParent inflate the layout and
 * call bind on the result.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.EqxIndicatorSeekBar;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class ViewAnimConfigBinding implements ViewBinding {

    /**
     * Same LinearLayout as rootView; returned by getRoot.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EqxIndicatorSeekBar eisAnimTime;

    @NonNull
    public final EqxIndicatorSeekBar eisDelayTime;

    /**
     * Holds the root itself, set by cast in bind, so no id lookup can fail for it.
     */
    @NonNull
    public final LinearLayout rootView;

    private ViewAnimConfigBinding(@NonNull LinearLayout root,
            @NonNull EqxIndicatorSeekBar eisAnimTime, @NonNull EqxIndicatorSeekBar eisDelayTime,
            @NonNull LinearLayout rootView) {
        this.root = root;
        this.eisAnimTime = eisAnimTime;
        this.eisDelayTime = eisDelayTime;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Using false lets parent shape the root's LayoutParams without the inflater attaching it.
     * Attachment happens through the addView below, which needs a non-null parent when
     * attachToParent is true.
     */
    @NonNull
    public static ViewAnimConfigBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.view_anim_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAnimConfigBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The anim-time bar is searched first, then the delay bar; id always names the one being
        // searched, so a failed search reports the correct id.
        missingId: {
            id = ViewIds.eis_anim_time;
            EqxIndicatorSeekBar eisAnimTime = (EqxIndicatorSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (eisAnimTime == null) {
                break missingId;
            }

            id = ViewIds.eis_delay_time;
            EqxIndicatorSeekBar eisDelayTime = (EqxIndicatorSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (eisDelayTime == null) {
                break missingId;
            }

            // Root cast, not a lookup; fails only if the top-level element is not a LinearLayout.
            LinearLayout rootView_ = (LinearLayout) rootView;

            return new ViewAnimConfigBinding((LinearLayout) rootView, eisAnimTime, eisDelayTime,
                    rootView_);
        }
        // For example, a missing delay bar yields "Missing required view with ID:
        // …:id/eis_delay_time".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewAnimConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }
}
