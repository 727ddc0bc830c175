// Stand-in for Android-PickerView 3.2.x (TimePickerView): show() opens a plain dialog with one number field per
// date part its type flags ask for; the submit button hands the chosen Date to OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private final Builder b;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder builder) {
        b = builder;
    }

    public void show() {
        Calendar c = b.date != null ? (Calendar) b.date.clone() : Calendar.getInstance();
        LinearLayout row = new LinearLayout(b.context);
        final NumberPicker[] pickers = new NumberPicker[6];
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) continue;
            NumberPicker p = pickers[i] = new NumberPicker(b.context);
            // Only the year wheel is bounded by the range here. The library also narrows the month
            // and day wheels at the range ends, which this stub instead enforces by clamping on
            // submit.
            p.setMinValue(i == 0 && b.start != null ? b.start.get(Calendar.YEAR) : MIN[i]);
            p.setMaxValue(i == 0 && b.end != null ? b.end.get(Calendar.YEAR) : MAX[i]);
            p.setValue(c.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            row.addView(p);
            TextView label = new TextView(b.context);
            label.setText(b.labels[i]);
            // Text size goes only to the unit labels here, while the library applies it to the
            // wheel text.
            if (b.contentSize > 0) label.setTextSize(b.contentSize);
            row.addView(label);
        }
        final Calendar picked = c;
        AlertDialog dialog = new AlertDialog.Builder(b.context)
                .setView(row)
                .setNegativeButton(b.cancelText, null)
                .setPositiveButton(b.submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        int day = pickers[2] != null ? pickers[2].getValue() : picked.get(Calendar.DAY_OF_MONTH);
                        picked.set(Calendar.DAY_OF_MONTH, 1);
                        picked.set(Calendar.MILLISECOND, 0);
                        for (int i = 0; i < 6; i++)
                            if (pickers[i] != null && i != 2) picked.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
                        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        if (b.start != null && picked.before(b.start)) picked.setTimeInMillis(b.start.getTimeInMillis());
                        if (b.end != null && picked.after(b.end)) picked.setTimeInMillis(b.end.getTimeInMillis());
                        // Passes the submit button as the view, while the library passes the view
                        // given to show(View).
                        b.listener.onTimeSelect(picked.getTime(), ((AlertDialog) d).getButton(which));
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText = "Cancel", submitText = "OK";
        private String[] labels = {"", "", "", "", "", ""};
        private int contentSize;
        private boolean outSideCancelable = true;
        private Calendar date, start, end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setContentSize(int size) {
            contentSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * Ignored here, while in the library it decides whether unit labels appear only beside the
         * centred item.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
