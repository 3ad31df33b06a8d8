/*
 * Part of the stand-in for Fragmentation (me.yokeyword.fragmentation), a library no registry serves.
 * The fragment stack that SupportActivity and SupportFragment share, kept on the support FragmentManager:
 * every started (or root-loaded) fragment is added to its container with a back stack entry of its own,
 * the fragment below is hidden, and popping (queued, like FragmentManager.popBackStack()) reverses that and
 * hands a startForResult result back.
 */
package me.yokeyword.fragmentation;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

final class FragmentStack {

    private static int entrySeq;

    private FragmentStack() {
    }

    /** The support fragments added to fm, bottom first. */
    static List<SupportFragment> fragments(FragmentManager fm) {
        List<SupportFragment> out = new ArrayList<>();
        if (fm == null) {
            return out;
        }
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SupportFragment && f.isAdded()) {
                out.add((SupportFragment) f);
            }
        }
        return out;
    }

    /** The top of fm's stack: the last added fragment that is shown, else the last added one. */
    static SupportFragment top(FragmentManager fm) {
        List<SupportFragment> list = fragments(fm);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!list.get(i).isHidden()) {
                return list.get(i);
            }
        }
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The fragment of fm the user sees now (shown and, inside a pager, the current page), or null. */
    static SupportFragment activeTop(FragmentManager fm) {
        List<SupportFragment> list = fragments(fm);
        for (int i = list.size() - 1; i >= 0; i--) {
            SupportFragment f = list.get(i);
            if (!f.isHidden() && f.getUserVisibleHint()) {
                return f;
            }
        }
        return null;
    }

    /** The topmost fragment of fm of exactly this class, or null. */
    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> cls) {
        List<SupportFragment> list = fragments(fm);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass() == cls) {
                return (T) list.get(i);
            }
        }
        return null;
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment root, boolean addToBackStack) {
        SupportFragment to = (SupportFragment) root;
        FragmentTransaction ft = fm.beginTransaction().add(containerId, to, to.getClass().getName());
        if (addToBackStack) {
            to.mStackEntry = newEntry(to);
            ft.addToBackStack(to.mStackEntry);
        }
        commit(fm, ft);
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... roots) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < roots.length; i++) {
            SupportFragment f = (SupportFragment) roots[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        commit(fm, ft);
    }

    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide != null && hide != show) {
            ft.hide((Fragment) hide);
        }
        commit(fm, ft);
    }

    /** Adds {@code toFragment} over the top of {@code from}'s container, in from's own FragmentManager. */
    static void start(SupportFragment from, ISupportFragment toFragment) {
        FragmentManager fm = from.getFragmentManager();
        if (fm == null) {
            return;
        }
        SupportFragment to = (SupportFragment) toFragment;
        int containerId = from.getId();
        // A pop queued just before (pop(); start(...)) runs first, so the new fragment goes over what it leaves.
        execute(fm);
        SupportFragment below = null;
        List<SupportFragment> list = fragments(fm);
        for (int i = list.size() - 1; i >= 0; i--) {
            SupportFragment f = list.get(i);
            if (f.getId() == containerId && !f.isHidden()) {
                below = f;
                break;
            }
        }
        to.mStackEntry = newEntry(to);
        FragmentTransaction ft = fm.beginTransaction().add(containerId, to, to.getClass().getName());
        if (below != null && below != to) {
            ft.hide(below);
        }
        ft.addToBackStack(to.mStackEntry);
        commit(fm, ft);
    }

    /** Pops the top entry of fm's back stack (the top when the pop runs, so two pops in a row pop two). */
    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) {
            popEntries(fm, null, true);
        }
    }

    /** Pops everything above the topmost fragment of class cls, and that fragment too when inclusive. */
    static void popTo(FragmentManager fm, Class<?> cls, boolean inclusive) {
        int n = fm.getBackStackEntryCount();
        String prefix = cls.getName() + "#";
        for (int i = n - 1; i >= 0; i--) {
            String name = fm.getBackStackEntryAt(i).getName();
            if (name != null && name.startsWith(prefix)) {
                popEntries(fm, name, inclusive);
                return;
            }
        }
        // The target sits below every entry (a root loaded without one): everything above it goes.
        if (!inclusive && n > 0 && find(fm, (Class) cls) != null) {
            popEntries(fm, fm.getBackStackEntryAt(0).getName(), true);
        }
    }

    /**
     * Like FragmentManager.popBackStack(): the pop is queued and runs after the current message (or earlier,
     * in order, when a later transaction is executed), so the caller's views stay bound until it returns.
     * Once it has run, the stacked fragments it removed hand their results back.
     */
    private static void popEntries(FragmentManager fm, String name, boolean inclusive) {
        final List<SupportFragment> stacked = new ArrayList<>();
        for (SupportFragment f : fragments(fm)) {
            if (f.mStackEntry != null) {
                stacked.add(0, f);
            }
        }
        if (name == null) {
            fm.popBackStack();
        } else {
            fm.popBackStack(name, inclusive ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SupportFragment f : stacked) {
                    if (!f.isAdded()) {
                        f.deliverResult();
                    }
                }
            }
        });
    }

    /**
     * Routes a back press: the shown fragment's own children first, then the fragment itself, then (inside a
     * fragment) the child stack pops. Returns whether something consumed it.
     */
    static boolean dispatchBack(FragmentManager fm, boolean childManager) {
        SupportFragment top = activeTop(fm);
        if (top == null) {
            return false;
        }
        if (top.getHost() != null && dispatchBack(top.getChildFragmentManager(), true)) {
            return true;
        }
        if (top.onBackPressedSupport()) {
            return true;
        }
        if (childManager && fm.getBackStackEntryCount() > 0) {
            pop(fm);
            return true;
        }
        return false;
    }

    private static String newEntry(SupportFragment f) {
        return f.getClass().getName() + "#" + (++entrySeq);
    }

    private static void commit(FragmentManager fm, FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        execute(fm);
    }

    /**
     * Runs the queued transactions now when the FragmentManager allows it (main thread, not already inside a
     * transaction); otherwise they run from the main looper as usual.
     */
    private static boolean execute(FragmentManager fm) {
        try {
            fm.executePendingTransactions();
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }
}
