/*
 * Carries a list of per-month money rows inside a status/message envelope. MonthForm holds one
 * dataEntity, which holds the list, and each listEntity row keeps a month with pre-tax, after-tax
 * and tax amounts. All amounts are strings stored as received, so nothing here does arithmetic or
 * checks that the three figures agree.
 */
package com.landarex.education.model;

import java.util.List;

public class MonthForm {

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
         * Null until setList is called. getList returns this same list object, so changes made
         * through it show up here.
         */
        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }
        /**
         * Nested two levels deep as inner classes, so a row can only be created from a dataEntity
         * instance.
         */
        public class listEntity {

            private String month;
            private String preTaxMoney;
            private String afterTaxMoney;
            private String tax;

            public void setMonth(String month) {
                this.month = month;
            }

            public void setPreTaxMoney(String preTaxMoney) {
                this.preTaxMoney = preTaxMoney;
            }

            public void setAfterTaxMoney(String afterTaxMoney) {
                this.afterTaxMoney = afterTaxMoney;
            }

            public void setTax(String tax) {
                this.tax = tax;
            }

            public String getMonth() {
                return month;
            }

            public String getPreTaxMoney() {
                return preTaxMoney;
            }

            public String getAfterTaxMoney() {
                return afterTaxMoney;
            }

            public String getTax() {
                return tax;
            }
        }


    }
}
