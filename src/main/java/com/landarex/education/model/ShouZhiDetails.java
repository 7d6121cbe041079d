/*
 * Carries a list of transaction rows inside a status/message envelope, each row holding an amount,
 * a creation time, a type name and a desc text. ShouZhiDetails owns one dataEntity whose list
 * holds the rows. All values are strings kept as set, so handling the amount's sign and format and
 * the time format is left to callers.
 */
package com.landarex.education.model;

import java.util.List;

public class ShouZhiDetails {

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
         * Null until setList runs. getList returns the same list object.
         */
        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        public class listEntity {

            /**
             * The amount is a string, so totaling rows needs parsing first. For example, "5.00"
             * and "-2.00" give 3.00 via BigDecimal.add.
             */
            private String tranAmt;
            private String createTime;
            private String tranTypeName;
            private String desc;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setTranAmt(String tranAmt) {
                this.tranAmt = tranAmt;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setTranTypeName(String tranTypeName) {
                this.tranTypeName = tranTypeName;
            }

            public String getTranAmt() {
                return tranAmt;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getTranTypeName() {
                return tranTypeName;
            }
        }

    }
}
