/*
 * Holds playback settings in a nested DataBean: three String fields (deviceSerial, channelNo,
 * flowPattern) and four int settings, all behind plain getters and setters. Nothing here checks
 * ranges or derives one value from another, so a caller must apply any limits itself.
 */
package com.welvivan.model;

/**
 * live/getSourceConf 的返回：播放参数
 * isSound 1 开声音；isScreen 0 禁止截屏；flowRate 平均码率上限；timelong 可看秒数
 */
public class SourceConfModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * deviceSerial, channelNo and flowPattern are kept as Strings and read as null until set,
         * unlike the int fields below, which read as 0.
         */
        private String deviceSerial;
        private String channelNo;
        private String flowPattern;
        /**
         * Primitive ints cannot be null, so a setting that is never set reads as 0: an absent
         * isScreen takes the 0 code noted above, and an absent timelong means 0 seconds.
         */
        private int timelong;
        private int isSound;
        private int flowRate;
        private int isScreen;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public String getChannelNo() {
            return channelNo;
        }

        public void setChannelNo(String channelNo) {
            this.channelNo = channelNo;
        }

        public String getFlowPattern() {
            return flowPattern;
        }

        public void setFlowPattern(String flowPattern) {
            this.flowPattern = flowPattern;
        }

        public int getTimelong() {
            return timelong;
        }

        public void setTimelong(int timelong) {
            this.timelong = timelong;
        }

        public int getIsSound() {
            return isSound;
        }

        public void setIsSound(int isSound) {
            this.isSound = isSound;
        }

        public int getFlowRate() {
            return flowRate;
        }

        public void setFlowRate(int flowRate) {
            this.flowRate = flowRate;
        }

        public int getIsScreen() {
            return isScreen;
        }

        public void setIsScreen(int isScreen) {
            this.isScreen = isScreen;
        }
    }
}
