/*
 * Maps the item_show_data layout onto typed fields: two TextViews, an ImageView and a RecyclerView
 * under a RelativeLayout root. inflate creates the tree and calls bind. bind checks each required
 * id in turn and either returns a complete holder or throws, naming the first id that was missing.
 * The field names differ from their ids, so each lookup pairs a resource id with a differently
 * named field.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ItemShowDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView recordMusicIcon;

  @NonNull
  public final RecyclerView fileRecycler;

  @NonNull
  public final TextView titleText;

  private ItemShowDataBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateText,
      @NonNull ImageView recordMusicIcon, @NonNull RecyclerView fileRecycler,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.recordMusicIcon = recordMusicIcon;
    this.fileRecycler = fileRecycler;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching only happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_show_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowDataBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Field-to-id pairs: dateText uses date, recordMusicIcon uses record_music, fileRecycler
      // uses rv_recyclerView_file, and titleText uses title.
      id = ResourceIds.date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.record_music;
      ImageView recordMusicIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordMusicIcon == null) {
        break missingId;
      }

      id = ResourceIds.rv_recyclerView_file;
      // Here the RecyclerView is only located. Its adapter and layout manager are not set, so the
      // caller must supply them before it shows anything.
      RecyclerView fileRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fileRecycler == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout must start with one; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ItemShowDataBinding((RelativeLayout) rootView, dateText, recordMusicIcon,
          fileRecycler, titleText);
    }
    // On failure, id still holds the last id that was tried, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
