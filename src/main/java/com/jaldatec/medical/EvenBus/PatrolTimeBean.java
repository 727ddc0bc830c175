package com.jaldatec.medical.EvenBus;

/**
 * The patrol day chosen on the patrol screen, as day-start epoch seconds; today until one is chosen.
 */
public class PatrolTimeBean {
    public static String time = "" + ((System.currentTimeMillis() / 1000 + 28800) / 86400 * 86400 - 28800);
}
