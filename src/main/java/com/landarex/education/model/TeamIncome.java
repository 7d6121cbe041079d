/*
 * Carries a list of monthly income rows inside a status/message envelope, each row holding a month
 * name and two income strings. TeamIncome owns one dataEntity whose list holds the rows. Values
 * are stored as set, and nothing here totals or orders them.
 */
package com.landarex.education.model;

import java.util.List;

public class TeamIncome {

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
         * Null until setList runs. The getter returns this same list, not a copy.
         */
        private List<listEntity> list;

        public List<listEntity> getList() {
            return list;
        }

        public void setList(List<listEntity> list) {
            this.list = list;
        }

        public class listEntity {

            private String monthName;
            /**
             * Both income values are strings, so adding them per month needs parsing first. For
             * example, "100" plus "50" as BigDecimal gives 150.
             */
            private String inviteIncome;
            private String teamIncome;

            public void setMonthName(String monthName) {
                this.monthName = monthName;
            }

            public void setInviteIncome(String inviteIncome) {
                this.inviteIncome = inviteIncome;
            }

            public void setTeamIncome(String teamIncome) {
                this.teamIncome = teamIncome;
            }

            public String getMonthName() {
                return monthName;
            }

            public String getInviteIncome() {
                return inviteIncome;
            }

            public String getTeamIncome() {
                return teamIncome;
            }
        }
    }
}
