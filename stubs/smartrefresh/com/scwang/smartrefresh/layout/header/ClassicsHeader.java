// Stand-in for SmartRefreshLayout 1.0.x (ClassicsHeader): a line shown while refreshing, giving the last update time.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

public class ClassicsHeader extends TextView {
    private DateFormat mFormat;
    private Date mLast;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        mFormat = format;
        return this;
    }

    /** Called by SmartRefreshLayout when a refresh starts or ends. */
    public void onRefresh(boolean refreshing) {
        if (!refreshing) mLast = new Date();
        setText(refreshing ? "正在刷新" + (mLast != null && mFormat != null ? "\n" + mFormat.format(mLast) : "") : "");
        setVisibility(refreshing ? VISIBLE : GONE);
    }
}
