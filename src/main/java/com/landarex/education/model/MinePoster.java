/*
 * Carries the reply listing the user's posters: status and message, then a data object with a list
 * whose rows each hold one picture address.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * My posters.
 */
public class MinePoster {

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
     * Both dataEntity and listEntity are non-static inner classes, so a row can only be built with
     * new from a dataEntity, which itself needs a MinePoster.
     */
    public class dataEntity {

        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        public class listEntity {

            private String picUrl;

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }
    }
}
