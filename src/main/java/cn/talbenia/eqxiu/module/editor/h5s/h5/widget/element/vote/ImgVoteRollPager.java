/*
 * Pager that returns false from dispatchTouchEvent, so neither it nor its pages react to touches
 * and the vote preview cannot be swiped or tapped.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jude.rollviewpager.RollPagerView;

public class ImgVoteRollPager extends RollPagerView {

    public ImgVoteRollPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImgVoteRollPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

}
