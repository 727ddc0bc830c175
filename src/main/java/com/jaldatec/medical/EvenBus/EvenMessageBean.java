package com.jaldatec.medical.EvenBus;

/**
 * Asks the questionnaire screen to pick an attachment for the question at poin.
 */
public class EvenMessageBean {
    private String message;
    private int poin;

    public EvenMessageBean(String message, int poin) {
        this.message = message;
        this.poin = poin;
    }

    public String getMessage() {
        return message;
    }

    public int getPoin() {
        return poin;
    }
}
