/*
 * Drives the endurance schedule screen inside a given root view: it binds the widgets, sizes the
 * target circle to the screen, and fills it from the shared EnduranceData, WeekData and
 * OfflineData state. A tap on a day in the week scroller, or a call to show(), leads to
 * showLearningInfo, which paints the target, level, free time and word counts for the selected
 * Day. The adjust, level and free-time buttons reach onClick, which passes them to a replaceable
 * ScheduleClickListener; the default one opens the plan popup, the charge screen or the free-time
 * popup. The banner switch animates between a full layout and a compact one through toogle. Setup
 * also schedules a morning reminder alarm once no reminder time has been stored.
 */
package com.brabevel.endurance;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.MainActivity;
import com.brabevel.R;
import com.brabevel.book.Book;
import com.brabevel.notification.AlarmBroadcastReceiver;
import com.brabevel.offline.OfflineData;
import com.brabevel.perference.LocalSetting;
import com.brabevel.upschool.utils.http.Pairs;
import com.brabevel.user.User;
import com.brabevel.util.BaseUtil;
import com.brabevel.util.Constants;
import com.brabevel.util.DESUtil;
import com.brabevel.util.IFactory;
import com.brabevel.util.OfflineUtil;
import com.brabevel.util.TPop;
import com.brabevel.view.AnimationAdapter;
import com.hjq.toast.ToastUtils;
import com.brabevel.view.ViewHelper;

import java.util.Date;

/**
 * Not itself a view: it wraps an already-inflated layout and looks every widget up through mView,
 * so that view must stay attached for the lifetime of this object.
 */
public class EndurancePage implements View.OnClickListener {
	private View mView;
	private WeekScroll mWeekScroll;
	private int pointOffset;
	private Context mContext;
	private View mCircleLayout;
	private ScheduleCircleProgressView mCircleProgress;
	private View mPunchLayout;
	private View mTargetLayout;
	private TextView mTargetMinText;
	private TextView mTargetMinFooter;
	private TextView mTargetMinHeader;
	private View mTargetBtnAdjust;
	private TextView mLevelHeader;
	private TextView mLevelText;
	private View mLevelBtnUpdate;
	private TextView mFreeTowordsHeader;
	private TextView mForeeTowordsText;
	private View mFreeTowordsBtnAdd;
	private View mWordsLayout;
	private View mWordsTotalLayout;
	private TextView mWordsTotal;
	private TextView mWordsTotalDescribeText;
	private TextView mWordsGraspDescribeText;
	private TextView mWordsGrasp;
	private ScheduleRadioProgressBar mRadioProgressBar;
	private int nowPoint;
	private int toConsumePoint;
	private int consumedPoint;
	/**
	 * Baseline text sizes for the circle labels, captured on the first call to toogle so later
	 * shrinks and restores work from the same values and do not compound.
	 */
	private float mHeaderTextSize;
	private float mMinTextSize;
	private int mLayoutProgressBarWidth;
	private View mLayoutBanner;
	private View mBannerSwitch;
	private View mBannerSwitchIndicate;
	/**
	 * Measured height of the collapsed banner; the switch compares the banner's current height
	 * with it to decide whether to open or close.
	 */
	private int mBannerDefaultHeight;
	private ScheduleSquareProgressBar mSquareProgressBar;
	private TextView mTextLearnDay;
	private TextView mTextEndDate;
	private TextView mTextTotalDay;
	private TextView mTextStartDate;
	/**
	 * Kept in step by toogle: true while the full layout is shown, false while it is compact.
	 */
	private boolean mIsShow = true;
	private TextView mTextBookName;
	
	/**
	 * Installed by the constructor before init runs, so button clicks have a target from the
	 * start; setOnScheduleClickListener can replace it.
	 */
	private ScheduleClickListener mClickListener;

	private ProgressDialog mPdgWaitCheck;

	/**
	 * Built on first use in showFreeTimePop and then reused, so its view and listeners are created
	 * only once.
	 */
	private TPop mFreeTimePop;
	public static final int SCORE_WALL = 100;

	/**
	 * Builds the default listener first, then stores the view and context, because init and
	 * everything it calls read mView and mContext.
	 */
	public EndurancePage(View view) {
		mClickListener = new ScheduleClickListener() {
			
			@Override
			public void onPunch(View v) {
			}
			
			@Override
			public void onLevelUpdate(View v) {
				showChargePop(getContext());
			}
			
			@Override
			public void onChangeTargetDate(View v) {
				// A day counts as past only when it falls strictly before EnduranceData.today, so
				// today and future days may be adjusted.
				Day selectedDay = mWeekScroll.getSelectdDay();
				if (selectedDay.date.before(EnduranceData.today.date)) {
					ToastUtils.show("不能调整过去的任务");
				} else {
					showPlanSetPop();
				}
			}
			
			@Override
			public void onChangeFreeTowordsTime(View v) {
				showFreeTimePop();
			}
		};
		
		mView = view;
		mContext = view.getContext();
		if (mContext instanceof MainActivity) {
			Log.e("sdfasfsafasdfsafasf","");
		}
		init();
	}

