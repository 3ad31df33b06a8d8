/*
 * Stand-in for Fragmentation's SupportFragment (me.yokeyword.fragmentation), a library no registry serves.
 * Written from the app's callers: a support Fragment that starts, pops and finds fragments on its own
 * FragmentManager's stack (FragmentStack), hands results back to the fragment that called startForResult,
 * receives back presses from SupportActivity and reports when it becomes visible to the user.
 */
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SupportFragment extends Fragment implements ISupportFragment {

    /** The activity this fragment is attached to. */
    protected SupportActivity _mActivity;

    /** Name of this fragment's back stack entry, when it was started or loaded with one. */
    String mStackEntry;

    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode = Activity.RESULT_CANCELED;
    private Bundle mResultData;
    private boolean mSupportVisible;
    private Handler mHandler;
    /** The FragmentManager this fragment was added to; still asked once the fragment has popped itself. */
    private android.support.v4.app.FragmentManager mStackManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mStackManager = getFragmentManager();
        if (context instanceof SupportActivity) {
            _mActivity = (SupportActivity) context;
        }
    }

    // ---- the stack ----

    /** Starts {@code toFragment} over this one, in the same container. */
    public void start(ISupportFragment toFragment) {
        FragmentStack.start(this, toFragment);
    }

    /** Starts toFragment; with SINGLETOP nothing is started when the top of the stack is of its class already. */
    public void start(ISupportFragment toFragment, int launchMode) {
        ISupportFragment top = FragmentStack.top(getFragmentManager());
        if (launchMode == SINGLETOP && top != null && top.getClass() == toFragment.getClass()) {
            return;
        }
        FragmentStack.start(this, toFragment);
    }

    /** Starts {@code toFragment}; when it is popped, this fragment's onFragmentResult gets its result. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragment to = (SupportFragment) toFragment;
        to.mResultTarget = this;
        to.mRequestCode = requestCode;
        to.mResultCode = Activity.RESULT_CANCELED;
        to.mResultData = null;
        FragmentStack.start(this, toFragment);
    }

    /** Pops the top fragment of this fragment's stack. */
    public void pop() {
        if (getFragmentManager() != null) {
            FragmentStack.pop(getFragmentManager());
        }
    }

    /** Pops back to the topmost fragment of class targetFragmentClass, removing it too when inclusive. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        if (getFragmentManager() != null) {
            FragmentStack.popTo(getFragmentManager(), targetFragmentClass, includeTargetFragment);
        }
    }

    /** Adds the fragments to containerId as this fragment's children; only the one at showPosition is shown. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentStack.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows one child fragment and hides another (tab switching). */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentStack.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    /** The topmost fragment of this class in this fragment's own stack. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentStack.find(getFragmentManager(), fragmentClass);
    }

    /** The topmost child fragment of this class. */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return FragmentStack.find(getChildFragmentManager(), fragmentClass);
    }

    /** The top of this fragment's stack (also right after this fragment popped itself). */
    public ISupportFragment getTopFragment() {
        return FragmentStack.top(getFragmentManager() != null ? getFragmentManager() : mStackManager);
    }

    /** The fragment just below this one in its stack, or null. */
    public ISupportFragment getPreFragment() {
        java.util.List<SupportFragment> list = FragmentStack.fragments(getFragmentManager());
        int i = list.indexOf(this);
        return i > 0 ? list.get(i - 1) : null;
    }

    // ---- results ----

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Called once this fragment has been popped: hands its result to the fragment that started it. */
    void deliverResult() {
        SupportFragment target = mResultTarget;
        mResultTarget = null;
        if (target != null) {
            target.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    // ---- back ----

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    // ---- visibility ----

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        setSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    private void updateSupportVisible() {
        if (!isResumed()) {
            return;
        }
        Fragment parent = getParentFragment();
        boolean parentVisible = !(parent instanceof SupportFragment) || ((SupportFragment) parent).mSupportVisible;
        setSupportVisible(!isHidden() && getUserVisibleHint() && parentVisible);
    }

    private void setSupportVisible(boolean visible) {
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (getHost() != null) {
            for (SupportFragment child : FragmentStack.fragments(getChildFragmentManager())) {
                if (visible) {
                    child.updateSupportVisible();
                } else {
                    child.setSupportVisible(false);
                }
            }
        }
    }

    // ---- helpers ----

    /** Shows the soft keyboard for view. */
    protected void showSoftInput(final View view) {
        if (view == null || getActivity() == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Hides the soft keyboard. */
    protected void hideSoftInput() {
        if (getActivity() == null) {
            return;
        }
        View focus = getActivity().getCurrentFocus();
        if (focus == null) {
            focus = getView();
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Runs the action on the main thread after the pending work. */
    public void post(Runnable runnable) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(runnable);
    }
}
