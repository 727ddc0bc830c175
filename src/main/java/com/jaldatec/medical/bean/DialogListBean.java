package com.jaldatec.medical.bean;

/**
 * A (code, label) option of the accident pickers.
 */
public class DialogListBean {
    private int id;
    private String title;

    public DialogListBean(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
