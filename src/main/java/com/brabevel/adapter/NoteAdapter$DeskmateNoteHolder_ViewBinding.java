/*
 * Wires the six views of a note row from the other sender into the holder's fields, then clears
 * them again. The constructor looks up each view by id under the given root and stores it in the
 * holder, and unbind nulls the same fields and may run only once.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class NoteAdapter$DeskmateNoteHolder_ViewBinding implements Unbinder {
  private NoteAdapter.DeskmateNoteHolder target;

  public NoteAdapter$DeskmateNoteHolder_ViewBinding(NoteAdapter.DeskmateNoteHolder target,
      View source) {
    // The target is kept so unbind can reach the same holder. Each lookup below throws if the id
    // is missing or the view has a different type.
    this.target = target;

    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_my_deskmate_name, "field 'userName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_note_content, "field 'content'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NoteAdapter.DeskmateNoteHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMoney = null;
    target.ivAvatar = null;
    target.ivSex = null;
    target.userName = null;
    target.content = null;
    target.tvSendTime = null;
  }
}
