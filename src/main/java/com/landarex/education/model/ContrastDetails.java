/*
 * Holds one response of message, status and a data part listing entries, each a flat set of
 * seventeen String fields, from partnerId through graduationCertificate and shareImageUrl. The
 * nested dataEntity and listEntity are inner classes, so each one is tied to an instance of the
 * type around it. Every field has a plain getter and setter and no parsing, so a value that reads
 * as a number or a time stays text until a caller converts it. Fields start as null, and the
 * setters can be called in any order.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * 对比详情
 */
public class ContrastDetails {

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

    /**
     * Inner class, so constructing one directly needs an enclosing instance, as in details.new
     * dataEntity(). Each instance also keeps a hidden reference to that ContrastDetails.
     */
    public class dataEntity {

        private List<listEntity> list;

        /**
         * Stores the given reference, null included. No copy is made, so the caller and this
         * object share one list.
         */
        public void setList(List<listEntity> list) {
            this.list = list;
        }

        /**
         * Null until setList runs, so iterate only after a null check.
         */
        public List<listEntity> getList() {
            return list;
        }

        /**
         * Inner to dataEntity, so making one by hand takes a dataEntity instance, as in data.new
         * listEntity().
         */
        public class listEntity {
            /**
             * Null until setPartnerId is called, and nothing checks it for uniqueness across the
             * list.
             */
            private String partnerId;
            private String partnerName;
            private String logoUrl;
            private String shareTitle;
            private String shareDesc;
            private String companyCity;
            private String teachingWay;
            /**
             * Held as text, so a value like "25" needs Integer.parseInt, which throws
             * NumberFormatException on non-numeric text.
             */
            private String teacherNumber;
            private String teachingTime;
            /**
             * Like teachingTime, stored as an unparsed String, so any date or time handling
             * belongs to the caller.
             */
            private String onlineTime;
            private String teacherType;
            private String productType;
            private String lessonPeriod;
            private String teachingMode;
            /**
             * No numeric price is held in this type, unlike the BigDecimal price in ChooseLesson,
             * so this string is the only price data an entry carries.
             */
            private String priceDesc;
            private String graduationCertificate;
            /**
             * Declared last but set and read like shareTitle and shareDesc. Field order has no
             * effect on the accessors.
             */
            private String shareImageUrl;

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
}
