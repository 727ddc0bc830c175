package com.jaldatec.medical.home.bean;

/**
 * A (title, time or id) row of CategoryAdapter / ListAdapter.
 */
public class ListBean {
    private String title;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
