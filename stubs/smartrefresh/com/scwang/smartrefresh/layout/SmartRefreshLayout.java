// Stand-in for SmartRefreshLayout 1.0.x: a vertical layout; pulling down at the top of its content (or autoRefresh)
// calls the refresh listener, pulling up at the bottom (or autoLoadmore) calls the load-more listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private boolean mEnableRefresh = true, mEnableLoadmore = true, mRefreshing, mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /**
     * This stub ignores the setting, while the library, when it is enabled, moves the content down
     * together with the header during a pull.
     */
    public void setEnableHeaderTranslationContent(boolean enable) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) return false;
        mRefreshing = true;
        header(true);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        return true;
    }

    public boolean autoLoadmore() {
        if (!mEnableLoadmore || mRefreshing || mLoading) return false;
        mLoading = true;
        if (mLoadmoreListener != null) mLoadmoreListener.onLoadmore(this);
        return true;
    }

    public void finishRefresh() {
        if (mRefreshing) header(false);
        mRefreshing = false;
    }

    public void finishLoadmore() {
        mLoading = false;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    private void header(boolean refreshing) {
        for (int i = 0; i < getChildCount(); i++)
            if (getChildAt(i) instanceof ClassicsHeader) ((ClassicsHeader) getChildAt(i)).onRefresh(refreshing);
    }

    private View content() {
        for (int i = getChildCount() - 1; i >= 0; i--)
            if (!(getChildAt(i) instanceof ClassicsHeader)) return getChildAt(i);
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A drag of more than 60 dp starts the refresh or load-more at once in this stub,
            // while the library lets the header follow the finger and starts only on release.
            float dy = ev.getY() - mDownY, min = 60 * getResources().getDisplayMetrics().density;
            View c = content();
            if (dy > min && (c == null || !c.canScrollVertically(-1))) return autoRefresh();
            if (-dy > min && (c == null || !c.canScrollVertically(1))) return autoLoadmore();
        }
        return false;
    }
}
