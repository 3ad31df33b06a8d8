/*
 * Shows a camp completion certificate for one dc id. onSafeActivityCreated reads the dc id, trial
 * flag and dialog flag from the arguments and calls initData. initData's success callback stores a
 * DevilCertificateBean and calls initView. initView picks images and colors from the success
 * status and trial flag, fills the texts, places them as fractions of the certificate container's
 * size, and wires the save button to capture that container as a bitmap. Leaving by system back or
 * by the on-screen back button either shows an image dialog or pops directly, depending on
 * showDialog.
 */
package com.brabevel.fragment.devil;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.devil.DevilCertificateBean;
import com.brabevel.bean.devil.DevilStudyDataPack;
import com.brabevel.callback.DialogListenerCallback;
import com.brabevel.fragment.global.FragmentDevil;
import com.brabevel.listener.SoftClickListener;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.BitmapUtil;
import com.brabevel.util.BusinessLogicUtil;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.view.dialog.OnlyImageDialog;

import java.util.Date;
import java.util.Map;

import rx.SingleSubscriber;

/**
 * 魔鬼训练营证书信息
 */
public class FragmentDevilCampCertificate extends BaseFragment {
  /**
   * These are the Bundle keys written by newInstance and read back in onSafeActivityCreated. The
   * three must stay distinct.
   */
  private static String DC_ID = "dc_id";
  private static String IS_TRIAL = "isTrial";
  private static String SHOW_DIALOG = "showDialog";
  TextView tvUserName;
  TextView tvDayCount;
  TextView tvPractiseTime;
  TextView tvWordCount;
  RelativeLayout rlCertificate;
  FrameLayout flSaveCampCertificate;
  ImageView ivCertificateBg1;
  TextView tvDate;
  RelativeLayout rlSaveCodeImg;
  /**
   * Holds the most recent capture so onDestroyView can recycle it.
   */
  private Bitmap devilCertificateBitmap;
  /**
   * Stays 0 when the argument is missing, since Bundle.getInt also defaults to 0.
   */
  private int dcId = 0;
  private boolean isTrial;//标识当前证书是否为免费体验用户
  private DevilCertificateBean mDevilCertificateBean;
  private boolean showDialog;//标识是否需要在点击返回时弹出提示框
  RelativeLayout rlBack;

