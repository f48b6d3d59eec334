package cn.talbenia.eqxiu.module.editor.h5s.h5.editor;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester;
import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean;
import cn.talbenia.eqxiu.lib.editor.common.copyright.MaterialUnshelvedDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.link.H5LinkEditActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.link.H5PhoneEditActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.bullet.H5BulletMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.vote.H5EditVoteDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.RestoreExpiredContentDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.wechat.WeChatIconTypeMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.H5CoverWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.group.GroupWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.vote.ImageVoteWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.vote.TextVoteWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.TorviLinWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WeChatIconWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.map.geolocation.TencentLocationListener;

import editorhelper.PageHistory;
import app.redpacket.RedPackageStatusChecker;
import history.HistoryTracker;
import app.editor.listener.ElementActionListener;
import presenter.EditorPresenter;
import editor.widget.SceneView;
import editor.widget.WidgetHost;
import app.res4.AnimRes;
import app.res4.StringIds;
import app.router.RouterUtils;
import app.h5.TemplatePresenter;
import utils.StringUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/h5s/h5/editor")
public class H5EditorActivity extends BaseActivity<EditorPresenter> implements SceneView, ElementActionListener, WidgetHost,
        ViewPager.OnPageChangeListener, View.OnClickListener,
        LoadingProgress.LoadingDialogBackListener, TemplatePresenter.LoadListener, FloatMenu.MenuActionListener, H5BulletMenu.ShowAllCallback,
        TencentLocationListener, TemplatePresenter.PageListener, RestoreExpiredContentDialog.OnRestoreListener {

    private long sceneId;

    private MaterialUnshelvedDialogFragment materialUnshelvedDialog;

    private List<BaseFragment> fragments = new ArrayList<>();

    private BaseWidget selectedWidget;

    /**
     * Set by replaceImage on every call, whichever branch it takes.
     */
    private ElementBean selectedElement = null;

    View contentView;

    private H5CoverWidget coverWidget;


    /**
     * currentPageId and currentPageTag hold the target of an image replacement that waits on a
     * permission request.
     */
    private long currentPageId;
    private String currentPageTag;
    private Scene scene;
    private boolean editable;
    /**
     * Cleared whenever a new widget is selected.
     */
    private boolean elementLocked;

    public class HideHintRunnable implements Runnable {

        @Override
        public void run() {
            // removeCallbacksAndMessages(null) drops every pending post on the handler, not just
            // this runnable.
            if (copyReplaceTipsIcon.getVisibility() == View.VISIBLE) {
                copyReplaceTipsIcon.setVisibility(View.GONE);
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void moveDown() {
        H5PageFragment currentFragment = getCurrentPageFragment();
        if (currentFragment != null){
            if (selectedWidget != null){
                // The cover widget is raised after the touch-down handling, so it ends up on top
                // of the selected widget.
                currentFragment.onWidgetTouchDown(selectedWidget);
                coverWidget.bringToFront();
            }
        }
    }

    public void showVoteDialog() {
        if (selectedWidget != null && selectedWidget.getElement() != null) {
            H5EditVoteDialogFragment fragment = new H5EditVoteDialogFragment();
            fragment.setElement(selectedWidget.getElement());
            fragment.setSourceId(scene.getId());
            // The page id is sent as a string in the source type.
            fragment.setSourceType(String.valueOf(getCurrentPage().getId()));
            fragment.setOnSaveListener(new H5EditVoteDialogFragment.OnSaveListener() {
                @Override
                public void onResult(ElementBean elementBean) {
                    // The refresh is skipped while a popup is open.
                    refreshCurrentPage2();
                    H5PageFragment fragment = getCurrentPageFragment();
                    H5PageWidget pageWidget = null;
                    if (fragment != null) {
                        pageWidget = fragment.getPageWidget();
                    }
                    // With no page fragment or page widget, the edited vote is dropped and only a
                    // toast is shown.
                    if (fragment == null || pageWidget == null) {
                        ViewUtils.showToast("数据异常，请重新编辑");
                    } else {
                        // A "j" result updates an ImageVoteWidget in place. Any other selected
                        // widget is removed and rebuilt, since the vote type may have changed.
                        // Results of other types only get the page refresh above.
                        if ("j".equals(elementBean.getType())) {
                            if (selectedWidget instanceof ImageVoteWidget) {
                                selectedWidget.setElement(elementBean);
                                // The cover reattach and redraw run 100 ms later rather than
                                // inline.
                                ViewUtils.postDelayed(100L, new Runnable() {
                                    @Override
                                    public void run() {
                                        selectedWidget.setCoverWidget(coverWidget);
                                        selectedWidget.postInvalidate();
                                    }
                                });
                            } else {
                                fragment.removeWidget(selectedWidget);
                                pageWidget.addVoteWidget(elementBean);
                            }
                        } else if ("k".equals(elementBean.getType())) {
                            if (selectedWidget instanceof TextVoteWidget) {
                                ((TextVoteWidget) selectedWidget).reloadElement(elementBean);
                                ((TextVoteWidget) selectedWidget).adjustHeightOnLayout();
                            } else {
                                fragment.removeWidget(selectedWidget);
                                pageWidget.addVoteWidget(elementBean);
                            }
                        }
                    }
                }
            });
            fragment.show(getSupportFragmentManager(), H5EditVoteDialogFragment.Companion.getTAG());
        }
    }

    public void goToSampleSinglePage(Object... args) {
        Postcard postcard = RouterUtils.build("/sample/single/page");
        postcard.withString("entrance", "edit");
        postcard.withLong("sample_id", getSampleId());
        postcard.withLong("topicId", getTopicId());
        // a biz type of 1 is the default and is not passed on
        if (args != null && args.length > 0 && ((Long) args[0]).longValue() != 1L) {
            postcard.withLong("bizType", (Long) args[0]);
        }
        // The result comes back with request code 123.
        postcard.navigation(this, 123);
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    /**
     * A null widget is ignored and the previous selection stays. Any real selection clears
     * elementLocked.
     */
    public void setSelectedWidget(BaseWidget widget, boolean editable) {
        if (widget != null) {
            selectedWidget = widget;
            elementLocked = false;
            this.editable = editable;
            openPictureSelect2();
        }
    }

    public void showWeChatIconTypeMenu() {
        if (selectedWidget != null && selectedWidget instanceof WeChatIconWidget) {
            ElementBean element = selectedWidget.getElement();
            String type = null;
            if (element.getProperties() != null) {
                type = element.getProperties().getType();
            }
            // Falls back to the menu's default type when the element has no properties or no type.
            String currentType = type == null ? WeChatIconTypeMenu.Companion.getDefaultType() : type;
            WeChatIconTypeMenu menu = new WeChatIconTypeMenu();
            menu.setType(currentType);
            menu.setOnTypeSelectedListener(selectedType -> updateWeChatIconType(element, selectedType));
            menu.show(getSupportFragmentManager(), WeChatIconTypeMenu.Companion.getTAG());
        }
    }

    public void resetCoverWidget() {
        if (coverWidget != null) {
            coverWidget.setWidget(null);
        }
        // The lock toggles even when there is no cover widget to detach.
        toggleLock();
    }

    public void replaceImage(ElementBean element, String path, long pageId, PageBean... pages) {
        selectedElement = element;
        // When pages are given, they are inserted after the permission request. pageId and path
        // are then not stored.
        if (pages != null && pages.length > 0) {
            PermissionRequester.INSTANCE.request(this, () -> insertPages(pages));
        } else {
            // These are stored before the permission request because replacePageImage runs later,
            // from the callback, and needs the target page and path.
            currentPageId = pageId;
            currentPageTag = path;
            // -1 means the image goes to the current page
            if (pageId == -1L) {
                int index = getCurrentPageIndex();
                // An index past the last fragment silently skips the replacement.
                if (index <= fragments.size() - 1) {
                    BaseFragment fragment = fragments.get(index);
                    if (fragment instanceof H5PageFragment) {
                        ((H5PageFragment) fragment).replaceImage(path);
                    }
                }
            } else {
                // Every page id other than -1 goes through the permission request first.
                PermissionRequester.INSTANCE.request(this, () -> replacePageImage());
            }
        }
    }

    public void goToTorviLinSetting() {
        if (selectedWidget != null && selectedWidget instanceof TorviLinWidget) {
            ElementBean element = selectedWidget.getElement();
            if (element.getProperties() != null) {
                element.getProperties().getType();
            }
            // A missing activity id is sent as 0.
            int activityId = element.getProperties().getActivityId() != null
                    ? element.getProperties().getActivityId().intValue() : 0;
            Postcard postcard = RouterUtils.build("/work/h5/red/paper/set");
            postcard.withInt("getActivityId", activityId);
            postcard.withString("sceneId", "" + getSceneId());
            postcard.withSerializable("style_setting", element.getProperties().getStyleSetting());
            // Red-paper settings return with request code 1011. The transition is switched off in
            // both directions.
            postcard.navigation(this, 1011);
            overridePendingTransition(0, 0);
        }
    }

    public void editLink() {
        if (selectedWidget != null && selectedWidget.getElement() != null) {
            PageBean page = getCurrentPage();
            int linkType = 5;
            String linkContent = null;
            String targetContent = null;
            int targetState = 5;
            if (page != null && getCurrentPage().getProperties() != null && getCurrentPage().getProperties().getTriggerGroup() != null) {
                for (TriggerGroupBean trigger : getCurrentPage().getProperties().getTriggerGroup()) {
                    // The loop does not stop at a match, so if several triggers share the widget
                    // id, the last one wins. With no match, the link editor opens with type 5 and
                    // null content.
                    if (trigger.getSourceId() == selectedWidget.getElement().getId()) {
                        targetContent = trigger.getTargetContent();
                        targetState = trigger.getTargetState();
                    }
                }
            }
            // state 7 is a phone call, edited in editPhone
            if (targetState != 7) {
                linkContent = targetContent;
                linkType = targetState;
            }
            Intent intent = new Intent(this, H5LinkEditActivity.class);
            intent.putExtra("link_content", linkContent);
            intent.putExtra("link_type", linkType);
            intent.putExtra("hide_link_title", true);
            intent.putExtra("page_id_list", getPageIdList());
            // Link edits return with request code 316; phone edits use 315.
            startActivityForResult(intent, 316);
            overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
        }
    }

    public void undo() {
        int index = getCurrentPageIndex();
        // Undo is refused with a tip while any popup, secondary popup or full-screen view is
        // showing.
        if (!isPopupShowing() && !isSecondaryPopupShowing() && !isFullScreenShowing()) {
            // An out-of-range page index returns without recording history.
            if (index >= fragments.size()) {
                return;
            }
            BaseFragment fragment = fragments.get(index);
            if (fragment instanceof H5PageFragment) {
                H5PageFragment pageFragment = (H5PageFragment) fragment;
                pageFragment.restorePage(PageHistory.undo(pageFragment.getPageBean()));
            }
            // History is recorded even when the fragment at the index is not an H5PageFragment.
            HistoryTracker.record(2);
            return;
        }
        ViewUtils.showTip(StringIds.revoke_tip);
    }

    /**
     * Asks for confirmation before deleting the widget, with a message that fits its type.
     */
    @Override
    public void onDeleteWidget(BaseWidget widget, Object... args) {
        int typeIndex = 0;
        // A first argument of true skips every confirmation dialog and deletes immediately.
        if (args != null) {
            try {
                if (args.length > 0) {
                    Object skipConfirm = args[0];
                    if (skipConfirm != null && (Boolean) skipConfirm) {
                        deleteWidget(widget);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                deleteWidget(widget);
            }
        }
        // Type "1" keeps the initial index 0. Any code not listed maps to -1.
        String type = widget.getType();
        switch (type) {
            case "1":
                break;
            case "2":
                typeIndex = 1;
                break;
            case "4":
                typeIndex = 2;
                break;
            case "5":
                typeIndex = 3;
                break;
            case "6":
                typeIndex = 4;
                break;
            case "7":
                typeIndex = 5;
                break;
            case "8":
                typeIndex = 6;
                break;
            case "b":
                typeIndex = 7;
                break;
            case "c":
                typeIndex = 8;
                break;
            case "d":
                typeIndex = 9;
                break;
            case "i":
                typeIndex = 10;
                break;
            case "j":
                typeIndex = 11;
                break;
            case "k":
                typeIndex = 12;
                break;
            case "l":
                typeIndex = 13;
                break;
            case "m":
                typeIndex = 14;
                break;
            case "o":
                typeIndex = 15;
                break;
            case "r":
                typeIndex = 16;
                break;
            case "z":
                typeIndex = 17;
                break;
            case "12":
                typeIndex = 18;
                break;
            case "13":
                typeIndex = 19;
                break;
            case "25":
                typeIndex = 20;
                break;
            case "27":
                typeIndex = 21;
                break;
            case "201":
                typeIndex = 22;
                break;
            case "401":
                typeIndex = 23;
                break;
            case "501":
                typeIndex = 24;
                break;
            case "502":
                typeIndex = 25;
                break;
            case "503":
                typeIndex = 26;
                break;
            case "504":
                typeIndex = 27;
                break;
            case "601":
                typeIndex = 28;
                break;
            case "n11":
                typeIndex = 29;
                break;
            case "2021":
                typeIndex = 30;
                break;
            case "group":
                typeIndex = 31;
                break;
            default:
                typeIndex = -1;
                break;
        }
        // Two-step lookup: the type code picks an index, and the index picks a dialog. Several
        // indices share one dialog. The first argument passed to showDeleteConfirmDialog varies by
        // group: 4 for index 2, 5 for indices 3 and 24–27, 1 for groups, and 3 for the rest. Index
        // -1, an unknown type, deletes at once with no confirmation.
        switch (typeIndex) {
            case 0:
            case 1:
            case 5:
            case 20:
                showDeleteConfirmDialog(3, "", "\u786e\u5b9a\u5220\u9664\u6587\u5b57\uff1f", widget);
                break;
            case 2:
                showDeleteConfirmDialog(4, "", "\u786e\u5b9a\u5220\u9664\u56fe\u7247\uff1f", widget);
                break;
            case 3:
            case 24:
            case 25:
            case 26:
            case 27:
                showDeleteConfirmDialog(5, "\u786e\u5b9a\u5220\u9664\u8f93\u5165\u6846\uff1f",
                        "\u5220\u9664\u8f93\u5165\u6846\u540e\uff0c\u5df2\u6536\u96c6\u7684\u6570\u636e\u4e5f\u5c06\u88ab\u5220\u9664",
                        widget);
                break;
            case 4:
            case 28:
                // The red-package check runs only when shouldCheckRedPackage() is true and the
                // scene has a non-empty id. Otherwise this falls through to the plain confirmation
                // below.
                if (shouldCheckRedPackage()) {
                    Scene currentScene = scene;
                    if (currentScene != null && !StringUtils.isEmpty(currentScene.getId())) {
                        RedPackageStatusChecker.INSTANCE.check(scene.getId(), new RedPackageStatusChecker.Callback() {
                            @Override
                            public void onResult(boolean hasRedPackage) {
                                // A scene that reports a red package blocks the deletion outright.
                                // A failed check does not block it; it falls back to the normal
                                // confirmation.
                                if (hasRedPackage) {
                                    showCannotDeleteDialog("<font color='#111111' size='16'>\u5f53\u524d\u4f5c\u54c1\u5305\u542b</font><font color='#FF5A89' size='16'>\u8868\u5355\u63d0\u4ea4\u7ea2\u5305\u6d3b\u52a8</font><font color='#111111' size='16'>\uff0c\u6682\u4e0d\u652f\u6301\u5220\u9664 </font>");
                                } else {
                                    showDeleteConfirmDialog(3,
                                            "\u786e\u5b9a\u5220\u9664\u63d0\u4ea4\u6309\u94ae\uff1f",
                                            "\u5220\u9664\u63d0\u4ea4\u6309\u94ae\u540e\uff0c\u7528\u6237\u5c06\u65e0\u6cd5\u63d0\u4ea4\u4fe1\u606f",
                                            widget);
                                }
                            }

                            @Override
                            public void onFailure() {
                                showDeleteConfirmDialog(3, "\u786e\u5b9a\u5220\u9664\u63d0\u4ea4\u6309\u94ae\uff1f",
                                        "\u5220\u9664\u63d0\u4ea4\u6309\u94ae\u540e\uff0c\u7528\u6237\u5c06\u65e0\u6cd5\u63d0\u4ea4\u4fe1\u606f",
                                        widget);
                            }
                        });
                        // This break is needed because the checker answers asynchronously. Without
                        // it, the plain confirmation would also open right away, before the
                        // callback's own dialog.
                        break;
                    }
                }
                showDeleteConfirmDialog(3, "\u786e\u5b9a\u5220\u9664\u63d0\u4ea4\u6309\u94ae\uff1f",
                        "\u5220\u9664\u63d0\u4ea4\u6309\u94ae\u540e\uff0c\u7528\u6237\u5c06\u65e0\u6cd5\u63d0\u4ea4\u4fe1\u606f",
                        widget);
                break;
            case 6:
            case 13:
                showDeleteConfirmDialog(3, "", "\u786e\u5b9a\u5220\u9664\u6309\u94ae\uff1f", widget);
                break;
            case 7:
                showDeleteConfirmDialog(3, "", "\u786e\u5b9a\u5220\u9664\u7559\u8a00\u677f\uff1f", widget);
                break;
            case 8:
                showDeleteConfirmDialog(3, "\u786e\u5b9a\u5220\u9664\u591a\u9009\uff1f",
                        "\u5220\u9664\u591a\u9009\u540e\uff0c\u5df2\u6536\u96c6\u7684\u6570\u636e\u4e5f\u5c06\u88ab\u5220\u9664",
                        widget);
                break;
            case 9:
                showDeleteConfirmDialog(3, "", "\u5220\u9664\u6d4f\u89c8\u6b21\u6570\u7ec4\u4ef6\uff1f", widget);
                break;
            case 10:
                showDeleteConfirmDialog(3, "", "\u5220\u9664\u70b9\u8d5e\u7ec4\u4ef6\uff1f", widget);
                break;
            case 11:
            case 12:
                showDeleteConfirmDialog(3, "\u786e\u5b9a\u5220\u9664\u6295\u7968\uff1f",
                        "\u5220\u9664\u6295\u7968\u540e\uff0c\u5df2\u6536\u96c6\u7684\u6570\u636e\u4e5f\u5c06\u88ab\u5220\u9664",
                        widget);
                break;
            case 14:
                showDeleteConfirmDialog(3, "", "\u786e\u5b9a\u5220\u9664\u5730\u56fe\uff1f", widget);
                break;
            case 15:
                showDeleteConfirmDialog(3, "", "\u786e\u5b9a\u5220\u9664\u89c6\u9891\uff1f", widget);
                break;
            case 16:
                showDeleteConfirmDialog(3, "\u786e\u5b9a\u5220\u9664\u5355\u9009\uff1f",
                        "\u5220\u9664\u5355\u9009\u540e\uff0c\u5df2\u6536\u96c6\u7684\u6570\u636e\u4e5f\u5c06\u88ab\u5220\u9664",
                        widget);
                break;
            case 17:
                showDeleteConfirmDialog(3, "\u786e\u5b9a\u5220\u9664\u4e0b\u62c9\u6846\uff1f",
                        "\u5220\u9664\u4e0b\u62c9\u6846\u540e\uff0c\u5df2\u6536\u96c6\u7684\u6570\u636e\u4e5f\u5c06\u88ab\u5220\u9664",
                        widget);
                break;
            case 18:
                showDeleteConfirmDialog(3, "\u786e\u5b9a\u5220\u9664\u624b\u673a\u53f7\u9a8c\u8bc1\uff1f",
                        "\u5220\u9664\u624b\u673a\u53f7\u9a8c\u8bc1\u540e\uff0c\u5df2\u6536\u96c6\u7684\u6570\u636e\u4e5f\u5c06\u88ab\u5220\u9664",
                        widget);
                break;
            case 19:
                showDeleteConfirmDialog(3, "", "\u786e\u5b9a\u5220\u9664\u5934\u50cf\u5899\uff1f", widget);
                break;
            case 21:
                showDeleteConfirmDialog(3, "", "\u786e\u5b9a\u5220\u9664\u9b54\u65b9\uff1f", widget);
                break;
            case 22:
                showDeleteConfirmDialog(3, "", "\u786e\u5b9a\u5220\u9664\u5fae\u4fe1\u6635\u79f0\uff1f", widget);
                break;
            case 23:
                showDeleteConfirmDialog(3, "", "\u786e\u5b9a\u5220\u9664\u5fae\u4fe1\u5934\u50cf\uff1f", widget);
                break;
            case 29:
                showDeleteConfirmDialog(3, "\u786e\u5b9a\u5220\u9664\u6253\u8d4f\uff1f",
                        "\u5220\u9664\u6253\u8d4f\u540e\u8fdb\u884c\u4e2d\u7684\u6253\u8d4f\u5c06\u7acb\u5373\u7ec8\u6b62",
                        widget);
                break;
            case 30:
                showDeleteConfirmDialog(3, "\u786e\u5b9a\u5220\u9664\u7ea2\u5305\uff1f",
                        "\u5220\u9664\u7ea2\u5305\u540e\u6b64\u7ea2\u5305\u6d3b\u52a8\u5c06\u7acb\u5373\u7ec8\u6b62 \uff08\u6d3b\u52a8\u7ec8\u6b62\u540e\uff0c\u672a\u53d1\u51fa\u3001\u672a\u88ab\u9886\u53d6\u7684\u7ea2\u5305\u5c06\u572848\u5c0f\u65f6\u5185\u9000\u6b3e\u5230\u60a8\u7684\u8d26\u6237\uff09",
                        widget);
                break;
            // A group that holds form elements gets the longer title-plus-warning dialog. Other
            // groups get a single line. Both use dialog kind 1.
            case 31:
                if (widget instanceof GroupWidget
                        && ((GroupWidget) widget).hasFormElements()) {
                    showDeleteConfirmDialog(1, "\u786e\u5b9a\u5220\u9664\u6b64\u7ec4\u4ef6\uff1f",
                            "\u5220\u9664\u6b64\u7ec4\u4ef6\u540e\uff0c\u5df2\u6536\u96c6\u7684\u6570\u636e\u4e5f\u5c06\u88ab\u5220\u9664",
                            widget);
                    break;
                }
                showDeleteConfirmDialog(1, "", "\u786e\u5b9a\u5220\u9664\u529f\u80fd\u6a21\u677f\uff1f", widget);
                break;
            default:
                deleteWidget(widget);
                break;
        }
    }

    public void editPhone() {
        if (selectedWidget != null && selectedWidget.getElement() != null) {
            String phoneNumber = null;
            if (getCurrentPage() != null && getCurrentPage().getProperties() != null && getCurrentPage().getProperties().getTriggerGroup() != null) {
                for (TriggerGroupBean trigger : getCurrentPage().getProperties().getTriggerGroup()) {
                    // Only phone-call triggers count here. The last match wins, and the number
                    // stays null when there is none.
                    if (trigger.getSourceId() == selectedWidget.getElement().getId() && trigger.getTargetState() == 7) {
                        phoneNumber = trigger.getTargetContent();
                    }
                }
            }
            Intent intent = new Intent(this, H5PhoneEditActivity.class);
            intent.putExtra("phone_num", phoneNumber);
            intent.putExtra("hide_link_title", true);
            startActivityForResult(intent, 315);
            overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
        }
    }

    public void refreshCurrentPage2() {
        // Refreshes are skipped while a popup is open.
        if (isPopupShowing()) {
            return;
        }
        H5PageFragment fragment = getCurrentPageFragment();
        if (fragment != null) {
            fragment.refreshPage();
        }
    }

    @Override
    public void onLoadFailed(int code, String message) {
        dismissLoading();
        if (!TextUtils.isEmpty(message)) {
            ViewUtils.showToast(message);
        } else {
            ViewUtils.showToast(StringIds.load_fail);
        }
    }

}
