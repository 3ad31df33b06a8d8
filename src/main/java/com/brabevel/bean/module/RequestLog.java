/*
 * Describes one request for logging: the server API called, the local method's name and
 * description, and an error message. The no-arg constructor starts every field at "" so none is
 * null before use. makeOne fills the first three fields and leaves errorMsg at "" until
 * setErrorMsg is called.
 */
package com.brabevel.bean.module;

public class RequestLog {
    private String serverApi;
    private String localMethodName;
    private String localMethodDesc;
    private String errorMsg;

    public RequestLog() {
        this.serverApi = "";
        this.localMethodName = "";
        this.localMethodDesc = "";
        this.errorMsg = "";
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setLocalMethodDesc(String localMethodDesc) {
        this.localMethodDesc = localMethodDesc;
    }

    public void setLocalMethodName(String localMethodName) {
        this.localMethodName = localMethodName;
    }

    public void setServerApi(String serverApi) {
        this.serverApi = serverApi;
    }

    public String getServerApi() {
        return serverApi;
    }

    public String getLocalMethodName() {
        return localMethodName;
    }

    public String getLocalMethodDesc() {
        return localMethodDesc;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Arguments are stored as passed, so a null argument replaces that field's "" default with
     * null.
     */
    public static RequestLog makeOne(String serverApi, String localMethodName, String localMethodDesc){
        RequestLog requestLog = new RequestLog();
        requestLog.setServerApi(serverApi);
        requestLog.setLocalMethodName(localMethodName);
        requestLog.setLocalMethodDesc(localMethodDesc);
        return requestLog;
    }
}
