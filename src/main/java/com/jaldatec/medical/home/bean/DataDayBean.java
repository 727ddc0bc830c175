/*
 * Nests a ranking list two levels deep: the outer bean holds a DataBean, which holds
 * PatrolRankingsBean entries of a user name and a count. No sorting or ranking happens here, so
 * entries keep whatever order the list was given.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Patrol ranking per user.
 */
public class DataDayBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PatrolRankingsBean> patrolRankings;

        public List<PatrolRankingsBean> getPatrolRankings() {
            return patrolRankings;
        }

        public void setPatrolRankings(List<PatrolRankingsBean> patrolRankings) {
            this.patrolRankings = patrolRankings;
        }

        public static class PatrolRankingsBean {
            private String userName;
            /**
             * An int count that defaults to 0, which reads the same as a real zero.
             */
            private int num;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
