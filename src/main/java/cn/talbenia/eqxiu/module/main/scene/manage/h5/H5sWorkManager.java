/*
 * Drives a bottom-sheet menu of management actions for one work (a Scene), which setScene must
 * supply before the sheet is shown, because initData and every click path read it. Taps pass
 * through onClick, which guards against fast repeats and missing network, then handleMenuClick
 * branches on the view id to router navigation, nested dialogs or presenter calls. Presenter
 * results come back through the H5SceneView callbacks, which show a toast, post a SceneUpdateEvent
 * on EventBus so lists can update, and close both the loading indicator and the sheet. The work's
 * kind (form, lp or other) picks the editor route, the presenter call and which rows are visible.
 */
package cn.talbenia.eqxiu.module.main.scene.manage.h5;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.talbenia.eqxiu.lib.base.base.BaseBottomDialogFragment;
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment;
import cn.talbenia.eqxiu.lib.common.domain.CooperationWork;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus;
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.HdActivity;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.operationdialog.audit.AuditDialog.AuditDialogBuilder;
import cn.talbenia.eqxiu.lib.common.operationdialog.audit.AuditListenerAdapter;
import cn.talbenia.eqxiu.lib.common.scenesetting.SceneSettingFragment;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils;
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils;
import cn.talbenia.eqxiu.lib.common.util.PublishUtils;
import cn.talbenia.eqxiu.module.main.scene.manage.donation.WorkTransferDialogFragment;
import cn.talbenia.eqxiu.module.main.scene.manage.visitlimit.WorkVisitLimitActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import state.PageSelectEvent;
import state.SceneUpdateEvent;
import state.TabSwitchEvent;

import app.resources.ColorRes;
import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.StyleIds;
import resources.ViewIds;

import app.config2.AppStateStore;
import config.BaseViewIds;

import app.router.RouterUtils;
import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.ViewUtils;

import java.util.ArrayList;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import account.AccountManager;
import account.PermissionDialogHelper;

