/*
 * Holds one response of message, status and a data part whose list entries each hold ten String
 * fields, from partnerId and partnerName through shareImageUrl, commentCnt and pkFlag. Both nested
 * types are inner classes: a dataEntity needs a HomeMiddleSchool instance, and a listEntity needs
 * a dataEntity. The accessors only copy values in and out, so every field stays null until its
 * setter runs. The entry shape matches HomeEnglish, HomeOverseas, HomeTest and HomeTuoFu.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * 首页的课程 中学
 */
public class HomeMiddleSchool {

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
     * Being non-static, it is created with an outer instance, as in school.new dataEntity(), and
     * holds a reference back to it.
     */
    public class dataEntity {

        private List<listEntity> list;

        /**
         * No defensive copy is made, so a caller that clears its list afterwards also empties what
         * getList returns.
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
             * Stored as text, so Integer.parseInt("7") would be needed to get 7, and it throws on
             * blank or non-numeric values.
             */
            private String commentCnt;
            /**
             * Unlike ChooseLesson's boolean field of the same name, this one is a String that may
             * be null, so compare it with equals instead of branching on it directly.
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
             * May return null, so a check such as "x".equals(getPkFlag()) stays free of a
             * NullPointerException.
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
