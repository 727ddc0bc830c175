// Stand-in for MPAndroidChart 3.0.x (PieEntry): one slice value with its label.
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float mValue;
    private final String mLabel;
    private float mX;

    public PieEntry(float value, String label) {
        mValue = value;
        mLabel = label;
    }

    public float getValue() {
        return mValue;
    }

    public String getLabel() {
        return mLabel;
    }

    public float getX() {
        return mX;
    }

    public void setX(float x) {
        mX = x;
    }
}
