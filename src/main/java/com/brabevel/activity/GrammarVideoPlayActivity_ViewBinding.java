/*
 * Binds GrammarVideoPlayActivity's layout views to its fields and wires four clickable views to
 * its share, clickMask, back and close methods. The constructor looks up each view by id under a
 * root view, casts it and stores it on the activity. Later, unbind nulls those fields and detaches
 * the listeners. The constructor must run before unbind, and unbind may run only once.
 */
package com.brabevel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.AdaptWebview;
import com.brabevel.view.MarqueTextview;

public class GrammarVideoPlayActivity_ViewBinding implements Unbinder {

    /**
     * Activity receiving the bindings; unbind sets it to null, which also marks the bindings as
     * cleared.
     */
    private GrammarVideoPlayActivity target;

    /**
     * Clickable views are kept here as well as on the activity so unbind can remove their
     * listeners; the back and close views have no activity field at all.
     */
    private View rlRightTitleView;

    private View rlMaskView;

    private View rlBackView;

    private View rlCloseView;

    /**
     * Uses the window's decor view as the root, so every id below is searched across the whole
     * activity window.
     */
    public GrammarVideoPlayActivity_ViewBinding(GrammarVideoPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GrammarVideoPlayActivity_ViewBinding(GrammarVideoPlayActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MarqueTextview.class);
        // The description string goes into the error raised when the id is missing from the
        // layout, so a missing view fails here rather than on first use.
        View view = Utils.findRequiredView(source, R.id.rl_right_title, "field 'rlRightTitle' and method 'share'");
        target.rlRightTitle = Utils.castView(view, R.id.rl_right_title, "field 'rlRightTitle'", RelativeLayout.class);
        rlRightTitleView = view;
        // The debouncing listener collapses rapid repeated taps into a single share call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_share, "field 'webView'", AdaptWebview.class);
        view = Utils.findRequiredView(source, R.id.rl_mask, "field 'rl_mask' and method 'clickMask'");
        target.rl_mask = Utils.castView(view, R.id.rl_mask, "field 'rl_mask'", RelativeLayout.class);
        rlMaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMask();
            }
        });
        target.ivRightTitle = Utils.findRequiredViewAsType(source, R.id.iv_right_title, "field 'ivRightTitle'", ImageView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        // Only a click handler is bound here; the activity keeps no reference to this view.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_close, "method 'close'");
        rlCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        GrammarVideoPlayActivity target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rlRightTitle = null;
        target.progressBar = null;
        target.webView = null;
        target.rl_mask = null;
        target.ivRightTitle = null;
        target.titleLayout = null;

        // Listeners are removed so these views no longer call back into the released activity.
        rlRightTitleView.setOnClickListener(null);
        rlRightTitleView = null;
        rlMaskView.setOnClickListener(null);
        rlMaskView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlCloseView.setOnClickListener(null);
        rlCloseView = null;
    }
}
