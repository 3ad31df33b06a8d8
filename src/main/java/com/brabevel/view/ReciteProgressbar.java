/*
 * Inflates the recite_progressbar layout into this RelativeLayout and sizes its view_progress fill
 * against the width of view_total.
 */
package com.brabevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brabevel.R;

public class ReciteProgressbar extends RelativeLayout {

    private View rootview;
    private View view_total;
    private View view_progress;

    public ReciteProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ReciteProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReciteProgressbar(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        rootview = LayoutInflater.from(context).inflate(R.layout.recite_progressbar, this);
        view_total = rootview.findViewById(R.id.view_total);
        view_progress = rootview.findViewById(R.id.view_progress);
    }

    /**
     * Width is the track width times progress over total, multiplied before dividing so integer
     * division keeps precision. Example: a 400 px track with progress 3 of 4 gives 300 px; a ratio
     * of 0.75 is not above 0.75, so progress_first is used, while 4 of 4 switches to
     * progress_second. A total of 0 sets the width to 0 and leaves the background unchanged.
     * Before the track is laid out, getWidth() is 0, so the fill is 0 wide.
     */
    public void setProgress(int progress, int total) {
        ViewGroup.LayoutParams layoutParams = view_progress.getLayoutParams();
        if (total == 0) {
            layoutParams.width = 0;
        } else {
            layoutParams.width = view_total.getWidth() * progress / total;
            if ((float) progress / (float) total > 0.75) {
                view_progress.setBackground(getResources().getDrawable(R.drawable.progress_second));
            } else {
                view_progress.setBackground(getResources().getDrawable(R.drawable.progress_first));
            }
        }
        view_progress.requestLayout();
    }

}
