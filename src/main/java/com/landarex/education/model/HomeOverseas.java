/*
 * Holds one response of message, status and a data part whose list carries entries of ten String
 * fields, among them partnerId, logoUrl, description, the three share fields, commentCnt and
 * pkFlag. dataEntity and listEntity are inner classes, so each instance is bound to an enclosing
 * one. Nothing converts or validates, so each getter returns exactly what its setter last stored,
 * or null. The same entry layout appears in HomeEnglish, HomeMiddleSchool, HomeTest and HomeTuoFu.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * 首页的课程 留学
 */
public class HomeOverseas {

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
     * Inner class, so building one by hand takes the form overseas.new dataEntity().
     */
    public class dataEntity {

        private List<listEntity> list;

        /**
         * Keeps the given reference as is, null included, so the list is shared with whoever
         * passed it in.
         */
        public void setList(List<listEntity> list) {
            this.list = list;
        }

        public List<listEntity> getList() {
            return list;
        }

        public class listEntity {
            private String partnerId;
            private String partnerName;
            private String logoUrl;
            private String commissionDesc;
            private String description;
            private String shareTitle;
            private String shareDesc;
            private String shareImageUrl;
            /**
             * Held as a String, so numeric comparison needs parsing, for example
             * Integer.parseInt("30") gives 30.
             */
            private String commentCnt;
            /**
             * A String rather than the boolean used in ChooseLesson, so null is possible and a
             * check must use equals on the text.
             */
            private String pkFlag;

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

            public void setPkFlag(String pkFlag) {
                this.pkFlag = pkFlag;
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

            /**
             * Returns null if setPkFlag never ran, so call equals on a literal, not on this
             * result.
             */
            public String getPkFlag() {
                return pkFlag;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
