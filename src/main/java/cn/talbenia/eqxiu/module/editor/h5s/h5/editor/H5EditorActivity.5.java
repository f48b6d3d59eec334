package cn.talbenia.eqxiu.module.editor.h5s.h5.editor;

import editormenu.MenuManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;
import cn.talbenia.eqxiu.lib.common.domain.Copyright;
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo;
import cn.talbenia.eqxiu.lib.common.domain.GoodsInfoWrapper;
import cn.talbenia.eqxiu.lib.common.domain.MapLocation;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.H5sArtFontBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PagePropertiesBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.HdActivity;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.bullet.H5BulletMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.recordaudio.RecordAudioDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.RestoreExpiredContentDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.view.EditorViewPager;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.H5ArtTextWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.TextWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.map.geolocation.TencentLocationListener;

import app.res4.StringIds;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import editor.EditorPresenter;
import editor.widget.SceneView;
import editor.widget.WidgetHost;

import app.util.PreferenceUtils;
import util.StringUtils;
import app.util.ColorUtils;
import app.util.ViewUtils;
import app.util.Logger;
import util.JsonUtils;

import app.h5.TemplatePresenter;

import app.editor.listener.ElementActionListener;
import idgen.ElementIdGenerator;
import app.redpacket.EditorState;
import app.redpacket.WordArtHelper;

@Route(path = "/h5s/h5/editor")
public class H5EditorActivity extends BaseActivity<EditorPresenter> implements SceneView, ElementActionListener, WidgetHost, ViewPager.OnPageChangeListener, View.OnClickListener, LoadingProgress.LoadingDialogBackListener, TemplatePresenter.LoadListener, FloatMenu.MenuActionListener, H5BulletMenu.ShowAllCallback, TencentLocationListener, TemplatePresenter.PageListener, RestoreExpiredContentDialog.OnRestoreListener {
    private BaseWidget selectedWidget;
    private Copyright copyright;
    private FragmentPageAdapter pageAdapter;

    EditorViewPager viewPager;
    boolean backPressed;
    private RecordAudioDialogFragment recordAudioDialog;
    private int audioDuration;

    private PageListBean pageList;
    private Scene scene;
    private List<BaseFragment> pageFragments = new ArrayList<>();
    View hintView;
    ImageView copyReplaceTipsIcon;
    ImageView flipLastPageIcon;
    ImageView flipCurrPageIcon;

    public class HideHintRunnable implements Runnable {
        @Override
        public void run() {
            // Pending handler work is cleared only when the tips icon was still showing.
            if (copyReplaceTipsIcon.getVisibility() == View.VISIBLE) {
                copyReplaceTipsIcon.setVisibility(View.GONE);
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    CopyrightGoodsInfo currentFontGoods = null;

    private void setArrowMargins(int hintMargins) {
        // A view whose layout params are not yet set is left untouched.
        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) flipLastPageIcon.getLayoutParams();
        if (lParams != null) {
            lParams.leftMargin = hintMargins;
            flipLastPageIcon.setLayoutParams(lParams);
        }
        FrameLayout.LayoutParams rParams = (FrameLayout.LayoutParams) flipCurrPageIcon.getLayoutParams();
        if (rParams != null) {
            rParams.rightMargin = hintMargins;
            flipCurrPageIcon.setLayoutParams(rParams);
        }
    }

    private void addTextElement(String content) {
        H5PageFragment pageFragment = getCurrentPageFragment();
        H5PageWidget pageWidget = pageFragment != null ? pageFragment.getPageWidget() : null;
        if (pageFragment != null && pageWidget != null) {
            TextWidget textWidget = pageWidget.addTextWidget(content);
            // The new text widget is also added to the page's widget list so it is tracked with
            // the others.
            pageWidget.getWidgets().add(textWidget);
        } else {
            ViewUtils.showToast("数据异常，请重新编辑");
        }
    }

    private void refreshPageWidget2() {
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            pageFragment.getPageWidget().addCounterLikeWidget();
        }
    }

