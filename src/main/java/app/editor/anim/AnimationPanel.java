/*
 * Drives the editor's animation panel for the selected element: a one-row grid of entrance and
 * exit effects, a detail menu with delay and duration seek bars, and confirm and cancel buttons.
 * prepare loads the element's first stored animation into animCode, direction, duration and
 * delaySeconds and maps it to a grid index. A grid click previews the effect on the widget through
 * applyAnimation and writes it back through saveAnimationConfig. The lifecycle hooks slide
 * contentView, editArea and the detail menu between fixed vertical offsets, and toggle
 * EditorState.animEnabled and the action bar. bindViews must run before prepare, because prepare
 * sets the seek bars that bindViews creates.
 */
package app.editor.anim;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.EqxIndicatorSeekBar;
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.screen.ScreenEditorActivity;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import adapter.ItemBinder;
import adapter.MultiTypeAdapter;

import app.redpacket.EditorState;
import app.res4.R;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.ViewUtils;

import editor.screen.base.BaseEditorPage;

import anim.AnimConfig;
import anim.AnimFactory;
import anim.AnimListener;

import resources2.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

public class AnimationPanel extends BaseEditorPage {

    /**
     * Vertical offsets in pixels, computed once at class load. contentView sits at 0 when
     * inactive, at HIDE_OFFSET_SMALL (-68dp) when activated but collapsed, and at
     * HIDE_OFFSET_LARGE (-200dp) when the grid is open. HIDE_OFFSET_Y (-200dp) is how far the
     * detail menu rises.
     */
    public static float HIDE_OFFSET_SMALL = -DensityUtils.dpToPx(68);
    public static float HIDE_OFFSET_LARGE = -DensityUtils.dpToPx(200);
    public static float HIDE_OFFSET_Y = -DensityUtils.dpToPx(200);
    /**
     * One grid entry whose name is the animation code that applyAnimation and saveAnimationConfig
     * switch on; an empty name means no animation.
     */
    class AnimItem {
        int titleResId;
        int iconResId;
        String name;
        public AnimItem(String name, int titleResId, int iconResId) {
            this.titleResId = titleResId;
            this.iconResId = iconResId;
            this.name = name;
        }
    }

    /**
     * Adapter in which every item, whatever its type, is bound by a new AnimViewHolder.
     */
    class AnimAdapter extends MultiTypeAdapter<AnimItem> {

        /**
         * new {@link ItemBinder} for {@link AnimItem}
         */
        @Override
        public ItemBinder createItem(Object item) {
            return new AnimationPanel.AnimViewHolder();
        }

        public AnimAdapter(List<AnimItem> data) {
            super(data);
        }
    }

    /**
     * Inner, non-static binder, so bindData reads the panel's selectedIndex; each
     * notifyDataSetChanged rebinds the cells, which is how the selection highlight moves.
     */
    class AnimViewHolder extends ItemBinder<AnimItem> {
        FrameLayout maskView;
        ImageView borderView;
        ImageView configIcon;
        ImageView iconView;
        TextView nameText;

        @Override
        protected int getLayoutRes() {
            return R.layout.item_animation_control;
        }

        @Override
        protected void onViewInflated(View view) {
            super.onViewInflated(view);
            iconView = (ImageView) view.findViewById(R.id.iv_animation);
            maskView = (FrameLayout) view.findViewById(R.id.fl_mask);
            configIcon = (ImageView) view.findViewById(R.id.iv_config);
            nameText = (TextView) view.findViewById(R.id.tv_animation);
            borderView = ((ImageView) view.findViewById(R.id.iv_textanim_blue_border));
        }

        @Override
        protected void bindData(AnimItem data, int position) {
            if (data != null) {
                nameText.setText(ViewUtils.getString(data.titleResId));
                iconView.setImageResource(data.iconResId);
                // Only the selected cell shows the mask and border; a selectedIndex of -1 leaves
                // every cell plain.
                if (selectedIndex == position) {
                    maskView.setVisibility(View.VISIBLE);
                    borderView.setVisibility(View.VISIBLE);
                } else {
                    borderView.setVisibility(View.GONE);
                    maskView.setVisibility(View.GONE);
                }
            }
            // This runs even for a null item. Position 0 is the no-animation entry from
            // buildAnimList, so it gets a distinct icon instead of the config icon.
            configIcon.setImageResource(position == 0 ? R.drawable.select_no_animation : R.drawable.ic_anim_config);
        }
    }


