package cn.talbenia.eqxiu.lib.base.widget.wheel.view;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
