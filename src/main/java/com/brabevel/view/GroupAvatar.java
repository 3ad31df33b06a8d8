/*
 * Builds a square group avatar from four round images placed in the canvas corners and hands it to
 * a listener. createAvatar splits a comma-separated string and turns each of the first four
 * entries into a round bitmap through CommonUtil.getDefaultAvatar and RoundProfileImage. Missing
 * entries and failed conversions become grey circles. The composing runs on an RxJava io thread,
 * and the finished Drawable is posted to the main looper. Sizes arrive in dp and initData converts
 * them to pixels once, using the fields the constructor has just set.
 */
package com.brabevel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brabevel.R;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @package com.brabevel.view
 * 描述：群组头像处理类
 */

public class GroupAvatar {

    /**
     * Used for resources and for dp-to-pixel conversion.
     */
    private Context context;

    /**
     * bgSize, avatarSize and distance stay 0 and no listener is set, so an instance built here
     * never delivers a result from createAvatar.
     */
    public GroupAvatar(Context context) {
        this.context = context;
        initData();
    }

    // 画布最终显示大小
    private int width, height;
    // 画笔
    private Paint paint;

    // 四个圆形通用生成样式
    // 四个圆的位置(距离画布边缘的距离)
    private int roundAX, roundAY, roundBX, roundBY, roundCX, roundCY, roundDX, roundDY;
    // 四个圆的直径
    private int roundAD, roundBD, roundCD, roundDD;

    /**
     * Canvas side, circle diameter and corner inset, all in dp, which initData converts to pixels.
     */
    private int bgSize;
    private int avatarSize;
    private int distance;
    /**
     * Receives the composite on the main thread; when null, the result is dropped.
     */
    private GroupAvatarUpdateListener updateListener;

    public GroupAvatar(Context context, int bgSize, int avatarSize, int distance, GroupAvatarUpdateListener updateListener) {
        this.updateListener = updateListener;
        this.context = context;
        this.bgSize = bgSize;
        this.avatarSize = avatarSize;
        this.distance = distance;
        initData();
    }

