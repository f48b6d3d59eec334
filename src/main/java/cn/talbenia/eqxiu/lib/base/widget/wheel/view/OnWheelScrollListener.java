package cn.talbenia.eqxiu.lib.base.widget.wheel.view;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
