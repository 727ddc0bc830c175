// Stand-in for haibin CalendarView 3.x (CalendarView): a month grid with previous/next buttons. Tapping a day inside
// the range selects it (onCalendarSelect, isClick true), outside it reports onCalendarOutOfRange; moving to another
// year reports onYearChange.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {
    private final TextView mTitle;
    private final GridLayout mGrid;
    private int mYear, mMonth, mSelYear, mSelMonth, mSelDay;
    private int mMin = 19000101, mMax = 21001231;
    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearListener;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        // These arrow buttons and the year-month title exist only in this stub. The library has no
        // header and changes month by swiping, and it cannot page outside the range given to
        // setRange, while these arrows can move to any month.
        bar.addView(button("<", -1));
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        bar.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(">", 1));
        addView(bar);
        mGrid = new GridLayout(context);
        mGrid.setColumnCount(7);
        addView(mGrid);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mSelYear = mYear = now.get(java.util.Calendar.YEAR);
        mSelMonth = mMonth = now.get(java.util.Calendar.MONTH) + 1;
        mSelDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        render();
    }

    private TextView button(String text, final int step) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setPadding(24, 8, 24, 8);
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int m = mYear * 12 + mMonth - 1 + step;
                show(m / 12, m % 12 + 1);
            }
        });
        return b;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMin = minYear * 10000 + minMonth * 100 + minDay;
        mMax = maxYear * 10000 + maxMonth * 100 + maxDay;
        int shown = mYear * 100 + mMonth;
        if (shown < mMin / 100 || shown > mMax / 100) show(minYear, minMonth);
        else render();
    }

    /**
     * Empty here, because this grid already draws only the shown month's days, with blank cells
     * before the first, which is what the library switches to in this mode.
     */
    public void setOnlyCurrentMode() {
    }

    public void scrollToCalendar(int year, int month, int day) {
        mSelYear = year;
        mSelMonth = month;
        mSelDay = day;
        show(year, month);
        if (mSelectListener != null) mSelectListener.onCalendarSelect(new Calendar(year, month, day), false);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearListener = listener;
    }

    private void show(int year, int month) {
        boolean yearChanged = year != mYear;
        mYear = year;
        mMonth = month;
        render();
        if (yearChanged && mYearListener != null) mYearListener.onYearChange(year);
    }

    private void render() {
        mTitle.setText(mYear + "-" + mMonth);
        mGrid.removeAllViews();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        for (int i = java.util.Calendar.SUNDAY; i < c.get(java.util.Calendar.DAY_OF_WEEK); i++) mGrid.addView(cell(""));
        for (int d = 1; d <= c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); d++) {
            final int day = d, key = mYear * 10000 + mMonth * 100 + d;
            TextView cell = cell(String.valueOf(d));
            if (key < mMin || key > mMax) cell.setTextColor(Color.LTGRAY);
            if (mYear == mSelYear && mMonth == mSelMonth && d == mSelDay) cell.setBackgroundColor(0xFF4A90E2);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar cal = new Calendar(mYear, mMonth, day);
                    if (key < mMin || key > mMax) {
                        if (mSelectListener != null) mSelectListener.onCalendarOutOfRange(cal);
                        return;
                    }
                    mSelYear = mYear;
                    mSelMonth = mMonth;
                    mSelDay = day;
                    render();
                    if (mSelectListener != null) mSelectListener.onCalendarSelect(cal, true);
                }
            });
            mGrid.addView(cell);
        }
    }

    private TextView cell(String text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        lp.width = 0;
        t.setLayoutParams(lp);
        t.setPadding(0, 16, 0, 16);
        return t;
    }
}
