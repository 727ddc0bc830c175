// Stand-in for SmartRefreshLayout 1.0.x (RefreshLayout): the type of the layout handed to the refresh listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
