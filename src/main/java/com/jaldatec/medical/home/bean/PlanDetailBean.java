/*
 * Holds a top-level wrapper of status fields (code, messsage, timestamp, requestUrl) around one
 * DataBean. DataBean groups a single DrillPlanDetailsBean with five lists of linked records, and
 * each linked record may nest one further holder. Every class here is a plain mutable holder:
 * getters return the stored reference and setters replace it, with no validation, copying or
 * derived values. All classes implement Serializable, so a PlanDetailBean graph can go through
 * Java serialization only if the List and Object values placed in it are serializable too. No call
 * order is enforced; an unset field reads as null or 0.
 */
package com.jaldatec.medical.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field here or in any nested class changes that value, and instances serialized before
 * the change then fail to deserialize with InvalidClassException.
 */
public class PlanDetailBean implements Serializable {

    /**
     * A primitive int reads 0 until setCode runs, so a stored 0 cannot be told apart from a value
     * that was never set.
     */
    private int code;
    /**
     * The field is reached only through getMesssage and setMesssage. Renaming the field changes
     * the serialized form, and renaming the accessors changes the bean property name for any code
     * that finds properties by accessor name.
     */
    private String messsage;
    /**
     * Null until setData runs; callers must check it before reaching drillPlanDetails or any of
     * the lists.
     */
    private DataBean data;
    /**
     * A 32-bit int holds at most 2147483647. For example, a long value of 2147483648 narrowed with
     * (int) wraps to -2147483648, so larger values need a wider type, and that change also alters
     * the serialized form.
     */
    private int timestamp;
    /**
     * Typed Object, so it keeps whatever was assigned without any type check. Readers must test
     * with instanceof before casting, or a ClassCastException follows.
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
     * Returns the same DataBean instance that was set, so changes made through the returned object
     * show up in this bean.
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
     * Every field starts as null. An empty list and a null list are distinct states here, so
     * readers must handle both before iterating. The nested classes are static, so each can be
     * created on its own without an enclosing instance.
     */
    public static class DataBean implements Serializable {

        private DrillPlanDetailsBean drillPlanDetails;
        private List<UserInfoBean> userInfo;
        private List<SafeDrillPlanMonitorBean> safeDrillPlanMonitor;
        private List<SafeDrillPlanRouteBean> safeDrillPlanRoute;
        private List<SafeDrillPlanVoiceBean> safeDrillPlanVoice;
        private List<SafeDrillPlanDeviceBean> safeDrillPlanDevice;

        public DrillPlanDetailsBean getDrillPlanDetails() {
            return drillPlanDetails;
        }

        public void setDrillPlanDetails(DrillPlanDetailsBean drillPlanDetails) {
            this.drillPlanDetails = drillPlanDetails;
        }

