/*
 * Drives the editor's bottom background menu, where the user can pick a background picture from a
 * grid or a colour from a one-row palette, or delete, crop or replace the current page background.
 * prepareShow snapshots the current page before showing: a copy of its page bean, its background
 * element and properties, and its image and colour. onShow then opens either the short first menu,
 * when the page already has a background, or goes straight to the picture panel. Each grid pick is
 * previewed on the page at once and kept in selectedImage and selectedBgColor, while imgSrc and
 * bgColor hold the values from entry. onHide applies the picked pair if the ensure button set
 * isConfirmed, and otherwise writes the entry pair back.
 */
package app.editor.bgpic;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anim.AnimConfig;

import app.redpacket.EditorState;
import app.res4.ColorRes;
import app.res4.DrawableRes;
import app.res4.ViewIds;
import app.util.DensityUtils;
import app.util.ColorValue;
import app.util.Logger;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5PageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;

import com.warkiz.widget.SeekParams;

import editormenu.BaseEditorMenu;
import editormenu.MenuManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑页/【背景】菜单UI类
 */
public class BackgroundMenu extends BaseEditorMenu<PicturePresenter> implements PictureView {
    //只显示第一个菜单时的滑动偏移
    private static final float SHORT_SLIDE_OFFSET = -DensityUtils.dp2px(68);
    //显示图片面板时的滑动偏移
    private static final float LONG_SLIDE_OFFSET = -DensityUtils.dp2px(184);
    //图片面板动画的起始偏移
    private static final float HALF_SLIDE_OFFSET = -DensityUtils.dp2px(136);
    /** 删除 */
    private View deleteButton;
    /** 替换主菜单 */
    private View replaceButton;
    /**
     * Icon and label of the replace item, reset to their unselected look by resetReplaceButton.
     */
    private ImageView replaceIcon;
    private TextView replaceText;
    /** 裁剪 */
    private View cutButton;
    /**
     * Picture grid laid out as a single row with one column per photo; see configurePicGridLayout.
     */
    private GridView photoGrid;
    /** 颜色选择器的GridView */
    private GridView colorGrid;
    /** 添加本地图片 */
    private LinearLayout addLocalPicButton;
    /** 更多背景图 */
    private TextView moreBgPicsButton;
    /** 第一个菜单的tab栏--背景图片tab */
    private TextView picTab;
    /** 第一个菜单的tab栏--背景颜色tab */
    private TextView colorTab;
    /**
     * Picture panel and colour panel of the first menu; updateTabSelection shows exactly one of
     * them at a time.
     */
    private View picPanel;
    private View colorPanel;
    /** 颜色透明度滑动条 */
    private ButtonIndicatorSeekbar alphaSeekbar;
    /** 颜色透明度滑动条的辅助工具类 */
    private ColorValue alphaColorHelper;
    //图片列表的分页信息
    private PageInfoBean pageInfo;
    //记录进入编辑页时的初始值，用于在退出背景编辑界面时恢复为初始值
    private boolean isBgMenuMode;
    /**
     * Snapshot taken in prepareShow; the ensure path in onHide and the delete confirmation push it
     * back to the activity before anything else runs.
     */
    private PageBean pageBackup;
    /**
     * Background properties read in prepareShow; if the page widget gives none, an empty
     * PropertiesBean is used so the getters below never run on null.
     */
    private PropertiesBean elementProperties;
    private ElementBean bgElement;
    /** 照片列表 */
    private ArrayList<Photo> photoList = new ArrayList<>();
    /**
     * Background image and colour as they were on entry, written back by onHide when the user did
     * not confirm; imgSrc may come from the texture image when no plain image is set.
     */
    private String imgSrc;
    /**
     * Image and colour the user has picked in this session, applied by onHide only after the
     * ensure button; picking a colour clears the image and vice versa.
     */
    private String selectedImage;
    private String bgColor;
    private String selectedBgColor;
    /** 图片GridView的适配器 */
    private BgPicAdapter photoAdapter;
    /** 颜色选择器的GridView适配器 */
    private ColorPickerAdapter colorAdapter;
    /** 第一个菜单 */
    private View firstMenu;
    /** 标记点击【选定】按钮，避免点击【选定】后滚回原背景 */
    private boolean isConfirmed;

