/*
 * Holds a list of partner entries inside a status/message envelope. PartnerList owns one
 * dataEntity, and its list holds listEntity entries with partner id, name, logo, commission text,
 * share text, comment count, description and a pkFlag. Every value except pkFlag is a string that
 * is set and read unchanged. pkFlag is a primitive boolean, so its getter is isPkFlag rather than
 * getPkFlag.
 */
package com.landarex.education.model;

import java.util.List;

public class PartnerList {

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
         * Null until setList is called. getList hands back this exact list, not a copy.
         */
        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        /**
         * Inner class two levels down, built only through a dataEntity instance, such as data.new
         * listEntity().
         */
        public class listEntity  {

            private String partnerId;
            private String partnerName;
            private String logoUrl;
            private String commissionDesc;
            private String shareTitle;
            /**
             * Primitive boolean, so an entry whose flag was never set reads false rather than null
             * and cannot be told apart from one set to false.
             */
            private boolean pkFlag;
            /**
             * The count is kept as a string, so a caller that needs a number must parse it. For
             * example, Integer.parseInt("12") gives 12, and the caller must also handle null or
             * non-numeric text.
             */
            private String commentCnt;
            private String description;

            private String shareDesc;
            private String shareImageUrl;

            public boolean isPkFlag() {
                return pkFlag;
            }

            public void setPkFlag(boolean pkFlag) {
                this.pkFlag = pkFlag;
            }

            public void setCommentCnt(String commentCnt) {
                this.commentCnt = commentCnt;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getCommentCnt() {
                return commentCnt;
            }

            public String getDescription() {
                return description;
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

        }
    }
}
