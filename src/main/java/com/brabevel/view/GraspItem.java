/*
 * Builds one expandable word row: the constructor inflates the row layout, keeps its child views
 * in a ViewHolder exposed through the view's tag, and starts with the detail area hidden. The
 * sound and favourite buttons act on a BookWord stored as each button's tag. The favourite button
 * updates the database, the button image and the count shared through
 * GraspPageView.mFavoriteCounts. toggle shows or hides the detail area and reports the new state
 * to an OnToggleListener.
 */
package com.brabevel.view;

import com.hjq.toast.ToastUtils;
import android.content.Context;
import com.hjq.toast.ToastUtils;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.MainActivity;
import com.brabevel.R;
import com.brabevel.db.BookWord;
import com.brabevel.db.TowordsDB;
import com.brabevel.grasp.GraspPageView;
import com.brabevel.perference.LocalSetting;
import com.brabevel.sound.Sound;

public class GraspItem extends LinearLayout {
    private OnToggleListener mOnToggled;
    private int mDefaultHeight = 62;
    private ViewHolder mHolder;
    private int mExpandHeight;
    private MainActivity _towords;

    public GraspItem(Context context) {
        this(context, null);
    }

    public GraspItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be a MainActivity; any other context makes this cast throw.
        _towords = (MainActivity) context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.grasp_item, this);

        mHolder = new ViewHolder();
        mHolder.wordBody = (TextView) findViewById(R.id.grasp_item_wordbody);
        mHolder.expandLayout = findViewById(R.id.grid_expand_layout);
        mHolder.soundMark = (TextView) findViewById(R.id.grasp_item_soundmark);

        mHolder.sound = (ImageView) findViewById(R.id.grasp_item_sound);
        mHolder.sound.setImageDrawable(getResources().getDrawable(LocalSetting.nightMode ? R.drawable.recite_sound_enable_night : R.drawable.recite_sound_enable));
        mHolder.favView = findViewById(R.id.grasp_item_favourited);

        mHolder.bodyZh = (TextView) findViewById(R.id.grasp_item_bodyzh);
        mHolder.usage = (ExampleTextView) findViewById(R.id.grasp_item_usage);
        mHolder.usageZh = (TextView) findViewById(R.id.grasp_item_usagezh);
        mHolder.graspTimes = (TextView) findViewById(R.id.grasp_item_percentage);

        //button of sound
        mHolder.sound.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a BookWord has been set as this button's tag.
                if (v.getTag() != null) {
                    BookWord w = (BookWord) v.getTag();
                    Sound.Inst().pronounceFromZip(w.getBody(), w.getPolyphone());
                }
            }
        });

        mHolder.favView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    final BookWord w = (BookWord) v.getTag();
                    // The cap applies only to adding; removing is always allowed. With 99 saved
                    // new ones are refused.
                    if (GraspPageView.mFavoriteCounts >= 99 && !w.isFavourited()) {
                        ViewHelper.showDialog(getContext(), null, "为保证学习效果，收藏单词不能超过99个，请先清理已掌握旧词后，再收藏新词", "知道啦", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // The database is written with the negated state first, then the word's
                        // own flag is flipped to match; the button image, toast and shared count
                        // all follow the new value.
                        TowordsDB.Instance().updateWordFavState(w.getWordId(), !w.isFavourited());
                        w.setFavourited(w.isFavourited() ? false : true);
                        mHolder.favView.setBackgroundResource(w.isFavourited() ? R.drawable.gpw_favourited : R.drawable.gpw_unfavourited);
                        ToastUtils.show(w.getBody() + "已" + (w.isFavourited() ? "被" : "取消") + "收藏");
                        if (w.isFavourited()) {
                            GraspPageView.mFavoriteCounts++;
                        } else {
                            GraspPageView.mFavoriteCounts--;
                        }
                    }
                }
            }
        });

        // Callers reach the holder's views through getTag; the detail area starts hidden.
        setTag(mHolder);
        setViewVisibility(GONE);
    }

    public void setOnToggleListener(OnToggleListener l) {
        mOnToggled = l;
    }

    private void setViewVisibility(int visibility) {
        mHolder.expandLayout.setVisibility(visibility);
    }

    private void resetLayout() {
    }

    /**
     * Ignored while an animation is attached to the row; otherwise flips the detail area between
     * GONE and VISIBLE and passes the listener true when it is now shown.
     */
    public void toggle() {
        if (getAnimation() == null) {
            setViewVisibility(mHolder.expandLayout.getVisibility() == GONE ? VISIBLE : GONE);
            if (mOnToggled != null)
                mOnToggled.onToggle(mHolder.expandLayout.getVisibility() != GONE);
        }
    }

    /**
     * Only VISIBLE counts as open, so INVISIBLE reads as closed.
     */
    public boolean isOpen() {
        return mHolder.expandLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Measures a child on its own: missing layout params default to match-parent width and
     * wrap-content height; a positive height is measured exactly, while wrap, match or zero
     * heights are measured unspecified so the child reports its natural height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int lpHeight = params.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Animates this row's layout height from the given view's height at construction to
     * targetHeight, requesting layout on that view each frame.
     */
    public class ResetAnimimation extends Animation {

        private int originalHeight;
        private View view;
        private int targetHeight;
        private int extraHeight;
        private boolean down;

        protected ResetAnimimation(View view, int targetHeight, boolean down) {
            this.view = view;
            this.targetHeight = targetHeight;
            this.down = down;
            originalHeight = view.getHeight();
            extraHeight = this.targetHeight - originalHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int newHeight;
            // Interpolates linearly: from 62 px to a target of 200, extraHeight is 138, so the
            // height is 62 at time 0, 131 at 0.5 and 200 at 1.
            newHeight = (int) (targetHeight - extraHeight * (1 - interpolatedTime));

            GraspItem.this.getLayoutParams().height = newHeight;
            this.view.requestLayout();
        }

        ;

    }

    /**
     * Holds the row's child views so they are looked up once, in the constructor.
     */
    public class ViewHolder {
        public TextView wordBody;
        public TextView soundMark;
        public ImageView sound;
        public View favView;
        public TextView bodyZh;
        public ExampleTextView usage;
        public TextView usageZh;
        public TextView graspTimes;
        public View expandLayout;
    }

    /**
     * Receives true when the detail area has just been shown, false when hidden.
     */
    public interface OnToggleListener {
        public void onToggle(boolean open);
    }
}
