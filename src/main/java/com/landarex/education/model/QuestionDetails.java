/*
 * Carries the detail reply for one question: status and message, then under data a single question
 * entry and a list of reply entries. The question holds title, content, creation time and picture
 * address, and each reply holds the replier's user id, content, creation time and picture address.
 * All nested classes are static, and every value is a string that stays null until set.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * A question and its replies.
 */
public class QuestionDetails {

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

    public static class dataEntity {

        /**
         * Kept apart from the list and of a different type, so the question is never one of the
         * list's rows; a view showing both reads them separately.
         */
        private questionEntity question;
        /**
         * Null until set; the getter returns the stored list itself.
         */
        private List<listEntity> list;

        public questionEntity getQuestion() {
            return question;
        }

        public void setQuestion(questionEntity question) {
            this.question = question;
        }

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        public static class questionEntity {

            private String title;
            private String content;
            private String createTime;
            /**
             * One picture address per question, kept as a single string.
             */
            private String picUrl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }

        /**
         * Replies share content, createTime and picUrl with the question but add userId and drop
         * title; the two classes are unrelated types, so code cannot treat one as the other.
         */
        public static class listEntity {

            private String userId;
            private String content;
            /**
             * Creation times are text, so ordering replies by time needs parsing; string order
             * matches time order only if every value uses the same fixed-width format.
             */
            private String createTime;
            private String picUrl;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }
    }
}
