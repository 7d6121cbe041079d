/*
 * Holds one response of message, status and a data part whose list entries each keep ten String
 * fields, from partnerId and partnerName to commentCnt and pkFlag. Both nested types are inner
 * classes, so creating them needs an instance of the type around each. Every accessor only stores
 * or returns its field, so unset values read as null. Entries share their layout with HomeEnglish,
 * HomeMiddleSchool, HomeOverseas and HomeTuoFu.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * 首页的课程 考试
 */
public class HomeTest {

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
     * Non-static, so a dataEntity is made from a HomeTest object, as in test.new dataEntity().
     */
    public class dataEntity {

        private List<listEntity> list;

        /**
         * Assigns the list reference without copying, so both sides see the same entries, and null
         * leaves getList returning null.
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
             * Text, so using it as a number needs parsing, and a null or non-digit value makes
             * Integer.parseInt throw.
             */
            private String commentCnt;
            /**
             * Typed String, in contrast to ChooseLesson's boolean pkFlag, so it can be null and is
             * compared as text with equals.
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
             * Null until set, so "value".equals(getPkFlag()) is the form that cannot throw.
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
