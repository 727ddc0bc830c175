// Stand-in for MPAndroidChart 3.0.x (Easing): names the animation curve; the stand-in chart draws without animating.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