    /**
     * True when the stored time of the last no-time prompt is at or after the value
     * BaseUtil.getTodayTime returns for today; with the default of 0 it is false until
     * setShownNoTime has been called.
     */
    public static boolean isShownNoTime() {
        return Long.parseLong(LocalSetting.getDefConf(LocalSetting.ConfigName.ENDU_SHOWN_NO_TIME, 0)) >= BaseUtil.getTodayTime().getTime();
    }
    
    /**
     * Stores the current time in milliseconds, so isShownNoTime stays true for the rest of the
     * day.
     */
    public static void setShownNoTime() {
        LocalSetting.setConfig(LocalSetting.ConfigName.ENDU_SHOWN_NO_TIME, new java.util.Date().getTime());
    }

	/**
	 * Static so other screens can open the charge guide. The trimmed level goes along as the
	 * "Level" extra only when today is known and has a non-empty level.
	 */
	public static void showChargePop(Context context) {
	    Intent intent = new Intent(context, ChargeGuideActivity.class);
	    if (EnduranceData.today != null && !TextUtils.isEmpty(EnduranceData.today.level)) {
	        intent.putExtra("Level", EnduranceData.today.level.trim());
	    }
	    context.startActivity(intent);
	}
	
	/**
	 * Order matters: findView must bind the widgets and measure them before the week scroller is
	 * looked up and fed; the timeline load and the reminder alarm come last.
	 */
	public void init() {
		findView();
		mWeekScroll = (WeekScroll) findViewById(R.id.weekscoll);
		mWeekScroll
        		.setDayClickListener(new DayView.OnDayClickListener() {

        					@Override
        					public void onDayClick(DayView dayview) {
        						Log.d("TWD",
        								"click "
        										+ dayview.day);
        						// On the first tap on today, before any today exists, that day
        						// becomes EnduranceData.today; without this showLearningInfo would
        						// return early and show nothing.
        						Day day = dayview.day;
        									
        						// show today when user first boot it
        						if (EnduranceData.today == null
        								&& day.isToday()) {
        							EnduranceData.setToday(day);
        						}

        						// An empty day still reaches showLearningInfo, which then skips
        						// the target, level and free-time parts and only updates the word
        						// counts.
        						if (day.isEmpty()) {
        							showToast("今天没有学习任务哦");
        						}
        						showLearningInfo(day);
        					}
        				});
		getTimeLine();
		//设置背单词通知
		setDefaultNotify();
	}

	/**
	 * 更新修课信息
	 * 
	 * @param day
	 */
	public void showLearningInfo(Day day) {
		// unlikely in some cases, data will not ready
		if (day == null) {
			return;
		}

		if (EnduranceData.today == null) {
			return;
		}

		if (day.isEmpty() == false) {
			// The day's suggested and studied times are divided by 60 for display, matching
			// updatePlan, which sends minutes multiplied by 60; for example 1800 and 900 become 30
			// and 15 minutes.
			setTarget(day.date, day.suggestTime / 60f,
					day.time / 60f, day.isToday());
			setLevel(day.level, day.isToday());
			// Free time comes from the shared EnduranceData, not from the day, so every non-empty
			// day shows the same value, cut to a whole number.
			setFreeTowordsTime((int) EnduranceData.getFreetimeMinutes(),
					day.isToday());
		}

		if (day.isToday()) {
			//显示本日实际背诵的和学习的单词数
		    int todayStudyNum = OfflineData.Instance(User.id, Book.id).getTodayLeantNum();
		    int todayGraspNum = OfflineData.Instance(User.id, Book.id).getTodayGraspNum();

			mWordsTotalLayout.setVisibility(View.VISIBLE);
			mWordsTotalDescribeText.setText("已学习");
			mWordsGraspDescribeText.setText("已掌握");
			mWordsTotal.setText("" + todayStudyNum);
			mWordsGrasp.setText("" + todayGraspNum);
		} else {
			// Future days show zero placeholders. Past days show only the grasped count for that
			// date and hide the total layout, so the total text is left unchanged.
			if (day.date.after(EnduranceData.today.date)) {
				mWordsTotalLayout.setVisibility(View.VISIBLE);
				mWordsTotalDescribeText.setText("学习");
				mWordsGraspDescribeText.setText("掌握");
				mWordsTotal.setText("0");
				mWordsGrasp.setText("0");
			} else {
				int graspNum = OfflineData.Instance(User.id, Book.id)
						.getGraspNumByDate(day.date);
				mWordsTotalLayout.setVisibility(View.INVISIBLE);
				mWordsTotalDescribeText.setText("学习");
				mWordsGraspDescribeText.setText("掌握");
				mWordsGrasp.setText(graspNum + "");
			}
		}

	}

