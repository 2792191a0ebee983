// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the layout's state, with the flags
// the app reads.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(0, false),
    PullDownToRefresh(1, false),
    PullUpToLoad(2, false),
    Refreshing(1, true),
    Loading(2, true);

    public final boolean isHeader;
    public final boolean isFooter;
    public final boolean isOpening;

    RefreshState(int role, boolean opening) {
        this.isHeader = role == 1;
        this.isFooter = role == 2;
        this.isOpening = opening;
    }
}
