/*
 * Carries the reply listing the user's own orders: status and message, and under data a list of
 * rows giving partner logo, order id, creation time, partner name, row status and the customer's
 * mobile, all strings. Compared with the customer-orders model, these rows carry customerMobile
 * where that one has userMobile, and the two row types are unrelated classes.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * My orders. status is "0", "1" or "2".
 */
public class MyOrder {

    /**
     * Reply-level status, a different field from the per-order status inside listEntity despite
     * the shared name.
     */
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
     * Static, like listEntity below, so either can be constructed on its own; the list getter
     * returns the stored reference, not a copy.
     */
    public static class dataEntity {

        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        public static class listEntity {

            private String partnerLogoUrl;
            private String id;
            private String createTime;
            private String partnerName;
            /**
             * A text code; compare it with equals, and expect null whenever it was never set.
             */
            private String status;
            private String customerMobile;

            public String getPartnerLogoUrl() {
                return partnerLogoUrl;
            }

            public void setPartnerLogoUrl(String partnerLogoUrl) {
                this.partnerLogoUrl = partnerLogoUrl;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getPartnerName() {
                return partnerName;
            }

            public void setPartnerName(String partnerName) {
                this.partnerName = partnerName;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCustomerMobile() {
                return customerMobile;
            }

            public void setCustomerMobile(String customerMobile) {
                this.customerMobile = customerMobile;
            }
        }
    }
}
