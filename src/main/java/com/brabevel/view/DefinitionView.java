/*
 * Shows an example sentence and its translation and plays the sentence audio. It switches between
 * three icons: an idle icon, a loading GIF and an animated playing icon. The child views come from
 * one of two layouts, chosen by a needSkin attribute, and ButterKnife.bind fills the fields. play
 * releases any earlier MediaPlayer and prepares a new one asynchronously from the file for the
 * current senseId. pause releases the player and restores the idle icon, and it also runs on
 * completion and after any error.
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

import com.brioal.selectabletextview.SelectableTextView;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.callback.AudioPlayInterface;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.log.TopLog;

import skin.support.content.res.SkinCompatResources;

//例句播放View
public class DefinitionView extends LinearLayout implements AudioPlayInterface {
    RelativeLayout rlSoundAm;
    ImageView ivVoiceDefaultAm;
    ImageView ivVoicePlayAm;
    public com.cunoraz.gifview.library.GifView gfLoading;
    SelectableTextView tvDefinition;
    TextView tvTran;

    private int senseId;
    private boolean needSkin;

    private AnimationDrawable animationDrawableAm;
    private MediaPlayer mediaPlayer;

    public DefinitionView(Context context) {
        super(context);
        initView();
    }

    public DefinitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads needSkin, from index 0 of the AudioView attributes; the
        // other two constructors leave it false and always use the plain layout.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AudioView);
        needSkin = a.getBoolean(0, false);
        a.recycle();
        initView();
    }

    public DefinitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (needSkin) {
            LayoutInflater.from(getContext()).inflate(R.layout.definition_play_view_layout_skin, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.definition_play_view_layout, this);
        }
        // Binding must come after inflation, because the fields are looked up among the children
        // that were just inflated.
        ButterKnife.bind(this, this);
        // Both layouts must give the playing icon an AnimationDrawable background, or this cast
        // fails.
        animationDrawableAm = (AnimationDrawable) ivVoicePlayAm.getBackground();
        gfLoading.setVisibility(View.GONE);
    }

    public void setData(String definition, String tran, int senseId) {
        if (needSkin) {
            tvDefinition.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_def_text));
        }
        // Text containing a <b> tag goes to the helper that handles that tag; any other text goes
        // to the C variant.
        if (definition.contains("<b>")) {
            CommonUtil.setBoldWordWithB(definition, tvDefinition, needSkin);
        } else {
            CommonUtil.setBoldWordWithC(definition, tvDefinition, needSkin);
        }
        tvTran.setText(tran);
        // senseId is stored here, and playDefinition later uses it to choose the audio file, so
        // setData must run before play.
        this.senseId = senseId;
        ivVoiceDefaultAm.setVisibility(View.VISIBLE);
    }

    @Override
    public void pause() {
        ivVoicePlayAm.setVisibility(View.GONE);
        gfLoading.setVisibility(View.GONE);
        ivVoiceDefaultAm.setVisibility(View.VISIBLE);
        // Selecting frame 0 before stopping resets the animation, so the next playback starts from
        // its first frame.
        animationDrawableAm.selectDrawable(0);
        animationDrawableAm.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Setting the field to null tells the next play call that there is no player left to
            // release.
            mediaPlayer = null;
        }

    }

    @Override
    public void play() {
        playDefinition();
    }

    private void playDefinition() {
        // The config is read once per play and may be null; in that case the speed is not changed.
        UserConfigInfo userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        try {
            gfLoading.setVisibility(View.VISIBLE);
            ivVoiceDefaultAm.setVisibility(View.GONE);
            ivVoicePlayAm.setVisibility(View.GONE);
            // Any earlier player is released first, so only one player is held at a time.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            // When there is no signal, a toast is shown and no data source is set before
            // prepareAsync.
            if (!NetworkUtil.isNoSignal())
                mediaPlayer.setDataSource(SAudioFileManager.getInstance().getSenseDefAudioFilePath(senseId));
            else
                ToastUtils.show("整句发音需在线合成，请联网后再试");
            mediaPlayer.prepareAsync();
            TopLog.i("播放——准备开始");
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // setPlaybackParams needs API 23 (M), so on older devices the audio plays at
                    // normal speed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && userConfigInfo != null) {
                        mp.setPlaybackParams(new PlaybackParams().setSpeed(userConfigInfo.getAudioSpeed()));
                    }
                    gfLoading.setVisibility(View.GONE);
                    ivVoicePlayAm.setVisibility(View.VISIBLE);
                    ivVoiceDefaultAm.setVisibility(View.GONE);
                    animationDrawableAm.start();
                    TopLog.i("播放——准备完成");
                }
            });
            // On completion, pause resets the icons and releases the player held in the field.
            mediaPlayer.setOnCompletionListener(mp -> {
                TopLog.i("播放——播放完成");
                pause();
                if (mp != null)
                    mp.release();
            });
        } catch (Exception e) {
            // Any exception, for example an I/O failure from setDataSource, is logged, and pause
            // then puts the idle icon back.
            TopLog.e("播放例句失败：" + e.getMessage());
            pause();
        }
    }
}
