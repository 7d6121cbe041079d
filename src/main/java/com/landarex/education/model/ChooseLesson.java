/*
 * Holds one response of message, status and a data part listing entries, each with partner names,
 * image and share texts, a price, a count and two boolean flags. Unlike the other models in this
 * package, dataEntity and listEntity are static nested classes, so they can be created without an
 * enclosing ChooseLesson. Every accessor only reads or writes its own field, and nothing validates
 * values or links one field to another.
 */
package com.landarex.education.model;

import java.math.BigDecimal;
import java.util.List;

public class ChooseLesson {

    private String message;
    private String status;
    private dataEntity data;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(dataEntity data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public dataEntity getData() {
        return data;
    }

    /**
     * Static, so new ChooseLesson.dataEntity() works on its own, and a dataEntity can be built
     * before the ChooseLesson that will hold it.
     */
    public static class dataEntity {
        private List<listEntity> list;

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        /**
         * Returns null until setList is called, and otherwise the same list object that was passed
         * in, so callers must check for null before iterating.
         */
        public List<listEntity> getList() {
            return list;
        }

        public static class listEntity {
            private String partnerId;
            private String partnerName;
            private String logoUrl;
            private String commissionDesc;
            private String description;
            private String shareTitle;
            private String shareDesc;
            private String shareImageUrl;
            /**
             * Kept as a String, unlike successNumber, so any numeric use needs parsing by the
             * caller.
             */
            private String commentCnt;
            /**
             * Primitive boolean, so an entry whose flag was never set reads as false rather than
             * unknown.
             */
            private boolean pkFlag;
            private String type;
            /**
             * BigDecimal keeps the exact decimal value, so 19.90 stays 19.90 rather than becoming
             * a nearby binary double. It is null until set.
             */
            private BigDecimal price;
            private boolean collectFlag;
            /**
             * Boxed Integer, so it can be null. Assigning getSuccessNumber() to an int when it was
             * never set throws NullPointerException through auto-unboxing.
             */
            private Integer successNumber;

            public Integer getSuccessNumber() {
                return successNumber;
            }

            public void setSuccessNumber(Integer successNumber) {
                this.successNumber = successNumber;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public boolean isCollectFlag() {
                return collectFlag;
            }

            public void setCollectFlag(boolean collectFlag) {
                this.collectFlag = collectFlag;
            }

            /**
             * Returns the stored reference, and BigDecimal is immutable, so callers cannot change
             * the held price through it.
             */
            public BigDecimal getPrice() {
                return price;
            }

            public void setPrice(BigDecimal price) {
                this.price = price;
            }

            public boolean isPkFlag() {
                return pkFlag;
            }

            public void setPkFlag(boolean pkFlag) {
                this.pkFlag = pkFlag;
            }

            public void setPartnerId(String partnerId) {
                this.partnerId = partnerId;
            }

            public void setPartnerName(String partnerName) {
                this.partnerName = partnerName;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public void setCommissionDesc(String commissionDesc) {
                this.commissionDesc = commissionDesc;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public void setShareDesc(String shareDesc) {
                this.shareDesc = shareDesc;
            }

            public void setShareImageUrl(String shareImageUrl) {
                this.shareImageUrl = shareImageUrl;
            }

            public void setCommentCnt(String commentCnt) {
                this.commentCnt = commentCnt;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPartnerName() {
                return partnerName;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public String getCommissionDesc() {
                return commissionDesc;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public String getShareDesc() {
                return shareDesc;
            }

            public String getShareImageUrl() {
                return shareImageUrl;
            }

            public String getCommentCnt() {
                return commentCnt;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
