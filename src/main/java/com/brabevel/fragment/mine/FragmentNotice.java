/*
 * Lets the user turn a daily study reminder on and off in two forms, an in-app alarm and a
 * calendar event, and pick its time, as a three-row list: row 0 app reminder, row 1 calendar
 * reminder, row 2 time. The shared state is the UserConfigInfo from the arguments or local cache.
 * A server upload changes it first; only after success is it cached, handed to TAlarm, and
 * reflected in the rows. The time row is enabled whenever either reminder is on. Turning a
 * reminder on while that row is disabled goes through the time picker, so a time is chosen first.
 * Calendar permission requests stamp requestTime, so the result handler can tell an instant
 * refusal from a user answer.
 */
package com.brabevel.fragment.mine;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brabevel.R;
import com.brabevel.adapter.SettingAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.SettingInfo;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.callback.MyCallBack;
import com.brabevel.enums.UserConfigEnum;
import com.brabevel.module.CalendarEventManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.util.CheckPermissionUtils;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.view.TAlarm;
import com.brabevel.view.dialog.AssistantDialog;
import com.brabevel.view.dialog.AssistantDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * @function:消息
 */
public class FragmentNotice extends BaseFragment {
    private final static String CONFIGINFO = "UserConfigInfo";
    RecyclerView rvList;
    RelativeLayout loading;
    SettingAdapter adapter;
    CalendarEventManager manager;
    UserConfigInfo userConfigInfo;
    /**
     * Rebuilt on every initTimePicker call; the submit button's handler reads it to return the
     * chosen time and close the picker.
     */
    private TimePickerView pvTime;
    /**
     * elapsedRealtime stamp of the last calendar permission request made by
     * checkCalendarPermission. A value of 0 means nothing was stamped, and
     * onRequestPermissionsResult then skips its 500 ms test.
     */
    long requestTime = 0;
    TAlarm tAlarm;

