/*
 * Carries a reply whose only data value is a record count, alongside the usual status and message.
 */
package com.landarex.education.model;

/**
 * PK list count. totalRecords is text and parsed by the caller.
 */
public class PkList {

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
     * Non-static inner class, so new needs an enclosing PkList; a null or non-numeric totalRecords
     * makes Integer.parseInt throw NumberFormatException.
     */
    public class dataEntity {

        private String totalRecords;

        public String getTotalRecords() {
            return totalRecords;
        }

        public void setTotalRecords(String totalRecords) {
            this.totalRecords = totalRecords;
        }
    }
}
