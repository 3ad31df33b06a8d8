/*
 * Fills DefinitionView's child-view fields by looking each id up in a source view and casting it,
 * and sets those fields back to null on unbind.
 */
package com.brabevel.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brioal.selectabletextview.SelectableTextView;
import com.brabevel.R;

public class DefinitionView_ViewBinding implements Unbinder {
  private DefinitionView target;

  public DefinitionView_ViewBinding(DefinitionView target) {
    // The single-argument form uses the view itself as the root for the lookups.
    this(target, target);
  }

  public DefinitionView_ViewBinding(DefinitionView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and uses
    // the quoted field name in the error message.
    target.rlSoundAm = Utils.findRequiredViewAsType(source, R.id.rl_sound_am, "field 'rlSoundAm'", RelativeLayout.class);
    target.ivVoiceDefaultAm = Utils.findRequiredViewAsType(source, R.id.iv_voice_default_am, "field 'ivVoiceDefaultAm'", ImageView.class);
    target.ivVoicePlayAm = Utils.findRequiredViewAsType(source, R.id.iv_voice_play_am, "field 'ivVoicePlayAm'", ImageView.class);
    target.gfLoading = Utils.findRequiredViewAsType(source, R.id.iv_voice_loading, "field 'gfLoading'", com.cunoraz.gifview.library.GifView.class);
    target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", SelectableTextView.class);
    target.tvTran = Utils.findRequiredViewAsType(source, R.id.tv_tran, "field 'tvTran'", TextView.class);
  }

  @Override
  public void unbind() {
    DefinitionView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding cannot be unbound twice.
    this.target = null;

    target.rlSoundAm = null;
    target.ivVoiceDefaultAm = null;
    target.ivVoicePlayAm = null;
    target.gfLoading = null;
    target.tvDefinition = null;
    target.tvTran = null;
  }
}
