/*
 * Edits a countdown goal made of a short target text and a deadline date. Both start from the
 * SPUtil keys U_TARGET and U_TARGET_DEADLINE, and the text shows a live "n/4" length counter.
 * setting opens a year-month-day picker whose choice is held only in targetDeadLine. save sends
 * both values to the server. Only on success does it write them back to SPUtil, post
 * RefreshAfterSetTarget and pop the screen.
 */
package com.brabevel.fragment.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.eventbus.RefreshAfterSetTarget;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.view.FilterEmojiEdittext;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

public class FragmentCountDown extends BaseFragment {
    FilterEmojiEdittext etAim;
    TextView tvAim;
    TextView tvLimit;
    /**
     * Last saved goal text, loaded once in onSafeActivityCreated; save reads the edit box instead
     * of this field.
     */
    String target;
    /**
     * Deadline string shared by the picker, getDate and save. It starts as the stored value and is
     * replaced when a date is picked.
     */
    String targetDeadLine;
    TimePickerView pvTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_count_down;
    }

    @Override
    protected String getTitleStr() {
        return "倒计时";
    }

    @Override
    public void onSafeActivityCreated() {
        setRightTitle(R.string.save, R.color.col_F85B45);
        target = SPUtil.getInstance().getString("U_TARGET");
        targetDeadLine = SPUtil.getInstance().getString("U_TARGET_DEADLINE");
        etAim.setText(target);
        // Counts the untrimmed text, so "ab " shows "3/4".
        tvLimit.setText(String.format("%s/4", etAim.getText().length()));
        tvAim.setText(targetDeadLine);
        etAim.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvLimit.setText(String.format("%s/4", etAim.getText().length()));
            }
        });
    }

    public void save() {
        // Returns early when CommonUtil.fastClick(200) reports a repeated tap.
        if (CommonUtil.fastClick(200)) return;
        if (NetworkUtil.isNoSignal()) {
            // Only a toast is shown; the request below is still attempted.
            showToast(R.string.no_signal);
        }
        // Local trimmed copy that shadows the field. It may be empty, since only the deadline is
        // required.
        String target = etAim.getText().toString().trim();
        if (StrUtil.isEmpty(targetDeadLine)) {
            showToast("请设置一个日期");
            return;
        }
        // Starts from ParamsUtil's token-based map and adds the two goal fields.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("target", target);
        params.put("target_deadline", targetDeadLine);
        addSubscription(ApiFactory.getInstance().saveTargetCountdown(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String response) {
                // Local storage changes only after the server accepts the goal; on error nothing
                // is stored and the screen stays open.
                SPUtil.getInstance().putString("U_TARGET", target);
                SPUtil.getInstance().putString("U_TARGET_DEADLINE", targetDeadLine);
                EventBus.getDefault().post(new RefreshAfterSetTarget());
                pop();
            }

            @Override
            public void onError(Throwable error) {
                showToast("保存失败");
            }
        }));
    }

    public void setting() {
        if (CommonUtil.fastClick(200)) return;
        initTimePicker(targetDeadLine);
    }

    /**
     * 时间选择器
     */
    private void initTimePicker(String deadLine) {
        CommonUtil.hideKeyboard(getActivity());//隐藏键盘
        // Flags cover year, month, day, hour, minute and second in that order, so only the date
        // wheels are shown.
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        //默认选中目标日期，未设置时为当前日期
        Calendar calendar = getDate(deadLine);
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (tvAim != null && date != null) {
                    // The picked date only updates the field and label. It is not persisted until
                    // save succeeds.
                    targetDeadLine = GDateUtil.getShortDateStr(date);
                    tvAim.setText(targetDeadLine);
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvContinue = v.findViewById(R.id.tv_countinue);
                tvContinue.setText("完成");
                //完成按钮
                tvContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current wheel values to the OnTimeSelectListener
                        // above before the picker closes.
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
            }
        })
                .setType(type)
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(0xFFEEEEEE)
                .setTextColorCenter(getResources().getColor(R.color.c_333333))//设置选中项文字颜色
                .setContentTextSize(21)
                .setDate(calendar)
                .setOutSideColor(0x99000000)//设置外部遮罩颜色
                .setOutSideCancelable(true)
                .build();
        // The back key does not close the picker; a tap outside it does, through
        // setOutSideCancelable(true).
        pvTime.setKeyBackCancelable(false);
        pvTime.show(true);
    }

    /**
     * 将“年-月-日”格式的日期解析为Calendar，为空时返回当前日期
     */
    private Calendar getDate(String deadLine) {
        // Starts from now, so missing parts keep today's values.
        Calendar calendar = Calendar.getInstance();
        if (StrUtil.isEmpty(deadLine)) {
            return calendar;
        }
        // Parts must be numeric, or Integer.parseInt throws NumberFormatException.
        String[] array = deadLine.split("-");
        if (array.length > 0) {
            calendar.set(Calendar.YEAR, Integer.parseInt(array[0]));
        }
        if (array.length > 1) {
            // Calendar months start at 0, so a month part of "6" sets MONTH to 5.
            calendar.set(Calendar.MONTH, Integer.parseInt(array[1]) - 1);
        }
        if (array.length > 2) {
            calendar.set(Calendar.DATE, Integer.parseInt(array[2]));
        }
        return calendar;
    }
}
