/*
 * Wraps the export-PDF dialog layout so callers reach its twelve required child views as final
 * fields. inflate and inflateWithParent inflate the layout and pass the result to bind; bind can
 * also be called on a view inflated elsewhere. bind finds each child under the LinearLayout root
 * in a fixed order and hands all of them to the private constructor. If any child is absent it
 * throws a NullPointerException instead, so a binding that is returned never holds a null view.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentDialogExportPdfBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the passed view to LinearLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under ViewIds.eqx_page_widget. Several field names here differ from their layout ids, so
   * check bind for the real id before renaming a view in the layout.
   */
  @NonNull
  public final H5PageWidget pageWidget;

  @NonNull
  public final View holderTop;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView watermarkFullScreenButton;

  @NonNull
  public final LinearLayout exportWithoutWatermarkLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout pageWidgetLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView exportPdfDesText;

  @NonNull
  public final TextView exportWithWatermarkText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout viewCoverLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentDialogExportPdfBinding(@NonNull LinearLayout rootView,
      @NonNull H5PageWidget pageWidget, @NonNull View holderTop, @NonNull ImageView closeButton,
      @NonNull ImageView watermarkFullScreenButton, @NonNull LinearLayout exportWithoutWatermarkLayout,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout pageWidgetLayout,
      @NonNull TextView text, @NonNull TextView exportPdfDesText,
      @NonNull TextView exportWithWatermarkText, @NonNull TextView titleText,
      @NonNull LinearLayout viewCoverLayout) {
    this.rootView = rootView;
    this.pageWidget = pageWidget;
    this.holderTop = holderTop;
    this.closeButton = closeButton;
    this.watermarkFullScreenButton = watermarkFullScreenButton;
    this.exportWithoutWatermarkLayout = exportWithoutWatermarkLayout;
    this.progressBar = progressBar;
    this.pageWidgetLayout = pageWidgetLayout;
    this.text = text;
    this.exportPdfDesText = exportPdfDesText;
    this.exportWithWatermarkText = exportWithWatermarkText;
    this.titleText = titleText;
    this.viewCoverLayout = viewCoverLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogExportPdfBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than the parent.
    // Passing parent still lets it build layout params for the root. When attachParent is true the
    // root is added by hand, which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_dialog_export_pdf, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogExportPdfBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. When a lookup returns null and breaks out of the
    // labeled block, id therefore holds the id of the view that was missing.
    int id;
    missingId: {
      id = ViewIds.eqx_page_widget;
      // Lookups stop at the first missing view. For example, if eqx_page_widget is found but
      // holder_top is not, id is holder_top at the break, the message names holder_top, and the
      // ten views after it are never searched.
      H5PageWidget pageWidget = ViewBindings.findChildViewById(rootView, id);
      if (pageWidget == null) {
        break missingId;
      }

      id = ViewIds.holder_top;
      View holderTop = ViewBindings.findChildViewById(rootView, id);
      if (holderTop == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.iv_watermark_full_screen;
      ImageView watermarkFullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (watermarkFullScreenButton == null) {
        break missingId;
      }

      id = ViewIds.ll_export_without_watermark;
      LinearLayout exportWithoutWatermarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportWithoutWatermarkLayout == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.rl_page_widget;
      RelativeLayout pageWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageWidgetLayout == null) {
        break missingId;
      }

      id = ViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewIds.tv_export_pdf_des;
      TextView exportPdfDesText = ViewBindings.findChildViewById(rootView, id);
      if (exportPdfDesText == null) {
        break missingId;
      }

      id = ViewIds.tv_export_with_watermark;
      TextView exportWithWatermarkText = ViewBindings.findChildViewById(rootView, id);
      if (exportWithWatermarkText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.view_cover;
      LinearLayout viewCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewCoverLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root itself is cast, not looked up.
      return new FragmentDialogExportPdfBinding((LinearLayout) rootView, pageWidget, holderTop,
          closeButton, watermarkFullScreenButton, exportWithoutWatermarkLayout, progressBar,
          pageWidgetLayout, text, exportPdfDesText, exportWithWatermarkText, titleText,
          viewCoverLayout);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDialogExportPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflateWithParent(inflater, null, false);
  }
}
