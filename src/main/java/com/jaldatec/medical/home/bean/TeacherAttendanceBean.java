/*
 * Holds a reply's attendance tallies as eight int counters under one data object, read and written
 * through plain getters and setters.
 */
package com.jaldatec.medical.home.bean;

/**
 * Reply of attendanceStatistics: the month's attendance counts.
 */
public class TeacherAttendanceBean {
    /**
     * Created eagerly, so getData returns a usable object even before any reply is applied, with
     * all eight counters reading 0. Only setData(null) makes it null. This differs from the other
     * reply classes here, whose data starts null.
     */
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored as given. The class does not check that total equals the sum of the other
         * counters or that any counter is non-negative.
         */
        private int total;
        private int rest;
        private int normal;
        private int absenteeism;
        private int late;
        private int leaveearly;
        private int noclockin;
        private int noclockout;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getRest() {
            return rest;
        }

        public void setRest(int rest) {
            this.rest = rest;
        }

        public int getNormal() {
            return normal;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }

        public int getAbsenteeism() {
            return absenteeism;
        }

        public void setAbsenteeism(int absenteeism) {
            this.absenteeism = absenteeism;
        }

        public int getLate() {
            return late;
        }

        public void setLate(int late) {
            this.late = late;
        }

        public int getLeaveearly() {
            return leaveearly;
        }

        public void setLeaveearly(int leaveearly) {
            this.leaveearly = leaveearly;
        }

        public int getNoclockin() {
            return noclockin;
        }

        public void setNoclockin(int noclockin) {
            this.noclockin = noclockin;
        }

        public int getNoclockout() {
            return noclockout;
        }

        public void setNoclockout(int noclockout) {
            this.noclockout = noclockout;
        }
    }
}
