/*
 * Queues the app's dialogs and shows them one at a time on the activity passed to init. Local
 * messages are always served before server-pushed JSON messages, and the pushed list is fetched
 * once per initialization when the push queue is empty. checkDialog takes at most one message per
 * call, and most dialogs call checkDialog again from their close or dismiss handler, so each user
 * close advances the chain. Ad messages are held back by two elapsed-time gaps. Most pushed kinds
 * send a feedback request to the server after they are shown.
 */
package com.brabevel.module;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.base.BaseActivity;
import com.brabevel.bean.api.TopicInfo;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.bean.deskmate.DeskmateDialogInfo;
import com.brabevel.callback.DialogListenerCallback;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.MMTaskTypeEnum;
import com.brabevel.eventbus.MedalRefreshEvent;
import com.brabevel.eventbus.RefreshFragmentStudy;
import com.brabevel.fragment.card.FragmentCardAndCoupon;
import com.brabevel.fragment.deskmate.FragmentBuyDeskmateMoney;
import com.brabevel.fragment.devil.FragmentDevilCampCertificate;
import com.brabevel.fragment.discovery.FragmentWriteExperience;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.fragment.global.FragmentDevil;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.global.FragmentPhrasebook;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.global.FragmentTrialDevilCamp;
import com.brabevel.fragment.medal.FragmentMedalDialog;
import com.brabevel.fragment.study.FragmentReadyTowords;
import com.brabevel.local.SPConstants;
import com.brabevel.net.ApiFactory;
import com.brabevel.realm.model.UserTaskInfo;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.RomUtils;
import com.brabevel.util.SPUtil;
import com.brabevel.util.SenseDataUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.AssistantDialog;
import com.brabevel.view.dialog.AssistantDialogBuilder;
import com.brabevel.view.dialog.DialogBuilder;
import com.brabevel.view.dialog.GoAppStoreCommentDialog;
import com.brabevel.view.dialog.OnlyImageDialog;
import com.brabevel.view.dialog.SystemNoticeDialog;
import com.brabevel.view.dialog.TowordsDialog;
import com.brabevel.view.dialog.UpdateDialog;
import com.brabevel.view.dialog.VipExpireTipNewDialog;
import com.brabevel.view.dialog.VipTryDialog;
import com.brabevel.view.dialog.WordAffixExpireDialog;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import me.yokeyword.fragmentation.SupportFragment;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

/**
 * 弹窗管理：本地弹窗消息优先显示，本地队列为空时再显示服务端推送的弹窗消息。
 * 只有在 baseActivityResume 为 true 时才会弹窗。
 */
public class DialogManager {
    /**
     * Client-type values for request parameters: makeParams picks one by build flavor, while
     * makeFeedBackParams always sends ANDROID.
     */
    public static final String ANDROID = "ANDROID";
    public static final String HUA_WEI = "HUA_WEI";
    //消息类型
    public static final String ALL = "ALL";
    public static final String VIP_TRY = "VIP_TRY";
    /**
     * HUAWEI_UPGRADE, DESKMATE, GO_APP_STORE, TRIAL_CAMP and VIP_TRY are matched only against
     * local queue messages in checkDialog. UPGRADE, DEVIL_CAMP, COUPON, GIFT_CARD,
     * PRODUCT_EXPIRED, MEDAL and AD are matched against a pushed message's reminderType. PLUS and
     * WORD_AFFIX are productType values inside a PRODUCT_EXPIRED message.
     */
    public final static String HUAWEI_UPGRADE = "HUAWEI_UPGRADE";
    public final static String PLUS = "PLUS";
    public static final String WORD_AFFIX = "WORD_AFFIX";
    public static final String UPGRADE = "UPGRADE";
    public static final String DEVIL_CAMP = "DEVIL_CAMP";
    public static final String GRAMMAR = "GRAMMAR";
    public static final String COUPON = "COUPON";
    public static final String GIFT_CARD = "GIFT_CARD";
    /**
     * Filled by showVipExpireDialog with a day phrase that it picks from validDayNum.
     */
    private final String VIP_EXPIRE_TIP_FORMAT = "你的PLUS会员%s就要到期";
    public static final String AD = "AD";
    public static final String PRODUCT_EXPIRED = "PRODUCT_EXPIRED";
    public final static String DESKMATE = "DESKMATE";
    public static final String GO_APP_STORE = "GO_APP_STORE";
    public static final String MEDAL = "MEDAL";
    public static final String TRIAL_CAMP = "TRIAL_CAMP";

    /**
     * Compared against lastAdDialogShowTime on the SystemClock.elapsedRealtime clock. It is used
     * only after at least one ad has been shown.
     */
    private final long AD_INTERVAL = 1800000;//两次广告弹窗之间至少间隔30分钟
    /**
     * Compared against lastDialogShowTime, and applies only while lastAdDialogShowTime is still 0.
     * Example: last dialog at elapsed 100000 ms and an ad polled at 150000 ms gives 50000 <
     * 120000, so the ad goes back to the front of the queue.
     */
    private final long MESSAGE_AD_INTERVAL = 120000;//首次广告弹窗距上次弹窗至少间隔2分钟
    /**
     * Local messages are queued by init and by external callers through addLocalDialogMessage and
     * addLocalDialogMessageFirst. The push queue is touched only while this queue is empty.
     */
    private Deque<LocalDialogMessage> localMessageDeque = new ArrayDeque<>();
    /**
     * Typed as Object because it is built directly from a fastjson JSONArray.
     * checkPushMessageDialog casts each element to JSONObject.
     */
    private Deque<Object> messageDeque = new ArrayDeque<>();
    /**
     * Elapsed-realtime value, set after every local message and after every non-AD pushed message.
     * clear does not reset it, so ad spacing carries over a re-init.
     */
    private long lastDialogShowTime = 0l;//上次弹窗显示的时间
    private long lastAdDialogShowTime = 0l;
    /**
     * Static gate set from outside this class. checkDialog does nothing while it is false, and the
     * deskmate network callback checks it again before building its dialog.
     */
    public static boolean baseActivityResume = false;
    /**
     * Host for every dialog and every fragment start. It is set only by init, and checkDialog
     * refuses to run until init has completed.
     */
    private BaseActivity mBaseActivity;
    private boolean isInit;
    /**
     * Set only after a successful ALL fetch and reset by clear. While it is true, an empty push
     * queue ends the chain instead of triggering another fetch.
     */
    private boolean haveLoadPushMessage = false;