	/**
	 * Full refresh. When the week data is missing or empty it requests the timeline and reads
	 * WeekData.Inst() again; if there is still no instance the method stops and the screen keeps
	 * its old values.
	 */
	public void show() {
		WeekData wd = WeekData.Inst();
		if (wd == null || wd.isEmpty()) {
			getTimeLine();
			wd = WeekData.Inst();
			if (wd == null) {
				return;
			}
		}
		
		//计算任务栏日期条信息
		int learnDay = wd.getLeanDaysNum();
		Date end = wd.getEndDate();
		Long current = new Date().getTime();
		// Whole days left until the end date, truncated toward zero: 216,000,000 ms ahead gives 2
		// days, and an end date already passed gives 0 or less.
		int remainDay = (int) ((end.getTime() - current) / (1000 * 60 * 60 * 24));

		setDate(learnDay, remainDay, BaseUtil.getDate(wd.getStartDate()),
				BaseUtil.getDate(wd.getEndDate()));

		setStudyInfo(
				Book.name,
				OfflineData.Instance(User.id, Book.id).getTotalGraspNum(),
				OfflineData.Instance(User.id, Book.id).getTotalLeantNum(),
				Book.wordCount);
		// shouldReload is a one-shot flag: the scroller is rebuilt once and the flag is cleared so
		// later calls skip the reload.
		if (WeekData.shouldReload) {
			mWeekScroll.reload();
			mWeekScroll.requestLayout();
			WeekData.shouldReload = false;
		}

		// Today is refreshed before the selected day is shown again, so the today and past checks
		// in showLearningInfo use the current date.
		EnduranceData.updateToday();
		mWeekScroll.updateToday();
		showLearningInfo(mWeekScroll.getSelectdDay());
	}

	public View findViewById(int resId) {
		return mView.findViewById(resId);
	}
	
	public Context getContext() {
		return mView.getContext();
	}
	
	public Resources getResources() {
		return mView.getResources();
	}

	/**
	 * In offline mode the week data is built at once from the locally saved timeline. Online,
	 * GetTimelineTask runs and its completion posts a requestLayout onto the scroller's UI thread.
	 */
	public void getTimeLine() {
		if (LocalSetting.offlineMode) {
			new WeekData(EnduranceData.loadTimelineData());
		} else {
		    GetTimelineTask task = new GetTimelineTask(mContext);
		    task.setOnCompleteListener(new IFactory.IWorker() {
                
                @Override
                public void dowork() {
                    mWeekScroll.post(new Runnable() {
                        
                        @Override
                        public void run() {
                            mWeekScroll.requestLayout();
                        }
                    });
                }
            });
		    task.execute();
		}
	}

