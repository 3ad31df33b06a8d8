/*
 * Copies one stored upload-failure record's id, request URL, parameters and request time into a
 * plain object with Lombok getters and hand-written setters.
 */
package com.brabevel.bean;

import com.brabevel.realm.model.UserUploadFailInfo;

import java.util.Date;

import lombok.Getter;

/**
 * @describe 用户写入上传失败接口参数的类
 */
@Getter
public class UserUploadFailBean {
    /**
     * 主键
     */
    private String id;
    /**
     * 请求地址
     */
    private String reqUrl;
    /**
     * 请求参数
     */
    private String reqParams;
    /**
     * 请求时间
     */
    private Date reqTime;

    /**
     * The only constructor, so each instance starts from a stored record; a null info throws
     * NullPointerException on the first getter call.
     */
    public UserUploadFailBean(UserUploadFailInfo info) {
        id = info.getId();
        reqUrl = info.getReqUrl();
        reqParams = info.getReqParams();
        reqTime = info.getReqTime();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReqParams(String reqParams) {
        this.reqParams = reqParams;
    }

    public void setReqTime(Date reqTime) {
        this.reqTime = reqTime;
    }

    public void setReqUrl(String reqUrl) {
        this.reqUrl = reqUrl;
    }

}