    public static boolean onlyCheckMedal = false;
    public static int FRAGMENTSTUDY_VISIBLE_COUNT = 0;

    /**
     * 清除，初始化状态
     */
    public void clear() {
        TopLog.i("弹窗消息队列被清空");
        // Only the queues and the fetch flag are reset. isInit, the host activity and both
        // timestamps keep their values.
        messageDeque.clear();
        localMessageDeque.clear();
        haveLoadPushMessage = false;
    }

    /**
     * Decides only whether the rating dialog is due; the caller must queue GO_APP_STORE, and
     * checkGoAppStoreDialog advances the stored count and time. OneUI devices always get false.
     * Count 0 shows at once, and counts 1 to 3 wait 7, 30 and 90 days. A count of 4 or more
     * matches no case and stays false. Example: count 2 with the last show 20 days ago gives a
     * delta below 30 days, so the result is false.
     */
    public static boolean showGoAppStoreDialog() {
        if (RomUtils.isOneUI()) {
            return false;
        }
        //根据已显示评论弹窗的次数和上次显示时间决定是否弹窗
        int commentDialogShownCount = SPUtil.getInstance().getInt(SPConstants.ALREADY_SHOWP_COMMENT_DIALOG_TIME, 0);
        long lastCommentTime = SPUtil.getInstance().getLong(SPConstants.LAST_SHOW_GO_APPSTORE_COMMENT_TIME);
        long deltaTime = System.currentTimeMillis() - lastCommentTime;
        boolean needShow = false;
        if (commentDialogShownCount == 0) {
            needShow = true;
        } else {
            //第二、三、四次分别间隔7天、30天、90天才显示
            switch (commentDialogShownCount) {
                case 1:
                    // The 1000L literal makes the whole product long. 90 days is 7,776,000,000 ms,
                    // which would overflow int arithmetic.
                    needShow = deltaTime >= 1000L * 60 * 60 * 24 * 7;
                    break;
                case 2:
                    needShow = deltaTime >= 1000L * 60 * 60 * 24 * 30;
                    break;
                case 3:
                    needShow = deltaTime >= 1000L * 60 * 60 * 24 * 90;
                    break;
            }
        }
        return needShow;
    }

