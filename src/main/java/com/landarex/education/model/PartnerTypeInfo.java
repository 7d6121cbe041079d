/*
 * Carries the reply listing partner types: status and message, then a list of rows with name, type
 * code, icon address, category and the show flag. The strings start null, and show is a primitive
 * boolean.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * Partner types. show marks the selected type on the client and is false when absent.
 */
public class PartnerTypeInfo {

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
         * The getter returns the stored list, so setShow calls on its rows change the rows held
         * here.
         */
        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        public static class listEntity {

            private String name;
            /**
             * type and category are separate strings; the class keeps both as given and does not
             * tie one to the other.
             */
            private String type;
            private String iconUrl;
            private String category;
            /**
             * setShow changes only this row, so keeping at most one row selected is up to the
             * caller; nothing here clears the others.
             */
            private boolean show;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }
        }
    }
}
