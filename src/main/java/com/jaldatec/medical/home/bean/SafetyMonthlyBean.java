/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.jaldatec.medical.home.bean;

public class SafetyMonthlyBean {
}