    /**
     * The activity is handed to the base menu, which exposes it as the activity field used
     * throughout.
     */
    public BackgroundMenu(H5EditorActivity activity) {
        super(activity);
    }

    @Override
    protected View createContentView() {
        // The menu content is an existing child of the root view rather than a newly inflated
        // layout.
        return rootView.findViewById(ViewIds.rl_editor_bottom_bg_menu_root);
    }

    /**
     * 显示确定删除背景的弹框
     */
    private void showDeleteConfirmDialog() {
        // Two-button confirmation dialog: the middle button is hidden by the view binder below, so
        // onBetweenClicked has nothing to do.
        final EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onCancelClicked() {
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onBetweenClicked() {
            }

            @Override
            public void onConfirmClicked() {
                // Clearing isConfirmed makes onHide take its restore branch, and nulling imgSrc
                // and bgColor first means that branch then writes an empty image and colour onto
                // the page.
                isConfirmed = false;
                if (pageBackup != null) {
                    activity.updatePageBean(pageBackup);
                }
                imgSrc = null;
                bgColor = null;
                ElementBean bgElement = BackgroundMenu.this.bgElement;
                if (bgElement != null) {
                    activity.checkCopyright(bgElement);
                    if (bgElement.getProperties() != null) {
                        // 将商品属性移除
                        bgElement.getProperties().setGoodsInfo(null);
                    }
                }
                // Restores the page bean from the snapshot, strips goods info from the background
                // element, then passes the same command code that the cancel and ensure paths use.
                MenuManager.handleCommand(2);
            }
        });
        dialog.setViewBinder(new EqxiuCommonDialog.DialogViewBinder() {
            @Override
            public void bindDialogViews(TextView title, TextView content, Button btnLeft, Button btnMiddle, Button btnRight) {
                content.setText("确定删除背景?");
                btnMiddle.setVisibility(View.GONE);
                btnLeft.setText("取消");
                btnRight.setText("确定");
            }
        });
        // Shown through the activity's fragment manager under the dialog class's shared tag.
        dialog.show(activity.getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }

    @Override
    protected void bindListeners() {
        // Each button routes to this menu as its click listener; the base class is expected to
        // dispatch by view id to onMenuClick and onItemClick.
        contentView.findViewById(ViewIds.iv_cancle).setOnClickListener(this);
        contentView.findViewById(ViewIds.iv_ensure).setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        replaceButton.setOnClickListener(this);
        cutButton.setOnClickListener(this);
        addLocalPicButton.setOnClickListener(this);
        moreBgPicsButton.setOnClickListener(this);
        picTab.setOnClickListener(this);
        colorTab.setOnClickListener(this);
        // Grid taps are forwarded to private handlers; picture taps open a preview, while colour
        // taps apply a colour right away.
        photoGrid.setOnItemClickListener((parent, view, position, id) -> onPhotoItemClick(parent, view, position, id));
        colorGrid.setOnItemClickListener((parent, view, position, id) -> onColorItemClick(parent, view, position, id));
    }

    @Override
    protected void onShow() {
        // The colour tab is always the one selected when the menu opens, whichever mode follows.
        updateTabSelection(ViewIds.tv_bg_color);
        // isBgMenuMode comes from prepareShow: a page that already has a background gets the short
        // first menu, any other page goes straight to the picture panel.
        if (isBgMenuMode) {
            activity.setPagerNoScroll(false);
            EditorState.RequestCodes.requestCode = 19002;
            EditorState.animEnabled = true;
            firstMenu.setVisibility(View.VISIBLE);
            // Slides from 0 up to the short offset, which is just tall enough for the first menu.
            menuState.animateTranslationY(contentView, 0, SHORT_SLIDE_OFFSET, AnimConfig.DEFAULT, null);
        } else {
            activity.setPagerNoScroll(true);
            EditorState.RequestCodes.requestCode = 19001;
            EditorState.animEnabled = false;
            //已有数据时无需重复加载
            if (!photoList.isEmpty()) {
                showPictures(photoList, null);
            } else {
                getPresenter().loadBackgroundPictures();
            }
            firstMenu.setVisibility(View.GONE);
            // The picture panel slides from the half offset to the long offset, so it animates
            // over the last 48dp (136dp to 184dp) instead of the full height.
            menuState.animateTranslationY(contentView, HALF_SLIDE_OFFSET, LONG_SLIDE_OFFSET, AnimConfig.DEFAULT, null);
        }
    }

