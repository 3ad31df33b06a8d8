/*
 * Wraps calls of the base, static and OSS services from ApiManager as static methods that return
 * the Rx Subscription, so callers can cancel. The text calls share one shape: the Single of
 * ResponseBody is mapped to the body's string and delivered to the caller's SingleSubscriber, on
 * the Android main thread except for dataSync, which stays on an io thread. The two download
 * methods instead stream the body into a given File on io threads and report through an optional
 * DownloadCallback. login, getUserWords and getRank build their parameters partly from shared
 * static state in Constants, User and Book, and the private setSessionId writes the session ids
 * that getRank reads.
 */
package com.brabevel.upschool.api;

import android.support.annotation.Nullable;

import com.brabevel.book.Book;
import com.brabevel.upschool.activity.AppManager;
import com.brabevel.upschool.api.base.ApiManager;
import com.brabevel.upschool.api.base.BaseService;
import com.brabevel.upschool.service.DownloadCallback;
import com.brabevel.upschool.utils.Digests;
import com.brabevel.upschool.utils.http.Pairs;
import com.brabevel.user.User;
import com.brabevel.util.Constants;
import com.brabevel.util.FileUtil;
import com.brabevel.util.log.TopLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.SingleSubscriber;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 用户相关的api,增, 删, 改.
 */
