/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), a library no
 * registry serves. Written from the app's callers: a ViewGroup holding its content view (and optionally a
 * MaterialHeader child). Pulling the content down past the header's height starts a refresh, pulling it up at
 * its end (or, with auto load-more, scrolling to its end) starts loading more; autoRefresh starts a refresh
 * from code. The listeners are called then, and the finish methods end the state after their delay.
 * The layout's srlEnableRefresh / srlEnableLoadMore / srlEnableAutoLoadMore attributes are read when the
 * app's resources declare them.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private int state = IDLE;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private View header;
    private View content;
    private float startY;
    private float offset;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (enableAutoLoadMore && state == IDLE && canPullUp() && content.canScrollVertically(-1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);
        Boolean value = readBoolean(context, attrs, "srlEnableRefresh");
        if (value != null) {
            enableRefresh = value;
        }
        value = readBoolean(context, attrs, "srlEnableLoadMore");
        if (value != null) {
            setEnableLoadMore(value);
        }
        value = readBoolean(context, attrs, "srlEnableAutoLoadMore");
        if (value != null) {
            enableAutoLoadMore = value;
        }
    }

    /** A boolean srl* attribute the layout sets, when the app's resources declare it; else null. */
    private static Boolean readBoolean(Context context, AttributeSet attrs, String name) {
        // The attribute ids are looked up by name among the app's own resources, whereas the
        // library declares these attributes itself; when the app does not declare them, the XML
        // settings are ignored and the field defaults stand.
        int attr = attrs == null ? 0 : context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attr == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        Boolean value = a.hasValue(0) ? a.getBoolean(0, false) : null;
        a.recycle();
        return value;
    }

    // ---- children and layout ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only a MaterialHeader child is taken as the header, and no footer is recognised. With no
        // header, nothing shows above the content during a pull or refresh, whereas the library
        // fills in a default header and footer.
        if (child instanceof MaterialHeader) {
            if (header == null) {
                header = child;
            }
        } else if (content == null) {
            content = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == header) {
            header = null;
        } else if (child == content) {
            content = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == header) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
        }
        setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == header) {
                // Above the top edge: the pull offset brings it into view.
                child.layout(left, top - h, left + w, top);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    // ---- the user's pull ----

    private boolean canPullDown() {
        return enableRefresh && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return enableLoadMore && !noMoreData && content != null && !content.canScrollVertically(1);
    }

    private int triggerDistance() {
        if (header != null && header.getMeasuredHeight() > 0) {
            return header.getMeasuredHeight();
        }
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    /** Starts a pull when the finger has moved far enough in a direction the content cannot scroll. */
    private boolean startPull(float y) {
        if (state != IDLE) {
            return false;
        }
        float dy = y - startY;
        if (dy > touchSlop && canPullDown()) {
            state = PULL_DOWN;
        } else if (dy < -touchSlop && canPullUp()) {
            state = PULL_UP;
        } else {
            return false;
        }
        startY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY());
            default:
                return state == PULL_DOWN || state == PULL_UP;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == IDLE) {
                    startPull(ev.getY());
                } else if (state == PULL_DOWN) {
                    // The finger's travel is halved with no upper limit, whereas the library damps
                    // the pull further as it grows past the header's height.
                    setOffset(Math.max(0f, (ev.getY() - startY) / 2f));
                } else if (state == PULL_UP) {
                    setOffset(Math.min(0f, (ev.getY() - startY) / 2f));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_DOWN) {
                    if (offset >= triggerDistance()) {
                        startRefresh();
                    } else {
                        state = IDLE;
                        setOffset(0);
                    }
                } else if (state == PULL_UP) {
                    if (-offset >= triggerDistance()) {
                        startLoadMore();
                    } else {
                        state = IDLE;
                        setOffset(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Offsets change at once, and no step in this stub animates, whereas the library eases the
     * header and content into place and back after a pull or a finish.
     */
    private void setOffset(float value) {
        offset = value;
        if (content != null) {
            content.setTranslationY(value);
        }
        if (header != null) {
            header.setTranslationY(Math.max(0f, value));
        }
    }

    // ---- refresh and load more ----

    private void startRefresh() {
        state = REFRESHING;
        noMoreData = false;
        setOffset(triggerDistance());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh(3000);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        setOffset(0);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore(2000);
        }
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state == REFRESHING || state == LOADING) {
            return false;
        }
        state = REFRESHING;
        setOffset(triggerDistance());
        // Like the pull, the listener runs once the header is out, after what is queued now.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING) {
                    state = IDLE;
                    setOffset(0);
                }
            }
        };
        if (delayed <= 0) {
            finish.run();
        } else {
            handler.postDelayed(finish, delayed);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (state == LOADING) {
                    state = IDLE;
                    setOffset(0);
                }
            }
        };
        if (delayed <= 0) {
            finish.run();
        } else {
            handler.postDelayed(finish, delayed);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a load-more listener turns loading more on, unless the app chose with setEnableLoadMore. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }
}
