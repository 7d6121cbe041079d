/*
 * Holds a product's commission response. data carries the rebate, the settle cycle, a description,
 * and the primary and secondary values, all kept as strings.
 */
package com.landarex.education.model;

/**
 * Commission terms of a product, all as display text.
 */
public class Commission {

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
     * A non-static inner class: it can only be created with an enclosing Commission.
     */
    public class dataEntity {

        /**
         * rebate is text. Any arithmetic on it needs parsing first, which fails on null or
         * non-numeric text.
         */
        private String rebate;
        private String settleCycle;
        private String description;
        private String primary;
        private String secondary;

        public String getRebate() {
            return rebate;
        }

        public void setRebate(String rebate) {
            this.rebate = rebate;
        }

        public String getSettleCycle() {
            return settleCycle;
        }

        public void setSettleCycle(String settleCycle) {
            this.settleCycle = settleCycle;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPrimary() {
            return primary;
        }

        public void setPrimary(String primary) {
            this.primary = primary;
        }

        public String getSecondary() {
            return secondary;
        }

        public void setSecondary(String secondary) {
            this.secondary = secondary;
        }
    }
}
