/*
 * Holds the version-check reply that Gson fills from JSON: a status code, plus a nested DataBean
 * with the prompt text, the download address and the channel status, all read through getters.
 */
package com.dorlevan.heyan.update;

/**
 * 版本检查的返回数据
 */
public class UpdateBean {

    /**
     * 1000：需要更新
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String description;
        /**
         * Gson maps by field name here, so these names must match the JSON keys exactly.
         */
        private String app_download_url;
        /**
         * "2"：提示更新
         */
        private String app_channel_status;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getApp_download_url() {
            return app_download_url;
        }

        public String getApp_channel_status() {
            return app_channel_status;
        }
    }
}
