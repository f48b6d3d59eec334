package cn.talbenia.eqxiu.module.work.torvilin.h5.set;

import java.util.ArrayList;

/**
 * @desc 点击事件
 */

public interface TorviLinClickListener {
    /**
     * Passes the clicked item's index, its current value, the choice list, a maximum, a hint and
     * the switch state.
     */
    void getH5TorviLinClick(int index, int oldValue, ArrayList<String> value, int max, String hint, boolean isTurnon);
}
