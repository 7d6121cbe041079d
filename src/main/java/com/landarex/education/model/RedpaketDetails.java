/*
 * Holds one coupon's detail reply: status and message, and under data the picture address, name,
 * validity text, and usage and rule descriptions, all as strings with no checks.
 */
package com.landarex.education.model;

/**
 * Coupon details.
 */
public class RedpaketDetails {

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
     * Not static, so building one by hand needs an outer instance, as in details.new dataEntity().
     */
    public class dataEntity {

        private String picUrl;
        private String name;
        /**
         * Kept as raw text; nothing here parses or checks it as a date.
         */
        private String effectiveTime;
        /**
         * Like ruleDesc, plain text passed through unchanged and null until set.
         */
        private String useDesc;
        private String ruleDesc;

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

        public String getRuleDesc() {
            return ruleDesc;
        }

        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }
    }
}
