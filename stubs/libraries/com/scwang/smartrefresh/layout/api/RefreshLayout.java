/*
 * Part of the pull-to-refresh replacement (the library is not served): what a refresh layout
 * offers its callers.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void setEnableRefresh(boolean enable);

    void setEnableLoadmore(boolean enable);

    void setOnRefreshListener(OnRefreshListener listener);

    void autoRefresh();

    void finishRefresh();
}
