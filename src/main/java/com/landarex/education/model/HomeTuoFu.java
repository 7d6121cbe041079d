/*
 * Holds one response of message, status and a data part whose list entries each carry ten String
 * fields, including partnerId, partnerName, logoUrl, commissionDesc, description, the share
 * fields, commentCnt and pkFlag. The nested dataEntity and listEntity are inner classes, so every
 * instance belongs to an enclosing one. Getters return whatever the matching setter last stored,
 * with no parsing, and null before any set. The entry layout is the same as in HomeEnglish,
 * HomeMiddleSchool, HomeOverseas and HomeTest.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * 首页的课程 托福
 */
public class HomeTuoFu {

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
     * Inner class, so direct construction reads like tuofu.new dataEntity(), and each instance
     * keeps a link to its HomeTuoFu.
     */
    public class dataEntity {

        private List<listEntity> list;

        /**
         * The list is kept by reference, not copied, so changes the caller makes later are visible
         * here.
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
             * Kept as text, so turning "5" into 5 takes Integer.parseInt, which throws on
             * non-numeric input.
             */
            private String commentCnt;
            /**
             * A String here, unlike the boolean in ChooseLesson, so it may be null and must be
             * matched with equals rather than tested as a condition.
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
             * Can return null, so putting the literal first in an equals call avoids a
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
