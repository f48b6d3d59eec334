package app.redpack;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.RedPackRewardStyle;

import java.util.ArrayList;

/**
 * The style page of a red packet: the saved style setting, and the styles to choose from.
 */
public interface RedPackView extends BaseView {
    void showRedPackDetail(int torviLinId, int animationType, int redpackageStyleType, ArrayList<String> wishes);

    void showRewardStyles(ArrayList<RedPackRewardStyle> styles);
}