    @Override
    protected void onHide() {
        // Shared editor state is put back to its first-menu values whichever mode the menu was in.
        EditorState.RequestCodes.requestCode = 19002;
        EditorState.animEnabled = true;
        if (isBgMenuMode) {
            // panelVisible comes from the base menu and tells whether the content sits at the long
            // or the short offset, so the slide down starts from the right height.
            if (panelVisible) {
                menuState.animateTranslationY(contentView, LONG_SLIDE_OFFSET, 0, AnimConfig.DEFAULT, null);
            } else {
                menuState.animateTranslationY(contentView, SHORT_SLIDE_OFFSET, 0, AnimConfig.DEFAULT, null);
            }
        } else {
            menuState.animateTranslationY(contentView, LONG_SLIDE_OFFSET, 0, AnimConfig.DEFAULT, null);
        }
        H5PageFragment pageFragment = activity.getCurrentPageFragment();
        H5PageWidget currentPageWidget = null;
        if (pageFragment != null) {
            currentPageWidget = pageFragment.getPageWidget();
        }
        if (currentPageWidget != null) {
            // On confirm the snapshot is restored first and the picked image and colour are
            // applied over it; without confirm the entry values undo any live preview made by grid
            // clicks.
            if (isConfirmed) {
                if (pageBackup != null) {
                    activity.updatePageBean(pageBackup);
                }
                currentPageWidget.setBackgroundImageAndColor(selectedImage, selectedBgColor);
                ElementBean bgElement = this.bgElement;
                if (bgElement != null) {
                    activity.checkCopyright(bgElement);
                    if (bgElement.getProperties() != null) {
                        // 将商品属性移除
                        bgElement.getProperties().setGoodsInfo(null);
                    }
                }
            } else {
                currentPageWidget.setBackgroundImageAndColor(imgSrc, bgColor);
            }
        }
        // Pager scrolling is re-enabled on every hide, undoing the lock set while the picture
        // panel was open.
        activity.setPagerNoScroll(false);
    }

    @Override
    protected void onPanelShow() {
        EditorState.RequestCodes.requestCode = 19001;
        EditorState.animEnabled = false;
        // Same cached-or-load logic as onShow: the presenter is only asked for pictures while
        // photoList is still empty.
        if (!photoList.isEmpty()) {
            showPictures(photoList, null);
        } else {
            getPresenter().loadBackgroundPictures();
        }
        activity.setPagerNoScroll(true);
        menuState.animateTranslationY(contentView, HALF_SLIDE_OFFSET, LONG_SLIDE_OFFSET, AnimConfig.DEFAULT, null);
    }

    @Override
    protected void onPanelHide() {
        EditorState.RequestCodes.requestCode = 19002;
        EditorState.animEnabled = true;
        activity.setPagerNoScroll(false);
        // Returns from the picture panel to the first menu, from the long offset back to the short
        // one.
        menuState.animateTranslationY(contentView, LONG_SLIDE_OFFSET, SHORT_SLIDE_OFFSET, AnimConfig.DEFAULT, null);
    }

