/*
 * Holds the shareable-article response. data.list holds one entry per article, with its id,
 * picture URL, title, summary, creation time, and read and share counts.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * Shareable articles. readCnt and shareCnt are text, shown as is.
 */
public class ContentShare {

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

        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        /**
         * Static nested classes, so entries need no enclosing ContentShare.
         */
        public static class listEntity {

            /**
             * id is a String, so two entries are matched with equals, not ==.
             */
            private String id;
            private String picUrl;
            private String title;
            private String summary;
            private String createTime;
            /**
             * Kept as text, so whatever display form the server sends passes through unchanged.
             * Using these counts as numbers needs parsing, which fails on null or non-digit text.
             */
            private String readCnt;
            private String shareCnt;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getReadCnt() {
                return readCnt;
            }

            public void setReadCnt(String readCnt) {
                this.readCnt = readCnt;
            }

            public String getShareCnt() {
                return shareCnt;
            }

            public void setShareCnt(String shareCnt) {
                this.shareCnt = shareCnt;
            }
        }
    }
}
