/*
 * Holds the response listing my comments and the replies to them. Each entry gives the writer's
 * name, id and head image, the text and time, and the topic's title and content. It also gives the
 * parent comment's id, author and text.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * My comments and the replies to them. parentId is "-1" for a top-level comment.
 */
public class CommentMine {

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
     * Static nested classes, so each entry can be built alone, without an enclosing CommentMine.
     */
    public static class dataEntity {

        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        public static class listEntity {

            private String userHeadImage;
            /**
             * createTime is text, so ordering by it compares characters, not times.
             */
            private String createTime;
            /**
             * parentId is a String, so a top-level check must use "-1".equals(parentId); == on
             * strings compares references, not text.
             */
            private String parentId;
            private String userName;
            /**
             * parentContent and parentUserName describe the comment replied to and stay null
             * unless set.
             */
            private String parentContent;
            private String userId;
            private String parentUserName;
            private String content;
            /**
             * Each entry carries its topic's title and content itself.
             */
            private String topicContent;
            private String topicTitle;

            public String getUserHeadImage() {
                return userHeadImage;
            }

            public void setUserHeadImage(String userHeadImage) {
                this.userHeadImage = userHeadImage;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getParentContent() {
                return parentContent;
            }

            public void setParentContent(String parentContent) {
                this.parentContent = parentContent;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getParentUserName() {
                return parentUserName;
            }

            public void setParentUserName(String parentUserName) {
                this.parentUserName = parentUserName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTopicContent() {
                return topicContent;
            }

            public void setTopicContent(String topicContent) {
                this.topicContent = topicContent;
            }

            public String getTopicTitle() {
                return topicTitle;
            }

            public void setTopicTitle(String topicTitle) {
                this.topicTitle = topicTitle;
            }
        }
    }
}