    /**
     * Carries the config in the argument bundle under CONFIGINFO, where onSafeActivityCreated
     * reads it back; putSerializable needs UserConfigInfo to be Serializable.
     */
    public static FragmentNotice newInstance(UserConfigInfo userConfigInfo) {
        Bundle args = new Bundle();
        args.putSerializable(CONFIGINFO, userConfigInfo);
        FragmentNotice fragment = new FragmentNotice();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void onSafeActivityCreated() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userConfigInfo = (UserConfigInfo) bundle.getSerializable(CONFIGINFO);
        }
        //参数中没有时读取本地缓存
        if (userConfigInfo == null) {
            userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        }
        // userConfigInfo must be set by this point, because initData reads it without a null
        // check.
        manager = CalendarEventManager.getInstance();
        tAlarm = new TAlarm(getContext());
        // Calls the no-argument uploadAlarm before the list is built; the click callbacks later
        // pass the updated config to the other overload.
        tAlarm.uploadAlarm();
        initData();
        initEvent();
    }

    //初始化数据
    private void initData() {
        //App每日学习提醒是否开启，通知是否开启
        boolean permissionIsGranted = !userConfigInfo.isLearningRemindModel() || checkNoticePermission();
        // Calendar permission is requested at startup unless the app reminder is on while
        // notifications are off, in which case checkNoticePermission has already shown its dialog.
        // On M and above the fragment overload uses request code 1, which
        // onRequestPermissionsResult also treats as the row index. requestTime is not stamped
        // here.
        if (permissionIsGranted) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                CheckPermissionUtils.
                        checkAndRequestPermission(getActivity(), "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
            } else {
                CheckPermissionUtils.
                        checkAndRequestPermission(FragmentNotice.this, 1, "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
            }
        }
        // The list order fixes positions 0, 1 and 2, which the click handler and callbacks index
        // directly. The calendar row's initial state comes from whether the manager finds an
        // existing event, not from the config.
        SettingInfo appStudyTip = new SettingInfo("App每日学习提醒", userConfigInfo.isLearningRemindModel());
        SettingInfo calendarStudyTip = new SettingInfo("日历每日学习提醒", manager.haveCalendar(getContext()));
        SettingInfo timeType = new SettingInfo("提醒时间", getFormatTime(userConfigInfo.getLearningRemindTime()));
        // Enabled when either reminder is on. With both off it stays disabled, so tapping it does
        // nothing and turning a reminder on opens the picker first.
        timeType.setEnable(calendarStudyTip.isCheck() || appStudyTip.isCheck());

        //初始化适配器
        adapter = new SettingAdapter(new ArrayList<SettingInfo>() {{
            add(appStudyTip);
            add(calendarStudyTip);
            add(timeType);
        }});
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
    }

    //初始化监听事件
    private void initEvent() {
        //列表项点击事件
        adapter.setOnItemClickListener((view, position) -> {
            switch (position) {
                //App每日学习提醒
                case 0: {
                    // Checked means this tap turns the app reminder off. The row stays on until
                    // the server accepts false; on failure only the overlay is hidden.
                    if (adapter.getData(position).isCheck()) {
                        showLoading();
                        SUserUploadDataManager.getInstance().
                                uploadUserConfigInfoToServer(
                                        UserConfigEnum.LEARNING_REMIND_MODEL,
                                        false,
                                        new MyCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                userConfigInfo.setLearningRemindModel(false);
                                                //缓存到本地
                                                SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                                                tAlarm.uploadAlarm(userConfigInfo);
                                                // The time row stays enabled only if the calendar
                                                // reminder is still on.
                                                adapter.getData(2).setEnable(adapter.getData(1).isCheck());
                                                adapter.notifyItemChanged(2);
                                                adapter.setSettingContent(position, false);
                                                hideLoading();
                                            }

                                            @Override
                                            public void onError() {
                                                hideLoading();
                                            }
                                        }

                                );
                    } else {
                        // Turning the app reminder on needs notifications; when they are off the
                        // dialog is shown and no row changes.
                        if (!checkNoticePermission()) return;
                        // A disabled time row means neither reminder is on yet, so the picker with
                        // openWhat 0 uploads the time and the reminder flag together.
                        if (!adapter.getData(2).isEnable()) {
                            initTimePicker(adapter.getData(2).getContent(), position);
                        } else {
                            showLoading();
                            SUserUploadDataManager.getInstance().
                                    uploadUserConfigInfoToServer(
                                            UserConfigEnum.LEARNING_REMIND_MODEL,
                                            true,
                                            new MyCallBack() {
                                                @Override
                                                public void onSuccess() {
                                                    userConfigInfo.setLearningRemindModel(true);
                                                    //缓存到本地
                                                    SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                                                    tAlarm.uploadAlarm(userConfigInfo);
                                                    adapter.getData(2).setEnable(true);
                                                    adapter.notifyItemChanged(2);
                                                    adapter.setSettingContent(position, true);
                                                    hideLoading();
                                                }

                                                @Override
                                                public void onError() {
                                                    hideLoading();
                                                }
                                            }
                                    );

                        }
                    }
                }
                break;
                //日历每日学习提醒
                case 1: {
                    //读写日历
                    if (!checkCalendarPermission()) return;
                    showLoading();
                    // Calendar changes go through the manager, not the server, and return their
                    // result directly, so the overlay is shown and hidden around them in one pass.
                    if (adapter.getData(position).isCheck()) {
                        boolean deleteResult = deleteCalendar();
                        if (deleteResult) {
                            // If deletion fails the row stays on. Otherwise the time row stays
                            // enabled only while the app reminder is on.
                            adapter.getData(2).setEnable(adapter.getData(0).isCheck());
                            adapter.notifyItemChanged(2);
                            adapter.setSettingContent(position, false);
                        }
                        hideLoading();
                    } else {
                        String time = adapter.getData(2).getContent();
                        // An enabled time row already holds a valid time for the event; otherwise
                        // the picker with openWhat 1 chooses one first.
                        if (adapter.getData(2).isEnable()) {
                            boolean result = setCalendar(time);
                            if (result) {
                                adapter.getData(2).setEnable(true);
                                adapter.notifyItemChanged(2);
                                adapter.setSettingContent(position, true);
                            }
                        } else {
                            initTimePicker(time, position);
                        }
                        hideLoading();
                    }
                }
                break;
                //提醒时间
                case 2: {
                    String currentTime = adapter.getData(position).getContent();
                    // Taps on a disabled time row are ignored. The picker gets openWhat 2, which
                    // takes the last branch of its success callback.
                    if (adapter.getData(position).isEnable()) {
                        initTimePicker(currentTime, position);
                    }
                }
            }
        });

    }

    //时间选择器
    private void initTimePicker(String currentTime, int openWhat) {
        // Presets the wheels to currentTime, which must have the H:mm form that getDate parses.
        Calendar dateSelected = getDate(currentTime);
        pvTime = new TimePickerBuilder(getActivity(), (date, v) -> {
            showLoading();
            HashMap<String, Object> params = ParamsUtil.makeOneByToken();
            // timeStr is what the rows and cache receive, e.g. picking 7 hours and 5 minutes gives
            // 07:05. The upload itself puts the Date object under the time key.
            String timeStr = new SimpleDateFormat("HH:mm").format(date);
            params.put(UserConfigEnum.LEARNING_REMIND_TIME.getCode(), date);
            //如果是第一打开应用内提醒
            if (openWhat == 0) {
                params.put(UserConfigEnum.LEARNING_REMIND_MODEL.getCode(), true);
            }
            // Nothing local changes until the server accepts the upload; onError only hides the
            // overlay.
            SUserUploadDataManager.getInstance().uploadUserConfigInfoToServerBackUIThread(params, new MyCallBack() {
                @Override
                public void onSuccess() {
                    if (openWhat == 0) {
                        userConfigInfo.setLearningRemindModel(true);
                    }
                    userConfigInfo.setLearningRemindTime(timeStr);
                    //缓存到本地
                    SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                    //设置闹钟
                    tAlarm.uploadAlarm(userConfigInfo);
                    if (adapter != null) {
                        //App内日常学习提醒
                        if (openWhat == 0) {
                            adapter.setSettingContent(0, true);
                            adapter.getData(2).setEnable(true);
                            adapter.setSettingContent(2, timeStr);
                        }
                        //日历日常学习提醒
                        else if (openWhat == 1) {
                            // The calendar event is created only after the server call succeeds.
                            // The rows change only if creating the event also succeeds, though the
                            // config already holds the new time.
                            boolean success = setCalendar(timeStr);
                            if (success) {
                                adapter.setSettingContent(1, true);
                                adapter.getData(2).setEnable(true);
                                adapter.setSettingContent(2, timeStr);
                            }
                        }
                        //修改提醒时间
                        else {
                            // For openWhat 2, an existing calendar event is set again at the new
                            // time. Its result is not checked, so the row shows the new time
                            // either way.
                            adapter.getData(2).setEnable(true);
                            adapter.setSettingContent(2, timeStr);
                            //日历提醒已开启
                            if (adapter.getData(1).isCheck()) {
                                setCalendar(timeStr);
                            }
                        }
                    }
                    hideLoading();
                }

                @Override
                public void onError() {
                    hideLoading();
                }
            });
        })
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    // The custom layout's continue button becomes the confirm button: returnData
                    // delivers the chosen time to the select callback above, then the picker
                    // closes.
                    TextView tvSubmit = (TextView) v.findViewById(R.id.tv_countinue);
                    tvSubmit.setText("完成");
                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pvTime.returnData();
                            pvTime.dismiss();
                        }
                    });

                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(0xffeeeeee)
                .setTextColorCenter(getResources().getColor(R.color.c_333333))
                .setContentTextSize(21)
                .setDate(dateSelected)
                .setOutSideColor(0x99000000)
                .setOutSideCancelable(true)
                .build();
        // The back key does not close the picker, but a tap outside it does.
        pvTime.setKeyBackCancelable(false);
        pvTime.show(true);
    }

    /**
     * Reduces a stored time to H:mm. A string of up to five characters containing a colon is
     * returned unchanged, e.g. 07:30. Otherwise the fourth space-separated token has its seconds
     * cut, e.g. a token 19:30:00 yields 19:30. Anything else, including a null that throws inside
     * the try, falls back to 19:00.
     */
    public String getFormatTime(String time) {
        try {
            if (time.contains(":") && time.length() <= 5) {
                return time;
            }
            String[] times = time.split(" ");
            if (times.length >= 4) {
                String timePart = times[3];
                if (timePart.contains(":")) {
                    return timePart.substring(0, timePart.lastIndexOf(":"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "19:00";
    }

    //设置日历
    public boolean setCalendar(String time) {
        // Schedules the event for today at the given hour and minute; the boolean is whatever the
        // manager reports.
        Calendar calendar = getDate(time);
        return manager.setCalendar(getContext(), calendar.getTimeInMillis());
    }

    /**
     * 删除日历日程
     */
    private boolean deleteCalendar() {
        // Returns false without deleting when calendar access is missing.
        if (!checkCalendarPermission()) {
            return false;
        }
        return manager.deleteCalendar(getContext());
    }

    final void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    //转换时间格式
    private Calendar getDate(String time) {
        // Takes H:mm and returns the current date with that hour and minute, keeping the current
        // seconds and milliseconds. Input without a colon or with non-numeric parts throws; e.g.
        // 19 has no times[1].
        String[] times = time.split(":");
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, Integer.parseInt(times[0]));//时
        now.set(Calendar.MINUTE, Integer.parseInt(times[1]));//分
        return now;
    }

    //检查权限
    private boolean checkCalendarPermission() {
        // The stamp is taken just before the request so the result handler can measure how fast
        // the answer came. Below M, calendar access is granted at install time, so this returns
        // true with no request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestTime = SystemClock.elapsedRealtime();
            return CheckPermissionUtils.checkAndRequestPermission(this, 1, "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        }
        return true;
    }

    //检查通知权限
    private boolean checkNoticePermission() {
        // Shows the settings dialog as a side effect whenever notifications are off, so callers
        // only need to stop on false.
        boolean isOpenNotice = CommonUtil.isNotificationEnabled();
        if (!isOpenNotice) {
            showNoticeDialog();
            return false;
        } else {
            return true;
        }
    }

    //请求权限结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results arriving while the fragment is not visible are dropped, leaving the rows as they
        // were.
        if (!isVisible()) return;
        //结果在500毫秒内返回时视为系统直接拒绝，提示去设置页开启
        if (requestTime <= 0 || ((SystemClock.elapsedRealtime() - requestTime) >= 500)) {
            // Any denied entry counts as refusal; an empty grantResults leaves granted true.
            // Example: stamped at 10000 ms and answered at 10800 ms gives 800, at least 500, so
            // this branch runs. Answered at 10200 ms gives 200, and the else branch shows the
            // calendar dialog instead.
            boolean granted = true;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                    break;
                }
            }
            if (granted == true) {
                // On a grant, does what a calendar-row tap with access does: set the event at the
                // time row's text, or open the picker with openWhat 1 when that row is disabled.
                String time = adapter.getData(2).getContent();
                if (adapter.getData(2).isEnable()) {
                    boolean result = setCalendar(time);
                    if (result) {
                        adapter.getData(2).setEnable(true);
                        adapter.setSettingContent(1, true);
                    }
                } else {
                    initTimePicker(time, 1);
                }
            } else{
                // requestCode doubles as the row index; both requests in this class use 1, the
                // calendar row.
                adapter.setSettingContent(requestCode, false);
            }
        } else {
            showCalendarDialog();
            adapter.setSettingContent(requestCode, false);
        }
    }

    //提醒到日历的弹窗
    private void showCalendarDialog() {
        // Confirm only opens the settings page; the caller resets the calendar row itself.
        AssistantDialogBuilder calendarBuilder = new AssistantDialogBuilder();
        calendarBuilder
                .setCustomImageSourceId(R.drawable.img_pop_remind02)
                .setSingleButtonText("添加到日历")
                .setTitleText("开启每日学习提醒")
                .setContentSpannableString("坚持学习率提升200%")
                .setTheme(R.style.add_dialog)
                .setConfirmOnClickListener(new AssistantDialog.ConfirmOnClickListener() {
                    @Override
                    public void onConfirmClick() {
                        //跳转到设置页
                        CheckPermissionUtils.jumpSettingPage(getContext());
                    }
                });
        new AssistantDialog(getContext(), calendarBuilder).show();
    }

    /**
     * Same shape as the calendar dialog with its own image; confirm opens the settings page so
     * notifications can be turned on.
     */
    private void showNoticeDialog() {
        AssistantDialogBuilder builder = new AssistantDialogBuilder();
        builder.setCustomImageSourceId(R.drawable.img_pop_remind01)
                .setSingleButtonText("立即开启")
                .setTitleText("开启每日学习提醒")
                .setContentSpannableString("坚持学习率提升200%")
                .setTheme(R.style.add_dialog)
                .setConfirmOnClickListener(new AssistantDialog.ConfirmOnClickListener() {
                    @Override
                    public void onConfirmClick() {
                        CheckPermissionUtils.jumpSettingPage(getContext());
                    }
                });
        new AssistantDialog(getContext(), builder).show();
    }

    //activity返回
    @Override
    public boolean onBackPressedSupport() {
        // While the overlay is visible, the first back press only hides it and is consumed instead
        // of leaving the screen.
        if (loading != null && loading.getVisibility() == View.VISIBLE) {
            hideLoading();
            return true;
        }
        return super.onBackPressedSupport();
    }

}
