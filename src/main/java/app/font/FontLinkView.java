/*
 * Declares the callbacks a font-link screen implements, so a presenter can push scene info, font
 * replacement lists, short-link results, loading state and errors to it. It also holds a static
 * helper that calls generateShortLinkFail with a message that may be replaced by null.
 */
package app.font;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain;
import cn.talbenia.eqxiu.lib.common.domain.Scene;

import java.util.ArrayList;

import org.json.JSONException;

public interface FontLinkView extends IBaseView {
    void showSceneInfo(Scene scene);

    /**
     * Implementations may throw the checked org.json exception while building the error output, so
     * callers must handle it.
     */
    void showParseError(String error) throws JSONException;

    void onGenerateVideoFailed();

    void showFontReplaceList(ArrayList<FontReplaceDomain> domainList);

    void generateShortLinkFail(String error);

    void showShortLink(String shortLink);

    void showNoNetwork();

    void showLinkMessage(String msg);

    void showLinkLoading();

    void hideLoading();

    // Static helper standing in for the Kotlin default argument (bit 0 of mask means "use null").
    final class DefaultImpls {
        /**
         * A non-null handler throws; otherwise mask 1 passes null and mask 0 passes error.
         */
        public static void generateShortLinkFail$default(FontLinkView view, String error, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: generateShortLinkFail");
            }
            view.generateShortLinkFail((mask & 1) != 0 ? null : error);
        }
    }
}
