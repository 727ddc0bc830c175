package com.jaldatec.medical.EvenBus;

/**
 * Adds (type 1) or removes (type 2) the module ids from the user's apps.
 */
public class EvenMyApp {
    private String ids;
    private int type;

    public EvenMyApp(String ids, int type) {
        this.ids = ids;
        this.type = type;
    }

    public String getIds() {
        return ids;
    }

    public int getType() {
        return type;
    }
}
