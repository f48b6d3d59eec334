/*
 * Drives the H5 editor's animation menu for the selected element. It shows a horizontal,
 * single-row grid of animation types, a settings sub-menu with delay and duration seek bars, and
 * slide-in panels. prepareShow re-reads the element, rebuilds the list through refreshAnimList and
 * snapshots the current animation in loadCurrentAnim. Grid clicks then preview and apply each
 * choice at once, and the saved snapshot lets the panel's cancel button restore the starting
 * state. The working fields animType, direction, duration and delay are shared by the click
 * handler, the seek bars and hideAnimMenu, which applies them when the sub-menu is confirmed.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu;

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
import resources.R;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.ViewUtils;
import resources2.ViewAnimator;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.EqxIndicatorSeekBar;
import cn.talbenia.eqxiu.lib.common.domain.AnimationType;
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.List;

public class H5AnimationMenu extends editormenu.BaseAnimationMenu {

    private GridView animGrid;
    private List<AnimationType> animList = new ArrayList<>();
    private HorizontalScrollView animScrollView;
    private View animMenuRoot;
    private TextView animNameText;
    private AnimationAdapter animAdapter;
    private EqxIndicatorSeekBar delayTimeSeekBar;
    private EqxIndicatorSeekBar animTimeSeekBar;
    /**
     * Grid position currently highlighted. refreshAnimList resets it to 1 when the element already
     * has an animation and to 0 otherwise, and bindData compares against it to draw the border.
     */
    private int selectedIndex = -1;
    private View firstPicMenu;
    private View scoreButton;
    /**
     * True while the settings sub-menu is slid up; it keeps showAnimMenu and hideAnimMenu from
     * sliding twice or applying twice.
     */
    private boolean animShowing;
    /**
     * Working values edited by grid clicks and seek bars; an empty type stands for no animation
     * and "-1" for the element's original animation.
     */
    private String animType = "";
    private int direction = 0;
    private float duration = 2f;
    private float delay = 0;
    /**
     * Snapshot taken by loadCurrentAnim and reapplied when the panel's cancel button is pressed.
     */
    private int savedDirection = 0;
    private float savedDuration = 2f;
    private float savedDelay;
    private String savedAnimType = "";
    /**
     * Copy of the element's first animation, built in loadCurrentAnim. Its values are restored
     * when the "-1" entry is chosen, and it is passed to every applyAnimation call here.
     */
    private AnimSubBean savedAnim;
    private AnimSubBean currentAnim;

    /**
     * Vertical offsets in pixels, negative so that translations move views up. The content rests
     * at smallPanelOffset (68 dp) when shown and at panelOffset (252 dp) with the panel open, and
     * the sub-menu rises by animMenuOffset, which equals 252 − 68 = 184 dp. They are computed
     * once, when the class loads.
     */
    public static float smallPanelOffset = -DensityUtils.dp2px(68f);
    public static float panelOffset = -DensityUtils.dp2px(252f);
    public static float animMenuOffset = -DensityUtils.dp2px(184f);

    public H5AnimationMenu(H5EditorActivity activity) {
        super(activity);
    }

    @Override
    protected View createContentView() {
        return rootView.findViewById(R.id.rl_editor_bottom_only_anim_menu_root);
    }

    @Override
    protected void bindListeners() {
        scoreButton.setOnClickListener(this);
        contentView.findViewById(R.id.iv_anim_cancle).setOnClickListener(this);
        contentView.findViewById(R.id.iv_anim_ensure).setOnClickListener(this);
        animGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnimationType animType = (AnimationType) parent.getAdapter().getItem(position);
                // A second click on the item already selected opens its settings sub-menu instead
                // of reselecting it; position 0 never opens it.
                if (position != 0 && selectedIndex == position) {
                    showAnimMenu(animType);
                } else {
                    selectedIndex = position;
                    animAdapter.notifyDataSetChanged();
                    H5AnimationMenu.this.animType = animType.type;
                    Logger.info(animType.toString());
                    // 如果选择了无动画,设置方向为0
                    if (TextUtils.equals(H5AnimationMenu.this.animType, "") || TextUtils.isEmpty(H5AnimationMenu.this.animType)) {
                        direction = 0;
                        duration = 2f;
                        delay = 0;
                    } else if (TextUtils.equals(H5AnimationMenu.this.animType, "-1")) { // 选择原有动画时,恢复原有动画的参数
                        direction = savedAnim.getDirection();
                        duration = (float) savedAnim.getDuration();
                        delay = (float) savedAnim.getDelay();
                    } else {
                        // For a regular type only the direction comes from the type, while
                        // duration and delay keep their current values, so a 3 s duration set on
                        // one animation carries over when another is picked.
                        direction = AnimSubBean.getDirectionByAnimType(H5AnimationMenu.this.animType);
                    }
                    // "-1" is not a playable type, so the preview uses the original animation's
                    // local type, while applyAnimation below still receives "-1" together with
                    // savedAnim.
                    if (TextUtils.equals(H5AnimationMenu.this.animType, "-1")) {
                        playAnimation(savedAnim.getLocalAnimType(), duration, delay);
                    } else {
                        playAnimation(H5AnimationMenu.this.animType, duration, delay);

                    }
                    // Each selection is applied to the element right away; the panel's cancel
                    // button is what undoes it.
                    applyAnimation(savedAnim, H5AnimationMenu.this.animType, direction, duration, delay);
                }
            }
        });
        // Returning true consumes every touch on the sub-menu, so touches do not fall through to
        // the views underneath.
        animMenuRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void prepareShow() {
        // Closing an open settings sub-menu applies its values while element still refers to the
        // previous selection. The element is then re-read, and the list must be rebuilt before
        // loading, because refreshAnimList resets selectedIndex.
        if (animShowing)
            hideAnimMenu(true);
        element = activity.getSelectedElement();
        refreshAnimList();
        loadCurrentAnim();
    }

    @Override
    protected void onMenuClick(int id) {
        // Reapplies the values snapshotted by loadCurrentAnim, undoing the grid selections and
        // confirmed sub-menu changes made since the menu was shown.
        if (id == R.id.iv_anim_cancle_h5) {
            applyAnimation(savedAnim, savedAnimType, savedDirection, savedDuration, savedDelay);
            hidePanel();
        } else if (id == R.id.iv_anim_ensure_h5) {
            // Also applies an open sub-menu's current values; hideAnimMenu does nothing if the
            // sub-menu is closed.
            hidePanel();
            hideAnimMenu(true);
        } else if (id == R.id.iv_anim_cancle) {
            hideAnimMenu(false);
        } else if (id == R.id.iv_anim_ensure) {
            hideAnimMenu(true);
        } else if (id == R.id.ll_anim_score) {
            // Reloads the list and both the working and saved values from the element.
            resetAnimViews();
        }
    }

    /**
     * Reads the element's first animation into both the working fields and the saved snapshot,
     * then moves the seek bars to match. For example, an element animated with duration 1.5 and
     * delay 0.3 puts the bars at 0.3 s and 1.5 s, and cancel later reapplies those values. Without
     * an animation, the type is empty, direction is -1, duration is 1.2 and delay is 0.
     */
    private void loadCurrentAnim() {
        if (element.hasAnimation()) {
            currentAnim = element.getFirstAnim();
            animType = currentAnim.getLocalAnimType();
            direction = currentAnim.getDirection();
            duration = (float) currentAnim.getDuration();
            delay = (float) currentAnim.getDelay();
            // savedAnim is a separate object from currentAnim, built from its type, direction,
            // duration, delay and count.
            savedAnim = new AnimSubBean(currentAnim.getType(), currentAnim.getDirection(), currentAnim.getDuration(), currentAnim.getDelay(), currentAnim.getCountNum());
        } else {
            animType = "";
            direction = -1;
            duration = 1.2f;
            delay = 0;
        }
        savedDirection = direction;
        savedDelay = delay;
        savedDuration = duration;
        savedAnimType = animType;
        delayTimeSeekBar.setProgress(delay);
        animTimeSeekBar.setProgress(duration);
    }

    private void resetAnimViews() {
        if (element == null) {
            return;
        }
        refreshAnimList();
        loadCurrentAnim();
    }

    private void showAnimMenu(AnimationType animType) {
        if (animShowing) {
            return;
        }
        animShowing = true;
        animNameText.setText(animType.name);
        ViewAnimator.translate(animMenuRoot, 0, animMenuOffset, AnimConfig.DEFAULT_DURATION, null);
    }

    private void hideAnimMenu(boolean applyAction) {
        if (!animShowing) return;
        animShowing = false;
        ViewAnimator.translate(animMenuRoot, animMenuOffset, 0, AnimConfig.DEFAULT_DURATION, null);
        if (applyAction) {
            // Confirming applies the working values, including any seek bar changes; closing with
            // false leaves them in the fields without applying them.
            applyAnimation(savedAnim, animType, direction, duration, delay);
        }
    }

    private void initSeekBars() {
        delayTimeSeekBar = (EqxIndicatorSeekBar) contentView.findViewById(R.id.eis_delay_time);
        delayTimeSeekBar.setShowUnit(true);
        delayTimeSeekBar.setUnit("s");
        delayTimeSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // The seek bars only update the working fields while dragging; nothing is applied
                // until the sub-menu is confirmed or the menu closes with it open.
                delay = seekParams.progressFloat;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        animTimeSeekBar = (EqxIndicatorSeekBar) contentView.findViewById(R.id.eis_anim_time);
        animTimeSeekBar.setShowUnit(true);
        animTimeSeekBar.setUnit("s");
        animTimeSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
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

    /**
     * Rebuilds the grid data for the current element and resets selectedIndex; the adapter is
     * created on first use and reused afterwards.
     */
    private void refreshAnimList() {
        if (element == null) {
            return;
        }
        animList.clear();
        if (element.hasAnimation()) {
            animList.addAll(getAnimationTypesWithOrigin());
            selectedIndex = 1;
        } else {
            animList.addAll(getAnimationTypes());
            selectedIndex = 0;
        }
        if (animAdapter != null) {
            animAdapter.setData(animList);
            animAdapter.notifyDataSetChanged();
            // One column per item keeps the grid to a single row, and the item count is also
            // passed to setGridWidth.
            animGrid.setNumColumns(animList.size());
        } else {
            animAdapter = new AnimationAdapter(animList);
            animGrid.setAdapter(animAdapter);
            animGrid.setNumColumns(animList.size());
        }
        setGridWidth(animGrid, animAdapter.getCount());
    }

    class AnimationViewHolder extends ItemBinder<AnimationType> {
        ImageView animImage;
        TextView animNameText;
        FrameLayout maskLayout;
        ImageView borderImage;
        ImageView configIcon;

        @Override
        protected void onViewInflated(View view) {
            super.onViewInflated(view);
            animImage = (ImageView) view.findViewById(R.id.iv_animation);
            maskLayout = (FrameLayout) view.findViewById(R.id.fl_mask);
            configIcon = (ImageView) view.findViewById(R.id.iv_config);
            animNameText = (TextView) view.findViewById(R.id.tv_animation);
            borderImage = (ImageView) view.findViewById(R.id.iv_textanim_blue_border);
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.item_animation_control;
        }

        @Override
        protected void bindData(AnimationType animationType, int position) {
            if (animationType != null) {
                animNameText.setText(ViewUtils.formatText(animationType.name));
                animImage.setImageResource(position == 0 ? R.drawable.select_no_animation_h5 : animationType.img);
                if (position == 0) {
                    ViewGroup.LayoutParams layoutParams = animImage.getLayoutParams();
                    layoutParams.width = DensityUtils.dip2px(activity, 35f);
                    layoutParams.height = DensityUtils.dip2px(activity, 35f);
                    animImage.setLayoutParams(layoutParams);
                }
                if (position == 1) {
                    ViewGroup.LayoutParams layoutParams = animImage.getLayoutParams();
                    layoutParams.width = DensityUtils.dip2px(activity, 65f);
                    layoutParams.height = DensityUtils.dip2px(activity, 65f);
                    animImage.setLayoutParams(layoutParams);
                }
                if (selectedIndex == position) {
                    borderImage.setVisibility(View.VISIBLE);
                    maskLayout.setVisibility(View.VISIBLE);
                } else {
                    borderImage.setVisibility(View.GONE);
                    maskLayout.setVisibility(View.GONE);
                }
                if (position == 0) {
                    maskLayout.setVisibility(View.GONE);
                }
            }
            if (position != 0) {
                configIcon.setImageResource(R.drawable.ic_anim_config);
            }
        }

    }

    class AnimationAdapter extends MultiTypeAdapter<AnimationType> {

        public AnimationAdapter(List<AnimationType> list) {
            super(list);
        }

        @Override
        public ItemBinder createItem(Object type) {
            // Every item uses the same binder, whatever its type.
            return new AnimationViewHolder();
        }
    }

    @Override
    protected void onItemClick(int id) {
        if (id == R.id.ll_anim_score) {
            // The score button toggles the large panel; firstPicMenu is hidden while the panel is
            // open and shown again by onPanelHide and onHide.
            if (panelVisible) {
                hidePanel();
            } else {
                showPanel();
                firstPicMenu.setVisibility(View.GONE);
            }
        } else if (id == R.id.iv_anim_cancle) {
            hideAnimMenu(false);
        } else if (id == R.id.iv_anim_ensure) {
            hideAnimMenu(true);
        }
    }

    @Override
    protected void onPanelHide() {
        actionBar.setVisibility(View.VISIBLE);
        firstPicMenu.setVisibility(View.VISIBLE);
        ViewAnimator.translate(contentView, panelOffset, smallPanelOffset, AnimConfig.DEFAULT_DURATION, null);
    }

    @Override
    protected void onPanelShow() {
        actionBar.setVisibility(View.GONE);
        ViewAnimator.translate(contentView, smallPanelOffset, panelOffset, AnimConfig.DEFAULT_DURATION, null);
    }

    @Override
    protected void onShow() {
        // Slides the content up from its resting position to the small-panel offset.
        ViewAnimator.translate(contentView, 0, smallPanelOffset, AnimConfig.DEFAULT_DURATION, null);
    }

    @Override
    protected void onHide() {
        firstPicMenu.setVisibility(View.VISIBLE);
        // The slide starts from whichever offset the content is at, and an open sub-menu is
        // applied before the panel leaves.
        if (!panelVisible) {
            ViewAnimator.translate(contentView, smallPanelOffset, 0, AnimConfig.DEFAULT_DURATION, null);
        } else {
            if (animShowing) {
                hideAnimMenu(true);
            }
            ViewAnimator.translate(contentView, panelOffset, 0, AnimConfig.DEFAULT_DURATION, null);
            actionBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        scoreButton = contentView.findViewById(R.id.ll_anim_score);
        firstPicMenu = contentView.findViewById(R.id.ll_editor_first_pic_menu);
        animGrid = (GridView) contentView.findViewById(R.id.gv_anim);
        animMenuRoot = contentView.findViewById(R.id.rl_editor_bottom_anim_menu_root);
        animNameText = (TextView) contentView.findViewById(R.id.tv_anim_name);
        contentView.findViewById(R.id.iv_anim_cancle_h5).setOnClickListener(this);
        contentView.findViewById(R.id.iv_anim_ensure_h5).setOnClickListener(this);
        animScrollView = (HorizontalScrollView) contentView.findViewById(R.id.hs_anim);
        animScrollView.setVisibility(View.VISIBLE);
        initSeekBars();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This menu works without a presenter.
        return null;
    }
}
