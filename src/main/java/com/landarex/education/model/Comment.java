/*
 * Holds a topic's comment response. data carries the topic id and its comments. Each comment has
 * an author name and head image, its text, a creation time, a reply count, a parent author name
 * and a picture URL.
 */
package com.landarex.education.model;

import java.io.Serializable;
import java.util.List;

/**
 * Comments of a topic. The classes are static so that a listEntity can be
 * serialized alone, as an Intent extra.
 */
public class Comment {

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
         * Sent once in data for the whole list rather than in each entry.
         */
        private String topicId;
        private List<listEntity> list;

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        /**
         * Every field is a String, so the whole object serializes. Any field added here must be
         * Serializable or transient, or serializing the entry fails with NotSerializableException.
         */
        public static class listEntity implements Serializable {

            private String id;
            private String userName;
            private String userHeadImage;
            private String content;
            private String createTime;
            /**
             * subCommentCnt is text. Using it as a number needs parsing, which fails on null or
             * non-digit text.
             */
            private String subCommentCnt;
            private String parentUserName;
            private String picUrl;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserHeadImage() {
                return userHeadImage;
            }

            public void setUserHeadImage(String userHeadImage) {
                this.userHeadImage = userHeadImage;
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

            public String getSubCommentCnt() {
                return subCommentCnt;
            }

            public void setSubCommentCnt(String subCommentCnt) {
                this.subCommentCnt = subCommentCnt;
            }

            public String getParentUserName() {
                return parentUserName;
            }

            public void setParentUserName(String parentUserName) {
                this.parentUserName = parentUserName;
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
