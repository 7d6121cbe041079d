/*
 * Wraps a reply that carries status, message and one image address under data; the accessors only
 * read and write fields.
 */
package com.landarex.education.model;

/**
 * Address of a generated image.
 */
public class ImageAdressd {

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
     * A non-static inner class, so building one with new outside this class needs an enclosing
     * ImageAdressd instance; picUrl stays null until set.
     */
    public class dataEntity {

        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