  @Override
  protected void onBackEvent() {
    // Gives the on-screen back button the same choice that onBackPressedSupport makes for the
    // system back key.
    if (rlBack != null) {
      rlBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (showDialog) {
            showDevilDialog();
          } else {
            pop();
          }
        }
      });
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_devil_camp_certificate;
  }

  @Override
  protected String getTitleStr() {
    return "结营证书";
  }

  public static FragmentDevilCampCertificate newInstance(int dcId, boolean isTrial, boolean showDialog) {
    FragmentDevilCampCertificate devilCampCertificate = new FragmentDevilCampCertificate();
    Bundle args = new Bundle();
    args.putInt(DC_ID, dcId);
    args.putBoolean(IS_TRIAL, isTrial);
    args.putBoolean(SHOW_DIALOG, showDialog);
    devilCampCertificate.setArguments(args);
    return devilCampCertificate;
  }

  @Override
  public boolean onBackPressedSupport() {
    // Returning true consumes the back press so the dialog shows instead of leaving. Returning
    // false lets the default back handling run.
    if (showDialog) {
      showDevilDialog();
      return true;
    } else {
      return false;
    }
  }

  /**
   * 展示挽留弹窗
   */
  private void showDevilDialog() {
    OnlyImageDialog dialog = new OnlyImageDialog(getContext());
    dialog.setHaveClose(true);
    // Trial and paid users see different dialog images but share the same click handling.
    if (isTrial) {
      dialog.setImgSourceId(R.drawable.camp_pop_go100days);
    } else {
      dialog.setImgSourceId(R.drawable.camp_pop_coupon);
    }
    dialog.setContentClickListener(new DialogListenerCallback() {
      @Override
      public void click() {
        // Tapping the image pops this page and then starts a new FragmentDevil. Tapping close only
        // pops.
        pop();
        start(new FragmentDevil());
      }
    });
    dialog.setCloseClickListener(new DialogListenerCallback() {
      @Override
      public void click() {
        pop();
      }
    });
    dialog.show();
  }

  @Override
  public void onSafeActivityCreated() {
    Bundle arguments = getArguments();
    // initData runs only when arguments exist. Without them no request is made and the page keeps
    // its layout defaults.
    if (arguments != null) {
      dcId = arguments.getInt(DC_ID);
      isTrial = arguments.getBoolean(IS_TRIAL);
      showDialog = arguments.getBoolean(SHOW_DIALOG);
      initData();
    }
  }

  private void initData() {
    Map<String, Object> params = ParamsUtil.makeOneByToken();
    params.put(ConstUtil.PARAM_NAME_DC_ID, dcId);
    addSubscription(ApiFactory.getInstance().getDcCertificateData(params, new SingleSubscriber<String>() {
      @Override
      public void onSuccess(String json) {
        JSONObject resObj = JSON.parseObject(json);
        // Only a reply that CommonUtil.isReqSuccess accepts is parsed. Any other reply, or a
        // network error, leaves mDevilCertificateBean null and shows no message.
        if (CommonUtil.isReqSuccess(resObj)) {
          JSONObject resultObj = resObj.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
          mDevilCertificateBean = JsonUtil.fromJson(resultObj.toString(), DevilCertificateBean.class);
          FragmentDevilCampCertificate.this.initView();
        }
      }

      @Override
      public void onError(Throwable error) {
      }
    }));
  }

  private void initView() {
    // Skipped when there is no data or the page is not visible. The save button below is wired in
    // both cases.
    if (mDevilCertificateBean != null && isVisible()) {
      // There are four outcomes. A failed trial run and a failed paid run each get their own
      // finish image, plus the shared failure background and text color. A successful trial run
      // swaps only the top image. A successful paid run keeps the layout's defaults.
      if (!mDevilCertificateBean.isSuccessStatus()) {//未结营成功
        if (isTrial) {
          ivCertificateBg1.setImageResource(R.drawable.camp_certificate_finish3days);
        } else {
          ivCertificateBg1.setImageResource(R.drawable.camp_certificate_bg1_finish);
        }
        rlSaveCodeImg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.camp_certificate_bg2_finish));
        tvDayCount.setTextColor(ContextCompat.getColor(getContext(), R.color.col_2d397e));
        tvPractiseTime.setTextColor(ContextCompat.getColor(getContext(), R.color.col_2d397e));
        tvWordCount.setTextColor(ContextCompat.getColor(getContext(), R.color.col_2d397e));
        tvDate.setTextColor(ContextCompat.getColor(getContext(), R.color.col_2d397e));
      } else if (isTrial) {
        ivCertificateBg1.setImageResource(R.drawable.camp_certificate_complete3days);
      }
      tvDate.setText(mDevilCertificateBean.getEndDate());
      tvDayCount.setText(String.valueOf(mDevilCertificateBean.getCheckInNum()));
      tvUserName.setText(userInfo.getUserName());
      // Every margin below is the container's laid-out size times a fixed fraction, so positions
      // scale with the container. For example, a 750 px wide, 1000 px tall container gives
      // tvDayCount a left margin of (int)(750 × 0.12533334) = 94 and a top margin of (int)(1000 ×
      // 0.39237058) = 392.
      int certificateHeight = rlCertificate.getHeight();
      int certificateWidth = rlCertificate.getWidth();
      // The three stat texts share this top margin, so they sit on one row and differ only in left
      // margin.
      int tvDayChangedHeight = (int) (certificateHeight * 0.39237058f);
      RelativeLayout.LayoutParams tvDayParams = new RelativeLayout.LayoutParams(tvDayCount.getLayoutParams());
      tvDayParams.setMargins((int) (certificateWidth * 0.12533334f), tvDayChangedHeight, 0, 0);
      tvDayCount.setLayoutParams(tvDayParams);
      RelativeLayout.LayoutParams tvPractiseTimeParams = new RelativeLayout.LayoutParams(tvPractiseTime.getLayoutParams());
      tvPractiseTimeParams.setMargins((int) (certificateWidth * 0.392f), tvDayChangedHeight, 0, 0);
      tvPractiseTime.setLayoutParams(tvPractiseTimeParams);
      RelativeLayout.LayoutParams tvWordCountParams = new RelativeLayout.LayoutParams(tvWordCount.getLayoutParams());
      tvWordCountParams.setMargins((int) (certificateWidth * 0.6586667f), tvDayChangedHeight, 0, 0);
      tvWordCount.setLayoutParams(tvWordCountParams);
      RelativeLayout.LayoutParams tvDateParams = new RelativeLayout.LayoutParams(tvDate.getLayoutParams());
      tvDateParams.setMargins((int) (certificateWidth * 0.504f), (int) (certificateHeight * 0.8215259f), 0, 0);
      tvDate.setLayoutParams(tvDateParams);
      // Unlike the other four texts, the name label's existing params are changed in place rather
      // than copied into a new object.
      RelativeLayout.LayoutParams userNameParams = (RelativeLayout.LayoutParams) tvUserName.getLayoutParams();
      userNameParams.setMargins((int) (certificateWidth * 0.31466666f), (int) (certificateHeight * 0.29155314f), 0, 0);
      tvUserName.setLayoutParams(userNameParams);
      // Both dates come from the bean as short date strings. If parsing or the pack computation
      // throws, the word count and practice time keep their current text and the stack trace is
      // printed.
      try {
        Date beginDate = GDateUtil.getDateFromShortDateStr(mDevilCertificateBean.getBeginDate());
        Date endDate = GDateUtil.getDateFromShortDateStr(mDevilCertificateBean.getEndDate());
        DevilStudyDataPack devilStudyDataPack = BusinessLogicUtil.getDevilStudyDataPack(beginDate, endDate);
        tvWordCount.setText(String.valueOf(devilStudyDataPack.getWordCount()));
        // Integer division by 60 drops the remainder, so a study time of 125 shows as 2.
        tvPractiseTime.setText(String.valueOf(devilStudyDataPack.getStudyTime() / 60));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    flSaveCampCertificate.setOnClickListener(SoftClickListener.wrap(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Captures the whole certificate container. The bitmap is kept in the field so
        // onDestroyView can recycle it.
        devilCertificateBitmap = BitmapUtil.convertViewToBitmap(rlCertificate);
        CommonUtil.saveBitmapToLocal(devilCertificateBitmap,getMyActivity());
      }
    }));
  }

  @Override
  public void onDestroyView() {
    // Recycles the capture before super.onDestroyView() and clears the field so the same bitmap is
    // not recycled twice.
    if (devilCertificateBitmap != null) {
      devilCertificateBitmap.recycle();
      devilCertificateBitmap = null;
    }
    super.onDestroyView();
  }
}
