/*
 * Offers to set a daily study reminder during registration. It requests calendar permissions,
 * defaults the chosen time to 19:00, and lets the user pick another hour and minute in a time
 * picker. Turning the reminder on uploads the time; on success it caches the time as "HH:mm",
 * schedules an alarm and adds a calendar event. Success, upload error and skip all continue to
 * FragmentGuideAfterRegister.
 */
package com.brabevel.fragment.register;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.callback.MyCallBack;
import com.brabevel.enums.UserConfigEnum;
import com.brabevel.module.CalendarEventManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.util.CheckPermissionUtils;
import com.brabevel.view.TAlarm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FragmentOpenStudyRemind extends BaseFragment {

    ImageView ivRightTitle;
    TextView tvRightTitle;
    TextView tvLeft;
    TextView tvTitle;
    TextView tvModify;
    TextView tvNext;
    /**
     * Holds today's date with the selected hour and minute; the picker both starts from and writes
     * back to this one instance.
     */
    private Calendar chosenDate;
    private TimePickerView pvTime;
    RelativeLayout rlHead;
    RelativeLayout rlBackBase;
    ImageView imgBack;
    RelativeLayout rlRightTitle;

    @Override
    public void onSafeActivityCreated() {
        CheckPermissionUtils.checkAndRequestPermission(getMyActivity(), Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        chosenDate = Calendar.getInstance();
        // Only hour and minute are set, so the seconds and milliseconds of the current time remain
        // in the value.
        chosenDate.set(Calendar.HOUR_OF_DAY, 19); // 默认提醒时间为晚上7点
        chosenDate.set(Calendar.MINUTE, 00);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_open_study_remind;
    }

    /**
     * Each call builds a new picker seeded from chosenDate, so reopening it shows the last
     * confirmed time.
     */
    public void modifyRemindTime() {
        showTimePicker();
    }

    public void openRemind() {
        UserTrackActionManager.getInstance().track("SetUpLearningReminder", null);
        // The reminder is switched on in the local cache only inside onSuccess; on error nothing
        // is cached or scheduled, but the flow still advances.
        SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(UserConfigEnum.LEARNING_REMIND_TIME, chosenDate, new MyCallBack() {
            @Override
            public void onSuccess() {
                UserConfigInfo userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
                userConfigInfo.setLearningRemindModel(true);
                userConfigInfo.setLearningRemindTime(getDateStrOnlyHourAndMinute(chosenDate.getTime()));
                SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                // The alarm and the calendar event use the same chosenDate: a pick of 21:30 caches
                // "21:30" and sets the event at today's 21:30 in milliseconds.
                new TAlarm(getContext()).uploadAlarm();
                CalendarEventManager.getInstance().setCalendar(getContext(), chosenDate.getTimeInMillis());
                start(new FragmentGuideAfterRegister());
            }

            @Override
            public void onError() {
                start(new FragmentGuideAfterRegister());
            }
        });
    }

    public void skip() {
        UserTrackActionManager.getInstance().track("SkipLearningReminder", null);
        start(new FragmentGuideAfterRegister());
    }

    private void initView() {
        tvRightTitle.setText("跳过");
        setRightTitle(R.string.skip, R.color.col_94949b);
    }

    /**
     * 显示时间选择器
     */
    private void showTimePicker() {
        // This selection callback fires only through returnData, which the custom button calls; it
        // writes the picked hour and minute into chosenDate and shows them in tvModify when that
        // view exists.
        pvTime = new TimePickerBuilder(getActivity(), (date, v) -> {
            chosenDate.setTime(date);
            if (tvModify != null) {
                tvModify.setText(getDateStrOnlyHourAndMinute(date));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_countinue);
                        tvSubmit.setText("完成");
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData must run before dismiss so the callback receives the
                                // picked time; an outside tap dismisses without it, leaving
                                // chosenDate unchanged.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(0xFFEEEEEE)
                .setTextColorCenter(this.getResources().getColor(R.color.c_333333)) // 选中项文字颜色
                .setContentTextSize(21)
                .setDate(chosenDate)
                .setOutSideColor(0x99000000)
                .setOutSideCancelable(true)
                .build();
        // The back key does not close the picker, while a tap outside does because of
        // setOutSideCancelable(true).
        pvTime.setKeyBackCancelable(false);
        pvTime.show(true);
    }

    /**
     * HH gives a 24-hour clock, so 7:05 in the evening formats as "19:05".
     */
    private String getDateStrOnlyHourAndMinute(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(date);
    }

}
