/*
 * Shows an example sentence next to a speaker icon and plays that sentence's audio through the
 * shared play/pause callback. setData must run before play, because the audio path is built from
 * the stored sense and example ids. play starts an asynchronous MediaPlayer whose prepared and
 * completion callbacks switch the icon between a loading gif, an animated playing icon and the
 * default still icon. pause resets those icons and releases the player, and the mediaPlayer field
 * is the state that play, pause and the callbacks all share.
 */
package com.brabevel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.callback.AudioPlayInterface;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.log.TopLog;

import skin.support.content.res.SkinCompatResources;

public class SenetenceView extends LinearLayout implements AudioPlayInterface {

    /**
     * Taken from the playing icon's background in initView, so that view's background must be an
     * animation drawable or the cast fails.
     */
    private AnimationDrawable animationDrawableAm;//音标动画对象

    LinearLayout llSoundAm;//播放 美音标
    RelativeLayout rlSoundAm;//播放 美音标

    ImageView ivVoiceDefaultAm;//音标默认状态
    ImageView ivVoicePlayAm;

    public com.cunoraz.gifview.library.GifView gfLoading;
    TextView tvSoundMarkAm;

    private int senseId, exampleId;
    private String word;
    /**
     * Set only from XML in the two-argument constructor; it picks the skinned layout and the
     * skinned sentence colour.
     */
    private boolean needSkin;

    public SenetenceView(Context context) {
        super(context);

        initView();
    }

    public SenetenceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AudioView);
        // Index 0 is the first attribute of the AudioView styleable; it must be read before
        // initView, because initView picks the layout from it.
        needSkin = ta.getBoolean(0, false);
        ta.recycle();

        initView();
    }

    /**
     * needSkin stays false here, so this constructor always inflates the plain layout.
     */
    public SenetenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {

        if (needSkin) {
            LayoutInflater.from(getContext()).inflate(R.layout.sentence_play_view_layout_skin, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.sentence_play_view_layout, this);
        }
        // Fills the view fields from the inflated layout through the generated binding class, so
        // it must follow inflation, and the lines after it depend on it.
        ButterKnife.bind(this, SenetenceView.this);

        animationDrawableAm = (AnimationDrawable) ivVoicePlayAm.getBackground();
        gfLoading.setVisibility(GONE);//禁用loading

    }

    public void setData(String sentence, int senseId, int exampleId) {
        tvSoundMarkAm.setText(sentence);
        if (needSkin) {
            tvSoundMarkAm.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_example_text));
        }
        this.senseId = senseId;
        this.exampleId = exampleId;
        ivVoiceDefaultAm.setVisibility(View.VISIBLE);
    }

    @Override
    public void pause() {
        ivVoicePlayAm.setVisibility(GONE);
        gfLoading.setVisibility(GONE);
        ivVoiceDefaultAm.setVisibility(View.VISIBLE);
        // Rewinding to frame 0 before stopping leaves the animation on its first frame for the
        // next start.
        animationDrawableAm.selectDrawable(0);
        animationDrawableAm.stop();

        // This release also cleans up when playback ends, is cut short offline or fails, and the
        // null reset lets the next play create a fresh player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void play() {
        playSentence();
    }

    private MediaPlayer mediaPlayer;

    //播放句子
    private void playSentence() {
        // Read once per play, so a speed changed while audio is preparing takes effect only on the
        // next play.
        UserConfigInfo configInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        try {
            gfLoading.setVisibility(View.VISIBLE);
            ivVoiceDefaultAm.setVisibility(GONE);
            ivVoicePlayAm.setVisibility(View.GONE);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            if (!NetworkUtil.isNoSignal()) {
                mediaPlayer.setDataSource(SAudioFileManager.getInstance().getSenseExAudioFilePath1(senseId, exampleId));
            } else {
                // When offline nothing is loaded: the toast says why, and pause restores the idle
                // icon and releases the player just created.
                ToastUtils.show("整句发音需在线合成，请联网后再试");
                pause();
                return;
            }
            // Preparation is asynchronous; the loading gif stays visible until onPrepared fires.
            mediaPlayer.prepareAsync();
            TopLog.i("播放——准备开始");
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // PlaybackParams needs API 23, so older devices always play at normal speed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (null != configInfo) {
                            mp.setPlaybackParams(new PlaybackParams().setSpeed(configInfo.getAudioSpeed()));// 进行相应的倍速调整  比如 0.5 1.0 2.0
                        }
                    }
                    gfLoading.setVisibility(GONE);
                    ivVoicePlayAm.setVisibility(View.VISIBLE);
                    ivVoiceDefaultAm.setVisibility(GONE);
                    animationDrawableAm.start();
                    TopLog.i("播放——准备完成");
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                TopLog.i("播放——播放完成");
                pause();
                if (mp != null) {
                    mp.release();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            pause();
        }

    }


}
