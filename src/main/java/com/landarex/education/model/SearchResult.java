/*
 * Holds a location search reply: status and message, and under data a list of rows that each carry
 * only a name.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * Location search suggestions. The classes are static: rows are built on the client
 * with new SearchResult.dataEntity.listEntity().
 */
public class SearchResult {

    private String status;
    private String message;
    /**
     * Null until set; getData returns it as is.
     */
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
         * Null until set, so rows built by hand need a list passed to setList before anything is
         * added through getList.
         */
        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        public static class listEntity {

            /**
             * A row's single value; no other detail about a place is kept.
             */
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
