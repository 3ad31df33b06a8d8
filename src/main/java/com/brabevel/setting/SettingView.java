/*
 * Builds the app's settings screen as a LinearLayout that inflates its layout, reads the current
 * values from static shared state (Constants, Sound, LocalSetting, Book, User, EnduranceData) and
 * reflects them in switches, labels and a seek bar. Each switch or click handler writes its change
 * back to that same static state and, where it persists, to OfflineUtil cookies, then re-syncs the
 * widget. The constructor must run in a MainActivity, because that activity is cast, kept in a
 * static field and used for cookies, alarms and pops. Results from background setting saves come
 * back through a main-looper Handler that maps numeric codes to cookie writes and toasts.
 */
package com.brabevel.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.MainActivity;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.book.Book;
import com.brabevel.book.BookRestart;
import com.brabevel.concurrent.ProgressThreadSet;
import com.brabevel.endurance.EnduranceData;
import com.brabevel.login.LoginActivity;
import com.brabevel.notification.TAlarm;
import com.brabevel.notification.TNotify;
import com.brabevel.perference.LocalSetting;
import com.brabevel.recite.SoundZipDownloader;
import com.brabevel.sound.Sound;
import com.brabevel.user.User;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.Constants;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.NoChoiceWebView;
import com.brabevel.util.OfflineUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.TPop;
import com.brabevel.view.SwitchButton;

import java.util.Date;

/**
 * Clicks on the plain items all arrive in onClick and are dispatched by comparing the clicked view
 * with the stored fields.
 */
public class SettingView extends LinearLayout implements View.OnClickListener {

