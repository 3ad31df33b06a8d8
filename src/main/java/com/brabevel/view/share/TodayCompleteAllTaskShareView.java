/*
 * Share card for a day on which all tasks were done. The constructor inflates the layout, and
 * ButterKnife fills the view fields through the matching _ViewBinding class. initData then writes
 * the avatar, name, current date, focus count, focus duration and day number. The typeface is
 * loaded once per construction and applied in initData only to the day number and the tv label.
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

public class TodayCompleteAllTaskShareView extends RelativeLayout {
    /**
     * These package-private fields are assigned by the generated binding class by resource id, so
     * they stay null until ButterKnife.bind runs in initView.
     */
    TextView tvUserName;
    TextView tvCurrentTime;
    TextView tvDays;
    SimpleDraweeView ivAvatar;
    TextView tv;
    TextView tvFocusTime;
    TextView tvFocusCount;

    private Typeface typeface;
    private Context context;

    /**
     * Both constructors store the context and load the typeface that initData uses.
     */
    public TodayCompleteAllTaskShareView(Context context) {
        super(context);
        this.context = context;
        typeface = CommonUtil.getTypeFace(context, "Staatliches-Regular.ttf");
        initView(context);
    }

    public TodayCompleteAllTaskShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        typeface = CommonUtil.getTypeFace(context, "Staatliches-Regular.ttf");
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_complete_all_task_share, this);
        // Must follow inflate, since the binding looks the views up among this layout's children;
        // a missing id makes binding fail.
        ButterKnife.bind(this, this);
    }

    public void initData(String avatarUrl, String nickName, String durationShowStr, int count, int currentDay) {
        CommonUtil.setUserAvatar(context, ivAvatar, avatarUrl);
        tvDays.setText(String.valueOf(currentDay));
        tvUserName.setText(nickName);
        // The shown date is read from the clock at the moment initData runs, not passed in.
        tvCurrentTime.setText(GDateUtil.getDateStrWithZhUnitNoSecond(new Date()));
        tvFocusCount.setText(String.valueOf(count));
        tvFocusTime.setText(durationShowStr);
        //增加字体
        tvDays.setTypeface(typeface);
        tv.setTypeface(typeface);
    }
}
