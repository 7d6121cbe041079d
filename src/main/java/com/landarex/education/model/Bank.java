/*
 * Holds the bank-list response. Each entry pairs a bank name with a bank code and, through
 * IPickerViewData, serves as an item of the pickerview library's picker.
 */
package com.landarex.education.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Bank list for the withdrawal card picker.
 */
public class Bank {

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
     * Non-static inner classes, so a listEntity can only be made through a dataEntity, and a
     * dataEntity only through a Bank.
     */
    public class dataEntity {

        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        /**
         * One bank; the picker shows its name.
         */
        public class listEntity implements IPickerViewData {

            /**
             * bankName is what the picker displays; bankCode is carried beside it.
             */
            private String bankName;
            private String bankCode;

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankCode() {
                return bankCode;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            /**
             * Returns bankName as it is, so a null name gives the picker null text.
             */
            @Override
            public String getPickerViewText() {
                return bankName;
            }
        }
    }
}