public class H5sWorkManager extends BaseBottomDialogFragment<H5ScenePresenter>
  implements H5SceneView, View.OnClickListener, SceneSettingFragment.SaveCallback {

  /**
   * Row views bound by id in bindViews; every one except titleView gets this fragment as its click
   * listener in setListener.
   */
  TextView titleView;

  View editView;

  View settingView;

  View favourCommentView;

  View pvView;

  View dataView;

  View visitLimitView;

  View donationView;

  View publishView;

  View copyView;

  View deleteView;

  View adsFlowView;

  View reviewView;

  View customLoadPageView;

  View torviLinView;

  View submitSettingView;

  View signUpAuditView;

  View cooperationView;

  View transferToFolderView;

  View lotteryDataView;

  /**
   * Work being managed, set by setScene; publish callbacks change its status fields in place
   * before posting it.
   */
  private Scene scene;

  /**
   * Title wrapped in curly quotes by setScene and appended to the publish and copy confirmation
   * messages.
   */
  private String sceneTitle;

  /**
   * Derived from work status in updateVisibility; true makes the publish row visible.
   */
  private boolean unpublished;

  /**
   * Chooses between two ad codes when the ads-flow row is clicked for an H5 work.
   */
  private boolean statisticsFlag = false;

  /**
   * Chooses an editor by work kind: form works open the form editor, lp works open one of two lp
   * editors, and the rest go through the lock check. Returns without action when the fragment has
   * no activity or the scene is null.
   */
  private void openEditor() {
    final FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    Scene s = scene;
    if (s != null) {
      if (s.isFormScene()) {
        // Works made on the PC form editor can't be edited in the app, so the user gets a toast
        // and the sheet closes; dismissAllowingStateLoss also works after state is saved.
        if (scene.isPcFormWork()) {
          ViewUtils.showToast("暂不支持编辑，请到电脑端编辑表单作品");
          dismissAllowingStateLoss();
          return;
        }

        openFormEditor();
      } else if (s.isLpScene()) {
        final boolean isPcLp = scene.isPcLpWork();
        if (isPcLp) {
          ViewUtils.showToast("请至电脑端编辑该作品");
          return;
        }

        final Postcard navigation;
        // bizType 302 selects the old lp editor route; every other lp work uses the new route.
        if (scene.getBizType() == 302 && !isPcLp) {
          navigation = RouterUtils.buildPostcard("/h5s/lp/editor/old");
        } else {
          navigation = RouterUtils.buildPostcard("/h5s/lp/editor/new");
        }
        navigation
          .withSerializable("scene", scene)
          .navigation();
      } else {
        // H5 and any other kind pass through checkLockAndEdit, which may block a promoted work.
        checkLockAndEdit();
      }
    }
  }

  /**
   * Warns before a PC-made H5 work is edited in the app; only the confirm button opens the H5
   * editor, and the other two callbacks do nothing.
   */
  private void showPcH5Dialog() {
    final EqxiuCommonDialog dialog = new EqxiuCommonDialog();
    dialog.setButtonListener(
      new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onBetweenClicked() {
            }

            @Override
            public void onCancelClicked() {
            }

            @Override
            public void onConfirmClicked() {
              openH5Editor();
            }
          });
    dialog.setViewBinder(
        (titleView, messageView, cancelButton, betweenButton, confirmButton) -> {
          fillPcWorkTip(titleView, messageView, cancelButton, betweenButton, confirmButton);
        });
    dialog.show(activity.getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
  }

  /**
   * Runs when the dialog is shown. It finds the material bottom-sheet container, sets its peek
   * height to 580dp so most of the menu shows when it opens, and asks the coordinator's parent to
   * lay out again so the new height applies. The cast assumes the dialog is a BottomSheetDialog.
   */
  private void adjustBottomSheet(DialogInterface dialog) {
    FrameLayout bottomSheet =
      (FrameLayout) ((BottomSheetDialog) dialog).findViewById(BaseViewIds.design_bottom_sheet);
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
    BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
    behavior.setPeekHeight(ViewUtils.dp2px(getContext(), 580));
    ViewParent parent = coordinatorLayout.getParent();
    parent.requestLayout();
  }

  /**
   * Used when a work has more than one lottery activity; the user picks one from the list dialog.
   */
  private void showLotteryList(ArrayList<HdActivity> hdActivities) {
    LotteryListDialogFragment listDialog = new LotteryListDialogFragment();
    listDialog.setActivities(hdActivities);
    listDialog.show(activity.getSupportFragmentManager(), LotteryListDialogFragment.Companion.getTAG());
  }

  /**
   * Maps the work kind to a type code: form to "lf", lp to "lc", anything else to "h5". A null id
   * becomes "", and a null scene returns null. Example: a form scene with id "12" gives ("12",
   * "lf", shareTitle, cover, 0).
   */
  private CooperationWork buildCooperationWork() {
    if (scene != null) {
      String id = scene.getId();
      id = id == null ? "" : id;
      String type;
      if (scene.isFormScene()) {
        type = "lf";
      } else if (scene.isLpScene()) {
        type = "lc";
      } else {
        type = "h5";
      }
      return new CooperationWork(id, type, scene.getShareTitle(), scene.getCover(), 0);
    }
    return null;
  }

  /**
   * Works whose prop map carries card info open the card creation route with type 1. Other PC-made
   * H5 works get the warning dialog first, and the rest open the H5 editor directly.
   */
  private void openEditorByType() {
    if (scene != null) {
      final boolean isCardWork =
        scene.getPropMap() != null && scene.getPropMap().getCardInfo() != null;
      if (isCardWork) {
        RouterUtils.buildPostcard("/stable/create/card")
          .withInt("type", 1)
          .withSerializable("scene", scene)
          .navigation();
      } else {
        final boolean isPcH5Scene = scene.isPcH5Work();
        if (isPcH5Scene) {
          showPcH5Dialog();
        } else {
          openH5Editor();
        }
      }
    }
  }

  private void openH5Editor() {
    RouterUtils.buildPostcard("/h5s/h5/editor")
      .withString("sceneId", scene.getId())
      .navigation();
  }

  /**
   * Builds a confirmation dialog that can't be cancelled by back or outside taps. Only the message
   * and right button text are set. action holds a view id, and the confirm handler compares it
   * with the publish and copy ids to decide what runs.
   */
  private void showConfirmDialog(
    final int action,
    final int statusCode,
    final int productform,
    final String confirmText,
    final String message) {
    EqxiuCommonDialog dialog = new EqxiuCommonDialog();
    dialog.setCancelable3(false);
    dialog.setViewBinder(
      new EqxiuCommonDialog.DialogViewBinder() {
            @Override
            public void bindDialogViews(
              TextView titleView,
              TextView messageView,
              Button leftBtn,
              Button centerBtn,
              Button rightBtn) {
              messageView.setText(message);
              rightBtn.setText(confirmText);
            }
          });
    dialog.setButtonListener(
      new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onBetweenClicked() {
            }

            @Override
            public void onCancelClicked() {
            }

            @Override
            public void onConfirmClicked() {
              int id = action;
              if (id == ViewIds.scene_mgr_publish) {
                publishScene();
              } else if (id == ViewIds.scene_mgr_copy) {
                copyScene();
              }
            }
          });
    dialog.show(getFragmentManager(), "CommonDialog");
  }

  /**
   * Sends the work's lottery ids to the presenter; the answer arrives in showHdActivities, or in
   * onHdActivitiesEmpty when nothing loads.
   */
  private void loadLotteryData() {
    if (scene == null) return;
    final String ids = scene.getLotteryIds();
    presenter(this).loadHdActivities(ids);
  }

  /**
   * Chooses the presenter call by work kind: lp calls updateScene, form calls saveScene, and every
   * other kind calls publishScene, each with the string id.
   */
  private void loadSceneData() {
    if (scene != null) {
      if (scene.isLpScene()) {
        presenter().updateScene(scene.getId());
      } else if (scene.isFormScene()) {
        presenter().saveScene(scene.getId());
      } else {
        presenter().publishScene(scene.getId());
      }
    }
  }

  private void openFormEditor() {
    RouterUtils.buildPostcard("/h5s/form/editor")
      .withSerializable("scene", scene)
      .navigation();
  }

  /**
   * A lock property that is null, absent or empty means the work can be edited; any non-empty lock
   * value shows the promotion block dialog instead.
   */
  private void checkLockAndEdit() {
    boolean isEmpty =
      scene.getSceneProperty() == null
        || scene.getSceneProperty().isLock() == null
        || scene.getSceneProperty().isLock().isEmpty();
    if (isEmpty) {
      openEditorByType();
    } else {
      showAuditDialog("推广中的作品暂时不可以编辑");
    }
  }

  /**
   * Returns true when the red-packet switch is on or a lottery holds a red packet. The tip has
   * already been shown and the sheet dismissed by then, so callers only need to return.
   */
  private boolean checkRedPacketBlock() {
    if (scene != null && (scene.isRedpackSwitch() || scene.hasLotteryWithRedPacket())) {
      showRedPacketTip();
      return true;
    }
    return false;
  }

  /**
   * Shows loading before the presenter call, and the matching copy callback later hides it. The id
   * must parse as a long: a non-numeric id throws NumberFormatException before any request is
   * sent. lp works copy by numeric id, form works go through enableScene, and other works copy by
   * string code.
   */
  private void copyScene() {
    showLoading("正在复制作品...");
    final long id = Long.valueOf(scene.getId());
    final boolean isFormScene = scene.isFormScene();
    final boolean isLpWork = !isFormScene && scene.isLpScene();
    if (scene.isLpScene()) {
      presenter().copySceneById(id, false);
    } else if (isFormWork()) {
      presenter().enableScene(id, false);
    } else if (isNotFormScene()) {
      presenter().copySceneByCode(scene.getId(), false);
    } else {
      dismissLoading();
    }
  }

  /**
   * Both auditing statuses block editing with an audit dialog; otherwise the editor opens. The
   * sheet is dismissed in both cases once the step has started.
   */
  private void onEditClick() {
    int status = scene.getWorkStatus();
    boolean isReview =
      status == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.getValue()
        || status == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.getValue();

    if (isReview) {
      AuditDialogBuilder builder = new AuditDialogBuilder();
      builder.setMessage("当前作品正在审核中，暂不支持编辑。审核时间预计30分钟，如需编辑请联系客服：010-00000000");
      builder.setTitle("审核中");
      builder.build().showDialog(getFragmentManager());
    } else {
      openEditor();
    }
    dismiss();
  }

  /**
   * Left button declines, right button goes to the works list through the events posted in
   * showCopySuccessDialog.
   */
  private static void fillCopySuccessDialog(
      TextView titleView, TextView messageView, Button leftBtn, Button centerBtn, Button rightBtn) {
    messageView.setText("作品复制成功，可至【作品-全部】查看或编辑作品");
    leftBtn.setText("暂不前往");
    rightBtn.setText("立即前往");
  }

  /**
   * Unlike most actions, this one leaves the sheet open after navigating.
   */
  private void openSignUpAudit() {
    if (scene != null) {
      final Postcard navigation = RouterUtils.buildPostcard("/work/sign/audit");
      navigation.withString("sceneId", scene.getId());
      navigation.navigation();
    }
  }

  /**
   * Shows a one-message audit dialog; the cancel override only defers to the adapter's default.
   */
  private void showAuditDialog(String message) {
    AuditDialogBuilder auditBuilder = new AuditDialogBuilder();
    auditBuilder.setMessage(message);
    auditBuilder.setListener(
        new AuditListenerAdapter() {
          @Override
          public void cancel() {
            super.cancel();
          }
        });
    auditBuilder.build().showDialog(getFragmentManager());
  }

  /**
   * The promoted check runs before the audit-status check, so a promoted work that is also under
   * audit gets the promotion message. The settings fragment gets the scene as JSON and this
   * fragment as its SaveCallback, so the result reaches onSaved. The sheet is dismissed on every
   * path.
   */
  private void openSettings() {
    if (scene != null) {
      if (scene.isPopularized()) {
        showAuditDialog("推广中的作品暂时不可以设置");
      } else {
        int status = scene.getWorkStatus();
        boolean isReview =
          status == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.getValue()
            || status == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.getValue();
        if (isReview) {
          AuditDialogBuilder auditDialogBuilder = new AuditDialogBuilder();
          auditDialogBuilder.setMessage("您的作品正在审核中，暂不支持设置");
          auditDialogBuilder.build().showDialog(getFragmentManager());
        } else {
          // Shown only while an activity is attached; the dismiss below still runs.
          BaseDialogFragment fragment = SceneSettingFragment.newInstance(JsonUtils.toJson(scene), this);
          if (getActivity() != null) {
            fragment.show(getFragmentManager(), "SettingSceneFragment3");
          }
        }
      }
    }
    dismiss();
  }

  private void publishScene() {
    if (scene == null) return;
    showLoading();
    PublishUtils.INSTANCE.requestCopyrightCheck(scene.getId(), scene.getExamineProductType(),
        (success) -> {
          if (success) {
            dismissLoading();
            PublishUtils.INSTANCE.showOfflineMaterialWarning(getChildFragmentManager(), () -> {
              openEditor();
              return null;
            });
          } else {
            loadSceneData();
          }
          return null;
        });
  }

  /**
   * The router returns a fragment instance that is cast to DialogFragment. Its arguments carry the
   * CooperationWork, which is null when there is no scene. It is shown on the activity's manager
   * because the sheet closes right after.
   */
  private void openCooperation() {
    DialogFragment dialogFragment =
        (DialogFragment)
            RouterUtils.buildPostcard("/work/cooperation/management").navigation();
    Bundle bundle = new Bundle();
    bundle.putSerializable("cooperation_work", buildCooperationWork());
    dialogFragment.setArguments(bundle);
    dialogFragment.show(getActivity().getSupportFragmentManager(), "");
  }

  /**
   * Shows loading, then chooses the delete call by kind: lp uses removeSceneById, form uses
   * deleteSceneById (both with a numeric id), and others use deleteScene with the string id.
   */
  private void deleteScene() {
    showLoading("正在删除作品...");
    boolean isLpScene = this.scene.isLpScene();
    if (isLpScene) {
      presenter().removeSceneById(Long.valueOf(scene.getId()));
    } else if (isFormWork()) {
      presenter().deleteSceneById(Long.valueOf(scene.getId()));
    } else if (isNotFormScene()) {
      presenter().deleteScene(scene.getId());
    } else {
      dismissLoading();
    }
  }

  /**
   * Rows not touched here keep their layout defaults. Form works show the load-page, red-paper,
   * submit and sign-up rows and hide visit-limit and favour; lp works show load-page and hide
   * visit-limit. PC-made works get a dimmed edit row that can still be tapped, because openEditor
   * handles them.
   */
  private void updateVisibility() {
    if (scene != null) {
      unpublished = scene.getWorkStatus() == WorkStatus.WORK_STATUS_NO_PUBLISH.getValue();
      publishView.setVisibility(unpublished ? View.VISIBLE : View.GONE);
    }

    if (scene != null) {
      if (scene.isFormScene()) {
        customLoadPageView.setVisibility(View.VISIBLE);
        torviLinView.setVisibility(View.VISIBLE);
        visitLimitView.setVisibility(View.GONE);
        favourCommentView.setVisibility(View.GONE);
        if (scene.isPcFormWork()) {
          editView.setAlpha(0.4f);
        }
        submitSettingView.setVisibility(View.VISIBLE);
        signUpAuditView.setVisibility(View.VISIBLE);
      } else if (scene.isLpScene()) {
        customLoadPageView.setVisibility(View.VISIBLE);
        visitLimitView.setVisibility(View.GONE);
        if (scene.isPcLpWork()) {
          editView.setAlpha(0.4f);
        }
      }
    }
  }

  /**
   * Hides the title and the center button, centers the warning text at 16sp, and labels left as
   * decline and right as continue editing.
   */
  private static void fillPcWorkTip(
      TextView titleView, TextView messageView, Button leftBtn, Button centerBtn, Button rightBtn) {
    titleView.setVisibility(View.GONE);
    messageView.setTextSize(16);
    messageView.setTextColor(ViewUtils.getColor(ColorRes.c_111111));
    messageView.setGravity(Gravity.CENTER);
    messageView.setText("此作品为电脑端作品，如果要在APP进行修改，文本样式可能会发生较大变化，建议你到电脑端编辑");
    centerBtn.setVisibility(View.GONE);
    leftBtn.setText("暂不修改");
    rightBtn.setText("坚持编辑");
  }

  /**
   * Promoted works can't be deleted. Otherwise a confirm dialog runs deleteSceneAction on its
   * positive button.
   */
  protected void confirmDelete() {
    if (scene.isPopularized()) {
      showAuditDialog("推广中的作品暂时不可以删除");
    } else {
      EqxiuCommonDialog.CommonDialogs.createDialog(getChildFragmentManager(), "确定删除此作品？", "删除作品后，已收集到的数据也将被删除。", "确定", "我再想想",
          () -> deleteSceneAction());
    }
  }

  /**
   * Closes the sheet and loading first, then shows the tip on the activity's manager so it does
   * not depend on this fragment staying attached. Only the left acknowledge button stays visible,
   * and every button callback is a no-op.
   */
  private void showRedPacketTip() {
    dismissWithLoading();
    EqxiuCommonDialog dialog = new EqxiuCommonDialog();
    dialog.setViewBinder(
        new EqxiuCommonDialog.DialogViewBinder() {
          @Override
          public void bindDialogViews(TextView titleView, TextView messageView, Button leftBtn,
              Button centerBtn, Button rightBtn) {
            titleView.setVisibility(View.GONE);
            messageView.setText("当前作品中包含【微信红包】，暂不支持转移、迁移和删除功能");
            leftBtn.setText("知道了");
            leftBtn.setTextColor(ViewUtils.getColor(ColorRes.main_color));
            centerBtn.setVisibility(View.GONE);
            rightBtn.setVisibility(View.GONE);
          }
        });
    dialog.setButtonListener(
        new EqxiuCommonDialog.OnDialogButtonListener() {
          @Override
          public void onBetweenClicked() {}

          @Override
          public void onCancelClicked() {}

          @Override
          public void onConfirmClicked() {}
        });

    dialog.show(activity.getSupportFragmentManager(), "scenemanager");
  }

  /**
   * Confirm posts TabSwitchEvent(3) and then PageSelectEvent(0) so a listener can switch the tab
   * before selecting the page. The other buttons do nothing.
   */
  private void showCopySuccessDialog() {
    EqxiuCommonDialog dialog = new EqxiuCommonDialog();
    dialog.setViewBinder(
        (titleView, messageView, leftBtn, centerBtn, rightBtn) -> {
          fillCopySuccessDialog(titleView, messageView, leftBtn, centerBtn, rightBtn);
        });
    dialog.setButtonListener(
        new EqxiuCommonDialog.OnDialogButtonListener() {
          @Override
          public void onConfirmClicked() {
            EventBus.getDefault().post(new TabSwitchEvent(3));
            EventBus.getDefault().post(new PageSelectEvent(0));
          }

          @Override
          public void onCancelClicked() {}

          @Override
          public void onBetweenClicked() {}
        });
    dialog.show(activity.getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
  }

  /**
   * Shows the no-permission text formatted with the publish action name, then closes loading and
   * the sheet.
   */
  @Override
  public void onLoginRequired() {
    ViewUtils.showToast(ViewUtils.formatResString(StringIds.no_power_tip, "作品发布"));
    dismissWithLoading();
  }

  @Override
  public void onHdActivitiesEmpty() {
    ViewUtils.showToastRes(StringIds.load_fail);
  }

  /**
   * SaveCallback from the settings fragment. A refresh event is posted only when showSuccessDialog
   * is true.
   */
  @Override
  public void onSaved(
      boolean showSuccessDialog, Scene scene, VideoWork videoWork, QuadeVik quadeVik) {
    if (showSuccessDialog) {
      postSceneRefresh();
    }
  }

  /**
   * Marks the local scene as published (publish time as current millis in a string, status 1, app
   * status -1) and posts it, so listeners can update that item without reloading.
   */
  @Override
  public void onSaveSucceeded() {
    ViewUtils.showToastRes(StringIds.publish_success);
    scene.setPublishTime(String.valueOf(System.currentTimeMillis()));
    scene.setStatus(1);
    scene.setAppStatus(-1);
    postSceneUpdated(scene);
    dismissWithLoading();
  }

  /**
   * Same local update as onSaveSucceeded, reached through the publish request.
   */
  @Override
  public void onPublishSucceeded() {
    ViewUtils.showToastRes(StringIds.publish_success);
    scene.setPublishTime(String.valueOf(System.currentTimeMillis()));
    scene.setStatus(1);
    scene.setAppStatus(-1);
    postSceneUpdated(scene);
    dismissWithLoading();
  }

  @Override
  public void onPublishFailed(String message) {
    showError(message);
    dismissWithLoading();
  }

  /**
   * Posts a refresh, closes the sheet, and then shows the success dialog on the activity's
   * manager, which stays up after the sheet is gone; otherwise it shows a toast.
   */
  @Override
  public void onCopySucceeded(boolean showSuccessDialog) {
    postSceneRefresh();
    dismissWithLoading();
    if (showSuccessDialog) {
      showCopySuccessDialog();
    } else {
      ViewUtils.showToastRes(StringIds.copy_scene_success);
    }
  }

  /**
   * Code 120204 shows the VIP-expired dialog with is_from_ld_editor set to true; any other code
   * shows the server message as a toast.
   */
  @Override
  public void onH5CopyFailed(int code, String message) {
    if (code == 120204) {
      VipExpiredDialogFragment dialog = new VipExpiredDialogFragment();
      Bundle bundle = new Bundle();
      bundle.putBoolean("is_from_ld_editor", true);
      dialog.setArguments(bundle);
      dialog.show(activity.getSupportFragmentManager(), "");
    } else {
      ViewUtils.showToast(message);
    }
    dismissWithLoading();
  }

  /**
   * Same handling as onH5CopyFailed, but the VIP dialog gets no arguments.
   */
  @Override
  public void onSceneCopyFailed(int code, String message) {
    if (code == 120204) {
      VipExpiredDialogFragment dialog = new VipExpiredDialogFragment();
      dialog.show(activity.getSupportFragmentManager(), "");
    } else {
      ViewUtils.showToast(message);
    }
    dismissWithLoading();
  }

  /**
   * Reports the copy-failure text and closes the sheet.
   */
  @Override
  public void onSceneStatusUpdated() {
    ViewUtils.showToastRes(StringIds.copy_scene_fail);
    dismissWithLoading();
  }

  @Override
  public void onDeleteSucceeded() {
    ViewUtils.showToastRes(StringIds.delete_success);
    postSceneRefresh();
    dismissWithLoading();
  }

  @Override
  public void onDeleteFailed() {
    ViewUtils.showToastRes(StringIds.delete_failure);
    dismissWithLoading();
  }

  /**
   * Success path for a delete, shown with a literal toast; it posts a refresh like
   * onDeleteSucceeded.
   */
  @Override
  public void onOperationSucceeded() {
    ViewUtils.showToast("删除成功");
    postSceneRefresh();
    dismissWithLoading();
  }

  @Override
  public void onOperationFailed() {
    ViewUtils.showToastRes(StringIds.delete_failure);
    dismissWithLoading();
  }

  /**
   * Passes the server message to the illegal-words dialog on the activity's manager.
   */
  @Override
  public void onLimitReached(String message) {
    IllegalWordsUtils.showIllegalWordsDialog(getActivity().getSupportFragmentManager(), message);
    dismissWithLoading();
  }

  /**
   * Shows the permission-denied dialog with code "1203" only while an activity is attached; the
   * sheet closes either way.
   */
  @Override
  public void onCopyForbidden() {
    if (activity != null) {
      PermissionDialogHelper.showPermissionDeniedDialog("1203", activity.getSupportFragmentManager());
    }
    dismissWithLoading();
  }

  /**
   * Same as onCopyForbidden with code "1204".
   */
  @Override
  public void onDeleteForbidden() {
    if (activity != null) {
      PermissionDialogHelper.showPermissionDeniedDialog("1204", activity.getSupportFragmentManager());
    }
    dismissWithLoading();
  }

  @Override
  public void onQueryFailed(String message) {
    showError(message);
    dismissWithLoading();
  }

  /**
   * Public, so a direct call skips the fast-click and network checks done in onClick. Does nothing
   * without a scene. Most branches dismiss the sheet after acting; the exceptions are noted on
   * their branches.
   */
  public void handleMenuClick(View view) {
    if (scene == null) return;

    int id = view.getId();
    if (id == ViewIds.scene_mgr_edit) {
      onEditClick();
    } else if (id == ViewIds.scene_mgr_setting) {
      openSettings();
    } else if (id == ViewIds.scene_favour_comment) {
      // lp works use the generic comment-settings route; other kinds use the H5 favour/comment
      // route.
      if (scene.isLpScene()) {
        RouterUtils.buildPostcard("/work/comment/setting")
          .withString("sceneId", scene.getId())
          .navigation();
      } else {
        Postcard postcard = RouterUtils.buildPostcard("/h5s/h5/favour/comment");
        postcard.withString("sceneId", scene.getId());
        postcard.navigation();
      }
      dismiss();
    } else if (id == ViewIds.scene_mgr_pv) {
      // The isAdded check guards only the navigation; the sheet is dismissed either way.
      if (isAdded()) {
        RouterUtils.buildPostcard("/work/visit/data")
            .withSerializable("scene", scene)
            .navigation();
      }
      dismiss();
    } else if (id == ViewIds.scene_mgr_data) {
      if (isAdded()) {
        Bundle bundle = new Bundle();
        bundle.putString("sceneId", scene.getId());
        bundle.putString("cover", scene.getCover());
        bundle.putBoolean("hasGoods", scene.isHasGoods());
        bundle.putString("title", scene.getName());
        // A null works type is sent as 0.
        bundle.putInt("work_type", scene.getWorksType() != null ? scene.getWorksType() : 0);
        RouterUtils.buildPostcard("/work/data/collect")
            .withBundle("scene_base_info", bundle)
            .navigation();
      }
      dismiss();
    } else if (id == ViewIds.scene_visit_limit) {
      // Opens by explicit Intent rather than the router, passing id, access code and status as
      // extras.
      Intent intent = new Intent(activity, WorkVisitLimitActivity.class);
      intent.putExtra("sceneId", scene.getId());
      intent.putExtra("sceneAccessCode", scene.getAccessCode());
      intent.putExtra("sceneStatus", scene.getStatus());
      activity.startActivity(intent);
      dismiss();
    } else if (id == ViewIds.scene_donation_other) {
      // Works with red packets can't be transferred; the tip has already closed the sheet.
      if (checkRedPacketBlock()) {
        return;
      }
      WorkTransferDialogFragment dialogFragment = new WorkTransferDialogFragment();
      Bundle args = new Bundle();
      // Maps kind to sceneType form, lp or scene. If none matches, the dialog still opens with
      // empty arguments.
      if (scene != null) {
        if (scene.isFormScene()) {
          args.putString("sceneId", scene.getId());
          args.putString("sceneType", "form");
        } else if (scene.isLpScene()) {
          args.putString("sceneId", scene.getId());
          args.putString("sceneType", "lp");
        } else if (scene.isH5Scene()) {
          args.putString("sceneId", scene.getId());
          args.putString("sceneType", "scene");
        }
      }
      dialogFragment.setArguments(args);
      dialogFragment.show(
        getActivity().getSupportFragmentManager(), "workTransfer");
      dismiss();
    } else if (id == ViewIds.scene_mgr_publish) {
      // When the phone binding check reports true, the sheet closes and publishing does not start.
      boolean modePhone = PhoneUtils.needBindPhone(getActivity());
      if (modePhone) {
        dismiss();
        return;
      }

      int okBtnViewId = ViewIds.scene_mgr_publish;
      // Message is built as prefix + action text + quoted title + "?". Example: title “Spring”
      // gives prefix, publish text, “Spring”, "?".
      showConfirmDialog(
          okBtnViewId,
          View.GONE,
          0,
          ViewUtils.getResString(StringIds.confirm),
          ViewUtils.getResString(StringIds.customer_ensure_start)
              + ViewUtils.getResString(StringIds.publish_scene)
              + sceneTitle
              + "?");
    } else if (id == ViewIds.scene_mgr_copy) {
      if (isAdded()) {
        // Lottery works can't be copied; the message is shown and the sheet stays open.
        if (scene != null && scene.hasLottery()) {
          EqxiuCommonDialog.CommonDialogs.showMessage(getChildFragmentManager(), "当前作品中包含抽奖活动，暂不支持复制");
          return;
        }
        int okBtnViewId = ViewIds.scene_mgr_copy;
        showConfirmDialog(
            okBtnViewId,
            View.GONE,
            0,
            ViewUtils.getResString(StringIds.confirm),
            ViewUtils.getResString(StringIds.customer_ensure_start)
                + ViewUtils.getResString(StringIds.pages_copy)
                + sceneTitle
                + "?");
      }
    } else if (id == ViewIds.scene_mgr_delete) {
      // Red-packet works can't be deleted; deletion goes on only after confirmDelete's dialog.
      boolean hasRedPacket = checkRedPacketBlock();
      if (hasRedPacket) return;
      confirmDelete();
    } else if (id == ViewIds.ll_to_the_ads_flow) {
      Postcard postcard = RouterUtils.buildPostcard("/work/remove/new/ad");
      postcard.withString("settingjson", JsonUtils.toJson(scene));
      postcard.navigation();

      // Navigation runs for any kind, but the click is reported only for H5 works, with the code
      // chosen by statisticsFlag.
      if (isH5Work()) {
        if (statisticsFlag) {
          StatisticsTracker.setAdCodeAndReportClick("888", "去广告");
        } else {
          StatisticsTracker.setAdCodeAndReportClick("340", "去广告");
        }
      }
      dismiss();
    } else if (id == ViewIds.scene_mgr_review) {
      // Auditing, rejected, closed, unpublished and manually passed statuses each show a toast and
      // close the sheet. Any other status opens the audit page.
      int status = scene.getWorkStatus();
      if (status == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.getValue()
          || status == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.getValue()) {
        ViewUtils.showToast("作品审核中，请等待审核结果");
        dismiss();
        return;
      } else if (status == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.getValue()
          || status == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.getValue()) {
        ViewUtils.showToast("审核失败，请修改内容后再审核");
        dismiss();
        return;
      } else if (status == WorkStatus.WORK_STATUS_CLOSED.getValue()) {
        ViewUtils.showToast("审核内部关闭，暂不能再次审核");
        dismiss();
        return;
      } else if (status == WorkStatus.WORK_STATUS_NO_PUBLISH.getValue()) {
        ViewUtils.showToast("作品未发布，请先发布，再审核");
        dismiss();
        return;
      } else if (status == WorkStatus.AUDIT_STATUS_PASS_BY_MAN.getValue()) {
        ViewUtils.showToast("作品已审核成功，暂不能再次审核");
        dismiss();
        return;
      } else {
        if (isAdded()) {
          // Product type sent to the audit page: 2 for lp, 9 for form, 1 for everything else.
          int checkStatusType = 1;
          if (scene.isLpScene()) {
            checkStatusType = 2;
          } else if (scene.isFormScene()) {
            checkStatusType = 9;
          }
          Postcard navigation = RouterUtils.buildPostcard("/work/audit");
          navigation.withString("sceneId", scene.getId());
          navigation.withString("cover", scene.getCover());
          navigation.withInt("check_status_product_type", checkStatusType);
          navigation.navigation();
        }
        dismiss();
      }
    } else if (id == ViewIds.custom_load_page) {
      Postcard postcard = RouterUtils.buildPostcard("/work/custom/load/page");
      postcard.withString("settingjson", JsonUtils.toJson(scene));
      postcard.navigation();
      dismiss();
      StatisticsTracker.setAdCodeAndReportClick("342", "品牌加载页");
    } else if (id == ViewIds.rl_form_red_paper) {
      // When the red-packet switch is on the detail page opens; otherwise the setting page opens.
      if (scene.isRedpackSwitch()) {
        RouterUtils.buildPostcard("/work/form/red/paper/detail")
          .withString("scene", JsonUtils.toJson(scene))
          .navigation();
      } else {
        RouterUtils.buildPostcard("/work/form/red/paper/setting")
          .withString("scene", JsonUtils.toJson(scene))
          .navigation();
      }
      dismiss();
    } else if (id == ViewIds.ll_submit_setting) {
      RouterUtils.buildPostcard("/h5s/form/submit/setting")
          .withSerializable("scene", scene)
          .navigation();
      dismiss();
    } else if (id == ViewIds.ll_sign_up_audit) {
      // The sheet stays open after this navigation.
      openSignUpAudit();
    } else if (id == ViewIds.ll_cooperation) {
      openCooperation();
      // Closes with state loss allowed, because the cooperation dialog was just committed on the
      // activity's manager.
      dismissAllowingStateLoss();
    } else if (id == ViewIds.ll_transfer_to_folder) {
      // Transfer to folder has no action here.
    } else if (id == ViewIds.ll_lottery_data) {
      // The sheet is dismissed later in showHdActivities; on an empty result only a toast appears
      // and the sheet stays open.
      loadLotteryData();
    }
  }

  /**
   * Must run before the sheet is shown, and scene must not be null since its kind is read here.
   * Form works are titled by getTitle and others by getName, wrapped in curly quotes: name
   * "Spring" becomes “Spring”.
   */
  public void setScene(Scene scene, boolean statisticsFlag) {
    this.scene = scene;
    this.statisticsFlag = statisticsFlag;

    if (scene.isFormScene()) {
      sceneTitle = "“" + this.scene.getTitle() + "”";
    } else {
      sceneTitle = "“" + this.scene.getName() + "”";
    }
  }

  /**
   * Runs updateVisibility first, then sets the donation row, title and review alpha. The donation
   * row shows only for a normal user whose team flag is set. A missing share title leaves just the
   * prefix. The review row is dimmed for the same statuses that handleMenuClick blocks.
   */
  @Override
  protected void initData() {
    updateVisibility();
    final boolean enterprise = AccountManager.getInstance().isNormalUser();
    if (enterprise && AppStateStore.instance.getTeamFlag()) {
      donationView.setVisibility(View.VISIBLE);
    } else {
      donationView.setVisibility(View.GONE);
    }

    if (scene != null) {
      int status = scene.getWorkStatus();
      String title = scene.getShareTitle();
      if (TextUtils.isEmpty(title)) {
        titleView.setText("管理：");
      } else {
        titleView.setText("管理：" + title);
      }
      if (status == WorkStatus.WORK_STATUS_NO_PUBLISH.getValue()
          || status == WorkStatus.WORK_STATUS_CLOSED.getValue()
          || status == WorkStatus.AUDIT_STATUS_PASS_BY_MAN.getValue()
          || status == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.getValue()
          || status == WorkStatus.AUDIT_STATUS_REJECT_BY_MAN.getValue()
          || status == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.getValue()
          || status == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.getValue()) {
        reviewView.setAlpha(0.4f);
      } else {
        reviewView.setAlpha(1f);
      }

      // The lottery-data row shows only for H5 works that have a lottery.
      lotteryDataView.setVisibility(scene.isH5Scene() && scene.hasLottery() ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Adapter returning Kotlin Unit (as null) so the delete dialog's callback can call deleteScene.
   */
  private Unit deleteSceneAction() {
    deleteScene();
    return null;
  }

  @Override
  protected H5ScenePresenter createPresenter() {
    return new H5ScenePresenter();
  }

  @Override
  protected int getRootView() {
    return LayoutRes.dialog_h5s_work_manager;
  }

  /**
   * Drops rapid repeat taps first. Without network a dialog explains why, and the action is not
   * attempted.
   */
  @Override
  public void onClick(View view) {
    if (ViewUtils.isFastClick()) {
      return;
    }

    if (!NetworkUtils.isNetworkAvailable()) {
      showAuditDialog(getString(StringIds.promot_terrible_network));
      return;
    }
    handleMenuClick(view);
  }

  @Override
  protected void preLoad() {
    super.preLoad();
  }

  /**
   * Allows closing by back or outside tap, applies the sheet animation, and makes the window
   * background and status bar transparent so only the sheet's own content is drawn.
   */
  @Override
  public void onStart() {
    super.onStart();
    getDialog().setCanceledOnTouchOutside(true);
    getDialog().setCancelable(true);
    Window window = getDialog().getWindow();
    window.setWindowAnimations(StyleIds.animate_dialog);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setStatusBarColor(Color.TRANSPARENT);
  }

  /**
   * Defers the peek-height adjustment to the show listener, because the bottom-sheet container is
   * looked up then.
   */
  @Override
  protected void initBottomSheet() {
    getDialog().setOnShowListener(dialog -> adjustBottomSheet(dialog));
  }

  @Override
  protected void bindViews(View view) {
    super.bindViews(view);
    titleView = (TextView) view.findViewById(ViewIds.scene_manage_title);
    editView = view.findViewById(ViewIds.scene_mgr_edit);
    settingView = view.findViewById(ViewIds.scene_mgr_setting);
    favourCommentView = view.findViewById(ViewIds.scene_favour_comment);
    pvView = view.findViewById(ViewIds.scene_mgr_pv);
    dataView = view.findViewById(ViewIds.scene_mgr_data);
    visitLimitView = view.findViewById(ViewIds.scene_visit_limit);
    donationView = view.findViewById(ViewIds.scene_donation_other);
    publishView = view.findViewById(ViewIds.scene_mgr_publish);
    copyView = view.findViewById(ViewIds.scene_mgr_copy);
    deleteView = view.findViewById(ViewIds.scene_mgr_delete);
    adsFlowView = view.findViewById(ViewIds.ll_to_the_ads_flow);
    reviewView = view.findViewById(ViewIds.scene_mgr_review);
    customLoadPageView = view.findViewById(ViewIds.custom_load_page);
    torviLinView = view.findViewById(ViewIds.rl_form_red_paper);
    submitSettingView = view.findViewById(ViewIds.ll_submit_setting);
    signUpAuditView = view.findViewById(ViewIds.ll_sign_up_audit);
    cooperationView = view.findViewById(ViewIds.ll_cooperation);
    lotteryDataView = view.findViewById(ViewIds.ll_lottery_data);
    transferToFolderView = view.findViewById(ViewIds.ll_transfer_to_folder);
  }

  @Override
  protected void setListener() {
    editView.setOnClickListener(this);
    settingView.setOnClickListener(this);
    favourCommentView.setOnClickListener(this);
    pvView.setOnClickListener(this);
    dataView.setOnClickListener(this);
    publishView.setOnClickListener(this);
    copyView.setOnClickListener(this);
    deleteView.setOnClickListener(this);
    reviewView.setOnClickListener(this);
    customLoadPageView.setOnClickListener(this);
    torviLinView.setOnClickListener(this);
    adsFlowView.setOnClickListener(this);
    visitLimitView.setOnClickListener(this);
    donationView.setOnClickListener(this);
    submitSettingView.setOnClickListener(this);
    signUpAuditView.setOnClickListener(this);
    cooperationView.setOnClickListener(this);
    lotteryDataView.setOnClickListener(this);
    transferToFolderView.setOnClickListener(this);
  }

  private void openHdData(HdActivity hdActivity) {
    RouterUtils
        .buildPostcard("/work/hd/data")
        .withSerializable("scene", hdActivity)
        .navigation();
  }

  /**
   * Exactly one activity opens its data page directly; any other count, zero included, goes to the
   * list dialog. The sheet closes afterwards.
   */
  @Override
  public void showHdActivities(ArrayList<HdActivity> hdActivities) {
    if (hdActivities.size() == 1) {
      openHdData(hdActivities.get(0));
    } else {
      showLotteryList(hdActivities);
    }
    dismiss();
  }

  /**
   * Carries the changed scene so listeners can update that one item.
   */
  private void postSceneUpdated(Scene scene) {
    EventBus.getDefault().post(new SceneUpdateEvent(scene));
  }

  /**
   * Carries no scene and signals a general refresh after copy, delete or settings save.
   */
  private void postSceneRefresh() {
    EventBus.getDefault().post(new SceneUpdateEvent());
  }

  /**
   * Shared by the presenter callbacks to hide loading and close the sheet together.
   */
  public void dismissWithLoading() {
    dismissLoading();
    dismiss();
  }

  /**
   * Null-safe kind checks used by copyScene, deleteScene and the ads-flow branch.
   */
  public boolean isNotFormScene() {
    return scene != null && !scene.isFormScene();
  }

  public boolean isH5Work() {
    Scene scene = this.scene;
    return scene != null && scene.isH5Scene();
  }

  public boolean isFormWork() {
    Scene scene = this.scene;
    return scene != null && scene.isFormScene();
  }
}
