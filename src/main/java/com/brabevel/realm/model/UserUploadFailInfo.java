/*
 * Realm-stored log of a failed request, keeping its URL, parameters and time under a random UUID
 * key.
 */
package com.brabevel.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;
import java.util.UUID;

/**
 * 用户更改信息失败记录
 */
@Getter
@Setter
public class UserUploadFailInfo extends RealmObject {

    @PrimaryKey
    private String id;
    private String reqUrl;
    private String reqParams;
    /** 接口请求的时间 */
    private Date reqTime;

    /**
     * Realm builds instances through this no-argument form, which leaves every field null.
     */
    public UserUploadFailInfo(){}
    /**
     * Stamps reqTime with the moment of construction.
     */
    public UserUploadFailInfo(String reqUrl, String reqParams){
        this.id = UUID.randomUUID().toString();
        this.reqUrl = reqUrl;
        this.reqParams = reqParams;
        this.reqTime = new Date();
    }
}
