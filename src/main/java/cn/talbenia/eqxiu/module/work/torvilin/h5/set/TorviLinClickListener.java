package cn.talbenia.eqxiu.module.work.torvilin.h5.set;

import java.util.ArrayList;

/**
 * @desc 点击事件
 */

public interface TorviLinClickListener {
    /**
     * Passes the red packet's total amount and count, its greetings, its style type, its style
     * image and whether the user confirmed it.
     */
    void onH5TorviLinClick(int totalAmount, int totalCount, ArrayList<String> congratulations, int torviLinType, String styleImage, boolean confirmed);

    /**
     * Without a confirmation, as when the settings were saved.
     */
    default void onH5TorviLinClick(int totalAmount, int totalCount, ArrayList<String> congratulations, int torviLinType, String styleImage) {
        onH5TorviLinClick(totalAmount, totalCount, congratulations, torviLinType, styleImage, false);
    }
}
