/*
 * Holds a poster save reply: status and message, and under data the saved poster's id as a string.
 */
package com.landarex.education.model;

/**
 * A saved poster; its id is handed on as a String extra.
 */
public class ShareImage {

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
     * Not static, so creating one directly needs an outer ShareImage, as in share.new
     * dataEntity().
     */
    public class dataEntity {

        /**
         * Kept as a string and never parsed to a number here.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
