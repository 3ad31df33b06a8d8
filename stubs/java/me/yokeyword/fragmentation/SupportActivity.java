/*
 * Stand-in for Fragmentation's SupportActivity (me.yokeyword.fragmentation), a library no registry serves.
 * Written from the app's callers: an AppCompatActivity that loads root fragments into its containers, starts
 * and pops fragments on its stack (FragmentStack), and routes the back key to the shown fragment first,
 * then pops, then finishes.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /** Adds rootFragment to containerId, as an entry of the back stack. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentStack.loadRoot(getSupportFragmentManager(), containerId, toFragment, true);
    }

    /** Adds rootFragment to containerId, on the back stack or not. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        FragmentStack.loadRoot(getSupportFragmentManager(), containerId, toFragment, addToBackStack);
    }

    /** Starts toFragment over the top fragment. */
    public void start(final ISupportFragment toFragment) {
        SupportFragment top = FragmentStack.top(getSupportFragmentManager());
        if (top != null) {
            top.start(toFragment);
        } else {
            // the library queues its transactions on the main thread: a start made before the root fragment is
            // loaded (e.g. from a sticky event in onCreate) runs once it is there
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    SupportFragment loaded = FragmentStack.top(getSupportFragmentManager());
                    if (loaded != null) {
                        loaded.start(toFragment);
                    }
                }
            });
        }
    }

    /** Pops the top fragment. */
    public void pop() {
        FragmentStack.pop(getSupportFragmentManager());
    }

    /** Pops back to the topmost fragment of this class (and it too when inclusive). */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentStack.popTo(getSupportFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    /** The top fragment of this activity's stack, or null. */
    public ISupportFragment getTopFragment() {
        return FragmentStack.top(getSupportFragmentManager());
    }

    /** The topmost fragment of this class, or null. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentStack.find(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public void onBackPressed() {
        if (!FragmentStack.dispatchBack(getSupportFragmentManager(), false)) {
            onBackPressedSupport();
        }
    }

    /** Back that no fragment consumed: pops while more than the root is stacked, else finishes. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
