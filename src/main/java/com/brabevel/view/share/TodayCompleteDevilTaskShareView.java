/*
 * Share card for a completed challenge day. The constructor inflates the layout and binds the
 * fields through the generated binding class. initData fills the avatar, name, current date, focus
 * count and duration. The day area shows either a day number or a fixed completion caption, with
 * the loaded typeface applied to both its title and its value.
 */
package com.brabevel.view.share;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.GDateUtil;

import java.util.Date;

public class TodayCompleteDevilTaskShareView extends RelativeLayout {
    SimpleDraweeView ivAvatar;
    TextView tvUserName;
    TextView tvCurrentTime;
    TextView tvFocusTime;
    TextView tvFocusCount;
    TextView tvDays;
    TextView tvDayTitle;

    private Typeface typeface;
    private Context context;

    /**
     * initData relies on the context and typeface stored by both constructors.
     */
    public TodayCompleteDevilTaskShareView(Context context) {
        super(context);
        this.context = context;
        typeface = CommonUtil.getTypeFace(context, "Staatliches-Regular.ttf");
        initView(context);
    }

    public TodayCompleteDevilTaskShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        typeface = CommonUtil.getTypeFace(context, "Staatliches-Regular.ttf");
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_complete_devil_task_share, this);
        // Binding must follow inflate so that the ids resolve among this view's own children.
        ButterKnife.bind(this, this);
    }


    public void initData(String avatarUrl, String nickName, String durationShowStr, int count, int currentDay) {
        CommonUtil.setUserAvatar(context, ivAvatar, avatarUrl);
        tvUserName.setText(nickName);
        // The date is the device time at the moment initData runs.
        tvCurrentTime.setText(GDateUtil.getDateStrWithZhUnitNoSecond(new Date()));
        tvFocusCount.setText(String.valueOf(count));
        tvFocusTime.setText(durationShowStr);
        //增加字体
        tvDayTitle.setTypeface(typeface);
        tvDays.setTypeface(typeface);
        // A positive currentDay shows DAY over the number; for example, 7 gives "DAY" and "7".
        // Zero or a negative value shows "MISSION" and "COMPLETE" instead.
        if (currentDay > 0) {
            tvDayTitle.setText("DAY");
            tvDays.setText(currentDay + "");
        } else {
            tvDayTitle.setText("MISSION");
            tvDays.setText("COMPLETE");
        }
    }

}
