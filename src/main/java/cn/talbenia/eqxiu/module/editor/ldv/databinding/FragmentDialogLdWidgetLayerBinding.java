/*
 * Binds the fragment_dialog_ld_widget_layer layout. inflate builds the view tree and passes its
 * root to bind, which exposes that root as layerContainer and looks up a single child, the
 * RecyclerView with id rv_widgets, as widgetList. If the list is missing, bind throws a
 * NullPointerException naming the id, so a returned binding always has both fields set.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class FragmentDialogLdWidgetLayerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RelativeLayout layerContainer;

    @NonNull
    public final RecyclerView widgetList;

    private FragmentDialogLdWidgetLayerBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layerContainer, @NonNull RecyclerView widgetList) {
        this.root = rootView;
        this.layerContainer = layerContainer;
        this.widgetList = widgetList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDialogLdWidgetLayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogLdWidgetLayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that the root, not parent, reaches bind; attaching, when
        // requested, happens on the next line and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_dialog_ld_widget_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogLdWidgetLayerBinding bind(@NonNull View rootView) {
        // layerContainer is the root view itself, so it is cast instead of searched for; root and
        // layerContainer end up as the same object.
        RelativeLayout layerContainer = (RelativeLayout) rootView;

        int id = ResourceIds.rv_widgets;
        RecyclerView widgetList = ViewBindings.findChildViewById(rootView, id);
        if (widgetList == null) {
            // getResourceName gives the readable id name used in the exception message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FragmentDialogLdWidgetLayerBinding((RelativeLayout) rootView, layerContainer,
                widgetList);
    }
}
