/*
 * Declares the callbacks a QuadeVik screen receives: a load result, a refresh result with a
 * load-more flag, and copy and delete failures. The nested helpers pass a failure on to the view
 * and can replace its response with null.
 */
package cn.talbenia.eqxiu.module.main.scene.manage.ld;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

public interface QuadeVikView extends IBaseView {
    void onQuadeVikLoaded(ResultBean<?, ?, ?> resp);

    void onQuadeVikRefreshed(ResultBean<?, ?, ?> resp, boolean loadMore);

    void onCopyQuadeVikFail(ResultBean<?, ?, ?> resp);

    void onDeleteQuadeVikFail(ResultBean<?, ?, ?> resp);

    static final class QuadeVikViewDefaults {
        /**
         * Throws when obj is non-null. When bit 0 of i is set, the response is replaced with null:
         * i = 1 forwards null, and i = 0 forwards resp unchanged. deleteQuadeVikFail below follows
         * the same rules.
         */
        public static void copyQuadeVikFail(QuadeVikView view, ResultBean resp, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: copyQuadeVikFail");
            }
            if ((i & 1) != 0) {
                resp = null;
            }
            view.onCopyQuadeVikFail(resp);
        }

        public static void deleteQuadeVikFail(QuadeVikView view, ResultBean resp, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteQuadeVikFail");
            }
            if ((i & 1) != 0) {
                resp = null;
            }
            view.onDeleteQuadeVikFail(resp);
        }
    }
}
