/*
 * Runs a foreground audio service that walks a shared word list and, for each sense, plays a
 * configured sequence of parts, each repeated a set number of times. Commands arrive as
 * ControlRadioServiceEvent codes on the main thread, and state goes back as ChangeRadioPageEvent
 * codes, with the current sense sent as its JSON, then "##", then the list progress. Playback is
 * chained through audio callbacks: a part reports loading or play, then success or failure, and
 * playFinish schedules the next part on mHandler. A one-second TimeLoop counts total use, spends
 * trial seconds for non-VIP users and runs the sleep countdown. The wake lock and the timer live
 * from onCreate until onDestroy.
 */
package com.brabevel.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.activity.RadioActivity;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.bean.module.SenseFullData;
import com.brabevel.callback.PlayWorldCallback;
import com.brabevel.eventbus.ChangeRadioPageEvent;
import com.brabevel.eventbus.ControlRadioServiceEvent;
import com.brabevel.eventbus.product.RefreshAfterBuyPlus;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SRadioWordManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.util.CircularList;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.log.TopLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioService extends Service {

    /**
     * Sense being played; set from the manager by play, playNext and playPre, and read by the
     * three part players, which do nothing while it is null.
     */
    private SenseFullData curWord;

    private SRadioWordManager manager;
    /**
     * canPlay means playback should run and gates both the timer counting and the chaining of
     * parts; isPlaying is true only while a part is loading or sounding, so no second part starts
     * over it.
     */
    private boolean vipStatus, isPlayTrial, canPlay, isPlaying;
    private UserTodayTempData userTodayTempData;
    private SAudioFileManager audioPlayManager;
    /**
     * All three are seconds, each changed by one per timer tick; a countDownTime of -1 means no
     * sleep timer.
     */
    private int trialTime, totalTime, countDownTime;
    private AudioManager mAudioManager;

    private TimeLoop timeLoop;

    private boolean autoPlay;
    /**
     * needCount is the repeats per part, playCount the repeats done so far, checkContent the row
     * of playArray, and playDelay the gap in milliseconds before the next part.
     */
    private int needCount, checkContent, playDelay, playCount = 0;
    /**
     * Each row is a part sequence: 0 is played by playWord, 1 by playTran and any other value by
     * playEx. checkContent must be 0 to 3; row 2, for example, plays the word and then the ex
     * audio.
     */
    private int[][] playArray = new int[][] { new int[] { 0 }, new int[] { 0, 1 }, new int[] { 0, 2 }, new int[] { 0, 1, 2 } };
    /**
     * Position in the current row; once it reaches the row length the chain moves to the next
     * sense.
     */
    private int playIndex;

    private PowerManager.WakeLock mWakeLock;
    private NotificationManager mNotificationManager;

    private static final String SHOW_ACTIVITY = "SHOW_ACTIVITY";
    private static final int LOADING_FINISH = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler();
    private MediaSession mSession;

    /**
     * Handed to every client from onBind; it wraps this service instance.
     */
    private final IBinder mBinder = new RadioServiceStub(this);

    @Override
    public void onCreate() {
        super.onCreate();

        EventBus.getDefault().register(this);

        // 保持应用在后台继续运行
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off, so the timer and playback
        // go on.
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        // Not reference counted, so the single release in onDestroy frees it however many times it
        // was acquired.
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire();

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        setMediaSession();

        initData();
    }

    private void setMediaSession() {
    }

    @Override
    public void onDestroy() {
        TopLog.e("随身听服务停止");
        // Progress and the day's total listening seconds are saved before anything is released.
        manager.saveRadioProgress();
        userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
        if (userTodayTempData != null) {
            userTodayTempData.setHaveUseRadioTime(totalTime);
            SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);// 保存总已用时间
        }

        audioPlayManager.releaseMediaPlayer();
        audioPlayManager.refreshAudioSpeed();

        // The pending part runnable and the timer are cancelled so neither fires after the service
        // is gone.
        mHandler.removeCallbacks(playNext);
        timeLoop.remove();
        mWakeLock.release();
        mAudioManager.abandonAudioFocus(mAudioFocusListener);

        // 通知UI解绑
        manager.clear();
        EventBus.getDefault().post(new ChangeRadioPageEvent(7));

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From Android O a channel is required; its id matches the one given to the notification
        // builder, and its sound is cleared so the high-importance notification stays silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("com.brabevel", "towords_radio", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // Each start command puts the service in the foreground under notification id 1000, which
        // keeps background playback alive.
        startForeground(1000, getNotification());
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ControlRadioServiceEvent event) {
        TopLog.i(event.getCode());
        // Codes: 0 play, 1 pause, 2 next sense, 3 previous sense, 4 sleep timer from the event
        // data, 5 reload settings and play, 6 resend the current sense.
        switch (event.getCode()) {
        case 0:
            play();
            break;
        case 1:
            pause();
            break;
        case 2:
            // Moving on an empty list only posts code 3; otherwise canPlay is set first so the
            // chosen sense plays at once.
            if (manager.getLength() == 0) {
                EventBus.getDefault().post(new ChangeRadioPageEvent(3));
                return;
            }
            canPlay = true;
            playNext();
            break;
        case 3:
            if (manager.getLength() == 0) {
                EventBus.getDefault().post(new ChangeRadioPageEvent(3));
                return;
            }
            canPlay = true;
            playPre();
            break;
        case 4:
            setCountDown(event.getData());
            break;
        case 5:
            // Settings are reread before play so a new row, repeat count, delay or speed takes
            // effect; code 5 with true is posted afterwards.
            updateConfig();
            play();
            EventBus.getDefault().post(new ChangeRadioPageEvent(5, true));
            break;
        case 6:
            // Resets the part sequence, sends the current sense or null for an empty list, then
            // saves progress.
            initPlayWhat();
            String time = null;
            if (manager.getLength() != 0) {
                time = JsonUtil.toJson(manager.getNowSense()) + "##" + manager.getProgress();
            }
            EventBus.getDefault().post(new ChangeRadioPageEvent(0, time));
            manager.saveRadioProgress();
            break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyPlus event) {
        // Rechecked after a purchase so canUsePlay and the trial countdown see the new VIP state.
        vipStatus = VipAuthManager.getInstance().isVip();
    }

    /**
     * Runs once a second. While canPlay, it adds to totalTime and, for non-VIP users, spends one
     * trial second or ends the trial once none are left. The sleep timer counts apart from that:
     * with countDownTime 3 the ticks leave 2, 1 and 0, and the fourth tick pauses and sets it to
     * -1, which stops the countdown.
     */
    private Runnable timeCount = new Runnable() {
        @Override
        public void run() {
            if (canPlay) {
                totalTime++;
                if (!vipStatus) {
                    if (trialTime <= 0) {
                        TopLog.e("试用结束");
                        playTrialEnd();
                    } else {
                        TopLog.e("试用时间" + trialTime);
                        trialTime--;
                    }
                }
            }

            if (countDownTime >= 0) {
                if (countDownTime == 0) {
                    pause();
                    TopLog.e("定时关闭");
                    EventBus.getDefault().post(new ChangeRadioPageEvent(2, totalTime + "##" + countDownTime));
                }
                countDownTime--;
            }
            // Code 2 carries totalTime##countDownTime and is sent only while something is
            // counting.
            if (canPlay || countDownTime >= 0) {
                EventBus.getDefault().post(new ChangeRadioPageEvent(2, totalTime + "##" + countDownTime));
            }
        }
    };

    private void initData() {
        manager = SRadioWordManager.getInstance();
        audioPlayManager = SAudioFileManager.getInstance();
        vipStatus = VipAuthManager.getInstance().isVip();
        userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
        if (userTodayTempData != null) {
            // Both stay 0 when no day data is cached, which makes canUsePlay false for a non-VIP
            // user.
            trialTime = userTodayTempData.getHaveTrialRadioTime();
            totalTime = userTodayTempData.getHaveUseRadioTime();
        }

        updateConfig();

        countDownTime = -1;
        canPlay = false;
        isPlaying = false;

        timeLoop = new TimeLoop(timeCount, 1000);
        // true delays the first tick by one period instead of running it now.
        timeLoop.run(true);

        UserConfigInfo userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();// 获取用户配置
        if(userConfigInfo != null) {
            // start posts code 6 with true; complete posts code 0 with the current sense, or null
            // for an empty list. Nothing is loaded when no user config is cached.
            manager.loadData(userConfigInfo.getRadioWord(), new CircularList.LoadDataCallBack() {
                @Override
                public void start() {
                    EventBus.getDefault().post(new ChangeRadioPageEvent(6, true));
                }

                @Override
                public void complete() {
                    String time = null;
                    if (manager.getLength() != 0) {
                        time = JsonUtil.toJson(manager.getNowSense()) + "##" + manager.getProgress();
                    }
                    EventBus.getDefault().post(new ChangeRadioPageEvent(0, time));
                }
            });
        }
    }

    /**
     * Reads the settings the part chain uses; checkContent must be a valid row of playArray, and
     * the voice speed is handed to the audio manager.
     */
    public void updateConfig() {
        UserConfigInfo userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        checkContent = userConfigInfo.getRadioContent();
        needCount = userConfigInfo.getRadioCount();
        playDelay = userConfigInfo.getRadioDelay();
        autoPlay = userConfigInfo.isRadioAutoPlay();
        SAudioFileManager.getInstance().setRadioSpeed(userConfigInfo.getRadioVoiceSpeed());
    }

    public void play() {
        TopLog.i("播放");
        // Playback starts only when music focus is granted; otherwise the call returns and leaves
        // all state as it was.
        int focus = mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (focus != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            return;
        canPlay = true;
        // Playback needs VIP status or trial seconds left; otherwise the trial-end path runs.
        if (canUsePlay()) {
            curWord = manager.getNowSense();
            // A null sense with a non-empty list skips ahead one sense and retries; with an empty
            // list code 3 is posted.
            if (curWord == null) {
                pause();
                if (manager.getLength() > 0) {
                    manager.getNextSense();
                    play();
                } else{
                    EventBus.getDefault().post(new ChangeRadioPageEvent(3));
                }
            } else {
                playRadioByWhat();
            }
        } else {
            playTrialEnd();
        }
    }

    public void pause() {
        TopLog.i("暂停");
        // Clearing canPlay stops both trial counting and any late playFinish from scheduling
        // another part.
        canPlay = false;
        isPlaying = false;
        audioPlayManager.releaseMediaPlayer();
        mHandler.removeCallbacks(playNext);
    }

    public void playNext() {
        // Reset first so the new sense starts at its first part with no runnable left over from
        // the old one.
        initPlayWhat();
        curWord = manager.getNextSense();
        // The UI gets code 1 with sense JSON##progress before audio starts; releasing the player
        // and clearing isPlaying keep the part players from being blocked.
        String time = JsonUtil.toJson(curWord) + "##" + manager.getProgress();
        EventBus.getDefault().post(new ChangeRadioPageEvent(1, time));
        audioPlayManager.releaseMediaPlayer();
        isPlaying = false;
        if (canUsePlay()) {
            playRadioByWhat();
            manager.saveRadioProgress();
        } else {
            playTrialEnd();
        }
    }

    public void playPre() {
        initPlayWhat();
        // Same steps as playNext, moving back one sense instead.
        curWord = manager.getPreSense();
        String time = JsonUtil.toJson(curWord) + "##" + manager.getProgress();
        EventBus.getDefault().post(new ChangeRadioPageEvent(1, time));
        audioPlayManager.releaseMediaPlayer();
        isPlaying = false;
        if (canUsePlay()) {
            playRadioByWhat();
            manager.saveRadioProgress();
        } else {
            playTrialEnd();
        }
    }

    private void playRadioByWhat() {
        // Past the last part of the row the chain moves to the next sense; with row {0, 1},
        // playIndex 2 does this.
        if (playIndex >= getPlayLength()) {
            playNext();
        } else {
            if (getPlayWhat(playIndex) == 0) {
                playWord();
            } else if (getPlayWhat(playIndex) == 1) {
                playTran();
            } else {
                playEx();
            }
        }
    }

    /**
     * Posted by playFinish after playDelay; it rechecks canPlay because a pause may come in
     * between. It plays the part at playIndex, which leads to the next sense only after the last
     * part.
     */
    private Runnable playNext = new Runnable() {
        @Override
        public void run() {
            if (canPlay)
                playRadioByWhat();
        }
    };

    /**
     * Marks a part as sounding and points playIndex at the first slot holding that part, so the
     * index follows the part that actually started: with row {0, 2}, playReady(2) sets playIndex
     * to 1.
     */
    private void playReady( int what) {
        isPlaying = true;
        setPlayIndex(what);
    }

    /**
     * Counts one repeat and advances after needCount of them. With needCount 2 and row {0, 1, 2},
     * each part plays twice, and after the sixth finish playIndex is 3, so the next run moves to
     * the next sense. Nothing is scheduled once canPlay is false.
     */
    private void playFinish() {
            isPlaying = false;
            playCount++;
            if (canPlay) {
                if (playCount >= needCount) {
                    playCount = 0;
                    playIndex++;
                }
                if (autoPlay) {
                    // Auto play waits playDelay ms before the next part; otherwise playback pauses
                    // after each repeat and code 5 with false is posted.
                    mHandler.postDelayed(playNext, playDelay);
                } else {
                    pause();
                    EventBus.getDefault().post(new ChangeRadioPageEvent(5, false));
                }
            }
    }

    private void playWord() {
        if (curWord == null)
            return;
        // No start while paused or while another part is loading or sounding.
        if (canPlay && !isPlaying) {
            audioPlayManager.playWord(curWord.getWord(), true, new PlayWorldCallback() {
                @Override
                public void success() {
                    playFinish();
                }

                @Override
                public void failed() {
                    // With no signal playback pauses first, so the playFinish that follows only
                    // counts the repeat and schedules nothing; any other failure counts as a
                    // finished repeat and the chain goes on.
                    if(NetworkUtil.isNoSignal()){
                        ToastUtils.show(R.string.no_signal);
                        pause();
                        EventBus.getDefault().post(new ChangeRadioPageEvent(5, false));
                    }
                    playFinish();
                }

                @Override
                public void loading() {
                    // Both loading and play mark the part as started, so isPlaying is true from
                    // the first callback.
                    playReady(0);
                }

                @Override
                public void play() {
                    playReady(0);
                }
            });
        }
    }

    private void playTran() {
        if (curWord == null)
            return;
        if (canPlay && !isPlaying) {
            // The def audio is looked up by sense id; the callbacks match those of playWord, with
            // part 1.
            audioPlayManager.playDefAudio(curWord.getSenseId(), new PlayWorldCallback() {
                @Override
                public void success() {
                    playFinish();
                }

                @Override
                public void failed() {
                    if(NetworkUtil.isNoSignal()){
                        ToastUtils.show(R.string.no_signal);
                        pause();
                        EventBus.getDefault().post(new ChangeRadioPageEvent(5, false));
                    }
                    playFinish();
                }

                @Override
                public void loading() {
                    playReady(1);
                }

                @Override
                public void play() {
                    playReady(1);
                }
            });
        }
    }

    private void playEx() {
        if (curWord == null)
            return;
        if (canPlay && !isPlaying) {
            // The ex audio is looked up by sense id with a fixed argument of 1; the callbacks
            // match those of playWord, with part 2.
            audioPlayManager.playExAudio(curWord.getSenseId(), 1, new PlayWorldCallback() {
                @Override
                public void success() {
                    playFinish();
                }

                @Override
                public void failed() {
                    if(NetworkUtil.isNoSignal()){
                        ToastUtils.show(R.string.no_signal);
                        pause();
                        EventBus.getDefault().post(new ChangeRadioPageEvent(5, false));
                    }
                    playFinish();
                }

                @Override
                public void loading() {
                    playReady(2);
                }

                @Override
                public void play() {
                    playReady(2);
                }
            });
        }
    }

    private void initPlayWhat() {
        // Drops a scheduled part so an old sense cannot play after the move, then restarts at the
        // first part with no repeats counted.
        mHandler.removeCallbacks(playNext);
        playIndex = 0;
        playCount = 0;
    }

    public void setCountDown(int time) {
        // 0 means off and is stored as -1; any other value is the seconds left before the timer
        // pauses playback.
        countDownTime = time == 0 ? -1 : time;
    }

    private void playTrialEnd() {
        TopLog.e("试用结束音频");
        // A countdown of 0 makes the next timer tick pause playback and post code 2; code 4 is
        // posted right away.
        countDownTime = 0;
        EventBus.getDefault().post(new ChangeRadioPageEvent(4));
    }

    private boolean canUsePlay() {
        // VIP users are never limited; others may play while trial seconds remain.
        return vipStatus || trialTime > 0;
    }

    /**
     * Only a full or transient loss pauses and posts code 5 with false; regaining focus does not
     * resume, and a loss that allows ducking is ignored.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:// 你已经得到了音频焦点
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:// 你失去了焦点
                // 停止播放
                pause();
                EventBus.getDefault().post(new ChangeRadioPageEvent(5, false));
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:// 你短暂失去音频焦点
                // 停止播放
                pause();
                EventBus.getDefault().post(new ChangeRadioPageEvent(5, false));
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:// 你短暂失去焦点,可以降为背景音
                break;
            }
        }
    };

    private void setPlayIndex(int what) {
        // If the part is not in the current row, playIndex keeps its old value.
        for (int i = 0; i < getPlayLength(); i++) {
            if (getPlayWhat(i) == what) {
                playIndex = i;
                break;
            }
        }
    }

    private int getPlayWhat(int index) {
        // checkContent picks the row and index the slot; an index past the row end would throw, so
        // callers check getPlayLength first.
        return playArray[checkContent][index];
    }

    private int getPlayLength() {
        return playArray[checkContent].length;
    }

    /**
     * Repeats a runnable on a Handler bound to the creating thread, scheduling each next run at
     * the following multiple of the period on the uptime clock.
     */
    static class TimeLoop {
        private Handler handler;
        private Runnable timeRunnable;
        private int time;

        public TimeLoop(final Runnable runnable, int loop) {
            this.time = loop;
            handler = new Handler();
            timeRunnable = new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                    timeLoop();
                }
            };
        }

        /**
         * true waits one period before the first run; false runs at once, and both then keep the
         * aligned schedule.
         */
        public void run(boolean show) {
            if (show) {
                handler.postDelayed(timeRunnable, time);
            } else {
                timeRunnable.run();
            }
        }

        public void remove() {
            // Removes the pending run, which ends the loop because each run schedules the next.
            handler.removeCallbacks(timeRunnable);
        }

        // 对齐到下一个整周期再执行
        public void timeLoop() {
            long atTime = SystemClock.uptimeMillis();
            // With a period of 1000, uptime 12345 gives 13000, and exactly 13000 gives 14000, so
            // the next run is always later than now.
            atTime += (time - (atTime % time));
            handler.postAtTime(timeRunnable, atTime);
        }
    }

    private Notification getNotification() {
        // Tapping reopens RadioActivity with action SHOW_ACTIVITY; SINGLE_TOP reuses it if it is
        // already on top, and FLAG_UPDATE_CURRENT refreshes an existing pending intent.
        Intent showIntent = new Intent(this, RadioActivity.class);
        showIntent.setAction(SHOW_ACTIVITY);
        showIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, showIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel id matches the one created in onStartCommand, which Android O and later
        // require.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.brabevel").setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("拓词随身听")
                .setContentText("正在播放")// 内容
                .setContentIntent(pendingIntent);// 点击跳转

        return builder.build();
    }
}
