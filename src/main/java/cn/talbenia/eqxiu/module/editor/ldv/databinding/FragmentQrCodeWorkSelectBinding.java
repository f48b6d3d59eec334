/*
 * Wraps the tree inflated from LayoutIds.fragment_qr_code_work_select: a LinearLayout root holding
 * a CommonTabLayout and a ViewPager. bind looks up ctl_works and then vp_works. It returns a
 * binding only when both exist and otherwise throws a NullPointerException naming the first absent
 * id.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class FragmentQrCodeWorkSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view found under ctl_works is assigned to this CommonTabLayout type, so a view of
     * another class there causes a ClassCastException in bind.
     */
    @NonNull
    public final CommonTabLayout ctlWorks;

    @NonNull
    public final ViewPager vpWorks;

    private FragmentQrCodeWorkSelectBinding(@NonNull LinearLayout rootView,
                                            @NonNull CommonTabLayout ctlWorks,
                                            @NonNull ViewPager vpWorks) {
        this.rootView = rootView;
        this.ctlWorks = ctlWorks;
        this.vpWorks = vpWorks;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQrCodeWorkSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQrCodeWorkSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root for bind. Attaching, if
        // requested, follows and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_qr_code_work_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQrCodeWorkSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // If both views are absent, only ctl_works is reported, because the break happens
            // before vp_works is searched.
            id = ResourceIds.ctl_works;
            CommonTabLayout ctlWorks = ViewBindings.findChildViewById(rootView, id);
            if (ctlWorks == null) {
                break missingId;
            }

            id = ResourceIds.vp_works;
            ViewPager vpWorks = ViewBindings.findChildViewById(rootView, id);
            if (vpWorks == null) {
                break missingId;
            }

            // The cast to LinearLayout runs after both lookups, so a root of another type fails
            // only once both children have been found.
            return new FragmentQrCodeWorkSelectBinding((LinearLayout) rootView, ctlWorks, vpWorks);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
