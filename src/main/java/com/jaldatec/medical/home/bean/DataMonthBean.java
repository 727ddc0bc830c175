/*
 * Nests statistics three levels deep: a DataBean holds one PatrolStatisticsBean per status string,
 * each with a count and a list of detail entries giving a time label, an amount and a week label.
 * Nothing here computes or checks the counts, so num and the sum of the detail amounts are
 * separate values that need not agree.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of statistics_user: patrol counts per status with daily details.
 */
public class DataMonthBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PatrolStatisticsBean> patrolStatistics;

        public List<PatrolStatisticsBean> getPatrolStatistics() {
            return patrolStatistics;
        }

        public void setPatrolStatistics(List<PatrolStatisticsBean> patrolStatistics) {
            this.patrolStatistics = patrolStatistics;
        }

        public static class PatrolStatisticsBean {
            /**
             * A String label, not an int code; null when never set.
             */
            private String supervisorsStatus;
            private int num;
            private List<PatrolStatisticsDetailsBean> patrolStatisticsDetails;

            public String getSupervisorsStatus() {
                return supervisorsStatus;
            }

            public void setSupervisorsStatus(String supervisorsStatus) {
                this.supervisorsStatus = supervisorsStatus;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public List<PatrolStatisticsDetailsBean> getPatrolStatisticsDetails() {
                return patrolStatisticsDetails;
            }

            public void setPatrolStatisticsDetails(List<PatrolStatisticsDetailsBean> patrolStatisticsDetails) {
                this.patrolStatisticsDetails = patrolStatisticsDetails;
            }

            public static class PatrolStatisticsDetailsBean {
                /**
                 * timer and week are kept as strings, so no date parsing or ordering is done; the
                 * details stay in the order they were set.
                 */
                private String timer;
                /**
                 * An int that defaults to 0 when absent.
                 */
                private int amount;
                private String week;

                public String getTimer() {
                    return timer;
                }

                public void setTimer(String timer) {
                    this.timer = timer;
                }

                public int getAmount() {
                    return amount;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public String getWeek() {
                    return week;
                }

                public void setWeek(String week) {
                    this.week = week;
                }
            }
        }
    }
}
