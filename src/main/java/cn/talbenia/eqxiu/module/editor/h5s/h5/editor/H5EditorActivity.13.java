package cn.talbenia.eqxiu.module.editor.h5s.h5.editor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;
import cn.talbenia.eqxiu.lib.common.domain.MapLocation;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils;
import cn.talbenia.eqxiu.lib.common.webview.LinkDialogWebViewActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.add.CustomLoadingPageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.add.EndPageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.bullet.H5BulletMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.components.H5AddComponentsDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.components.H5WidgetType;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.RestoreExpiredContentDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.view.EditorViewPager;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.H5CoverWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.lottery.LotteryWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxRedPacketElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;

import app.res4.AnimRes;
import app.res4.StringIds;
import app.res4.ViewIds;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.PreferenceUtils;
import app.util.ViewUtils;
import app.router.RouterUtils;
import app.editor.CrashReport2;
import app.redpacket.EditorState;
import app.h5.TemplatePresenter;
import event.EditorEvent;
import app.editor.listener.ElementActionListener;
import editor.widget.WidgetHost;
import editor.widget.SceneView;
import editor.H5EditorPresenter;
import editormenu.MenuManager;
import editor.linkmenu.WidgetCallback;
import anim.AnimConfig;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Editor for H5 works: page switching, widget selection and the dialogs and menus opened from widgets.
 */
@Route(path = "/h5s/h5/editor")
public class H5EditorActivity extends BaseActivity<H5EditorPresenter> implements SceneView, ElementActionListener, WidgetHost, ViewPager.OnPageChangeListener, View.OnClickListener, LoadingProgress.LoadingDialogBackListener, TemplatePresenter.LoadListener, FloatMenu.MenuActionListener, H5BulletMenu.ShowAllCallback,TencentLocationListener, TemplatePresenter.PageListener, RestoreExpiredContentDialog.OnRestoreListener {
    private boolean sceneModified;
    private boolean guideDismissed;
    private CustomLoadingPageFragment loadingFragment;
    private PageListBean pageList;
    private boolean fragmentsFlag;

    private List<BaseFragment> fragments = new ArrayList<>();
    private BaseWidget selectedWidget;
    private long sceneId;
    private boolean pageIdle = true;
    private boolean isCommonDialogShown = false;

    private int currentPage;
    private MenuManager editorState;
    private FragmentPageAdapter pageAdapter;
    private AnimConfig animHelper;
    /**
     * Static, so each onCreate replaces it for every instance. onDestroy clears whichever handler
     * was created last.
     */
    private static Handler handler;
    private TencentLocationManager locationManager;
    private Scene scene;
    private String pageListJson;

    LinearLayout backLayout;
    EditorViewPager viewPager;
    ImageView lockIcon;
    ImageView backImageView;
    ImageView copyReplaceTipsIcon;
    ImageView flipLastPageIcon;
    ImageView flipCurrPageIcon;
    RelativeLayout animContainer;

    public FrameLayout contentFrame;
    private H5CoverWidget coverWidget;

    /**
     * Runs 200 ms after a page is selected and refreshes fragment states only if the pager still
     * shows the same page and no element is selected. A run left over from an earlier swipe finds
     * a different index and does nothing.
     */
    private class PageSelectRunnable implements Runnable {
        private int pageIndex;

        public PageSelectRunnable(int index) {
            pageIndex = index;
        }

        @Override
        public void run() {
            if(viewPager != null){
                if (getSelectedElement() != null) {
                    return;
                }

                int currentIndex = getCurrentPageIndex2();

                if (currentIndex == pageIndex) {
                    updatePageFragmentStates();
                }
            }
        }
    }


    /**
     * Hides the copy/replace hint only while it is visible. It then drops every callback and
     * message queued on the shared handler, not just this runnable.
     */
    public class HideHintRunnable implements Runnable{