    // 初始化数据
    private void initData() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);    // 画笔
        width = ScreenUtil.dp2px(context, bgSize);
        height = ScreenUtil.dp2px(context, bgSize);

        // All four circles share the same inset and diameter, and each corner's draw method
        // mirrors the inset from its own edges.
        roundAX = ScreenUtil.dp2px(context, distance);
        roundAY = ScreenUtil.dp2px(context, distance);
        roundAD = ScreenUtil.dp2px(context, avatarSize);

        roundBX = ScreenUtil.dp2px(context, distance);
        roundBY = ScreenUtil.dp2px(context, distance);
        roundBD = ScreenUtil.dp2px(context, avatarSize);

        roundCX = ScreenUtil.dp2px(context, distance);
        roundCY = ScreenUtil.dp2px(context, distance);
        roundCD = ScreenUtil.dp2px(context, avatarSize);

        roundDX = ScreenUtil.dp2px(context, distance);
        roundDY = ScreenUtil.dp2px(context, distance);
        roundDD = ScreenUtil.dp2px(context, avatarSize);
    }

    public void createAvatar(String urlList) {
        // just emits on subscribe, and observeOn moves delivery to an io thread, so the bitmap
        // work runs off the caller's thread.
        Observable.just(urlList)
                .observeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(final String s) {
                        List<Bitmap> list = new ArrayList<>();
                        if (TextUtils.isEmpty(s)) {
                            // Null or empty input gives four grey placeholders.
                            for (int i = 0; i <= 3; i++) {
                                addEmptyAvatar(list);
                            }
                        } else {
                            String[] split = s.split(",");
                            for (int i = 0; i <= 3; i++) {
                                // Only the first four entries are used. "a,,b" splits into three
                                // parts, so slots 0 and 2 use a and b while slots 1 and 3 get
                                // placeholders; split also drops trailing empty parts.
                                if (split.length >= (i + 1) && !TextUtils.isEmpty(split[i])) {
                                    Bitmap bitmap = RoundProfileImage.toRoundDrawable(context.getResources().getDrawable(CommonUtil.getDefaultAvatar(context, split[i])));
                                    if (bitmap == null) {
                                        addEmptyAvatar(list);
                                    } else {
                                        list.add(bitmap);
                                    }
                                } else {
                                    addEmptyAvatar(list);
                                }
                            }
                        }

                        // Each of the four loop passes adds one bitmap, so the list holds four
                        // entries here.
                        final Bitmap bitmap = createCompositeBitmap(list);
                        if (bitmap == null) {
                            return;
                        }
                        final Drawable backDrawable = new BitmapDrawable(context.getResources(), bitmap);

                        // Posting to the main looper makes onUpdate run on the thread where views
                        // may be touched.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            public void run() {
                                if (updateListener != null) {
                                    updateListener.onUpdate(backDrawable);
                                }
                            }
                        });
                    }
                });

    }

    private void addEmptyAvatar(List<Bitmap> list) {
        // The placeholder is a 25dp square filled with col_ccccd2 and rounded, and it is later
        // scaled into its corner slot.
        Bitmap bitmap = Bitmap.createBitmap(ScreenUtil.dp2px(context, 25), ScreenUtil.dp2px(context, 25), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(context.getResources().getColor(R.color.col_ccccd2));
        list.add(RoundProfileImage.toRoundBitmap(bitmap));
    }

    private Bitmap createCompositeBitmap(List<Bitmap> list) {
        if (list == null) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);// 创建一个bitmap
        Canvas canvas = new Canvas(bitmap);// 新建一个canvas，画板

        // With fewer than four bitmaps, the blank canvas is still returned.
        if (list.size() >= 4) {
            if (list.get(0) != null) {
                drawLTBitmap(canvas, list.get(0), roundAX, roundAY, roundAD);      // 左上角圆形
            }
            if (list.get(1) != null) {
                drawRTBitmap(canvas, list.get(1), roundBX, roundBY, roundBD);      // 右上角圆形
            }
            if (list.get(2) != null) {
                drawLBBitmap(canvas, list.get(2), roundCX, roundCY, roundCD);    // 左下角圆形
            }
            if (list.get(3) != null) {
                drawRBBitmap(canvas, list.get(3), roundDX, roundDY, roundDD);    // 右下角圆形
            }
        }
        return bitmap;
    }

    /**
     * Draws into an avatar-sized square inset from the left and top edges, and the null source
     * rect scales the whole bitmap into it. With width 50px, inset 2px and diameter 22px, the
     * square is (2,2)-(24,24).
     */
    private void drawLTBitmap(Canvas canvas, Bitmap bitmap, int roundAX, int roundAY, int roundAD) {
        Rect rect = new Rect(roundAX, roundAY, roundAX + roundAD, roundAY + roundAD);
        RectF rectF = new RectF(rect);    // 转成rectF
        canvas.drawBitmap(bitmap, null, rectF, paint);
    }

    /**
     * Mirrors the inset from the right edge; with the same numbers the square is (26,2)-(48,24).
     */
    private void drawRTBitmap(Canvas canvas, Bitmap bitmap, int roundBX, int roundBY, int roundBD) {
        Rect rect = new Rect(width - roundBX - roundBD, roundBY, width - roundBX, roundBY + roundBD);
        RectF rectF = new RectF(rect);    // 转成rectF
        canvas.drawBitmap(bitmap, null, rectF, paint);
    }

    private void drawRBBitmap(Canvas canvas, Bitmap bitmap, int roundDX, int roundDY, int roundDD) {
        // The bottom uses width, which equals height since both come from bgSize; with the same
        // numbers the square is (26,26)-(48,48).
        Rect rect = new Rect(width - roundDX - roundDD, height - roundDY - roundDD, width - roundDX, width - roundDY);
        RectF rectF = new RectF(rect);    // 转成rectF
        canvas.drawBitmap(bitmap, null, rectF, paint);
    }

    /**
     * Inset from the left and bottom edges; with the same numbers the square is (2,26)-(24,48).
     */
    private void drawLBBitmap(Canvas canvas, Bitmap bitmap, int roundCX, int roundCY, int roundCD) {
        Rect rect = new Rect(roundCX, height - roundCY - roundCD, roundCX + roundCD, height - roundCY);
        RectF rectF = new RectF(rect);    // 转成rectF
        canvas.drawBitmap(bitmap, null, rectF, paint);

    }


    /**
     * Callback that receives the finished group avatar on the main thread.
     */
    public interface GroupAvatarUpdateListener {

        void onUpdate(Drawable drawable);
    }


}
