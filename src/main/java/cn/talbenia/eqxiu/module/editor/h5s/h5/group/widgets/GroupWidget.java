/*
 * Base view for one group-setting editor. It inflates the subclass layout, lets the subclass bind
 * its views, and records the setting's value at construction. saveValue commits through the
 * subclass and marks the widget's elements changed when the new value differs from that recorded
 * value. Each touch release is reported to the listener, which the activity uses to track the
 * current widget.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.group.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean;

import java.util.List;

public abstract class GroupWidget extends LinearLayout {
    protected BaseActivity activity;
    protected GroupSettingBean setting;
    protected List<ElementBean> elements;
    protected Object initialValue;
    private OnWidgetSelectListener listener;

    public GroupWidget(Context context, GroupSettingBean setting, List<ElementBean> elements) {
        super(context);
        // The context must be a BaseActivity, otherwise this cast throws ClassCastException.
        // Subclasses use the field to reach the fragment manager.
        this.activity = (BaseActivity) context;
        this.setting = setting;
        this.elements = elements;
        // The value is recorded before any editing, and saveValue compares against it. A null
        // setting would throw here.
        this.initialValue = setting.getValue();

        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // getLayoutResId and bindViews run inside this constructor, before subclass field
        // initialisers. A subclass field given an initialiser would therefore overwrite what
        // bindViews assigned.
        View view = LayoutInflater.from(context).inflate(getLayoutResId(), null);

        bindViews(view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected void bindViews(View view) {
    }

    public abstract void refresh();

    protected abstract void commitValue();

    protected abstract int getLayoutResId();

    /**
     * 保存值
     */
    public void saveValue() {
        commitValue();

        // 如果旧值与新值不一致，设置为改变过
        if (initialValue != null) {
            // The comparison uses equals. Changing "#ff0000" to "#00ff00" marks every element of
            // this widget changed, while an equal string marks nothing.
            if (!initialValue.equals(setting.getValue())) {
                for (ElementBean elem : this.elements) {
                    elem.setChanged(true);
                }
            }
        } else {
            // Going from null to any non-null value counts as a change; null to null marks
            // nothing.
            if (setting.getValue() != null) {
                for (ElementBean elem : this.elements) {
                    elem.setChanged(true);
                }
            }
        }
    }

    protected boolean shouldInterceptTouch() {
        return false;
    }

    public void setOnWidgetSelectListener (OnWidgetSelectListener listener) {
        this.listener = listener;
    }

    public interface OnWidgetSelectListener {
        void onWidgetSelect (GroupWidget widget);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (listener != null) {
                listener.onWidgetSelect(this);
            }
        }

        // A subclass that returns true from shouldInterceptTouch keeps the parent from
        // intercepting touches over it until the release.
        if (shouldInterceptTouch()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        // On release the parent is allowed to intercept again.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        return super.dispatchTouchEvent(ev);
    }
}
