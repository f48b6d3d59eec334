/*
 * Drives the editor's bottom menu for the selected element: a toolbar with an edit button and an
 * animation button, which expands into a grid of animation types with duration and delay seek
 * bars. The menu slides its content view between fixed offsets (0, short, long) as the base menu's
 * show, panel-show, panel-hide and hide callbacks fire. prepareShow reads the selected element,
 * and reloadAnimPanel rebuilds the grid and loads that element's first animation into the working
 * and saved fields. Grid clicks, seek bars and confirm/cancel buttons change the working values
 * and push them through applyAnimation, while cancel re-applies the saved snapshot.
 */
package editor.anim;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.ItemBinder;
import adapter.MultiTypeAdapter;
import anim.AnimConfig;
import resources2.ViewAnimator;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.EqxIndicatorSeekBar;
import cn.talbenia.eqxiu.lib.common.domain.AnimationType;
import cn.talbenia.eqxiu.lib.common.domain.MapLocation;
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.editor.common.location.ChangeLocationActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.form.EditButtonActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.editor.LyricsEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.map.MapElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.video.VideoCoverWidget;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.List;

import editormenu.BaseAnimationMenu;
import res.R;
import app.router.RouterUtils;
import app.util.DensityUtils;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.ViewUtils;

/**
 * 编辑动画底部2级菜单
 *
 */
public class AnimEditMenu extends BaseAnimationMenu {
    /**
     * Vertical offsets in pixels, negative so the views move up: short (-68dp) is the toolbar
     * height, long (-252dp) the fully expanded panel, and mid (-184dp) how far the preview
     * sub-panel slides inside it.
     */
    private static final float slideOffsetHalf = -DensityUtils.dpToPxInt(136);
    public static float slideOffsetShort = -DensityUtils.dip2px(68.0F);
    public static float slideOffsetMid = -DensityUtils.dip2px(184.0F);
    public static float slideOffsetLong = -DensityUtils.dip2px(252.0F);

    private ImageView animMapIcon;
    private TextView animLabel;
    private TextView editLabel;
    private TextView nameText;
    private EqxIndicatorSeekBar animTimeSeekBar;
    private EqxIndicatorSeekBar delayTimeSeekBar;
    private View firstEditAnimMenu;
    private View animMenuRoot;
    private View animButton;
    private View editButton;
    private HorizontalScrollView animScrollView;
    private ImageView editIcon;

    private GridView animGrid;
    private AnimAdapter adapter;

    /**
     * Working animation state edited by the grid and seek bars; an empty type means the element
     * has no animation.
     */
    private String animType = "";
    private List<AnimationType> animList = new ArrayList<>();
    private int direction = 0;
    /**
     * Defaults to 2.0 seconds (30 / 15).
     */
    private float duration = 30 / 15f;
    private float delay;
    /**
     * Snapshot taken by loadCurrentAnim, re-applied when the panel's cancel button is pressed.
     */
    private float savedDelay;
    /**
     * Grid position shown as selected; index 0 is the no-animation entry.
     */
    private int selectedIndex = -1;
    private int savedDirection = 0;
    private float savedDuration = 30 / 15f;
    private String savedAnimType = "";
    /**
     * selectedAnim is a separate AnimSubBean built from the element's first animation, so edits go
     * through applyAnimation rather than mutating currentAnim.
     */
    private AnimSubBean currentAnim;
    private AnimSubBean selectedAnim;
    /**
     * Guards showAnimPreview and hideAnimMenu so repeated calls do not slide the sub-panel twice.
     */
    private boolean animMenuShown;


    public AnimEditMenu(H5EditorActivity context) {
        super(context);
    }

    // load the current animation state of the selected element
    private void loadCurrentAnim() {
        // With no animation, direction becomes -1, duration 1.2 seconds (30 / 25) and delay 0;
        // selectedAnim is left from any earlier element.
        if (element.hasAnimation()) {
            currentAnim = element.getFirstAnim();
            animType = currentAnim.getLocalAnimType();
            direction = currentAnim.getDirection();
            duration = (float) currentAnim.getDuration();
            delay = (float) currentAnim.getDelay();
            selectedAnim = new AnimSubBean(currentAnim.getType(), currentAnim.getDirection(), currentAnim.getDuration(), currentAnim.getDelay(), currentAnim.getCountNum());
        } else {
            animType = "";
            direction = -1;
            duration = 30f / 25f;
            delay = 0f;
        }
        // remember saved state, restore on cancel
        savedDirection = direction;
        savedDelay = delay;
        savedDuration = duration;
        savedAnimType = animType;

        // sync seekbar progress
        delayTimeSeekBar.setProgress(delay);
        animTimeSeekBar.setProgress(duration);
    }

