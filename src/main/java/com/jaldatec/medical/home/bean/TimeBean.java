package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of statusTimer: the times of one attendance status.
 */
public class TimeBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
