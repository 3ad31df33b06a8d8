/*
 * onCreate makes a SlidingMenu the activity's real content view; every setContentView and
 * setBehindContentView overload then fills its content or its menu instead of replacing the window
 * content, and the toggle, show and back-key calls pass on to the same menu. Because mSlidingMenu
 * exists only after onCreate, these overloads need super.onCreate to have run first.
 */
package com.brabevel.view.slidingmenu;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabevel.upschool.activity.sliding.SlidingActivityBase;

/**
 * A FragmentActivity whose content sits on a SlidingMenu: setContentView fills the content,
 * setBehindContentView the menu behind it. Back closes an open menu first.
 */
public class SlidingFragmentActivity extends FragmentActivity implements SlidingActivityBase {

    private SlidingMenu mSlidingMenu;
    private boolean mSlidingActionBarEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSlidingMenu = new SlidingMenu(this);
        // Goes to the FragmentActivity version, because this class's own overload would put the
        // menu inside itself.
        super.setContentView(mSlidingMenu);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The content frame serves only as the parent for the layout's params; attachToRoot false
        // leaves the adding to setContent.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, mSlidingMenu.getAbove(), false));
    }

    @Override
    public void setContentView(View view) {
        mSlidingMenu.setContent(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        mSlidingMenu.setContent(view);
    }

    @Override
    public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams) {
        view.setLayoutParams(layoutParams);
        mSlidingMenu.setMenu(view);
    }

    @Override
    public void setBehindContentView(View view) {
        mSlidingMenu.setMenu(view);
    }

    @Override
    public void setBehindContentView(int layoutResID) {
        // Inflated against the SlidingMenu itself as parent, again without attaching.
        setBehindContentView(LayoutInflater.from(this).inflate(layoutResID, mSlidingMenu, false));
    }

    @Override
    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    @Override
    public void toggle() {
        mSlidingMenu.toggle();
    }

    @Override
    public void showContent() {
        mSlidingMenu.showContent();
    }

    @Override
    public void showMenu() {
        mSlidingMenu.showMenu();
    }

    /** There is one menu only: shows it. */
    @Override
    public void showSecondaryMenu() {
        mSlidingMenu.showMenu();
    }

    /**
     * Whether the title bar slides with the content. The screens here have no action bar, so
     * the flag is only kept.
     */
    @Override
    public void setSlidingActionBarEnabled(boolean b) {
        mSlidingActionBarEnabled = b;
    }

    public boolean isSlidingActionBarEnabled() {
        return mSlidingActionBarEnabled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back while the menu shows, so the first press slides the content back and a
        // later one reaches the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mSlidingMenu.isMenuShowing()) {
            showContent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
