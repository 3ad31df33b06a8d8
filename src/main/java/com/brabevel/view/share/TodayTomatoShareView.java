/*
 * Share card for today's focus sessions with no day counter. initData fills the avatar, name,
 * current date, session count and duration, and sets the loaded font on the count and duration
 * only. A constructor must run before initData, because it inflates the layout and binds the
 * fields.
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

public class TodayTomatoShareView extends RelativeLayout {
    TextView tvFocusTime;
    TextView tvFocusCount;
    SimpleDraweeView ivAvatar;
    TextView tvUserName;
    TextView tvCurrentTime;

    private Typeface typeface;
    private Context context;

    /**
     * The typeface and context are set by both constructors for initData.
     */
    public TodayTomatoShareView(Context context) {
        super(context);
        this.context = context;
        typeface = CommonUtil.getTypeFace(context, "Staatliches-Regular.ttf");
        initView(context);
    }

    public TodayTomatoShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        typeface = CommonUtil.getTypeFace(context, "Staatliches-Regular.ttf");
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_tomato_share, this);
        // Binding runs after inflate so that the ids resolve among this view's children.
        ButterKnife.bind(this, this);
    }

    /**
     * Unlike the other share cards, this takes no day argument; count is shown as its decimal
     * text, so 3 becomes "3".
     */
    public void initData(String avatarUrl, String nickName, String durationShowStr, int count) {
        CommonUtil.setUserAvatar(context, ivAvatar, avatarUrl);
        tvUserName.setText(nickName);
        // The date comes from the clock when this line runs, not from when the view was built.
        tvCurrentTime.setText(GDateUtil.getDateStrWithZhUnitNoSecond(new Date()));
        tvFocusCount.setText(String.valueOf(count));
        tvFocusTime.setText(durationShowStr);
        //增加字体
        tvFocusCount.setTypeface(typeface);
        tvFocusTime.setTypeface(typeface);
    }

}
