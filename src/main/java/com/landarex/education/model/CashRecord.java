/*
 * Holds one response made of a message, a status and a data part whose list carries records of
 * cashAmt, createTime, settleFlag and rejectReason, all kept as strings. The nested types are
 * inner classes, so each dataEntity belongs to a CashRecord instance and each listEntity belongs
 * to a dataEntity. Nothing here checks or converts the values.
 */
package com.landarex.education.model;

import java.util.List;

public class CashRecord {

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
     * Non-static, so code that builds one by hand needs an existing CashRecord, as in record.new
     * dataEntity().
     */
    public class dataEntity {

        private List<listEntity> list;

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list show
         * through getList.
         */
        public void setList(List<listEntity> list) {
            this.list = list;
        }

        public List<listEntity> getList() {
            return list;
        }

        /**
         * Building one directly takes a dataEntity instance, as in data.new listEntity().
         */
        public class listEntity {
            private String cashAmt;
            private String createTime;
            private String settleFlag;
            private String rejectReason;

            public String getRejectReason() {
                return rejectReason;
            }

            public void setRejectReason(String rejectReason) {
                this.rejectReason = rejectReason;
            }

            public void setCashAmt(String cashAmt) {
                this.cashAmt = cashAmt;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setSettleFlag(String settleFlag) {
                this.settleFlag = settleFlag;
            }

            public String getCashAmt() {
                return cashAmt;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getSettleFlag() {
                return settleFlag;
            }
        }
    }
}
