/*
 * Holds the location-history response: data.list holds past places, each with an id, an address
 * and coordinates.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * Location history. lat and lng are text, handed on as String extras.
 */
public class HistroyLocation {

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
         * Static nested classes, so entries need no enclosing HistroyLocation.
         */
        public static class listEntity {

            private String id;
            private String address;
            /**
             * Text coordinates must be parsed, for example with Double.parseDouble, before use as
             * numbers. Parsing throws on null or malformed text, so a missing lat or lng fails
             * where it is parsed, not here.
             */
            private String lat;
            private String lng;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }
        }
    }
}
