/*
 * A RefreshFooter that can also be told whether any content remains to load.
 */
package app.refresh3;

import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

public interface LoadMoreFooter extends RefreshFooter {
    /** 是否 没有更多内容了 */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);
}
