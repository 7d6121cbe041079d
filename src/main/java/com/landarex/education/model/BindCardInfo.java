/*
 * Holds the bound-card response. Beside status and message, data carries the card number, the
 * holder's real name, the bank's name, code and branch, and the card's province and city. It also
 * carries an ID card number and two ID card picture URLs.
 */
package com.landarex.education.model;

/**
 * The bound withdrawal card. data is null when no card has been bound.
 */
public class BindCardInfo {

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
     * A non-static inner class: an instance exists only with an enclosing BindCardInfo.
     */
    public class dataEntity {

        /**
         * Card and ID numbers are kept as String, so leading zeros and any letters survive exactly
         * as given, which a numeric type would not allow.
         */
        private String bankCard;
        private String realName;
        private String bankName;
        private String bankCode;
        private String bankBranch;
        private String cardProvince;
        private String cardCity;
        private String idCard;
        /**
         * The two picture fields hold URLs, not image data; both stay null unless set.
         */
        private String positiveIdCardPicUrl;
        private String negativeIdCardPicUrl;

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getBankBranch() {
            return bankBranch;
        }

        public void setBankBranch(String bankBranch) {
            this.bankBranch = bankBranch;
        }

        public String getCardProvince() {
            return cardProvince;
        }

        public void setCardProvince(String cardProvince) {
            this.cardProvince = cardProvince;
        }

        public String getCardCity() {
            return cardCity;
        }

        public void setCardCity(String cardCity) {
            this.cardCity = cardCity;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getPositiveIdCardPicUrl() {
            return positiveIdCardPicUrl;
        }

        public void setPositiveIdCardPicUrl(String positiveIdCardPicUrl) {
            this.positiveIdCardPicUrl = positiveIdCardPicUrl;
        }

        public String getNegativeIdCardPicUrl() {
            return negativeIdCardPicUrl;
        }

        public void setNegativeIdCardPicUrl(String negativeIdCardPicUrl) {
            this.negativeIdCardPicUrl = negativeIdCardPicUrl;
        }
    }
}
