/*
 * Holds a version-check response: a status code, plus a data part describing the update with its
 * version name, APK download URL, change log and a constraint flag. The class has only getters, so
 * the values come from whatever builds the object.
 */
package com.meltavik.look.bean;

/**
 * 版本更新接口的返回：code 为 1 时 data 有效
 */
public class UpdateAppData {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String update;
        private String newVersion;
        private String apkFileUrl;
        private String updateLog;
        private boolean constraint;

        public String getUpdate() {
            return update;
        }

        public String getNewVersion() {
            return newVersion;
        }

        public String getApkFileUrl() {
            return apkFileUrl;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public boolean isConstraint() {
            return constraint;
        }
    }
}
