/*
 * Wraps each backend endpoint of the app in a method that builds the request parameters, starts
 * the call through ApiManager.baseInstance(), and hands the raw response text to a
 * SingleSubscriber supplied by the caller. In each method the ResponseBody passes through
 * handleResponse, which reads it as a string and posts a TokenInValidEvent on the default EventBus
 * when the result code is 502. subscribeOn moves the work onto the io scheduler, and observeOn
 * delivers the String, on the Android main thread in all but one method. The only shared state is
 * the lazily created singleton.
 */
package com.brabevel.net;

import com.alibaba.fastjson.JSON;
import com.mcxiaoke.packer.helper.PackerNg;
import com.brabevel.TowordsApp;
import com.brabevel.eventbus.TokenInValidEvent;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.ParamsUtil;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The class keeps no per-request state, so calls made from different screens at the same time do
 * not share data; handleResponse works only on its argument.
 */
public class ApiFactory {


    /**
     * Assigned only inside getInstance and never cleared, so after the first call the same
     * instance is returned for as long as the class stays loaded.
     */
    private static ApiFactory factory;

    /**
     * Returns the shared instance, creating it on the first call; callers never construct
     * ApiFactory themselves in the shown code.
     */
    public static ApiFactory getInstance() {
        // Every call enters the class monitor before it reads factory, so two threads making the
        // first call together cannot both see null and build two instances, and later readers see
        // the assignment made under the same lock.
        synchronized (ApiFactory.class) {
            if (factory == null) {
                // Re-enters the monitor the outer block already holds, so it never waits; the
                // second null check repeats the first under the same lock and is always true when
                // the first one was.
                synchronized (ApiFactory.class) {
                    if (factory == null) {
                        factory = new ApiFactory();
                    }
                }
            }
            // Returned while the lock is still held, so the caller gets the instance assigned by
            // whichever thread created it.
            return factory;
        }
    }

    /**
     * 处理返回数据
     */
    private String handleResponse(ResponseBody responseBody) {
        try {
            // ResponseBody.string() reads the whole body into memory in one blocking call and can
            // only be consumed once, so the text is kept in jsonResponse and used both for the
            // code check and as the return value.
            String jsonResponse = responseBody.string();
            // 返回码为502时表示token失效
            int code = JSON.parseObject(jsonResponse).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
            // Only 502 triggers the event. fastjson's getIntValue gives 0 when the code field is
            // absent, so a body without it passes through without the event. Text that does not
            // parse as a JSON object makes parseObject throw an unchecked exception, which ends
            // the request in the subscriber's onError.
            if (code == 502) {
                // This runs inside map, before observeOn in each chain, so the event is posted
                // from the worker thread that produced the response; EventBus subscribers receive
                // it according to their own thread mode.
                EventBus.getDefault().post(new TokenInValidEvent());
            }
            // The raw text is returned even when the code is 502, so the subscriber's onSuccess
            // still runs and has to inspect the code itself; nothing here checks any field other
            // than the code.
            return jsonResponse;
        } catch (IOException e) {
            // A failed read is rethrown unchecked, so it reaches the subscriber through onError.
            throw new RuntimeException(e);
        }
    }

