/*
 * Holds one message object of WeChat pay fields, all kept as strings exactly as set, with no
 * checks or defaults.
 */
package com.landarex.education.model;

/**
 * WeChat pay parameters, parsed from PayOrder's thridPrePayInfo.
 */
public class WXPay {

    /**
     * Null until set; getMsg returns it as is, so readers must test it first.
     */
    private msgEntity msg;

    public msgEntity getMsg() {
        return msg;
    }

    public void setMsg(msgEntity msg) {
        this.msg = msg;
    }

    /**
     * Not static, so direct creation needs an outer WXPay, as in pay.new msgEntity().
     */
    public class msgEntity {

        private String appid;
        private String partnerid;
        /**
         * Each field is independent; none is derived from another here.
         */
        private String prepayId;
        private String packageValue;
        private String noncestr;
        /**
         * A string, not a number; nothing here converts it.
         */
        private String timestamp;
        /**
         * Stored as given; nothing here computes or verifies it.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
