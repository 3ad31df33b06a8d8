/*
 * A serializable app-wide cache: a first-launch flag, the last update version and its notes, an
 * audio revision number, and which audio zip packages are downloaded for word, definition and
 * example audio in both accents, plus the last login date. Lombok generates the accessors. Every
 * field starts non-null.
 */
package com.brabevel.bean.cache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class LocalSystemData implements Serializable {

    /**
     * A fixed id keeps earlier serialized copies readable as long as field changes stay
     * compatible.
     */
    private static final long serialVersionUID = -775156714464422908L;

    /**
     * 运行前是否第一次开启使用应用
     */
    private boolean firstLaunchApp = true;

    //当前app更新版本
    private float androidAppVersion = 0;
    //当前app更新版本说明
    private String androidLastUpdateDetail = "";

    /**
     * A device-wide revision number; LoginUserInfo keeps its own per-user copy under the same
     * name.
     */
    private int wordAudioReviseVersion = 0;

    //词汇库：日常使用句、生活短语、学习课程等等
    private List<Integer> usWordAudioZipDownloadedList = new ArrayList<>();//美式所有
    private List<Integer> ukWordAudioZipDownloadedList = new ArrayList<>();//英式所有
    //基础词汇美式、基础词汇英式
    private boolean usWordAudioBaseZipDownloaded = false;
    private boolean ukWordAudioBaseZipDownloaded = false;

    //释义
    private List<Integer> usDefAudioZipDownloadedList = new ArrayList<>();
    private List<Integer> ukDefAudioZipDownloadedList = new ArrayList<>();
    //例句
    private List<Integer> usExAudioZipDownloadedList  = new ArrayList<>();
    private List<Integer> ukExAudioZipDownloadedList  = new ArrayList<>();

    //最近用户登录的时间
    private String lastUserLoginDate = "";

}
