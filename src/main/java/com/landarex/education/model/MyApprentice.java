/*
 * Carries a list of user rows inside a status/message envelope, each row holding a user name, a
 * register time and an income total. MyApprentice owns one dataEntity, whose list holds the rows.
 * Every value is a string kept exactly as set, with no parsing of the time or the total.
 */
package com.landarex.education.model;

import java.util.List;

public class MyApprentice {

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

    public class dataEntity {
        /**
         * Null until setList runs, so callers must tell a null list from an empty one before
         * iterating.
         */
        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        /**
         * Inner class of dataEntity, so each row keeps a reference to the dataEntity it was
         * created from.
         */
        public class listEntity {

            private String userName;
            private String registerTime;
            private String incomeTotal;

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setRegisterTime(String registerTime) {
                this.registerTime = registerTime;
            }

            public void setIncomeTotal(String incomeTotal) {
                this.incomeTotal = incomeTotal;
            }

            public String getUserName() {
                return userName;
            }

            public String getRegisterTime() {
                return registerTime;
            }

            public String getIncomeTotal() {
                return incomeTotal;
            }
        }

    }
}
