/*
 * Attaches the five views of a row for a note the current user sent. The constructor finds each
 * view by id under the row root and stores it in the holder, and unbind clears the stored target
 * and then every field.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class NoteAdapter$MyNoteHolder_ViewBinding implements Unbinder {
  private NoteAdapter.MyNoteHolder target;

  public NoteAdapter$MyNoteHolder_ViewBinding(NoteAdapter.MyNoteHolder target, View source) {
    this.target = target;

    // The avatar id here is iv_my_avatar, not the other sender's iv_avatar, so the sent-note
    // layout must define this id or the lookup throws.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_note_content, "field 'content'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoteAdapter.MyNoteHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.content = null;
    target.tvSendTime = null;
    target.ivMoney = null;
    target.ivSex = null;
  }
}
