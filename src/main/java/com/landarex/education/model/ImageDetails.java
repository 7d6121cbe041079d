/*
 * Holds one image record wrapped in a status/message envelope. The outer object carries the status
 * and message strings and a single dataEntity whose fields describe the image, its text and its
 * share details. Every field is a plain string written by its own setter and read by its own
 * getter, with no checks, parsing or defaults, so any field left unset reads back as null.
 */
package com.landarex.education.model;

public class ImageDetails {

    private String status;
    private String message;
    /**
     * Stays null until setData is called, so a chained read such as getData().getImageUrl() must
     * check for null first or it throws NullPointerException.
     */
    private dataEntity data;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(dataEntity data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public dataEntity getData() {
        return data;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an ImageDetails and can only
     * be built through one, as in outer.new dataEntity(). It holds a single entry, not a list.
     */
    public class dataEntity {

        private String id;
        private String imageUrl;
        /**
         * The accessors are setPostion and getPostion, matching this field name exactly. The value
         * is stored as given, with no format check.
         */
        private String postion;
        private String imageText;
        private String imageTextColor;
        private String partnerId;
        private String partnerName;
        private String classify;
        private String shareTitle;
        private String shareDesc;
        private String shareImageUrl;

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setPostion(String postion) {
            this.postion = postion;
        }

        public void setImageText(String imageText) {
            this.imageText = imageText;
        }

        public void setImageTextColor(String imageTextColor) {
            this.imageTextColor = imageTextColor;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPartnerName(String partnerName) {
            this.partnerName = partnerName;
        }

        public void setClassify(String classify) {
            this.classify = classify;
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

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPostion() {
            return postion;
        }

        public String getImageText() {
            return imageText;
        }

        public String getImageTextColor() {
            return imageTextColor;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPartnerName() {
            return partnerName;
        }

        public String getClassify() {
            return classify;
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
    }
}