    // rebuild the animation type list and refresh adapter
    private void refreshAnimList() {
        // Returns early without touching the grid, so the list keeps its previous contents when no
        // element is selected.
        if (element == null) return;

        animList.clear();
        // Elements with an animation get the list that includes their origin entry, which is
        // preselected at index 1; others preselect index 0.
        if (element.hasAnimation()) {
            animList.addAll(getAnimationTypesWithOrigin());
            selectedIndex = 1; // the element already has an animation
        } else {
            animList.addAll(getAnimationTypes());
            selectedIndex = 0; // "no animation" option
        }

        if (adapter != null) {
            adapter.setData(animList);
            adapter.notifyDataSetChanged();
            // Column count equals the item count, so the grid is laid out as one row inside the
            // horizontal scroll view.
            animGrid.setNumColumns(animList.size());
        } else {
            adapter = new AnimAdapter(animList);
            animGrid.setAdapter(adapter);
            animGrid.setNumColumns(animList.size());
        }
        // The width is recomputed from the adapter's count on every refresh, because the list
        // length differs between the two list variants.
        setGridWidth(animGrid, adapter.getCount());
    }

    // refresh animation panel with current element state
    private void reloadAnimPanel() {
        if (element == null) return;
        // The list is rebuilt before the state is loaded, because loadCurrentAnim reads element
        // and updates the seek bars after selectedIndex is set.
        refreshAnimList();
        loadCurrentAnim();
    }

    // update edit icon and label based on element type
    private void updateEditLabel() {
        // Every element starts with the generic edit icon and label, and only VideoCoverWidget
        // switches them to the video variant.
        editIcon.setImageResource(R.drawable.unselected_text_text_h5);
        String label = "编辑";
        if (element instanceof VideoCoverWidget) {
            editIcon.setImageResource(R.drawable.unselected_vedio_h5);
            label = "换视频";
        }
        editLabel.setText(label);
    }

    // reset bottom toolbar icons to unselected state
    private void resetBottomIcons(int clickedId) {
        // The animation icon and label are always reset to the unselected look; the first-level
        // menu is hidden only when the animation button was the clicked control.
        animMapIcon.setImageResource(R.drawable.unselected_anim_h5);
        animLabel.setTextColor(ViewUtils.getColor(R.color.c_333333));
        if (clickedId == R.id.ll_anim) {
            firstEditAnimMenu.setVisibility(View.GONE);
        }
    }

    // show animation preview sub-panel
    private void showAnimPreview(AnimationType animType) {
        // Opens only once; the sub-panel slides from 0 up to the mid offset and the first-level
        // menu is hidden behind it.
        if (animMenuShown) return;
        animMenuShown = true;
        nameText.setText(animType.name);
        ViewAnimator.translate(animMenuRoot, 0, slideOffsetMid, AnimConfig.DURATION, null);
        firstEditAnimMenu.setVisibility(View.GONE);
    }

    // hide animation preview sub-panel
    private void hideAnimMenu(boolean fromAnim) {
        if (!animMenuShown) return;
        animMenuShown = false;
        // Slides the sub-panel back from the mid offset to 0; only a confirm (fromAnim true)
        // pushes the working values to the element, otherwise they stay unapplied.
        ViewAnimator.translate(animMenuRoot, slideOffsetMid, 0, AnimConfig.DURATION, null);
        if (fromAnim) {
            applyAnimation(selectedAnim, animType, direction, duration, delay);
        }
    }

