/*
 * Carries the summary reply for the mine tab: status and message plus, under data, the head image
 * address, mobile number and comment count, each a string that starts null.
 */
package com.landarex.education.model;

/**
 * Summary shown on the "mine" tab.
 */
public class Mine {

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
     * Inner, non-static class, so a new instance needs an enclosing Mine object.
     */
    public class dataEntity {

        private String headImageUrl;
        private String mobile;
        /**
         * The comment count arrives as text; a caller that needs a number must parse it and handle
         * null or non-numeric values.
         */
        private String commentCnt;

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCommentCnt() {
            return commentCnt;
        }

        public void setCommentCnt(String commentCnt) {
            this.commentCnt = commentCnt;
        }
    }
}
