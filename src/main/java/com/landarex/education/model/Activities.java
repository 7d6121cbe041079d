/*
 * Holds the activity-list response: status and message, plus a data object whose list carries one
 * entry per activity, each with only a title.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * Activity list: data.list of titled entries.
 */
public class Activities {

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
     * Static nested classes, so entries can be built without an enclosing Activities. list stays
     * null unless set.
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

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
