/*
 * Carries the reply listing poster templates: status and message, then a list of rows, each with
 * an id, an image address and a partner name.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * Poster templates.
 */
public class PicModel {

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
     * dataEntity and listEntity are both non-static inner classes, so a row built with new needs a
     * dataEntity, which in turn needs a PicModel.
     */
    public class dataEntity {

        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        public class listEntity {

            /**
             * The id is a string, so ids are compared with equals; the class keeps no index, so
             * finding a template by id means scanning the list.
             */
            private String id;
            private String imageUrl;
            private String partnerName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getPartnerName() {
                return partnerName;
            }

            public void setPartnerName(String partnerName) {
                this.partnerName = partnerName;
            }
        }
    }
}