    /**
     * Static and public, so it is replaced by whichever SettingView instance ran findView most
     * recently.
     */
    public static SwitchButton mAccentSwitch;
    public static final int TYPE_ACCOUNT = 1;
    public static final int TYPE_CONNECT = 2;
    public static final int TYPE_RENREN = 3;
    /**
     * Set by each constructor to the hosting activity; a context that is not a MainActivity fails
     * the cast in the constructor with ClassCastException.
     */
    public static MainActivity mTowords = null;
    private SwitchButton mLearnNoticeSwitch;
    private SwitchButton mSoundSwitch;
    private ImageView mNightModeView;
    private SwitchButton mReciteChoiceSwitch;
    private TextView mLearnNoticeText, mVersionHint;
    private View mItemNewNotice, mItemAboutUs, mItemFollowWeichat,
            mItemUsingHelper, mItemResetLexicon, mItemPlanDate, mItemShowNotice;
    private SimpleDraweeView mAccountAvatar;
    private TextView mAccountName, mPlanDateHint;
    private View mAccountLayout;
    private TextView mAccountEmail, mLexiconName;
    private TextView mSeekBarText;
    private SeekBar mSeekBarTimer;
    private View mItemLexicon;
    private ImageView setting_update_arrow;
    private View mLogoutView;

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Precondition: this view can only be created inside MainActivity, since the context is
        // cast unchecked.
        mTowords = (MainActivity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.activity_setting, this);
        // Runs after inflation so every findViewById call inside it finds the inflated children.
        initSettingView();
    }

    private void initSettingView() {
        findView();
        bindListener();

        setNotifyText();

        // The night mask is an overlay image: it gets the night drawable when night mode is on and
        // no background otherwise.
        if (LocalSetting.nightMode) {
            mNightModeView.setBackgroundResource(R.drawable.night);
        } else {
            mNightModeView.setBackgroundDrawable(null);
        }

        updateAccountInfo();

        updateSeekBar();

        updateGeneralInfo();
    }

    private void findView() {
        findAccountView();
        mLearnNoticeText = (TextView) findViewById(R.id.setting_learn_notice_text);
        mLearnNoticeSwitch = (SwitchButton) findViewById(R.id.setting_learn_notice_switch);
        mAccentSwitch = (SwitchButton) findViewById(R.id.setting_accent_switch);
        mSoundSwitch = (SwitchButton) findViewById(R.id.setting_sound_model_switch);
        mReciteChoiceSwitch = (SwitchButton) findViewById(R.id.setting_recite_choice_model_switch);
        mItemLexicon = findViewById(R.id.setting_item_lexicon);
        mLexiconName = (TextView) findViewById(R.id.setting_lexicon_name);
        mItemPlanDate = findViewById(R.id.setting_item_plan_date);
        mPlanDateHint = (TextView) findViewById(R.id.setting_plan_date_text);
        mItemResetLexicon = findViewById(R.id.setting_item_reset_lexicon);
        mItemShowNotice = findViewById(R.id.item_show_note_url);
        mItemAboutUs = findViewById(R.id.setting_item_about_towords);
        mItemFollowWeichat = findViewById(R.id.item_report_follow_weichat);
        mItemUsingHelper = findViewById(R.id.item_report_using_help);
        mLogoutView = findViewById(R.id.logout);
        mSeekBarText = (TextView) findViewById(R.id.seekbarText);
        mSeekBarTimer = (SeekBar) findViewById(R.id.setting_list_item_seekBarTimer);
        mNightModeView = (ImageView) findViewById(R.id.imv_night_mask);
        mItemNewNotice = findViewById(R.id.setting_item_new_notice);
        mVersionHint = (TextView) findViewById(R.id.setting_item_version_hint);
        setting_update_arrow = (ImageView) findViewById(R.id.setting_update_arrow);
        // The new-version flag comes from shared preferences; only when it is set does the version
        // row become clickable, show its arrow and open the store page, otherwise the row is inert
        // and the arrow is removed from layout.
        if (SPUtil.getInstance().getBoolean(Constants.HAS_NEW_VERSION, false)) {
            mVersionHint.setText("已有新版本请更新（当前版本 v：" +
                    TowordsApp.getInstance().getAppVerName() + "）");
            mItemNewNotice.setClickable(true);
            setting_update_arrow.setVisibility(View.VISIBLE);
            mItemNewNotice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty market package makes launchAppDetail leave the intent without a
                    // target package, so the system picks whichever app handles market links.
                    launchAppDetail(
                            "com.brabevel",
                            "");
                }
            });
        } else {
            mVersionHint.setText("当前为最新版本（ v：" +
                    TowordsApp.getInstance().getAppVerName() + "）");
            mItemNewNotice.setClickable(false);
            setting_update_arrow.setVisibility(View.GONE);
        }

        // In endurance mode the plan-date row is hidden entirely (GONE), so it takes no space and
        // cannot be clicked.
        if (EnduranceData.isOn) {
            mItemPlanDate.setVisibility(GONE);
        } else
            mItemPlanDate.setVisibility(VISIBLE);

    }

    private void findAccountView() {
        mAccountLayout = findViewById(R.id.setting_item_account);
        mAccountAvatar = (SimpleDraweeView) findViewById(R.id.setting_account_avatar);
        mAccountName = (TextView) findViewById(R.id.setting_account_username);
        mAccountEmail = (TextView) findViewById(R.id.setting_account_email);
    }

    /**
     * 绑定监听器
     */
    private void bindListener() {
        mAccountLayout.setOnClickListener(this);
        // The switch starts from the global notify flag; turning it on does not take effect until
        // a time is picked in OpenPlan.
        mLearnNoticeSwitch.initSwitchPoint(Constants.notifyTo, true, new String[]{"关闭", "开启"});
        mLearnNoticeSwitch.setOnSwitchListener(new SwitchButton.OnSwitchListener() {

            @Override
            public boolean onSwitch(SwitchButton v, boolean isRight) {
                onSwitchNotice(v);
                return true;
            }

        });

        // The accent switch position is derived from Constants.accent: value 2 selects the second
        // label, matching the handler where code 202 stores accent 2 with the second accent's
        // message.
        mAccentSwitch.initSwitchPoint(Constants.accent == 2, new String[]{"美音", "英音"});
        mAccentSwitch.setOnSwitchListener(new SwitchButton.OnSwitchListener() {

            @Override
            public boolean onSwitch(SwitchButton v, boolean isRight) {
                onSwitchAccent();
                return true;
            }

        });
        // Reflects the global sound flag; lastOpen is kept alongside it so
        // onWindowVisibilityChanged can detect changes made elsewhere.
        mSoundSwitch.initSwitchPoint(Sound.soundOpen, true, new String[]{"无声", "有声"});
        mSoundSwitch.setOnSwitchListener(new SwitchButton.OnSwitchListener() {

            @Override
            public boolean onSwitch(SwitchButton v, boolean isRight) {
                onSwitchSound(v);
                return true;
            }

        });

        // The state shown here is read from LocalSetting, and changThreeWrong toggles it there
        // before re-syncing this switch.
        mReciteChoiceSwitch.initSwitchPoint(LocalSetting.getThreeWrongMode(), true, new String[]{"关闭", "开启"});
        mReciteChoiceSwitch.setOnSwitchListener(new SwitchButton.OnSwitchListener() {

            @Override
            public boolean onSwitch(SwitchButton v, boolean isRight) {
                changThreeWrong();

                return true;
            }

        });


        mItemLexicon.setOnClickListener(this);
        mItemPlanDate.setOnClickListener(this);
        mItemResetLexicon.setOnClickListener(this);
        mItemAboutUs.setOnClickListener(this);
        mItemUsingHelper.setOnClickListener(this);
        mItemFollowWeichat.setOnClickListener(this);
        mLogoutView.setOnClickListener(this);
        mItemShowNotice.setOnClickListener(this);

    }

    /**
     * Turning off happens immediately: the flag flips, the alarm and stored time are cleared, the
     * switch is synced and a toast confirms. Turning on only opens the time picker; the flag and
     * switch are set once a time is chosen.
     */
    private void onSwitchNotice(final SwitchButton v) {
        if (Constants.notifyTo) {
            Constants.notifyTo = !Constants.notifyTo;
            ClosePlan();
            v.setSwitch(Constants.notifyTo);
            ActivityUtil.toast("已关闭提醒");
        } else {
            OpenPlan();
        }
    }

    private void onSwitchAccent() {
    }

    private boolean lastOpen;

    /**
     * 点击了选择音效
     *
     * @param v
     */
    private void onSwitchSound(final SwitchButton v) {
        // Switching off asks first through a dialog and syncs the switch to whatever
        // Sound.soundOpen holds after confirmation; switching on needs no confirmation, persists
        // the config, sets the flag and switch directly.
        if (Sound.soundOpen) {
            SettingHelper.askSoundNo(getContext(), new SettingHelper.AlertDialogListener() {
                @Override
                public void onConfirm(boolean isConfirm) {
                    if (isConfirm) {
                        v.setSwitch(Sound.soundOpen);
                        // Toggled rather than set because lastOpen must track what the switch now
                        // shows, so the visibility check does not redraw it again.
                        lastOpen = !lastOpen;
                    }
                }
            });
        } else {
            LocalSetting.setConfig(LocalSetting.ConfigName.C_HAS_SOUND, true);
            Sound.soundOpen = true;
            lastOpen = true;
            v.setSwitch(Sound.soundOpen);
        }
    }

    /**
     * Shows the reminder time only when reminders are on and a time is stored; otherwise the label
     * is hidden and cleared.
     */
    private void setNotifyText() {

        String notifyTime = OfflineUtil.getCookie(mTowords, "orderTime");
        if (!Constants.notifyTo || TextUtils.isEmpty(notifyTime)) {
            mLearnNoticeText.setVisibility(View.GONE);
            mLearnNoticeText.setText("");
        } else {
            mLearnNoticeText.setVisibility(View.VISIBLE);
            // The stored time is saved unpadded as hour:minute, so minutes under ten get a leading
            // zero here: "7:5" has minute 5 < 10 and becomes "7:05". The hour is left as stored,
            // and the value must contain a colon followed by an integer.
            if (Integer.valueOf(notifyTime.split(":")[1]) < 10) {
                notifyTime = notifyTime.replace(":", ":0");
            }
            mLearnNoticeText.setText(notifyTime);
        }
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Each time the window becomes visible, the sound switch is redrawn if Sound.soundOpen
        // changed while the view was hidden, and lastOpen is updated so the next check compares
        // against the shown state.
        if (visibility == View.VISIBLE) {
            if (lastOpen != Sound.soundOpen) {
                mSoundSwitch.setSwitch(Sound.soundOpen, 1);
                lastOpen = Sound.soundOpen;
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v == mLogoutView) {
            this.statistical("A017_Logout");
            askLogout();
        } else if (v == mAccountLayout) {
            Intent intent = new Intent(getContext(), InfoPageActivity.class);
            getContext().startActivity(intent);
        } else if (v == mItemLexicon) {
            // The book list reports its choice through MainActivity's change-book listener, so the
            // lexicon label is refreshed by that listener rather than here.
            new BookListPop((Activity) getContext(), MainActivity.Inst().mChangeBookListener).show();
        } else if (v == mItemPlanDate) {
            // The plan dialog is seeded with the current book's plan text and name from static
            // Book fields.
            new PlanChangePop((Activity) getContext())
                    .setCancelable(true)
                    .dialogDate(Book.planDateText, Book.name);
        } else if (v == mItemResetLexicon) {
            resetLexicon();
        } else if (v == mItemAboutUs) {
            menuAbout();
        } else if (v == mItemFollowWeichat) {
            launchWebSite("http://www.vocab-app.example/notice/20170308", "拓词小助手");
        } else if (v == mItemUsingHelper) {
            launchWebSite("http://faq.vocab-app.example/", "使用帮助");
        } else if (v == mItemShowNotice)
            launchWebSite(TNotify.noteUrl, "最新公告");
    }


    /**
     * TPop.make can return null, in which case the user is told to retry and no WebView is
     * created. Otherwise the page loads in a WebView with JavaScript on and the page fitted to the
     * screen width, inside the pop with the given title.
     */
    private void launchWebSite(String path, String title) {
        TPop tp = TPop.make(getContext(), 0);
        if (tp == null) {
            ActivityUtil.toast("操作失败请重试");
            return;
        }
        tp.setTitle(title);
        WebView wv = new WebView(getContext());
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        wv.setWebViewClient(new NoChoiceWebView());
        wv.loadUrl(path);
        tp.setView(wv);
        tp.show();
    }

    //问题反馈
    private void problemReport() {
        Intent intent = new Intent(getContext(), ReportActivity.class);
        getContext().startActivity(intent);
    }

    //重新选择词库
    private void resetLexicon() {
        // Delegates to BookRestart, which shows its own pop for choosing a lexicon again.
        new BookRestart(mTowords).showPop(true);
    }

    private void startActivityForResult(Class<?> c, int type) {
        Intent i = new Intent(getContext(), c);
        ((Activity) getContext()).startActivityForResult(i, type);
    }

    /**
     * A userType of -1 leaves the account row untouched; otherwise the name is shown, and the
     * avatar is loaded only when a portrait file name exists, by appending it to a fixed portrait
     * base path.
     */
    public void updateAccountInfo() {
        if (User.userType != -1) {
            mAccountName.setText(User.name);

            if (!TextUtils.isEmpty(User.portrait)) {
                FrescoImageLoader.getImageLoader(getContext())
                        .displayImageFromUrl("http://static.vocab-app.example/portrait/" + User.portrait, mAccountAvatar);
            }

        }
    }

    /**
     * Called at init and can be called again after the book or plan changes to refresh both labels
     * from Book.
     */
    public void updateGeneralInfo() {
        mLexiconName.setText(Book.name);
        mPlanDateHint.setText(Book.planDateText);
    }

    private void changThreeWrong() {

        // Turning the mode off needs confirmation: the positive button keeps it on and does
        // nothing, while the negative button toggles the mode and syncs the switch. Turning it on
        // happens directly, with a toast about when the extra choice appears.
        if (LocalSetting.getThreeWrongMode()) {
            AlertDialog.Builder adb = new AlertDialog.Builder(getContext())
                    .setTitle("确认关闭？")
                    .setMessage("拓词守则：会就迅猛作答，不会赶紧承认；" +
                            "不猜不排除，不抄不发呆；似曾相识，" +
                            "朝思暮想，直到形影相随！ " +
                            "我知道不猜更有利于记忆，但我就是贱，考试中猜答案都成了习惯，也想拓词不猜，可是忍不住啊，咋办？ " +
                            "“以上三个选项都不对”，就是为你量身定制的，这将大幅度提高猜测难度，让你早日回归健康 " +
                            "速度启用吧")
                    .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            LocalSetting.changeThreeWrongMode();
                            mReciteChoiceSwitch.setSwitch(LocalSetting.getThreeWrongMode());
                        }
                    });
            adb.show();
        } else {
            LocalSetting.changeThreeWrongMode();
            ActivityUtil.toast("掌握度4/10以上出现");
            mReciteChoiceSwitch.setSwitch(LocalSetting.getThreeWrongMode());
        }

    }

    /**
     * The seek bar runs 0..10 and maps to 5..15 seconds by adding 5, so a countdown of 8 seconds
     * sets progress 3 and progress 10 shows 15 seconds.
     */
    private void updateSeekBar() {
        mSeekBarText.setText(Constants.countDown + "秒");
        mSeekBarTimer.setMax(10);
        mSeekBarTimer.setProgress(Constants.countDown - 5);
        mSeekBarTimer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the final position when the finger lifts is saved, and nothing is written
                // if it matches the current countdown; the label alone updates live in
                // onProgressChanged.
                if (seekBar.getProgress() + 5 == Constants.countDown) {
                    return;
                }

                Constants.countDown = seekBar.getProgress() + 5;
                saveCountTime(Constants.countDown + "");

            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                mSeekBarText.setText((progress + 5) + "秒");
            }
        });
    }

    public void statistical(String event) {
    }

    /**
     * Opens login with type "2" and finishes the hosting activity.
     */
    public void toPhoneReg() {
        enterMain("2");
    }


    /**
     * Passes the type to LoginActivity as the "type" extra and finishes the host so back
     * navigation does not return to settings.
     */
    public void enterMain(String type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(getContext(), com.brabevel.login.LoginActivity.class);
        getContext().startActivity(intent);
        ((Activity) getContext()).finish();
    }

    /**
     * On confirmation the password is cleared in memory and in the "pw" cookie; the stored "user"
     * cookie is cleared only when userType is 0 or below, so other account types keep the saved
     * user. The host is then replaced by LoginActivity.
     */
    private void askLogout() {
        AlertDialog.Builder ad = new AlertDialog.Builder(getContext());
        String title = "真的注销？";
        ad.setTitle(title);
        String mes = "注销后下次将无法自动登录";
        ad.setMessage(mes);
        ad.setPositiveButton("确认注销", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                User.password = "";
                OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "pw", "");
                if (User.userType <= 0) {
                    OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "user", "");
                }

                statistical("Logout");
                Intent intent = new Intent(getContext(), com.brabevel.login.LoginActivity.class);
                getContext().startActivity(intent);
                ((Activity) getContext()).finish();
            }
        });
        ad.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                return;
            }
        });
        ad.show();

    }


    /**
     * Key and value reach the background thread through static Constants fields, so the handler's
     * failure message reads the key from there as well.
     */
    private void saveConfig(String key, String value) {
        Constants.setKey = key;
        Constants.setValue = value;
        ProgressThreadSet progressThreadSet = new ProgressThreadSet(handlerSaveConfig);
        progressThreadSet.start();
    }

    /**
     * Created during field initialisation, which runs after the super constructor, so getContext
     * already returns the host and its main looper, letting the background thread deliver results
     * to the UI thread.
     */
    public final Handler handlerSaveConfig = new Handler(getContext().getMainLooper()) {
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            int total = b.getInt("total");
            String mess = "";
            boolean changeSound = false;
            Context context = getContext();
            // Codes 101/102 persist sound on/off, 201/202 persist the accent and mark a sound
            // change, while 10 and 301-303 only pick a failure message; unknown codes leave the
            // message empty.
            switch (total) {
                case 10:
                    mess = "保存设置失败";
                    break;
                case 101:
                    OfflineUtil.setCookie(context, "sound", "1");
                    mess = "声音已打开";
                    break;
                case 102:
                    OfflineUtil.setCookie(context, "sound", "0");
                    mess = "声音已关闭";
                    break;
                case 201:
                    changeSound = true;
                    OfflineUtil.setCookie(context, "accent", "1");
                    mess = "口音改为美音";
                    break;
                case 202:
                    changeSound = true;
                    OfflineUtil.setCookie(context, "accent", "2");
                    mess = "口音改为英音";
                    break;
                case 301:
                    mess = "口音切换失败，网络不太稳定或已断开，请检查网络或重新尝试";
                    break;
                case 302:
                    mess = "无声模式修改失败，网络不太稳定或已断开，请检查网络或重新尝试";
                    break;
                case 303:
                    mess = "保存" + Constants.setKey + "设置失败！请重试";
                default:
                    break;
            }
            // After an accent change, if the sound archive is not yet downloaded, the
            // download-size prompt is shown instead of the toast. The local path is refreshed in
            // every case.
            if (changeSound && !SoundZipDownloader.checkSoundZipDown())
                SoundZipDownloader.showFileSize(MainActivity.Inst());
            else
                ActivityUtil.toast(mess);
            LocalSetting.setLocalPath();
        }
    };


    /**
     * Cancels the alarm and clears the stored time, and setNotifyText then hides the time label
     * because the cookie is empty.
     */
    private void ClosePlan() {
        new TAlarm(getContext()).closeAlarm();
        OfflineUtil.setCookie(getContext(), "orderTime", "");
        setNotifyText();
    }


    //开启背单词提醒
    private void OpenPlan() {
        // The picker opens at the current hour and minute in 24-hour mode.
        final int mHour = new Date().getHours();
        final int mMinute = new Date().getMinutes();
        TimePickerDialog dialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view,
                                  int hourOfDay, int minute) {
                String hour;
                if (hourOfDay < 10) {
                    hour = "0" + hourOfDay;
                } else {
                    hour = hourOfDay + "";
                }

                // The toast uses a fully padded time, for 7 and 5 giving "07:05", while the cookie
                // keeps "7:5", which setNotifyText pads again when shown.
                String setTime = hour + ":" + (minute < 10 ? "0" + minute : minute + "");

                OfflineUtil.setCookie(mTowords,
                        "orderTime",
                        hourOfDay + ":" + minute);
                ActivityUtil.toast("你约定好 " + setTime + " 开始背单词");
                Constants.notifyTo = true;
                mLearnNoticeSwitch.setSwitch(Constants.notifyTo);
                setNotifyText();
                // The alarm is set for today at the chosen hour and minute with seconds zeroed;
                // how a time already past is handled is left to TAlarm.
                Date futureDate = new Date();
                futureDate.setHours(hourOfDay);
                futureDate.setMinutes(minute);
                futureDate.setSeconds(0);
                new TAlarm(mTowords)
                        .openAlarm(futureDate);
            }
        }, mHour, mMinute, true);
        dialog.show();
    }

    /**
     * Persists per user under the key formed by User.id plus "Time", after parsing; a non-numeric
     * value is only logged and nothing is saved.
     */
    private void saveCountTime(String value) {
        try {
            Constants.countDown = Integer.parseInt(value);
            OfflineUtil.setCookie(TowordsApp.getInstance().appContext,
                    User.id + "Time", value);
        } catch (NumberFormatException e) {
            Log.e("error", "some thing error", e);
        }
    }

    //加入我们
    private void showJoinUs() {
        TPop tp = TPop.make(getContext(), 0);
        tp.setTitle("加入我们");
        WebView wv = new WebView(getContext());
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new NoChoiceWebView());
        wv.loadUrl("http://www.vocab-app.example/joinus.html");
        tp.setView(wv);
        tp.show();
    }

    //关于我们
    public void menuAbout() {
        this.statistical("aboutTowords");
        Intent intent = new Intent(getContext(), AboutActivity.class);
        getContext().startActivity(intent);
    }

    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (!TextUtils.isEmpty(appPkg)) {
                Uri uri = Uri.parse("market://details?id=" + appPkg);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(marketPkg)) {
                    intent.setPackage(marketPkg);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "打开应用商店失败", Toast.LENGTH_SHORT).show();
        }
    }
}
