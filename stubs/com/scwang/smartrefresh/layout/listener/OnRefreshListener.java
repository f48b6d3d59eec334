// Stand-in for SmartRefreshLayout 1.x listener.OnRefreshListener: told when the user pulls to refresh.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import app.refresh.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
