/*
 * Predicate deciding whether a given refresh layout meets some condition.
 */
package app.refresh;

import androidx.annotation.NonNull;

public interface RefreshCondition {
    boolean matches(@NonNull RefreshLayout refreshLayout);
}
