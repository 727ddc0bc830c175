/*
 * Carries one check result as strings: the record id, a photo value, the actual time, a position
 * string and a note, plus a list linking each check item to the patrol record with its status.
 * Every value, ids and times included, is a String, so no number or date parsing happens here and
 * any format is the caller's to build.
 */
package com.jaldatec.medical.bean;

import java.util.List;

/**
 * Body of record_operate: the result of one patrol-point check.
 */
public class RecordChecksBean {
    private String id;
    private String takePhotosRetained;
    private String actualPatrolTime;
    private String searchPositioning;
    private String patrolNote;
    /**
     * The field and its element type share the name patrolRecordChecksList; Java tells them apart
     * by context, so the element type here is the nested class below.
     */
    private List<patrolRecordChecksList> patrolRecordChecksList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTakePhotosRetained() {
        return takePhotosRetained;
    }

    public void setTakePhotosRetained(String takePhotosRetained) {
        this.takePhotosRetained = takePhotosRetained;
    }

    public String getActualPatrolTime() {
        return actualPatrolTime;
    }

    public void setActualPatrolTime(String actualPatrolTime) {
        this.actualPatrolTime = actualPatrolTime;
    }

    public String getSearchPositioning() {
        return searchPositioning;
    }

    public void setSearchPositioning(String searchPositioning) {
        this.searchPositioning = searchPositioning;
    }

    public String getPatrolNote() {
        return patrolNote;
    }

    public void setPatrolNote(String patrolNote) {
        this.patrolNote = patrolNote;
    }

    public List<patrolRecordChecksList> getPatrolRecordChecksList() {
        return patrolRecordChecksList;
    }

    public void setPatrolRecordChecksList(List<patrolRecordChecksList> patrolRecordChecksList) {
        this.patrolRecordChecksList = patrolRecordChecksList;
    }

    public static class patrolRecordChecksList {
        private String checksId;
        private String patrolRecordId;
        /**
         * A free-form String, null when unset; this class places no limit on its values.
         */
        private String status;

        public String getChecksId() {
            return checksId;
        }

        public void setChecksId(String checksId) {
            this.checksId = checksId;
        }

        public String getPatrolRecordId() {
            return patrolRecordId;
        }

        public void setPatrolRecordId(String patrolRecordId) {
            this.patrolRecordId = patrolRecordId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
