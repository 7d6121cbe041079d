/*
 * Carries the reply listing the user's coupons: status and message, then a list of rows each with
 * id, code, picture address, name, effective time, usage description and type. Every field is a
 * string that stays null until set, and both nested classes are static.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * My coupons. type "1" marks a money coupon.
 */
public class MyRedPacket {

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

    public static class dataEntity {

        /**
         * The getter returns the stored list itself; it stays null until setList is called.
         */
        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        public static class listEntity {

            private String id;
            /**
             * Kept alongside id; this class does not check that either is present or unique.
             */
            private String code;
            private String picUrl;
            private String name;
            /**
             * The effective time is stored as unparsed text, so any date handling belongs to the
             * caller.
             */
            private String effectiveTime;
            private String useDesc;
            /**
             * Because type is a string, a test for the money kind reads "1".equals(type), which
             * gives false for null instead of throwing.
             */
            private String type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getEffectiveTime() {
                return effectiveTime;
            }

            public void setEffectiveTime(String effectiveTime) {
                this.effectiveTime = effectiveTime;
            }

            public String getUseDesc() {
                return useDesc;
            }

            public void setUseDesc(String useDesc) {
                this.useDesc = useDesc;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
