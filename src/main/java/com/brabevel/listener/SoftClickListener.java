/*
 * Forwards a click to the wrapped listener only when there is a network signal, no login redirect
 * is taken, and the jump-tap timeout has passed since the last forwarded click.
 */
package com.brabevel.listener;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;

import com.hjq.toast.ToastUtils;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.util.NetworkUtil;

public class SoftClickListener implements View.OnClickListener {

  //两次有效点击之间的最小间隔，间隔内的重复点击会被忽略
  private static int DOUBLE_CLICK_TIMEOUT = ViewConfiguration.getJumpTapTimeout();

  //保存之前点击的时间
  private long lastTime;

  private View.OnClickListener mOnClickListener;

  private SoftClickListener(View.OnClickListener onClickListener) {
    mOnClickListener = onClickListener;
  }

  public static SoftClickListener wrap(View.OnClickListener onClickListener) {
    // An existing wrapper is returned as is, so wrapping twice neither stacks the checks nor gives
    // a second click clock.
    if (onClickListener instanceof SoftClickListener) {
      return (SoftClickListener) onClickListener;
    } else {
      return new SoftClickListener(onClickListener);
    }
  }

  @Override
  public void onClick(View v) {
    if (NetworkUtil.isNoSignal()) {
      ToastUtils.show("当前无网络连接，请检查网络后重试");
      return;
    }
    if (SUserLoginManager.skipToLoginPage(v.getContext())) {
      return;
    }
    long elapsedRealtime = SystemClock.elapsedRealtime();
    // lastTime starts at 0 and moves only on a forwarded click, so blocked taps never extend the
    // wait.
    if (elapsedRealtime - lastTime > DOUBLE_CLICK_TIMEOUT) {
      mOnClickListener.onClick(v);
      lastTime = elapsedRealtime;
    }


  }
}
