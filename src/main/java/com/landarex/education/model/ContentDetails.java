/*
 * Holds the article-details response: status, message and a data object with a single boolean.
 */
package com.landarex.education.model;

/**
 * Article details; only the collect flag is read.
 */
public class ContentDetails {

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

    public class dataEntity {

        /**
         * A primitive boolean, so a response that leaves it out reads as not collected.
         */
        private boolean collectFlag;

        public boolean isCollectFlag() {
            return collectFlag;
        }

        public void setCollectFlag(boolean collectFlag) {
            this.collectFlag = collectFlag;
        }
    }
}
