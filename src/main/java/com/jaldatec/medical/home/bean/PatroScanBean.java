/*
 * Holds one response as nested mutable objects: an outer envelope with a code, a messsage, a
 * timestamp and a requestUrl wraps a DataBean record. That record holds a RegionalPatrolBean, a
 * UserBean and a list of PatrolRecordChecksListBean entries, and each entry carries a
 * RoutineInspectionBean. Every class is a plain holder: setters store the given value, getters
 * return it, and nothing validates, defaults or cross-checks fields. A caller reaches a check's
 * text through getData(), then getPatrolRecordChecksList(), then an element's
 * getRoutineInspection().getContent(), and any link on that path can be null. No call order is
 * required, because each setter stands alone.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Instances start with code and timestamp at 0 and every reference field null, and only the
 * setters change them. A bean that was only constructed therefore reports code 0 rather than any
 * marker value.
 */
public class PatroScanBean {

    /**
     * Primitive int, so a value that was never set reads as 0; this class gives no code value any
     * meaning.
     */
    private int code;
    /**
     * The accessors carry the same spelling, getMesssage and setMesssage, so callers must use
     * those names exactly as written.
     */
    private String messsage;
    /**
     * A single nested record, not a list; it stays null until setData is called, so read getData()
     * with a null check.
     */
    private DataBean data;
    /**
     * Stored as a 32-bit int, so it ranges from -2147483648 to 2147483647; a number such as
     * 1700000000000 does not fit in this field.
     */
    private int timestamp;
    /**
     * Typed as Object, so the getter returns whatever was set, possibly null, and callers test
     * with instanceof before casting.
     */
    private Object requestUrl;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMesssage() {
        return messsage;
    }

    public void setMesssage(String messsage) {
        this.messsage = messsage;
    }

    /**
     * Returns the stored DataBean reference itself, so changes made through it are seen by every
     * holder of this envelope.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public Object getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(Object requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * Static nested, so a DataBean can be built and filled on its own without an outer
     * PatroScanBean; the envelope links to it only through setData.
     */
    public static class DataBean {

        /**
         * Primitive ints here default to 0 when unset, which cannot be told apart from a real 0.
         * The Object and String fields default to null.
         */
        private int id;
        /**
         * These three identifier fields are Object rather than int, so unlike id they can be null
         * and can hold any type; callers cast them after checking.
         */
        private Object schoolId;
        private Object dailyTaskId;
        private Object regionalPatrolId;
        /**
         * The three patrol times are plain ints with no unit or order enforced. Nothing checks
         * that startPatrolTime is at most endPatrolTime, or that actualPatrolTime matches their
         * difference, so a start of 100 and an end of 40 are both accepted.
         */
        private int startPatrolTime;
        private int endPatrolTime;
        private int actualPatrolTime;
        /**
         * supervisorsId and supervisorsStatus take any int with no range check, and an unset bean
         * reports 0 for both.
         */
        private int supervisorsId;
        private int supervisorsStatus;
        /**
         * These three text fields accept any String, including null or empty, and the bean neither
         * trims nor parses them.
         */
        private String takePhotosRetained;
        private String searchPositioning;
        private String patrolNote;
        /**
         * Held by reference; null means no regional patrol was set. Nothing keeps the nested
         * regionalPatrolId in step with this record's own regionalPatrolId field.
         */
        private RegionalPatrolBean regionalPatrol;
        /**
         * Replacing this with setUser only swaps this record's reference, and any other holder of
         * the old UserBean keeps it unchanged.
         */
        private UserBean user;
        /**
         * The list is kept as passed, not copied, so adding to or clearing the caller's list after
         * setPatrolRecordChecksList also changes what this bean returns.
         */
        private List<PatrolRecordChecksListBean> patrolRecordChecksList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(Object schoolId) {
            this.schoolId = schoolId;
        }

