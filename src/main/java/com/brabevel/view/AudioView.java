/*
 * A compound view that shows a word's sound type and phonetic mark beside a speaker icon, and
 * plays the word's audio when asked. setData must come before play, since play passes the stored
 * word and soundType to SAudioFileManager. The icon moves between a default image, a loading GIF
 * and an animated playing image; the playback callbacks drive these changes, and both success and
 * failure return to the default image through pause. Every view change is posted through gfLoading
 * so it runs on the UI thread.
 */
package com.brabevel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabevel.R;
import com.brabevel.callback.AudioPlayInterface;
import com.brabevel.callback.PlayWorldCallback;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ScreenUtil;

public class AudioView extends LinearLayout implements AudioPlayInterface {

    public com.cunoraz.gifview.library.GifView gfLoading;
    LinearLayout llSound;
    RelativeLayout rlSound;
    ImageView ivVoiceDefault;
    ImageView ivVoicePlay;
    TextView tvSoundMark;
    TextView tvSoundType;

    /**
     * Read from the first AudioView styleable attribute; stays false for views built with the
     * one-argument constructor.
     */
    private boolean needSkin;
    private AnimationDrawable animationDrawableAm;
    private Typeface soundMarkTypeface;
    private String word;
    private SoundTypeEnum soundType;

    public AudioView(Context context) {
        super(context);
        initView();
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs,
            R.styleable.AudioView);
        // needSkin must be set before initView, because initView uses it to pick the layout.
        needSkin = t.getBoolean(0, false);
        t.recycle();
        initView();
    }

    private void initView() {
        if (needSkin) {
            LayoutInflater.from(getContext()).inflate(R.layout.audio_play_view_layout_skin, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.audio_play_view_layout, this);

        }
        // Fills the view fields through AudioView_ViewBinding; every field access below depends on
        // this having run.
        ButterKnife.bind(this, this);
        // Assumes ivVoicePlay's background in the inflated layout is an AnimationDrawable;
        // otherwise the cast throws.
        animationDrawableAm = (AnimationDrawable) ivVoicePlay.getBackground();
        soundMarkTypeface = CommonUtil.getSoundMarkTypeface(getContext());
        tvSoundMark.setTypeface(soundMarkTypeface);
        gfLoading.setVisibility(GONE);
    }

    public void setData(SoundTypeEnum soundType, String word, String soundMark) {
        this.word = word;
        this.soundType = soundType;
        // Removes every 音 character from the type's description; a null soundType throws here.
        tvSoundType.setText(this.soundType.getDes().replace("音",""));
        // Wraps the mark in brackets, so a mark of ei shows as [ei].
        tvSoundMark.setText("[" + soundMark + "]");
        ivVoiceDefault.setVisibility(VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void pause() {
        gfLoading.post(new Runnable() {
            @Override
            public void run() {
                ivVoicePlay.setVisibility(GONE);
                gfLoading.setVisibility(GONE);
                ivVoiceDefault.setVisibility(VISIBLE);
                // Selects frame 0 before stopping so the icon rests on its first frame rather than
                // on whichever frame was showing.
                animationDrawableAm.selectDrawable(0);
                animationDrawableAm.stop();
            }
        });
    }

    public int getViewWidth() {
        // Sets the text size to 14 sp as a side effect, then returns the text width plus 90 dp;
        // text 60 px wide with 90 dp converting to 180 px gives 240.
        tvSoundMark.setTextSize(14);
        return (int) (tvSoundMark.getPaint().measureText(
            tvSoundMark.getText().toString())
            + ScreenUtil.dp2px(getContext(), 90));
    }

    @Override
    public void play() {
        gfLoading.post(new Runnable() {
            @Override
            public void run() {
                gfLoading.setVisibility(VISIBLE);
                ivVoicePlay.setVisibility(GONE);
                ivVoiceDefault.setVisibility(GONE);
                animationDrawableAm.start();
            }
        });

        SAudioFileManager.getInstance().playWord(word, true,
            new PlayWorldCallback() {
                @Override
                public void success() {
                    pause();
                }

                @Override
                public void failed() {
                    pause();
                }

                @Override
                public void loading() {
                    // loading only reveals the GIF; the play callback below hides it again and
                    // shows the animated icon.
                    gfLoading.post(new Runnable() {
                        @Override
                        public void run() {
                            gfLoading.setVisibility(VISIBLE);
                        }
                    });
                }

                @Override
                public void play() {
                    gfLoading.post(new Runnable() {
                        @Override
                        public void run() {
                            gfLoading.setVisibility(GONE);
                            ivVoicePlay.setVisibility(VISIBLE);
                            animationDrawableAm.start();
                        }
                    });
                }
            }, soundType.getCode());
    }
}
