package com.jaldatec.medical.home.bean;

/**
 * A (label, filter code) option of the task filters.
 */
public class TextBean {
    private String titles;
    private int types;

    public TextBean(String titles, int types) {
        this.titles = titles;
        this.types = types;
    }

    public String getTitles() {
        return titles;
    }

    public int getTypes() {
        return types;
    }
}