    // initialize seek bar listeners
    private void initSeekBars() {
        delayTimeSeekBar = contentView.findViewById(R.id.eis_delay_time);
        delayTimeSeekBar.setShowUnit(true);
        delayTimeSeekBar.setUnit("s");
        // Delay is taken from the float progress, so fractional seconds are kept; nothing is
        // applied until the sub-panel is confirmed or another item is clicked.
        delayTimeSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Logger.info("progress:" + seekParams.progress);
                Logger.info("seekParams.progressFloat:" + seekParams.progressFloat);
                delay = seekParams.progressFloat;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });

        animTimeSeekBar = contentView.findViewById(R.id.eis_anim_time);
        animTimeSeekBar.setShowUnit(true);
        animTimeSeekBar.setUnit("s");
        animTimeSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Duration is only stored here; it reaches the element through hideAnimMenu(true)
                // or a grid click.
                duration = seekParams.progressFloat;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });
    }

    @Override
    protected void onMenuClick(int id) {
        // Cancel re-applies the saved snapshot before closing, so the element returns to the
        // values it had when the panel was loaded.
        if (id == R.id.iv_anim_cancle_h5) {
            applyAnimation(selectedAnim, savedAnimType, savedDirection, savedDuration, savedDelay);
            hidePanel();
        } else if (id == R.id.iv_anim_ensure_h5) {
            hidePanel();
        } else if (id == R.id.ll_edit) {
            onEditClick();
        } else if (id == R.id.ll_anim) {
            reloadAnimPanel();
        } else if (id == R.id.iv_anim_cancle) {
            hideAnimMenu(false);
        } else if (id == R.id.iv_anim_ensure) {
            hideAnimMenu(true);
        }

        // The sub-panel's own cancel/confirm buttons keep the bottom icons as they are; every
        // other click resets them.
        if (id != R.id.iv_anim_cancle && id != R.id.iv_anim_ensure) {
            resetBottomIcons(id);
        }
    }

    /**
     * 选择换视频
     */
    public void openMaterialSelector() {
        // Opens the video material picker with request code 893, so the result arrives in the
        // activity's onActivityResult.
        RouterUtils.buildPostcard("/materials/video/select").withString("from_editor_type", "H5").withInt("product_type", 2)
                .navigation(activity, 893);
        activity.overridePendingTransition(R.anim.base_slide_in_from_bottom, 0);
    }

    @Override
    protected void prepareShow() {
        // Any open preview is closed with its values applied before the selected element is
        // replaced, so pending edits land on the old element.
        if (animMenuShown) hideAnimMenu(true);
        element = activity.getSelectedElement();
        reloadAnimPanel();
    }

    @Override
    protected void onItemClick(int id) {
        // Closes the expanded panel for the edit button and expands it for the animation button.
        if (id == R.id.ll_edit) {
            hidePanel();
        } else if (id == R.id.ll_anim) {
            showPanel();
            firstEditAnimMenu.setVisibility(View.GONE);
        } else if (id == R.id.iv_anim_cancle) {
            // hideAnimMenu(false) clears animMenuShown first, so the following call with true
            // returns immediately.
            hideAnimMenu(false);
            hideAnimMenu(true);
        } else if (id == R.id.iv_anim_ensure) {
            hideAnimMenu(true);
        }
    }

    @Override
    protected void bindListeners() {
        // This menu is the click listener, so clicks are routed into the base class and from there
        // to onMenuClick/onItemClick.
        animButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        contentView.findViewById(R.id.iv_anim_cancle).setOnClickListener(this);
        contentView.findViewById(R.id.iv_anim_ensure).setOnClickListener(this);

        animGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with selectedIndex 3, clicking position 3 opens the preview, while
                // clicking 5 selects 5 and applies it; position 0 always re-applies.
                AnimationType animationType = (AnimationType) parent.getAdapter().getItem(position);
                // show preview panel when clicking the already-selected item (except "no animation")
                if (position == 0 || selectedIndex != position) {
                    selectedIndex = position;
                    adapter.notifyDataSetChanged();

                    animType = animationType.type;
                    Logger.info(animationType.toString());
                    // The no-animation entry resets the working values to direction 0, duration 2
                    // seconds and delay 0.
                    if (TextUtils.equals(animType, "") || TextUtils.isEmpty(animType)) {
                        direction = 0;
                        duration = 2f;
                        delay = 0f;
                    } else {
                        // The "-1" type stands for the element's existing animation, so its
                        // direction, duration and delay are copied back from selectedAnim.
                        if (TextUtils.equals(animType, "-1")) {
                            direction = selectedAnim.getDirection();
                            duration = (float) selectedAnim.getDuration();
                            delay = (float) selectedAnim.getDelay();
                        } else {
                            // Any other type keeps the current duration and delay and only takes
                            // the direction derived from the type string.
                            direction = AnimSubBean.getDirectionByAnimType(animType);
                        }
                    }
                    // For the existing-animation entry the preview plays selectedAnim's own local
                    // type instead of the "-1" marker.
                    if (animType == "-1") {
                        playAnimation(selectedAnim.getLocalAnimType(), duration, delay);
                    } else {
                        playAnimation(animType, duration, delay);
                    }
                    // Each selection is applied to the element immediately, not only on confirm.
                    applyAnimation(selectedAnim, animType, direction, duration, delay);
                } else {
                    showAnimPreview(animationType);
                }
            }
        });

        // prevent click-through on the preview panel
        animMenuRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch so nothing under the sub-panel reacts.
                return true;
            }
        });
    }

    /**
     * 编辑当前选中的元素
     */
    public void onEditClick() {
        // Dispatches on the element's type code: some codes open an activity dialog, others start
        // an editor activity for a result.
        if (element == null) {
            return;
        }
        switch (element.getType()) {
            case "5":
            case "501":
            case "502":
            case "503":
            case "504":
            case "505":
                // Only some branches check activity for null; the others assume it is set.
                if (activity != null) {
                    activity.showEditFormDialog();
                }
                break;
            case "6":
            case "601": {
                // Form elements are attached as JSON only when the list is non-empty, so the
                // button editor receives no extra in that case.
                Intent intent = new Intent(activity, EditButtonActivity.class);
                intent.putExtra("edit_widget", element.getElement());
                List<ElementBean> formElements = activity.getFormElements2();
                if (!formElements.isEmpty()) {
                    intent.putExtra("form_elements", JsonUtils.toJson(formElements));
                }
                intent.putExtra("sceneId", activity.getSceneId());
                intent.putExtra("sceneName", activity.getScene().getName());
                // The page id is added only when a current page exists.
                if (activity.getCurrentPage() != null) {
                    intent.putExtra("pagecode", activity.getCurrentPage().getId());
                }
                activity.startActivityForResult(intent, 266);
                activity.overridePendingTransition(R.anim.base_slide_in_from_bottom, 0);
                break;
            }
            case "j":
            case "k":
                activity.showVoteDialog();
                break;
            case "c":
            case "r":
            case "z":
                if (activity != null) {
                    activity.showFormSelectDialog();
                }
                break;
            case "d":
                if (activity != null) {
                    activity.showEditViewsDialog();
                }
                break;
            case "401":
                activity.showWeChatIconTypeMenu();
                break;
            // Casts element to MapElementView, so this code must only appear on map elements;
            // their zoom, address, coordinates and label seed the location picker.
            case "m": {
                Intent intent = new Intent(activity, ChangeLocationActivity.class);
                MapLocation location = new MapLocation();
                location.setZoom(((MapElementView) element).getZoom());
                location.setAddress(((MapElementView) element).getAddress());
                location.setLat(((MapElementView) element).getLat());
                location.setLng(((MapElementView) element).getLng());
                location.setLabel(((MapElementView) element).getLabel());
                intent.putExtra("map_location", location);
                activity.startActivityForResult(intent, 202);
                activity.overridePendingTransition(R.anim.base_slide_in_from_bottom, 0);
                break;
            }
            case "o":
                openMaterialSelector();
                break;
            case "12":
                activity.showEditSmsDialog();
                break;
            case "i":
                activity.showAgreeDialog();
                break;
            case "26": {
                // Launches the lyrics editor with edit type 1 and request code 801, without the
                // slide-in transition the other editors use.
                Intent intent = new Intent(activity, LyricsEditorActivity.class);
                intent.putExtra("edit_widget", element.getElement());
                intent.putExtra("lyrics_edit_type", 1);
                activity.startActivityForResult(intent, 801);
                break;
            }
            case "38":
                activity.showChatDialog();
                break;
            case "n11":
                activity.showRewardDialog();
                break;
            case "13":
                activity.showHeadImageWallMenu();
                break;
            case "2021":
                activity.openTorviLinSettings();
                break;
            case "27":
                activity.openMagicCubeEditor();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onHide() {
        // restore the first-level menu and slide the panel back
        firstEditAnimMenu.setVisibility(View.VISIBLE);
        // When only the toolbar is up the content slides back from the short offset; when the
        // panel is expanded any open preview is applied first and the slide starts from the long
        // offset.
        if (!panelVisible) {
            ViewAnimator.translate(contentView, slideOffsetShort, 0f, AnimConfig.DURATION, null);
        } else {
            // if animation preview panel is showing, clean up
            if (animMenuShown) {
                hideAnimMenu(true);
            }
            ViewAnimator.translate(contentView, slideOffsetLong, 0f, AnimConfig.DURATION, null);
        }
    }

    @Override
    protected void onPanelHide() {
        // Collapses from the full panel back to the toolbar height and shows the first-level menu
        // again.
        firstEditAnimMenu.setVisibility(View.VISIBLE);
        ViewAnimator.translate(contentView, slideOffsetLong, slideOffsetShort, AnimConfig.DURATION, null);
    }

    @Override
    protected void onShow() {
        // The label and icons are refreshed before sliding up, so they match the element chosen in
        // prepareShow.
        updateEditLabel();
        resetBottomIcons(-1);
        ViewAnimator.translate(contentView, 0f, slideOffsetShort, AnimConfig.DURATION, null);
    }

    @Override
    protected void initView() {
        firstEditAnimMenu = contentView.findViewById(R.id.ll_editor_first_edit_anim_menu);
        animButton = contentView.findViewById(R.id.ll_anim);
        editButton = contentView.findViewById(R.id.ll_edit);
        editIcon = contentView.findViewById(R.id.iv_edit);

        // The panel-level cancel/confirm buttons are wired here, while the sub-panel ones are
        // wired in bindListeners.
        contentView.findViewById(R.id.iv_anim_cancle_h5).setOnClickListener(this);
        contentView.findViewById(R.id.iv_anim_ensure_h5).setOnClickListener(this);

        editLabel = contentView.findViewById(R.id.tv_edit);
        animGrid = contentView.findViewById(R.id.gv_anim);
        animMapIcon = contentView.findViewById(R.id.iv_anim_map);
        animLabel = contentView.findViewById(R.id.tv_anim);
        animMenuRoot = contentView.findViewById(R.id.rl_editor_bottom_anim_menu_root);
        nameText = contentView.findViewById(R.id.tv_anim_name);
        animScrollView = contentView.findViewById(R.id.hs_anim);
        animScrollView.setVisibility(View.VISIBLE);

        // Must run last, after contentView lookups, because loadCurrentAnim uses the seek bars it
        // creates.
        initSeekBars();
    }

    @Override
    protected View createContentView() {
        // The content view is looked up inside rootView, not inflated.
        return rootView.findViewById(R.id.rl_editor_bottom_edit_anim_menu_root);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This menu has no presenter.
        return null;
    }

    @Override
    protected void onPanelShow() {
        // The panel expands from toolbar height (68dp) to the full 252dp.
        ViewAnimator.translate(contentView, slideOffsetShort, slideOffsetLong, AnimConfig.DURATION, null);
    }

    /**
     * Every item uses the same binder, whatever type key is passed.
     */
    class AnimAdapter extends MultiTypeAdapter<AnimationType> {

        public AnimAdapter(List<AnimationType> data) {
            super(data);
        }

        @Override
        public ItemBinder createItem(Object type) {
            return new AnimItemHolder();
        }
    }

    /**
     * Binds one grid cell; reads the outer selectedIndex to draw the selection highlight.
     */
    class AnimItemHolder extends ItemBinder<AnimationType> {
        ImageView animImage;
        FrameLayout maskLayer;
        ImageView configIcon;
        TextView animNameText;
        ImageView borderImage;

        @Override
        protected int getLayoutRes() {
            return R.layout.item_animation_control;
        }

        @Override
        protected void onViewInflated(View root) {
            super.onViewInflated(root);
            animImage = root.findViewById(R.id.iv_animation);
            maskLayer =  root.findViewById(R.id.fl_mask);
            configIcon = root.findViewById(R.id.iv_config);
            animNameText = root.findViewById(R.id.tv_animation);
            borderImage = root.findViewById(R.id.iv_textanim_blue_border);
        }

        @Override
        protected void bindData(AnimationType data, int position) {
            if (data != null) {
                animNameText.setText(ViewUtils.formatName(data.name));
                // Position 0 always shows the no-animation drawable, shrunk to 35dp, while
                // position 1 is enlarged to 65dp; other positions keep the layout's size.
                animImage.setImageResource(position == 0 ? R.drawable.select_no_animation_h5 : data.img);
                if (position == 0) {
                    ViewGroup.LayoutParams layoutParams = animImage.getLayoutParams();
                    layoutParams.width = DensityUtils.dpToPx(activity, 35);
                    layoutParams.height = DensityUtils.dpToPx(activity, 35);
                    animImage.setLayoutParams(layoutParams);
                }
                if (position == 1) {
                    ViewGroup.LayoutParams layoutParams = animImage.getLayoutParams();
                    layoutParams.width = DensityUtils.dpToPx(activity, 65);
                    layoutParams.height = DensityUtils.dpToPx(activity, 65);
                    animImage.setLayoutParams(layoutParams);
                }
                // The selected cell gets both mask and border, but position 0 never shows the
                // mask, only the border.
                if (selectedIndex == position) {
                    maskLayer.setVisibility(View.VISIBLE);
                    borderImage.setVisibility(View.VISIBLE);
                } else {
                    borderImage.setVisibility(View.GONE);
                    maskLayer.setVisibility(View.GONE);
                }
                if (position == 0) {
                    maskLayer.setVisibility(View.GONE);
                }
            }
            // The config icon is set for every cell except the no-animation one.
            if (position != 0) {
                configIcon.setImageResource(R.drawable.ic_anim_config);
            }
        }
    }
}
