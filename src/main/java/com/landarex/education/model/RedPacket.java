/*
 * Holds a coupon list reply: a status and message for the reply, and under data a list of coupon
 * rows, each with an id, name, picture address and a status of its own. It has plain getters and
 * setters only, and nothing is checked or defaulted.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * Coupons on offer. status "1" means taken, "0" not yet.
 */
public class RedPacket {

    private String status;
    private String message;
    /**
     * Null until set, and getData hands it back unchecked, so readers must test it before reaching
     * the list.
     */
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

    public static class dataEntity {

        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        /**
         * Static, so a row can be made without a RedPacket or dataEntity instance.
         */
        public static class listEntity {

            private String id;
            private String name;
            private String picUrl;
            /**
             * Each coupon's own status, apart from the reply status above.
             */
            private String status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
