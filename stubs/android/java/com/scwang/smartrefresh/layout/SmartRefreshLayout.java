// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout; no registry here serves
// 1.x, and the v2 artifacts on Maven Central are built against the old support library). It wraps one content view
// (the list): pulling down at its top (or autoRefresh) starts a refresh, pulling up at its end or scrolling it to its
// end starts loading more; each calls its listener once, and finishRefresh/finishLoadMore end it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Only None, the two pull states, Refreshing and Loading are ever set here; the library also
     * passes through release and finish states.
     */
    private RefreshState state = RefreshState.None;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private final Runnable finishRefreshTask = () -> finish(RefreshState.Refreshing);
    private final Runnable finishLoadMoreTask = () -> finish(RefreshState.Loading);

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        // Here a listener does not turn load-more on by itself, so setEnableLoadMore(true) is
        // still needed; the library enables it when a listener is set, unless load-more was
        // switched manually.
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        removeCallbacks(finishRefreshTask);
        postDelayed(finishRefreshTask, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        removeCallbacks(finishLoadMoreTask);
        postDelayed(finishLoadMoreTask, Math.max(0, delayed));
        return this;
    }

    /** Starts a refresh on the main thread as if the user pulled; false when one cannot start now. */
    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        post(() -> {
            if (state == RefreshState.None && enableRefresh) {
                startRefresh();
            }
        });
        return true;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return state;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void startRefresh() {
        state = RefreshState.Refreshing;
        removeCallbacks(finishRefreshTask);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = RefreshState.Loading;
        removeCallbacks(finishLoadMoreTask);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void finish(RefreshState opening) {
        if (state == opening) {
            state = RefreshState.None;
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == content()) {
            child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onContentScrolled());
        }
    }

    /** The content was scrolled to its end: load more. */
    private void onContentScrolled() {
        View content = content();
        if (state == RefreshState.None && enableLoadMore && loadMoreListener != null && content != null
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    /** Starts dragging when the finger moves down at the content's top or up at its end. */
    private boolean startDrag(float y) {
        View content = content();
        float dy = y - downY;
        if (state != RefreshState.None || content == null) {
            return false;
        }
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            state = RefreshState.PullDownToRefresh;
        } else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
            state = RefreshState.PullUpToLoad;
        }
        return state.isHeader || state.isFooter;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        float offset = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == RefreshState.None) {
                    startDrag(ev.getY());
                }
                if (content != null && (state == RefreshState.PullDownToRefresh || state == RefreshState.PullUpToLoad)) {
                    // Only the content moves, by half the drag, and it snaps back on release; no
                    // header or footer view is shown, whereas the library keeps its header open
                    // while refreshing.
                    content.setTranslationY(state.isHeader ? Math.max(0, offset) : Math.min(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (state == RefreshState.PullDownToRefresh) {
                    state = RefreshState.None;
                    if (released && offset >= triggerDistance) {
                        startRefresh();
                    }
                } else if (state == RefreshState.PullUpToLoad) {
                    state = RefreshState.None;
                    if (released && -offset >= triggerDistance) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
