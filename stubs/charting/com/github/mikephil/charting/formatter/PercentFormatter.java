// Stand-in for MPAndroidChart 3.0.x (PercentFormatter): writes a slice share as a percentage.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter {
    public String format(float percent) {
        return String.format(Locale.US, "%.1f %%", percent);
    }
}