        public Object getDailyTaskId() {
            return dailyTaskId;
        }

        public void setDailyTaskId(Object dailyTaskId) {
            this.dailyTaskId = dailyTaskId;
        }

        public Object getRegionalPatrolId() {
            return regionalPatrolId;
        }

        public void setRegionalPatrolId(Object regionalPatrolId) {
            this.regionalPatrolId = regionalPatrolId;
        }

        public int getStartPatrolTime() {
            return startPatrolTime;
        }

        public void setStartPatrolTime(int startPatrolTime) {
            this.startPatrolTime = startPatrolTime;
        }

        public int getEndPatrolTime() {
            return endPatrolTime;
        }

        public void setEndPatrolTime(int endPatrolTime) {
            this.endPatrolTime = endPatrolTime;
        }

        public int getActualPatrolTime() {
            return actualPatrolTime;
        }

        public void setActualPatrolTime(int actualPatrolTime) {
            this.actualPatrolTime = actualPatrolTime;
        }

        public int getSupervisorsId() {
            return supervisorsId;
        }

        public void setSupervisorsId(int supervisorsId) {
            this.supervisorsId = supervisorsId;
        }

        public int getSupervisorsStatus() {
            return supervisorsStatus;
        }

        public void setSupervisorsStatus(int supervisorsStatus) {
            this.supervisorsStatus = supervisorsStatus;
        }

        public String getTakePhotosRetained() {
            return takePhotosRetained;
        }

