/*
 * Base fragment whose view lifecycle drives its shared setup: onCreateView inflates the layout
 * once and keeps it in rootView, binds ButterKnife, fills an optional shared title bar and resets
 * the subscription list. onActivityCreated then registers on the default EventBus and calls
 * onSafeActivityCreated, and onDestroyView unsubscribes, unregisters and unbinds. Enter
 * transitions slide in from the bottom and set the status bar color as they start. The start
 * helpers open new fragments on the stack of a RootFragment parent or grandparent rather than on
 * this fragment's own stack.
 */
package com.brabevel.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.eventbus.LoginStatusChangeEvent;
import com.brabevel.fragment.mine.FragmentMine;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * Fragment 基类
 */
public abstract class BaseFragment extends SupportFragment {

    /**
     * Cached login user, loaded in onCreate and refreshed on each LoginStatusChangeEvent while the
     * fragment is registered.
     */
    public LoginUserInfo userInfo;
    public List<Subscription> subscriptionList;
    /**
     * Kept after onDestroyView, so a recreated view reuses the same inflated hierarchy.
     */
    public View rootView;
    private Unbinder bind;
    private Activity myActivity;
    /**
     * Title bar views are looked up in onCreateView and stay null when the layout lacks those ids;
     * the setRight and setLeft helpers use them without a null check, so call those only for
     * layouts that include the bar.
     */
    private RelativeLayout rl_right;
    private ImageView iv_right;
    private RelativeLayout rl_back;
    private ImageView iv_left;
    private TextView right_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStatusChangeEvent loginStatusChangeEvent) {
        userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        myActivity = activity;
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        // Binding runs on every view creation, including when the cached rootView is reused.
        bindView(rootView);
        //设置标题
        TextView tv_title = rootView.findViewById(R.id.tv_title);
        if (tv_title != null) {
            // A resource title is set first, and a non-empty getTitleStr then overrides it; with
            // the defaults 0 and "", the text from the layout is left unchanged.
            if (getTitle() != 0) {
                tv_title.setText(getResources().getString(getTitle()));
            }
            if (getTitleStr() != null && getTitleStr().length() > 0) {
                tv_title.setText(getTitleStr());
            }
        }
        rl_right = rootView.findViewById(R.id.rl_right_title);
        iv_right = rootView.findViewById(R.id.iv_right_title);
        rl_back = rootView.findViewById(R.id.rl_back_base);
        iv_left = rootView.findViewById(R.id.img_back);
        right_title = rootView.findViewById(R.id.tv_right_title);

        // Called after rl_back is looked up, because the default click wiring needs it.
        onBackEvent();

        // The previous view's subscriptions were already unsubscribed in onDestroyView, so the
        // list is emptied rather than rebuilt.
        if (subscriptionList == null) {
            subscriptionList = new ArrayList<>();
        } else {
            subscriptionList.clear();
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration follows the view lifecycle and is undone in onDestroyView; subclass setup
        // in onSafeActivityCreated runs after it.
        EventBus.getDefault().register(this);
        onSafeActivityCreated();
    }


    /**
     * Subclasses can override this to replace the default back handling on rl_back.
     */
    protected void onBackEvent() {
        if (rl_back != null) {
            rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseBackEvent();
                }
            });
        }
    }

    /**
     * Hides the soft keyboard before popping this fragment off its stack.
     */
    public void baseBackEvent() {
        CommonUtil.hideKeyboard(getActivity());
        pop();
    }

    /**
     * Fragment 获取布局
     */
    public abstract int getLayoutId();

    /**
     * Fragment 初始化
     */
    public abstract void onSafeActivityCreated();

    @Override
    public void onResume() {
        super.onResume();
        onSafeResume();
    }

    /**
     * Empty hook, called at the end of every onResume.
     */
    public void onSafeResume() {

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only enter transitions get a custom animation; returning null for exits leaves the
        // default.
        if (enter) {
            Animation enterAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_bottom_in);
            enterAnim.setInterpolator(new DecelerateInterpolator());
            enterAnim.setAnimationListener((new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Outside the two search-word layouts, the status bar is set with false. On
                    // those layouts, or when no activity is attached, it is set with true only if
                    // the top fragment is a FragmentMine.
                    if (getActivity() != null &&
                            getLayoutId() != R.layout.fragment_search_word && getLayoutId() != R.layout.fragment_search_word_new) {
                        StatusBarUtil.setStatusBarColor(getActivity(), false);
                    } else if (getTopFragment() instanceof FragmentMine) {
                        StatusBarUtil.setStatusBarColor(getActivity(), true);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {


                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            }));
            return enterAnim;
        } else {
            return null;
        }
    }

    //获取title
    protected int getTitle() {
        // 0 here, and an empty string from getTitleStr, mean that no title is set.
        return 0;
    }

    //获取title
    protected String getTitleStr() {
        return "";
    }

    /**
     * Keeps the Unbinder so onDestroyView can release the bindings.
     */
    public void bindView(View rootView) {
        bind = ButterKnife.bind(this, rootView);
    }

    /**
     * Dropped when the list is null, which is the case before the first onCreateView.
     */
    public void addSubscription(Subscription subscription) {
        if (subscriptionList != null) {
            subscriptionList.add(subscription);
        }
    }

    /**
     * Unsubscribes only subscriptions that are still active; the list itself is emptied on the
     * next onCreateView.
     */
    public void clearSubscription() {
        if (subscriptionList != null) {
            for (Subscription s : subscriptionList) {
                if (!s.isUnsubscribed()) {
                    s.unsubscribe();
                }
            }
        }
    }

    /**
     * Null or empty messages show nothing.
     */
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    public void showToast(int messageId) {
        showToast(getString(messageId));
    }

    public void showLongToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    public void showLongToast(int messageId) {
        showLongToast(getString(messageId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends this view's subscriptions and event delivery and releases the bindings; rootView
        // itself is kept for reuse.
        clearSubscription();
        EventBus.getDefault().unregister(this);
        if (bind != null) {
            bind.unbind();
        }
    }

    /**
     * Application context from TowordsApp, not tied to this fragment's lifetime.
     */
    public Context getAppContext() {
        return TowordsApp.getInstance().appContext;
    }


    /**
     * Requires the direct parent to be a RootFragment; the child is pushed onto that parent's
     * stack.
     */
    public void startChildFragment(ISupportFragment childFragment) {
        ((RootFragment) getParentFragment()).start(childFragment);

    }

    /**
     * Same as startChildFragment, with the result returned under requestCode.
     */
    public void startChildFragmentForResult(ISupportFragment childFragment, int requestCode) {
        ((RootFragment) getParentFragment()).startForResult(childFragment, requestCode);
    }

    /**
     * Requires a RootFragment two levels up; the new fragment goes onto that grandparent's stack.
     */
    public void startGrandsonFragment(ISupportFragment grandsonFragment) {
        ((RootFragment) getParentFragment().getParentFragment()).start(grandsonFragment);
    }

    public void startGrandsonFragmentForResult(ISupportFragment grandsonFragment, int requestCode) {
        ((RootFragment) getParentFragment().getParentFragment()).startForResult(grandsonFragment, requestCode);
    }

    /**
     * Activity captured in onAttach; null before attachment.
     */
    protected Activity getMyActivity() {
        return myActivity;
    }

    protected void setRightImage(int resource) {
        rl_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(resource);
    }

    protected void setLeftImgGone() {
        rl_back.setVisibility(View.GONE);
    }

    protected void setLeftImg(int resource) {
        rl_back.setVisibility(View.VISIBLE);
        iv_left.setImageResource(resource);
    }

    /**
     * Shows an enabled right-side text button; setRightTitleDisable shows the same text but
     * disabled.
     */
    protected void setRightTitle(int titleId, int colorId) {
        rl_right.setEnabled(true);
        rl_right.setVisibility(View.VISIBLE);
        right_title.setText(getResources().getString(titleId));
        right_title.setTextColor(getResources().getColor(colorId));
    }

    protected void setRightTitleDisable(int titleId, int colorId) {
        rl_right.setEnabled(false);
        rl_right.setVisibility(View.VISIBLE);
        right_title.setText(getResources().getString(titleId));
        right_title.setTextColor(getResources().getColor(colorId));
    }
}
