/*
 * Inflates or wraps the group_widget_audio layout, a LinearLayout root, and exposes the
 * ll_change_sound LinearLayout and the tv_sound_name and tv_title TextViews as final fields. Both
 * inflate overloads end in bind, which alone creates instances after all three lookups succeed.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class GroupWidgetAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llChangeSound;

  @NonNull
  public final TextView tvSoundName;

  @NonNull
  public final TextView tvTitle;

  /**
   * The two TextView parameters come in the order tvSoundName then tvTitle, and the call in bind
   * must keep that order.
   */
  private GroupWidgetAudioBinding(@NonNull LinearLayout root, @NonNull LinearLayout llChangeSound,
      @NonNull TextView tvSoundName, @NonNull TextView tvTitle) {
    this.root = root;
    this.llChangeSound = llChangeSound;
    this.tvSoundName = tvSoundName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupWidgetAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupWidgetAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root itself is returned. It is added to parent afterward
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.group_widget_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupWidgetAudioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = ViewIds.ll_change_sound;
      LinearLayout llChangeSound = ViewBindings.findChildViewById(rootView, id);
      if (llChangeSound == null) {
        break missingId;
      }

      id = ViewIds.tv_sound_name;
      TextView tvSoundName = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundName == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GroupWidgetAudioBinding((LinearLayout) rootView, llChangeSound, tvSoundName,
          tvTitle);
    }
    // For example, if tv_title is the only child missing, the first two lookups pass, id ends as
    // ViewIds.tv_title, and that resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
