/*
 * Holds a list of partner entries with location data inside a status/message envelope, and lets
 * the whole tree be serialized. PartnerOffline owns one dataEntity, whose list holds listEntity
 * entries with name, logo, share text, a star level, a type, a distance and lat/lng coordinates.
 * Values are stored as set with no checks. Strings and boxed numbers read null when unset, while
 * the two double coordinates read 0.0.
 */
package com.landarex.education.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implements Serializable, as do both inner classes. An inner-class instance holds a reference to
 * its enclosing object, so serializing one listEntity also writes its dataEntity and this outer
 * object. That only succeeds because each level is serializable.
 */
public class PartnerOffline implements Serializable {

    private String status;
    private String message;
    private dataEntity data;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public dataEntity getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(dataEntity data) {
        this.data = data;
    }

    public class dataEntity implements Serializable {
        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        public class listEntity implements Serializable {

            private String partnerId;
            private String partnerName;
            private String logoUrl;
            private String shareTitle;
            private String shareDesc;
            private String shareImageUrl;
            /**
             * Boxed Integer, so it reads null when unset. Unboxing it into an int, as in int s =
             * item.getStarLevel(), throws NullPointerException in that case.
             */
            private Integer starLevel;
            private Integer type;
            /**
             * BigDecimal keeps the distance as an exact decimal, without the binary rounding a
             * double would add.
             */
            private BigDecimal distance;
            /**
             * Primitive doubles default to 0.0, so a missing coordinate reads as 0.0 and looks
             * like a real position. Both lat and lng are stored without any range check.
             */
            private double lat;
            private double lng;

            public void setLng(double lng) {
                this.lng = lng;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public double getLat() {
                return lat;
            }

            public void setPartnerId(String partnerId) {
                this.partnerId = partnerId;
            }

            public void setPartnerName(String partnerName) {
                this.partnerName = partnerName;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public void setShareDesc(String shareDesc) {
                this.shareDesc = shareDesc;
            }

            public void setShareImageUrl(String shareImageUrl) {
                this.shareImageUrl = shareImageUrl;
            }

            public void setStarLevel(Integer starLevel) {
                this.starLevel = starLevel;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setDistance(BigDecimal distance) {
                this.distance = distance;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPartnerName() {
                return partnerName;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public String getShareDesc() {
                return shareDesc;
            }

            public String getShareImageUrl() {
                return shareImageUrl;
            }

            public Integer getStarLevel() {
                return starLevel;
            }

            public Integer getType() {
                return type;
            }

            public BigDecimal getDistance() {
                return distance;
            }
        }
    }
}
