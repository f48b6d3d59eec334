/*
 * Binds the save-as-image screen to typed fields: two buttons, two QR image views, logo
 * containers, three template rows, a title bar, a name text and a view pager. One field is a
 * nested binding for an included container layout instead of a plain view. inflate inflates the
 * layout unattached, optionally adds it to a parent, and calls bind. bind resolves the ids in
 * field order, binds the included container once its root is found, and constructs the binding
 * only after every lookup succeeds. A missing view causes an exception naming the first missing
 * id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.module.editor.h5s.h5.saveimage.SaveAsImageViewPager;

public final class ActivitySaveAsImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changeTemplateButton;

  @NonNull
  public final Button saveCurrentPageButton;

  @NonNull
  public final ImageView qrCode1;

  @NonNull
  public final ImageView qrCode4;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final LinearLayout logoContainer4;

  /**
   * A nested binding, not a view: the included container's child views are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutBarCodeContainerBigBinding qrCodeContainer;

  @NonNull
  public final LinearLayout template2Layout;

  @NonNull
  public final LinearLayout template3Layout;

  @NonNull
  public final LinearLayout template4Layout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SaveAsImageViewPager viewPager;

  private ActivitySaveAsImageBinding(@NonNull LinearLayout rootView,
      @NonNull Button changeTemplateButton, @NonNull Button saveCurrentPageButton,
      @NonNull ImageView qrCode1, @NonNull ImageView qrCode4, @NonNull LinearLayout logoContainer,
      @NonNull LinearLayout logoContainer4,
      @NonNull LayoutBarCodeContainerBigBinding qrCodeContainer,
      @NonNull LinearLayout template2Layout, @NonNull LinearLayout template3Layout,
      @NonNull LinearLayout template4Layout, @NonNull TitleBar titleBar,
      @NonNull TextView nameText, @NonNull SaveAsImageViewPager viewPager) {
    this.rootView = rootView;
    this.changeTemplateButton = changeTemplateButton;
    this.saveCurrentPageButton = saveCurrentPageButton;
    this.qrCode1 = qrCode1;
    this.qrCode4 = qrCode4;
    this.logoContainer = logoContainer;
    this.logoContainer4 = logoContainer4;
    this.qrCodeContainer = qrCodeContainer;
    this.template2Layout = template2Layout;
    this.template3Layout = template3Layout;
    this.template4Layout = template4Layout;
    this.titleBar = titleBar;
    this.nameText = nameText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveAsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveAsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the LinearLayout root is returned; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(LayoutIds.activity_save_as_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveAsImageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = ViewIds.btn_change_template;
      Button changeTemplateButton = ViewBindings.findChildViewById(rootView, id);
      if (changeTemplateButton == null) {
        break missingId;
      }

      id = ViewIds.btn_save_current_page;
      Button saveCurrentPageButton = ViewBindings.findChildViewById(rootView, id);
      if (saveCurrentPageButton == null) {
        break missingId;
      }

      id = ViewIds.iv_qr_code_1;
      ImageView qrCode1 = ViewBindings.findChildViewById(rootView, id);
      if (qrCode1 == null) {
        break missingId;
      }

      id = ViewIds.iv_qr_code_4;
      ImageView qrCode4 = ViewBindings.findChildViewById(rootView, id);
      if (qrCode4 == null) {
        break missingId;
      }

      id = ViewIds.ll_logo_container;
      LinearLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_logo_container_4;
      LinearLayout logoContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer4 == null) {
        break missingId;
      }

      id = ViewIds.ll_qr_code_container_big;
      // Looked up as a plain View because only its id is checked here; its children are resolved
      // by the nested bind below.
      View qrCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeContainer == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view. Any
      // failure inside it is raised from that binding, not reported through this block.
      LayoutBarCodeContainerBigBinding binding_qrCodeContainer = LayoutBarCodeContainerBigBinding.bind(qrCodeContainer);

      // Reassigning id here moves error reporting past the included container to the template
      // rows.
      id = ViewIds.ll_template_2;
      LinearLayout template2Layout = ViewBindings.findChildViewById(rootView, id);
      if (template2Layout == null) {
        break missingId;
      }

      id = ViewIds.ll_template_3;
      LinearLayout template3Layout = ViewBindings.findChildViewById(rootView, id);
      if (template3Layout == null) {
        break missingId;
      }

      id = ViewIds.ll_template_4;
      LinearLayout template4Layout = ViewBindings.findChildViewById(rootView, id);
      if (template4Layout == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      SaveAsImageViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException after
      // all lookups pass.
      return new ActivitySaveAsImageBinding((LinearLayout) rootView, changeTemplateButton,
          saveCurrentPageButton, qrCode1, qrCode4, logoContainer, logoContainer4,
          binding_qrCodeContainer, template2Layout, template3Layout, template4Layout, titleBar,
          nameText, viewPager);
    }
    // Example: if ll_template_3 is missing, id holds ll_template_3 here, and the message names it
    // even though the nested container was already bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