	private void showFreeTimePop() {

		// The popup and its progress dialog are created only once; later calls reuse them and show
		// the popup only if it is not already showing.
		if (mFreeTimePop == null) {
			mFreeTimePop = TPop.make(mContext, 1);

			View root = LayoutInflater.from(mContext).inflate(
					R.layout.endurance_freetime_pop, null);
			root.findViewById(R.id.txv_e_gettime).setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    showOfferWall();
                }
            });
			mFreeTimePop.setView(root);
			mPdgWaitCheck = new ProgressDialog(mContext);
			mPdgWaitCheck.setMessage("正在更新自由拓时");
			mPdgWaitCheck.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}

		if (!mFreeTimePop.isShowing()) {
			mFreeTimePop.show();
		}

		checkOfferPoint();
	}

	private void showOfferWall() {
	}

	public void checkOfferPoint() {
	}


	/**
	 * Posts the toast with runOnUiThread, so it can be called from any thread; mContext must be an
	 * Activity for the cast to succeed.
	 */
	public void showToast(String warn) {
		final String content = warn;

		((Activity) mContext).runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Does nothing until the free-time popup has been built. The hint is hidden when cpoint is 0.
	 * The minutes are read again from EnduranceData so they reflect any value just stored.
	 */
	public void updatePop(final int cpoint) {
		if (mFreeTimePop != null) {
			((Activity) mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					TextView okhint = (TextView) mFreeTimePop
							.findViewById(R.id.txv_e_time_gethit);
					okhint.setText("自由拓时激活成功，获得奖励" + cpoint + "分钟");
					okhint.setVisibility(cpoint==0?View.INVISIBLE:View.VISIBLE);
					TextView freetime = (TextView) mFreeTimePop
							.findViewById(R.id.txv_e_freetime);
					freetime.setText(EnduranceData.getFreetimeMinutes() + "");
				}
			});
		}
	}

	/**
	 * All three parameters derive from one timestamp. If msg is "OK", field r becomes the new free
	 * time. A missing msg or bad JSON ends in the catch block, and the popup is updated in every
	 * case.
	 */
	private void exchangeTime(int cpoint) {

		Pairs paras = Pairs.create();
		long nowtime = new Date().getTime();
		paras.put("k1", DESUtil.encryptK1(String.valueOf(nowtime)));
		paras.put("k2", DESUtil.encryptK2(nowtime));
		paras.put("p", DESUtil.encryptK2(nowtime, String.valueOf(cpoint)));
		String s = Constants.client
				.postMethod("http://api.example/API/exchangeTime.jsp", paras);
		try {
			JSONObject jo = JSONObject.parseObject(s);
			final String errorMsg = jo.getString("msg");
			if (errorMsg.equals("OK")) {
				EnduranceData.setFreetime(jo.getString("r"));
			}
		} catch (Exception e1) {
			Log.e("error", "json parse error", e1);
		}
		updatePop(cpoint);

	}

	/**
	 * 调整任务框相关
	 */
	private TPop mSetPlanPop;
	private TimePicker mPlanTime;

	/**
	 * Unlike the free-time popup, this popup is inflated again on every call, so its labels always
	 * match the currently selected day.
	 */
	public void showPlanSetPop() {
		final Day day = mWeekScroll.getSelectdDay();

		mSetPlanPop = TPop.make(mContext, 1);
		View root = LayoutInflater.from(mContext).inflate(
				R.layout.endurance_plan_set, null);
		mSetPlanPop.setView(root);
		mSetPlanPop.setTitle("任务调整");
		TextView planHint = (TextView) root.findViewById(R.id.txv_e_plan_hint);
		// The hint uses the day's level to fill in the maximum and minimum minutes that
		// EnduranceData gives for that level.
		planHint.setText(String.format(
				"你目前为%s级耐力拓客，每日拓权上升为%d分钟，任务最小值为%d分钟", day.level,
				EnduranceData.getMaxTime(day.level), EnduranceData.getMinTime(day.level)));

		RadioButton rbtnEveryweekday = ((RadioButton) root
				.findViewById(R.id.rbt_e_everyweekday));
		rbtnEveryweekday.setText("每周" + day.getWeekDay());

		RadioButton rbtnDayToday = ((RadioButton) root
				.findViewById(R.id.rbt_e_today));
		rbtnDayToday.setText(day.isToday() ? "今天" : day.toMonthDay());

		mTxvSetPlan = (TextView) root.findViewById(R.id.txv_e_plan_set);
		mTxvSetPlan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				updatePlan();
			}
		});

		mPlanTime = (TimePicker) root.findViewById(R.id.tmp_e_plan);
		mPlanTime.setIs24HourView(true);
		// The picker holds a length of time, not a clock time: hour and minute together mean a
		// number of minutes, so 0:45 is 45 minutes.
		mPlanTime.setCurrentHour(day.getHours());
		mPlanTime.setCurrentMinute(day.getMinutes());
		updateButtonText();
		mPlanTime.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

			@Override
			public void onTimeChanged(TimePicker timePicker, int hour, int min) {
				// Allowed range is 15 minutes up to EnduranceData.maxTime / 60; with maxTime 3600
				// the limit is 60, so 1:10 (70 minutes) gives a toast and leaves the button text
				// unchanged.
				int timeInMins = hour * 60 + min;
				int maxTime = EnduranceData.maxTime / 60;
				if (timeInMins >= 15 && timeInMins <= maxTime) {
					updateButtonText();
				} else {
					showToast("请将时间限制在15-" + (maxTime) + "分钟内");
				}
			}
		});

		RadioGroup cbxInPlan = (RadioGroup) root.findViewById(R.id.rdg_e_plan);
		cbxInPlan
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The plan scope sent to the server: 0 for every day, 1 for only the
						// selected day, 2 for the same weekday every week.
						switch (checkedId) {
							case R.id.rbt_e_everyday:
								typeString = "每天";
								typeInt = 0;
								break;
	
							case R.id.rbt_e_today:
								typeString = day.isToday() ? "今天" : day
										.toMonthDay();
								typeInt = 1;
								break;
	
							case R.id.rbt_e_everyweekday:
								typeString = "每周" + day.getWeekDay();
								typeInt = 2;
								break;
						}
						updateButtonText();
					}
				});
		mSetPlanPop.show();
	}

	/**
	 * Written by the radio group listener and read by updateButtonText and updatePlan, so the
	 * label and the request always use the same scope.
	 */
	private String typeString = "每天";
	private int typeInt = 0;

	/**
	 * The label shows the chosen scope and the picker's total minutes, for example 1 hour 5
	 * minutes gives 65.
	 */
	private void updateButtonText() {
		mTxvSetPlan.setText("调整" + typeString + "任务为"
				+ (mPlanTime.getCurrentHour() * 60 + mPlanTime.getCurrentMinute())
				+ "分钟");
	}

	private TextView mTxvSetPlan;

	/**
	 * Checks the range again because the picker can hold an out-of-range value; the change
	 * listener only warns. The task gets seconds (minutes × 60), the scope code and the selected
	 * day's string, and the popup closes only when the task finishes.
	 */
	private void updatePlan() {
		final int totalTime = mPlanTime.getCurrentHour() * 60
				+ mPlanTime.getCurrentMinute();
		int maxTime = EnduranceData.maxTime / 60;
		if (totalTime >= 15 && totalTime <= maxTime) {
			ChangePlanTask ct = new ChangePlanTask(mContext);
			ct.setCompleter(new IFactory.IWorker() {
                
                @Override
                public void dowork() {
                    mSetPlanPop.dismiss();
                }
            });
			ct.execute(String.valueOf(totalTime * 60),
					String.valueOf(typeInt), mWeekScroll.getSelectdDay().dayString);
		} else {
			showToast("请将时间限制在15-" + (maxTime) + "分钟内");
		}
	}

	/**
	 * 任务完成提示
	 */
	private TPop mTaskCompletePop;

	/**
	 * 根据结果码显示对应的提示
	 * 
	 * @param resultCode
	 */
	public void showPop(int resultCode) {
		switch (resultCode) {
		case RESULT_PLAN_FINISH:
			showCompletePop();
			break;

		case RESULT_NO_TIME:
			showNoTimePop();
			break;

		case RESULT_NO_FREETIME:
			showNoFreeTimePop();
			break;

		}

	}

	/**
	 * 完成提示界面
	 */
	public void showCompletePop() {
		new AlertDialog.Builder(mContext).setTitle("任务完成").setMessage("恭喜你完成今日任务，打卡到新浪微博、QQ空间或者人人网，炫耀一下吧！")
				.setPositiveButton("回头再说", null)
				.setNegativeButton("立即打卡", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					}
				}).show();
	}

	/**
	 * 显示没有时间的提示框
	 */
	public void showNoTimePop() {
		// Built once and reused. Its buttons assume mContext is a MainActivity: one switches to
		// page 0, one opens the charge screen, and one starts questions with false.
		if (mTaskCompletePop == null) {
			mTaskCompletePop = TPop.make(mContext, 1);
			View root = LayoutInflater.from(mContext).inflate(
					R.layout.endurance_task_complete_pop, null);
			mTaskCompletePop.setView(root);
			mTaskCompletePop.setTitle("今日任务已完成");
			
			root.findViewById(R.id.txv_e_to_book).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((MainActivity) mContext).setCurrentPage(0);
					mTaskCompletePop.dismiss();
				}
			});
			root.findViewById(R.id.txv_e_pay).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showChargePop(getContext());
					mTaskCompletePop.dismiss();
				}
			});

			root.findViewById(R.id.txv_e_usefree).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					(((MainActivity) mContext)).startQuestion(false);
					mTaskCompletePop.dismiss();
				}
			});
		}
		// Records that the prompt was shown, so isShownNoTime reports true for the rest of today.
		setShownNoTime();
		mTaskCompletePop.show();
	}

	/**
	 * 显示没有自由拓时的提示
	 */
	public void showNoFreeTimePop() {
		showToast("没有自由拓时");
	}

	/**
	 * 结果码
	 */
	public static final int RESULT_PLAN_FINISH = 10;
	public static final int RESULT_NO_TIME = 11;
	public static final int RESULT_NO_FREETIME = 12;

	private void findView() {
		mCircleLayout = findViewById(R.id.schedule_layout_target);
		mCircleProgress = (ScheduleCircleProgressView) findViewById(R.id.schedule_view_circle_progress);
		mPunchLayout = findViewById(R.id.schedule_layout_punch);
		mTargetLayout = findViewById(R.id.schedule_layout_target_content);
		mTargetMinText = (TextView) findViewById(R.id.schedult_target_min);
		mTargetMinFooter = (TextView) findViewById(R.id.schedule_target_min_footer);
		mTargetMinHeader = (TextView) findViewById(R.id.schedule_target_min_header);
		mTargetBtnAdjust = findViewById(R.id.schedule_target_btn);
		mLevelHeader = (TextView) findViewById(R.id.schedule_user_level_header);
		mLevelText = (TextView) findViewById(R.id.schedule_user_level);
		mLevelBtnUpdate = findViewById(R.id.schedule_btn_level_update);
		mFreeTowordsHeader = (TextView) findViewById(R.id.schedule_towords_time_header);
		mForeeTowordsText = (TextView) findViewById(R.id.schedule_towords_time);
		mFreeTowordsBtnAdd = findViewById(R.id.schedule_btn_towords_time_add);

		mWordsLayout = findViewById(R.id.schedule_layout_words_info);
		mWordsTotalLayout = findViewById(R.id.schedule_layout_words_total);
		mWordsTotalDescribeText = (TextView) findViewById(R.id.schedule_words_total_describe);
		mWordsGraspDescribeText = (TextView) findViewById(R.id.schedule_words_grasp_describe);
		mWordsTotal = (TextView) findViewById(R.id.schedule_words_total_count);
		mWordsGrasp = (TextView) findViewById(R.id.schedule_words_grasp_count);

		mRadioProgressBar = (ScheduleRadioProgressBar) findViewById(R.id.schedule_layout_progress_bar);

		mTextLearnDay = (TextView) findViewById(R.id.schedule_progress_bar_txt_learn_day);
		mTextTotalDay = (TextView) findViewById(R.id.schedule_progress_bar_txt_total_day);
		mTextStartDate = (TextView) findViewById(R.id.schedule_progress_bar_txt_start_day);
		mTextEndDate = (TextView) findViewById(R.id.schedule_progress_bar_txt_end_day);

		mLayoutBanner = findViewById(R.id.schedule_layout_banner);
		mBannerSwitch = findViewById(R.id.btn_shedule_banner_switch);
		mBannerSwitchIndicate = findViewById(R.id.schedule_banner_indicate);
		mTextBookName = (TextView) findViewById(R.id.schedule_book_name);

		mSquareProgressBar = (ScheduleSquareProgressBar) findViewById(R.id.schedule_square_progress_bar);
		mBannerSwitch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The banner counts as collapsed while its height equals the measured default;
				// opening targets twice that height and switches to the compact layout as the
				// animation starts, while closing switches back only when the animation ends.
				if (mLayoutBanner.getLayoutParams().height == mBannerDefaultHeight) {
					ViewHelper.toggleViewHeight(mLayoutBanner,
							mBannerDefaultHeight * 2, 300,
							new AnimationAdapter() {

								@Override
								public void onAnimationStart(Animation animation) {
									onBannerOpen();
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									// nothing to do

								}
							});
				} else {
					ViewHelper.toggleViewHeight(mLayoutBanner,
							mBannerDefaultHeight, 300,
							new AnimationAdapter() {

								@Override
								public void onAnimationStart(Animation animation) {
									// nothing to do
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									onBannerClose();
								}
							});
				}
			}
		});

		// These three buttons share this object as listener, and onClick tells them apart by
		// identity.
		mLevelBtnUpdate.setOnClickListener(this);

		mFreeTowordsBtnAdd.setOnClickListener(this);

		mTargetBtnAdjust.setOnClickListener(this);
		// Must run after every widget above is bound, because it measures and resizes them.
		initViewSize();
	}

	/**
	 * Measures the banner and pins its layout height to that value, so the switch can compare
	 * heights later. It then sets the circle to 3/5 of the screen width and scales the labels by
	 * the same ratio: a 1080 px screen gives a 648 px circle, and with a layout width of 540 the
	 * ratio is 1.2, so 40 px text becomes 48 px.
	 */
	private void initViewSize() {
		ViewHelper.measureView(mView);
		ViewHelper.measureView(mLayoutBanner);
		mBannerDefaultHeight = mLayoutBanner.getMeasuredHeight();
		mLayoutBanner.getLayoutParams().height = mBannerDefaultHeight;

		int layoutWidth = mCircleLayout.getLayoutParams().width;
		float headerTextSize = mTargetMinHeader.getTextSize();
		float minTextSize = mTargetMinText.getTextSize();
		
		Display display = ViewHelper.getWindowDisplay(getContext());
		int w = display.getWidth();
		int circleSize = w * 3 / 5;
		mCircleLayout.getLayoutParams().width = circleSize;
		mCircleLayout.getLayoutParams().height = circleSize;

		float percentage = circleSize / (float) layoutWidth;
		mTargetMinText.setMinWidth((int) (minTextSize * percentage));
		mTargetMinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize
				* percentage);
		mTargetMinFooter.setPadding(0, 0,
				(int) (mTargetMinFooter.getPaddingRight() * percentage), 0);
		mTargetMinFooter.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mTargetMinFooter.getTextSize() * percentage);
		mTargetMinHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize
				* percentage);
		mCircleLayout.invalidate();
	}

	/**
	 * Open banner: the dates and book progress bar replace the book name, and the layout around
	 * the circle becomes compact.
	 */
	private void onBannerOpen() {
		toogle(true);
		mBannerSwitchIndicate
				.setBackgroundResource(R.drawable.progress_downarrow);
		mTextBookName.setVisibility(View.GONE);
		mTextStartDate.setVisibility(View.VISIBLE);
		mTextEndDate.setVisibility(View.VISIBLE);
		mSquareProgressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Closed banner: the reverse of onBannerOpen, restoring the book name and the full layout.
	 */
	private void onBannerClose() {
		toogle(false);
		mBannerSwitchIndicate
				.setBackgroundResource(R.drawable.progress_uparrow);
		mTextBookName.setVisibility(View.VISIBLE);
		mTextStartDate.setVisibility(View.GONE);
		mTextEndDate.setVisibility(View.GONE);
		mSquareProgressBar.setVisibility(View.GONE);
	}

	/**
	 * -1 means the baseline has not been captured yet; see toogle.
	 */
	private int mProgressViewSize = -1;

	/**
	 * 刷新界面模式
	 * 
	 * @param isOpen
	 */
	public void toogle(boolean isOpen) {

		// The first call records the circle's real width and the label sizes, so each later shrink
		// or restore uses these originals instead of the last scaled values.
		if (mProgressViewSize == -1) {
			mProgressViewSize = mCircleLayout.getWidth();

			mHeaderTextSize = mTargetMinHeader.getTextSize();
			mMinTextSize = mTargetMinText.getTextSize();
		}

		if (isOpen == false) {
			// 恢复target画面
			mTargetMinFooter.setVisibility(View.VISIBLE);
			mTargetBtnAdjust.setVisibility(View.VISIBLE);
			mLevelBtnUpdate.setVisibility(View.VISIBLE);
			mFreeTowordsBtnAdd.setVisibility(View.VISIBLE);

			mCircleLayout.getLayoutParams().width = mProgressViewSize;
			mCircleLayout.getLayoutParams().height = mProgressViewSize;
			mTargetMinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMinTextSize);
			mTargetMinHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					mHeaderTextSize);

			mWordsLayout.setVisibility(View.VISIBLE);
			mIsShow = true;
		} else {
			// 缩小target画面
			mTargetMinFooter.setVisibility(View.GONE);
			mTargetBtnAdjust.setVisibility(View.GONE);
			mLevelBtnUpdate.setVisibility(View.GONE);
			mFreeTowordsBtnAdd.setVisibility(View.GONE);

			// Compact mode shrinks the circle and labels to 4/5 with integer math: a 648 px circle
			// becomes 518 px.
			mCircleLayout.getLayoutParams().width = mProgressViewSize * 4 / 5;
			mCircleLayout.getLayoutParams().height = mProgressViewSize * 4 / 5;
			mTargetMinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMinTextSize
					* 4.0f / 5.0f);
			mTargetMinHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					mHeaderTextSize * 4.0f / 5.0f);

			mWordsLayout.setVisibility(View.GONE);
			mIsShow = false;
		}

		// The week navigation is hidden while the banner is open and shown again when it closes.
		mWeekScroll.setWeekNavVisibility(isOpen ? View.GONE : View.VISIBLE);
		mCircleLayout.invalidate();
	}

	/**
	 * 
	 * @param date
	 * @param targetTime 目标时间
	 * @param learnTime 学习时间
	 * @param isToday 是否是今日
	 */
	public void setTarget(Date date, float targetTime, float learnTime,
			boolean isToday) {

		// Progress is an angle: 360 × studied / target, capped at one full turn. Studying 15 of 30
		// minutes gives 180; a target of 0 leaves the angle at 0.
		int pos = 0;
		if (targetTime > 0) {
			pos = (int) (360 * learnTime / targetTime); // 按比例划动特定角度
		}
		if (pos > 360) {
			pos = 360; // 最多一圈
		}

		mCircleProgress.setProgress(pos, String.valueOf(((int) (learnTime))));
																				
		mTargetMinText.setText(String.valueOf((int) targetTime));

		if (isToday == true) {
			// 当天
			mTargetMinText.setTextColor(getResources().getColor(
					R.color.schedule_blue));
			mTargetMinHeader.setTextColor(getResources().getColor(
					R.color.schedule_blue));
			mTargetMinHeader.setText("今日任务");
		} else {
			// 过去和未来
			mTargetMinText.setTextColor(getResources().getColor(
					R.color.schedule_grey));
			mTargetMinHeader.setTextColor(getResources().getColor(
					R.color.schedule_grey));
			// On a day other than today a full circle changes the header to the done text instead
			// of the date.
			if (pos == 360) {
				mTargetMinHeader.setText("任务完成");
			} else {
				mTargetMinHeader.setText(BaseUtil.getDate(date)
						+ "任务");
			}
		}

		// The punch panel and its listener appear only for a completed today; otherwise the target
		// panel is shown and the listener is removed so taps on the hidden panel do nothing.
		if (pos == 360 && isToday == true) {
			mPunchLayout.setVisibility(View.VISIBLE);
			mTargetLayout.setVisibility(View.INVISIBLE);
			mPunchLayout.setOnClickListener(mPunchListener);
		} else {
			mPunchLayout.setVisibility(View.INVISIBLE);
			mTargetLayout.setVisibility(View.VISIBLE);
			mPunchLayout.setOnClickListener(null);
		}
	}

	/**
	 * Forwards to whichever ScheduleClickListener is current when the tap happens, so a later
	 * replacement also receives punch taps.
	 */
	private View.OnClickListener mPunchListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			mClickListener.onPunch(v);
		}
	};

	/**
	 * 设置等级信息
	 * 
	 * @param level
	 * @param isToday
	 */
	public void setLevel(String level, boolean isToday) {
		// Today is drawn in blue, every other day in grey, the same scheme used for the target and
		// free time.
		mLevelText.setText(level);
		if (isToday) {
			mLevelText
					.setTextColor(getResources().getColor(R.color.schedule_blue));
			mLevelHeader
					.setTextColor(getResources().getColor(R.color.schedule_blue));
		} else {
			mLevelText.setTextColor(getResources().getColor(
					R.color.schedule_grey));
			mLevelHeader.setTextColor(getResources().getColor(
					R.color.schedule_grey));
		}
	}

	/**
	 * 设置自由拓时信息
	 * 
	 * @param time
	 * @param isToday
	 */
	public void setFreeTowordsTime(int time, boolean isToday) {
		mForeeTowordsText.setText(String.valueOf(time));
		if (isToday) {
			mForeeTowordsText.setTextColor(getResources().getColor(
					R.color.schedule_blue));
			mFreeTowordsHeader.setTextColor(getResources().getColor(
					R.color.schedule_blue));
		} else {
			mForeeTowordsText.setTextColor(getResources().getColor(
					R.color.schedule_grey));
			mFreeTowordsHeader.setTextColor(getResources().getColor(
					R.color.schedule_grey));
		}
	}

	/**
	 * 设置日期信息
	 * 
	 * @param totalDay
	 * @param remainDay
	 * @param startDate
	 * @param endDate
	 */
	public void setDate(int totalDay, int remainDay, String startDate,
			String endDate) {

		// The same counts go to both the radio progress bar and the two text labels, keeping them
		// consistent.
		mRadioProgressBar.setDay(totalDay, remainDay);
		mTextLearnDay.setText(String.format("已学习%d天", totalDay));
		mTextTotalDay.setText(String.format("还需%d天", remainDay));
		mTextStartDate.setText(startDate);
		mTextEndDate.setText(endDate);
	}

	/**
	 * 设置学习信息
	 * @param bookName
	 * @param graspCounts
	 * @param learnCounts
	 * @param totalCount
	 */
	public void setStudyInfo(String bookName, int graspCounts, int learnCounts,
			int totalCount) {
		// The book name appears both in the collapsed banner label and in the square progress bar
		// shown when the banner is open.
		mTextBookName.setText(bookName);
		mSquareProgressBar.setScheduleBookInfo(bookName, totalCount,
				graspCounts, learnCounts);
	}


	@Override
	public void onClick(View v) {
		// Clicks are ignored when no listener is set or when the view is not one of the three
		// bound buttons.
		if (mClickListener != null) {
			if (v == mFreeTowordsBtnAdd) {
				mClickListener.onChangeFreeTowordsTime(v);
			} else if (v == mLevelBtnUpdate) {
				mClickListener.onLevelUpdate(v);
			} else if (v == mTargetBtnAdjust) {
				mClickListener.onChangeTargetDate(v);
			}
		}
	}

	/**
	 * 点击监听器
	 *
	 */
	public interface ScheduleClickListener{
		void onPunch(View v);
		void onLevelUpdate(View v);
		void onChangeFreeTowordsTime(View v);
		void onChangeTargetDate(View v);
	}

	/**
	 * Replaces the default listener built in the constructor.
	 */
	public void setOnScheduleClickListener(ScheduleClickListener l) {
		mClickListener = l;
	}
	
	private void setDefaultNotify(){
		// Runs only while no "orderTime" value is stored. The PendingIntent uses request code 0,
		// so scheduling it again replaces the earlier alarm instead of adding one.
		if(OfflineUtil.getCookie(mContext, "orderTime").length()==0){
			Intent intent = new Intent(getContext(), AlarmBroadcastReceiver.class);
			PendingIntent pi=PendingIntent.getBroadcast(mContext, 0,intent, Intent.FLAG_ACTIVITY_NEW_TASK);
			AlarmManager am = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
			
			//次日9点
			Date futureDate = new Date();
			futureDate.setHours(9);
			futureDate.setMinutes(0);
			futureDate.setSeconds(0);
	
			// Sets the clock to 9:00:00 today and then adds 24 hours, so the alarm is always the
			// next day's 9:00: a call at 07:00 fires tomorrow morning, not two hours later.
			long futureInMillis = futureDate.getTime()+1000*60*60*24;
			
			am.set(AlarmManager.RTC_WAKEUP, futureInMillis, pi);
		}
	}
}
