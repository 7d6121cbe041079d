/*
 * Holds one response of message, status and a data part whose list entries each carry ten String
 * fields: partnerId, partnerName, logoUrl, commissionDesc, description, shareTitle, shareDesc,
 * shareImageUrl, commentCnt and pkFlag. The nested dataEntity and listEntity are inner classes, so
 * each is created from an instance of the type around it. Entries have the same shape as those in
 * HomeMiddleSchool, HomeOverseas, HomeTest and HomeTuoFu, and each field is only stored and
 * returned.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * 首页的课程 英语
 */
public class HomeEnglish {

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
     * Constructing one outside this class needs an enclosing object, as in english.new
     * dataEntity().
     */
    public class dataEntity {

        private List<listEntity> list;

        /**
         * Stores the passed list itself, so entries added to it later appear in getList. Null is
         * accepted.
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
             * Text, so counting or sorting by it needs parsing first.
             */
            private String commentCnt;
            /**
             * A String, unlike the boolean pkFlag in ChooseLesson, so it can be null and must be
             * tested with equals rather than used as a condition.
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
             * Returns null when setPkFlag was never called, so a literal-first equals call avoids
             * a NullPointerException.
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