    /**
     * True once at least 86,400,000 ms (one day, which still fits in an int) have passed since the
     * stored time. That time is written only when the Huawei update dialog was actually shown, so
     * a check that found no update is retried on the next init.
     */
    private boolean showHuaweiUpdateDialog() {
        long lastShowTime = SPUtil.getInstance().getLong(SPConstants.LAST_HUAWEI_UPDATE_DIALOG_TIME, 0);
        return (System.currentTimeMillis() - lastShowTime) >= 1000 * 60 * 60 * 24;
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches LazyHolder, and JVM class
     * initialization makes that creation happen once.
     */
    private static class LazyHolder {
        public static final DialogManager INSTANCE = new DialogManager();
    }

    public static DialogManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Public, so callers can build separate managers with their own queues. getInstance always
     * returns the one shared instance.
     */
    public DialogManager() {
    }

    /**
     * Resets the queues, stores the host activity and queues the local dialogs due at start, in
     * display order: the Huawei update check first, then the deskmate check. Nothing is shown
     * here; a later checkDialog call starts the chain. When the cached daily data is null, the
     * deskmate check is not queued.
     */
    public void init(BaseActivity baseActivity) {
        clear();
        this.mBaseActivity = baseActivity;
        if (TowordsApp.HUAWEI) {
            if (showHuaweiUpdateDialog()) {
                addLocalDialogMessage(new LocalDialogMessage(HUAWEI_UPGRADE, null));
            }
        }
        UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
        if (userTodayTempData != null) {
            if (!userTodayTempData.isTodayShowPartnerTip()) {
                addLocalDialogMessage(new LocalDialogMessage(DESKMATE, null));
            }
        }

        // Set last, so checkDialog stays a no-op until the host activity has been assigned.
        isInit = true;
        TopLog.i("初始化完成");
    }

    /**
     * Each call handles at most one message. The checks run in order: initialized, logged in,
     * activity resumed. An unrecognized local type is consumed silently. lastDialogShowTime is
     * refreshed even when the handler ends up showing nothing, for example when the deskmate check
     * finds nothing to show.
     */
    public void checkDialog() {
        if (!isInit) return;
        if (!SUserLoginManager.isLoginStatus()) return;
        if (baseActivityResume) {
            TopLog.i("checkDialog被调用" + System.currentTimeMillis());
            // Local messages win. The push queue is consulted only when this deque is empty.
            if (localMessageDeque != null && localMessageDeque.size() > 0) {
                LocalDialogMessage localDialogMessage = localMessageDeque.pollFirst();
                switch (localDialogMessage.messageType) {
                    case HUAWEI_UPGRADE:
                        checkAppVersion4Huawei();
                        break;
                    case DESKMATE:
                        checkDeskmateShow();
                        break;
                    case GO_APP_STORE:
                        checkGoAppStoreDialog();
                        break;
                    case TRIAL_CAMP:
                        showTrialDevilCampDialog();
                        break;
                    case VIP_TRY:
                        checkVipTryDialog();
                        break;
                }
                // This timestamp feeds the MESSAGE_AD_INTERVAL rule in checkPushMessageDialog.
                lastDialogShowTime = SystemClock.elapsedRealtime();
            } else {
                checkPushMessageDialog();
            }
        }
    }


    /**
     * offerLast on an ArrayDeque always returns true and throws NullPointerException for a null
     * element.
     */
    public boolean addLocalDialogMessage(LocalDialogMessage localDialogMessage) {
        return localMessageDeque.offerLast(localDialogMessage);
    }


    /**
     * The message goes to the head, so the next checkDialog call handles it ahead of everything
     * already queued.
     */
    public boolean addLocalDialogMessageFirst(LocalDialogMessage localDialogMessage) {
        return localMessageDeque.offerFirst(localDialogMessage);
    }


    /**
     * Polls one pushed message and shows it by reminderType. An ad that is too early is put back
     * at the head and the method returns without showing anything or scheduling a retry, so it
     * waits for a later checkDialog call. Example: lastAdDialogShowTime 1,000,000 and now
     * 2,000,000 gives 1,000,000 < 1,800,000, so the ad is requeued.
     */
    private void checkPushMessageDialog() {
        if (messageDeque != null && messageDeque.size() > 0) {
            // The cast relies on every queued element being an object in the server's result
            // array.
            JSONObject messageJsonObject = (JSONObject) messageDeque.pollFirst();
            String reminderType = messageJsonObject.getString("reminderType");
            //广告时间对比
            if (AD.equals(reminderType)) {
                long currentTime = SystemClock.elapsedRealtime();
                // After the first ad in this process, only the 30-minute ad-to-ad gap is checked,
                // not the gap since the last non-ad dialog.
                if (lastAdDialogShowTime > 0) {
                    if (currentTime - lastAdDialogShowTime < AD_INTERVAL) {
                        messageDeque.offerFirst(messageJsonObject);
                        return;
                    }
                } else if ((currentTime - lastDialogShowTime) < MESSAGE_AD_INTERVAL) {
                    messageDeque.offerFirst(messageJsonObject);
                    return;
                }
            }
            // A null or blank reminderType consumes the message without showing anything or
            // updating either timestamp.
            if (StringUtils.isNotBlank(reminderType)) {
                switch (reminderType) {
                    case UPGRADE:
                        showUpgradeDialog(messageJsonObject);
                        break;
                    case DEVIL_CAMP:
                        showDevilCampDialog(messageJsonObject);
                        break;
                    case COUPON:
                        showCouponDialog(messageJsonObject);
                        break;
                    case GIFT_CARD:
                        showGiftCardDialog(messageJsonObject);
                        break;
                    case PRODUCT_EXPIRED:
                        // Product types other than PLUS and WORD_AFFIX show no dialog and send no
                        // feedback.
                        String productType = messageJsonObject.getString("productType");
                        if (PLUS.equals(productType)) {
                            showVipExpireDialog(messageJsonObject);
                        } else if (WORD_AFFIX.equals(productType)) {
                            showWordAffixExpireDialog(messageJsonObject);
                        }
                        break;
                    case MEDAL:
                        showMedal(messageJsonObject);
                        break;
                    case AD:
                        showAdDialog(messageJsonObject);
                        break;
                }

                // AD is skipped here because showAdDialog records its own time in
                // lastAdDialogShowTime.
                if (!AD.equals(reminderType)) {
                    lastDialogShowTime = SystemClock.elapsedRealtime();
                }
            }
        } else {
            // Fetches the full pushed list only once per init. If it was already loaded and is now
            // drained, nothing more is shown.
            if (!haveLoadPushMessage) {
                getNeedPushMessage(ALL);
            }
        }
    }

    /**
     * Requests pending pushed messages for one reminder type, or for all of them with ALL, then
     * restarts the chain with checkDialog. Failed requests and unsuccessful responses are ignored.
     * With ALL, haveLoadPushMessage then stays false, so the next checkDialog on an empty queue
     * fetches again.
     */
    public void getNeedPushMessage(String type) {
        TopLog.i("getNeedPushMessage被调用" + type + System.currentTimeMillis());
        Map<String, Object> params = makeParams(type);
        ApiFactory.getInstance().getUserNeedPushDialogMessage(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String o) {
                JSONObject commentObj = JSON.parseObject(o);
                if (CommonUtil.isReqSuccess(commentObj)) {
                    JSONArray jsonArray = commentObj.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (ALL.equals(type)) {
                        // This replaces the deque, dropping any pushed messages still queued. The
                        // ArrayDeque constructor copies the array's elements.
                        messageDeque = new ArrayDeque<>(jsonArray);
                        haveLoadPushMessage = true;
                        checkDialog();
                    } else {
                        // offerFirst in forward order reverses the array at the head. Example:
                        // results [a, b] leave b first, then a, then the older messages.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            messageDeque.offerFirst(jsonArray.get(i));
                        }
                        checkDialog();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Asks the Huawei app update client whether a newer build exists. On update info it shows a
     * forced update dialog and stores the time read by showHuaweiUpdateDialog. None of these
     * callbacks calls checkDialog, so the chain does not advance from this step.
     */
    private void checkAppVersion4Huawei() {
        AppUpdateClient client = JosApps.getAppUpdateClient(mBaseActivity);
        client.checkAppUpdate(mBaseActivity, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                // Any payload that is not an ApkUpgradeInfo is ignored and no time is saved, so
                // the next init queues the check again.
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    TopLog.i("checkupdate success");
                    ApkUpgradeInfo apkUpGradeInfo = (ApkUpgradeInfo) info;
                    // 参数true为强制更新。
                    client.showUpdateDialog(mBaseActivity, apkUpGradeInfo, true);
                    TopLog.i("华为弹窗");
                    SPUtil.getInstance().putLong(SPConstants.LAST_HUAWEI_UPDATE_DIALOG_TIME, System.currentTimeMillis());
                    TopLog.i("时间保存");
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {

            }

            @Override
            public void onMarketStoreError(int responseCode) {

            }

            @Override
            public void onUpdateStoreError(int responseCode) {

            }
        });
    }

    /**
     * 升级弹窗
     *
     * @param messageJsonObject
     */
    private void showUpgradeDialog(JSONObject messageJsonObject) {
        // Closing shows a toast and continues the chain. Confirming opens a download address in a
        // viewer through ACTION_VIEW, with the address built from latestVersion as formatted by
        // CommonUtil.convertToDoubleAfterPoint. Feedback is sent as soon as the dialog is shown,
        // whichever button is pressed.
        UpdateDialog dialog = new UpdateDialog(mBaseActivity);
        dialog.setMessage(messageJsonObject.getString("upgradeDesc"));
        dialog.setNoOnclickListener(new UpdateDialog.CloseOnclickListener() {
            @Override
            public void onCloseClick() {
                ToastUtils.show("之后可在设置中升级新版");
                checkDialog();
            }
        });
        dialog.setYesOnclickListener(new UpdateDialog.YesOnclickListener() {
            @Override
            public void onYesClick() {
                float revertVersion = messageJsonObject.getFloat("latestVersion");
                String updateUrl = "https://download.example/download/app_official_" + CommonUtil.convertToDoubleAfterPoint(revertVersion) + ".apk";
                Uri uri = Uri.parse(updateUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mBaseActivity.startActivity(intent);
            }
        });
        dialog.show();
        feedBack(messageJsonObject.getString("reminderType"), null);
    }

    /**
     * 提醒开营和认证书弹窗
     *
     * @param messageJsonObject
     */
    private void showDevilCampDialog(JSONObject messageJsonObject) {
        // getInteger returns an Integer that is unboxed here. The later branches show a dialog
        // only for day values 1, 4 and 101.
        int curDayNum = messageJsonObject.getInteger("curDayNum");
        int dcId = messageJsonObject.getInteger("dcId");
        OnlyImageDialog dialog = new OnlyImageDialog(mBaseActivity);
        dialog.setHaveClose(true);
        if (curDayNum == 1) {
            dialog.setImgSourceId(R.drawable.camp_pop_start);
            dialog.setContentClickListener(new DialogListenerCallback() {
                @Override
                public void click() {
                    checkDialog();
                }
            });
            dialog.setCloseClickListener(new DialogListenerCallback() {
                @Override
                public void click() {
                    checkDialog();
                }
            });
            dialog.show();
        } else if (curDayNum == 101 || curDayNum == 4) {
            dialog.setImgSourceId(R.drawable.camp_pop_credential);
            dialog.setContentClickListener(new DialogListenerCallback() {
                @Override
                public void click() {
                    // The second argument is true for day 4 and false for day 101. This tap opens
                    // the certificate page without continuing the chain.
                    mBaseActivity.start(FragmentDevilCampCertificate.newInstance(dcId, curDayNum != 101, true));
                }
            });
            dialog.setCloseClickListener(new DialogListenerCallback() {
                @Override
                public void click() {
                    checkDialog();
                }
            });
            dialog.show();
        }
        feedBack(messageJsonObject.getString("reminderType"), null);
    }

    private void showCouponDialog(JSONObject messageJsonObject) {
        // More than 7 valid days shows the picture notice. Otherwise a text dialog counts down.
        // Example: 3 becomes "3天后过期", and 0 uses the tonight wording.
        int validDayNum = messageJsonObject.getInteger("validDayNum");
        if (validDayNum > 7) {
            SystemNoticeDialog dialog = new SystemNoticeDialog(mBaseActivity);
            dialog.setImageResource(R.drawable.popover_getcoupon);
            dialog.setMainImageOnclickListener(() -> mBaseActivity.start(FragmentCardAndCoupon.newInstance(0)));
            // Closing continues the chain. Tapping the image opens the cards page at tab 0 without
            // continuing it.
            dialog.setNoOnclickListener(this::checkDialog);
            dialog.show();
        } else {
            String middleRes;
            if (validDayNum == 0) {
                middleRes = "你的优惠券将于 今晚24点过期";
            } else {
                middleRes = String.format("你的优惠券将于 %d天后过期", validDayNum);
            }
            // Confirm opens the cards page at tab 0. Only the close button continues the chain.
            new DialogBuilder().setTheme(R.style.add_dialog)
                    .setCanceledOnTouchOutSide(false)
                    .setHaveCloseButton(true)
                    .setImgCloseSource(R.drawable.popover_close)
                    .setCustomImageSourceId(R.drawable.popover_img_couponexpired)
                    .setMiddleText(middleRes)
                    .setSingleButtonText("立即使用")
                    .setConfirmOnClickListener(new TowordsDialog.ConfirmOnClickListener() {
                        @Override
                        public void onConfirmClick() {
                            mBaseActivity.start(FragmentCardAndCoupon.newInstance(0));
                        }
                    })
                    .setCloseOnClickListener(new TowordsDialog.CloseOnClickListener() {
                        @Override
                        public void onCloseClick() {
                            checkDialog();
                        }
                    })
                    .build(mBaseActivity).show();
        }
        feedBack(messageJsonObject.getString("reminderType"), null);
    }

    private void showGiftCardDialog(JSONObject messageJsonObject) {
        // Only more than 7 valid days shows a dialog, and its image opens the cards page at tab 1.
        // For 7 or fewer nothing is shown, but feedback is still sent.
        Integer validDayNum = messageJsonObject.getInteger("validDayNum");
        if (validDayNum > 7) {
            SystemNoticeDialog dialog = new SystemNoticeDialog(mBaseActivity);
            dialog.setImageResource(R.drawable.popover_getgiftcard);
            dialog.setMainImageOnclickListener(() -> mBaseActivity.start(FragmentCardAndCoupon.newInstance(1)));
            dialog.setNoOnclickListener(this::checkDialog);
            dialog.show();
        }
        feedBack(messageJsonObject.getString("reminderType"), null);
    }

    /**
     * 会员提醒
     *
     * @param messageJsonObject
     */
    private void showVipExpireDialog(JSONObject messageJsonObject) {
        // Reads the cached PLUS expiry date. A date that fails to parse falls back to now, which
        // always passes the 8-day test below.
        String expireDate = SUserCacheDataManager.getInstance().getUserVipInfo().getExpireDate();
        Date date;
        try {
            date = GDateUtil.getDateFromShortDateStrPoint(expireDate);
        } catch (Exception e) {
            date = new Date();
        }
        Date nowDate = new Date();
        final long DAY_TIME = 1000 * 60 * 60 * 24L; // 一天，方便换算
        // Example: an expiry 10 days ahead is past the 8-day window, so no dialog is shown, but
        // the PLUS feedback is still sent.
        if (date.getTime() - nowDate.getTime() < DAY_TIME * 8) {
            VipExpireTipNewDialog dialog = new VipExpireTipNewDialog(mBaseActivity);
            int validDayNum = messageJsonObject.getInteger("validDayNum");
            // Positive counts of 7 and 3 get their own phrase, and every other positive count uses
            // the today phrase. Zero or negative counts use the expired text with the absolute
            // value, so -2 shows 2 days.
            if (validDayNum > 0) {
                String tempFormat = "";
                if (validDayNum == 7) {
                    tempFormat = "还有7天";
                } else if (validDayNum == 3) {
                    tempFormat = "还有3天";
                } else {
                    tempFormat = "今天";
                }
                dialog.setTip1(String.format(VIP_EXPIRE_TIP_FORMAT, tempFormat));
                dialog.setImgResource(R.drawable.popover_bg_plus_s);
                dialog.setTip2("你会失去以下特权");
            } else {
                dialog.setTip1(String.format("你的PLUS会员已过期%d天", Math.abs(validDayNum)));
                dialog.setImgResource(R.drawable.popover_bg_plus_b);
                dialog.setTip2("语境、推断、拼读训练的训练进度已被冻结\n续费后可继续");
                dialog.setTip3("已失去以下特权");
            }
            // The right button opens the PLUS page without continuing the chain. Only the close
            // button calls checkDialog.
            dialog.setConfirmClickListener(new VipExpireTipNewDialog.ConfirmClickListener() {
                @Override
                public void onRightClick() {
                    mBaseActivity.start(new FragmentPlus());
                }
            });
            dialog.setCancelClickListener(new VipExpireTipNewDialog.CancelClickListener() {
                @Override
                public void onCloseClick() {
                    checkDialog();
                }
            });
            dialog.show();
        }
        feedBack(messageJsonObject.getString("reminderType"), PLUS);
    }

    /**
     * 词根词缀会员提醒
     *
     * @param messageJsonObject
     */
    private void showWordAffixExpireDialog(JSONObject messageJsonObject) {
        // A positive count is shown as days left. Zero or negative counts use the expires-today
        // wording.
        int validDayNum = messageJsonObject.getInteger("validDayNum");
        WordAffixExpireDialog dialog = new WordAffixExpireDialog(mBaseActivity);
        if (validDayNum > 0) {
            dialog.setExpireTip(String.format("你的「刘毅词根词缀」\n还有%d天就要过期", validDayNum));
        } else {
            dialog.setExpireTip("你的「刘毅词根词缀」\n今天就要过期");
        }
        dialog.setCancelListener(new DialogListenerCallback() {
            @Override
            public void click() {
                checkDialog();
            }
        });
        // The buy button opens the affix page. Only cancel continues the chain.
        dialog.setGoBuyListener(new DialogListenerCallback() {
            @Override
            public void click() {
                mBaseActivity.start(new FragmentAffix());
            }
        });
        dialog.show();
        feedBack(messageJsonObject.getString("reminderType"), WORD_AFFIX);
    }

    /**
     * 发奖章
     *
     * @param messageJsonObject
     */
    private void showMedal(JSONObject messageJsonObject) {
        // Each gainList entry is split on commas. The first part and the second part, parsed as
        // int, open one medal fragment per entry; for example an entry like "x,3" gives "x" and 3.
        // No feedback is sent and checkDialog is not called here. A non-empty list posts
        // MedalRefreshEvent.
        if (SUserLoginManager.isLoginStatus()) {
            if (messageJsonObject != null && messageJsonObject.containsKey("gainList")) {
                List<String> medalGainList
                        = JsonUtil.fromJson(messageJsonObject.getJSONArray("gainList").toString(),
                        new TypeToken<List<String>>() {
                        }.getType());
                for (String medalStrInfo : medalGainList) {
                    if (StringUtils.isNotBlank(medalStrInfo)) {
                        String medalData[] = medalStrInfo.split(",");
                        mBaseActivity.start(FragmentMedalDialog.newInstance(medalData[0], Integer.parseInt(medalData[1])));
                    }
                }
                if (medalGainList.size() > 0) {
                    EventBus.getDefault().post(new MedalRefreshEvent());
                }
            }
        }
    }

    /**
     * 广告
     *
     * @param messageJsonObject
     */
    private void showAdDialog(JSONObject messageJsonObject) {
        // Shows the ad image from picUrl. A tap reports the click through SAdManager and routes by
        // adTarget, and a null target is treated as empty, which goes to the default branch. The
        // default opens pageUrl in a web view when pageUrl is not blank. lastAdDialogShowTime is
        // updated only when show() completes without an exception. The ad feedback after the try
        // runs in every case.
        try {
            SystemNoticeDialog dialog = new SystemNoticeDialog(mBaseActivity);
            dialog.setImageUrl(messageJsonObject.getString("picUrl"));
            dialog.setMainImageOnclickListener(() -> {
                SAdManager.getInstance().adFeedback(messageJsonObject.getInteger("adId"));
                String adTarget = messageJsonObject.getString("adTarget");
                switch (adTarget == null ? "" : adTarget) {
                    case "PLUS":
                        mBaseActivity.start(new FragmentPlus());
                        break;
                    case "DEVIL_CAMP":
                        mBaseActivity.start(new FragmentDevil());
                        break;
                    case "BOOK":
                        mBaseActivity.start(new FragmentPhrasebook());
                        break;
                    case "WORD_AFFIX":
                        mBaseActivity.start(new FragmentAffix());
                        break;
                    case "DC_EXPERIENCE":
                        //体验营的页面
                        mBaseActivity.start(new FragmentTrialDevilCamp());
                        break;
                    default:
                        if (StringUtils.isNotBlank(messageJsonObject.getString("pageUrl"))) {
                            mBaseActivity.start(FragmentForWebView.newInstance(messageJsonObject.getString("pageUrl")));
                        }
                }
            });
            // Closing continues the chain. Tapping the image starts a page without continuing it.
            dialog.setNoOnclickListener(this::checkDialog);
            dialog.show();
            lastAdDialogShowTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            TopLog.e(e.getMessage());
        }
        // getInteger for adId is unboxed into the int parameter of feedBackAD.
        feedBackAD(messageJsonObject.getInteger("adId"), messageJsonObject.getString("adTarget"));
    }

    /**
     * 体验营弹窗
     */
    private void showTrialDevilCampDialog() {
        // Shown from the local queue. The image tap opens the trial camp page, and only the close
        // button continues the chain.
        OnlyImageDialog dialog = new OnlyImageDialog(mBaseActivity);
        dialog.setHaveClose(true);
        dialog.setImgSourceId(R.drawable.camp_pop_3dayscamp);
        dialog.setContentClickListener(new DialogListenerCallback() {
            @Override
            public void click() {
                mBaseActivity.start(new FragmentTrialDevilCamp());
            }
        });
        dialog.setCloseClickListener(new DialogListenerCallback() {
            @Override
            public void click() {
                checkDialog();
            }
        });
        dialog.show();
    }

    /**
     * Asks the server for yesterday's partner result. If nothing qualifies, or the request fails,
     * the chain continues at once. Once a dialog is built, today's flag is saved so init does not
     * queue this check again that day. The dialog's dismiss listener then continues the chain.
     */
    private void checkDeskmateShow() {
        if (!SUserLoginManager.isLoginStatus()) return;
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("show_dialog", true);
        ApiFactory.getInstance().queryPartnerInfo(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String o) {
                boolean haveShow = false;
                JSONObject partnerInfoObj = JSON.parseObject(o);
                if (partnerInfoObj != null && partnerInfoObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    partnerInfoObj = partnerInfoObj.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    // The response arrives after a network round trip, so the resume flag is
                    // checked again before any dialog is built.
                    if (partnerInfoObj != null && baseActivityResume) {
                        // ytdFinishPartnerInfo is itself a JSON string and is parsed a second time
                        // into DeskmateDialogInfo.
                        DeskmateDialogInfo info = JsonUtil.fromJson(partnerInfoObj.getString("ytdFinishPartnerInfo"), DeskmateDialogInfo.class);
                        if (info != null) {
                            int rejectResult = info.getRejectResult(getUserInfo().getUserId());
                            int renewResult = info.getRenewResult(getUserInfo().getUserId());
                            // Shown only for a status other than NORMAL with both results even.
                            // Example: rejectResult 1 gives 1 % 2 == 1 and suppresses the dialog,
                            // while 2 lets it through.
                            if (!"NORMAL".equals(info.getStatus()) && rejectResult % 2 != 1 && renewResult % 2 != 1) {
                                haveShow = true;
                                buildDeskmateDialog(info);
                            }
                        }
                    }
                }

                if (!haveShow) {
                    checkDialog();
                } else {
                    // 设置今天已经弹过弹窗
                    UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
                    if (userTodayTempData != null) {
                        userTodayTempData.setTodayShowPartnerTip(true);
                        SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                checkDialog();
            }
        });
    }

    /**
     * Saves the show time and the incremented count before the dialog appears, so the schedule in
     * showGoAppStoreDialog advances even if the user just closes it. Example: after the first show
     * the count is 1, so the next show needs 7 days.
     */
    private void checkGoAppStoreDialog() {
        //保存上次显示评论弹窗时间
        SPUtil.getInstance().putLong(SPConstants.LAST_SHOW_GO_APPSTORE_COMMENT_TIME, System.currentTimeMillis());
        int commentDialogShownCount = SPUtil.getInstance().getInt(SPConstants.ALREADY_SHOWP_COMMENT_DIALOG_TIME, 0);
        // Pre-increment, so the stored value is the old count plus one.
        SPUtil.getInstance().putInt(SPConstants.ALREADY_SHOWP_COMMENT_DIALOG_TIME, ++commentDialogShownCount);
        GoAppStoreCommentDialog dialog = new GoAppStoreCommentDialog(mBaseActivity);
        dialog.setImgTop(R.drawable.pop_appstore_bg);
        // Opens the store listing for this package through a market URI. If no activity can handle
        // it, the exception is caught and a toast is shown.
        dialog.setRightBtnListener("去评分鼓励", () -> {
            try {
                //跳转到应用市场
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + mBaseActivity.getPackageName()));
                mBaseActivity.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.show("未知错误...");
                e.printStackTrace();
            }
        });
        dialog.setLeftBtnListener("去吐槽", () ->
                mBaseActivity.start(FragmentWriteExperience.newInstance(new TopicInfo(3, "帮拓词做大做强")))
        );
        // Only closing continues the chain. Both buttons start other screens instead.
        dialog.setCloseClickListener(new DialogListenerCallback() {
            @Override
            public void click() {
                checkDialog();
            }
        });
        dialog.show();
    }


    /**
     * 满足条件时显示PLUS试用弹窗
     */
    private void checkVipTryDialog() {
        // Marks the PLUS trial as shown today before the dialog appears. One random index picks
        // both the study type and the image, so the two always come from the same position in
        // their arrays. This dialog sets no listener that calls checkDialog.
        if (CommonUtil.showVipTryDialog()) {
            //加入今日展示tag
            UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
            userTodayTempData.setAlreadyShowVipTry(true);
            SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
            String repairStudyType;
            int repairStudyDesImg;
            //语境、推断、拼读 随机选一个
            String tempString[] = new String[]{
                    MMStudyTypeEnum.SENTENCE.getCode(),
                    MMStudyTypeEnum.FILL_OUT.getCode(),
                    MMStudyTypeEnum.SPELL.getCode()};
            Random random = new Random(System.currentTimeMillis());
            int index = random.nextInt(tempString.length);
            if (index <= tempString.length && index >= 0) {

            } else {
                index = 1;
            }
            repairStudyType = tempString[index];
            VipTryDialog dialog = new VipTryDialog(mBaseActivity);
            int tempResourceId[] = new int[]{
                    R.drawable.pop_freetrial_context,
                    R.drawable.pop_freetrial_inference,
                    R.drawable.pop_freetrial_phonics};
            repairStudyDesImg = tempResourceId[index];
            dialog.setImgTop(repairStudyDesImg);
            String finalRepairStudyType = repairStudyType;
            // Accepting collects sense IDs from READ tasks, falling back to LISTEN and then
            // CHOOSE_WORD only while the list is still empty. Nothing opens unless the manager's
            // filter leaves at least one ID for the chosen study type.
            dialog.setRightBtnListener("立即试用", () -> {
                UserTrackActionManager.getInstance().track("TRIAL_PLUS_ACCEPT", null);
                List<Integer> senseIds = new ArrayList<>();
                ConcurrentHashMap<MMStudyTypeEnum, List<UserTaskInfo>> userTaskInfoMap = SUserTaskManager.getInstance().getUserTaskInfoList();
                //依次从READ、LISTEN、CHOOSE_WORD的已完成任务中取senseId，取到为止
                if (userTaskInfoMap.containsKey(MMStudyTypeEnum.READ)) {
                    senseIdListLoad(userTaskInfoMap.get(MMStudyTypeEnum.READ), senseIds);
                }
                if (senseIds.size() == 0) {
                    if (userTaskInfoMap.containsKey(MMStudyTypeEnum.LISTEN)) {
                        senseIdListLoad(userTaskInfoMap.get(MMStudyTypeEnum.LISTEN), senseIds);
                    }
                }
                if (senseIds.size() == 0) {
                    if (userTaskInfoMap.containsKey(MMStudyTypeEnum.CHOOSE_WORD)) {
                        senseIdListLoad(userTaskInfoMap.get(MMStudyTypeEnum.CHOOSE_WORD), senseIds);
                    }
                }
                if (senseIds.size() > 0) {
                    List<Integer> tempSenseIds = SUserCrashWordManager.getInstance().filterIvalidSenseIds(finalRepairStudyType, senseIds);
                    if (tempSenseIds.size() > 0) {
                        //继续预习
                        SUserCrashWordManager.getInstance().initData(senseIds, finalRepairStudyType, "2038-01-01");
                        mBaseActivity.start(FragmentReadyTowords.newInstance(finalRepairStudyType, true));
                    }
                }

            });
            dialog.setLeftBtnListener("放弃尝试", () -> {
                UserTrackActionManager.getInstance().track("TRIAL_PLUS_ABANDON", null);
            });
            dialog.show();
        }
    }

    /**
     * 从完成任务取10个senseId，没有10个就全部取出来
     *
     * @param taskInfos
     * @param senseIds
     */
    private void senseIdListLoad(List<UserTaskInfo> taskInfos, List<Integer> senseIds) {
        // Collects IDs only from new-word and review-word tasks and appends them to senseIds. With
        // fewer than 10, all of them are added. Otherwise 10 are drawn at random, each removed
        // after it is picked so none repeats. Example: 15 IDs yield 10 picks, leaving 5 unused.
        List<Integer> tempSenseIds = new ArrayList<>();
        for (UserTaskInfo userTaskInfo : taskInfos) {
            if (userTaskInfo.getTaskType().equals(MMTaskTypeEnum.NEW_WORD_TASK.getCode()) ||
                    userTaskInfo.getTaskType().equals(MMTaskTypeEnum.REVIEW_WORD_TASK.getCode())) {
                List<Integer> temp = SenseDataUtil.getSenseIdListBySenseIdsVal(userTaskInfo.getFinishTaskSenseIds());
                tempSenseIds.addAll(temp);
            }
        }
        if (tempSenseIds.size() < 10) {
            senseIds.addAll(tempSenseIds);
        } else {
            for (int i = 0; i < 10; i++) {
                Random random = new Random(System.currentTimeMillis());
                int index = random.nextInt(tempSenseIds.size());
                if (index >= 0 && index < tempSenseIds.size()) {
                    senseIds.add(tempSenseIds.get(index));
                    tempSenseIds.remove(index);
                }
            }
        }
    }

    private void buildDeskmateDialog(DeskmateDialogInfo deskmateDialogInfo) {
        // Builds the partner result dialog. A success shows either the renew choice or a notice. A
        // break-up shows who caused it and what happened to the deposit. Every path ends with the
        // dismiss listener, which continues the chain and posts RefreshFragmentStudy(4).
        boolean isSuccess = deskmateDialogInfo.isSuccess();
        String breakStatusStr = "";
        String rightBtnStr = "";
        int rejectBuddyResult = deskmateDialogInfo.getRejectResult(getUserInfo().getUserId());
        int renewResult = deskmateDialogInfo.getRenewResult(getUserInfo().getUserId());

        AssistantDialogBuilder builder = new AssistantDialogBuilder();
        builder.setTheme(R.style.add_dialog)
                .setHaveCloseButton(true)
                .setDismissListener(new AssistantDialog.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        checkDialog();
                        EventBus.getDefault().post(new RefreshFragmentStudy(4));
                    }
                });
        StringBuilder content = new StringBuilder();
        if (isSuccess) {
            builder.setTitleText("同桌成功")
                    .setTopImageSourceId(R.drawable.pop_img_succeed);
            content.append("恭喜你们，同桌成功");
            // Any value other than 2 gives two buttons. Cancel and close both open a second
            // confirmation, and confirm agrees to continue.
            if (rejectBuddyResult != 2) { //如果对方没有拒绝同桌
                builder.setLeftStr("我想换个同桌")
                        .setCancelOnClickListener(new AssistantDialog.CancelOnClickListener() {
                            @Override
                            public void onCancelClick() {
                                deskmateDoubleSure();
                            }
                        })
                        .setCloseOnClickListener(new AssistantDialog.CloseOnClickListener() {
                            @Override
                            public void onCloseClick() {
                                deskmateDoubleSure();
                            }
                        })
                        .setRightStr("和TA继续同桌")
                        .setConfirmOnClickListener(new AssistantDialog.ConfirmOnClickListener() {
                            @Override
                            public void onConfirmClick() {
                                agreeContinueDeskmate(true);
                            }
                        });
                // Only the message text changes with renewResult; the buttons stay the same.
                if (renewResult == 2) { // 对方也想同桌
                    content.append("\n你的同桌表示想和你继续新一期同桌\n是否要和TA进行新一期同桌？\n靠谱同桌不好找哟～");
                } else { //对方尚未表示要继续
                    content.append("\n是否要和TA进行新一期同桌？\n如果TA也想继续的话\n你们将自动进入新一期同桌\n靠谱同桌不好找哟～");
                }
            } else {
                builder.setSingleButtonText("我知道了")
                        .setConfirmOnClickListener(new AssistantDialog.ConfirmOnClickListener() {
                            @Override
                            public void onConfirmClick() {
                                agreeContinueDeskmate(false);
                            }
                        });
                content.append("\n你的同桌想换个同桌，不再和你继续\n你也找个新同桌吧");
            }
        } else {
            builder.setTitleText("同桌分手");
            // A BREAK_UP status gets a continue button: confirm agrees, while cancel and close
            // decline. Any other break status gets one button that declines.
            if ("BREAK_UP".equals(deskmateDialogInfo.getStatus())) {
                breakStatusStr = "没有打卡";
                rightBtnStr = "和TA继续同桌";
                builder.setRightStr(rightBtnStr)
                        .setCancelOnClickListener(new AssistantDialog.CancelOnClickListener() {
                            @Override
                            public void onCancelClick() {
                                agreeContinueDeskmate(false);
                            }
                        }).setCloseOnClickListener(new AssistantDialog.CloseOnClickListener() {
                    @Override
                    public void onCloseClick() {
                        agreeContinueDeskmate(false);
                    }
                }).setConfirmOnClickListener(new AssistantDialog.ConfirmOnClickListener() {
                    @Override
                    public void onConfirmClick() {
                        agreeContinueDeskmate(true);
                    }
                });
            } else {
                builder.setSingleButtonText("我知道了")
                        .setConfirmOnClickListener(new AssistantDialog.ConfirmOnClickListener() {
                            @Override
                            public void onConfirmClick() {
                                agreeContinueDeskmate(false);
                            }
                        });
                breakStatusStr = "会员过期";
            }
            // A value of 2 blames the partner, and any other value blames the current user. The
            // left button label follows the same split.
            int deskmateHadBreakEachOther = deskmateDialogInfo.getBreakResult(getUserInfo().getUserId());
            if (deskmateHadBreakEachOther == 2) {// 由对方导致分手
                content.append("TA 昨天").append(breakStatusStr).append("，你们已经分手");
                builder.setLeftStr("我要换个同桌");
            } else {
                content.append("你昨天").append(breakStatusStr).append("，你们已经分手");
                if ("BREAK_UP".equals(deskmateDialogInfo.getStatus())) {
                    content.append("\n下次要遵守承诺好好打卡呀！");
                }
                builder.setLeftStr("我去反省");
            }

            // A nonzero consume result picks the lost-money image and text for 1, 2 or 3. With a
            // zero consume result, a refund of 1 shows the refund text; otherwise the free
            // break-up image is used.
            int asureResult = deskmateDialogInfo.getConsumeResult(getUserInfo().getUserId());
            int refundResult = deskmateDialogInfo.getRefundResult(getUserInfo().getUserId());

            if (asureResult != 0) {
                builder.setCustomImageSourceId(R.drawable.pop_img_lostmoney);
                if (asureResult == 1) {
                    content.append("\n你的同桌契约金已为TA充值\n一个月Plus会员");
                } else if (asureResult == 2) {
                    if (refundResult == 1) {
                        content.append("\nTA的同桌契约金已为你充值一个月Plus\n会员，你的同桌契约金已退回到拓词账户");
                    } else {
                        // 没有契约金退款但是同桌也没有打卡，自己已经和同桌破裂了
                        if (deskmateDialogInfo.getBreakResult(getUserInfo().getUserId()) != 2) {
                            content.append("\nTA也没打卡，TA的同桌契约金已为你充值一个月Plus会员");
                        } else {
                            content.append("\nTA的同桌契约金已为你充值\n一个月Plus会员");
                        }
                    }
                } else if (asureResult == 3) {
                    content.append("\n你的同桌契约金已为TA充值一个月Plus会员。TA也没打卡，TA的同桌契约金已为你充值一个月Plus会员。");
                }

                // Odd consume results, 1 and 3, also ask ProductManager for the PARTNER_DEED
                // product.
                if (asureResult % 2 == 1) {
                    ProductManager.getInstance().getBoughtProduct("PARTNER_DEED", null);
                }
            } else if (refundResult == 1) {
                // 我有但同桌没有
                builder.setCustomImageSourceId(R.drawable.pop_img_lostmoney);
                content.append("\n你的同桌契约金已退回到拓词账户");
            } else {
                builder.setCustomImageSourceId(R.drawable.pop_img_breakup_free);
            }
        }
        builder.setContentSpannableString(content);
        new AssistantDialog(mBaseActivity, builder).show();
    }

