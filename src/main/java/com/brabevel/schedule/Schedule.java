/*
 * Drives the study-plan screen of the main activity. Static helpers keep the server-synced
 * schedule JSON in local settings: saveOnlineSchedule stores it and pushes its suggested time and
 * state into SuggestTime and TState, while getOnlineSchedule parses it back. An instance needs
 * setView before any redraw. setScheduleView runs updateView2, which either shows the endurance
 * page or fills the date strip (updateViewTime) and the book and progress area (updateViewState),
 * and then wires the start button. Shared statics in Book, User, TState and OfflineData feed every
 * figure shown.
 */
package com.brabevel.schedule;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.LaunchActivity;
import com.brabevel.MainActivity;
import com.brabevel.R;
import com.brabevel.book.Book;
import com.brabevel.endurance.EnduranceData;
import com.brabevel.endurance.EndurancePage;
import com.brabevel.offline.OfflineData;
import com.brabevel.offline.OfflineTime;
import com.brabevel.perference.LocalSetting;
import com.brabevel.perference.RedEye;
import com.brabevel.setting.BookListPop;
import com.brabevel.state.TState;
import com.brabevel.util.log.TopLog;
import com.brabevel.user.User;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.BaseUtil;
import com.brabevel.util.Constants;
import com.brabevel.util.IFactory;
import com.brabevel.view.CircleProgressSchdedule;

import java.util.Date;

/**
 * 计划界面的 view的改变等
 *
 */
public class Schedule {
	
	/**
	 * Owning activity, used to start LaunchActivity, find the title-bar button, show dialogs and
	 * start questions.
	 */
	private MainActivity _towords; //父类引用
	
	private View mView;
	
	private CircleProgressSchdedule roundBar ;
	
	/**
	 * Stays null until setEndurancePage runs, which is why each use checks it together with
	 * EnduranceData.isOn.
	 */
	public EndurancePage endurance ;
	
	
	/**
	 * 获得复习天数
	 * 
	 * @func
	 */
	public static int getReciteDayCount() {
		int day = 0;
		try {
			// Whole days from createTime to the start of today, truncated by integer division; for
			// example, a createTime 3.5 days before today's start gives 3. Any exception, such as
			// one raised when no schedule can be read, is logged and 0 is returned.
			day = (int) ((BaseUtil.getTodayTime().getTime() - Schedule.getOnlineSchedule()
					.getLongValue("createTime")) / (60 * 60 * 24 * 1000));
		} catch (Exception e) {
			TopLog.e("error", "some thing error", e);
		}
		return day;
	}
	
	public Schedule(MainActivity tow) {
		_towords = tow;
	}

	/**
	 * 获得自动，从服务器上同步的记忆计划信息
	 * @return JSONObject
	 * @func
	 */
	public static JSONObject getOnlineSchedule() {
		// Returns null when parsing fails; updateView2 and SuggestTime.getTime check for that.
		JSONObject schJObj = null;
		try {
			String sch = LocalSetting.getDefConf(LocalSetting.ConfigName.SCHEDULE_ONLINE_JSON, "");
			schJObj = JSONObject.parseObject(sch);			
		} catch (Exception e) {
			TopLog.e("Charles", "获取本地进度json 失败");
			TopLog.e("error", "json parse error", e);
		}
		return schJObj;
	}
	
	/**
	 * 设置计划信息，
	 * @param schInfo
	 * @func
	 */
	public static void saveOnlineSchedule(String schInfo) {		
		// Null input and strings of 10 characters or fewer are ignored entirely: nothing is stored
		// and neither SuggestTime nor TState is touched.
		if (schInfo != null && schInfo.length() > 10) {
			TopLog.json("从服务器获取后存储计划", schInfo);
			try {
				JSONObject jo = JSONObject.parseObject(schInfo);
				// A missing suggestedTime resets the local value to 0. Passing true stamps the
				// save date with the current moment, which SuggestTime.hasLocalTime reads as
				// HAS_ONLINE for the rest of that day.
				if (jo.containsKey("suggestedTime"))
					SuggestTime.Instant().setLocal(jo.getLong("suggestedTime"), true);
				else 
					SuggestTime.Instant().setLocal(0, true);
				SuggestTime.Instant().setTime(jo);
				TState.setLocalState(jo.getIntValue("state"));
			} catch (Exception e) {
				Log.e("error", "json parse error", e);
			}
			// The raw string is stored even when parsing above failed, because this line sits
			// outside the try.
			LocalSetting.setConfig(LocalSetting.ConfigName.SCHEDULE_ONLINE_JSON, schInfo);
			Book.setPlanDate();				
		}
	}
	
