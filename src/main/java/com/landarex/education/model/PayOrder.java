/*
 * Carries the reply to a payment-order request: status and message, plus a data object holding one
 * string for the third-party payment step.
 */
package com.landarex.education.model;

/**
 * Payment order. thridPrePayInfo is the third-party pay string (for WeChat, a JSON
 * text read as WXPay).
 */
public class PayOrder {

    private String status;
    private String message;
    private dataEntity data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public dataEntity getData() {
        return data;
    }

    public void setData(dataEntity data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating it with new needs an enclosing PayOrder; the string is
     * stored untouched, and any JSON inside it is left for the caller to parse.
     */
    public class dataEntity {

        private String thridPrePayInfo;

        public String getThridPrePayInfo() {
            return thridPrePayInfo;
        }

        public void setThridPrePayInfo(String thridPrePayInfo) {
            this.thridPrePayInfo = thridPrePayInfo;
        }
    }
}
