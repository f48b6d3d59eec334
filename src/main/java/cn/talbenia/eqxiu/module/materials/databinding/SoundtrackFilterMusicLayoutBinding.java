/*
 * Wraps an inflated filter bar layout whose root is a LinearLayout, and holds typed references to
 * its two tabs, their labels and their arrow icons. Callers either call inflate or inflateInto,
 * both of which end in bind, or call bind on a view they already have. bind looks up every child
 * by id and fails at once if any is absent.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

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

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class SoundtrackFilterMusicLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrowComprehensive;

    @NonNull
    public final ImageView arrowPrice;

    @NonNull
    public final LinearLayout priceTab;

    @NonNull
    public final LinearLayout sortTab;

    /**
     * Same view as rootView: bind casts the root itself into this field rather than looking up a
     * child.
     */
    @NonNull
    public final LinearLayout filterBar;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView sortText;

    private SoundtrackFilterMusicLayoutBinding(@NonNull LinearLayout rootView,
                                               @NonNull ImageView arrowComprehensive,
                                               @NonNull ImageView arrowPrice,
                                               @NonNull LinearLayout priceTab,
                                               @NonNull LinearLayout sortTab,
                                               @NonNull LinearLayout filterBar,
                                               @NonNull TextView priceText,
                                               @NonNull TextView sortText) {
        this.rootView = rootView;
        this.arrowComprehensive = arrowComprehensive;
        this.arrowPrice = arrowPrice;
        this.priceTab = priceTab;
        this.sortTab = sortTab;
        this.filterBar = filterBar;
        this.priceText = priceText;
        this.sortText = sortText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoundtrackFilterMusicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout parameters are not resolved against any
        // container and the view is left unattached.
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static SoundtrackFilterMusicLayoutBinding inflateInto(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // Inflates with attach set to false even when attaching, then adds the view by hand. This
        // way the binding always wraps the layout root rather than the parent. parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.soundtrack_filter_music_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoundtrackFilterMusicLayoutBinding bind(@NonNull View rootView) {
        // After a break, id still holds the last id looked up, so the exception below can report
        // the resource name of the child that was not found.
        int id;
        // Each lookup breaks out of this labelled block on the first null, which skips the
        // constructor and falls through to the throw.
        missingId:
        {
            id = ViewIds.iv_filter_arrow_comprehensive;
            ImageView arrowComprehensive = ViewBindings.findChildViewById(rootView, id);
            if (arrowComprehensive == null) break missingId;

            id = ViewIds.iv_filter_arrow_price;
            ImageView arrowPrice = ViewBindings.findChildViewById(rootView, id);
            if (arrowPrice == null) break missingId;

            id = ViewIds.ll_sample_tab_price;
            LinearLayout priceTab = ViewBindings.findChildViewById(rootView, id);
            if (priceTab == null) break missingId;

            id = ViewIds.ll_sample_tab_sort;
            LinearLayout sortTab = ViewBindings.findChildViewById(rootView, id);
            if (sortTab == null) break missingId;

            // The root must itself be a LinearLayout; any other root type fails here with a
            // ClassCastException before the remaining lookups run.
            LinearLayout filterBar = (LinearLayout) rootView;

            id = ViewIds.tv_sample_tab_price_txt;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) break missingId;

            id = ViewIds.tv_sample_tab_sort_txt;
            TextView sortText = ViewBindings.findChildViewById(rootView, id);
            if (sortText == null) break missingId;

            return new SoundtrackFilterMusicLayoutBinding((LinearLayout) rootView, arrowComprehensive,
                    arrowPrice, priceTab, sortTab, filterBar, priceText, sortText);
        }
        // Reached only when a lookup returned null. For example, if tv_sample_tab_sort_txt is
        // absent, id still equals that value and its full resource name is appended to the
        // message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
