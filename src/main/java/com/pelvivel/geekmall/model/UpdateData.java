/*
 * Maps the version-check reply: status and errorMsg for the call, and data holding a Version with
 * a version string and a url. Gson fills fields by name, and Version is static so Gson can create
 * it on its own.
 */
package com.pelvivel.geekmall.model;

/**
 * Reply carrying the latest app version.
 */
public class UpdateData {

    private int status;
    private String errorMsg;
    private Version data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Version getData() {
        return data;
    }

    public void setData(Version data) {
        this.data = data;
    }

    public static class Version {

        /**
         * Kept as the text sent; nothing here compares it with the installed version.
         */
        private String version;
        private String url;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
