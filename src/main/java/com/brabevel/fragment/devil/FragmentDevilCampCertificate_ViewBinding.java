/*
 * Links FragmentDevilCampCertificate's ten view fields to views in the given layout root,
 * including the rlBack button that onBackEvent wires, and nulls them all in unbind. Each lookup
 * throws if its id is missing or the view has the wrong type. unbind throws on a second call,
 * since target is cleared the first time.
 */
package com.brabevel.fragment.devil;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentDevilCampCertificate_ViewBinding implements Unbinder {
  private FragmentDevilCampCertificate target;

  public FragmentDevilCampCertificate_ViewBinding(FragmentDevilCampCertificate target,
      View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDayCount = Utils.findRequiredViewAsType(source, R.id.tv_day_count, "field 'tvDayCount'", TextView.class);
    target.tvPractiseTime = Utils.findRequiredViewAsType(source, R.id.tv_practise_time, "field 'tvPractiseTime'", TextView.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    target.rlCertificate = Utils.findRequiredViewAsType(source, R.id.rl_certificate, "field 'rlCertificate'", RelativeLayout.class);
    target.flSaveCampCertificate = Utils.findRequiredViewAsType(source, R.id.fl_save_camp_certificate, "field 'flSaveCampCertificate'", FrameLayout.class);
    target.ivCertificateBg1 = Utils.findRequiredViewAsType(source, R.id.iv_certificate_bg1, "field 'ivCertificateBg1'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rlSaveCodeImg = Utils.findRequiredViewAsType(source, R.id.rl_save_code_img, "field 'rlSaveCodeImg'", RelativeLayout.class);
    // The back field is looked up under the shared rl_back_base id, so the certificate layout must
    // contain a view with that id.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back_base, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentDevilCampCertificate target = this.target;
    // target serves as the bound flag, where non-null means bound. Clearing it first makes any
    // repeated unbind call fail instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views once the binding is
    // released.
    target.tvUserName = null;
    target.tvDayCount = null;
    target.tvPractiseTime = null;
    target.tvWordCount = null;
    target.rlCertificate = null;
    target.flSaveCampCertificate = null;
    target.ivCertificateBg1 = null;
    target.tvDate = null;
    target.rlSaveCodeImg = null;
    target.rlBack = null;
  }
}