        public void setTakePhotosRetained(String takePhotosRetained) {
            this.takePhotosRetained = takePhotosRetained;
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

        public RegionalPatrolBean getRegionalPatrol() {
            return regionalPatrol;
        }

        public void setRegionalPatrol(RegionalPatrolBean regionalPatrol) {
            this.regionalPatrol = regionalPatrol;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Returns null until a list is set. An unset list and an empty list are different states
         * here, so iterate only after a null check.
         */
        public List<PatrolRecordChecksListBean> getPatrolRecordChecksList() {
            return patrolRecordChecksList;
        }

        /**
         * Accepts null, which puts the record back into the no-list state that the getter then
         * reports.
         */
        public void setPatrolRecordChecksList(List<PatrolRecordChecksListBean> patrolRecordChecksList) {
            this.patrolRecordChecksList = patrolRecordChecksList;
        }

        /**
         * Every field except regionalPatrolSite is Object, so reading any of them as a number or
         * as text needs a cast chosen by the caller.
         */
        public static class RegionalPatrolBean {

            /**
             * This regionalPatrolId is separate from the ones on DataBean and
             * RoutineInspectionBean, and setting one never updates the others.
             */
            private Object regionalPatrolId;
            private String regionalPatrolSite;
            private Object taskType;
            private Object codePictureUrl;
            private Object codePictureNumber;
            private Object qrCodeType;
            private Object addtime;
            private Object schoolId;
            private Object nfc;
            private Object routineInspectionContent;
            private Object nfcContent;
            private Object flexTime;

            public Object getRegionalPatrolId() {
                return regionalPatrolId;
            }

            public void setRegionalPatrolId(Object regionalPatrolId) {
                this.regionalPatrolId = regionalPatrolId;
            }

            public String getRegionalPatrolSite() {
                return regionalPatrolSite;
            }

            public void setRegionalPatrolSite(String regionalPatrolSite) {
                this.regionalPatrolSite = regionalPatrolSite;
            }

            public Object getTaskType() {
                return taskType;
            }

            public void setTaskType(Object taskType) {
                this.taskType = taskType;
            }

            public Object getCodePictureUrl() {
                return codePictureUrl;
            }

            public void setCodePictureUrl(Object codePictureUrl) {
                this.codePictureUrl = codePictureUrl;
            }

            public Object getCodePictureNumber() {
                return codePictureNumber;
            }

            public void setCodePictureNumber(Object codePictureNumber) {
                this.codePictureNumber = codePictureNumber;
            }

            public Object getQrCodeType() {
                return qrCodeType;
            }

            public void setQrCodeType(Object qrCodeType) {
                this.qrCodeType = qrCodeType;
            }

            public Object getAddtime() {
                return addtime;
            }

            public void setAddtime(Object addtime) {
                this.addtime = addtime;
            }

            public Object getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(Object schoolId) {
                this.schoolId = schoolId;
            }

            public Object getNfc() {
                return nfc;
            }

            public void setNfc(Object nfc) {
                this.nfc = nfc;
            }

            public Object getRoutineInspectionContent() {
                return routineInspectionContent;
            }

            public void setRoutineInspectionContent(Object routineInspectionContent) {
                this.routineInspectionContent = routineInspectionContent;
            }

            public Object getNfcContent() {
                return nfcContent;
            }

            public void setNfcContent(Object nfcContent) {
                this.nfcContent = nfcContent;
            }

            public Object getFlexTime() {
                return flexTime;
            }

            public void setFlexTime(Object flexTime) {
                this.flexTime = flexTime;
            }
        }

        /**
         * Carries user details nested under one record. Only userName is a String; the rest are
         * Object or a wildcard list, so each read needs a type check before use.
         */
        public static class UserBean {

            private Object userId;
            private Object userPhone;
            private Object userPwd;
            private Object userWorkingState;
            private String userName;
            private Object userIdNumber;
            private Object roleId;
            private Object schoolId;
            private Object updateTime;
            private Object registerTime;
            private Object departmentId;
            private Object loginId;
            private Object number;
            private Object landlineNumber;
            private Object email;
            private Object sex;
            private Object headPortrait;
            private Object leaderOrNot;
            private Object accountStatus;
            private Object eduId;
            private Object roleName;
            private Object departmentName;
            private Object diningId;
            private Object token;
            /**
             * Declared as List<?>, so elements come out as Object and the compiler rejects adding
             * anything but null through this reference.
             */
            private List<?> officeLists;

            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public Object getUserPhone() {
                return userPhone;
            }

            public void setUserPhone(Object userPhone) {
                this.userPhone = userPhone;
            }

            public Object getUserPwd() {
                return userPwd;
            }

            public void setUserPwd(Object userPwd) {
                this.userPwd = userPwd;
            }

            public Object getUserWorkingState() {
                return userWorkingState;
            }

            public void setUserWorkingState(Object userWorkingState) {
                this.userWorkingState = userWorkingState;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public Object getUserIdNumber() {
                return userIdNumber;
            }

            public void setUserIdNumber(Object userIdNumber) {
                this.userIdNumber = userIdNumber;
            }

            public Object getRoleId() {
                return roleId;
            }

            public void setRoleId(Object roleId) {
                this.roleId = roleId;
            }

            public Object getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(Object schoolId) {
                this.schoolId = schoolId;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getRegisterTime() {
                return registerTime;
            }

            public void setRegisterTime(Object registerTime) {
                this.registerTime = registerTime;
            }

            public Object getDepartmentId() {
                return departmentId;
            }

            public void setDepartmentId(Object departmentId) {
                this.departmentId = departmentId;
            }

            public Object getLoginId() {
                return loginId;
            }

            public void setLoginId(Object loginId) {
                this.loginId = loginId;
            }

            public Object getNumber() {
                return number;
            }

            public void setNumber(Object number) {
                this.number = number;
            }

            public Object getLandlineNumber() {
                return landlineNumber;
            }

            public void setLandlineNumber(Object landlineNumber) {
                this.landlineNumber = landlineNumber;
            }

            public Object getEmail() {
                return email;
            }

            public void setEmail(Object email) {
                this.email = email;
            }

            public Object getSex() {
                return sex;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public Object getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(Object headPortrait) {
                this.headPortrait = headPortrait;
            }

            public Object getLeaderOrNot() {
                return leaderOrNot;
            }

            public void setLeaderOrNot(Object leaderOrNot) {
                this.leaderOrNot = leaderOrNot;
            }

            public Object getAccountStatus() {
                return accountStatus;
            }

            public void setAccountStatus(Object accountStatus) {
                this.accountStatus = accountStatus;
            }

            public Object getEduId() {
                return eduId;
            }

            public void setEduId(Object eduId) {
                this.eduId = eduId;
            }

            public Object getRoleName() {
                return roleName;
            }

            public void setRoleName(Object roleName) {
                this.roleName = roleName;
            }

            public Object getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(Object departmentName) {
                this.departmentName = departmentName;
            }

            public Object getDiningId() {
                return diningId;
            }

            public void setDiningId(Object diningId) {
                this.diningId = diningId;
            }

            public Object getToken() {
                return token;
            }

            public void setToken(Object token) {
                this.token = token;
            }

            /**
             * Returns the stored list itself, not a copy, so removing elements through the
             * returned reference alters the bean's list.
             */
            public List<?> getOfficeLists() {
                return officeLists;
            }

            /**
             * Because of the wildcard, any List with any element type is accepted, and the
             * reference is stored directly.
             */
            public void setOfficeLists(List<?> officeLists) {
                this.officeLists = officeLists;
            }
        }

        /**
         * One entry of patrolRecordChecksList. It pairs a routineInspectionId number with an
         * embedded RoutineInspectionBean, and nothing checks that the two refer to the same item.
         */
        public static class PatrolRecordChecksListBean {

            private int checksId;
            private Object patrolRecordId;
            /**
             * An int that reads 0 when unset, while the embedded bean's id is an Object that reads
             * null when unset, so the two fields do not share a type.
             */
            private int routineInspectionId;
            /**
             * Stored as given; the class defines no allowed values, so any int, including a
             * negative one, is accepted.
             */
            private int status;
            /**
             * The embedded detail can be null even when routineInspectionId is non-zero, since
             * each is set independently.
             */
            private RoutineInspectionBean routineInspection;

            public int getChecksId() {
                return checksId;
            }

            public void setChecksId(int checksId) {
                this.checksId = checksId;
            }

            public Object getPatrolRecordId() {
                return patrolRecordId;
            }

            public void setPatrolRecordId(Object patrolRecordId) {
                this.patrolRecordId = patrolRecordId;
            }

            public int getRoutineInspectionId() {
                return routineInspectionId;
            }

            public void setRoutineInspectionId(int routineInspectionId) {
                this.routineInspectionId = routineInspectionId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public RoutineInspectionBean getRoutineInspection() {
                return routineInspection;
            }

            public void setRoutineInspection(RoutineInspectionBean routineInspection) {
                this.routineInspection = routineInspection;
            }

            /**
             * Static nested, so it is created on its own and attached with setRoutineInspection.
             * It holds no link back to the entry that contains it.
             */
            public static class RoutineInspectionBean {

                /**
                 * Object-typed like the other three fields below, so each reads null until set and
                 * needs a cast before numeric or date use.
                 */
                private Object id;
                private Object regionalPatrolId;
                private Object addTime;
                private Object updateTime;
                /**
                 * The only String field here; it stays null until setContent runs, so code that
                 * displays it must handle null.
                 */
                private String content;

                public Object getId() {
                    return id;
                }

                public void setId(Object id) {
                    this.id = id;
                }

                public Object getRegionalPatrolId() {
                    return regionalPatrolId;
                }

                public void setRegionalPatrolId(Object regionalPatrolId) {
                    this.regionalPatrolId = regionalPatrolId;
                }

                public Object getAddTime() {
                    return addTime;
                }

                public void setAddTime(Object addTime) {
                    this.addTime = addTime;
                }

                public Object getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(Object updateTime) {
                    this.updateTime = updateTime;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
