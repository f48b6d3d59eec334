package cn.talbenia.eqxiu.module.editor.h5s.h5.editor;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;
import cn.talbenia.eqxiu.lib.common.buy.BuyVipHintDialogFragment;
import cn.talbenia.eqxiu.lib.common.domain.Copyright;
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo;
import cn.talbenia.eqxiu.lib.common.domain.Font;
import cn.talbenia.eqxiu.lib.common.domain.MapLocation;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.SoundBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.VeinCss;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory;
import cn.talbenia.eqxiu.lib.editor.common.copyright.CopyrightDialogFragment;
import cn.talbenia.eqxiu.lib.editor.common.copyright.MaterialUnshelvedDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.bullet.H5BulletMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.recordaudio.RecordAudioDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.RestoreExpiredContentDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.ImageElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.link.LinkElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.map.MapElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.map.geolocation.TencentLocationListener;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.json.JSONObject;

import account.AccountManager;
import editormenu.MenuManager;
import h5editor.H5EditorPresenter;
import editor.widget.SceneView;
import editor.widget.WidgetHost;
import app.editor.listener.ElementActionListener;
import app.h5.TemplatePresenter;
import app.util.JsonUtils;
import app.util.Logger;
import util.StringUtils;
import app.util.ViewUtils;

/**
 * Editor screen for an H5 scene. Live page views sit in the fragments list and page data sits in
 * pageList, so edits that must survive both are applied to each.
 */
@Route(path = "/h5s/h5/editor")
public class H5EditorActivity extends BaseActivity<H5EditorPresenter> implements SceneView, ElementActionListener, WidgetHost, ViewPager.OnPageChangeListener, View.OnClickListener, LoadingProgress.LoadingDialogBackListener, TemplatePresenter.LoadListener, FloatMenu.MenuActionListener, H5BulletMenu.ShowAllCallback, TencentLocationListener, TemplatePresenter.PageListener, RestoreExpiredContentDialog.OnRestoreListener {
    private MaterialUnshelvedDialogFragment materialUnshelvedDialog;
    private CopyrightGoodsInfo copyrightGoodsInfo;
    private CopyrightGoodsInfo copyrightGoods;
    private PageListBean pageList;
    private Scene scene;
    private boolean sceneModified;
    private BaseWidget selectedWidget;
    private EqxiuCommonDialog commonDialog;
    private RecordAudioDialogFragment recordAudioDialog;
    ImageView iconView;
    ImageView copyReplaceTipsIcon;
    private Copyright copyright;
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Hides the copy-replace hint if it is still visible. It then clears every pending callback
     * and message on handler, not only this runnable.
     */
    public class HideHintRunnable implements Runnable {

