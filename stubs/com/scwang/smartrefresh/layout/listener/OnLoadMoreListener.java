// Stand-in for SmartRefreshLayout 1.x listener.OnLoadMoreListener: told when the list asks for its next page.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import app.refresh.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
