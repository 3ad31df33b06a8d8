/*
 * Keeps an ordered stack of BaseFragments shown in one activity container. On each push or pop,
 * the outgoing fragment's pushTo and then the incoming fragment's pushFrom can claim the
 * transition. If neither does, the incoming fragment replaces the container content through
 * BaseActivity.
 */
package com.brabevel.upschool.activity;

import java.util.ArrayList;
import java.util.List;

public class FragmentStack {


    List<BaseFragment> stack = new ArrayList<>();

    int resId;

    BaseActivity activity;

    public FragmentStack(int resId, BaseActivity activity) {
        this.activity = activity;
        this.resId = resId;
    }

    /**
     * The new fragment is added to the list before the hooks run, so it is already on top when
     * they are called.
     */
    public void push(BaseFragment to) {
        to.setStack(this);
        BaseFragment from = null;
        if (stack.size() > 0) {
            from = stack.get(stack.size() - 1);
        }
        stack.add(to);

        boolean handled = false;

        if (from != null) {
            // Only the first hook that returns true takes effect; the later ones are skipped.
            handled = from.pushTo(to);
        }

        if (!handled) {
            handled = to.pushFrom(from);
        }

        if (!handled) {
            replaceFragment(to);
        }


    }

    public void replaceFragment(BaseFragment to) {
        activity.replaceFragment(resId, to);
    }

    // 返回是否弹出了页面
    public boolean pop() {
        boolean popped = true;
        // The bottom fragment is never removed. With one or zero entries, pop returns false and
        // nothing changes.
        if (stack.size() > 1) {
            BaseFragment from = stack.remove(stack.size() - 1);
            BaseFragment to = stack.get(stack.size() - 1);

            // The same hook order as push is used, with the removed fragment as "from" and the new
            // top as "to".
            boolean handled = from.pushTo(to);

            if (!handled) {
                handled = to.pushFrom(from);
            }

            if (!handled) {
                replaceFragment(to);
            }
        } else {
            popped = false;
        }
        return popped;
    }


}