    private void showDeletePageDialog(final int index, final H5PageFragment fragment) {
        final EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onConfirmClicked() {
                dialog.dismissAllowingStateLoss();
                // Deletion needs index to be no greater than the page count and a current page to
                // exist. The current page, not the one at index, is what gets deleted.
                if (index <= EditorState.getPages().size() && getCurrentPage() != null) {
                    showLoadingWithMsg("正在删除当前页面");
                    presenter3().deletePage(getCurrentPage());
                }
            }

            @Override
            public void onBetweenClicked() {

            }

            @Override
            public void onCancelClicked() {
                dialog.dismissAllowingStateLoss();
            }
        });
        dialog.setViewBinder((titleView, messageView, firstButton, secondButton, thirdButton) -> fillDeletePageDialog(titleView, messageView, firstButton, secondButton, thirdButton));
        dialog.show(getSupportFragmentManager(), EqxiuCommonDialog.Companion.getTag());
    }

    private ArrayList<String> collectPageColors() {
        List<ElementBean> elements = getCurrentPage().getElements();
        ArrayList<String> colors = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            ElementBean element = elements.get(i);
            // Only element types "1", "2", "7" and "201" add to the palette. At most 6 colours are
            // kept, in element order. Each is stored as lower-case hex, so the same colour written
            // in different case is kept once. This needs a current page, and every element needs
            // non-null CSS.
            if (("1".equals(element.getType()) || "2".equals(element.getType()) || "7".equals(element.getType()) || "201".equals(element.getType()))
                    && colors.size() < 6
                    && !StringUtils.isEmpty(element.getCss().getColor())
                    && !colors.contains(ColorUtils.toHexString(ColorUtils.parseColor(element.getCss().getColor())).toLowerCase())) {
                colors.add(ColorUtils.toHexString(ColorUtils.parseColor(element.getCss().getColor())).toLowerCase());
            }
        }
        return colors;
    }

    private boolean isAutoFlip() {
        try {
            String propertyJson = scene.getProperty().toString();
            JSONObject obj = new JSONObject(propertyJson);
            // A missing scene property, bad JSON or an absent key all give false.
            return obj.optBoolean("autoFlip");
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    private void applyLinkResult(Intent data) {
        final String linkContent = data.getStringExtra("link_content");
        final String buttonName = data.getStringExtra("button_name");
        final int linkType = data.getIntExtra("link_type", 5);
        final H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null && getCurrentPage() != null) {
            final H5PageWidget pageWidget = pageFragment.getPageWidget();
            if (pageWidget != null) {
                refreshCurrentPage2();
                pageWidget.addPageJumpTrigger(buttonName, linkContent, linkType);
            }
        }
    }

    private void renumberPages() {
        if (pageList != null && pageList.getList() != null) {
            // Numbers are 1-based strings taken from the list position. A null entry is skipped
            // but still uses up its number: for [A, null, B], A becomes "1" and B becomes "3".
            for (int i = 0; i < pageList.getList().size(); i++) {
                if (pageList.getList().get(i) != null) {
                    pageList.getList().get(i).setNum(String.valueOf(i + 1));
                }
            }
        }
    }

    private void handleSaveStatus(int status) {
        // After back has been pressed, neither preview (1) nor exit (2) runs. The loading dialog
        // is dismissed in every case.
        if (!backPressed) {
            switch (status) {
                case 1:
                    openPreview();
                    break;
                case 2:
                    exitEditor(true);
                    break;
                default:
                    break;
            }
        }
        dismissLoading();
    }

    private boolean isCopyrightedGoods(CopyrightGoodsInfo copyrightGoodsInfo) {
        if (copyright != null) {
            if (copyright.getFontList() != null) {
                for (CopyrightGoodsInfo goods : copyright.getFontList()) {
                    if (goods != null && StringUtils.isEqual(goods.getId(), copyrightGoodsInfo.getId())) return true;
                }
            }
            if (copyright.getPicList() != null) {
                for (CopyrightGoodsInfo goods : copyright.getPicList()) {
                    if (goods != null && StringUtils.isEqual(goods.getId(), copyrightGoodsInfo.getId())) return true;
                }
            }
        }
        return false;
    }

    private void applyHdActivity(HdActivity hdActivity) {
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            pageFragment.getPageWidget().addHdActivityWidget(hdActivity);
            if (scene != null) {
                // The activity id is narrowed from long to int here.
                scene.addLotteryInfo((int) hdActivity.getId(), hdActivity.hasRedPacket(), "66");
            }
        }
    }

    private void saveFarmerStatus(int showBubble, int bubbleCount) {
        if (scene != null && scene.getProperty() != null) {
            try {
                // The property is round-tripped through JSON, so keys already present are kept. If
                // parsing fails, the property stays as it was.
                JSONObject object = new JSONObject(scene.getProperty().toString());
                object.put("clickFarmerStatus", showBubble);
                object.put("wxClickFarmerCount", bubbleCount);
                scene.setProperty(object.toString());
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    private void showRecordAudioDialog() {
        // A sound already on the selected element is passed to the dialog together with the last
        // recorded duration.
        String url = selectedWidget != null && selectedWidget.getElement() != null && selectedWidget.getElement().getSound() != null ? selectedWidget.getElement().getSound().getSrc() : null;
        recordAudioDialog = new RecordAudioDialogFragment();
        recordAudioDialog.setRecordingSource(url, audioDuration);
        recordAudioDialog.setRecordListener(new RecordAudioDialogFragment.RecordListener() {
            @Override
            public void onRecordSaved(File file, int duration) {
                uploadMusicFile(file);
                // The duration is kept so the next dialog can start from it.
                H5EditorActivity.this.audioDuration = duration;
            }

            @Override
            public void onRecordRemoved() {
                showSoundDeleteDialog();
            }
        });
        recordAudioDialog.show(getSupportFragmentManager(), RecordAudioDialogFragment.TAG);
    }

    private boolean isGoodsUsedInPages(CopyrightGoodsInfo copyrightGoodsInfo) {
        if (pageList != null && pageList.getList() != null) {
            for (PageBean page : pageList.getList()) {
                if (page != null && page.getElements() != null) {
                    for (ElementBean element : page.getElements()) {
                        if (element != null && element.getProperties() != null) {
                            CopyrightGoodsInfo goodsInfo = element.getProperties().getGoodsInfo();
                            if (goodsInfo != null && StringUtils.isEqual(goodsInfo.getId(), copyrightGoodsInfo.getId())) {
                                // 已找到
                                return true;
                            }
                            List<GoodsInfoWrapper> words = element.getProperties().getWords();
                            if (words != null && !words.isEmpty()) {
                                // As with the goods lookup, only the first word entry counts. The
                                // element's own goods info is checked before it.
                                GoodsInfoWrapper word = words.get(0);
                                if (word != null && word.getGoodsInfo() != null && StringUtils.isEqual(word.getGoodsInfo().getId(), copyrightGoodsInfo.getId())) {
                                    // 已找到
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private void showMapLocation() {
        MapLocation defaultMapLocation = JsonUtils.fromJson(PreferenceUtils.getCommString("location", null), MapLocation.class);
        if (defaultMapLocation == null) {
            // With no saved location, a fixed sample point is used.
            defaultMapLocation = new MapLocation();
            defaultMapLocation.setLabel("示例地点");
            defaultMapLocation.setAddress("示例地点");
            defaultMapLocation.setLng(116.288227);
            defaultMapLocation.setLat(40.037287);
        }
        // Zoom is forced to "11", even for a saved location.
        defaultMapLocation.setZoom("11");
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null && pageFragment.getPageWidget() != null) {
            refreshCurrentPage2();
            pageFragment.getPageWidget().addMapWidget(defaultMapLocation);
        }
    }

    private void saveWxCount(int wxCount) {
        if (scene != null && scene.getProperty() != null) {
            try {
                // Same JSON round trip as the bubble status: other keys are kept, and the property
                // is left unchanged on failure.
                JSONObject object = new JSONObject(scene.getProperty().toString());
                object.put("wxCount", wxCount);
                scene.setProperty(object.toString());
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    private void applyLinkAction(String linkContent, String buttonName) {
        final H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null && getCurrentPage() != null) {
            final H5PageWidget pageWidget = pageFragment.getPageWidget();
            if (pageWidget != null) {
                refreshCurrentPage2();
                pageWidget.addTriggerButton(buttonName, linkContent);
            }
        }
    }

    private void notifyPageWidget() {
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            pageFragment.getPageWidget().addCounterWidget();
        }
    }

    private void setElementTypeById(long id, final String elementType) {
        final PageBean currentPage = getCurrentPage();
        if (currentPage != null && currentPage.getElements() != null) {
            for (ElementBean element : currentPage.getElements()) {
                // Every element with a matching properties id is updated, not just the first.
                if (element.getProperties() != null && element.getProperties().getId() == id) {
                    element.getProperties().setType(elementType);
                }
            }
        }
    }

    private void deletePage(int index) {
        try {
            List<PageBean> pages = EditorState.getPages();
            // Page data and fragments sit one index apart: page data is removed at index - 1 and
            // the fragment at index. Both removals must stay in step, or pages and fragments stop
            // matching.
            PageBean deletePage = pages.remove(index - 1);
            if (deletePage.getElements() != null) {
                for (ElementBean element : deletePage.getElements()) {
                    checkCopyright(element);
                }
            }
            EditorState.removeHistory(deletePage.getId());
            BaseFragment fragment = pageFragments.remove(index);
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            // Runs the removal at once, so the adapter refresh below no longer sees the removed
            // fragment.
            getSupportFragmentManager().executePendingTransactions();
            pageAdapter.notifyDataSetChanged();
            // The version is reset to the page count left after the removal.
            EditorState.EditorVersion.version = EditorState.getPages().size();
            MenuManager.handleCommand(12, Boolean.TRUE);
            if (isAddPageShowing() || isEndPageShown()) {
                viewPager.setCurrentItem(index - 1, true);
            }
            onPagesChanged();
            refreshPages();
            setPageFocus(true, -1);
            updatePageFragmentStates();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    // 会员倒计时的开始时间点，未记录时以当前时间为起点并保存
    private long getMemberCountDownStart() {
        if (scene != null) {
            String key = "h5_member_count_down_" + scene.getId();
            String startTime = PreferenceUtils.getPermanentString(key, "0");
            // "0" means no start has been stored yet. The first call for a scene id records the
            // current time, so later calls return the same start.
            if ("0".equals(startTime)) {
                startTime = String.valueOf(System.currentTimeMillis());
                PreferenceUtils.putPermanentString(key, startTime);
            }
            return Long.valueOf(startTime);
        }
        // Without a scene there is no key, so 0 is returned and nothing is stored.
        return 0;
    }

    private void applyTriggerLink(Intent data) {
        if (selectedWidget != null && selectedWidget.getElement() != null) {
            String targetContent = data.getStringExtra("link_content");
            // Link type falls back to 5 when the result carries none.
            int linkType = data.getIntExtra("link_type", 5);
            if (getCurrentPage() != null) {
                if (getCurrentPage().getProperties() == null) {
                    getCurrentPage().setProperties(new PagePropertiesBean());
                }
                if (getCurrentPage().getProperties().getTriggerGroup() == null) {
                    getCurrentPage().getProperties().setTriggerGroup(new ArrayList<>());
                }
                // Each source element keeps at most one trigger: any old trigger from the selected
                // element is removed before the new one is added. Source and target are both the
                // selected element.
                for (Iterator<TriggerGroupBean> it = getCurrentPage().getProperties().getTriggerGroup().iterator(); it.hasNext(); ) {
                    if (it.next().getSourceId() == selectedWidget.getElement().getId()) {
                        it.remove();
                    }
                }
                TriggerGroupBean triggerGroupBean = new TriggerGroupBean();
                triggerGroupBean.setSourceId(selectedWidget.getElement().getId());
                triggerGroupBean.setTargetId(selectedWidget.getElement().getId());
                triggerGroupBean.setEventType(1);
                triggerGroupBean.setSourceType("e");
                triggerGroupBean.setTargetType("e");
                triggerGroupBean.setTargetState(linkType);
                triggerGroupBean.setTargetContent(targetContent);
                getCurrentPage().getProperties().getTriggerGroup().add(triggerGroupBean);
            }
        }
    }

    private void applyArtFont(H5sArtFontBean fontBean) {
        if (selectedWidget instanceof H5ArtTextWidget) {
            H5ArtTextWidget textWidget = (H5ArtTextWidget) selectedWidget;
            ElementBean element = textWidget.getElement();
            // An art-text widget that is already selected is restyled in place and redrawn from
            // its own element.
            WordArtHelper.applyWordArt(fontBean, element);
            textWidget.setViewData(element);
        } else {
            // With no art-text widget selected, a new element of type "25" is built. Its id comes
            // from the shared counter, pre-incremented so the last id is never reused. Its default
            // box is 260 x 31 at left 30, top 100.
            refreshCurrentPage2();
            ElementBean element = new ElementBean();
            element.setId(++ElementIdGenerator.lastId);
            element.setContent(ViewUtils.getString(StringIds.edit_hint));
            element.setType("25");
            CssBean cssBean = new CssBean();
            cssBean.setWidth(260);
            cssBean.setHeight(31);
            cssBean.setTop(100);
            cssBean.setLeft(30);
            cssBean.setFontSize(String.valueOf(22));
            cssBean.setColor("rgba(255, 255, 255, 1)");
            cssBean.setBorderWidth("0");
            cssBean.setTextAlign("center");
            cssBean.setLineHeight("1");
            cssBean.setFontWeight("bold");
            cssBean.setTransform("rotateZ(0deg)");
            element.setCss(cssBean);
            PropertiesBean properties = new PropertiesBean();
            element.setProperties(properties);
            WordArtHelper.applyWordArt(fontBean, element);
            H5PageFragment fragment = getCurrentPageFragment();
            if (fragment != null) {
                // The selection moves to whatever widget the fragment finds for the new element,
                // which may be null.
                selectedWidget = fragment.findWidgetForElement(element);
            }
        }
    }

    private void animateDeletePage() {
        int index = getCurrentPageIndex2();
        // The view is looked up at index + 1. When it is missing, only the slide-out runs before
        // the deletion.
        View currentView = pageAdapter.getPageView(index + 1);
        ObjectAnimator slideOut = createSlideOutAnimator();
        final AnimatorSet deleteAnimatorSet = new AnimatorSet();
        // The page is deleted only when the whole animation set ends, not when the dialog is
        // confirmed.
        deleteAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                deletePage(index);
            }
        });
        if (currentView != null && slideOut != null) {
            ObjectAnimator slideAnimator = createSlideAnimator();
            if (slideAnimator == null) {
                return;
            }

            ObjectAnimator scaleY = createScaleYAnimator();

            ObjectAnimator scaleX = createScaleXAnimator();

            AnimatorSet inSet = new AnimatorSet();
            inSet.playTogether(slideAnimator, scaleY, scaleX);
            inSet.setDuration(200);

            deleteAnimatorSet.playSequentially(slideOut, inSet);
            deleteAnimatorSet.setDuration(400);

        } else if (slideOut != null) {
            deleteAnimatorSet.play(slideOut);
            deleteAnimatorSet.setDuration(200);
        }
        deleteAnimatorSet.start();
    }

    private CopyrightGoodsInfo findCopyrightGoods(BaseWidget widget) {
        if (widget.getElement() != null && widget.getElement().getProperties() != null) {
            List<GoodsInfoWrapper> words = widget.getElement().getProperties().getWords();
            // Only the first word entry is checked.
            if (words != null && !words.isEmpty()) {
                GoodsInfoWrapper word = words.get(0);
                if (word != null && word.getGoodsInfo() != null) {
                    if (copyright != null && copyright.getFontList() != null) {
                        for (CopyrightGoodsInfo goods : copyright.getFontList()) {
                            if (goods != null && StringUtils.isEqual(goods.getId(), word.getGoodsInfo().getId())) {
                                goods.setHasCopyright(true);
                                return goods;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private boolean hasSpecialElements() {
        PageBean page = getCurrentPage();
        // A missing page counts as having none of these features.
        return page != null && (page.isUsedFlash() || page.isUsedPip() || page.isMockDialog());
    }

    private void applyTriggerContent(String targetContent2) {
        if (selectedWidget != null && selectedWidget.getElement() != null && getCurrentPage() != null) {
            if (getCurrentPage().getProperties() == null) {
                getCurrentPage().setProperties(new PagePropertiesBean());
            }
            if (getCurrentPage().getProperties().getTriggerGroup() == null) {
                getCurrentPage().getProperties().setTriggerGroup(new ArrayList<>());
            }
            long selfId = selectedWidget.getElement().getId();
            // Same one-trigger-per-source rule as the link result, but the target state here is
            // always 7.
            for (Iterator<TriggerGroupBean> it = getCurrentPage().getProperties().getTriggerGroup().iterator(); it.hasNext(); ) {
                if (it.next().getSourceId() == selfId) {
                    it.remove();
                }
            }
            TriggerGroupBean triggerGroupBean = new TriggerGroupBean();
            triggerGroupBean.setSourceId(selfId);
            triggerGroupBean.setTargetId(selfId);
            triggerGroupBean.setEventType(1);
            triggerGroupBean.setSourceType("e");
            triggerGroupBean.setTargetType("e");
            triggerGroupBean.setTargetState(7);
            triggerGroupBean.setTargetContent(targetContent2);
            getCurrentPage().getProperties().getTriggerGroup().add(triggerGroupBean);
        }
    }

    private void clearPageWidget() {
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            pageFragment.getPageWidget().addBarrageWidget();
        }
    }

    private CopyrightGoodsInfo findFontGoods(String fontFamily) {
        // Only the single cached font goods is checked, matched by font family. Any other family
        // gives null.
        if (currentFontGoods != null && currentFontGoods.getProductTypeMap() != null && StringUtils.isEqual(fontFamily, currentFontGoods.getProductTypeMap().getFont_family())) {
            return currentFontGoods;
        }
        return null;
    }

    private boolean isVideoLimitReached() {
        // 单场景下最多可添加6个视频组件
        if (pageList != null && pageList.getList() != null) {
            // This counts pages, not elements: a page with several matching elements adds one. Six
            // such pages reach the limit and show the toast.
            int count = 0;
            for (PageBean page : pageList.getList()) {
                if (page.getElements() != null && hasSpecialElement(page.getElements())) {
                    count++;
                }
            }
            if (count >= 6) {
                ViewUtils.showToast("每个作品最多可添加" + 6 + "个视频组件");
                return true;
            }
        }
        return false;
    }
}