        @Override
        public void run() {
            if (copyReplaceTipsIcon.getVisibility() == View.VISIBLE) {
                copyReplaceTipsIcon.setVisibility(View.GONE);
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Applies the link-picker result to the selected widget: the title goes on the element, and
     * the link goes on the first trigger group whose source id equals the element id. It runs only
     * when the current page, its properties and the selected widget are all present.
     */
    private void applyLinkResult2(Intent data) {
        if (getCurrentPage() == null || getCurrentPage().getProperties() == null) {
            return;
        }
        if (selectedWidget == null) {
            return;
        }
        refreshCurrentPage2();
        String targetContent = data.getStringExtra("link_content");
        String buttonTitle = data.getStringExtra("button_name");
        // A result without a link type falls back to 5.
        int targetType = data.getIntExtra("link_type", 5);

        ElementBean elementBean = selectedWidget.getElement();
        if (elementBean.getProperties() != null) {
            elementBean.getProperties().setTitle(buttonTitle);// 设置标题
        }

        List<TriggerGroupBean> triggerGroupList = getCurrentPage().getProperties().getTriggerGroup();

        if (triggerGroupList != null && !triggerGroupList.isEmpty()) {
            for (int i = 0; i < triggerGroupList.size(); i++) {
                if (triggerGroupList.get(i).getSourceId() == selectedWidget.getElement().getId()) {
                    triggerGroupList.get(i).setTargetContent(targetContent);
                    triggerGroupList.get(i).setTargetState(targetType);// 设置链接类型
                    break;
                }
            }
        }

        // Only link elements are redrawn. Other widget types keep the changed data without a
        // refresh.
        if (selectedWidget instanceof LinkElementView) {
            ((LinkElementView) selectedWidget).refresh(selectedWidget.getElement());
        }
    }


    /**
     * The product id is only set when a sample is given. The id goes through its string form into
     * an int.
     */
    private void showBuyVipDialog(SampleBean sample, boolean h5) {
        BuyVipHintDialogFragment buyVipHintDialogFragment = new BuyVipHintDialogFragment();
        buyVipHintDialogFragment.setTitle("购买会员");
        buyVipHintDialogFragment.setDesc("当前使用的单页模板为会员专属\n需升级成为会员后使用");
        buyVipHintDialogFragment.setRightsMediaId("1396");
        buyVipHintDialogFragment.setProductType(2);
        if (sample != null)
            buyVipHintDialogFragment.setProductId(Integer.parseInt(String.valueOf(sample.getId())));
        buyVipHintDialogFragment.setBenefitId(397);
        buyVipHintDialogFragment.show(getSupportFragmentManager(), BuyVipHintDialogFragment.Companion.getTag());
    }

    private void loadElementActivity(ElementBean e) {
        if (e == null || e.getProperties() == null || e.getProperties().getActivityId() == null) {
            return;
        }
        getPresenter(this).loadActivity(e.getProperties().getActivityId());
    }

    /**
     * Prefers font goods already known for the family. Otherwise it builds new font goods from the
     * font.
     */
    private CopyrightGoodsInfo resolveFontGoodsInfo(Font font) {
        CopyrightGoodsInfo fontGoodsInfo = null;
        if (font != null) {
            fontGoodsInfo = findFontGoods(font.getFont_family());
        }
        if (fontGoodsInfo != null) {
            return fontGoodsInfo;
        } else {
            return CopyrightGoodsFactory.INSTANCE.toFontGoods(1, font);
        }
    }

    private Unit showPageCopyDialog(PageBean[] list) {
        TemplatePresenter presenter = new TemplatePresenter();
        presenter.setPageListener(this);
        presenter.previewPages(list);
        return null;
    }

    private void applyMapLocation(Intent data) {
        if (selectedWidget == null) {
            return;
        }
        if (null == data) {
            return;
        }
        MapLocation ml = (MapLocation) data.getSerializableExtra("map_location");
        if (selectedWidget instanceof MapElementView) {
            refreshCurrentPage2();
            ((MapElementView) selectedWidget).updateLocation(ml);
        }
    }

    private void showCopyrightDialog() {
        CopyrightDialogFragment copyrightDialogFragment = new CopyrightDialogFragment();
        copyrightDialogFragment.setGoodsList(collectCopyrightGoods());
        copyrightDialogFragment.setBenefitId(63);
        copyrightDialogFragment.setProductType(2);
        copyrightDialogFragment.setClickDisabled(true);
        copyrightDialogFragment.show(getSupportFragmentManager(), CopyrightDialogFragment.Companion.getTag());
    }

    /**
     * Each element of type "66" has its activity loaded and is then passed to
     * removeLotteryElement. Null elements are skipped.
     */
    private void refreshPageActivities(PageBean data) {
        if (data != null && data.getElements() != null) {
            List<ElementBean> elements = data.getElements();
            for (ElementBean e : elements) {
                if (e == null) {
                    continue;
                }
                if ("66".equals(e.getType())) {
                    loadElementActivity(e);
                    removeLotteryElement(e);
                }
            }
        }
    }

    private Unit showPageChooser() {
        TemplatePresenter presenter = new TemplatePresenter();
        presenter.setLoadListener(this);
        presenter.previewAll();
        return null;
    }

    /**
     * Same as applyLinkResult2 but only the target content changes, so the trigger's link type is
     * left as it was.
     */
    private void applyLinkTitle(String link, String title) {
        if (getCurrentPage() == null || getCurrentPage().getProperties() == null) {
            return;
        }
        if (selectedWidget == null) {
            return;
        }
        refreshCurrentPage2();
        if (selectedWidget.getElement().getProperties() != null) {
            selectedWidget.getElement().getProperties().setTitle(title);
        }
        List<TriggerGroupBean> triggerGroupList = getCurrentPage().getProperties().getTriggerGroup();
        if (triggerGroupList != null && !triggerGroupList.isEmpty()) {
            for (int i = 0; i < triggerGroupList.size(); i++) {
                if (triggerGroupList.get(i).getSourceId() == selectedWidget.getElement().getId()) {
                    triggerGroupList.get(i).setTargetContent(link);
                    break;
                }
            }
        }
        if (selectedWidget instanceof LinkElementView) {
            ((LinkElementView) selectedWidget).refresh(selectedWidget.getElement());
        }
    }

    /**
     * Closes any previous common dialog first, so the field only ever holds one.
     */
    private void showSoundDeleteDialog() {
        dismissCommonDialog();
        commonDialog = new EqxiuCommonDialog();
        commonDialog.setViewBinder((titleTv, messageTv, leftBtn, rightBtn1, rightBtn2) ->
                fillDeleteVoiceDialog(titleTv, messageTv, leftBtn, rightBtn1, rightBtn2));
        commonDialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onConfirmClicked() {
                // Removing the sound needs the widget, its sound icon and its element. If any is
                // missing, confirm does nothing.
                if (selectedWidget != null && selectedWidget.getSound() != null
                        && selectedWidget.getElement() != null) {
                    selectedWidget.getSound().setVisibility(View.GONE);
                    selectedWidget.setHasSound(false);
                    selectedWidget.getElement().setSound(null);
                    if (recordAudioDialog != null) {
                        recordAudioDialog.dismissAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onBetweenClicked() {
            }

            @Override
            public void onCancelClicked() {
            }
        });
        commonDialog.show(getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }

    private ArrayList<CopyrightGoodsInfo> collectCopyrightGoods() {
        ArrayList<CopyrightGoodsInfo> copyrightGoodsList = new ArrayList<>();
        if (copyright != null) {
            if (copyright.getPicList() != null) {
                for (CopyrightGoodsInfo goodsInfo : copyright.getPicList()) {
                    if (goodsInfo != null) {
                        goodsInfo.setSettleType(3);
                        copyrightGoodsList.add(goodsInfo);
                    }
                }
            }
            if (copyright.getFontList() != null) {
                //字体
                for (CopyrightGoodsInfo goodsInfo : copyright.getFontList()) {
                    if (goodsInfo != null) {
                        goodsInfo.setSettleType(2);
                        copyrightGoodsList.add(goodsInfo);
                    }
                }
            }
            if (copyright.getMusicList() != null) {
                for (CopyrightGoodsInfo goodsInfo : copyright.getMusicList()) {
                    if (goodsInfo != null) {
                        //音乐
                        goodsInfo.setSettleType(4);
                        copyrightGoodsList.add(goodsInfo);
                    }
                }
            }
        }
        return copyrightGoodsList;
    }

    /**
     * The view becomes visible before scaling, then grows from half size to full in 400 ms on both
     * axes.
     */
    private static void showWithScaleAnim(View replaceBtn) {
        replaceBtn.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(replaceBtn, "scaleX", 0.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(replaceBtn, "scaleY", 0.5f, 1f);
        AnimatorSet animatorSetExit = new AnimatorSet();
        animatorSetExit.playTogether(scaleX, scaleY);
        animatorSetExit.setDuration(400L);
        animatorSetExit.start();
    }

    /**
     * Rewrites the scene property JSON with autoFlip set to false and marks the scene as changed.
     * On any failure, such as bad JSON, the error is logged and sceneModified stays as it was.
     */
    private void disableAutoFlip() {
        try {
            String sceneStr = scene.getProperty().toString();
            JSONObject json = new JSONObject(sceneStr);
            json.put("autoFlip", false);
            scene.setProperty(json.toString());
            sceneModified = true;
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * message is parsed as HTML. Only the left button stays visible, and its listener does no
     * extra work.
     */
    private void showTipDialog(final String message) {
        EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        dialog.setViewBinder(new EqxiuCommonDialog.DialogViewBinder() {
            @Override
            public void bindDialogViews(TextView titleTv, TextView messageTv, Button leftBtn, Button rightBtn1, Button rightBtn2) {
                titleTv.setVisibility(View.GONE);
                messageTv.setText(Html.fromHtml(message));
                leftBtn.setText("好的");
                leftBtn.setTextColor(ViewUtils.getColor(res.ColorRes.main_color));
                rightBtn1.setVisibility(View.GONE);
                rightBtn2.setVisibility(View.GONE);
            }
        });
        dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onConfirmClicked() {

            }

            @Override
            public void onBetweenClicked() {

            }

            @Override
            public void onCancelClicked() {

            }
        });
        dialog.show(getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }

    private void addFontCopyright(CopyrightGoodsInfo goods) {
        if (isCopyrightedGoods(goods)) {
            return;
        }
        if (copyright != null) {
            if (copyright.getFontList() != null) {
                copyright.getFontList().add(goods);
            }
        }
        refreshStateC();
    }

    private long getCurrentUserId() {
        long currentUserId = 0;
        try {
            currentUserId = Long.parseLong(AccountManager.getInstance().getExpiryTime());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return currentUserId;
    }

    private void replaceGoodsImage(Intent data, String newGoodsPath) {
        if (copyrightGoods != null && copyrightGoods.getProductTypeMap() != null) {
            Photo photo = (Photo) data.getSerializableExtra("result_photo");
            CopyrightGoodsInfo newGoods = CopyrightGoodsFactory.INSTANCE.toPhotoGoods(1, photo);
            String oldPath = copyrightGoods.getProductTypeMap().getPath();
            for (BaseFragment fragment : fragments) {
                if (fragment instanceof H5PageFragment) {
                    H5PageWidget pageWidget = ((H5PageFragment) fragment).getPageWidget();
                    if (pageWidget != null) {
                        PageBean pageBean = pageWidget.getPageBean();
                        int elementCount = pageWidget.getChildCount();
                        for (int i = 0; i < elementCount; i++) {
                            View view = pageWidget.getChildAt(i);
                            if (view instanceof BaseWidget) {
                                BaseWidget elementView = (BaseWidget) view;
                                ElementBean element = elementView.getElement();
                                if (element != null && element.isImageLikeWidget()
                                        && element.getProperties() != null) {
                                    String imgSrc = element.getProperties().getSrc();
                                    // 去掉地址中的查询参数
                                    if (imgSrc != null && imgSrc.contains("?")) {
                                        imgSrc = imgSrc.split("\\?")[0];
                                    }
                                    // This is a substring test, so any source that contains
                                    // oldPath matches, not only an equal one.
                                    if (imgSrc != null && oldPath != null && imgSrc.contains(oldPath)) {
                                        // SVG results take a separate binding path from raster
                                        // images.
                                        if (newGoodsPath.endsWith(".svg")) {
                                            bindImageToElement(data, element, newGoodsPath, newGoods);
                                        } else {
                                            applyImageToElement(element, data, newGoodsPath, newGoods);
                                        }

                                        if (view instanceof ImageElement) {
                                            ((ImageElement) view).updateElement(element, 1, true);
                                        } else {
                                            elementView.setElement(element);
                                            if (!newGoodsPath.endsWith(".svg")) {
                                                element.setType("4");
                                            }
                                        }
                                        pageBean.setModified(true);
                                    }
                                }
                            }
                        }

                        ElementBean bgElement = pageWidget.getBgElement();
                        if (bgElement != null && bgElement.getProperties() != null) {
                            String bgPath = bgElement.getProperties().getImgSrc();
                            VeinCss veinCss = bgElement.getProperties().getVeinCss();
                            // A background with an empty imgSrc falls back to the vein CSS image.
                            if (TextUtils.isEmpty(bgPath) && bgElement.getProperties().getVeinCss() != null) {
                                bgPath = veinCss.getImgSrc();
                            }
                            if (bgPath != null && oldPath != null && bgPath.contains(oldPath)) {
                                bgElement.getProperties().setGoodsInfo(newGoods);
                                pageWidget.setPageBackground(newGoodsPath);
                                pageBean.setModified(true);
                            }
                        }
                    }
                }
            }

            // Pages with no live widget are reached only through this data pass, where elements
            // and backgrounds are rewritten in place.
            if (pageList != null && pageList.getList() != null) {
                for (PageBean pageBean : pageList.getList()) {
                    if (pageBean != null && pageBean.getElements() != null) {
                        List<ElementBean> elementList = pageBean.getElements();
                        for (ElementBean item : elementList) {
                            if (item == null || item.getProperties() == null) {
                                continue;
                            }
                            if (item.isImageLikeWidget()) {
                                String imgSrc = item.getProperties().getSrc();
                                if (imgSrc != null && imgSrc.contains("?")) {
                                    imgSrc = imgSrc.split("\\?")[0];
                                }
                                if (imgSrc != null && oldPath != null && imgSrc.contains(oldPath)) {
                                    applyImageToElement(item, data, newGoodsPath, newGoods);
                                    pageBean.setModified(true);
                                }
                            }
                            if (item.isBackground()) {
                                String bgPath = item.getProperties().getImgSrc();
                                VeinCss veinCss = item.getProperties().getVeinCss();
                                if (TextUtils.isEmpty(bgPath) && veinCss != null) {
                                    bgPath = veinCss.getImgSrc();
                                }
                                if (bgPath != null && oldPath != null && bgPath.contains(oldPath)) {
                                    item.getProperties().setImgSrc(newGoodsPath);
                                    // Both the vein image and its origin point at the new path, so
                                    // neither keeps the old item.
                                    if (veinCss != null) {
                                        veinCss.setImgSrc(newGoodsPath);
                                        veinCss.setOriginSrc(newGoodsPath);
                                    }
                                    item.getProperties().setGoodsInfo(newGoods);
                                    pageBean.setModified(true);
                                }
                            }
                        }
                    }
                }
            }
            if (materialUnshelvedDialog != null && copyrightGoods != null) {
                materialUnshelvedDialog.onImageReplaced(copyrightGoods);
            }
        }
    }

    /**
     * action 1, 3, 4 or 5 removes the element through handleElementAction, and 4 also lowers the
     * page image count. 2 deletes the current page. Any other value only closes the dialog. The
     * dialog is a local that shadows the commonDialog field.
     */
    private void showConfirmDialog(int action, String title, String content, BaseWidget baseWidget) {
        EqxiuCommonDialog commonDialog = new EqxiuCommonDialog();
        commonDialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onConfirmClicked() {
                commonDialog.dismissAllowingStateLoss();
                switch (action) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        handleElementAction(baseWidget);
                        if (action == 4 && getCurrentPage() != null) {
                            getCurrentPage().reduceImgCount();
                        }
                        break;
                    case 2:
                        // 删除当前页
                        showLoadingWithMsg("正在删除...");
                        // The loading message shows even when there is no current page to delete.
                        if (getCurrentPage() != null) {
                            getPresenter().deletePage(getCurrentPage());
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onBetweenClicked() {
            }

            @Override
            public void onCancelClicked() {
                commonDialog.dismissAllowingStateLoss();
            }
        });
        commonDialog.setViewBinder((titleTv, messageTv, leftBtn, rightBtn1, rightBtn2) ->
                fillConfirmDialog(title, content, titleTv, messageTv, leftBtn, rightBtn1, rightBtn2));
        commonDialog.show(getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }

    /**
     * Missing size or margin extras count as 0.
     */
    private void applyPageSize(Intent data, String pageBackground, H5PageWidget pageWidget) {
        int width = data.getIntExtra("width", 0);
        int height = data.getIntExtra("height", 0);
        int newIconW = data.getIntExtra("wrapperWidth", 0);
        int newIconH = data.getIntExtra("wrapperHeight", 0);
        int newIconLeft = data.getIntExtra("marginLeft", 0);
        int newIconTop = data.getIntExtra("marginTop", 0);

        pageWidget.setPageBackgroundFromUrl(pageBackground, width, height,
                newIconW, newIconH, newIconLeft, newIconTop);
        MenuManager.handleCommand(20, pageBackground);
    }

    /**
     * Counts only page fragments. Other fragments in the list are ignored.
     */
    private int countPageFragments() {
        int result = 0;
        for (BaseFragment f : fragments) {
            if (f instanceof H5PageFragment) {
                result++;
            }
        }
        return result;
    }

    /**
     * The middle button is hidden, so only cancel and confirm remain.
     */
    private static void fillDeletePageDialog(
            TextView titleTv,
            TextView messageTv,
            Button leftBtn,
            Button rightBtn1,
            Button rightBtn2
    ) {
        titleTv.setText("确定删除此页？");
        messageTv.setText("删除后，页面内容将无法恢复。若包含互动活动和表单，删除后活动将立即终止，已收集到的数据也将被删除。");
        rightBtn1.setVisibility(View.GONE);
        leftBtn.setText("我再想想");
        rightBtn2.setText("确定");
    }

    /**
     * Swaps a replaced music item in two places: the scene background audio, and every sound
     * element whose sound id matches the goods id.
     */
    private void replaceSoundGoods(CopyrightGoodsInfo goods, String newGoodsPath, String s3Id, int soundPeriod) {
        // 替换场景的背景音乐
        if (scene != null && !TextUtils.isEmpty(scene.getBgAudio())) {
            try {
                // Background audio is stored as a JSON string. A match on its url saves the whole
                // scene at once. A parse failure is logged, and the element pass below still runs.
                JSONObject sound = new JSONObject(scene.getBgAudio());
                String url = sound.optString("url");
                String oldGoodsPath = goods.getProductTypeMap() != null ? goods.getProductTypeMap().getPath() : null;
                if (StringUtils.isEqual(url, oldGoodsPath)) {
                    scene.setBgAudio(newGoodsPath);
                    scene.updateBgAudioMaterial(s3Id);
                    getPresenter().saveScene(JsonUtils.toJson(scene));
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        //摘  要: 处理元素音乐时候 需要更新pageList的状态
        if (pageList != null && pageList.getList() != null) {
            for (PageBean pageBean : pageList.getList()) {
                if (pageBean != null && pageBean.getElements() != null) {
                    List<ElementBean> elementList = pageBean.getElements();
                    for (ElementBean item : elementList) {
                        if (item == null) {
                            continue;
                        }
                        if ("s".equals(item.getType()) && item.getSound() != null
                                && StringUtils.isEqual(item.getSound().getId() + "", goods.getId())) {
                            // Here newGoodsPath is JSON for a SoundBean, not a plain path. If it
                            // does not parse, the element's sound becomes null.
                            SoundBean soundBean = JsonUtils.fromJson(newGoodsPath, SoundBean.class);
                            if (soundBean != null) {
                                // The parsed url is moved to src and url is cleared, so the
                                // element keeps only src.
                                soundBean.setSrc(soundBean.getUrl());
                                soundBean.setUrl(null);
                            }
                            item.setSound(soundBean);
                            pageBean.setModified(true);
                        }
                    }
                }
            }
        }

        if (materialUnshelvedDialog != null && copyrightGoodsInfo != null) {
            materialUnshelvedDialog.onMusicChanged(copyrightGoodsInfo, soundPeriod);
        }
    }
}