	public static final int REVIEW_COLOR = Color.parseColor("#52c5ef");
	public static final int STUDY_COLOR = Color.parseColor("#5382f3");
	
	/**
	 * Every text, image and progress view that the update methods touch is looked up in this
	 * layout, so it must be set before they run.
	 */
	public void setView(View layout){
			mView = layout;
	}
		
	public void setEndurancePage(View controll){
			endurance = new EndurancePage(controll);		
	}
	
	public void useScoreWallScore() {
		if(EnduranceData.isOn && endurance != null){			
			endurance.checkOfferPoint();			
		}
	}
	private void updateViewTime(JSONObject schJObj) {
		try {			
			 // The ring view is looked up once and then cached in the field.
			 if(roundBar==null)
				 roundBar = (CircleProgressSchdedule) mView.findViewById(R.id.roundBar1);
			// 上方时间显示区域一：课程开始时间
			TextView createDate = (TextView) mView
					.findViewById(R.id.txv_date_start);
			createDate.setText(BaseUtil.getDateStringPoint(schJObj
					.getLong("createTime")));

			// 时间显示区域二：今天的时间
			TextView tDate = (TextView) mView.findViewById(R.id.txv_date_today);
			tDate.setText(BaseUtil.getDateStringPoint(new Date().getTime()));
			if (TState.state >= TState.REVIEW) 
				tDate.setTextColor(REVIEW_COLOR);
			 else 
				tDate.setTextColor(STUDY_COLOR);

			// 时间显示区域三：结束时间
			TextView finishDate = (TextView) mView.findViewById(R.id.txv_date_end);
			// A planDate that is missing or an empty string shows today's date as the end date.
			if (schJObj.get("planDate") == null
					|| schJObj.get("planDate").equals("")) {
				TopLog.e("Charles", "没计划，设置为今天-----");
				finishDate.setText(BaseUtil.getDateStringPoint(new Date().getTime()));
			} else {
				finishDate.setText(BaseUtil.getDateStringPoint(schJObj
						.getLongValue("planDate")));
			}			
			TopLog.json("计划日期为", schJObj.toString());

			// 主界面的平均进度值
			SuggestTime.Instant().setTime(schJObj);			
			long suggestedMinutes =  SuggestTime.Instant().getTime(true);
			// This holds seconds actually studied, while suggestedMinutes holds
			// the suggested minutes.
			long studiedSeconds = OfflineTime.Instance().getTotalTime()/1000;
			int progress = 0;
			 
			// When there is no positive suggestion, progress stays 0, which avoids dividing by
			// zero. Example: 900 s studied against 30 suggested minutes gives 90000 / 30 / 60 =
			// 50.
			if(suggestedMinutes>0){
				TopLog.e("study time"+studiedSeconds);
				progress = (int) ((studiedSeconds * 100) / suggestedMinutes/ 60);
			}

			// 主界面的圆圈动画值
			CircleProgressSchdedule.mSubCurProgress = progress;
			roundBar.refreshView();

		} catch (Exception e) {
			// Any failure, such as a missing view or mView not yet set, is only logged, so the
			// date strip can be left partly updated.
			Log.e("error", "some thing error", e);
		}
	}
	
