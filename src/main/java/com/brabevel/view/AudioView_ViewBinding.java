/*
 * Connects AudioView's view fields to views in its inflated layout and clears them again on
 * unbind. The one-argument constructor uses the target itself as the view to search.
 */
package com.brabevel.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class AudioView_ViewBinding implements Unbinder {
    private AudioView target;

    @UiThread
    public AudioView_ViewBinding(AudioView target) {
        this(target, target);
    }

    @UiThread
    public AudioView_ViewBinding(AudioView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source or the view has a different
        // type, naming the quoted field in the message, so the layout must contain all seven
        // views.
        target.llSound = Utils.findRequiredViewAsType(source, R.id.ll_sound, "field 'llSound'", LinearLayout.class);
        target.rlSound = Utils.findRequiredViewAsType(source, R.id.rl_sound, "field 'rlSound'", RelativeLayout.class);
        target.ivVoiceDefault = Utils.findRequiredViewAsType(source, R.id.iv_voice_default, "field 'ivVoiceDefault'", ImageView.class);
        target.ivVoicePlay = Utils.findRequiredViewAsType(source, R.id.iv_voice_play, "field 'ivVoicePlay'", ImageView.class);
        target.gfLoading = Utils.findRequiredViewAsType(source, R.id.iv_voice_loading, "field 'gfLoading'", com.cunoraz.gifview.library.GifView.class);
        target.tvSoundMark = Utils.findRequiredViewAsType(source, R.id.tv_soundmark, "field 'tvSoundMark'", TextView.class);
        target.tvSoundType = Utils.findRequiredViewAsType(source, R.id.tv_sound_type, "field 'tvSoundType'", TextView.class);
    }

    @Override
    public void unbind() {
        AudioView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind throws instead of nulling
        // the fields again.
        this.target = null;

        target.llSound = null;
        target.rlSound = null;
        target.ivVoiceDefault = null;
        target.ivVoicePlay = null;
        target.gfLoading = null;
        target.tvSoundMark = null;
        target.tvSoundType = null;
    }
}
