/*
 * Holds a parsed monitoring response: the same code, messsage, timestamp and requestUrl envelope
 * as the other beans here, around a list of DataBean entries that each name one monitor and its
 * stream addresses. Unlike TaskBean, neither class implements Serializable, so instances cannot be
 * put into an Intent as a Serializable extra.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

public class VideoMonitoringBean {

    private int code;
    /**
     * The three-s spelling is kept so the binder matches the messsage response key.
     */
    private String messsage;
    private int timestamp;
    private Object requestUrl;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each address is a String bound by name, so hlaHd is filled from the key hlaHd; the
         * accessors sit in a different order from the fields, which binding ignores.
         */
        private String hlaHd;
        private String hls;
        private String monitorId;
        private String monitorName;
        private String rtmp;
        private String rtmpHd;

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public String getMonitorId() {
            return monitorId;
        }

        public void setMonitorId(String monitorId) {
            this.monitorId = monitorId;
        }

        public String getHlaHd() {
            return hlaHd;
        }

        public void setHlaHd(String hlaHd) {
            this.hlaHd = hlaHd;
        }

        public String getMonitorName() {
            return monitorName;
        }

        public void setMonitorName(String monitorName) {
            this.monitorName = monitorName;
        }

        public String getHls() {
            return hls;
        }

        public void setHls(String hls) {
            this.hls = hls;
        }

        public String getRtmpHd() {
            return rtmpHd;
        }

        public void setRtmpHd(String rtmpHd) {
            this.rtmpHd = rtmpHd;
        }
    }
}
