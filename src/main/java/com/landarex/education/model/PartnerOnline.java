/*
 * Holds a list of partner entries, each with its own nested list of sub-entries, inside a
 * status/message envelope. PartnerOnline owns one dataEntity, whose list holds listEntity entries
 * carrying partner details, a price, two boolean flags, a type and a success number. Each entry
 * also has a subList collection of smaller entries with id, name, logo and price. Data goes in
 * only through setters and comes out unchanged through getters; nothing here is computed.
 */
package com.landarex.education.model;

import java.math.BigDecimal;
import java.util.List;

public class PartnerOnline {

    private String status;
    private String message;
    private dataEntity data;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public dataEntity getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(dataEntity data) {
        this.data = data;
    }

    public class dataEntity {
        /**
         * Null until setList runs. The getter returns this same list object.
         */
        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        /**
         * Second-level inner class, so creating one needs a dataEntity, as in data.new
         * listEntity().
         */
        public class listEntity {

            private String partnerId;
            private String partnerName;
            private String logoUrl;
            private String commissionDesc;
            private String shareTitle;
            private String shareDesc;
            private String shareImageUrl;
            private String commentCnt;
            /**
             * pkFlag and collectFlag are primitive booleans, so both read false when unset, and
             * their getters are isPkFlag and isCollectFlag.
             */
            private boolean pkFlag;
            private String description;
            /**
             * BigDecimal holds the price as an exact decimal. Compare two prices with compareTo,
             * because equals also checks scale and treats 10.0 and 10.00 as different.
             */
            private BigDecimal price;
            private boolean collectFlag;
            /**
             * type is a String here, while PartnerOffline keeps its type as an Integer, so values
             * from the two cannot be compared without converting one of them.
             */
            private String type;
            /**
             * Stored as a string, so a caller that needs a count must parse it and handle null.
             */
            private String successNumber;
            /**
             * The field and its element class share the name subList. Java keeps type names and
             * variable names apart, so inside listEntity, subList used as a type means the inner
             * class and used as a value means this field.
             */
            private List<subList> subList;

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

            public void setPkFlag(boolean pkFlag) {
                this.pkFlag = pkFlag;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setPrice(BigDecimal price) {
                this.price = price;
            }

            public void setCollectFlag(boolean collectFlag) {
                this.collectFlag = collectFlag;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setSuccessNumber(String successNumber) {
                this.successNumber = successNumber;
            }

            public void setSubList(List<subList> subList) {
                this.subList = subList;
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

            public boolean isPkFlag() {
                return pkFlag;
            }

            public String getDescription() {
                return description;
            }

            public BigDecimal getPrice() {
                return price;
            }

            public boolean isCollectFlag() {
                return collectFlag;
            }

            public String getType() {
                return type;
            }

            public String getSuccessNumber() {
                return successNumber;
            }

            public List<subList> getSubList() {
                return subList;
            }

            /**
             * Third-level inner class, so a sub-entry can only be built from a listEntity
             * instance, as in entry.new subList(). It repeats its parent's partner id, name, logo
             * and price fields and none of the others.
             */
            public class subList {

                private String partnerId;
                private String partnerName;
                private String logoUrl;
                private BigDecimal price;

                public void setPartnerId(String partnerId) {
                    this.partnerId = partnerId;
                }

                public void setPartnerName(String partnerName) {
                    this.partnerName = partnerName;
                }

                public void setLogoUrl(String logoUrl) {
                    this.logoUrl = logoUrl;
                }

                public void setPrice(BigDecimal price) {
                    this.price = price;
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

                public BigDecimal getPrice() {
                    return price;
                }
            }
        }
    }
}
