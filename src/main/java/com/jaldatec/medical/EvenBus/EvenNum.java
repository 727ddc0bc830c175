package com.jaldatec.medical.EvenBus;

/**
 * Badge count of a hidden-danger list: type names the list, nums its item count.
 */
public class EvenNum {
    private int type;
    private int nums;

    public EvenNum(int type, int nums) {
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
