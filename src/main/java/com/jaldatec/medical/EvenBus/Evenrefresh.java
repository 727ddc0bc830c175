/*
 * Both ints are set only by the constructor and read back through the getters, since the class has
 * no setters.
 */
package com.jaldatec.medical.EvenBus;

/**
 * Asks the hidden-danger lists to reload.
 */
public class Evenrefresh {
    private int type;
    private int nums;

    public Evenrefresh(int type, int nums) {
        this.type = type;
        this.nums = nums;
    }

    public int getType() {
        return type;
    }

    public int getNums() {
        return nums;
    }
}
