/*
 * Holds the order-creation response: an outer status for the call itself and, in data, the order's
 * own status, its id, amount and invite code.
 */
package com.landarex.education.model;

import java.math.BigDecimal;

/**
 * A created membership order. data.status "1" means already bought.
 */
public class CreateOrder {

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

    public class dataEntity {

        /**
         * This is the order's status, separate from the outer status of the response.
         */
        private String status;
        private String id;
        /**
         * BigDecimal keeps the amount exact: 0.10 plus 0.20 gives 0.30, where double gives
         * 0.30000000000000004.
         */
        private BigDecimal money;
        private String inviteCode;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public BigDecimal getMoney() {
            return money;
        }

        public void setMoney(BigDecimal money) {
            this.money = money;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }
    }
}
