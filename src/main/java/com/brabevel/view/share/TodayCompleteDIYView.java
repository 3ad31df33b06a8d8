/*
 * Share card that, besides the user's stats, shows a daily image loaded through Fresco while a
 * loading GIF plays. initData fills the text fields and starts the download. The
 * controllerListener callbacks then set hasloadFinish, hide the GIF and report success or failure
 * to the ImgLoadListener, if one is set. Calling setLoadListener before initData ensures the
 * result is not missed. isHasloadFinish tells a caller whether loading has ended either way.
 */
package com.brabevel.view.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.bugly.crashreport.CrashReport;
import com.brabevel.R;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.log.TopLog;
import com.cunoraz.gifview.library.GifView;

import java.util.Date;

import javax.annotation.Nullable;

public class TodayCompleteDIYView extends RelativeLayout {
    SimpleDraweeView sdvImg;
    TextView tvHoldDaysNum;
    TextView tvFocusCountNum;
    TextView tvFocusTimeNum;
    TextView tvTime;
    SimpleDraweeView sdvAvatar;
    TextView tvName;
    GifView ivDef;
    private Typeface typeface;
    /**
     * False while a request is pending, and true once the final image is set or the load fails; it
     * does not tell the two outcomes apart.
     */
    private boolean hasloadFinish;//是否加载完成
    private boolean needSafeShow;

    private Context context;

    private Bitmap viewDraw;
    private ImgLoadListener loadListener;

    /**
     * initData reads the context and typeface, which both constructors set.
     */
    public TodayCompleteDIYView(Context context) {
        super(context);
        this.context = context;
        typeface = CommonUtil.getTypeFace(context, "Staatliches-Regular.ttf");
        initView(context);
    }

    public TodayCompleteDIYView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        typeface = CommonUtil.getTypeFace(context, "Staatliches-Regular.ttf");
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_complete_diy_share, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Only the latest listener is kept; null is allowed, because each callback checks for it
     * before calling.
     */
    public void setLoadListener(ImgLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void initData(String avatarUrl, String nickName, String durationShowStr, int count, int currentDay) {
        CommonUtil.setUserAvatar(context, sdvAvatar, avatarUrl);
        tvHoldDaysNum.setText(String.valueOf(currentDay));
        tvName.setText(nickName);
        tvTime.setText(GDateUtil.getDateStrWithZhUnitNoSecond(new Date()));
        tvFocusCountNum.setText(String.valueOf(count));
        tvFocusTimeNum.setText(durationShowStr);
        //增加字体
        tvHoldDaysNum.setTypeface(typeface);
        tvFocusCountNum.setTypeface(typeface);
        tvFocusTimeNum.setTypeface(typeface);

        //获取图片
        String url = "http://res.app.example/img/sign_in/" + GDateUtil.getCurStandardShortDate() + ".png";
        // Loading is asynchronous: the outcome arrives through controllerListener, possibly after
        // initData has returned.
        FrescoImageLoader.getImageLoader(getContext())
                .displayDrawableWithListener(url, sdvImg, controllerListener);
        // The GIF keeps playing until one of the final callbacks hides it.
        ivDef.setGifResource(R.drawable.share_loading);
        ivDef.play();
    }

    /**
     * Held as a field initializer, which Java runs before the constructor body, so the listener
     * exists before initData hands it to the loader.
     */
    ControllerListener controllerListener = new ControllerListener() {
        @Override
        public void onSubmit(String id, Object callerContext) {
            // A new request resets the flag, so a reused view reports unfinished until its latest
            // image resolves.
            hasloadFinish = false;
        }

        @Override
        public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
            // On success the method marks loading done, hides the GIF and passes the current
            // viewDraw field to the listener's finish.
            hasloadFinish = true;
            ivDef.setVisibility(GONE);
            TopLog.e("加载完成");
            if (loadListener != null) {
                loadListener.finish(viewDraw);
            }
        }

        // Intermediate and release events are ignored; only the final success or failure changes
        // state.
        @Override
        public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {

        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {

        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            // Failure also sets hasloadFinish to true, so a caller needs the error callback rather
            // than the flag to tell failure from success.
            hasloadFinish = true;
            ivDef.setVisibility(GONE);
            if (loadListener != null) {
                loadListener.error();
            }
            TopLog.e("加载日签出错：" + throwable.getMessage());
            // The same message is logged above and also sent to the crash reporter as a caught
            // exception.
            CrashReport.postCatchedException(new Throwable("加载日签出错：" + throwable.getMessage()));
        }

        @Override
        public void onRelease(String id) {

        }
    };


    public Bitmap getViewDraw() {
        return viewDraw;
    }

    public boolean isHasloadFinish() {
        return hasloadFinish;
    }

    /**
     * finish receives the view's viewDraw bitmap; error carries no cause, which this class only
     * logs and reports.
     */
    public interface ImgLoadListener {
        void finish(Bitmap drawbitmap);

        void error();
    }
}