public class UserApi {
    /**
     * 登录操作,增加用户,修改用户
     *
     * @param loginName 用户名
     * @param pwd       密码
     * @param observer  监听
     */
    public static Subscription login(String loginName, String pwd, SingleSubscriber<String> observer) {
        // Login form fields. The device id from getImei and the password are sent only as MD5
        // digests, and loginName goes through BaseService.convertPhone before being sent as the
        // email field.
        Pairs paras = Pairs.create()
                .add("v", "ANDROID|" + AppManager.getInstance().getVerion())
                .add("productId", "1")
                .add("appVer", AppManager.getInstance().getVersionCode())
                .add("key", "YOUR_API_KEY")
                .add("imei", Digests.md5(AppManager.getInstance().getImei()))
                .add("version", "2.0")
                .add("bookId", String.valueOf(Constants.bookId_history))
                .add("isAPI2", "true")
                .add("email", BaseService.convertPhone(loginName))
                .add("passwd", Digests.md5(pwd));
        // No subscribeOn is set here, so where the request runs depends on how the service was
        // created. Only the delivery to observer is moved to the main thread.
        return ApiManager.baseInstance().login(paras.toMap())
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        // Starts as null, so if reading the body throws an IOException, observer
                        // gets onSuccess with null rather than onError; the other text calls start
                        // from an empty string instead.
                        String json = null;
                        try {
                            json = responseBody.string();
                        } catch (IOException e) {
                        }
                        return json;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 从cookies中设置会话ID
     *
     * @param cookies cookies
     */
    private static void setSessionId(List<String> cookies) {
        // Goes through each cookie string and copies matching values into the static Constants
        // fields that getRank later sends.
        for (String cookie : cookies) {
            // Example: "jsessionid=abc;path=/" splits into "jsessionid=abc" and "path=/". Segments
            // are tested exactly as split, so one that begins with a space does not match.
            String[] cookievalues = cookie.split(";");

            for (String cv : cookievalues) {
                // substring drops only the name, so the stored value keeps what follows it:
                // "jsessionid=abc" stores "=abc".
                if (cv.startsWith("jsessionid"))
                    Constants.Jsessionid = cv.substring("jsessionid".length());
                // Same rule for towords_sid. If a later segment or cookie matches again, its value
                // overwrites the earlier one.
                if (cv.startsWith("towords_sid"))
                    Constants.towordsSId = cv.substring("towords_sid".length());
            }
        }
    }

    /**
     * 获取验证码
     *
     * @param map      参数
     * @param observer 监听
     */
    public static Subscription getCode(Map<String, String> map, SingleSubscriber<String> observer) {
        // The caller's map is passed unchanged. If reading the body fails, the stack trace is
        // printed and the empty string is delivered as a success.
        return ApiManager.baseInstance().getCode(map)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        String json = "";
                        try {
                            json = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return json;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 注册操作,增加用户,修改用户
     *
     * @param map      参数
     * @param observer 监听
     */
    public static Subscription register(Map<String, String> map, SingleSubscriber<String> observer) {
        // The caller's form map is posted as is; the body text, or an empty string if reading
        // fails, reaches observer on the main thread.
        return ApiManager.baseInstance().register(map)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        String json = "";
                        try {
                            json = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return json;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取用户单词
     *
     * @param wordId   wordId
     * @param observer 监听
     * @return Subscription
     */
    public static Subscription getUserWords(long wordId, SingleSubscriber<String> observer) {
        // Reads the static User.id and Book.id at call time, so both must be set before this runs;
        // wordId is sent as its decimal string, for example 42 becomes "42".
        Pairs paras = Pairs.create()
                .add("userId", String.valueOf(User.id))
                .add("wordId", String.valueOf(wordId))
                .add("bookId", String.valueOf(Book.id));
        // Posts to getUserWord.jsp and delivers the reply text on the main thread.
        return ApiManager.baseInstance().getUserWord(paras.toMap())
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        String json = "";
                        try {
                            json = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return json;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 保存用户配置
     *
     * @param map      参数
     * @param observer 监听
     * @return Subscription
     */
    public static Subscription saveUserConfig(Map<String, String> map, SingleSubscriber<String> observer) {
        // The caller's map is posted to saveUserConfigCombination.jsp; no session or key fields
        // are added here.
        return ApiManager.baseInstance().saveUserConfig(map)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        String json = "";
                        try {
                            json = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return json;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取外刊时间轴
     *
     * @param observer 监听
     * @return Subscription
     */
    public static Subscription getTimeLine(SingleSubscriber<String> observer) {
        // A GET with no parameters; the reply text reaches observer on the main thread.
        return ApiManager.baseInstance().getTimeLine()
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        String json = "";
                        try {
                            json = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return json;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 下载单个文件
     *
     * @param url 文件的url
     */
    public static Subscription downLoadFile(String url, File file, @Nullable DownloadCallback callback) {
        // Only spaces are escaped, so "a b.mp3" becomes "a%20b.mp3" and every other character is
        // passed on as given.
        String newurl = url.replace(" ", "%20");
        TopLog.e("下载单个文件的url为---- " + newurl);
        // Both the request and the writing of the file run on io threads, so callback.success and
        // callback.failed run there too, not on the main thread.
        return ApiManager.staticInstance().downloadFile(newurl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request logs the error with the url, calls FileUtil.nomedia and
                        // reports failed only when a callback was given.
                        e.printStackTrace();
                        TopLog.e("下载失败 --- " + e + newurl);
                        FileUtil.nomedia();
                        if (null != callback) {
                            callback.failed();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Copies the body into file in 4096-byte chunks. An IOException from
                        // opening, reading or writing leads to failed instead of success.
                        try {

                            InputStream inputStream = null;
                            OutputStream outputStream = null;

                            byte[] buffer = new byte[4096];

                            responseBody.contentLength();
                            // Running byte count, used only in the completion log. For a
                            // 10000-byte body read in full chunks it grows 4096, 8192, 10000.
                            long fileSizeDownloaded = 0;

                            FileUtil.nomedia();

                            inputStream = responseBody.byteStream();
                            // FileOutputStream creates the file or truncates an existing one at
                            // that path, and throws if the parent directory does not exist, which
                            // ends in the failed branch.
                            outputStream = new FileOutputStream(file);

                            while (true) {
                                int read = inputStream.read(buffer);

                                // read returns -1 only at end of stream, so a zero-byte body still
                                // leaves an empty file and reports success.
                                if (read == -1) {
                                    break;
                                }

                                // Writes only the count just read, since the last chunk is usually
                                // shorter than the buffer.
                                outputStream.write(buffer, 0, read);

                                fileSizeDownloaded += read;
                            }

                            // Both streams are closed before callback.success is called.
                            outputStream.flush();

                            inputStream.close();
                            outputStream.close();
                            TopLog.e("下载完成，文件大小为 " + fileSizeDownloaded, "url为 " + newurl);
                            // callback is @Nullable; without one the download still runs and only
                            // the log shows the outcome.
                            if (null != callback) {
                                callback.success(file);
                            }
                        } catch (IOException e) {
                            // This IOException is reported through failed, not onError, because it
                            // occurs inside onNext after the request itself succeeded.
                            e.printStackTrace();
                            TopLog.e("下载失败");
                            FileUtil.nomedia();
                            if (null != callback) {
                                callback.failed();
                            }
                        }
                    }
                });
    }

    /**
     * 下载单个文件
     *
     * @param url 文件的url
     */
    public static Subscription downLoadFileByOSS(String url, File file, @Nullable DownloadCallback callback) {
        // Same escaping, threading and chunked copy as downLoadFile, but the request goes to the
        // OSS service instance and the failure log leaves out the url.
        String newurl = url.replace(" ", "%20");
        TopLog.e("下载单个文件的url为---- " + newurl);
        return ApiManager.ossInstance().downloadFile(newurl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        TopLog.e("下载失败 --- " + e);
                        FileUtil.nomedia();
                        if (null != callback) {
                            callback.failed();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            InputStream inputStream = null;
                            OutputStream outputStream = null;

                            byte[] buffer = new byte[4096];

                            responseBody.contentLength();
                            long fileSizeDownloaded = 0;

                            inputStream = responseBody.byteStream();
                            outputStream = new FileOutputStream(file);

                            while (true) {
                                int read = inputStream.read(buffer);

                                if (read == -1) {
                                    break;
                                }

                                outputStream.write(buffer, 0, read);

                                fileSizeDownloaded += read;
                            }

                            outputStream.flush();

                            inputStream.close();
                            outputStream.close();

                            // Here nomedia runs after the file is written, while downLoadFile
                            // calls it before opening the file; both failure paths call it as
                            // well.
                            FileUtil.nomedia();
                            TopLog.e("下载完成，文件大小为 " + fileSizeDownloaded);
                            // success receives the same File object that was passed in.
                            if (null != callback) {
                                callback.success(file);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            TopLog.e("下载失败");
                            FileUtil.nomedia();
                            if (null != callback) {
                                callback.failed();
                            }
                        }
                    }
                });
    }

    /**
     * 上传邮箱获取用户信息
     *
     * @param map      参数
     * @param observer 监听
     * @return Subscription
     */
    public static Subscription updateUserInfo(Map<String, String> map, SingleSubscriber<String> observer) {
        // Posts the caller's map to updateAnonymousUserInfo.jsp; the reply text reaches observer
        // on the main thread.
        return ApiManager.baseInstance().updateUserInfo(map)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        String json = "";
                        try {
                            json = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return json;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 修改密码时发送验证码
     *
     * @param map      参数
     * @param observer 监听
     * @return Subscription
     */
    public static Subscription getModifyPwdCode(Map<String, String> map, SingleSubscriber<String> observer) {
        // Same as getCode except for the endpoint, getModifyPwdCode.jsp; the map is sent
        // unchanged.
        return ApiManager.baseInstance().getModifyPwdCode(map)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        String json = "";
                        try {
                            json = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return json;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 修改密码
     *
     * @param map      参数
     * @param observer 监听
     * @return Subscription
     */
    public static Subscription resetPwd(Map<String, String> map, SingleSubscriber<String> observer) {
        // Posts to modifyPwdByPhone.jsp. Unlike login, nothing in the map is hashed here, so
        // values are sent exactly as the caller put them.
        return ApiManager.baseInstance().resetPwd(map)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        String json = "";
                        try {
                            json = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return json;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 设置配置
     */
    public static Subscription setConfig(Map<String, String> params, SingleSubscriber<String> observer) {
        // A GET whose map becomes URL query parameters, so each key and value appears in the
        // request URL instead of a form body.
        return ApiManager.baseInstance().setConfig(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        String json = "";
                        try {
                            json = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return json;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 更新离线单词
     */
    public static Subscription updateOfflineWords(int bookId, SingleSubscriber<String> listener) {
        // bookId is sent as the query parameter bookId, so 3 gives "?bookId=3"; there is no form
        // body.
        return ApiManager.baseInstance().updateOfflineWords(bookId)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        String json = "";
                        try {
                            json = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return json;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    /**
     * 到时单词记忆序列
     */
    public static Subscription dataSync(Map<String, String> params, SingleSubscriber<String> listener) {
        // Unlike the other text calls, the result is observed on Schedulers.io(), so listener runs
        // off the main thread and must hand any UI change to the main thread itself.
        return ApiManager.baseInstance().dataSync(params)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        String json = "";
                        try {
                            json = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return json;
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(listener);
    }

    /**
     * 获取学习排行榜
     */
    public static Subscription getRank(int rankType, SingleSubscriber<String> listener) {
        Pairs paras = Pairs.create();
        // Both session fields are sent only when Jsessionid is non-null and non-empty and
        // towordsSId is non-null. Otherwise only rankType goes out, so rankType 2 with no session
        // sends just rankType=2.
        if (Constants.Jsessionid != null && !Constants.Jsessionid.equals("") && Constants.towordsSId != null) {
            paras.add("mySessionId", Constants.Jsessionid);
            paras.add("toWords_sId", Constants.towordsSId);
        }
        // rankType is added after the session fields and is sent in every case.
        paras.add("rankType", String.valueOf(rankType));
        // Posts to NAPI/rank.jsp; the session values are sent exactly as they are held in
        // Constants.
        return ApiManager.baseInstance().getRank(paras.toMap())
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        String json = "";
                        try {
                            json = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return json;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    /**
     * 查询单词
     *
     * @param map      参数
     * @param listener 监听
     */
    public static Subscription queryWord(Map<String, String> map, SingleSubscriber<String> listener) {
        // Posts the caller's map to dict.jsp, whose path begins with '/' and so resolves from the
        // host root.
        return ApiManager.baseInstance().queryWord(map)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        String json = "";
                        try {
                            json = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return json;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    /**
     * 重置数据
     *
     * @param map      参数
     * @param listener 监听
     */
    public static Subscription restart(Map<String, String> map, SingleSubscriber<String> listener) {
        // Same path rule as queryWord: the leading '/' resolves restart.jsp from the host root,
        // and the map is sent unchanged.
        return ApiManager.baseInstance().restart(map)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        String json = "";
                        try {
                            json = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return json;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }
}
