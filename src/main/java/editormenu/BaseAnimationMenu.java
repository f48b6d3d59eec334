/*
 * Supplies the animation choices shared by editor menus that animate the selected element,
 * previews a chosen type on that widget, and writes the choice into the element's stored animation
 * list. getAnimationTypes builds the catalogue of type codes, and getAnimationTypesWithOrigin adds
 * the code "-1" for restoring the element's earlier animation. playAnimation maps the same codes
 * to AnimFactory animations and plays them on the inherited element. applyAnimation records a
 * code, direction, duration and delay in the element's single animation entry. Both act only while
 * the inherited element field is set.
 */
package editormenu;

import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.LinearLayout;

import anim.AnimFactory;

import app.res4.DrawableRes;
import app.res4.StringIds;
import app.util.DensityUtils;
import app.util.Logger;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.AnimationType;
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAnimationMenu<P extends BasePresenter> extends BaseEditorMenu<P> {

    public BaseAnimationMenu(H5EditorActivity activity) {
        super(activity);
    }

    /**
     * Builds on a fresh list, so the insert changes no other caller's list. The restore entry goes
     * at index 1, right after the no-animation entry: the 12 base entries become 13, with "-1"
     * second. applyAnimation treats "-1" as copying the source animation back.
     */
    public List<AnimationType> getAnimationTypesWithOrigin() {
        List<AnimationType> animations = getAnimationTypes();
        animations.add(1, new AnimationType("-1", StringIds.origin_anim,
                DrawableRes.anim_origin));
        return animations;
    }

    /**
     * Returns a new list of 12 entries in a fixed display order, with the empty code first. These
     * codes are the ones playAnimation switches on, so a new entry also needs a matching case
     * there before it can preview.
     */
    public List<AnimationType> getAnimationTypes() {
        List<AnimationType> animations = new ArrayList<>();
        // 无动画
        animations.add(new AnimationType("", StringIds.no_anim, DrawableRes.ic_no_animation_new));
        // 移动动画
        animations.add(new AnimationType("1", StringIds.move_in_up,
                DrawableRes.anim_move_in_up));
        animations.add(new AnimationType("1_2", StringIds.move_in_down,
                DrawableRes.anim_move_in_down));
        animations.add(new AnimationType("1_3", StringIds.move_in_left,
                DrawableRes.anim_move_in_left));
        animations.add(new AnimationType("1_4", StringIds.move_in_right,
                DrawableRes.anim_move_in_right));

        // 放大缩小
        animations.add(new AnimationType("4", StringIds.zoom_in,
                DrawableRes.anim_zoom_in));
        // 淡入淡出
        animations.add(new AnimationType("0", StringIds.fade_in,
                DrawableRes.anim_fade_in));
        animations.add(new AnimationType("10", StringIds.fade_out,
                DrawableRes.anim_fade_out));

        // 旋转
        animations.add(new AnimationType("7", StringIds.rotation,
                DrawableRes.anim_rotation));
        // 摇摆
        animations.add(new AnimationType("9",
                StringIds.dangle, DrawableRes.anim_dangle));
        //回复
        animations.add(new AnimationType("8",
                StringIds.reversion, DrawableRes.anim_reversion));

        //翻转
        animations.add(new AnimationType("11",
                StringIds.flip_over, DrawableRes.anim_flip_over));

        return animations;
    }

    /**
     * 设置GridView的宽度，每个单元格的宽度为84dp
     */
    public void setGridWidth(GridView gridView, int number) {
        // The width is 84dp per cell converted to pixels, then multiplied by the cell count; if
        // dpToPx(84) gives 210, five cells give 1050px. The height wraps the content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(84) * number, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(layoutParams);
    }

    /**
     * 播放动画
     *
     * @param type       动画类型
     * @param time       动画作用的时长
     * @param startTimes 动画开始时间
     */
    public void playAnimation(String type, float time, float startTimes) {
        // A zero or negative duration falls back to 2, so an unset duration still previews: time 0
        // becomes 2, while 1.5 stays 1.5.
        time = time > 0 ? time : 2;
        Animation animation = null;
        // Nothing plays without a type or without a selected widget, and the empty code (no
        // animation) stops here.
        if (TextUtils.isEmpty(type) || element == null) {
            return;
        }
        switch (type) {
            case "0":
                animation = AnimFactory.fadeIn(time, startTimes);
                break;
            case "1":
                // The four move codes share moveIn and differ only in the direction number passed:
                // "1" gives 1, "1_2" gives 3, "1_3" gives 0 and "1_4" gives 2.
                animation = AnimFactory.moveIn(1, time, startTimes);
                break;
            case "1_2":
                animation = AnimFactory.moveIn(3, time, startTimes);
                break;
            case "1_3":
                animation = AnimFactory.moveIn(0, time, startTimes);
                break;
            case "1_4":
                animation = AnimFactory.moveIn(2, time, startTimes);
                break;
            case "4":
                animation = AnimFactory.zoomIn(time, startTimes);
                break;
            case "8":
                // Reversion and flip-over take the widget's centre as their pivot; a 200 by 120
                // widget gives 100 and 60.
                animation = AnimFactory.reversion(time, startTimes, element
                        .getWidth() / 2, element.getHeight() / 2);
                break;
            case "9":
                animation = AnimFactory.dangle(time, startTimes);
                break;
            case "10":
                animation = AnimFactory.fadeOut(time, startTimes);
                break;
            case "11":
                animation = AnimFactory.flipOver(time, startTimes, element
                        .getWidth() / 2, element.getHeight() / 2);
                break;
            case "7":
                animation = AnimFactory.rotate(time, startTimes);
                break;
            case "":
                return;
        }
        if (element != null) {
            element.startAnimation(animation);
        }
    }

    /**
     * @param sourceAnim 动画配置
     * @param type       动画类型
     * @param direction  动画方向
     * @param duration   作用时间
     * @param startTime  开始时间
     */
    protected void applyAnimation(AnimSubBean sourceAnim, String type, int direction, double duration, double startTime) {
        // With no selected widget, nothing is written.
        if (element == null) {
            return;
        }

        // The refresh selects the chosen element's widget anew, which reloads this menu's element, so
        // the writes go through the widget chosen when the call began.
        BaseWidget target = element;
        activity.refreshCurrentPage2();
        // Creates missing properties first, then a missing anim list, so that the later getAnim
        // calls find a list.
        if (target.getElement() != null && target.getElement().getProperties() == null) {
            target.getElement().setProperties(new PropertiesBean());
        }
        if (target.getElement() != null && target.getElement().getProperties() !=
                null && target.getElement().getProperties().getAnim() == null) {
            target.getElement().getProperties().setAnim(new ArrayList<AnimSubBean>());
        }
        // Puts a placeholder first when the list is empty or its first slot is null.
        if (target.getElement() != null && target.getElement().getProperties() !=
                null && target.getElement().getProperties().getAnim().size() == 0 || target.getElement().getProperties().getAnim().get(0) == null) {
            target.getElement().getProperties().getAnim().add(0, new AnimSubBean());
        }
        // The bean from getFirstAnim is fetched before the clear. The list then holds only that
        // bean, so the element ends with exactly one animation entry, whatever it held before.
        // From here on, the code expects the widget's element, its properties and its anim list to
        // exist.
        AnimSubBean animSubBean = target.getFirstAnim();
        List<AnimSubBean> list = target.getElement().getProperties().getAnim();
        list.clear();
        list.add(animSubBean);
        // Code "-1" copies type, direction, duration, delay and count from sourceAnim; sourceAnim
        // is read only in this branch.
        if (type.equals("-1")) {
            //当是还原效果的时候
            animSubBean.setType(sourceAnim.getType());
            animSubBean.setDirection(sourceAnim.getDirection());
            animSubBean.setDuration(sourceAnim.getDuration());
            animSubBean.setDelay(sourceAnim.getDelay());
            animSubBean.setCountNum(sourceAnim.getCountNum());
        } else {
            // Every move code is stored as type "1", with the chosen way kept in direction; for
            // example, "1_3" saves type "1". Other codes are stored as given, and the count is
            // fixed at 1.
            if (AnimSubBean.checkIsMoveAnim(type)) {
                animSubBean.setType(String.valueOf(1));
            } else {
                animSubBean.setType(type);
            }
            animSubBean.setDirection(direction);
            animSubBean.setDuration(duration);
            animSubBean.setDelay(startTime);
            animSubBean.setCountNum(1);
        }
        Logger.info(animSubBean.getAnimSubJSONObject().toString());
    }
}