	/**
	 * 显示schedule界面
	 * @param schJObj
	 * @func
	 */
	public void updateViewState(JSONObject schJObj) {
		try {						
			if(roundBar==null)
				roundBar = (CircleProgressSchdedule) mView.findViewById(R.id.roundBar1);
			// 课程名字
			TextView book = (TextView) mView.findViewById(R.id.txv_book);			
			TopLog.e("课程名为"+Book.name,"课程id为"+Book.id,"用户id为"+User.id);
			book.setText(Book.name+"");
			
			// 课程单词量
			TextView bookCount = (TextView) mView.findViewById(R.id.txv_book_count);
			bookCount.setText(Book.wordCount + "词");

			TextView bookGrasp = (TextView) mView.findViewById(R.id.txv_book_grasp);
			
			long suggestedMinutes =  SuggestTime.Instant().getTime(false);//以分钟为单位
			long studiedSeconds =  OfflineTime.Instance().getTotalTime()/1000;//以秒
			String suggestTimestr ;
			// A zero suggestion shows a fixed notice instead of a minute count.
			if(suggestedMinutes==0){
				suggestTimestr= "拓时过短,无法给出建议拓时";
			}else{
				suggestTimestr= "今日应拓 "+suggestedMinutes+" 分钟";
			}
			TextView suggest = (TextView) mView.findViewById(R.id.txv_suggest_time);
			suggest.setText(suggestTimestr);
			
			//累计学习时间
			TextView studyTime = (TextView) mView.findViewById(R.id.txv_time);			
			studyTime.setText(BaseUtil.getTimeString(studiedSeconds));
			TopLog.e("更新进度！！！----- studyTime "+studiedSeconds+"suggestTime"+suggestedMinutes);
			
			
			// 学习状态，暂定为进度（一）
			TextView tStateHit = (TextView) mView.findViewById(R.id.txv_schedule_hit);

			TextView bookStateInfo = (TextView) mView.findViewById(R.id.hit_book_state);
			int progress;
			// REVIEW and REVIEW_END share the review layout; every other state falls to the study
			// layout.
			switch (TState.state) {
			case TState.REVIEW:// 长循环（经典）
			case TState.REVIEW_END:// 长循环随机
				
				// 已通过的单词
				int totalPassNum = OfflineData.Instance(User.id,Book.id).getTotalPassNum();
				TopLog.e("其实真实已掌握 ---- "+OfflineData.Instance(User.id,Book.id).getTotalGraspNum());
				bookGrasp.setText(Book.wordCount+"词\n"+totalPassNum + "词");
				// 复习阶段，图标里的 “掌握”变为“掌握/总通过”
				TextView hitBookGrasp = ((TextView) mView.findViewById(R.id.hit_book_grasp));//掌握
				hitBookGrasp.setText("掌    握\n总通过");
								
				// 学习和掌握功能去掉
				mView.findViewById(R.id.txv_grasp).setVisibility(View.INVISIBLE);
				mView.findViewById(R.id.hit_grasp).setVisibility(View.INVISIBLE);
	
				//复习阶段，图标里的 “学习”变为“通过”
				((TextView) mView.findViewById(R.id.hit_learn)).setText("通过");
				((TextView) mView.findViewById(R.id.txv_learn))
						.setText(OfflineData.Instance(User.id,Book.id).getTodayPassNum()+ "词");

				// Percentage of words passed, for example 300 passed of 1200 gives 25. A wordCount
				// of 0 throws, and the catch below skips the rest of the redraw.
				progress = totalPassNum * 100 / Book.wordCount;
				tStateHit.setText("答对自动删除，答错继续出现，无限重启，查漏补缺");//复习中					
				bookStateInfo.setText("学习完成，总复习中");
				bookStateInfo.setTextColor(REVIEW_COLOR);
				book.setTextColor(REVIEW_COLOR);
				suggest.setTextColor(REVIEW_COLOR);
				break;
			default: // 所有学习阶段
				int graspConut = OfflineData.Instance(User.id,Book.id).getTotalGraspNum();
				bookGrasp.setText(graspConut + "词");
				((TextView) mView.findViewById(R.id.hit_book_grasp)).setText("掌    握");
				mView.findViewById(R.id.txv_grasp).setVisibility(View.VISIBLE);
				mView.findViewById(R.id.hit_grasp).setVisibility(View.VISIBLE);				
				((TextView) mView.findViewById(R.id.hit_learn)).setText("学习");
				int studyNum = OfflineData.Instance(User.id,Book.id).getTodayLeantNum();					
				long graspNum = OfflineData.Instance(User.id,Book.id).getTodayGraspNum();	
				((TextView) mView.findViewById(R.id.txv_learn)).setText(studyNum + "词");		
				((TextView) mView.findViewById(R.id.txv_grasp)).setText(graspNum + "词");					
				tStateHit.setText("熟词自动过滤，生词循环复习，循序渐进，水乳交融");
				bookStateInfo.setText("学习中");
				bookStateInfo.setTextColor(STUDY_COLOR);
				book.setTextColor(STUDY_COLOR);
				suggest.setTextColor(STUDY_COLOR);
				// In study states, progress counts mastered words instead, for example 240 of 1200
				// gives 20.
				progress = graspConut * 100 / Book.wordCount;
				break;
			}
			// 进度过小时隐藏百分比文字，进度条保留最小宽度
			TextView pt = (TextView) mView.findViewById(R.id.txv_progress);
			// Below 21 the percent label is hidden, and values at or below 11 are raised to 11 so
			// the bar keeps a minimum width. For example, 5 draws as 11 with no label, 15 draws as
			// 15 with no label, and 40 shows "40%".
			if (progress < 21) {
				pt.setVisibility(View.GONE);
				if (progress <= 11) {
					progress =11;
				}
			} else {
				pt.setVisibility(View.VISIBLE);
				pt.setText(progress + "%");
			}

			
			ImageView progress_c = (ImageView) mView
					.findViewById(R.id.imv_progress_current);
			ImageView progress_b = (ImageView) mView
					.findViewById(R.id.imv_progress_background);
			
			// 如果处于复习的状态，下面显示的背景信息为不同的颜色
			if (TState.state >= TState.REVIEW) {
				progress_c.setBackgroundResource(R.drawable.schedule_progress_current_review);
			} else {
				progress_c.setBackgroundResource(R.drawable.schedule_progress_current);
			}
			// getWidth returns 0 until the background has been laid out, and the bar then gets
			// width 0.
			int progress_bwidth = progress_b.getWidth();
			// Bar width in pixels, for example 600 * 25 / 100 = 150.
			int progress_cwidth = progress_bwidth * progress / 100;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					progress_cwidth, RelativeLayout.LayoutParams.MATCH_PARENT);
			progress_c.setLayoutParams(layoutParams);
			progress_c.requestLayout();

		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}
	}
	
	/**
	 * 设置计划view，处理上方view的显示
	 * @func
	 */
	private void updateView2() {

		// A null book list triggers a toast and relaunches LaunchActivity, yet execution continues
		// through the rest of this method.
		if (BookListPop.books == null) {
			TopLog.e("拓词遭不明杀手暗算，满血复活中");
			ActivityUtil.toast("拓词遭不明杀手暗算，满血复活中");
			Intent intent = new Intent(_towords, LaunchActivity.class);
			_towords.startActivity(intent);
		}
		
		// With endurance mode on, the endurance page replaces the whole schedule display.
		if(EnduranceData.isOn && endurance != null)
			endurance.show();
		else{
			JSONObject schJObj = getOnlineSchedule();
			if (schJObj != null) {
				updateViewTime(schJObj);		// 上方时间界面显示
				updateViewState(schJObj);		// 4种状态显示
				SuggestTime.Instant().snotify(_towords);
				
				// A web notification takes priority, and the state dialog appears only when the
				// state-changed flag equals 1.
				if (Constants.webNotify)
					_towords.notifyWeb();
				else if (TState.getStateChanged() == 1) {
					TState.dialogState(_towords);
				}
			} else {
				// With no stored schedule nothing is redrawn; the event is logged only when a book
				// is selected.
				if (Book.id != 0)
					TopLog.e("cannot find schedule. bookId:", Book.id);
			}
		}
	}

	
	public void showEndureancePop(int resultCode){
		if(EnduranceData.isOn && endurance != null){
			
			endurance.showPop(resultCode);
			
		}
	}
	
	/**
	 * Guards setScheduleView: the first unforced call sets it, so later unforced calls do nothing
	 * until updateView clears it again.
	 */
	private boolean _isSettingView = false;
	
	public void setScheduleView(boolean force) {
		if (!_isSettingView || force) {
			_isSettingView = true;
			updateView2();// 设置计划主界面，用于显示
			setStartButton();
		}
	}

	/**
	 * 更新此界面的显示
	 * @param not_from_web 为 true 时直接刷新，否则先上传单词再刷新
	 * @func
	 */
	public void updateView(boolean not_from_web) {
		TopLog.e("强制同步一次");
		// True redraws right away; otherwise the redraw runs in the callback that
		// uploadWordsToServer invokes.
		if (not_from_web) {
			setScheduleView(true);
			_isSettingView = false;
		} else {
			OfflineData.Instance(User.id,Book.id).uploadWordsToServer(true,
					new IFactory.IWorker() {
						@Override
						public void dowork() {
							setScheduleView(true);
							_isSettingView = false;
						}
					});
		}
	}
	
	
	/**
	 * 设置红点和开始
	 * @func
	 */
	public void setStartButton(){
		// The start button sits in the activity's title bar, so it is looked up in the activity,
		// not in mView.
		ImageView buttonStart = (ImageView)_towords.findViewById(R.id.imb_title_right);
		buttonStart.setImageResource(R.drawable.title_start);		
		new RedEye(RedEye.Type.START_TOWORDS).setEye(buttonStart, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onStartRecite();			
			}
		});
	}
	
	public void onStartRecite() {
		// A changed state or any review state opens the state dialog. Otherwise, a maxed endurance
		// allowance shows the no-time pop-up, and only when neither applies do questions start.
		if (TState.getStateChanged() == 1 || TState.state >= TState.REVIEW) {
			TState.shouldShow = true;
			TState.dialogState(_towords);
		} else {
			if(EnduranceData.isOn && EnduranceData.isMaxed()){
				showEndureancePop(EndurancePage.RESULT_NO_TIME);
			}else{
				_towords.startQuestion(false);
			}
		}		
	}
}
