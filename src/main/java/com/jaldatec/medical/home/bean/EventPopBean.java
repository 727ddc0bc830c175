/*
 * Carries one int, show, set by the constructor and replaceable later; toString prints it as
 * EventPopBean{show=N}.
 */
package com.jaldatec.medical.home.bean;

public class EventPopBean {
    @Override
    public String toString() {
        return "EventPopBean{" +
                "show=" + show +
                '}';
    }

    public EventPopBean(int show) {
        this.show = show;
    }

    private int show;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }
}
