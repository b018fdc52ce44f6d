/*
 * Holds a three-string reply made of a message, tax-rate text and a status code; values are only
 * stored and returned, and a binder that maps by field name would need the key spelled state_code.
 */
package com.melsatro.yugai.pxwk.entity;

public class ShowTaxTate {

    private String message;
    private String taxRateContent;
    private String state_code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTaxRateContent() {
        return taxRateContent;
    }

    public void setTaxRateContent(String taxRateContent) {
        this.taxRateContent = taxRateContent;
    }

    public String getState_code() {
        return state_code;
    }

    public void setState_code(String state_code) {
        this.state_code = state_code;
    }
}
