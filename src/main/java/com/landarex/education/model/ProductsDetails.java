/*
 * Holds the details of one partner product inside a status/message envelope. ProductsDetails owns
 * a single dataEntity with partner identity, share text, teaching and lesson facts, price text, a
 * collect flag, a star level, a description and a list of pictures. Most fields are strings stored
 * and returned unchanged. The three exceptions each have a different unset value: collectFlag is a
 * primitive boolean, starLevel a boxed Integer and picList a list of Banners.
 */
package com.landarex.education.model;

import java.util.List;

public class ProductsDetails {

    private String status;
    private String message;
    /**
     * Null until setData is called, so check it before reading any product field.
     */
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

    /**
     * Inner class holding a single product rather than a list. Creating one needs an enclosing
     * instance, as in details.new dataEntity().
     */
    public class dataEntity {

        private String partnerId;
        private String partnerName;
        private String logoUrl;
        private String shareTitle;
        private String shareDesc;
        private String shareImageUrl;
        /**
         * companyCity, teachingWay and the other string fields read null when they were never set.
         */
        private String companyCity;
        private String teachingWay;
        /**
         * Counts and times such as teacherNumber, teachingTime, onlineTime and lessonPeriod are
         * all strings, stored with no format or range check.
         */
        private String teacherNumber;
        private String teachingTime;
        private String onlineTime;
        private String teacherType;
        private String productType;
        private String lessonPeriod;
        private String teachingMode;
        /**
         * The price is kept as a string rather than a number, unlike the BigDecimal price in
         * PartnerOnline, so sorting by it needs parsing first.
         */
        private String priceDesc;
        /**
         * A string, not a boolean, so whatever text the setter receives is returned as is.
         */
        private String graduationCertificate;
        /**
         * Primitive boolean: it reads false until setCollectFlag(true) is called, and its getter
         * is isCollectFlag.
         */
        private boolean collectFlag;
        /**
         * Boxed Integer that stays null when unset. In that case int n = getStarLevel() throws
         * NullPointerException, so check for null first.
         */
        private Integer starLevel;
        private String description;
        /**
         * Null until setPicList runs. getPicList returns this exact list, so adding to it changes
         * the data held here.
         */
        private List<Banners> picList;

        public void setDescription(String description) {
            this.description = description;
        }
        public void setStarLevel(Integer starLevel) {
            this.starLevel = starLevel;
        }

        public String getDescription() {
            return description;
        }

        public Integer getStarLevel() {
            return starLevel;
        }

        public boolean isCollectFlag() {
            return collectFlag;
        }

        public void setCollectFlag(boolean collectFlag) {
            this.collectFlag = collectFlag;
        }
        public List<Banners> getPicList() {
            return picList;
        }
        public void setPicList(List<Banners> picList) {
            this.picList = picList;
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

        public void setCompanyCity(String companyCity) {
            this.companyCity = companyCity;
        }

        public void setTeachingWay(String teachingWay) {
            this.teachingWay = teachingWay;
        }

        public void setTeacherNumber(String teacherNumber) {
            this.teacherNumber = teacherNumber;
        }

        public void setTeachingTime(String teachingTime) {
            this.teachingTime = teachingTime;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setTeacherType(String teacherType) {
            this.teacherType = teacherType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setLessonPeriod(String lessonPeriod) {
            this.lessonPeriod = lessonPeriod;
        }

        public void setTeachingMode(String teachingMode) {
            this.teachingMode = teachingMode;
        }

        public void setPriceDesc(String priceDesc) {
            this.priceDesc = priceDesc;
        }

        public void setGraduationCertificate(String graduationCertificate) {
            this.graduationCertificate = graduationCertificate;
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

        public String getCompanyCity() {
            return companyCity;
        }

        public String getTeachingWay() {
            return teachingWay;
        }

        public String getTeacherNumber() {
            return teacherNumber;
        }

        public String getTeachingTime() {
            return teachingTime;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public String getTeacherType() {
            return teacherType;
        }

        public String getProductType() {
            return productType;
        }

        public String getLessonPeriod() {
            return lessonPeriod;
        }

        public String getTeachingMode() {
            return teachingMode;
        }

        public String getPriceDesc() {
            return priceDesc;
        }

        public String getGraduationCertificate() {
            return graduationCertificate;
        }

    }
}
