/*
 * Carries the detail reply for one offline partner: status and message, then under data the
 * partner's name, star level, picture list, address, phone, service hours, a collected flag,
 * coordinates and three share values. The mixed types matter: strings start null, collectFlag
 * starts false, and lat and lng start at 0.0. Pictures sit one level deeper as commentpic rows,
 * each holding a URL.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * Offline partner details. starLevel is text and parsed by the caller; lat and lng
 * are numbers, handed on as double extras.
 */
public class PartnerOfflineDetails {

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

        private String partnerName;
        /**
         * Text, so a caller turning it into a number must cope with null and, for a value such as
         * 4.5, use a decimal parse rather than an integer one.
         */
        private String starLevel;
        private List<commentpic> picList;
        private String address;
        private String phone;
        private String serviceTime;
        /**
         * A primitive, so when nothing was set it reads as false rather than null.
         */
        private boolean collectFlag;
        /**
         * With no value set, both read 0.0, which is itself a valid coordinate, so an unset
         * position cannot be told apart from a real zero.
         */
        private double lat;
        private double lng;
        /**
         * The three share fields are independent strings; nothing here requires them to be set
         * together.
         */
        private String shareTitle;
        private String shareDesc;
        private String shareImageUrl;

        public String getPartnerName() {
            return partnerName;
        }

        public void setPartnerName(String partnerName) {
            this.partnerName = partnerName;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(String starLevel) {
            this.starLevel = starLevel;
        }

        public List<commentpic> getPicList() {
            return picList;
        }

        public void setPicList(List<commentpic> picList) {
            this.picList = picList;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public boolean isCollectFlag() {
            return collectFlag;
        }

        public void setCollectFlag(boolean collectFlag) {
            this.collectFlag = collectFlag;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public void setShareImageUrl(String shareImageUrl) {
            this.shareImageUrl = shareImageUrl;
        }

        /**
         * Static, so picture rows can be created directly; url is null until set.
         */
        public static class commentpic {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
