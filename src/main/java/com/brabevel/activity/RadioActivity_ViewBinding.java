/*
 * Binds a RadioActivity to its layout views. The constructor resolves each required view by ID,
 * assigns typed fields on the activity and installs debounced click listeners, and unbind nulls
 * those fields and removes the listeners. Fifteen of the sixteen clickable views forward to the
 * single method onViewClicked, passing the clicked view, so the activity must tell them apart by
 * the view it receives; only tv_trial goes to buyPlus. Some views use library or app classes
 * (SelectableTextView, GifView, MediaPlayIconView), and the lookup fails if the layout uses a
 * different class at those IDs.
 */
package com.brabevel.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brioal.selectabletextview.SelectableTextView;
import com.cunoraz.gifview.library.GifView;
import com.brabevel.R;
import com.brabevel.view.MediaPlayIconView;

/**
 * One instance binds one activity once and cannot be reused after unbind.
 */
public class RadioActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and checked there to reject a second call.
   */
  private RadioActivity target;

  /**
   * One holder per view that has a click listener. Eight of them have a matching activity field
   * and eight exist only here, so unbind can still reach all sixteen to detach their listeners.
   */
  private View clBgView;
  private View tvClockView;
  private View tvAllSenseView;
  private View tvProgressView;
  private View tvTrialView;
  private View ivPlayView;
  private View ivListeningView;
  private View gifListeningView;
  private View ivBackView;
  private View ivProView;
  private View ivNextView;
  private View ivClockView;
  private View tvCancelView;
  private View ivSettingView;
  private View tvListeningView;
  private View tvTitleView;

  /**
   * Looks views up from the window's decor view, so the content layout has to be set before this
   * runs.
   */
  public RadioActivity_ViewBinding(RadioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target must be final because every listener below captures it. Any missing ID, or a view of
   * the wrong class, raises IllegalStateException during construction, naming the field or method
   * from the quoted text. Layout edits that remove or retype one of these views therefore fail
   * immediately.
   */
  public RadioActivity_ViewBinding(final RadioActivity target, View source) {
    this.target = target;

    View view;
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvPron = Utils.findRequiredViewAsType(source, R.id.tv_pron, "field 'tvPron'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_bg, "field 'clBg' and method 'onViewClicked'");
    target.clBg = Utils.castView(view, R.id.cl_bg, "field 'clBg'", ConstraintLayout.class);
    clBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 is what lets onViewClicked branch, since it receives the exact view tapped,
        // here clBg.
        target.onViewClicked(p0);
      }
    });
    target.rvNew = Utils.findRequiredViewAsType(source, R.id.rv_new, "field 'rvNew'", RecyclerView.class);
    target.rvSetting = Utils.findRequiredViewAsType(source, R.id.rv_setting, "field 'rvSetting'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_clock, "field 'tvClock' and method 'onViewClicked'");
    target.tvClock = Utils.castView(view, R.id.tv_clock, "field 'tvClock'", TextView.class);
    tvClockView = view;
    // DebouncingOnClickListener keeps one enabled flag shared by all instances. A tap on any bound
    // view suppresses taps on the others until the main thread re-enables them, which keeps
    // onViewClicked from being entered twice by one fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // svTran and tvTran, like svExample and tvExample, are separate views with separate IDs even
    // though their names pair them.
    target.svTran = Utils.findRequiredViewAsType(source, R.id.sv_tran, "field 'svTran'", SelectableTextView.class);
    target.tvTran = Utils.findRequiredViewAsType(source, R.id.tv_tran, "field 'tvTran'", TextView.class);
    target.svExample = Utils.findRequiredViewAsType(source, R.id.sv_example, "field 'svExample'", SelectableTextView.class);
    target.tvExample = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'tvExample'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_sense, "field 'tvAllSense' and method 'onViewClicked'");
    target.tvAllSense = Utils.castView(view, R.id.tv_all_sense, "field 'tvAllSense'", TextView.class);
    tvAllSenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_progress, "field 'tvProgress' and method 'onViewClicked'");
    target.tvProgress = Utils.castView(view, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    tvProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_trial is the one exception: it calls a dedicated handler, buyPlus, with no view argument.
    view = Utils.findRequiredView(source, R.id.tv_trial, "field 'tvTrial' and method 'buyPlus'");
    target.tvTrial = Utils.castView(view, R.id.tv_trial, "field 'tvTrial'", TextView.class);
    tvTrialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyPlus();
      }
    });
    // The field ivPlaying comes from ID iv_play and its holder is ivPlayView. Because the names
    // differ, a rename must update the ID, the message string, the field and the holder together.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlaying' and method 'onViewClicked'");
    target.ivPlaying = Utils.castView(view, R.id.iv_play, "field 'ivPlaying'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.clWord = Utils.findRequiredViewAsType(source, R.id.cl_word, "field 'clWord'", ConstraintLayout.class);
    // The three MediaPlayIconView buttons get fields but no click listener from this class.
    target.btnWord = Utils.findRequiredViewAsType(source, R.id.btn_word, "field 'btnWord'", MediaPlayIconView.class);
    target.btnTran = Utils.findRequiredViewAsType(source, R.id.btn_tran, "field 'btnTran'", MediaPlayIconView.class);
    target.btnExample = Utils.findRequiredViewAsType(source, R.id.btn_example, "field 'btnExample'", MediaPlayIconView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_listening, "field 'ivListening' and method 'onViewClicked'");
    target.ivListening = Utils.castView(view, R.id.iv_listening, "field 'ivListening'", ImageView.class);
    ivListeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both the plain listening icon and the animated GifView forward to onViewClicked, each
    // passing itself as the argument.
    view = Utils.findRequiredView(source, R.id.gif_listening, "field 'gifListening' and method 'onViewClicked'");
    target.gifListening = Utils.castView(view, R.id.gif_listening, "field 'gifListening'", GifView.class);
    gifListeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    // From here on the views have a listener but no field. The activity only sees them as the
    // argument to onViewClicked, and the holder here is the sole stored reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pro, "method 'onViewClicked'");
    ivProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clock, "method 'onViewClicked'");
    ivClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_listening, "method 'onViewClicked'");
    tvListeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Order matters here. The target reference is cleared first so a second call fails fast, then
   * the 24 view fields on the activity are set to null, and then each listener is removed,
   * releasing the captured activity from the views.
   */
  @Override
  public void unbind() {
    RadioActivity target = this.target;
    // A repeat call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountDown = null;
    target.tvWord = null;
    target.tvPron = null;
    target.clBg = null;
    target.rvNew = null;
    target.rvSetting = null;
    target.tvClock = null;
    target.svTran = null;
    target.tvTran = null;
    target.svExample = null;
    target.tvExample = null;
    target.tvAllSense = null;
    target.tvProgress = null;
    target.tvTrial = null;
    target.ivPlaying = null;
    target.rlLoading = null;
    target.clWord = null;
    target.btnWord = null;
    target.btnTran = null;
    target.btnExample = null;
    target.ivCollect = null;
    target.ivListening = null;
    target.gifListening = null;
    target.llSetting = null;

    // Each listener is detached before its holder is nulled; doing it the other way round would
    // hit a null reference.
    clBgView.setOnClickListener(null);
    clBgView = null;
    tvClockView.setOnClickListener(null);
    tvClockView = null;
    tvAllSenseView.setOnClickListener(null);
    tvAllSenseView = null;
    tvProgressView.setOnClickListener(null);
    tvProgressView = null;
    tvTrialView.setOnClickListener(null);
    tvTrialView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivListeningView.setOnClickListener(null);
    ivListeningView = null;
    gifListeningView.setOnClickListener(null);
    gifListeningView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivProView.setOnClickListener(null);
    ivProView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivClockView.setOnClickListener(null);
    ivClockView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvListeningView.setOnClickListener(null);
    tvListeningView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