    /**
     * 检查手机号是否被注册过，国家码为86时不上传
     */
    public Subscription checkMobilePhoneExist(String mobilePhone, int countryCode, SingleSubscriber<String> singleReturn) {
        // The map is built fresh on each call. With countryCode 86 it holds only mobile_phone;
        // with any other value, e.g. 44, it holds mobile_phone and country_code = 44, an Integer.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile_phone", mobilePhone);
        if (countryCode != 86) {
            params.put("country_code", countryCode);
        }
        // The chain shared by the request methods: the Single from ApiManager emits one
        // ResponseBody, map turns it into text through handleResponse,
        // subscribeOn(Schedulers.io()) keeps the blocking work off the calling thread,
        // observeOn(AndroidSchedulers.mainThread()) delivers onSuccess or onError on the main
        // thread, and subscribe starts the request at once.
        return ApiManager.baseInstance()
                .checkMobilePhoneExist(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        // Any exception thrown here, including the RuntimeException that wraps a
                        // failed read, ends the Single with onError instead of onSuccess.
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 检查用户名是否被注册过
     */
    public Subscription checkUserNameExist(String userName, SingleSubscriber<String> singleReturn) {
        // Only the user name is sent, as a single argument rather than a map, so no device,
        // channel or country fields travel with this request.
        return ApiManager.baseInstance()
                .checkUserNameExist(userName)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }


    /**
     * 获取验证码
     */
    public Subscription getSimVerifyCode(String mobilePhone, int contryCode,
                                         SingleSubscriber<String> singleReturn) {
        // A new map per call; unlike checkMobilePhoneExist this one also carries the device code
        // and the source channel.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile_phone", mobilePhone);
        // The device identifier comes from CommonUtil.getBuildSerial and is read again on every
        // call.
        params.put("device_code", CommonUtil.getBuildSerial());
        // The two-argument PackerNg.getMarket returns its second argument when the installed
        // package carries no market channel, so this request always has a channel to hand to
        // getSourceForm; register and registerAndLogin call the one-argument form with no
        // fallback.
        params.put("source_from", CommonUtil.getSourceForm(
                PackerNg.getMarket(TowordsApp.getInstance().getApplicationContext(), "GuanWang")));
        // Same rule as the other phone requests: 86 is left out and any other code, e.g. 1, is
        // sent as country_code = 1.
        if (contryCode != 86) {
            params.put("country_code", contryCode);
        }
        return ApiManager.baseInstance()
                .getSimVerifyCode(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取语音验证码
     */
    public Subscription getVoiceCode(String mobilePhone, SingleSubscriber<String> singleReturn) {
        // Sends only the phone number; unlike getSimVerifyCode no country code, device code or
        // channel goes with it.
        return ApiManager.baseInstance()
                .getVoiceCode(mobilePhone)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }


    /**
     * 登录
     */
    public Subscription login(String mobilePhone, String userPassword, int contryCode,
                              SingleSubscriber<String> singleReturn) {
        // Login parameters are assembled here, with the plain password the caller passed in;
        // nothing is read from the user cache.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile_phone", mobilePhone);

        // 86 is omitted as in the other phone requests; the remaining fields are added whatever
        // the country.
        if (contryCode != 86) {
            params.put("country_code", contryCode);
        }
        // device_code is read fresh from CommonUtil on each login, the same source used by
        // getSimVerifyCode and registerAndLogin.
        params.put("device_code", CommonUtil.getBuildSerial());
        params.put("user_password", userPassword);
        params.put("client_type", "ANDROID");
        // getAppVerName() must hold a plain decimal number: "4.5" becomes 4.5f, while a name such
        // as "4.5.1" makes Float.valueOf throw NumberFormatException on the calling thread, before
        // any request is started and without reaching the subscriber.
        params.put("client_version", Float.valueOf(TowordsApp.getInstance().getAppVerName()));

        // The result reaches singleReturn on the main thread; a 502 body also fires
        // TokenInValidEvent first.
        return ApiManager.baseInstance()
                .login(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 注册
     */
    public Subscription register(String mobilePhone, String userPassword, String userName,
                                 String simverifyCode, int contryCode, SingleSubscriber<String> singleReturn) {
        // Registration sends password, user name and SMS code together; unlike login it adds no
        // device_code, client_type or client_version.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile_phone", mobilePhone);
        params.put("user_password", userPassword);
        params.put("user_name", userName);
        params.put("sim_verify_code", simverifyCode);
        // 86 is dropped as elsewhere, so an account registered with country code 86 carries only
        // mobile_phone.
        if (contryCode != 86) {
            params.put("country_code", contryCode);
        }
        // Uses the one-argument getMarket, which has no fallback channel, unlike getSimVerifyCode.
        params.put("source_from",
                CommonUtil.getSourceForm(PackerNg.getMarket(TowordsApp.getInstance().getApplicationContext())));  //来自应用商城的标记

        // The response text goes to singleReturn on the main thread; the caller reads the result
        // code from it.
        return ApiManager.baseInstance()
                .register(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 注册并登录
     */
    public Subscription registerAndLogin(String mobilePhone, int countryCode, String smsCode,
                                         SingleSubscriber<String> singleReturn) {
        // Unlike register and login, country_code is put without the 86 check, so 86 itself is
        // sent. No password is sent here; the SMS code goes as sim_verify_code.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile_phone", mobilePhone);
        params.put("country_code", countryCode);
        params.put("sim_verify_code", smsCode);
        params.put("client_type", "ANDROID");
        params.put("device_code", CommonUtil.getBuildSerial());
        // One-argument getMarket as in register, so the channel is whatever PackerNg finds in the
        // package, with no fallback.
        params.put("source_from", CommonUtil.getSourceForm(
                PackerNg.getMarket(TowordsApp.getInstance().getApplicationContext())));
        // Same float parsing as login: the version name must parse as a float or
        // NumberFormatException is thrown before the request starts.
        params.put("client_version", Float.valueOf(TowordsApp.getInstance().getAppVerName()));
        // The reply goes through handleResponse, so a 502 here also posts TokenInValidEvent before
        // onSuccess.
        return ApiManager.baseInstance()
                .registerAndLogin(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }


    /**
     * 第三方登录：检查手机号是否已被绑定
     */
    public Subscription checkPhoneBindThirdPart(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // The caller builds the whole map; this method adds nothing, so every key the endpoint
        // needs must already be in params.
        return ApiManager.baseInstance()
                .checkPhoneBindThirdPart(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 第三方用户绑定手机号
     */
    public Subscription bindThirdPartyUserMobilePhone(Map<String, Object> params,
                                                      SingleSubscriber<String> singleReturn) {
        // Pass-through like checkPhoneBindThirdPart: params reaches ApiManager unchanged, and the
        // caller chooses all field names and values.
        return ApiManager.baseInstance()
                .bindThirdPartyUserMobilePhone(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 解绑第三方用户
     */
    public Subscription unbindThirdPartyUserMobilePhone(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Takes the same kind of caller-built map as the bind request and adds nothing to it; only
        // the ApiManager method differs.
        return ApiManager.baseInstance()
                .unbindThirdPartyUserMobilePhone(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 检测用户token是否有效
     */
    public Subscription checkUserToken(String userId, String token, String loginSessionId, SingleSubscriber<String> singleReturn) {
        // userId, token and loginSessionId come from the caller rather than from
        // SUserCacheDataManager, so the check covers whatever credentials are passed in.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("token", token);
        params.put("login_session_id", loginSessionId);
        // Same float conversion of the version name as login, with the same NumberFormatException
        // on a name like "4.5.1".
        params.put("client_version", Float.valueOf(TowordsApp.getInstance().getAppVerName()));
        params.put("client_type", "ANDROID");
        // A 502 reply fires TokenInValidEvent inside handleResponse and also reaches singleReturn,
        // so listeners of that event and this subscriber both react.
        return ApiManager.baseInstance()
                .checkUserToken(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 通过验证码修改密码
     */
    public Subscription modifyPasswordByCode(int countryCode, String mobilePhone,
                                             String simVerifyCode, String newPassword,
                                             SingleSubscriber<String> singleReturn) {
        // countryCode is the first parameter here, unlike the other phone methods, so callers must
        // pass it in that order.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile_phone", mobilePhone);
        // 86 is omitted, so the server receives mobile_phone alone for that code.
        if (countryCode != 86) {
            params.put("country_code", countryCode);
        }
        // Only the SMS code and the new password are sent with the phone; no old password or token
        // is included.
        params.put("sim_verify_code", simVerifyCode);
        params.put("user_new_password", newPassword);

        // Goes to ApiManager.modifyPassword; the reply reaches singleReturn on the main thread.
        return ApiManager.baseInstance()
                .modifyPassword(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 保存PK数据
     */
    public Subscription savePkData(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Forwards the caller's map with no fields added; the caller supplies whatever data and
        // identity keys the endpoint needs.
        return ApiManager.baseInstance()
                .savePkData(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }
    /**
     * 修改用户头像
     */
    public Subscription modifyUserPortrait(String userPortrait, String token,
                                           SingleSubscriber<String> singleReturn) {
        // A HashMap<String, String>, so both values are strings; the token is the caller's
        // argument rather than one read from the user cache.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("user_portrait", userPortrait);
        parms.put("token", token);
        // The portrait value and token travel in one map; the text response reaches singleReturn
        // on the main thread.
        return ApiManager.baseInstance()
                .modifyUserPortrait(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 修改用户名
     */
    public Subscription modifyUserName(String userName, String token, SingleSubscriber<String> singleReturn) {
        // userName and token go to ApiManager as two separate arguments rather than a map.
        return ApiManager.baseInstance()
                .modifyUserName(userName, token)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 保存用户信息
     */
    public Subscription saveUserDetailData(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {
        // Caller-built map passed through unchanged; compare modifyUserDetailData, which takes the
        // same kind of map but calls a different ApiManager method.
        return ApiManager.baseInstance()
                .saveUserDetailData(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 编辑用户信息
     */
    public Subscription modifyUserDetailData(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {
        // Same shape as saveUserDetailData; only the ApiManager method differs, so the caller
        // chooses between them.
        return ApiManager.baseInstance()
                .modifyUserDetailData(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 根据dc_id获取推荐信息
     */
    public Subscription getRecommendInfo(String dcId, SingleSubscriber<String> singleReturn) {
        // dcId is forwarded as a single string; a 502 in the reply triggers TokenInValidEvent like
        // every other request here.
        return ApiManager.baseInstance()
                .getRecommendInfo(dcId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 更换手机号
     */
    public Subscription modifyMobilePhone(int oldCountryCode, String oldMobilePhnoe, String newMobilePhnoe, String smsCode, int newCountryCode, String token, SingleSubscriber<String> singleReturn) {
        // The old and new numbers each get their own country-code key, and each is omitted on its
        // own when it is 86. For example, old 86 and new 44 send old_mobile_phone,
        // new_mobile_phone and new_country_code = 44, with no old_country_code.
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("old_mobile_phone", oldMobilePhnoe);
        // Only the old code is tested here; the new code has its own check below, so the two keys
        // never depend on each other.
        if(oldCountryCode != 86){
            parms.put("old_country_code",oldCountryCode);
        }
        parms.put("new_mobile_phone", newMobilePhnoe);
        if(newCountryCode != 86){
            parms.put("new_country_code",newCountryCode);
        }
        // The SMS code and the caller's token are always sent, whatever the country codes are.
        parms.put("sim_verify_code",smsCode);
        parms.put("token",token);
        // The assembled map goes to ApiManager.modifyMobilePhone, and the reply reaches
        // singleReturn on the main thread.
        return ApiManager.baseInstance()
                .modifyMobilePhone(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取排行榜数据
     */
    public Subscription getUserCharts(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {
        // Passes the caller's map unchanged; paging or filter keys, if any, are up to the caller.
        return ApiManager.baseInstance()
                .getUserCharts(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 检查第三方用户是否存在
     */
    public Subscription checkThirdPartyUserExist(String thirdPartyUserId, SingleSubscriber<String> singleReturn) {
        // Only the third-party user id is sent, as one argument; its result tells the caller
        // whether thirdPartyUserLogin can follow.
        return ApiManager.baseInstance()
                .checkThirdPartyUserExist(thirdPartyUserId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 第三方用户登录
     */
    public Subscription thirdPartyUserLogin(String thirdPartyUserId, SingleSubscriber<String> singleReturn) {
        // Like login, the map carries client_type, device_code and client_version, but the
        // third-party id takes the place of phone and password.
        HashMap<String, Object> params = new HashMap<>();
        params.put("client_type","ANDROID");
        params.put("device_code",CommonUtil.getBuildSerial());
        // The version name must parse as a float here too, otherwise NumberFormatException is
        // thrown before any request starts.
        params.put("client_version", Float.valueOf(TowordsApp.getInstance().getAppVerName()));
        params.put("third_party_user_id",thirdPartyUserId);
        // The reply goes through handleResponse and then to singleReturn on the main thread.
        return ApiManager.baseInstance()
                .thirdPartyUserLogin(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }


    /**
     * 快速绑定第三方用户
     */
    public Subscription quickBindThirdPartyUser(Map<String, Object> params, SingleSubscriber<String> singleReturn) {

        // Forwards the caller's map with nothing added; unlike thirdPartyUserLogin, device and
        // version fields are not filled in here.
        return ApiManager.baseInstance()
                .quickBindThirdPartyUser(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 创建小组
     */
    public Subscription addNewGroup(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {
        // Group creation data comes entirely from the caller's map; the reply is the raw text from
        // handleResponse.
        return ApiManager.baseInstance()
                .addNewGroup(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取小组列表
     */
    public Subscription getGroupList(String token,SingleSubscriber<String> singleReturn) {
        // The token is passed by the caller as a single argument rather than read from
        // SUserCacheDataManager.
        return ApiManager.baseInstance().getGroupList(token)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Updates group data with a caller-built map; nothing is added, and the reply text reaches
     * singleReturn on the main thread.
     */
    public Subscription updateGroupInfo(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .updateGroupInfo(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Takes a Map<String, String>, so every search value must already be a string; the map goes to
     * ApiManager unchanged.
     */
    public Subscription searchGroup(Map<String, String> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .searchGroup(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Caller-built map forwarded unchanged; removeGroupMember below has the same shape with a
     * different ApiManager method.
     */
    public Subscription addNewGroupMember(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .addNewGroupMember(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Mirror of addNewGroupMember: same map type, different endpoint, same threading.
     */
    public Subscription removeGroupMember(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .removeGroupMember(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Forwards the notice data the caller assembled; a 502 reply also posts TokenInValidEvent.
     */
    public Subscription addGroupNotice(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .addGroupNotice(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Caller-built query map; any paging keys come from the caller, since none are added here.
     */
    public Subscription getGroupNoticeList(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getGroupNoticeList(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Removal request with a caller-built map; the reply text reaches singleReturn on the main
     * thread.
     */
    public Subscription removeGroupNotice(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .removeGroupNotice(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取小组成员的小组信息
     */
    public Subscription getUserGroupInfo(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {
        // Passes the map unchanged to ApiManager.getUserGroupInfo and maps the body through
        // handleResponse.
        return ApiManager.baseInstance()
                .getUserGroupInfo(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取小组详情页信息
     */
    public Subscription getGroupTotalInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Forwards params unchanged; the text returned holds whatever the endpoint sends, and
        // parsing it is left to the subscriber.
        return ApiManager.baseInstance()
                .getGroupTotalInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * The public name differs from the call it makes: this wraps
     * ApiManager.getGroupMemberChartList.
     */
    public Subscription getGroupMemberRank(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getGroupMemberChartList(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取小组经验列表
     */
    public Subscription getGroupExperienceList(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Forwards the caller's map; paging, if the endpoint uses it, is the caller's job.
        return ApiManager.baseInstance()
                .getGroupExperienceList(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * relationId is forwarded as a single string to ApiManager.getGroupCharts.
     */
    public Subscription getGroupCharts(String relationId, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getGroupCharts(relationId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Verification data is built by the caller; this method only runs the shared request chain.
     */
    public Subscription checkSimVerifyCode(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .checkSimVerifyCode(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 保存用户设备信息
     */
    public Subscription saveDeviceInfo(Map<String, String> params, SingleSubscriber<String> singleReturn) {
        // Takes a Map<String, String>, like searchGroup, so every device value must already be a
        // string.
        return ApiManager.baseInstance()
                .saveDeviceInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 添加用户打卡信息
     */
    public Subscription addUserPunchInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Caller-built map forwarded unchanged; compare uploadPunchCardResult, which takes the
        // same kind of map but calls a different ApiManager method.
        return ApiManager.baseInstance()
                .addUserPunchInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * The public name differs from the call it makes: this wraps ApiManager.getMyExp.
     */
    public Subscription getUserExperience(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getMyExp(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Forwards the new entry's map unchanged; the reply text reaches singleReturn on the main
     * thread.
     */
    public Subscription addExperience(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .addExperience(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 点赞
     */
    public Subscription praise(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Wraps ApiManager.doPraiseNum; params comes from the caller with nothing added.
        return ApiManager.baseInstance()
                .doPraiseNum(params).map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    //删除经验
    public Subscription deleteExperience(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Deletion data comes from the caller's map; the result is delivered on the main thread
        // like the other requests.
        return ApiManager.baseInstance()
                .deleteExperience(params).map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Takes the map from ParamsUtil.makeOneByToken() as a base and adds to it, so that map must
     * accept put; other users are named by someone_user_id.
     */
    public Subscription getOthersHomePage(String someoneUserId, SingleSubscriber<String> singleReturn) {
        // A new base map is requested on each call, so the key added below is not carried into
        // another request.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("someone_user_id", someoneUserId);

        return ApiManager.baseInstance()
                .getOthersHomePage(params).map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取用户基本信息
     */
    public Subscription getMyBasicInfo(SingleSubscriber<String> singleReturn) {
        // Same base map as getOthersHomePage, with the device's clock at call time added as
        // sign_in_time.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        // The timestamp is taken when the request is built, not when it reaches the server, and
        // formatted by GDateUtil.getDateStr.
        params.put("sign_in_time", GDateUtil.getDateStr(new Date()));
        return ApiManager.baseInstance()
                .getMyBasicInfo(params).map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * The token comes from the cached current login user; if getCurLoginUserInfo() returns null,
     * this throws NullPointerException on the calling thread before any request starts.
     */
    public Subscription getShellRecord(SingleSubscriber<String> singleReturn) {
        // Read once when the method is called, so a token changed later does not affect this
        // request.
        String token = SUserCacheDataManager.getInstance().getCurLoginUserInfo().getToken();
        return ApiManager.baseInstance()
                .getShellRecord(token).map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 签到
     *
     * @param signInDays 作为shell_record_type上传
     */
    public Subscription signIn(String signInDays, SingleSubscriber<String> singleReturn) {
        // Starts from the makeOneByToken map and adds three fields; signInDays is sent under the
        // key shell_record_type, as its javadoc states.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("shell_record_type", signInDays);
        // The device's time zone from CommonUtil goes with the timestamp below, both taken when
        // the request is built.
        params.put("time_zone", CommonUtil.getTimeZone());
        // Formatted the same way as in getMyBasicInfo, from the device clock at call time.
        params.put("sign_in_time", GDateUtil.getDateStr(new Date()));
        // The reply text reaches singleReturn on the main thread; a 502 reply also posts
        // TokenInValidEvent.
        return ApiManager.baseInstance()
                .signIn(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Sends shareDate as given on top of the makeOneByToken map; no date formatting happens here.
     */
    public Subscription getCanlenderCard(String shareDate, SingleSubscriber<String> singleReturn) {
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("share_date", shareDate);

        return ApiManager.baseInstance()
                .getCanlenderCard(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取微信预下单信息
     */
    public Subscription getWxPayPreOrderInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Forwards the order map unchanged; getWxAppPrepayInfo further down has the same shape but
        // calls a different ApiManager method.
        return ApiManager.baseInstance()
                .getWxPayPreOrderInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取阿里预下单信息
     */
    public Subscription getAliPayPreOrderInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Same shape as getWxPayPreOrderInfo; getAlipayPrepayInfo further down is a separate
        // pass-through to a different ApiManager method.
        return ApiManager.baseInstance()
                .getAliPayPreOrderInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * The token is read from the cached login user as in getShellRecord, with the same
     * NullPointerException when no user info is cached.
     */
    public Subscription getMyPaidCourses(SingleSubscriber<String> singleReturn) {
        String token = SUserCacheDataManager.getInstance().getCurLoginUserInfo().getToken();
        return ApiManager.baseInstance()
                .getMyPaidCourses(token)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * The ad_type value "POPUP" is fixed here, so this method only ever asks for that one ad type.
     */
    public Subscription getPopupAdInfo(SingleSubscriber<String> singleReturn) {
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("ad_type", "POPUP");
        return ApiManager.baseInstance()
                .getPopupAdInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * sysAdId is put as an Integer onto the makeOneByToken map.
     */
    public Subscription adFeedback(int sysAdId, SingleSubscriber<String> singleReturn) {
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("sys_ad_id", sysAdId);

        return ApiManager.baseInstance()
                .adFeedback(params).map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取产品详情
     */
    public Subscription getProductDetail(int productId, SingleSubscriber<String> singleReturn) {
        // productId is sent as an Integer under product_id; getAffixProduct and getTicket take
        // their product id as a String instead.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("product_id", productId);
        return ApiManager.baseInstance()
                .getProductDetail(params).map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 根据phvbset id获取产品包
     */
    public Subscription getPhvbProduct(String phvbsetId, SingleSubscriber<String> singleReturn) {

        // The id is passed to ApiManager as one string argument; no map or token is added here.
        return ApiManager.baseInstance()
                .getPhvbProduct(phvbsetId).map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取构词法产品包
     */
    public Subscription getAffixProduct(String productId, SingleSubscriber<String> singleReturn) {
        // productId here is a String passed directly, unlike getProductDetail, which sends an int
        // in a token map.
        return ApiManager.baseInstance()
                .getAffixProduct(productId).map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Forwards the String product id unchanged to ApiManager.getTicket.
     */
    public Subscription getTicket(String productId, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getTicket(productId).map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 发表经验评论
     */
    public Subscription addExperienceComment(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // The comment data comes entirely from the caller's map; nothing is added.
        return ApiManager.baseInstance()
                .addExperienceComment(params).map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     *获取经验评论列表
     */
    public Subscription getExperienceComment(int experienceId, SingleSubscriber<String> singleReturn) {
        // experienceId goes under experience_id, the same key getExperiencePraiseInfo uses.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("experience_id", experienceId);

        return ApiManager.baseInstance()
                .getExperienceComment(params).map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 删除经验评论
     */
    public Subscription deleteExperienceComment(int commentId, SingleSubscriber<String> singleReturn) {
        // The int commentId is sent under the key experience_comment_id on the makeOneByToken map.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("experience_comment_id", commentId);

        return ApiManager.baseInstance()
                .deleteExperienceComment(params).map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取单个学习经验的详情
     */
    public Subscription getOneExperienceDetail(int expId, SingleSubscriber<String> singleReturn) {
        // This request names the id exp_id, while the comment and praise requests for an
        // experience use experience_id.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("exp_id", expId);

        return ApiManager.baseInstance()
                .getOneExperienceDetail(params).map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取单个学习经验的点赞信息
     */
    public Subscription getExperiencePraiseInfo(int experienceId, SingleSubscriber<String> singleReturn) {
        // Same map shape as getExperienceComment: the token map plus experience_id.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("experience_id", experienceId);

        return ApiManager.baseInstance()
                .getExperiencePraiseInfo(params).map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取话题对应的经验列表
     */
    public Subscription getTopicExpList(Map<String, Object> params, SingleSubscriber<String> singleReturn) {

        // Forwards the caller's map unchanged, with no token map added here.
        return ApiManager.baseInstance()
                .getTopicExpList(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取发现页所有内容
     */
    public Subscription getDiscoveryAllContent(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Passes the caller's map through; getVisitorDiscoveryContent further down takes no
        // parameters at all.
        return ApiManager.baseInstance()
                .getDiscoveryAllContent(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取产品包信息列表
     */
    public Subscription getProductInfoList(String productType, SingleSubscriber<String> singleReturn) {
        // productType goes under product_type on the makeOneByToken map.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("product_type", productType);

        return ApiManager.baseInstance()
                .getProductInfoList(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 添加关注
     */
    public Subscription addFollowRelation(String somemoreUserId, SingleSubscriber<String> singleReturn) {
        // The parameter named somemoreUserId is sent under following_user_id, the same key
        // deleteFollowRelation uses.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("following_user_id", somemoreUserId);
        return ApiManager.baseInstance()
                .addFollowRelation(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 取消关注
     */
    public Subscription deleteFollowRelation(String followingUserId, SingleSubscriber<String> singleReturn) {
        // Mirror of addFollowRelation: same key, different ApiManager method.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("following_user_id", followingUserId);

        return ApiManager.baseInstance()
                .deleteFollowRelation(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取关注或粉丝列表
     */
    public Subscription getFollowUsers(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // The caller's map is forwarded unchanged; whether it asks for follows or fans is up to
        // the keys it holds.
        return ApiManager.baseInstance()
                .getFollowUsers(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 完成任务
     */
    public Subscription completeH5Task(String taskId, SingleSubscriber<String> singleReturn) {
        // taskId is sent as a String under task_id on the makeOneByToken map.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("task_id", taskId);

        return ApiManager.baseInstance()
                .completeH5Task(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 保存用户推送数据
     */
    public Subscription saveUserPushInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Forwards the push data map unchanged; the reply text reaches singleReturn on the main
        // thread.
        return ApiManager.baseInstance()
                .saveUserPushInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);

    }

    /**
     * 获取体验VIP信息
     */
    public Subscription getExperimentVipInfo(String rules, SingleSubscriber<String> singleReturn) {
        // rules is forwarded as a single string to ApiManager.getExperimentVipInfo.
        return ApiManager.baseInstance()
                .getExperimentVipInfo(rules)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Caller-built map forwarded unchanged; the count is inside the returned text for the
     * subscriber to read.
     */
    public Subscription getMessageNum(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getMessageNum(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Forwards the caller's map to ApiManager.getUserMessageInfo with nothing added.
     */
    public Subscription getUserMessageInfo(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getUserMessageInfo(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Deletion criteria come from the caller's map; threading is the same as for the other
     * requests.
     */
    public Subscription deleteMessageInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .deleteMessageInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Forwards the caller's map to ApiManager.addMessageInfo unchanged.
     */
    public Subscription addMessageInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {

        return ApiManager.baseInstance()
                .addMessageInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * The token is the caller's argument, sent alone rather than inside a map.
     */
    public Subscription getUserMessageSetting(String token, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getUserMessageSetting(token)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Unlike the other requests, observeOn(Schedulers.io()) delivers this result on an io thread,
     * not the main thread, so the subscriber must switch threads itself before touching views.
     */
    public Subscription setUserMessageSetting(Map<String, Object> params, SingleSubscriber<String> singleReturn) {

        // The request and handleResponse still run on the io scheduler; only the delivery thread
        // differs from the other methods.
        return ApiManager.baseInstance()
                .setUserMessageSetting(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(singleReturn);
    }

    /**
     * The word and the caller's token are sent as two separate arguments.
     */
    public Subscription queryWord(String word, String token, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .queryWord(word, token)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * The book type goes to ApiManager as a single string; getBookListNew takes a map instead.
     */
    public Subscription getBookList(String BookType, SingleSubscriber<String> singleReturn) {

        return ApiManager.baseInstance()
                .getBookList(BookType)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 新版的获取词典列表
     */
    public Subscription getBookListNew(Map<String, Object>params, SingleSubscriber<String> singleReturn) {
        // Map-based variant of getBookList; the caller supplies every field.
        return ApiManager.baseInstance()
                .getBookListNew(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取书单信息
     */
    public Subscription getBookMenu(Map<String, Object>params, SingleSubscriber<String> singleReturn) {
        // Forwards the caller's map to ApiManager.getBookMenu unchanged.
        return ApiManager.baseInstance()
                .getBookMenu(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * dcId is forwarded as one string; no token map is built here.
     */
    public Subscription getFollowingUserRank(String dcId, SingleSubscriber<String> singleReturn) {

        return ApiManager.baseInstance()
                .getFollowingUserRank(dcId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }


    /**
     * maxRecommendNum is sent as an Integer under max_recommend_num, the same key
     * getRecommendUserToGroup uses.
     */
    public Subscription getRecommendFollowUser(int maxRecommendNum, SingleSubscriber<String> singleReturn) {
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("max_recommend_num", maxRecommendNum);

        return ApiManager.baseInstance()
                .getRecommendFollowUser(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }


    /**
     * The book id is forwarded as a single string argument.
     */
    public Subscription foundTowordsFriend(String book_id, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .foundTowordsFriend(book_id)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 通过手机号查找好友
     */
    public Subscription findFriendFromPhoneNum(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {

        // The phone data comes from the caller's map; no country-code rule is applied here, unlike
        // the login requests.
        return ApiManager.baseInstance()
                .findFriendFromPhoneNum(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获得组队时候的推荐用户
     */
    public Subscription getRecommendUserToGroup(int maxRecommendNum, SingleSubscriber<String> singleReturn) {
        // Same parameters as getRecommendFollowUser, sent to a different ApiManager method.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("max_recommend_num", maxRecommendNum);

        return ApiManager.baseInstance()
                .getRecommendUserToGroup(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * The search text goes under search_body, exactly as passed; no trimming happens here.
     */
    public Subscription searchUser(String searchContent, SingleSubscriber<String> singleReturn) {
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("search_body", searchContent);

        return ApiManager.baseInstance()
                .searchUser(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Wraps ApiManager.getExperienceListWithComment; the method name here is shortened.
     */
    public Subscription getExperListWithComment(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {

        return ApiManager.baseInstance()
                .getExperienceListWithComment(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Caller-built map forwarded unchanged; getHotExperiences and getFollowExperiences have the
     * same shape.
     */
    public Subscription getLatestExperiences(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {

        return ApiManager.baseInstance()
                .getLatestExperiences(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * The logged-in counterpart of getHotVisitorExperiences; the two differ only in the ApiManager
     * method called.
     */
    public Subscription getHotExperiences(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {

        return ApiManager.baseInstance()
                .getHotExperiences(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取游客状态的热门
     */
    public Subscription getHotVisitorExperiences(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {

        // The visitor counterpart of getHotExperiences; the caller decides what identity data, if
        // any, goes in the map.
        return ApiManager.baseInstance()
                .getHotVisitorExperiences(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }
    /**
     * Forwards the caller's map to ApiManager.getFollowExperiences unchanged.
     */
    public Subscription getFollowExperiences(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {

        return ApiManager.baseInstance()
                .getFollowExperiences(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Caller-built map forwarded unchanged; addFavoriteExperiences is the matching write request.
     */
    public Subscription getFavoriteExperiences(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {

        return ApiManager.baseInstance()
                .getFavoriteExperiences(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Forwards the caller's map to ApiManager.addFavoriteExperiences with nothing added.
     */
    public Subscription addFavoriteExperiences(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {

        return ApiManager.baseInstance()
                .addFavoriteExperiences(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * The topic id travels inside the caller's map rather than as a separate argument.
     */
    public Subscription getTopicInfoById(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {

        return ApiManager.baseInstance()
                .getTopicInfoById(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取热门话题
     */
    public Subscription getHotExpTopicInfo(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {

        // Caller-built map forwarded unchanged; the reply reaches singleReturn on the main thread.
        return ApiManager.baseInstance()
                .getHotExpTopicInfo(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取游客发现界面内容
     */
    public Subscription getVisitorDiscoveryContent(SingleSubscriber<String> singleReturn) {

        // Takes no parameters, so nothing user-specific is added here; a 502 reply would still
        // post TokenInValidEvent.
        return ApiManager.baseInstance()
                .getVisitorDiscoveryContent()
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取全球学习时长排行
     */
    public Subscription getWorldStudyTimeRank(SingleSubscriber<String> singleReturn) {
        // Parameterless request; the ranking comes back as raw text for the subscriber to parse.
        return ApiManager.baseInstance()
                .getWorldStudyTimeRank()
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Forwards the study data map unchanged to ApiManager.saveUserExtStudyData.
     */
    public Subscription saveUserExtStudyData(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .saveUserExtStudyData(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Caller-built map forwarded unchanged; the requests from here to getAllPartnerList share this
     * shape.
     */
    public Subscription queryPartnerInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .queryPartnerInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Forwards the application map unchanged; acceptForPartner is the matching response request.
     */
    public Subscription applyForPartner(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .applyForPartner(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Same shape as applyForPartner, sent to ApiManager.acceptForPartner.
     */
    public Subscription acceptForPartner(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .acceptForPartner(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Caller-built map forwarded unchanged; paging keys, if any, come from the caller.
     */
    public Subscription getApplyList(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getApplyList(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Forwards the caller's map to ApiManager.getPartnerMessage; sendPartnerMessage is the write
     * side.
     */
    public Subscription getPartnerMessage(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getPartnerMessage(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Forwards the message map unchanged; the reply reaches singleReturn on the main thread.
     */
    public Subscription sendPartnerMessage(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .sendPartnerMessage(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * aliasName is passed to ApiManager as a single string rather than in a map.
     */
    public Subscription getCurrentPartnerInfo(String aliasName, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getCurrentPartnerInfo(aliasName)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Caller-built map forwarded unchanged to ApiManager.getAllPartnerList.
     */
    public Subscription getAllPartnerList(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getAllPartnerList(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Forwards the caller's map unchanged; the medal requests that follow share this shape, apart
     * from getShowMedalList.
     */
    public Subscription getUserAchieveMedals(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getUserAchieveMedals(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Caller-built map forwarded unchanged; getUserMedalAwarded further down has the same shape
     * but calls a different ApiManager method.
     */
    public Subscription userMedalAwarded(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .userMedalAwarded(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Forwards the caller's map unchanged; getPopupAdInfo, by contrast, builds its own map with a
     * fixed ad type.
     */
    public Subscription getSysAdInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getSysAdInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Takes a single user id string rather than a map, unlike the other medal requests.
     */
    public Subscription getShowMedalList(String userSimpleId, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getShowMedalList(userSimpleId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Caller-built map forwarded unchanged to ApiManager.getLatestAchieveMedals.
     */
    public Subscription getLatestAchieveMedals(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getLatestAchieveMedals(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Same shape as userMedalAwarded, but calls ApiManager.getUserMedalAwarded.
     */
    public Subscription getUserMedalAwarded(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getUserMedalAwarded(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Forwards the caller's map unchanged; getAffixDetail and getSenseDetailByWord share this
     * shape.
     */
    public Subscription getWordAffixForStudy(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getWordAffixForStudy(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Caller-built map forwarded unchanged to ApiManager.getAffixDetail.
     */
    public Subscription getAffixDetail(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getAffixDetail(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }
    /**
     * Forwards the caller's map to ApiManager.getSenseDetailByWord with nothing added.
     */
    public Subscription getSenseDetailByWord(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getSenseDetailByWord(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }


    /**
     * Forwards the caller's map to ApiManager.uploadPunchCardResult unchanged.
     */
    public Subscription uploadPunchCardResult(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .uploadPunchCardResult(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }
    /**
     * openId is forwarded as a single string; getUserPurchaseList and getUserGiftCardInfo take the
     * same argument.
     */
    public Subscription getShoppingGiftCardList(String openId, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getShoppingGiftCardList(openId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Same single-string openId argument as getShoppingGiftCardList, sent to a different
     * ApiManager method.
     */
    public Subscription getUserPurchaseList(String openId, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getUserPurchaseList(openId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }
    /**
     * Forwards openId unchanged to ApiManager.getUserGiftCardInfo.
     */
    public Subscription getUserGiftCardInfo(String openId, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getUserGiftCardInfo(openId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }


    /**
     * Caller-built map forwarded unchanged; getConvertList below takes a token string instead.
     */
    public Subscription getConvertUserList(Map<String , Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getConvertUserList(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }
    /**
     * Forwards the caller's map to ApiManager.getCardShareSign; the reply text reaches
     * singleReturn on the main thread.
     */
    public Subscription getCardShareSign(Map<String, Object> parms, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getCardShareSign(parms)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }
    /**
     * 获取礼品卡预下单信息
     */
    public Subscription getGiftPreOrderInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Forwards the order map unchanged, like the other pre-order requests in this class.
        return ApiManager.baseInstance()
                .getGiftPreOrderInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }
    /**
     * adType is forwarded as a single string.
     */
    public Subscription getValidAdPicList(String adType, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getValidAdPicList(adType)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }
    /**
     * Caller-built map forwarded unchanged; the response still passes through handleResponse like
     * every other request.
     */
    public Subscription trackUserAction(Map<String , Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .trackUserAction(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }
    /**
     * userSimpleId is forwarded as one string; setUserDcStatusInfo takes the same argument.
     */
    public Subscription getUserDcAndPartnerInfo(String userSimpleId, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getUserDcAndPartnerInfo(userSimpleId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }
    /**
     * Same single-string argument as getUserDcAndPartnerInfo, sent to
     * ApiManager.setUserDcStatusInfo.
     */
    public Subscription setUserDcStatusInfo(String userSimpleId, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .setUserDcStatusInfo(userSimpleId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * The token is the caller's argument, passed alone rather than read from the cache.
     */
    public Subscription getConvertList(String userToken, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getConvertList(userToken)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Caller-built map forwarded unchanged; convertGiftCard below has the same shape.
     */
    public Subscription getConvertCode(Map<String, Object> params,SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getConvertCode(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Forwards the caller's map to ApiManager.convertGiftCard with nothing added.
     */
    public Subscription convertGiftCard(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .convertGiftCard(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    //保存个人补充性的信息
    public Subscription saveUserDetailInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Caller-built map forwarded unchanged; saveUserDetailData near the top of the class calls
        // a different ApiManager method.
        return ApiManager.baseInstance()
                .saveUserDetailInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Forwards the caller's map to ApiManager.getUserStudyRecommendInfo unchanged.
     */
    public Subscription getUserStudyRecommendInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getUserStudyRecommendInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * dcId is forwarded as a single string.
     */
    public Subscription getTrainingScheme(String dcId, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getTrainingScheme(dcId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    public Subscription getWxAppPrepayInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
            // Caller-built map forwarded unchanged to getWxAppPrepayInfo, a different ApiManager
            // method from getWxPayPreOrderInfo.
            return ApiManager.baseInstance()
                    .getWxAppPrepayInfo(params)
                    .map(new Func1<ResponseBody, String>() {
                        @Override
                        public String call(ResponseBody responseBody) {
                            return handleResponse(responseBody);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(singleReturn);
    }

    public Subscription getAlipayPrepayInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
            // Forwards the map to getAlipayPrepayInfo, a different ApiManager method from
            // getAliPayPreOrderInfo.
            return ApiManager.baseInstance()
                    .getAlipayPrepayInfo(params)
                    .map(new Func1<ResponseBody, String>() {
                        @Override
                        public String call(ResponseBody responseBody) {
                            return handleResponse(responseBody);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(singleReturn);
    }

    /**
     * Caller-built map forwarded unchanged to ApiManager.getUserBoughtProduct.
     */
    public Subscription getUserBoughtProduct(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getUserBoughtProduct(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Takes no parameters, so nothing user-specific is added here.
     */
    public Subscription getDevilPurchaseUser(SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getDevilPurchaseUser()
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Forwards the caller's map to ApiManager.getCurrentDevilInfo unchanged.
     */
    public Subscription getCurrentDevilInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .getCurrentDevilInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Caller-built map forwarded unchanged; consumeHwPay and hwPayOrderVerify share this shape.
     */
    public Subscription confirmHwPay(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .confirmHwPay(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * Forwards the caller's map to ApiManager.consumeHwPay with nothing added.
     */
    public Subscription consumeHwPay(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        return ApiManager.baseInstance()
                .consumeHwPay(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 华为支付订单校验
     */
    public Subscription hwPayOrderVerify(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Caller-built map forwarded unchanged; the reply reaches singleReturn on the main thread.
        return ApiManager.baseInstance()
                .hwPayOrderVerify(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取用户优惠券列表
     */
    public Subscription getUserCouponList(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Forwards the caller's map unchanged; getUserValidCouponList has the same shape with a
        // different ApiManager method.
        return ApiManager.baseInstance()
                .getUserCouponList(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取用户可用的优惠券列表
     */
    public Subscription getUserValidCouponList(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Same shape as getUserCouponList, sent to ApiManager.getUserValidCouponList.
        return ApiManager.baseInstance()
                .getUserValidCouponList(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取用户优惠券推送状态
     */
    public Subscription getUserCouponPushStatus(String dataOpenId, SingleSubscriber<String> singleReturn) {
        // dataOpenId is forwarded as a single string.
        return ApiManager.baseInstance()
                .getUserCouponPushStatus(dataOpenId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 优惠券弹窗反馈
     */
    public Subscription couponDialogFeedback(String couponDialogId, SingleSubscriber<String> singleReturn) {
        // The dialog id is forwarded as one string argument.
        return ApiManager.baseInstance()
                .couponDialogFeedback(couponDialogId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }


    /**
     * 获取华为支付预下单信息
     */
    public Subscription getHwPrepayInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Caller-built map forwarded unchanged to ApiManager.getHwPrepayInfo.
        return ApiManager.baseInstance()
                .getHwPrepayInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 保存华为推送token
     */
    public Subscription savePushToken4Huawei(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Wraps ApiManager.savePushToken, whose name does not carry the Huawei suffix;
        // saveHuaweiPushToken below calls a separate ApiManager method.
        return ApiManager.baseInstance()
                .savePushToken(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    public Subscription saveHuaweiPushToken(Map<String , Object> params, SingleSubscriber<String> singleReturn) {
        // Separate from savePushToken4Huawei: this calls ApiManager.saveHuaweiPushToken with the
        // caller's map.
        return ApiManager.baseInstance()
                .saveHuaweiPushToken(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取华为上架申请状态
     */
    public Subscription getHWPublishApplyStatus(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Caller-built map forwarded unchanged; getHWSwitchInfo and getHWPaymentTrack share this
        // shape.
        return ApiManager.baseInstance()
                .getHWPublishApplyStatus(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取华为开关信息
     */
    public Subscription getHWSwitchInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Forwards the caller's map to ApiManager.getHWSwitchInfo unchanged.
        return ApiManager.baseInstance()
                .getHWSwitchInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取华为支付跟踪信息
     */
    public Subscription getHWPaymentTrack(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Forwards the caller's map to ApiManager.getHWPaymentTrack with nothing added.
        return ApiManager.baseInstance()
                .getHWPaymentTrack(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取推荐搭子列表
     */
    public Subscription getRecommendPartnerList(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Caller-built map forwarded unchanged to ApiManager.getRecommendPartnerList.
        return ApiManager.baseInstance()
                .getRecommendPartnerList(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 根据学习类型删除用户当前学习数据
     */
    public Subscription clearUserDataByStudyType(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // The study type and any other fields come from the caller's map; nothing is added or
        // checked here.
        return ApiManager.baseInstance()
                .clearUserDataByStudyType(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 删除历史词典
     */
    public Subscription deleteHistoryBook(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Forwards the caller's map to ApiManager.deleteHistoryBook unchanged.
        return ApiManager.baseInstance()
                .deleteHistoryBook(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 单词收藏夹数据上传
     */
    public Subscription uploadFavouriteWordData(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // The favourites payload comes entirely from the caller's map.
        return ApiManager.baseInstance()
                .uploadFavouriteWordData(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 保存用户已学单词数量
     */
    public Subscription saveUserlearnWordNum(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Caller-built map forwarded unchanged to ApiManager.saveUserlearnWordNum.
        return ApiManager.baseInstance()
                .saveUserlearnWordNum(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取红包信息
     */
    public Subscription getRedPackageInfo(String rpId, SingleSubscriber<String> singleReturn) {
        // rpId is forwarded as a single string.
        return ApiManager.baseInstance()
                .getRedPackageInfo(rpId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 保存报名资料
     */
    public Subscription saveExpReportInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Forwards the form map unchanged to ApiManager.saveExpReportInfo.
        return ApiManager.baseInstance()
                .saveExpReportInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 申请退款
     */
    public Subscription applyForRefund(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Unlike most calls here, a full absolute address string is passed to ApiManager along
        // with params; trialDevilRefund does the same with its own address.
        return ApiManager.baseInstance()
                .applyForRefund("https://matrix.vocabapp.example/partner_v2/apply_for_refund.do",params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 查询用户记录列表
     */
    public Subscription queryUserDeedRecordList(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Caller-built map forwarded unchanged to ApiManager.queryUserDeedRecordList.
        return ApiManager.baseInstance()
                .queryUserDeedRecordList(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 续签搭子
     */
    public Subscription renewPartnerContract(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Forwards the caller's map to ApiManager.renewPartnerContract with nothing added.
        return ApiManager.baseInstance()
                .renewPartnerContract(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取恶魔营信息
     */
    public Subscription getDevilInfo(String dcId, SingleSubscriber<String> singleReturn) {
        // dcId is forwarded as one string; the enroll, take-off and cancel requests below take the
        // same argument.
        return ApiManager.baseInstance()
                .getDevilInfo(dcId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取恶魔营报名记录
     */
    public Subscription getDevilEnrollRecord(String dcId, SingleSubscriber<String> singleReturn) {
        // Same single dcId argument as getDevilInfo, sent to ApiManager.getDevilEnrollRecord.
        return ApiManager.baseInstance()
                .getDevilEnrollRecord(dcId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取恶魔营押金记录
     */
    public Subscription getDevilDepositRecord(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Caller-built map forwarded unchanged, unlike the dcId-based camp requests around it.
        return ApiManager.baseInstance()
                .getDevilDepositRecord(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取恶魔营课程信息
     */
    public Subscription getDevilCourses(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Forwards the caller's map to ApiManager.getDevilCourses unchanged.
        return ApiManager.baseInstance()
                .getDevilCourses(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取恶魔营客服微信信息
     */
    public Subscription getDevilServiceWeixinInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Caller-built map forwarded unchanged to ApiManager.getDevilServiceWeixinInfo.
        return ApiManager.baseInstance()
                .getDevilServiceWeixinInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取恶魔营take off内容
     */
    public Subscription getDevilTakeOffContent(String dcId, SingleSubscriber<String> singleReturn) {
        // dcId is forwarded as one string; addDevilTakeOff takes a map, while cancelDevilTakeOff
        // takes a dcId again.
        return ApiManager.baseInstance()
                .getDevilTakeOffContent(dcId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 添加恶魔营take off记录
     */
    public Subscription addDevilTakeOff(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // The take-off record data comes from the caller's map.
        return ApiManager.baseInstance()
                .addDevilTakeOff(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 取消恶魔营take off记录
     */
    public Subscription cancelDevilTakeOff(String dcId, SingleSubscriber<String> singleReturn) {
        // Cancels by dcId alone, passed as a single string.
        return ApiManager.baseInstance()
                .cancelDevilTakeOff(dcId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 设置恶魔营学习计划
     */
    public Subscription setDevilStudyPlan(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Wraps ApiManager.setDevilPlan; params is forwarded unchanged.
        return ApiManager.baseInstance()
                .setDevilPlan(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取证书数据
     */
    public Subscription getDcCertificateData(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Caller-built map forwarded unchanged to ApiManager.getDcCertificateData.
        return ApiManager.baseInstance()
                .getDcCertificateData(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 注册用户推荐图书
     */
    public Subscription getRecommendBook4Register(String id, SingleSubscriber<String> singleReturn) {
        // The id is forwarded as one string; getRecommendBookInfo4Register takes the same kind of
        // argument.
        return ApiManager.baseInstance()
                .getRecommendBook4Register(id)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取注册用户推荐图书具体信息
     */
    public Subscription getRecommendBookInfo4Register(String id, SingleSubscriber<String> singleReturn) {
        // Same single-string argument as getRecommendBook4Register, sent to a different ApiManager
        // method.
        return ApiManager.baseInstance()
                .getRecommendBookInfo4Register(id)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 保存目标倒计时
     */
    public Subscription saveTargetCountdown(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Forwards the countdown map unchanged to ApiManager.saveTargetCountdown.
        return ApiManager.baseInstance()
                .saveTargetCountdown(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取体验营信息
     */
    public Subscription getTrialDevilInfo(String productId, SingleSubscriber<String> singleReturn) {
        // productId is forwarded as a single string.
        return ApiManager.baseInstance()
                .getTrialDevilInfo(productId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 获取页面数据
     */
    public Subscription getPageInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Caller-built map forwarded unchanged; getVisitorPageInfo has the same shape for
        // visitors.
        return ApiManager.baseInstance()
                .getPageInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 游客获取页面数据
     */
    public Subscription getVisitorPageInfo(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Visitor counterpart of getPageInfo; the caller decides what goes in the map.
        return ApiManager.baseInstance()
                .getVisitorPageInfo(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 拉取用户需要弹出的推送消息框内容
     */
    public Subscription getUserNeedPushDialogMessage(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Forwards the caller's map to ApiManager.getUserNeedPushDialogMessage unchanged.
        return ApiManager.baseInstance()
                .getUserNeedPushDialogMessage(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 反馈推送弹窗信息
     */
    public Subscription addPushMsgFeedBack(Map<String, Object> params, SingleSubscriber<String> singleReturn) {
        // Caller-built feedback map forwarded unchanged to ApiManager.addPushMsgFeedBack.
        return ApiManager.baseInstance()
                .addPushMsgFeedBack(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }

    /**
     * 体验营申请退款
     */
    public Subscription trialDevilRefund(String orderId, SingleSubscriber<String> singleReturn) {
        // Like applyForRefund, a full absolute address string goes to ApiManager, here with the
        // order id as a single string instead of a map.
        return ApiManager.baseInstance()
                .applyForTrialDevilRefund("https://matrix.vocabapp.example/devil_camp/apply_experience_dc_refund.do",orderId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        return handleResponse(responseBody);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleReturn);
    }
}