        @Override
        public void run() {
            if(copyReplaceTipsIcon.getVisibility() == View.VISIBLE){
                copyReplaceTipsIcon.setVisibility(View.GONE);
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void onClick(View view) {

        // A second tap inside the fast-double-click window is dropped before any hint or state
        // change.
        if(ViewUtils.isFastDoubleClick()){
            return;
        }

        hideHintView();

        // Every button except back needs a loaded scene. Without one the tap only shows the
        // network toast.
        if(view.getId() != ViewIds.iv_back){
            if(scene == null){
                ViewUtils.showToast(ViewUtils.getString(StringIds.promot_terrible_network));
                return;
            }
        }



        if(view.getId() == ViewIds.iv_lock){
            resetCoverWidget();

        }else if(view.getId() == ViewIds.iv_upgrade_member){
            showMemberExpiredDialog();

        }else if(view.getId() == ViewIds.ll_back){

            contentFrame.requestFocus();

            onBackPressed();

        }else if(view.getId() == ViewIds.ll_preview){

            if(PhoneUtils.PhoneHelper.isPhoneLimited(this)){
                return;
            }

            if(pageList == null){
                return;
            }

            startPreview();

        }else if(view.getId() == ViewIds.iv_revoke){

            undo();

        }
        else if(view.getId() == ViewIds.iv_preview_current_page){

            openPagePreview();

        }else if(view.getId() == ViewIds.tv_save){

            handleSaveClick();

        }else if(view.getId() == ViewIds.iv_h5_export_hd_image){

            showLongImageDialog();

        }else if (view.getId() == ViewIds.iv_flip_mode_last_page) {

            // The flip buttons are ignored while the menu type is 4. When type 50 is already open,
            // a press sends command 2 instead of reopening it.
            if (MenuManager.getCurrentType() == 4) {
                return;
            }

            if (MenuManager.getCurrentType() == 50) {
                MenuManager.handleCommand(2);
                return;
            }

            // The selection is cleared before entering type 50. The page bean stays null when the
            // current fragment is not an H5PageFragment.
            clearSelectedElement();

            BaseFragment fragment = currentFragment();
            PageBean page = null;
            if (fragment instanceof H5PageFragment) {
                page = ((H5PageFragment) fragment).getPageBean();
            }
            MenuManager.handleCommand(50, page);

        }else if (view.getId() == ViewIds.iv_flip_mode_curr_page) {

            if (MenuManager.getCurrentType() == 4) {
                return;
            }

            if (MenuManager.getCurrentType() == 50) {
                MenuManager.handleCommand(2);
                return;
            }

            clearSelectedElement();

            BaseFragment fragment = getCurrentFragment();
            PageBean page = null;
            if (fragment instanceof H5PageFragment) {
                page = ((H5PageFragment) fragment).getPageBean();
            }


            MenuManager.handleCommand(50, page);

        }else if (view.getId() == ViewIds.ll_buy_vip_hint) {

            showBuyVipDialog();

        }else if (view.getId() == ViewIds.ll_copyright_hint) {

            showCopyrightDialog();

        }else if(view.getId() == ViewIds.iv_vip_help_guide){

            LinkDialogWebViewActivity linkDialogWebViewActivity = new LinkDialogWebViewActivity();
            Bundle bundle = new Bundle();
            bundle.putString("name", "帮助中心");
            bundle.putString("url", "https://help.example/doc/2509/");
            linkDialogWebViewActivity.setArguments(bundle);
            linkDialogWebViewActivity.show(getSupportFragmentManager(), "");

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReport2.offsetX++;
        // Falls back to false when the preference has never been written.
        guideDismissed = PreferenceUtils.getPermanentBoolean("edit_guide_phone_first", false);
        handler = new Handler();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CrashReport2.offsetY++;

        // Clears the static references so the scene and page list are not held after this activity
        // is gone.
        CrashReport2.scene = null;
        CrashReport2.pageList = null;
        this.coverWidget = null;
        if (this.editorState != null) {
            this.editorState.release();
            this.editorState = null;
        }

        if (this.animHelper != null) {
            this.animHelper.clear();
            this.animHelper = null;
        }

        if(fragments != null){
            fragments.clear();
        }


        EventBus.getDefault().unregister(this);

        // Any exception from removeUpdates, including one when no manager was created, is logged
        // so the rest of teardown still runs.
        try{
            locationManager.removeUpdates(this);
        }catch (Exception e){
            Logger.error(e);
        }

        locationManager = null;

        // Runs last so that no queued callback reaches views after the activity is torn down.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe
    public void onEvent(EditorEvent event){
        // Any EditorEvent refreshes the current page, whatever it carries.
        refreshCurrentPage2();
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // A location is stored only for result code 0 with a non-null fix. Label and address both
        // take the location name. Updates stop after the first stored fix.
        if (i == 0) {
            if (tencentLocation != null) {
                MapLocation mapLocation = new MapLocation();
                mapLocation.setLabel(tencentLocation.getName());
                mapLocation.setAddress(tencentLocation.getName());
                mapLocation.setLat(tencentLocation.getLatitude());
                mapLocation.setLng(tencentLocation.getLongitude());
                PreferenceUtils.putCommString("location", JsonUtils.toJson(mapLocation));
                try{
                    locationManager.removeUpdates(this);
                }catch (Exception e){
                    Logger.error(e);
                }

            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // Idle re-enables child editing and resets fragmentsFlag, so the next drag switches off
        // long-page touch scrolling again.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            viewPager.setChildEditable(true);
            pageIdle = true;
            fragmentsFlag = false;

            // Editing is re-enabled only when the add-page screen is not showing.
            if(!isAddPageShowing()){
                setEditableState(true);
            }

            updatePageArrows();

        } else {

            pageIdle = false;

            if(viewPager.isChildEditable()){
                viewPager.setChildEditable(false);

            }

            // A swipe passes through several non-idle states (dragging, then settling). The flag
            // keeps the loop over fragments to once per swipe.
            if(!fragmentsFlag){
                fragmentsFlag = true;

                for (BaseFragment fragment : fragments) {
                    if(fragment instanceof H5PageFragment){
                        H5PageFragment pageFragment = (H5PageFragment) fragment;
                        pageFragment.setLongPageTouchScroll(false);
                    }
                }
            }


            // Both flip icons stay hidden while the pager moves; updatePageArrows decides their
            // state once it is idle again.
            flipLastPageIcon.setVisibility(View.GONE);
            flipCurrPageIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Order matters. First the index is recorded and a faded page is brought back to full alpha.
     * Then the cover widget is detached and the selection cleared, before any menu command depends
     * on them.
     */
    @Override
    public void onPageSelected(int position) {


        this.currentPage = position;
        this.onPageIndexChanged(this.currentPage);
        View pageView = this.pageAdapter.getPageView(this.currentPage);
        if (pageView != null && pageView.getAlpha() < 1.0F) {
            createAlphaAnimator(pageView, 0.0F, 1.0F).start();
        }

        EditorState.currentPage = this.getCurrentPage();
        if (EditorState.gridEnabled) {
            MenuManager.handleCommand(2);
        }
        // The cover widget is taken off its previous page so it can be attached to a widget on the
        // new page.
        H5PageWidget coverParent = (H5PageWidget) getCoverWidget().getParent();

        if (coverParent != null) {
            coverParent.removeView(coverWidget);
        }
        selectedWidget = null;
        MenuManager.clearTargets();


        // The add, custom loading and end pages return early after command 13 with false. They
        // never get the delayed refresh or the editor reset.
        boolean isSpecialPage = isAddPageShowing() || isCustomLoadingShowing() || isEndPageShown();
        if (isSpecialPage) {
            if (MenuManager.getCurrentType() == 1) {
                clearFragmentHighlights();
                MenuManager.handleCommand(2);
            }

            MenuManager.handleCommand(13, Boolean.FALSE);

            return;
        }

        // Long pages also get command 13 with false and leave menu type 1. Other pages get true.
        boolean isLongPage = isLongPage(position);

        if (isLongPage) {
            MenuManager.handleCommand(13, Boolean.FALSE);

            if (MenuManager.getCurrentType() == 1) {

                clearFragmentHighlights();

                MenuManager.handleCommand(2);
            }
        } else {
            MenuManager.handleCommand(13, Boolean.TRUE);

        }

        // Still in menu type 1 only on an ordinary page, because the branches above left it on
        // long pages.
        if (MenuManager.getCurrentType() == 1) {
            setPageFocus(true, position);
        }

        ViewUtils.postDelayed(200L, new PageSelectRunnable(position));
        // The reset is posted so it runs after the current selection handling has finished.
        ViewUtils.post(() -> {
            resetEditor();
        });

        hideHintView();




    }



    /**
     * Super is not called, so only the scene goes into the bundle. The framework saves no fragment
     * or view state here.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        if (scene != null) {
            outState.putSerializable("scene", scene);
        }
    }

    public boolean isEndPageShown(){
        return getCurrentFragment() instanceof EndPageFragment;
    }

    public void openCopyWriting() {

            RouterUtils.buildPostcard("/stable/copy/writing").navigation(this, 23222);
    }

    @Override
    public void hideSaving() {
        dismissLoading();
        ViewUtils.showToastById(StringIds.delete_failure);
    }

    public void setLockState(boolean isLock){

        // Locking is refused outright when canAddPage(false) fails. Unlocking skips that check.
        if(isLock && !canAddPage(false)){

            return;
        }

        int fragmentCount = countPageFragments();
        // At 30 or more page fragments, with no common dialog open, command 4 is sent only from
        // the dialog's cancel button. Confirm and the middle button do nothing. In every other
        // case command 4 is sent at once.
        if(isLock && fragmentCount >= 30 && !isCommonDialogShown){
            showCommonDialog(new EqxiuCommonDialog.OnDialogButtonListener() {


                @Override
                public void onBetweenClicked() {

                }

                @Override
                public void onCancelClicked() {
                    MenuManager.handleCommand(4, isLock);

                }

                @Override
                public void onConfirmClicked() {

                }
            });
        }else {
            MenuManager.handleCommand(4, isLock);

        }


    }


    public void confirmDeleteWidget(){


        // Only lottery widgets with properties are handled; any other widget makes this a no-op.
        if(selectedWidget instanceof LotteryWidget && selectedWidget.getElement() != null && selectedWidget.getElement().getProperties() != null){
            PropertiesBean properties = selectedWidget.getElement().getProperties();
            // A null red-package flag counts as false. Deletion is then offered, and confirming
            // runs refreshSelectedElement.
            if(properties.getRedPackage() != null && properties.getRedPackage()){

                EqxiuCommonDialog.CommonDialogs.showMessageDialog(getSupportFragmentManager(), "当前组件中包含【微信红包】，暂不支持删除功能");

            }else {
                Spanned spanned = Html.fromHtml("删除后活动将<font color='#FF5A89'>立即终止</font>，已收集到的数据也将被删除。");
                EqxiuCommonDialog.CommonDialogs.showConfirmDialog(getSupportFragmentManager(), "确定删除此活动？", spanned, "确定", "我再想想", () -> refreshSelectedElement());
            }
        }
    }

    public void resetCurrentWidget(){
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            pageFragment.getPageWidget().addChatWidgetAt();
        }
    }

    @Override
    public void setCurrentWidget(BaseWidget widget) {
        if (widget == null) {

            // The page-switch animation runs only when clip padding is not disabled. Selecting a
            // widget runs the opposite animation only when it is disabled, so each runs once per
            // state change.
            if (!viewPager.isClipPaddingDisabled()) {
                animatePageSwitch(false, 0.0F, 1.0F);
            }

            viewPager.setNoScroll(false);
            if (selectedWidget != null) {
                selectedWidget.setSelected(false);
            }

            selectedWidget = null;
            MenuManager.handleCommand(2);
        } else {
            // The previous widget is deselected only when it differs from the new one. Reselecting
            // the same widget keeps it selected.
            if (selectedWidget != null && !selectedWidget.equals(widget)) {
                selectedWidget.setSelected(false);
            }

            widget.setSelected(true);
            widget.requestFocus();
            selectedWidget = widget;
            widget.setCoverWidget(getCoverWidget());
            dispatchElementTypeAction(widget);
            if (viewPager.isClipPaddingDisabled()) {
                animatePageSwitch(true, 1.0F, 0.0F);
            }

            // Paging stays off while a widget is selected. The null branch turns it back on.
            viewPager.setNoScroll(true);
        }
    }

    /**
     * Actions 1 to 7 each add one widget type. Any other value only refreshes the current page.
     */
    public void applyWidgetAction(int action) {
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            H5PageWidget pageWidget = pageFragment.getPageWidget();
            if (pageWidget != null) {
                refreshCurrentPage2();
                switch (action) {
                    case 1:
                        pageWidget.addSmsWidget();
                        break;
                    case 2:
                        pageWidget.addFormButtonWidget();
                        break;
                    case 3:
                        pageWidget.addRadioWidget();
                        break;
                    case 4:
                        pageWidget.addRadioWidgetAlt();
                        break;
                    case 5:
                        pageWidget.addDropdownWidget();
                        break;
                    case 6:
                        pageWidget.addFormTextWidget();
                        break;
                    case 7:
                        pageWidget.addPhoneWidget();
                }
            }
        }
    }

    public void openPictureSelect() {
        Postcard postcard = RouterUtils.buildPostcard("/materials/picture/select");
        postcard.withString("from_editor_type", "H5");
        postcard.withInt("product_type", 2);

        // The result comes back under request code 902. The slide-in transition must follow
        // navigation to apply to the opened screen.
        postcard.navigation(this, 902);
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }


    public void onMaterialResult(int requestCode, int resultCode, ArrayList<String> result, int materialCount, String materialFrom, boolean fromTorviLin) {

        // A red-packet result applies only when a WxRedPacketElement is selected; otherwise it is
        // dropped.
        if(fromTorviLin){

            if(selectedWidget instanceof WxRedPacketElement){
                refreshCurrentPage2();
                ((WxRedPacketElement) selectedWidget).setRedPacketStyle(result, materialCount);
            }

        }else {
            applyEditResult(requestCode, resultCode, result, materialCount, materialFrom);
        }
    }



    @Override
    public void showUrl(String url) {
        dismissLoading();

        MenuManager.handleCommand(2);

        ViewUtils.showToast(url);

    }

    public void showAddComponentsDialog(){

        final H5AddComponentsDialogFragment dialogFragment = new H5AddComponentsDialogFragment();
        dialogFragment.setWidgetCallback(new WidgetCallback() {
            @Override
            public void onWidgetSelected(H5WidgetType type) {
                // The dialog is dismissed before the checks, so a rejected type still closes it.
                dialogFragment.dismissAllowingStateLoss();

                BaseFragment currentFragment = getCurrentFragment();
                if(currentFragment instanceof H5PageFragment){
                    H5PageFragment pageFragment = (H5PageFragment) currentFragment;
                    // A page may hold at most one submit button, one bullet-screen widget and one
                    // lottery. A second one is refused with a toast.
                    if(type.getValue() == H5WidgetType.TYPE_SUBMIT.getValue()){

                        if(pageFragment.hasType6Element()){
                            ViewUtils.showToast("当前页面已存在提交按钮，请不要重复添加");
                            return;
                        }
                    }else if(type.getValue() == H5WidgetType.TYPE_BULLET.getValue()){
                        if(pageFragment.hasBarrageElement()){
                            ViewUtils.showToast("当前页面已存在弹幕，请不要重复添加");
                            return;
                        }
                    }
                    else if(type.getValue() == H5WidgetType.TYPE_LOTTERY.getValue()){
                        if(pageFragment.hasType66Element()){
                            ViewUtils.showToast("当前页面已存在抽奖，请不要重复添加");
                            return;
                        }
                    }

                    openWidgetEditor(type);
                }
            }
        });

        dialogFragment.show(getSupportFragmentManager(), "H5AddComponentsDialogFragment");
    }


    public void deleteCurrentPage2(){

        int currentIndex = getCurrentPageIndex2();
        // Index 0 is never deleted, and out-of-range indexes are ignored. Deleting index 3 of 5
        // leaves index 2 showing, without animation.
        if(currentIndex <= 0 || currentIndex >= pageAdapter.getCount()){
            return;
        }
        removePage(currentIndex);
        pageAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(currentIndex - 1, false);
    }


    @Override
    public void showSceneOptions(Scene scene, boolean isRefresh, boolean isFromOpenWork) {
        // Any exception aborts the remaining steps and is only logged.
        try {
            this.scene = scene;
            CrashReport2.scene = scene;

            getPresenter(this).loadSceneData(this.scene.getId());

            requestSourceDetail();


            // 去除作品中的卡包属性
            boolean needLogic = false;
            // cardInfo is removed from both the parsed map and the raw property JSON. If the JSON
            // parse fails, the map is still cleared and the scene is still marked modified.
            if(this.scene.getPropMap() != null && this.scene.getPropMap().getCardInfo() != null){
                this.scene.getPropMap().setCardInfo(null);
                String property = this.scene.getProperty().toString();

                try {
                    JSONObject propJson = new JSONObject(property);
                    propJson.remove("cardInfo");
                    String newProp = propJson.toString();
                    this.scene.setProperty(newProp);

                }catch (Exception e){
                    e.printStackTrace();
                }
                needLogic = true;

            }

            if(needLogic){
                sceneModified = true;
            }

            EditorState.setScene(this.scene);

            // A refresh reuses the loaded works and does not load them again.
            if(!isRefresh){
                loadWorks();
            }

            if(isFromOpenWork){
                if(loadingFragment != null){
                    loadingFragment.applyScene(this.scene);
                }
            }

        } catch (Exception e) {
            Logger.errorTaggedThrowable("", "异常：", e);
        }

    }




    @Override
    public void showSample(int samplePageCount, SampleBean sampleBean, boolean isModify) {
        // Only a one-page sample is inserted directly. Any other count, zero included, goes to the
        // VIP dialog.
        if (samplePageCount == 1) {
            insertSample(sampleBean, isModify);
        }else {
            showSampleVipDialog(sampleBean, isModify);
            dismissLoading();
        }
    }

    public void savePageList() {

        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment.getPageBean() != null){
            pageFragment.getPageBean().setModified(true);
        }
        // The selected element is removed before the page list is serialized, so it is not part of
        // the saved JSON.
        pageFragment.removeWidget(getSelectedElement());
        // Menu types 35 and 33 stay open across the save; every other type is closed with command
        // 2.
        if(MenuManager.getCurrentType() != 35 && MenuManager.getCurrentType() != 33){
            MenuManager.handleCommand(2);
        }

        this.pageListJson = this.pageList.getModifiedPageListJSONArrayString(this.sceneId);
        this.getPresenter().saveScenePages(this.sceneId, this.pageListJson, 5);

    }



    @Override
    public void onElementSelected(BaseWidget widget) {

        // Locked widgets are ignored before any preparation or menu change.
        if(ViewUtils.isWidgetLocked(widget)){
            return;
        }

        prepareWidget(widget);
        // Dispatch reads selectedWidget after prepareWidget, not the argument. Unlisted types do
        // nothing.
        if (selectedWidget != null) {
            String widgetType = selectedWidget.getType();
            switch (widgetType) {
                case "1":
                case "2":
                case "7":
                case "25":
                    openTextEditor();
                    break;
                case "4":
                    openPicEditor();
                    break;
                case "6":
                case "m":
                case "26":
                case "501":
                case "502":
                case "503":
                case "504":
                case "505":
                case "601":
                    MenuManager.handleCommand(29);
                    break;
                case "8":
                case "l":
                    MenuManager.handleCommand(30);
                    break;
                case "c":
                case "r":
                case "z":
                    showFormSelectDialog();
                    break;
                case "d":
                    showEditViewsDialog();
                    break;
                case "i":
                    showAgreeDialog();
                    break;
                case "j":
                case "k":
                    showVoteDialog();
                    break;
                case "o":
                    openTorviLinSettings();
                    break;
                case "12":
                    showEditSmsDialog();
                    break;
                case "27":
                    openMagicCubeEditor();
                    break;
                case "38":
                    showChatDialog();
                    break;
                case "66":
                    showType66Dialog();
                    break;
                case "n11":
                    showRewardDialog();
                    break;
                case "pip":
                    openScreenEditor2();
                    break;
                case "2021":
                    openVideoSelector();
                    break;
                case "flash":
                    openScreenEditor();
                    break;
                case "group":
                    MenuManager.handleCommand(28);
                    break;
                default:
                    break;
            }
        }
    }

    public void recordNormalException(){
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            H5PageWidget pageWidget = pageFragment.getPageWidget();
            if (pageWidget != null) {
                refreshCurrentPage2();
                pageWidget.addRewardWidget();
                if(scene != null && scene.getProperty() != null){
                    try {
                        JSONObject propertyObj = new JSONObject(scene.getProperty().toString());
                        // A missing key reads as 0, so the first call stores 1. The scene is
                        // marked modified only when the JSON update succeeds.
                        int num = propertyObj.optInt("normalExceptionNum") + 1;
                        propertyObj.put("normalExceptionNum", num);
                        scene.setProperty(propertyObj.toString());
                        sceneModified = true;
                    }catch (Exception e){
                        Logger.error(e);
                    }
                }
            }
        }



    }

}
