// Stand-in for MPAndroidChart 3.0.x (PieChart): a view that draws its slices, values and centre text plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private PieData mData;
    private float mTransparentCircleRadius = 55f, mRotationAngle = 270f, mCenterTextSize = 12f;
    private final float[] mOffsets = new float[4];
    private boolean mRotationEnabled = true, mHighlightPerTapEnabled = true, mDrawEntryLabels = true, mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private int mCenterTextColor = Color.BLACK;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mOffsets[0] = left;
        mOffsets[1] = top;
        mOffsets[2] = right;
        mOffsets[3] = bottom;
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /**
     * Only redraws at once, while the library animates the slices over the given duration with the
     * easing curve.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public boolean isDrawCenterText() {
        return mDrawCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = sizeDp;
    }

    public PieData getData() {
        return mData;
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        float l = mOffsets[0] * d, t = mOffsets[1] * d, w = getWidth() - l - mOffsets[2] * d, h = getHeight() - t - mOffsets[3] * d;
        float r = Math.min(w, h) / 2 * 0.8f, cx = l + w / 2, cy = t + h / 2;
        if (mData != null && r > 0) {
            PieDataSet set = mData.getDataSet();
            List<PieEntry> entries = set.getEntries();
            List<Integer> colors = set.getColors();
            float total = 0;
            for (PieEntry e : entries) total += e.getValue();
            float angle = mRotationAngle;
            RectF box = new RectF(cx - r, cy - r, cx + r, cy + r);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; total > 0 && i < entries.size(); i++) {
                PieEntry e = entries.get(i);
                float sweep = e.getValue() / total * 360f;
                mPaint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
                if (sweep > set.getSliceSpace()) canvas.drawArc(box, angle, sweep - set.getSliceSpace(), true, mPaint);
                double mid = Math.toRadians(angle + sweep / 2);
                // Outside values are placed just past the rim with no value lines, while the
                // library draws connecting lines from the data set's value-line settings.
                float tr = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE ? r * 1.1f : r * 0.75f;
                float tx = cx + (float) (tr * Math.cos(mid)), ty = cy + (float) (tr * Math.sin(mid));
                if (mData.isDrawValues()) {
                    mPaint.setColor(mData.getValueTextColor());
                    mPaint.setTextSize(mData.getValueTextSize() * d);
                    // Always formats the slice's share of the total, while the library passes the
                    // raw value unless percent values are turned on.
                    canvas.drawText(mData.getValueFormatter().format(e.getValue() / total * 100f), tx, ty, mPaint);
                }
                if (mDrawEntryLabels && e.getLabel() != null) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawText(e.getLabel(), tx, ty + mPaint.getTextSize(), mPaint);
                }
                angle += sweep;
            }
        }
        // The white hole is drawn at half the radius and only while centre text is on, while the
        // library draws its hole and transparent circle whether or not centre text is shown.
        if (mDrawCenterText && r > 0) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r / 2, mPaint);
            mPaint.setColor(mCenterTextColor);
            mPaint.setTextSize(mCenterTextSize * d);
            mPaint.setTextAlign(Paint.Align.CENTER);
            String[] lines = mCenterText.toString().split("\n");
            float y = cy - (lines.length - 1) * mPaint.getTextSize() / 2;
            for (String line : lines) {
                canvas.drawText(line, cx, y, mPaint);
                y += mPaint.getTextSize();
            }
        }
    }
}