    /**
     * 换同桌的二次确认弹窗
     */
    private void deskmateDoubleSure() {
        // Second confirmation. The left button keeps the partner, agree true, and the right button
        // declines, agree false.
        AssistantDialog assistantDialog = new AssistantDialog(mBaseActivity,
                new AssistantDialogBuilder().setTheme(R.style.add_dialog)
                        .setTitleText("确定要换个同桌？")
                        .setContentSpannableString("确定的话，你们将不再继续～")
                        .setLeftStr("继续新一期")
                        .setRightStr("确定换同桌")
                        .setCancelOnClickListener(new AssistantDialog.CancelOnClickListener() {
                            @Override
                            public void onCancelClick() {
                                agreeContinueDeskmate(true);
                            }
                        })
                        .setConfirmOnClickListener(new AssistantDialog.ConfirmOnClickListener() {
                            @Override
                            public void onConfirmClick() {
                                agreeContinueDeskmate(false);
                            }
                        }));
        assistantDialog.show();
    }

    private void agreeContinueDeskmate(boolean agree) {
        // Agreeing needs the partner product. Without it, the buy page is started from the top
        // fragment and no request is sent.
        if (agree) {
            if (!ProductManager.getInstance().canUsePartner()) {
                SupportFragment baseFragment = (SupportFragment) mBaseActivity.getTopFragment();
                baseFragment.start(new FragmentBuyDeskmateMoney());
                return;
            }
        }
        HashMap<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("agree", agree);
        // Fire-and-forget. The response is ignored and only errors are logged.
        ApiFactory.getInstance().renewPartnerContract(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String o) {
            }

            @Override
            public void onError(Throwable error) {
                TopLog.e(error.getMessage());
            }
        });
    }

    private LoginUserInfo getUserInfo() {
        // Read again on every call, so each deskmate result lookup uses the currently cached user.
        return SUserCacheDataManager.getInstance().getCurLoginUserInfo();
    }

    /**
     * Reports that a pushed message of this type was shown. The response is only logged on
     * success, and errors are ignored.
     */
    private void feedBack(final String type, @Nullable String productExpiredType) {
        Map<String, Object> params = makeFeedBackParams(type, productExpiredType);
        ApiFactory.getInstance().addPushMsgFeedBack(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String o) {
                JSONObject commentObj = JSON.parseObject(o);
                if (CommonUtil.isReqSuccess(commentObj)) {
                    TopLog.i(type + "反馈成功");
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Same report as feedBack, with the ad's ID and target added.
     */
    private void feedBackAD(int adId, String adTarget) {
        String type = "AD";
        Map<String, Object> params = makeFeedBackParams(type, null);
        params.put("sys_ad_id", adId);
        params.put("sys_ad_target", adTarget);
        ApiFactory.getInstance().addPushMsgFeedBack(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String o) {
                JSONObject commentObj = JSON.parseObject(o);
                if (CommonUtil.isReqSuccess(commentObj)) {
                    TopLog.i("AD反馈成功");
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * ALL leaves out reminder_type so the server can return every kind. The client version and the
     * client type are always included.
     */
    private Map<String, Object> makeParams(String type) {
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        if (!ALL.equals(type)) {
            params.put("reminder_type", type);
        }
        params.put(ConstUtil.PARAM_NAME_CLIENT_VERSION, TowordsApp.getInstance().getAppVerName());
        if (TowordsApp.HUAWEI) {
            params.put(ConstUtil.PARAM_NAME_CLIENT_TYPE, HUA_WEI);
        } else {
            params.put(ConstUtil.PARAM_NAME_CLIENT_TYPE, ANDROID);
        }
        return params;
    }

    /**
     * Client type is always ANDROID here, and product_expired_type is added only for
     * PRODUCT_EXPIRED, where it may be null.
     */
    private Map<String, Object> makeFeedBackParams(String type, @Nullable String productExpiredType) {
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("reminder_type", type);
        params.put(ConstUtil.PARAM_NAME_CLIENT_TYPE, ANDROID);
        if (PRODUCT_EXPIRED.equals(type))
            params.put("product_expired_type", productExpiredType);
        return params;
    }

    /**
     * Entry in the local queue. checkDialog switches only on messageType, and init queues
     * messageContent as null.
     */
    public static class LocalDialogMessage {
        String messageType;
        Object messageContent;

        public LocalDialogMessage(String messageType, Object messageContent) {
            this.messageContent = messageContent;
            this.messageType = messageType;
        }
    }
}
