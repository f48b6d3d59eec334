/*
 * Binds the upload-picture management layout to seventeen typed child views under a LinearLayout
 * root. The views are four icons, five LinearLayout containers, a LoadingView, a RecyclerView, a
 * SmartRefreshLayout and five text labels. inflate delegates to inflateAndAttach, which inflates,
 * optionally attaches to a parent, and calls bind. bind resolves each id in a fixed order, so a
 * binding exists only when every view was found. Fields are final and public, and callers work on
 * the views through them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ActivityUploadPicture1Binding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView deletePictureIcon;

  @NonNull
  public final ImageView selectAllIcon;

  @NonNull
  public final ImageView uploadPictureIcon;

  @NonNull
  public final LinearLayout manageLayout;

  @NonNull
  public final LinearLayout manageBottomLayout;

  @NonNull
  public final LinearLayout materialTransferLayout;

  @NonNull
  public final LinearLayout movePictureLayout;

  @NonNull
  public final LinearLayout selectAllLayout;

  /**
   * Bound from loading_view, and typed as the base library's LoadingView, so the view under that
   * id must be of that class or a subclass.
   */
  @NonNull
  public final LoadingView loadingView;

  /**
   * Bound from the rv_pictures id.
   */
  @NonNull
  public final RecyclerView picturesList;

  /**
   * Bound from the srl id and typed as the refresh library's SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final TextView manageText;

  @NonNull
  public final TextView materialTransferText;

  @NonNull
  public final TextView moveFileText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, and every argument has already passed its null
   * check.
   */
  private ActivityUploadPicture1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIcon, @NonNull ImageView deletePictureIcon,
      @NonNull ImageView selectAllIcon, @NonNull ImageView uploadPictureIcon,
      @NonNull LinearLayout manageLayout, @NonNull LinearLayout manageBottomLayout,
      @NonNull LinearLayout materialTransferLayout, @NonNull LinearLayout movePictureLayout,
      @NonNull LinearLayout selectAllLayout, @NonNull LoadingView loadingView,
      @NonNull RecyclerView picturesList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView finishText, @NonNull TextView manageText,
      @NonNull TextView materialTransferText, @NonNull TextView moveFileText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.deletePictureIcon = deletePictureIcon;
    this.selectAllIcon = selectAllIcon;
    this.uploadPictureIcon = uploadPictureIcon;
    this.manageLayout = manageLayout;
    this.manageBottomLayout = manageBottomLayout;
    this.materialTransferLayout = materialTransferLayout;
    this.movePictureLayout = movePictureLayout;
    this.selectAllLayout = selectAllLayout;
    this.loadingView = loadingView;
    this.picturesList = picturesList;
    this.refreshLayout = refreshLayout;
    this.finishText = finishText;
    this.manageText = manageText;
    this.materialTransferText = materialTransferText;
    this.moveFileText = moveFileText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadPicture1Binding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while deferring attachment lets the root get layout params built from parent
    // before any add.
    View root = inflater.inflate(LayoutIds.activity_upload_picture1, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadPicture1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are ignored and the view comes back
    // unattached.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadPicture1Binding bind(@NonNull View rootView) {
    @Nullable
    ImageView backIcon;
    @Nullable
    ImageView deletePictureIcon;
    @Nullable
    ImageView selectAllIcon;
    @Nullable
    ImageView uploadPictureIcon;
    @Nullable
    LinearLayout manageLayout;
    @Nullable
    LinearLayout manageBottomLayout;
    @Nullable
    LinearLayout materialTransferLayout;
    @Nullable
    LinearLayout movePictureLayout;
    @Nullable
    LinearLayout selectAllLayout;
    @Nullable
    LoadingView loadingView;
    @Nullable
    RecyclerView picturesList;
    @Nullable
    SmartRefreshLayout refreshLayout;
    @Nullable
    TextView finishText;
    @Nullable
    TextView manageText;
    @Nullable
    TextView materialTransferText;
    @Nullable
    TextView moveFileText;
    @Nullable
    TextView titleText;

    // id of the view currently looked up, reported when it is missing
    int id;
    // id is updated before each of the seventeen lookups, so after a break it holds the first id
    // that was not found. For example, if rv_pictures is missing, the ten lookups before it have
    // succeeded, the eleventh check breaks, and the exception names rv_pictures.
    missingId: {
      id = ViewIds.iv_back;
      // findChildViewById returns a generically typed view, so this assignment casts to ImageView.
      // A view of another class under the id throws ClassCastException instead of the missing-view
      // exception.
      backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_delete_picture;
      deletePictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (deletePictureIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_select_all;
      selectAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectAllIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_upload_picture;
      uploadPictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadPictureIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_manage;
      manageLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_manage_bottom;
      manageBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageBottomLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_material_transfer;
      materialTransferLayout = ViewBindings.findChildViewById(rootView, id);
      if (materialTransferLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_move_picture;
      movePictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (movePictureLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_select_all;
      selectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAllLayout == null) {
        break missingId;
      }

      id = ViewIds.loading_view;
      loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rv_pictures;
      picturesList = ViewBindings.findChildViewById(rootView, id);
      if (picturesList == null) {
        break missingId;
      }

      // The srl lookup is assigned to SmartRefreshLayout through the same generic cast, so the
      // layout must place that class or a subclass under this id.
      id = ViewIds.srl;
      refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_finish;
      finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      id = ViewIds.tv_manage;
      manageText = ViewBindings.findChildViewById(rootView, id);
      if (manageText == null) {
        break missingId;
      }

      id = ViewIds.tv_material_transfer;
      materialTransferText = ViewBindings.findChildViewById(rootView, id);
      if (materialTransferText == null) {
        break missingId;
      }

      id = ViewIds.tv_move_file;
      moveFileText = ViewBindings.findChildViewById(rootView, id);
      if (moveFileText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass. Any other root class throws
      // ClassCastException here.
      return new ActivityUploadPicture1Binding((LinearLayout) rootView, backIcon, deletePictureIcon,
          selectAllIcon, uploadPictureIcon, manageLayout, manageBottomLayout, materialTransferLayout,
          movePictureLayout, selectAllLayout, loadingView, picturesList, refreshLayout, finishText,
          manageText, materialTransferText, moveFileText, titleText);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into a readable
    // name for the exception text.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
