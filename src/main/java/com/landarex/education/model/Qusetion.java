/*
 * Carries the reply listing the user's questions: status and message, then a list of rows each
 * with id, title, creation time and flag.
 */
package com.landarex.education.model;

import java.util.List;

/**
 * My questions.
 */
public class Qusetion {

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
     * Static, like listEntity, so both can be constructed on their own; the list getter returns
     * the stored reference.
     */
    public static class dataEntity {

        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        public static class listEntity {

            /**
             * Kept as a string, so ids are compared with equals, not ==.
             */
            private String id;
            private String title;
            /**
             * As in the other models, the creation time is unparsed text.
             */
            private String createTime;
            /**
             * flag is a string whose values this class does not restrict, and it is null until
             * set.
             */
            private String flag;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }
        }
    }
}
