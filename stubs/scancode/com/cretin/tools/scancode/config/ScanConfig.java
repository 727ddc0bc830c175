// Stand-in for the scancode library's ScanConfig (com.cretin.tools.scancode.config): the typed-code screen has no
// flashlight, gallery or ring, so these options are accepted and ignored.
package com.cretin.tools.scancode.config;

public class ScanConfig {
    public ScanConfig setShowFlashlight(boolean show) {
        return this;
    }

    public ScanConfig setShowGalary(boolean show) {
        return this;
    }

    public ScanConfig setNeedRing(boolean ring) {
        return this;
    }
}
