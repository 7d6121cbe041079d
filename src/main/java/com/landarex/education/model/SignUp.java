/*
 * Holds a reply that carries a status, a message and, under data, one page address string.
 */
package com.landarex.education.model;

/**
 * Sign-up page address.
 */
public class SignUp {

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
     * Not static, so direct creation needs an outer SignUp, as in signUp.new dataEntity().
     */
    public class dataEntity {

        /**
         * Null until set; no format check is done.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
