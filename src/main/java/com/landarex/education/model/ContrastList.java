/*
 * Holds the comparison-list response: data.list holds partners, each with an id, a name and a
 * choose flag.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * PK (comparison) list. chooseStatus is set on the client and false when absent.
 */
public class ContrastList {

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

        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        /**
         * Static nested classes, so entries can be built alone, without an enclosing ContrastList.
         */
        public static class listEntity {

            private String partnerId;
            private String partnerName;
            /**
             * Nothing in this class resets the flag: once set true, it stays true on that entry
             * until setChooseStatus(false) is called.
             */
            private boolean chooseStatus;

            public String getPartnerId() {
                return partnerId;
            }

            public void setPartnerId(String partnerId) {
                this.partnerId = partnerId;
            }

            public String getPartnerName() {
                return partnerName;
            }

            public void setPartnerName(String partnerName) {
                this.partnerName = partnerName;
            }

            public boolean isChooseStatus() {
                return chooseStatus;
            }

            public void setChooseStatus(boolean chooseStatus) {
                this.chooseStatus = chooseStatus;
            }
        }
    }
}
