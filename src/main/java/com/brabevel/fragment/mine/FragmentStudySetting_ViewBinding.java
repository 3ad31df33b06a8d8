package com.brabevel.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.CircleSkinView;

/**
 * Field and click bindings for FragmentStudySetting, from its @BindView fields and its @OnClick rows (speed, degree,
 * countdown, review regular, word divider), all going to onViewClicked; the skin row opens changeTheme and the sound
 * type icon changeVoiceType.
 */
public class FragmentStudySetting_ViewBinding implements Unbinder {
  private FragmentStudySetting target;

  private View viewRlChangeSpeed;

  private View viewRlChooseDegree;

  private View viewRlCountdown;

  private View viewRlReviewRegular;

  private View viewRlWordDivider;

  private View viewRlSettingFifth;

  private View viewSoundTypeChange;

  public FragmentStudySetting_ViewBinding(final FragmentStudySetting target, View source) {
    this.target = target;

    View view;
    target.tvSkinName = Utils.findRequiredViewAsType(source, R.id.tv_skin_name, "field 'tvSkinName'", TextView.class);
    target.rlSettingFifth = Utils.findRequiredViewAsType(source, R.id.rl_setting_fifth, "field 'rlSettingFifth'", RelativeLayout.class);
    target.llCircleView = Utils.findRequiredViewAsType(source, R.id.ll_circle_view, "field 'llCircleView'", LinearLayout.class);
    target.circleSkinView = Utils.findRequiredViewAsType(source, R.id.circle_skin_view, "field 'circleSkinView'", CircleSkinView.class);
    target.llUnSelected = Utils.findRequiredViewAsType(source, R.id.ll_unSelected, "field 'llUnSelected'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.switchTranSound = Utils.findRequiredViewAsType(source, R.id.switch_tran_sound, "field 'switchTranSound'", Switch.class);
    target.soundTypeChange = Utils.findRequiredViewAsType(source, R.id.sound_type_change, "field 'soundTypeChange'", ImageView.class);
    target.switchExampleSound = Utils.findRequiredViewAsType(source, R.id.switch_example_sound, "field 'switchExampleSound'", Switch.class);
    target.switchAffix = Utils.findRequiredViewAsType(source, R.id.switch_affix, "field 'switchAffix'", Switch.class);
    target.switchWordSound = Utils.findRequiredViewAsType(source, R.id.switch_word_sound, "field 'switchWordSound'", Switch.class);
    target.switch_tips_sound = Utils.findRequiredViewAsType(source, R.id.switch_tips_sound, "field 'switch_tips_sound'", Switch.class);
    target.switchFullscore = Utils.findRequiredViewAsType(source, R.id.switch_fullscore, "field 'switchFullscore'", Switch.class);
    target.switchRegret = Utils.findRequiredViewAsType(source, R.id.switch_regret, "field 'switchRegret'", Switch.class);
    target.switchEaseOut = Utils.findRequiredViewAsType(source, R.id.switch_ease_out, "field 'switchEaseOut'", Switch.class);
    target.switchPhon = Utils.findRequiredViewAsType(source, R.id.switch_phon, "field 'switchPhon'", Switch.class);
    target.switchDefChinese = Utils.findRequiredViewAsType(source, R.id.switch_def_Chinese, "field 'switchDefChinese'", Switch.class);
    target.switchExampleChinese = Utils.findRequiredViewAsType(source, R.id.switch_exampleChinese, "field 'switchExampleChinese'", Switch.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvWordDivider = Utils.findRequiredViewAsType(source, R.id.tv_word_divider, "field 'tvWordDivider'", TextView.class);
    target.tvChangeSpeed = Utils.findRequiredViewAsType(source, R.id.tv_change_speed, "field 'tvChangeSpeed'", TextView.class);
    target.tvReviewRegular = Utils.findRequiredViewAsType(source, R.id.tv_review_regular, "field 'tvReviewRegular'", TextView.class);
    target.tvChooseDegree = Utils.findRequiredViewAsType(source, R.id.tv_choose_degree, "field 'tvChooseDegree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_speed, "method 'onViewClicked'");
    viewRlChangeSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_degree, "method 'onViewClicked'");
    viewRlChooseDegree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_countdown, "method 'onViewClicked'");
    viewRlCountdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_review_regular, "method 'onViewClicked'");
    viewRlReviewRegular = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_fifth, "method 'changeTheme'");
    viewRlSettingFifth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTheme();
      }
    });
    view = Utils.findRequiredView(source, R.id.sound_type_change, "method 'changeVoiceType'");
    viewSoundTypeChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeVoiceType();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_word_divider, "method 'onViewClicked'");
    viewRlWordDivider = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentStudySetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkinName = null;
    target.rlSettingFifth = null;
    target.llCircleView = null;
    target.circleSkinView = null;
    target.llUnSelected = null;
    target.loading = null;
    target.switchTranSound = null;
    target.soundTypeChange = null;
    target.switchExampleSound = null;
    target.switchAffix = null;
    target.switchWordSound = null;
    target.switch_tips_sound = null;
    target.switchFullscore = null;
    target.switchRegret = null;
    target.switchEaseOut = null;
    target.switchPhon = null;
    target.switchDefChinese = null;
    target.switchExampleChinese = null;
    target.tvCountDown = null;
    target.tvWordDivider = null;
    target.tvChangeSpeed = null;
    target.tvReviewRegular = null;
    target.tvChooseDegree = null;

    viewRlChangeSpeed.setOnClickListener(null);
    viewRlChangeSpeed = null;
    viewRlChooseDegree.setOnClickListener(null);
    viewRlChooseDegree = null;
    viewRlCountdown.setOnClickListener(null);
    viewRlCountdown = null;
    viewRlReviewRegular.setOnClickListener(null);
    viewRlReviewRegular = null;
    viewRlWordDivider.setOnClickListener(null);
    viewRlWordDivider = null;
    viewRlSettingFifth.setOnClickListener(null);
    viewRlSettingFifth = null;
    viewSoundTypeChange.setOnClickListener(null);
    viewSoundTypeChange = null;
  }
}
