/*
 * Binds SenetenceView's view fields to views found by id under a source view, and clears them
 * again on unbind. ButterKnife.bind creates it, and unbind may run only once.
 */
package com.brabevel.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class SenetenceView_ViewBinding implements Unbinder {

    private SenetenceView target;

    public SenetenceView_ViewBinding(SenetenceView target) {
        // Uses the view itself as the root to search, which matches the bind call in
        // SenetenceView.
        this(target, target);
    }

    public SenetenceView_ViewBinding(SenetenceView target, View source) {

        this.target = target;
        // Each lookup throws with the quoted field name if the id is absent or the view has
        // another type, so both layouts SenetenceView inflates must contain all six ids.
        target.llSoundAm = Utils.findRequiredViewAsType(source, R.id.ll_sound_am,
                "field 'llSoundAm'", LinearLayout.class);
        target.rlSoundAm = Utils.findRequiredViewAsType(source, R.id.rl_sound_am,
                "field 'rlSoundAm'", RelativeLayout.class);
        target.ivVoiceDefaultAm = Utils.findRequiredViewAsType(source, R.id.iv_voice_default_am,
                "field 'ivVoiceDefaultAm'", ImageView.class);
        target.ivVoicePlayAm = Utils.findRequiredViewAsType(source, R.id.iv_voice_play_am,
                "field 'ivVoicePlayAm'", ImageView.class);
        target.gfLoading = Utils.findRequiredViewAsType(source, R.id.iv_voice_loading, "field 'gfLoading'",
                com.cunoraz.gifview.library.GifView.class);
        target.tvSoundMarkAm = Utils.findRequiredViewAsType(source, R.id.tv_soundmark_am,
                "field 'tvSoundMarkAm'", TextView.class);

    }

    @Override
    public void unbind() {

        SenetenceView target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSoundAm = null;
        target.rlSoundAm = null;
        target.ivVoiceDefaultAm = null;
        target.ivVoicePlayAm = null;
        target.gfLoading = null;
        target.tvSoundMarkAm = null;

    }

}
