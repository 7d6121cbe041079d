/*
 * Holds a login reply: status and message at the top and, under data, the user id, user key, state
 * and user type, all as strings. Fields start null and the setters store values as given.
 */
package com.landarex.education.model;

/**
 * Login result: the session values.
 */
public class Login {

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
     * A non-static inner class: creating one with new needs an enclosing Login instance, unlike
     * the static nested types in some of the other models.
     */
    public class dataEntity {

        private String userId;
        private String userKey;
        /**
         * state and userType are strings, so callers compare them with equals rather than ==.
         */
        private String state;
        private String userType;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserKey() {
            return userKey;
        }

        public void setUserKey(String userKey) {
            this.userKey = userKey;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
