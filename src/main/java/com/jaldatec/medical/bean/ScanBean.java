package com.jaldatec.medical.bean;

/**
 * Payload of a patrol-point QR code.
 */
public class ScanBean {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
