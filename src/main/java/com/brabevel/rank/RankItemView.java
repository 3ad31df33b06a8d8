/*
 * Shows one ranking row inflated from rank_item_view. setRankInfo fills the rank, name, study time
 * and change since the last ranking from a JSON object, loads the portrait, and sets the highlight
 * background on the row whose userId equals User.id. onMeasure saves the first nonzero row size
 * and portrait size in static fields shared by every row, and flips the change arrow when
 * setRankInfo marked a drop, so the flip appears on a measure that follows the data.
 */
package com.brabevel.rank;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.user.User;
import com.brabevel.util.BaseUtil;
import com.brabevel.util.FrescoImageLoader;

public class RankItemView extends LinearLayout {

    /**
     * json数据 加载一次就不动了
     */
    public JSONObject rankJson = null;

    /** 每个列表的宽高 */
    public static int itemHeight = 0, itemWidth = 0;
    private SimpleDraweeView imv_rank_portrait;
    /** 头像框最大尺寸 */
    private static int sMaxWidth, sMaxheight;

    private View mLay = null;
    private DisplayMetrics metrics;

    private boolean mIsDown = false;
    private boolean mHasImage = false;

    public RankItemView(Context context) {
        super(context);
        initView();
    }

    public RankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        metrics = getResources().getDisplayMetrics();
        mLay =
                ((LayoutInflater) getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rank_item_view, this);

        imv_rank_portrait =(SimpleDraweeView) mLay.findViewById(R.id.imv_rank_portrait);
    }

    public void setSelf(JSONObject jo) {

    }

    public void show() {
        if (rankJson != null) {
            setRankInfo(rankJson);
        }
    }

    public boolean setRankInfo(JSONObject jo) {
        try {
            TextView t = (TextView) mLay.findViewById(R.id.txv_rank_index);
            t.setText(jo.getString("rank"));
            t = (TextView) mLay.findViewById(R.id.txv_rank_name);
            t.setText(jo.getString("userName"));
            TextView tContrast = (TextView) mLay.findViewById(R.id.txv_rank_count);
            TextView tValue = (TextView)mLay.findViewById(R.id.txv_rank_time);
            long rankValue = jo.getLong("rankValue");
            // A value of 0 shows the not-studied text; others are formatted by
            // BaseUtil.getTimeString.
            if(rankValue == 0){
                tValue.setText("未学习");
            }else {
                tValue.setText(BaseUtil.getTimeString(rankValue));
            }

            int num = jo.getIntValue("rank");
            if (num == 0) {
                tContrast.setText("没有上榜");
            } else {
                if (null == jo.get("contrast")) {
                    tContrast.setText("新入榜");
                } else {
                    // Rank 0 means unranked and a missing contrast means newly ranked; otherwise
                    // the change is previous rank minus current: contrast 5 with rank 3 gives "+
                    // 2", while contrast 3 with rank 7 gives -4, shown as "- 4", and marks the
                    // arrow to be flipped.
                    num = jo.getIntValue("contrast") - jo.getIntValue("rank");
                    if (num == 0) {
                        tContrast.setText("卫冕");
                    } else if (num > 0) {
                        tContrast.setText("+ " + num);
                    } else {
                        tContrast.setText("- " + num * (-1));
                        mIsDown = true;

                    }
                }
            }

            // itemWidth stays 0 until some row has been measured, so rows filled before that also
            // hide the portrait.
            if (itemWidth<=230){//当排名列表宽度比230小时，把头像去除
                imv_rank_portrait.setVisibility(GONE);
            }else if (jo.get("portrait") != null && !mHasImage) {
                FrescoImageLoader.getImageLoader(getContext()).displayImageWithSize(Uri.parse("http://static.rankapp.example/portrait/" + jo.get("portrait")),imv_rank_portrait , sMaxWidth, sMaxheight);
            }

            // Returns true only for the current user's row; an exception while reading the JSON is
            // logged and gives false, with the views already set left as they are.
            if (jo.getLong("userId") == User.id) {
                mLay.setBackgroundResource(R.drawable.rank_item_self);
                return true;
            }
            return false;
        } catch (Exception e) {
            Log.e("error", "json parse error", e);
        }
        return false;
    }

    private void changImage() {
        if (mIsDown && mLay != null) {
            ImageView iContrast = (ImageView) mLay.findViewById(R.id.imv_rank_count);
            Matrix matrix = new Matrix();
            iContrast.setScaleType(ImageView.ScaleType.MATRIX);
            int ih = iContrast.getDrawable().getIntrinsicHeight();
            int w = iContrast.getMeasuredWidth();
            int h = iContrast.getMeasuredHeight();

            // Rotating 180° about the origin moves the image into negative coordinates;
            // translating by w and (h + ih) / 2 brings it back flush right and centred vertically,
            // e.g. h 40 and ih 20 place it from y 10 to 30.
            matrix.setRotate(180);
            matrix.postTranslate(w, (h + ih) / 2);
            iContrast.setImageMatrix(matrix);
            iContrast.invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        changImage();
        setMax();
        if (itemHeight==0)itemHeight = getMeasuredHeight();
        if (itemWidth==0)itemWidth = getMeasuredWidth();
    }

    private void setMax(){
        // The product is 0 while either size is unset, so the portrait is read again on each
        // measure until both are nonzero.
        if (sMaxheight*sMaxWidth==0){
            sMaxWidth=imv_rank_portrait.getMeasuredWidth();
            sMaxheight=imv_rank_portrait.getMeasuredHeight();
        }
    }


}
