/*
 * Holds one response of message, status and a data part whose list entries each carry an id, a
 * picPath, a linkType, a linkUrl, a linkArg and a height. Every value is a String with a plain
 * getter and setter. The nested types are inner classes, so each is bound to an enclosing
 * instance.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * 首页广告位
 */
public class HomeAdvertisement {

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

    public class dataEntity {

        private List<listEntity> list;

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        public List<listEntity> getList() {
            return list;
        }

        public class listEntity {
            /**
             * Kept as text, so layout code must parse it. For example, Integer.parseInt("120")
             * gives 120, while a null or non-numeric value throws NumberFormatException.
             */
            private String height;
            private String id;
            private String linkArg;
            private String linkType;
            private String linkUrl;
            private String picPath;

            /**
             * linkArg, linkType and linkUrl are separate fields with no rule here tying one to
             * another, so reading them together is up to the caller.
             */
            public String getLinkArg() {
                return linkArg;
            }

            public void setLinkArg(String linkArg) {
                this.linkArg = linkArg;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public void setLinkType(String linkType) {
                this.linkType = linkType;
            }

            public String getPicPath() {
                return picPath;
            }

            public String getId() {
                return id;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getHeight() {
                return height;
            }

            public String getLinkType() {
                return linkType;
            }
        }
    }
}
