package cn.talbenia.eqxiu.module.editor.h5s.h5.editor;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;
import cn.talbenia.eqxiu.lib.common.domain.Copyright;
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo;
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ImgStyleBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PagePropertiesBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.BgMusic;
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory;
import cn.talbenia.eqxiu.lib.common.util.DimensionUtils;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.bullet.H5BulletMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.EditorPaidMaterial;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.RestoreExpiredContentDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.map.geolocation.TencentLocationListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import org.json.JSONObject;

import editor.EditorPresenter;
import editor.widget.SceneView;
import editor.widget.WidgetHost;

import editormenu.MenuManager;

import util.JsonUtils;
import app.util.Logger;
import app.util.PreferenceUtils;
import util.StringUtils;
import app.util.ViewUtils;

import callback.EditorCallbacks;

import app.redpacket.ZIndexComparator;

import gesture.GestureListener;

/**
 * H5编辑页面
 */
@Route(path = "/h5s/h5/editor")
public class H5EditorActivity extends BaseActivity<EditorPresenter> implements SceneView,
        GestureListener, WidgetHost, ViewPager.OnPageChangeListener,
        View.OnClickListener, LoadingProgress.LoadingDialogBackListener,
        EditorCallbacks.PageListener, FloatMenu.MenuActionListener, H5BulletMenu.ShowAllCallback,
        TencentLocationListener, EditorCallbacks.LoadListener, RestoreExpiredContentDialog.OnRestoreListener {
    // ==================== UI 控件 ====================

    ImageView guideImage;

    ImageView copyReplaceTipsIcon;

    // ==================== 数据相关 ====================

    private Scene scene;

    private boolean sceneModified;
    private int currentPage;

    private H5PageAdapter pageAdapter;
    private List<BaseFragment> fragments = new ArrayList<>();

    private CopyrightGoodsInfo copyrightGoodsInfo;
    private CopyrightGoodsInfo copyrightGoods;

    /**
     * 付费物料
     */
    EditorPaidMaterial paidMaterial;

    private Copyright copyright;
    boolean copyrightChecked = false;
    private static Handler handler;
    // ==================== 内部类 ====================

    /**
     * 隐藏提示的 Runnable
     */
    public class HideHintRunnable implements Runnable {
        @Override
        public void run() {
            // The handler is cleared only when the tip is still visible. If it was already hidden,
            // nothing is cleared.
            if (copyReplaceTipsIcon.getVisibility() == View.VISIBLE) {
                copyReplaceTipsIcon.setVisibility(View.GONE);
                // This clears every pending callback and message on the shared static handler, not
                // just this runnable.
                handler.removeCallbacksAndMessages(null);
            }
        }
    }


    /**
     * 将当前场景中已下架的音乐素材替换为其替换素材
     */
    private void replaceBgMusic() {
        if (paidMaterial == null || paidMaterial.getOfflineProducts() == null) {
            return;
        }
        Copyright offlineProducts = paidMaterial.getOfflineProducts();
        if (offlineProducts.getMusicList() == null || offlineProducts.getMusicList().isEmpty()) {
            return;
        }
        // Only the first entry of the offline music list is replaced. The other entries are
        // ignored.
        CopyrightGoodsInfo oldMusicGoodsInfo = offlineProducts.getMusicList().get(0);
        if (oldMusicGoodsInfo == null || oldMusicGoodsInfo.getReplaceProduct() == null) {
            return;
        }
        if (scene == null) {
            return;
        }
        // 获取替换的新音乐商品信息
        CopyrightGoodsInfo newMusicGoodsInfo = oldMusicGoodsInfo.getReplaceProduct();
        // 更新场景的背景音乐
        BgMusic bgMusic = new BgMusic();
        bgMusic.setId(newMusicGoodsInfo.getSourceId());
        bgMusic.setName(newMusicGoodsInfo.getTitle());
        bgMusic.setUrl(newMusicGoodsInfo.getPath());
        scene.setBgAudio(JsonUtils.toJson(bgMusic));
        // 更新场景的背景音乐素材
        newMusicGoodsInfo.setType("音乐");
        scene.updateBgAudioMaterial(JsonUtils.toJson(newMusicGoodsInfo));
        // 保存场景
        getPresenter().saveScene(JsonUtils.toJson(scene));
        // The flag is set only after a successful replacement and save. Every early return leaves
        // it unchanged.
        copyrightChecked = true;
    }

    /**
     * 更新页面选中状态
     */
    private void updatePageIndicator() {
        // 如果有选中元素，不更新状态
        if (getSelectedElement() != null) {
            // While an element is selected, page highlight states are left as they are.
            return;
        }
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof H5PageFragment) {
                ((H5PageFragment) fragment).setPageCurrent(false);
            }
        }

        // 设置当前页为选中状态
        if (currentPage >= 0 && currentPage < fragments.size()) {
            BaseFragment fragment = fragments.get(currentPage);
            if (fragment instanceof H5PageFragment) {
                ((H5PageFragment) fragment).setPageCurrent(true);
            }
        }
    }

    /**
     * 检查背景音乐是否变化
     *
     * @param sourceScene 场景
     */
    private void checkBgMusicChange(Scene sourceScene) {
        // 比较两个场景的背景音乐ID
        BgMusic currentMusic = null;
        if (scene != null) {
            currentMusic = JsonUtils.fromJson(scene.getBgAudio(), BgMusic.class);
        }
        BgMusic newMusic = null;
        if (sourceScene != null) {
            newMusic = JsonUtils.fromJson(sourceScene.getBgAudio(), BgMusic.class);
        }
        if (currentMusic != null) {
            String currentId = currentMusic.getId();
            String newId = newMusic == null ? null : newMusic.getId();
            if (currentId == null || !currentId.equals(newId)) {
                // 清空版权信息中的音乐素材
                if (copyright != null && copyright.getMusicList() != null) {
                    copyright.getMusicList().clear();
                    refreshCopyrightState();
                }
            }
        }
    }

    // ==================== 动画相关 ====================

    /**
     * 创建透明度动画
     *
     * @param view      目标视图
     * @param fromAlpha 起始透明度
     * @param toAlpha   目标透明度
     * @return ObjectAnimator
     */
    private ObjectAnimator createAlphaAnimator(View view, float fromAlpha, float toAlpha) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        // The animator is only created here. Callers must start it.
        animator.setDuration(200);
        return animator;
    }

    /**
     * 创建向上滑动消失的动画
     *
     * @return ObjectAnimator
     */
    private ObjectAnimator createSlideOutAnimator() {
        int currentItem = getCurrentPosition();
        View currentPageView = pageAdapter.getPageView(currentItem);
        if (currentPageView == null) {
            // This returns null when the adapter has no view for the current page, so callers must
            // handle a null animator.
            return null;
        }
        // The target is the page height plus 400 above the origin, so the page clears the top
        // edge. A 1000‑px page ends at -1400.
        int targetTranslationY = -currentPageView.getHeight() - 400;
        ObjectAnimator animator = ObjectAnimator.ofFloat(currentPageView, "translationY", 0f, targetTranslationY);
        animator.setDuration(200);
        return animator;
    }

    private Unit onReplaceGoodsSelected(CopyrightGoodsInfo goodsInfo) {
        // The chosen goods are stored before the selector opens, so the picked image can be bound
        // to them afterwards.
        copyrightGoods = goodsInfo;
        openPictureSelector();
        return null;
    }

    /**
     * 检查是否需要启动自动翻页
     */
    private void startAutoFlipIfEnabled(PagePropertiesBean pageProperties) {
        // Auto flip starts only when the page allows it and isAutoFlip() also returns true.
        if (pageProperties != null && pageProperties.getPageScroll() != null
                && pageProperties.getPageScroll().getCanAutoFlip() != null
                && pageProperties.getPageScroll().getCanAutoFlip()) {
            boolean isAutoFlip = isAutoFlip();
            if (isAutoFlip) {
                startAutoFlip();
            }
        }
    }

    // ==================== 页面刷新方法 ====================

    /**
     * 刷新所有已添加的页面
     */
    private void refreshPages() {
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof H5PageFragment) {
                H5PageFragment pageFragment = (H5PageFragment) fragment;
                // Fragments not attached to the activity are skipped. Renumbering still runs for
                // all pages.
                if (pageFragment.isAdded() && !pageFragment.isDetached()) {
                    pageFragment.refreshPage();
                }
            }
        }
        renumberPages();
    }

    private Unit handleGoodsResult(CopyrightGoodsInfo goodsInfo, Integer resultCode) {
        copyrightGoodsInfo = goodsInfo;
        // The result code must be non-null because it is unboxed here. A code of 1 reloads the
        // current page, and any other value replaces the sound goods.
        if (resultCode.intValue() == 1) {
            reloadCurrentPage();
        } else {
            replaceSoundGoods(goodsInfo, "", null, 0);
        }
        return null;
    }

    /**
     * 绑定图片到元素
     *
     * @param data     结果数据
     * @param element  目标元素
     * @param filePath 图片文件路径
     * @param goodsInfo 商品信息
     */
    private void bindImageToElement(Intent data, ElementBean element, String filePath, CopyrightGoodsInfo goodsInfo) {
        if (element.getCss() == null) {
            return;
        }
        float dpWidth = DimensionUtils.dpToPx(element.getCss().getWidth());
        float dpHeight = DimensionUtils.dpToPx(element.getCss().getHeight());
        // This expects an "image_info" extra holding an ImageInfo. The width and height below are
        // read from it without a null check.
        ImageInfo imageInfo = (ImageInfo) data.getSerializableExtra("image_info");
        int originImageW = imageInfo.getImageWidth();
        int originImageH = imageInfo.getImageHeight();

        // 计算最合适的缩放比例
        float scaleW = (float) (originImageW / dpWidth);
        float scaleH = (float) (originImageH / dpHeight);
        // Taking the smaller ratio makes the new size cover the element box: one side matches it
        // and the other is equal or larger. For a 100x200 box and a 400x600 image, the ratios are
        // 4 and 3, so scale is 3 and the result is 133x200.
        float scale = scaleW < scaleH ? scaleW : scaleH;

        // 设置图片URL
        element.getProperties().setSrc(filePath);

        // 设置图片样式
        if (element.getProperties().getImgStyle() == null) {
            ImgStyleBean style = new ImgStyleBean();
            element.getProperties().setImgStyle(style);
        }

        // 设置元素尺寸
        int newWidth = (int) (originImageW / scale);
        int newHeight = (int) (originImageH / scale);
        element.getCss().setWidth(DimensionUtils.pxToDp(newWidth));
        element.getCss().setHeight(DimensionUtils.pxToDp(newHeight));

        // 绑定商品信息
        element.getProperties().setGoodsInfo(goodsInfo);
    }

    /**
     * 应用背景图片更新
     *
     * @param filePath 图片文件路径
     * @param data     Intent数据（可能包含Photo信息）
     */
    private void applyBackgroundImage(String filePath, Intent data) {
        try {
            // Paths under /storage/ are used as they are. Any other path is resolved first.
            if (!filePath.startsWith("/storage/")) {
                filePath = StringUtils.resolvePath(filePath);
            }
            Fragment currentFragment = pageAdapter.getItem(currentPage);
            if (!(currentFragment instanceof H5PageFragment)) {
                return;
            }
            H5PageWidget pageWidget = ((H5PageFragment) currentFragment).getPageWidget();
            if (filePath == null || pageWidget == null) {
                return;
            }

            // The current page is synced before its background is changed.
            syncCurrentPage();

            // 获取Photo对象（用于绑定版权信息）
            Photo photo = null;
            boolean hasPhotoExtra = data.hasExtra("result_photo");
            if (hasPhotoExtra) {
                Serializable extra = data.getSerializableExtra("result_photo");
                photo = (Photo) extra;
            }
            // 更新页面背景
            pageWidget.setPageBackground(filePath);

            // 更新背景元素的商品信息，并处理原有商品信息
            if (pageWidget.getBgElement() != null) {
                CopyrightGoodsInfo originalGoodsInfo = null;
                if (pageWidget.getBgElement() != null && pageWidget.getBgElement().getProperties() != null) {
                    originalGoodsInfo = pageWidget.getBgElement().getProperties().getGoodsInfo();
                    // The background goods become photo goods built from the optional
                    // "result_photo" extra. The photo is null when that extra is absent.
                    CopyrightGoodsInfo goodsInfo = CopyrightGoodsFactory.INSTANCE.toPhotoGoods(1, photo);
                    pageWidget.getBgElement().getProperties().setGoodsInfo(goodsInfo);
                }
                // The previous goods are handed on only when the background element actually had
                // some.
                if (originalGoodsInfo != null) {
                    handleReplacedGoods(originalGoodsInfo);
                }
            }

            // 通知命令管理器
            MenuManager.handleCommand(20, filePath);
        } catch (Exception e) {
            Logger.errorTaggedThrowable("", "更新背景异常：", e);
        }
    }

    /**
     * 标记红包活动
     */
    private void markRedActivity() {
        if (scene != null && scene.getProperty() != null) {
            try {
                // The property is reparsed from its string form and the flag is added. If parsing
                // fails, the error is logged and the scene and the modified flag stay unchanged.
                JSONObject jsonObject = new JSONObject(scene.getProperty().toString());
                jsonObject.put("hasRedActivity", true);
                scene.setProperty(jsonObject.toString());
                sceneModified = true;
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * 判断是否可以增加页
     */

    private boolean canAddPage(boolean b) {

        // 总页数最多不超过300个
        if (countPageFragments() >= 300) {
            ViewUtils.showToast("页数已达上限，暂不支持继续添加");
            return false;
        }

        // The page limit is 50, or 51 when b is true. The 300 check runs first, so from 300 pages
        // up that toast is shown instead.
        int count = 50;
        if (b) {
            count += 1;
        }
        if (countPageFragments() >= count) {
            ViewUtils.showToast("已达页面添加上限");
            return false;
        }
        return true;
    }

    /**
     * 配置退出保存对话框的文案和按钮
     */
    private static void setExitSaveDialogViews(TextView tvWeChatWarn,
                                               TextView content,
                                               Button tvNext,
                                               Button tvPrevious,
                                               Button tvEntrance) {
        tvWeChatWarn.setVisibility(View.GONE);
        content.setText("退出前保存更改内容？");
        tvPrevious.setVisibility(View.GONE);
        tvNext.setText("不保存");
        tvEntrance.setText("保存");
    }

    /**
     * 配置页数较多时的提示对话框的文案和按钮
     */
    private static void setPageLimitTipViews(TextView tvWeChatWarn,
                                             TextView content,
                                             Button tvNext,
                                             Button tvPrevious,
                                             Button tvEntrance) {
        tvWeChatWarn.setVisibility(View.GONE);
        content.setText("当前作品页数较多，若要继续增加页数，可能会造成卡顿或反应缓慢。");
        tvPrevious.setVisibility(View.GONE);
        tvNext.setText("继续添加");
        tvEntrance.setText("暂不添加");
    }

    /**
     * 为H5作品创建一个页面fragment
     *
     * @param currentPage 当前页
     * @param pageBean    页面数据
     * @return 页面fragment
     */
    @NonNull
    private H5PageFragment createPageFragment(int currentPage, @NonNull PageBean pageBean) {

        // 根据zIndex排序H5组件
        Collections.sort(pageBean.getElements(), new ZIndexComparator());

        H5PageFragment pageFragment = new H5PageFragment();

        // 传递付费素材信息到 Fragment
        pageFragment.paidMaterial = paidMaterial;

        Bundle args = new Bundle();
        args.putInt("page_index", currentPage);
        args.putSerializable("page_bean", pageBean);
        pageFragment.setArguments(args);

        // Preview mode is set only when a scene is loaded. Otherwise the fragment keeps its
        // default.
        if (scene != null) {
            pageFragment.setPreviewMode(scene.isPcWork());
        }
        return pageFragment;
    }

    /**
     * 根据元素类型分发动作
     *
     * @param element 选中的元素
     */
    private void dispatchElementTypeAction(BaseWidget element) {
        // The copy/replace tip is hidden on every selection and shown again only for the
        // image-like types below.
        copyReplaceTipsIcon.setVisibility(View.GONE);
        setEditable(false);
        String type = element.getType();
        switch (type) {
            case "4":
                MenuManager.handleCommand(10);
                break;
            case "1":
            case "2":
            case "7":
            case "201":
                // The permanent flag is set right after the first display, so this tip appears
                // once ever and hides itself after 3000 ms.
                if (!PreferenceUtils.getPermanentBoolean("copy_and_replace_tip", false)) {
                    copyReplaceTipsIcon.setVisibility(View.VISIBLE);
                    handler.postDelayed(new HideHintRunnable(), 3000L);
                    PreferenceUtils.putPermanentBoolean("copy_and_replace_tip", true);
                }
                // Page colours are passed only when the list is non-empty. Otherwise the command
                // is sent without them.
                if (collectPageColors() != null && !collectPageColors().isEmpty()) {
                    MenuManager.handleCommand(3001, collectPageColors());
                } else {
                    MenuManager.handleCommand(3001);
                }
                break;
            case "25":
                MenuManager.handleCommand(3001);
                break;
            case "5":
            case "501":
            case "502":
            case "503":
            case "504":
            case "505":
            case "6":
            case "601":
            case "m":
            case "o":
            case "26":
            case "27":
            case "401":
            case "2021":
            case "13":
            case "12":
            case "r":
            case "c":
            case "z":
            case "n11":
            case "k":
            case "j":
            case "d":
            case "i":
                MenuManager.handleCommand(15);
                break;
            case "l":
            case "8":
                MenuManager.handleCommand(26);
                break;
            case "b":
                MenuManager.handleCommand(25);
                break;
            case "barrage":
                MenuManager.handleCommand(36);
                break;
            case "group":
                MenuManager.handleCommand(27);
                break;
            case "66":
                MenuManager.handleCommand(37);
                break;
            case "h":
                MenuManager.handleCommand(38);
                break;

            // Any type not listed above falls back to command 14.
            default: {
                MenuManager.handleCommand(14);
                break;
            }
        }
    }


}
