/*
 * Carries the profile reply: status and message, and under data the user name, province, city and
 * district, head image address, mobile, email and invite number, all as strings that start null.
 */
package com.landarex.education.model;

/**
 * The user's profile.
 */
public class PersonalInfo {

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
     * Non-static inner class, so a new instance needs an enclosing PersonalInfo.
     */
    public class dataEntity {

        private String userName;
        /**
         * Province, city and district are three independent strings; the class does not check that
         * they belong together, so a caller that changes one sets the others itself.
         */
        private String province;
        private String city;
        private String district;
        private String headImageUrl;
        /**
         * Mobile and email are stored as given, with no format check.
         */
        private String mobile;
        private String email;
        /**
         * Kept as text even when it holds digits, so leading zeros survive and any arithmetic
         * needs a parse.
         */
        private String inviteNum;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(String inviteNum) {
            this.inviteNum = inviteNum;
        }
    }
}