    /**
     * True while the detail menu is raised; it guards show and hide so the translation never
     * starts from the wrong offset.
     */
    private boolean detailShown;
    /**
     * Code of the selected grid item, matching AnimItem.name; an empty string means no animation.
     */
    private String animCode = "";
    // move-in direction: 0 left, 1 up, 2 right, 3 down
    private int direction = 0;
    /**
     * Effect length and start delay in seconds; the seek bars feed them and saveAnimationConfig
     * stores them in AnimSubBean.
     */
    private float duration = 2;
    private float delaySeconds;

    /**
     * Grid position of the selected item, or -1 when nothing is selected.
     */
    private int selectedIndex = -1;

    private AnimAdapter adapter;
    private List<AnimItem> animList;

    public AnimationPanel(ScreenEditorActivity activity) {
        super(activity);
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter() {
        // 这里如果为null，则缺少必要操作
        if (elementWidget != null) {
            // 1.初始化数据源
            buildAnimList();
            // 2.没有适配器，则初始化
            if (null == adapter) {
                // The adapter wraps animList itself, so a changed list appears after
                // notifyDataSetChanged.
                adapter = new AnimAdapter(animList);
                gridView.setAdapter(adapter);
                // 设置gridView的宽高
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(adapter.getCount() * DensityUtils.dpToPxInt(80), DensityUtils.dpToPxInt(120));
                // Each column is 80dp wide, so the 12 items give a single row 960dp wide and 120dp
                // high.
                gridView.setLayoutParams(params);
                // 重要，设置列数为数据源对象的大小
                gridView.setNumColumns(adapter.getCount());
            } else {// 否则刷新
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Previews the selected effect on elementWidget, and a non-positive duration falls back to 2
     * seconds. Each move-in code also overwrites direction: 1 gives up (1), 1_2 down (3), 1_3 left
     * (0) and 1_4 right (2), so a later saveAnimationConfig stores that direction. Reversion and
     * flip-over pivot on the widget's centre; for example, a 300×200 widget gives a pivot of (150,
     * 100).
     */
    private void applyAnimation() {
        duration = duration > 0 ? duration : 2;
        Animation animation = null;
        // An empty code, from the no-animation item, previews nothing and leaves the widget as it
        // is.
        if (TextUtils.isEmpty(animCode)) {
            return;
        }
        switch (animCode) {
            case "0":
                animation = AnimFactory.fadeIn(duration, delaySeconds);
                break;
            case "4":
                animation = AnimFactory.zoomIn(duration, delaySeconds);
                break;
            case "1":
                direction = 1;
                animation = AnimFactory.moveIn(direction, duration, delaySeconds);
                break;
            case "1_2":
                direction = 3;
                animation = AnimFactory.moveIn(direction, duration, delaySeconds);
                break;
            case "1_3":
                direction = 0;
                animation = AnimFactory.moveIn(direction, duration, delaySeconds);
                break;
            case "1_4":
                direction = 2;
                animation = AnimFactory.moveIn(direction, duration, delaySeconds);
                break;
            case "7":
                animation = AnimFactory.rotate(duration, delaySeconds);
                break;
            case "8":
                animation = AnimFactory.reversion(duration, delaySeconds, elementWidget.getWidth() / 2, elementWidget.getHeight() / 2);
                break;
            case "9":
                animation = AnimFactory.dangle(duration, delaySeconds);
                break;
            case "10":
                animation = AnimFactory.fadeOut(duration, delaySeconds);
                break;
            case "11":
                animation = AnimFactory.flipOver(duration, delaySeconds, elementWidget.getWidth() / 2, elementWidget.getHeight() / 2);
                break;
            case "":
                return;

        }
        elementWidget.startAnimation(animation);
    }

    /**
     * First AnimSubBean of the element being edited; prepare and saveAnimationConfig fill it.
     */
    private AnimSubBean currentAnim;

    /**
     * Writes the panel state into the element's first AnimSubBean. It creates the properties, the
     * anim list and its first slot if any is missing, and otherwise reuses the existing slot, so
     * further entries in the list stay untouched.
     */
    private void saveAnimationConfig() {
        if (null == elementWidget.getElement().getProperties()) {
            PropertiesBean propertiesBean = new PropertiesBean();
            elementWidget.getElement().setProperties(propertiesBean);
        }
        if (elementWidget.getElement().getProperties().getAnim() == null) {
            ArrayList<AnimSubBean> subBeans = new ArrayList<>();
            elementWidget.getElement().getProperties().setAnim(subBeans);
        }
        if (elementWidget.getElement().getProperties().getAnim().size() == 0 || elementWidget.getElement().getProperties().getAnim().get(0) == null) {
            AnimSubBean anim = new AnimSubBean();
            if (elementWidget.getElement().getProperties().getAnim().size() == 0) {
                elementWidget.getElement().getProperties().getAnim().add(anim);
            } else {
                elementWidget.getElement().getProperties().getAnim().set(0, anim);
            }
        }
        currentAnim = elementWidget.getElement().getProperties().getAnim().get(0);
        // All four move-in codes collapse to type "1", and only the direction field tells them
        // apart. For example, "1_3" saves type "1" with direction 0, which prepare maps back to
        // "1_3".
        if (animCode.equals("1_2") || animCode.equals("1_4") || animCode.equals("1_3") || animCode.equals("1")) {
            currentAnim.setType("1");
        } else {
            currentAnim.setType(animCode);
        }
        currentAnim.setDirection(direction);
        currentAnim.setDuration(duration);
        currentAnim.setDelay(delaySeconds);
        // The play count is set to 1 whatever was stored before.
        currentAnim.setCountNum(1);
    }


    /**
     * Raises the bottom menu by HIDE_OFFSET_Y and titles it with the chosen effect; a second call
     * while the menu is raised does nothing.
     */
    private void showAnimDetail(AnimItem animItem) {
        if (detailShown) {
            return;
        }
        detailShown = true;
        animNameView.setText(animItem.titleResId);
        ViewAnimator.translateY(bottomMenuRoot, 0, HIDE_OFFSET_Y, AnimConfig.DURATION, null);
    }

    /**
     * Lowers the menu back to 0, and does nothing unless the menu is raised.
     */
    private void hideAnimDetail() {
        if (!detailShown) {
            return;
        }
        detailShown = false;
        ViewAnimator.translateY(bottomMenuRoot, HIDE_OFFSET_Y, 0, AnimConfig.DURATION, null);
    }

    private EqxIndicatorSeekBar delayTimeSeekBar;

    private EqxIndicatorSeekBar animTimeSeekBar;


    /**
     * Both seek bars report seconds and write straight into the fields on every change. Nothing is
     * saved until a grid click or the confirm button runs saveAnimationConfig.
     */
    private void initSeekBars() {
        delayTimeSeekBar = ((EqxIndicatorSeekBar) contentView.findViewById(R.id.eis_delay_time));
        delayTimeSeekBar.setShowUnit(true);
        delayTimeSeekBar.setUnit("s");
        delayTimeSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Logger.info("progress:" + seekParams.progress);
                Logger.info("seekParams.progressFloat:" + seekParams.progressFloat);
                // progressFloat keeps fractional seconds such as 0.5, which the integer progress
                // would drop.
                delaySeconds = seekParams.progressFloat;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }

        });

        animTimeSeekBar = ((EqxIndicatorSeekBar) contentView.findViewById(R.id.eis_anim_time));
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
     * Fills animList once; later calls return at the size check, so the order and indices stay
     * fixed. Index 0 is no animation, 1 to 4 are move in up, down, left and right, then come zoom
     * in, fade in, fade out, rotation, dangle, reversion and flip over. prepare relies on indices
     * 1 to 4 being the move-in items.
     */
    private void buildAnimList() {
        if (null == animList) {
            animList = new ArrayList<>();
        }
        if (0 != animList.size()) return;
        AnimItem animItem = new AnimItem("", R.string.no_anim, R.drawable.anim_clear);
        animList.add(animItem);
        AnimItem animItem1 = new AnimItem("1", R.string.move_in_up, R.drawable.anim_move_in_up);
        animList.add(animItem1);
        AnimItem animItem2 = new AnimItem("1_2", R.string.move_in_down, R.drawable.anim_move_in_down);
        animList.add(animItem2);
        AnimItem animItem3 = new AnimItem("1_3", R.string.move_in_left, R.drawable.anim_move_in_left);
        animList.add(animItem3);
        AnimItem animItem4 = new AnimItem("1_4", R.string.move_in_right, R.drawable.anim_move_in_right);
        animList.add(animItem4);
        AnimItem animItem5 = new AnimItem("4", R.string.zoom_in, R.drawable.anim_zoom_in);
        animList.add(animItem5);
        AnimItem animItem6 = new AnimItem("0", R.string.fade_in, R.drawable.anim_fade_in);
        animList.add(animItem6);
        AnimItem animItem7 = new AnimItem("10", R.string.fade_out, R.drawable.anim_fade_out);
        animList.add(animItem7);
        AnimItem animItem8 = new AnimItem("7", R.string.rotation, R.drawable.anim_rotation);
        animList.add(animItem8);
        AnimItem animItem9 = new AnimItem("9", R.string.dangle, R.drawable.anim_dangle);
        animList.add(animItem9);
        AnimItem animItem10 = new AnimItem("8", R.string.reversion, R.drawable.anim_reversion);
        animList.add(animItem10);
        AnimItem animItem11 = new AnimItem("11", R.string.flip_over, R.drawable.anim_flip_over);
        animList.add(animItem11);
    }


    /**
     * The toggle row builds the grid on first use, and the confirm button commits the current
     * selection to the element.
     */
    @Override
    protected void onItemClicked(int viewId) {
        if (viewId == R.id.ll_anim) {
            refreshAdapter();
        } else if (viewId == R.id.iv_anim_cancle) {
            //cancle
        } else if (viewId == R.id.iv_anim_ensure) {
            //ensure
            saveAnimationConfig();
        }
    }

    private View animToggleView;
    private GridView gridView;
    private View bottomMenuRoot;
    private TextView animNameView;

    @Override
    protected void initViews() {
        animToggleView.setOnClickListener(this);
        contentView.findViewById(R.id.iv_anim_cancle).setOnClickListener(this);
        contentView.findViewById(R.id.iv_anim_ensure).setOnClickListener(this);
        // Clicking an unselected item selects, previews and saves it, and clicking the selected
        // item again opens its detail menu. Position 0 is excluded from the second-click path, so
        // it never opens the details.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnimItem item = (AnimItem) parent.getAdapter().getItem(position);
                if (position != 0 && selectedIndex == position) {
                    //second click
                    showAnimDetail(item);
                } else {
                    selectedIndex = position;
                    animCode = item.name;
                    adapter.notifyDataSetChanged();
                    // The no-animation item resets timing to 2s, no delay and direction 0, so
                    // saveAnimationConfig stores type "" with those values. applyAnimation then
                    // returns without a preview.
                    if (TextUtils.isEmpty(item.name)) {
                        duration = 2;
                        delaySeconds = 0;
                        direction = 0;
                    }
                    applyAnimation();
                    saveAnimationConfig();
                }
            }
        });
        // Consumes every touch on the raised menu so it does not fall through to the views below.
        bottomMenuRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * The toggle row opens or closes the grid. Cancel only lowers the detail menu, while confirm
     * lowers it and also closes the panel.
     */
    @Override
    protected void onAfterItemClicked(int vId) {
        if (vId == R.id.ll_anim) {
            if (shown) {
                hide();
            } else {
                show();
            }
        } else if (vId == R.id.iv_anim_cancle) { //取消
            hideAnimDetail();
        } else if (vId == R.id.iv_anim_ensure) {//确定
            hideAnimDetail();
            hide();
            //关闭动画
        }
    }


    /**
     * Returns contentView to 0 from its current offset: -68dp when collapsed, or -200dp when open.
     * When open, the detail menu and edit area are also brought back, and the action bar reappears
     * once the edit area has finished moving.
     */
    @Override
    protected void onDeactivate() {
        EditorState.animEnabled = true;
        if (!shown){
            ViewAnimator.translateY(contentView, HIDE_OFFSET_SMALL, 0, AnimConfig.DURATION, null);
        } else {
            if (detailShown) {
                hideAnimDetail();
            }
            ViewAnimator.translateY(contentView, HIDE_OFFSET_LARGE, 0, AnimConfig.DURATION, null);
            ViewAnimator.translateY(editArea, hiddenOffset, 0, AnimConfig.DURATION, new AnimListener(){
                @Override
                public void onAnimationFinished(Animator animation) {
                    super.onAnimationFinished(animation);
                    actionBar.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Reverses onShown. The edit area goes back to 0, contentView drops from the open -200dp to
     * the collapsed -68dp, the action bar shows and EditorState.animEnabled is restored.
     */
    @Override
    protected void onHidden() {
        EditorState.animEnabled = true;
        actionBar.setVisibility(View.VISIBLE);
        ViewAnimator.translateY(editArea, hiddenOffset, 0, AnimConfig.DURATION, null);
        ViewAnimator.translateY(contentView, HIDE_OFFSET_LARGE, HIDE_OFFSET_SMALL, AnimConfig.DURATION, null);
    }

    /**
     * Loads the selected widget's first stored animation. elementWidget must be non-null here,
     * since it is dereferenced without a check.
     */
    @Override
    protected void prepare() {
        if (detailShown) {
            hideAnimDetail();
        }
        elementWidget = activity.getSelectedWidget();
        ElementBean oldElement = elementWidget.getElement();
        // Without a usable first entry the panel falls back to 1.2s, no delay and no selection.
        if(oldElement.getProperties()!=null && oldElement.getProperties().getAnim()!=null && !oldElement.getProperties().getAnim().isEmpty() && oldElement.getProperties().getAnim().get(0)!=null){
            if (!oldElement.getProperties().getAnim().isEmpty()) {
                currentAnim = oldElement.getProperties().getAnim().get(0);
                animCode = currentAnim.getType();
                direction = currentAnim.getDirection();
                duration = (float) currentAnim.getDuration();
                delaySeconds = (float) currentAnim.getDelay();
                buildAnimList();
                // Looks for the item whose name equals the stored type. A stored type "1" is
                // refined by direction; for example, direction 3 selects index 2 and code "1_2",
                // and a direction outside 0 to 3 keeps index 1 and code "1".
                for (int i = 0; i < animList.size(); i ++) {
                    if (animList.get(i).name.equals(animCode)) {
                        selectedIndex = i;
                        if(animList.get(i).name.equals("1")){
                            switch (direction){
                                case 1:
                                    selectedIndex = 1;
                                    animCode = "1";
                                    break;
                                case 3:
                                    selectedIndex = 2;
                                    animCode = "1_2";
                                    break;
                                case 0:
                                    selectedIndex = 3;
                                    animCode = "1_3";
                                    break;
                                case 2:
                                    selectedIndex = 4;
                                    animCode = "1_4";
                                    break;
                            }
                        }
                        break;
                    }
                    // Reached only when the last item also failed to match, since a match breaks
                    // out first; an unknown type therefore ends with selectedIndex -1.
                    if (i == animList.size() - 1){
                        selectedIndex = -1;
                    }
                }
            }
        } else {
            duration = 1.2f;
            delaySeconds = 0;
            animCode = "";
            selectedIndex = -1;
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        // The seek bars show the loaded values, which is why bindViews must already have run.
        delayTimeSeekBar.setProgress(delaySeconds);
        animTimeSeekBar.setProgress(duration);
    }

    /**
     * Opens the grid: it disables EditorState.animEnabled, hides the action bar, moves the edit
     * area to hiddenOffset and lifts contentView from -68dp to -200dp.
     */
    @Override
    protected void onShown() {
        EditorState.animEnabled = false;
        actionBar.setVisibility(View.GONE);
        ViewAnimator.translateY(editArea, 0, hiddenOffset, AnimConfig.DURATION, null);
        ViewAnimator.translateY(contentView, HIDE_OFFSET_SMALL, HIDE_OFFSET_LARGE, AnimConfig.DURATION, null);
    }

    /**
     * Looks up the views under contentView, so createContentView must already have supplied it.
     */
    @Override
    protected void bindViews() {
        animToggleView = contentView.findViewById(R.id.ll_anim);
        gridView = (GridView) contentView.findViewById(R.id.gv_anim);
        bottomMenuRoot = contentView.findViewById(R.id.rl_editor_bottom_anim_menu_root);
        animNameView = (TextView) contentView.findViewById(R.id.tv_anim_name);
        initSeekBars();
    }

    @Override
    protected View createContentView() {
        return rootView.findViewById(R.id.rl_editor_bottom_only_anim_menu_root);
    }

    /**
     * Slides contentView from 0 up to the collapsed -68dp offset.
     */
    @Override
    protected void onActivate() {
        ViewAnimator.translateY(contentView, 0, HIDE_OFFSET_SMALL, AnimConfig.DURATION, null);
    }

    /**
     * The panel keeps its logic itself and supplies no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