    @Override
    protected void initView() {
        firstMenu = contentView.findViewById(ViewIds.ll_editor_first_bg_menu);
        deleteButton = contentView.findViewById(ViewIds.ll_bg_del);
        replaceButton = contentView.findViewById(ViewIds.ll_bg_replace);
        replaceIcon = (ImageView) contentView.findViewById(ViewIds.iv_bg_replace);
        replaceText = (TextView) contentView.findViewById(ViewIds.tv_bg_replace);
        cutButton = contentView.findViewById(ViewIds.ll_bg_cut);
        photoGrid = (GridView) contentView.findViewById(ViewIds.gv_bg_pic);
        colorGrid = (GridView) contentView.findViewById(ViewIds.gv_bg_color);
        addLocalPicButton = (LinearLayout) contentView.findViewById(ViewIds.iv_add_local_pic);
        moreBgPicsButton = (TextView) contentView.findViewById(ViewIds.tv_more_bg_pics);
        picTab = (TextView) contentView.findViewById(ViewIds.tv_bg_pic);
        colorTab = (TextView) contentView.findViewById(ViewIds.tv_bg_color);
        picPanel = contentView.findViewById(ViewIds.ll_bottom_bg_pic_root);
        colorPanel = contentView.findViewById(ViewIds.ll_bottom_bg_color_root);
        //初始化颜色透明度滑动条
        alphaSeekbar = (ButtonIndicatorSeekbar) contentView.findViewById(ViewIds.bis_bg_color_alpha_h5);
        // Seed colour for the alpha helper; the seekbar callback only changes the alpha of this
        // helper.
        String originColor = "#00D21C";//默认颜色
        alphaColorHelper = new ColorValue(originColor);
        alphaSeekbar.setEventCallback(new ButtonIndicatorSeekbar.EventCallback() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Progress is inverted into an alpha from 0 to 255: 0 gives 255, 100 gives 0, and
                // 50 gives (1 - 0.5) * 255 = 127.5, truncated to 127.
                alphaColorHelper.setAlpha((int) ((1.0F - seekParams.progress / 100.0F) * 255.0F));
            }
        });
        // The colour grid is set up here with the current bgColor, and again each time the colour
        // tab is tapped.
        setupColorGrid();
    }

    @Override
    protected PicturePresenter createPresenter() {
        return new PicturePresenter();
    }

    @Override
    public void showPictures(List<Photo> list, PageInfoBean pageInfo) {
        // The list and paging info are only taken on the first non-empty delivery; later calls
        // keep the existing photos and only re-run layout and selection.
        if (photoList.size() <= 0) {
            photoList.addAll(list);
            this.pageInfo = pageInfo;
        }
        configurePicGridLayout();
        // The adapter wraps photoList itself, so it is created once and sees the same list
        // afterwards.
        if (photoAdapter == null) {
            photoAdapter = new BgPicAdapter(activity, photoList);
            photoGrid.setAdapter(photoAdapter);
        }
        if (TextUtils.isEmpty(imgSrc)) {
            //没有背景图片时不选中任何图片
            photoAdapter.setSelectedIndex(-1);
        } else {
            //告诉适配器选中图片
            for (int i = 0; i < photoList.size(); i++) {
                if (imgSrc.equals(photoList.get(i).getAuthedPath())
                        || imgSrc.equals(photoList.get(i).getPath())
                        || imgSrc.equals(photoList.get(i).getTmpPath())) {
                    photoAdapter.setSelectedIndex(i);
                    break;
                } else {
                    if (i >= photoList.size() - 1) {
                        photoAdapter.setSelectedIndex(-1);
                    }
                }
            }
        }
    }

    @Override
    public void showError(String message) {

    }

    /**
     * Called with an image picked outside this menu; it clears the picked colour so only the image
     * is applied on confirm.
     */
    public void setSelectedImage(String selectedImg) {
        selectedBgColor = null;
        selectedImage = selectedImg;
    }

    private void onPhotoItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap only opens the preview with the whole list and paging info; the chosen image comes
        // back through setSelectedImage.
        activity.openPhotoPreview(position, photoList, pageInfo);
    }

    /**
     * 设置颜色选择器的GridView
     */
    private void setupColorGrid() {
        if (colorAdapter == null) {
            colorAdapter = new ColorPickerAdapter(activity);
            colorGrid.setAdapter(colorAdapter);
        }
        // Marks the colour that was on the page on entry (bgColor), not the one picked in this
        // session.
        colorAdapter.setSelectedColor(bgColor);
        configureColorGridLayout();
    }

    /**
     * 接收颜色选择器的GridView中item点击事件的函数
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    private void onColorItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
        // Position 0 is the transparent entry, which clears both image and colour; any other
        // position reads its colour string from the adapter. Both cases preview on the page at
        // once.
        colorAdapter.setSelectedIndex(position);
        if (position == 0) {
            //如果点击的是第一个透明色，则设置背景的imgSrc和bgColor都为空
            selectedBgColor = null;
            selectedImage = null;
            H5PageFragment pageFragment = activity.getCurrentPageFragment();
            if (pageFragment != null) {
                pageFragment.getPageWidget()
                        .setBackgroundImageAndColor(selectedImage, selectedBgColor);
            }
        } else {
            selectedBgColor = (String) colorAdapter.getItem(position);
            selectedImage = null;
            H5PageFragment pageFragment = activity.getCurrentPageFragment();
            if (pageFragment != null) {
                pageFragment.getPageWidget()
                        .setBackgroundImageAndColor(selectedImage, selectedBgColor);
            }
        }
        //选择背景颜色后禁用剪切按钮
        setCutEnabled(false);
        //用户点击了背景颜色后，需要设置图片选中取消
        if (photoAdapter != null && photoAdapter.getSelectedIndex() != -1) {
            photoAdapter.setSelectedIndex(-1);
        }
    }

    /**
     * 直接设置颜色选择器的一行显示16个颜色item
     */
    private void configureColorGridLayout() {
        // Width is 16 cells of 42dp each (672dp), which together with 16 columns keeps the palette
        // in one horizontal row.
        int width = DensityUtils.dp2px(42) * 16;//16个item显示
        int height = DensityUtils.dp2px(140);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER_VERTICAL;
        colorGrid.setLayoutParams(params);
        colorGrid.setNumColumns(16);
        colorGrid.setSelector(ColorRes.transparent);
    }

    /**
     * 切换第一个菜单的【背景图片】和【背景颜色】的面版显示和隐藏
     *
     * @param viewId 需要显示的面版view的id
     */
    private void updateTabSelection(int viewId) {
        // Only the two tab ids change anything; every other id passed in by onMenuClick leaves the
        // panels and tab colours as they are.
        if (viewId == ViewIds.tv_bg_pic) {
            colorPanel.setVisibility(View.GONE);
            picPanel.setVisibility(View.VISIBLE);
            picTab.setTextColor(ViewUtils.getColor(ColorRes.main_color));
            colorTab.setTextColor(ViewUtils.getColor(ColorRes.c_111111));
        } else if (viewId == ViewIds.tv_bg_color) {
            colorPanel.setVisibility(View.VISIBLE);
            picPanel.setVisibility(View.GONE);
            picTab.setTextColor(ViewUtils.getColor(ColorRes.c_111111));
            colorTab.setTextColor(ViewUtils.getColor(ColorRes.main_color));
        }
    }

    /**
     * 设置图片显示的GridView的item数为照片数
     */
    private void configurePicGridLayout() {
        // One 84dp column per photo, e.g. 10 photos give an 840dp wide single row, so the grid
        // scrolls sideways instead of wrapping.
        int width = photoList.size() * DensityUtils.dp2px(84);
        int height = DensityUtils.dp2px(140);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        photoGrid.setLayoutParams(params);
        photoGrid.setNumColumns(photoList.size());
        photoGrid.setSelector(ColorRes.transparent);
    }

    /**
     * 设置点击第一个菜单的【背景图片】和【背景颜色】tab栏时，第一个菜单的【替换】item状态保持不变
     *
     * @param viewId 已经点击的view的id
     */
    private void resetReplaceButton(int viewId) {
        // Any id other than the two tabs and replace itself puts the replace item back to its
        // unselected icon and grey text.
        if (viewId != ViewIds.tv_bg_pic && viewId != ViewIds.tv_bg_color && viewId != ViewIds.ll_bg_replace) {
            replaceIcon.setImageResource(DrawableRes.unselected_replace_ld);
            replaceText.setTextColor(ViewUtils.getColor(ColorRes.c_333333));
        }
    }

    /**
     * 根据是否选择过背景图片设置裁剪按钮的点击禁用
     *
     * @param clickable
     */
    private void setCutEnabled(boolean clickable) {
        // Besides turning off clicks, a disabled cut button is drawn at half opacity.
        cutButton.setClickable(clickable);
        if (clickable) {
            cutButton.setAlpha(1f);
        } else {
            cutButton.setAlpha(0.5f);
        }
    }

    /**
     * 第一个菜单中点击视图的处理函数
     *
     * @param viewId
     */
    @Override
    protected void onMenuClick(int viewId) {
        // Cancel only clears the flag here; closing the menu is done in onItemClick. Ensure sets
        // the flag that onHide reads to apply the picked image and colour.
        if (viewId == ViewIds.iv_cancle) {
            isConfirmed = false;
        } else if (viewId == ViewIds.iv_ensure) {
            isConfirmed = true;
            activity.dismissLoading();
            MenuManager.handleCommand(2);
        } else if (viewId == ViewIds.iv_add_local_pic || viewId == ViewIds.tv_more_bg_pics) {
            // Leaving for the picture picker clears the confirm flag and the grid selection; a
            // picked image returns through setSelectedImage.
            isConfirmed = false;
            if (photoAdapter != null) {
                photoAdapter.setSelectedIndex(-1);
            }
            activity.openH5PictureSelect();
        } else if (viewId == ViewIds.tv_bg_pic) {
            // 仅切换面版
        } else if (viewId == ViewIds.tv_bg_color) {
            setupColorGrid();
        } else if (viewId == ViewIds.ll_bg_del) {
            showDeleteConfirmDialog();
        } else if (viewId == ViewIds.ll_bg_cut) {
            // Cropping works on the page widget directly and does not count as a confirm.
            isConfirmed = false;
            H5PageFragment pageFragment = activity.getCurrentPageFragment();
            if (pageFragment != null) {
                pageFragment.getPageWidget().openBackgroundCrop();
            }
        }
        //设置点击背景图片和背景颜色tab后，切换面版的显示
        updateTabSelection(viewId);
        //设置点击背景图片和背景颜色后，【替换】item状态保持不变
        resetReplaceButton(viewId);
    }

    @Override
    protected void onItemClick(int viewId) {
        if (viewId == ViewIds.iv_cancle) {
            // Cancel, cut and more-pictures all pass the same command code to MenuManager; ensure
            // already does this in onMenuClick, and delete waits for the dialog.
            MenuManager.handleCommand(2);
        } else if (viewId == ViewIds.iv_ensure || viewId == ViewIds.ll_bg_del) {
            // 空实现
        } else if (viewId == ViewIds.ll_bg_replace) {
            // Replace hides the first menu and opens the picture panel, which triggers
            // onPanelShow.
            firstMenu.setVisibility(View.GONE);
            showPanel();
        } else if (viewId == ViewIds.ll_bg_cut) {
            MenuManager.handleCommand(2);
        } else if (viewId == ViewIds.iv_add_local_pic) {
            // 空实现
        } else if (viewId == ViewIds.tv_more_bg_pics) {
            MenuManager.handleCommand(2);
        }
    }

    @Override
    protected void prepareShow() {
        // Each showing starts unconfirmed, so a hide without ensure always restores the entry
        // values.
        isConfirmed = false;
        try {
            if (activity == null) {
                return;
            }
            H5PageFragment fragment = activity.getCurrentPageFragment();
            H5PageWidget currentPageWidget = null;
            if (fragment != null) {
                currentPageWidget = fragment.getPageWidget();
            }
            if (currentPageWidget != null) {
                // The page bean is copied so that edits previewed during the session do not change
                // the snapshot.
                pageBackup = PageBean.copy(currentPageWidget.getPageBean());
                isBgMenuMode = currentPageWidget.isBackgroundSet();
                bgElement = currentPageWidget.getBgElement();
                elementProperties = currentPageWidget.getProperties();
            }
            if (elementProperties == null) {
                elementProperties = new PropertiesBean();
            }
            imgSrc = elementProperties.getImgSrc();
            // If there is no plain background image, the texture image is used for imgSrc;
            // selectedImage below still reads only the plain image.
            if (TextUtils.isEmpty(imgSrc) && elementProperties.getVeinCss() != null) {
                // 没有背景图时取纹理的图片
                imgSrc = elementProperties.getVeinCss().getImgSrc();
            }
            selectedImage = elementProperties.getImgSrc();
            bgColor = elementProperties.getBgColor();
            selectedBgColor = elementProperties.getBgColor();
            //处理剪切按钮是否点击
            setCutEnabled(!TextUtils.isEmpty(imgSrc));
            // Both grid highlights are cleared so a new session does not show the selection left
            // over from the last one.
            if (photoAdapter != null) {
                photoAdapter.setSelectedIndex(-1);
            }
            if (colorAdapter != null) {
                colorAdapter.setSelectedIndex(-1);
            }
        } catch (Exception e) {
            // Any failure while reading the page is logged and swallowed, so the menu still shows
            // with whatever state was set before the exception.
            Logger.errorTaggedThrowable("", "数据刷新异常：", e);
        }
    }

    /**
     * True only when there is a current page fragment and it returns a page widget.
     */
    public boolean hasActivePage() {
        H5PageFragment pageFragment = activity.getCurrentPageFragment();
        H5PageWidget currentPageWidget = null;
        if (pageFragment != null) {
            currentPageWidget = pageFragment.getPageWidget();
        }
        return currentPageWidget != null;
    }
}
