package com.jaldatec.medical.Utils.EvenBackBean;

/**
 * Returns the person picked in a staff list.
 */
public interface getPoint {
    void Names(String name, String phone, int ids);
}