        /**
         * Hands back the stored list itself, not a copy: after getUserInfo().add(u) on an empty
         * list, a second getUserInfo().size() returns 1.
         */
        public List<UserInfoBean> getUserInfo() {
            return userInfo;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list are
         * visible here; passing null clears the field.
         */
        public void setUserInfo(List<UserInfoBean> userInfo) {
            this.userInfo = userInfo;
        }

        public List<SafeDrillPlanMonitorBean> getSafeDrillPlanMonitor() {
            return safeDrillPlanMonitor;
        }

        public void setSafeDrillPlanMonitor(List<SafeDrillPlanMonitorBean> safeDrillPlanMonitor) {
            this.safeDrillPlanMonitor = safeDrillPlanMonitor;
        }

        public List<SafeDrillPlanRouteBean> getSafeDrillPlanRoute() {
            return safeDrillPlanRoute;
        }

        public void setSafeDrillPlanRoute(List<SafeDrillPlanRouteBean> safeDrillPlanRoute) {
            this.safeDrillPlanRoute = safeDrillPlanRoute;
        }

        public List<SafeDrillPlanVoiceBean> getSafeDrillPlanVoice() {
            return safeDrillPlanVoice;
        }

        public void setSafeDrillPlanVoice(List<SafeDrillPlanVoiceBean> safeDrillPlanVoice) {
            this.safeDrillPlanVoice = safeDrillPlanVoice;
        }

        public List<SafeDrillPlanDeviceBean> getSafeDrillPlanDevice() {
            return safeDrillPlanDevice;
        }

        public void setSafeDrillPlanDevice(List<SafeDrillPlanDeviceBean> safeDrillPlanDevice) {
            this.safeDrillPlanDevice = safeDrillPlanDevice;
        }

        /**
         * Holds the scalar attributes of one plan. The six int fields default to 0 and the five
         * String fields to null, so an unset status or openTime reads as 0, just as code does on
         * the outer class.
         */
        public static class DrillPlanDetailsBean implements Serializable{

            private int id;
            private int recordId;
            private String title;
            private int directId;
            private String directName;
            private int viceDirectId;
            private String viceDirectName;
            private int status;
            /**
             * Stored as an int with the same 2147483647 ceiling as timestamp; no conversion is
             * applied on set or get.
             */
            private int openTime;
            /**
             * A single String rather than a list. This class does no splitting or parsing, and
             * getTeamIds returns the value exactly as set.
             */
            private String teamIds;
            private String content;

            public int getRecordId() {
                return recordId;
            }

            public void setRecordId(int recordId) {
                this.recordId = recordId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getOpenTime() {
                return openTime;
            }

            public void setOpenTime(int openTime) {
                this.openTime = openTime;
            }

            public String getDirectName() {
                return directName;
            }

            public void setDirectName(String directName) {
                this.directName = directName;
            }

            public int getViceDirectId() {
                return viceDirectId;
            }

            public void setViceDirectId(int viceDirectId) {
                this.viceDirectId = viceDirectId;
            }

            public String getViceDirectName() {
                return viceDirectName;
            }

            public void setViceDirectName(String viceDirectName) {
                this.viceDirectName = viceDirectName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }


            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getDirectId() {
                return directId;
            }

            public void setDirectId(int directId) {
                this.directId = directId;
            }


            public String getTeamIds() {
                return teamIds;
            }

            public void setTeamIds(String teamIds) {
                this.teamIds = teamIds;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * A holder of two Strings, both null by default and returned as stored, with no formatting
         * or validation of either value.
         */
        public static class UserInfoBean implements Serializable{

            private String userName;
            private String userPhone;

            public String getUserPhone() {
                return userPhone;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Links a plan record to one monitor and carries three nested holders: safeMonitor and two
         * holders of hls fields. Any of them may be null, and nothing here requires one, several
         * or none of them to be present.
         */
        public static class SafeDrillPlanMonitorBean implements Serializable{

            private int id;
            /**
             * Typed Object while id is an int, so readers must check the runtime type before any
             * numeric use.
             */
            private Object drillPlanId;
            /**
             * A String here, while SafeMonitorBean.monitorId is Object. Comparing the two needs an
             * explicit conversion, because String.equals returns false for any argument that is
             * not a String.
             */
            private String  monitorId;
            private safeMonitorLiveImouBean safeMonitorLiveImou;
            private SafeMonitorLiveEzvizBean safeMonitorLiveEzviz;
            private SafeMonitorBean safeMonitor;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getDrillPlanId() {
                return drillPlanId;
            }

            public void setDrillPlanId(Object drillPlanId) {
                this.drillPlanId = drillPlanId;
            }

            public String  getMonitorId() {
                return monitorId;
            }

            public void setMonitorId(String  monitorId) {
                this.monitorId = monitorId;
            }

            public SafeMonitorBean getSafeMonitor() {
                return safeMonitor;
            }

            public void setSafeMonitor(SafeMonitorBean safeMonitor) {
                this.safeMonitor = safeMonitor;
            }



            public SafeMonitorLiveEzvizBean getSafeMonitorLiveEzviz() {
                return safeMonitorLiveEzviz;
            }

            public void setSafeMonitorLiveEzviz(SafeMonitorLiveEzvizBean safeMonitorLiveEzviz) {
                this.safeMonitorLiveEzviz = safeMonitorLiveEzviz;
            }

            public safeMonitorLiveImouBean getSafeMonitorLiveImou() {
                return safeMonitorLiveImou;
            }

            public void setSafeMonitorLiveImou(safeMonitorLiveImouBean safeMonitorLiveImou) {
                this.safeMonitorLiveImou = safeMonitorLiveImou;
            }

            /**
             * Only monitorName (String) and monitorChannel (int) have concrete types. The other
             * five fields are Object and default to null, while monitorChannel defaults to 0.
             */
            public static class SafeMonitorBean implements Serializable{

                private Object monitorId;
                private Object schoolId;
                private Object monitorAreaId;
                private String monitorName;
                private int monitorChannel;
                private Object deviceNum;
                private Object addTime;

                public Object getMonitorId() {
                    return monitorId;
                }

                public void setMonitorId(Object monitorId) {
                    this.monitorId = monitorId;
                }

                public Object getSchoolId() {
                    return schoolId;
                }

                public void setSchoolId(Object schoolId) {
                    this.schoolId = schoolId;
                }

                public Object getMonitorAreaId() {
                    return monitorAreaId;
                }

                public void setMonitorAreaId(Object monitorAreaId) {
                    this.monitorAreaId = monitorAreaId;
                }

                public String getMonitorName() {
                    return monitorName;
                }

                public void setMonitorName(String monitorName) {
                    this.monitorName = monitorName;
                }

                public int getMonitorChannel() {
                    return monitorChannel;
                }

                public void setMonitorChannel(int monitorChannel) {
                    this.monitorChannel = monitorChannel;
                }

                public Object getDeviceNum() {
                    return deviceNum;
                }

                public void setDeviceNum(Object deviceNum) {
                    this.deviceNum = deviceNum;
                }

                public Object getAddTime() {
                    return addTime;
                }

                public void setAddTime(Object addTime) {
                    this.addTime = addTime;
                }
            }

            /**
             * Has four String fields, hls and rtmp, each with an Hd variant, alongside an int id
             * and four Object fields. Each of the four Strings is set separately, and setting one
             * never fills in another.
             */
            public static class SafeMonitorLiveEzvizBean implements Serializable{

                private int id;
                private Object schoolId;
                private Object source;
                private String hls;
                private String hlsHd;
                private String rtmp;
                private String rtmpHd;
                private Object status;
                /**
                 * Only stored and returned; nothing in this class throws or inspects it, whatever
                 * runtime type it holds.
                 */
                private Object exception;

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

                public Object getSource() {
                    return source;
                }

                public void setSource(Object source) {
                    this.source = source;
                }

                public String getHls() {
                    return hls;
                }

                public void setHls(String hls) {
                    this.hls = hls;
                }

                public String getHlsHd() {
                    return hlsHd;
                }

                public void setHlsHd(String hlsHd) {
                    this.hlsHd = hlsHd;
                }

                public String getRtmp() {
                    return rtmp;
                }

                public void setRtmp(String rtmp) {
                    this.rtmp = rtmp;
                }

                public String getRtmpHd() {
                    return rtmpHd;
                }

                public void setRtmpHd(String rtmpHd) {
                    this.rtmpHd = rtmpHd;
                }

                public Object getStatus() {
                    return status;
                }

                public void setStatus(Object status) {
                    this.status = status;
                }

                public Object getException() {
                    return exception;
                }

                public void setException(Object exception) {
                    this.exception = exception;
                }
            }

            /**
             * Carries only the hls pair, a subset of SafeMonitorLiveEzvizBean's fields. The two
             * classes share no supertype besides Object, so code reading hls from either must
             * handle each type separately.
             */
            public static class safeMonitorLiveImouBean implements Serializable{

                private String hls;
                private String hlsHd;

                public String getHls() {
                    return hls;
                }

                public void setHls(String hls) {
                    this.hls = hls;
                }

                public String getHlsHd() {
                    return hlsHd;
                }

                public void setHlsHd(String hlsHd) {
                    this.hlsHd = hlsHd;
                }
            }
        }

        /**
         * Follows the same shape as the voice and device link holders: an int id, an Object
         * drillPlanId, an int foreign id and one nested holder. routeId is an int while
         * SafeDrillRouteBean.id is Object, and nothing here keeps the two in step.
         */
        public static class SafeDrillPlanRouteBean implements Serializable{

            private int id;
            private Object drillPlanId;
            private int routeId;
            private SafeDrillRouteBean safeDrillRoute;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getDrillPlanId() {
                return drillPlanId;
            }

            public void setDrillPlanId(Object drillPlanId) {
                this.drillPlanId = drillPlanId;
            }

            public int getRouteId() {
                return routeId;
            }

            public void setRouteId(int routeId) {
                this.routeId = routeId;
            }

            public SafeDrillRouteBean getSafeDrillRoute() {
                return safeDrillRoute;
            }

            public void setSafeDrillRoute(SafeDrillRouteBean safeDrillRoute) {
                this.safeDrillRoute = safeDrillRoute;
            }

            /**
             * name and img are the only String fields; id, schoolId and addTime are Object and
             * stay null until set.
             */
            public static class SafeDrillRouteBean implements Serializable{

                private Object id;
                private Object schoolId;
                private String name;
                private String img;
                private Object addTime;

                public Object getId() {
                    return id;
                }

                public void setId(Object id) {
                    this.id = id;
                }

                public Object getSchoolId() {
                    return schoolId;
                }

                public void setSchoolId(Object schoolId) {
                    this.schoolId = schoolId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public Object getAddTime() {
                    return addTime;
                }

                public void setAddTime(Object addTime) {
                    this.addTime = addTime;
                }
            }
        }

        /**
         * voiceId and safeVoice are set independently: setting safeVoice does not update voiceId,
         * and setting voiceId does not update safeVoice.
         */
        public static class SafeDrillPlanVoiceBean implements Serializable{

            private int id;
            private Object drillPlanId;
            private int voiceId;
            private SafeVoiceBean safeVoice;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getDrillPlanId() {
                return drillPlanId;
            }

            public void setDrillPlanId(Object drillPlanId) {
                this.drillPlanId = drillPlanId;
            }

            public int getVoiceId() {
                return voiceId;
            }

            public void setVoiceId(int voiceId) {
                this.voiceId = voiceId;
            }

            public SafeVoiceBean getSafeVoice() {
                return safeVoice;
            }

            public void setSafeVoice(SafeVoiceBean safeVoice) {
                this.safeVoice = safeVoice;
            }


            /**
             * Of nine fields only voiceName and audioUrl are Strings. The other seven, including
             * areaName and typeName, are Object, so even name-like values need a type check before
             * being used as text.
             */
            public static class SafeVoiceBean implements Serializable{

                private Object id;
                private Object schoolId;
                private Object voiceAreaId;
                private Object voiceGroupId;
                private String voiceName;
                private Object voiceType;
                private String audioUrl;
                private Object areaName;
                private Object typeName;

                public Object getId() {
                    return id;
                }

                public void setId(Object id) {
                    this.id = id;
                }

                public Object getSchoolId() {
                    return schoolId;
                }

                public void setSchoolId(Object schoolId) {
                    this.schoolId = schoolId;
                }

                public Object getVoiceAreaId() {
                    return voiceAreaId;
                }

                public void setVoiceAreaId(Object voiceAreaId) {
                    this.voiceAreaId = voiceAreaId;
                }

                public Object getVoiceGroupId() {
                    return voiceGroupId;
                }

                public void setVoiceGroupId(Object voiceGroupId) {
                    this.voiceGroupId = voiceGroupId;
                }

                public String getVoiceName() {
                    return voiceName;
                }

                public void setVoiceName(String voiceName) {
                    this.voiceName = voiceName;
                }

                public Object getVoiceType() {
                    return voiceType;
                }

                public void setVoiceType(Object voiceType) {
                    this.voiceType = voiceType;
                }

                public String getAudioUrl() {
                    return audioUrl;
                }

                public void setAudioUrl(String audioUrl) {
                    this.audioUrl = audioUrl;
                }

                public Object getAreaName() {
                    return areaName;
                }

                public void setAreaName(Object areaName) {
                    this.areaName = areaName;
                }

                public Object getTypeName() {
                    return typeName;
                }

                public void setTypeName(Object typeName) {
                    this.typeName = typeName;
                }
            }
        }

        /**
         * deviceId and safeDrillDevice are stored independently; nothing checks that deviceId
         * matches the nested holder's id.
         */
        public static class SafeDrillPlanDeviceBean implements Serializable{

            private int id;
            private Object drillPlanId;
            private int deviceId;
            private SafeDrillDeviceBean safeDrillDevice;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getDrillPlanId() {
                return drillPlanId;
            }

            public void setDrillPlanId(Object drillPlanId) {
                this.drillPlanId = drillPlanId;
            }

            public int getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(int deviceId) {
                this.deviceId = deviceId;
            }

            public SafeDrillDeviceBean getSafeDrillDevice() {
                return safeDrillDevice;
            }

            public void setSafeDrillDevice(SafeDrillDeviceBean safeDrillDevice) {
                this.safeDrillDevice = safeDrillDevice;
            }

            /**
             * amount is the only int and reads 0 when unset, so a zero count and a missing count
             * look alike. name, unit and position are Strings, and the remaining six fields are
             * Object.
             */
            public static class SafeDrillDeviceBean implements Serializable{

                private Object id;
                private Object schoolId;
                private String name;
                private Object model;
                private int amount;
                private String unit;
                private Object status;
                private String position;
                private Object remark;
                private Object addTime;

                public Object getId() {
                    return id;
                }

                public void setId(Object id) {
                    this.id = id;
                }

                public Object getSchoolId() {
                    return schoolId;
                }

                public void setSchoolId(Object schoolId) {
                    this.schoolId = schoolId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public Object getModel() {
                    return model;
                }

                public void setModel(Object model) {
                    this.model = model;
                }

                public int getAmount() {
                    return amount;
                }

                /**
                 * Accepts any int, including negative values; no range check is made.
                 */
                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public Object getStatus() {
                    return status;
                }

                public void setStatus(Object status) {
                    this.status = status;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public Object getRemark() {
                    return remark;
                }

                public void setRemark(Object remark) {
                    this.remark = remark;
                }

                public Object getAddTime() {
                    return addTime;
                }

                public void setAddTime(Object addTime) {
                    this.addTime = addTime;
                }
            }
        }
    }
}
