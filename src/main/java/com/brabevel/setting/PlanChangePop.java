/*
 * Shows a date-picker dialog for setting a plan's completion date, and keeps the choice in the
 * static Book.changePlanDate as a zero-padded year-month-day string. The picker starts at the
 * existing plan date, or one month from today, and pulls any earlier choice up to tomorrow. OK
 * checks the date with BaseUtil.compareDate and opens the activity's PROGRESS_DIALOG_PLAN dialog.
 * If the date is rejected, reflection on the dialog's mShowing field keeps it open. setCancelable
 * must be called before dialogDate, because the flag is read while the dialog is built.
 */
package com.brabevel.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.brabevel.MainActivity;
import com.brabevel.R;
import com.brabevel.book.Book;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.BaseUtil;
import com.brabevel.util.Constants;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("NewApi")
public class PlanChangePop {
	private boolean _cancel;
	private View.OnClickListener _okListener;
	Activity mActivity;
	
	public PlanChangePop(Activity activity) {
		mActivity = activity;
		_cancel = true;
	}
	
	public PlanChangePop setCancelable(boolean cancel){
		_cancel = cancel;
		return this;
	}
	
	public void dialogDate(String planDateNow,String bookName){
		
		String title="",changeText="";
		LayoutInflater inflater = mActivity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.date, null);
		
		// Menu 401 uses the modify wording in the title and the message.
		if (Constants.menu == 401) {
			title = "修改完成日期";
		} else {
			title = "选择完成日期";
		}
		Date dateNow= new Date();
		Calendar c=Calendar.getInstance();
		// 默认完成日期为一个月后
		c.set(Calendar.MONTH, c.get(Calendar.MONTH)+1);
		dateNow.setTime(c.getTimeInMillis());
		
		int initYear = c.get(Calendar.YEAR);
		int initMonth = c.get(Calendar.MONTH);
		int initDay = c.get(Calendar.DAY_OF_MONTH);
		



		if (planDateNow == null || planDateNow.length() == 0) {
			// With no plan date, the default is stored right away, so OK still has a value if the
			// picker is never touched.
			Book.changePlanDate = BaseUtil.getDateString(c.getTimeInMillis());
			changeText = "请约定完成日期";
		}
		else {
			Book.changePlanDate = planDateNow;
			if (Constants.menu == 401) {
				changeText = "《" + bookName + "》你曾经学过，你约定在下面日期完成";
			} else {
				changeText = "请约定完成日期";
			}
			try {
				
				// parseDate gives a 1-based month, while DatePicker expects 0-based. If parsing
				// fails, the picker shows the one-month default, but changePlanDate keeps
				// planDateNow.
				int[] res = BaseUtil.parseDate(planDateNow);
				initYear = res[0];
				initMonth = res[1]-1;
				initDay = res[2];
			} catch (Exception e) {
				Log.e("error", "some thing error",e);
			}
			
		}
		TextView changeTextView=(TextView)layout.findViewById(R.id.changeText);
		changeTextView.setText(changeText);
		
		DatePicker datePicker = (DatePicker) layout.findViewById(R.id.datePicker1);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Hides the calendar view so only the spinners show, on API levels that support the
			// call.
			datePicker.setCalendarViewShown(false);
		}
		datePicker.init(initYear, initMonth, initDay, new DatePicker.OnDateChangedListener() {
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// dateNow becomes tomorrow. A choice before it is pulled back to tomorrow, and the
				// date is then read from the view so the stored string holds the pulled value.
				Calendar dateNow = Calendar.getInstance();
				Calendar dateSelect = Calendar.getInstance();
				
				Calendar c = Calendar.getInstance();
				c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH)+1);
				dateNow.setTime(c.getTime());
				
				dateSelect.set(Calendar.YEAR, year);
				dateSelect.set(Calendar.MONTH, monthOfYear);
				dateSelect.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				if (dateNow.after(dateSelect)) {
					view.updateDate(dateNow.get(Calendar.YEAR), dateNow.get(Calendar.MONTH), dateNow.get(Calendar.DAY_OF_MONTH));
				}
				String m = String.valueOf(view.getMonth()+1);
				String d = String.valueOf(view.getDayOfMonth());
				// Zero-pads to two digits; for example, month index 2 and day 5 become "03" and
				// "05".
				if (m.length() == 1)
					m = '0' + m;
				if (d.length() == 1)
					d = '0' + d;

				Book.changePlanDate = String.valueOf(view.getYear()) + '-' + m + "-" + d;
			}
		});

		AlertDialog.Builder adb = new AlertDialog.Builder(mActivity)
		.setView(layout)
		.setTitle(title).setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// An empty date just closes the dialog. A date that fails compareDate
						// keeps the dialog open with a toast.
						if (!Book.changePlanDate.equals("")) {
							if (BaseUtil.compareDate(Book.changePlanDate)) {
								mActivity.showDialog(MainActivity.PROGRESS_DIALOG_PLAN);
								distoryDialog(dialog);
							} else {
								ActivityUtil.toast("计划日期不能早于当前日期");
								keepDialog(dialog);
							}
						} else {
							distoryDialog(dialog);
						}

					}
				});
		// The cancel button exists only when cancelling is allowed. It clears _okListener, so the
		// close does not fire it, and a listener set earlier must be set again for later uses.
		if(_cancel)adb.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				_okListener = null;
				distoryDialog(dialog);
			}
		});
		// The same flag controls back-key and outside-touch cancelling.
		adb.setCancelable(_cancel).show();
	}
	/**
	 * 清除当前对话框，并执行点击“确定”的事件
	 * @param dialog
	 */
	public void distoryDialog(DialogInterface dialog){
		// Sets Dialog's private mShowing back to true (looked up on the superclass of the dialog's
		// class), undoing keepDialog so dismiss really closes the dialog. The stored listener is
		// then called with a null view. A failed field lookup is only logged, and dismiss still
		// runs.
		try {
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
			Log.e("error", "some thing error",e);
		}
		dialog.dismiss();
		if(_okListener!=null)
			_okListener.onClick(null);	
	}
	/**
	 * 保持当前对话框
	 * @param dialog
	 */
	private void keepDialog(DialogInterface dialog){
		// Marks the dialog as not showing, so the dismiss that follows the button click leaves it
		// on screen.
		Field field = null;
		try {
			field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, false);
		} catch (Exception e) {
			Log.e("error", "some thing error",e);
		} 	
	}
	
	/**
	 * 设置点击“确定”按钮后的事件
	 * @param listener
	 */
	public void setOnClickOk(View.OnClickListener listener){
		// Fired from distoryDialog after the dialog closes, unless Cancel cleared it first.
		_okListener = listener;
	}
}
