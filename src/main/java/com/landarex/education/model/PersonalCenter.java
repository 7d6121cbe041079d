/*
 * Holds one user's account summary inside a status/message envelope. PersonalCenter owns a single
 * dataEntity with user id, avatar URL, name, several amount and balance fields, an inviter count
 * and name, and bank name, card and code. All fields are strings written by setters and returned
 * unchanged by getters, so nothing here parses or validates them.
 */
package com.landarex.education.model;

public class PersonalCenter {

    private String status;
    private String message;
    /**
     * Null until setData is called, so chained reads such as getData().getAvaAmt() need a null
     * check first.
     */
    private dataEntity data;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(dataEntity data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public dataEntity getData() {
        return data;
    }

    /**
     * A single inner class, not a list. Instances need a PersonalCenter to be created, as in
     * center.new dataEntity().
     */
    public class dataEntity {

        private String userId;
        private String headImageUrl;
        private String userName;
        /**
         * avaAmt, frezAmt, paidCommission, ybBal, balAmt and cashApplySum are all strings, so any
         * sum or comparison between them needs parsing first. For example, new BigDecimal("12.50")
         * keeps the value exact where a double would not. That constructor throws on null or
         * non-numeric text.
         */
        private String avaAmt;
        private String frezAmt;
        /**
         * The count is a string, so callers must parse it before doing any arithmetic.
         */
        private String inviterCnt;
        private String bankName;
        /**
         * Stored and returned exactly as set; getBankCard gives back the full string unchanged.
         */
        private String bankCard;
        private String bankCode;

        private String inviterName;
        private String paidCommission;
        private String ybBal;
        private String balAmt;
        private String cashApplySum;

        public String getBalAmt() {
            return balAmt;
        }

        public void setBalAmt(String balAmt) {
            this.balAmt = balAmt;
        }

        public String getCashApplySum() {
            return cashApplySum;
        }

        public String getYbBal() {
            return ybBal;
        }

        public void setCashApplySum(String cashApplySum) {
            this.cashApplySum = cashApplySum;
        }

        public void setYbBal(String ybBal) {
            this.ybBal = ybBal;
        }
        public void setInviterName(String inviterName) {
            this.inviterName = inviterName;
        }

        public void setPaidCommission(String paidCommission) {
            this.paidCommission = paidCommission;
        }

        public void setFrezAmt(String frezAmt) {
            this.frezAmt = frezAmt;
        }

        public String getInviterName() {
            return inviterName;
        }

        public String getPaidCommission() {
            return paidCommission;
        }

        public String getFrezAmt() {
            return frezAmt;
        }

        public void setAvaAmt(String avaAmt) {
            this.avaAmt = avaAmt;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setInviterCnt(String inviterCnt) {
            this.inviterCnt = inviterCnt;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvaAmt() {
            return avaAmt;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getInviterCnt() {
            return inviterCnt;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
