/*
 * Declares the callbacks an effect-picking screen implements: loading, empty, error and toast
 * states, showing or hiding a tab given as an int, selecting by position, and receiving effect
 * data both per item and as three lists.
 */
package cn.talbenia.eqxiu.module.editor.aidraw;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.util.SvgaEffectItem;

import java.util.ArrayList;

import org.json.JSONException;

public interface AiDrawEffectView extends IBaseView {
    void hideEffectEmpty();

    void hideEffectTab(int tab);

    /**
     * Implementations may throw JSONException, which propagates to whoever calls this.
     */
    void onEffectJsonParsed(int index, Integer id, String name, String json, int tab) throws JSONException;

    void selectEffect(int position);

    void showEffectEmpty();

    void showEffectError(String message);

    void showEffectLists(ArrayList<SvgaEffectItem> firstEffects, ArrayList<SvgaEffectItem> secondEffects, ArrayList<SvgaEffectItem> thirdEffects);

    void showEffectLoading();

    void showEffectTab(int tab);

    void showEffectToast(String message);
}
