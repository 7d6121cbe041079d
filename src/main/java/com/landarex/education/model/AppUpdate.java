/*
 * Holds the update-check response: status and message, plus a data object saying whether a newer
 * version exists and whether it is forced, with a download URL and a description.
 */
package com.landarex.education.model;

/**
 * Latest-version check. needUpgrade and forced are false when absent.
 */
public class AppUpdate {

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
     * A non-static inner class: each instance holds a reference to an AppUpdate and cannot be
     * created without one.
     */
    public class dataEntity {

        private boolean needUpgrade;
        private boolean forced;
        /**
         * downloadUrl and description stay null unless set, unlike the two flags, which fall back
         * to false.
         */
        private String downloadUrl;
        private String description;

        public boolean isNeedUpgrade() {
            return needUpgrade;
        }

        public void setNeedUpgrade(boolean needUpgrade) {
            this.needUpgrade = needUpgrade;
        }

        public boolean isForced() {
            return forced;
        }

        public void setForced(boolean forced) {
            this.forced = forced;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
