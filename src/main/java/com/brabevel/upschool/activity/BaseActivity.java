/*
 * Base screen class that registers itself with AppManager as the current activity. It wraps
 * fragment transactions on the support fragment manager and requires two back presses within two
 * seconds to quit. FragmentStack calls replaceFragment here to swap pages into a container.
 */
package com.brabevel.upschool.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.brabevel.CommonActivity;

public class BaseActivity extends CommonActivity {

    /**
     * This holds the time of the last back press that only showed the hint. Its starting value of
     * 0 makes the first press always show the hint.
     */
    private long lastBackTime = 0l;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().setCurrent(this);
    }

    /**
     * The cast is unchecked, so a wrong target type fails at the caller's assignment.
     */
    public <T> T findById(int id) {
        return (T) findViewById(id);
    }
    public void addFragment(int id, Fragment fragment) {
        FragmentTransaction st = this.beginTransaction();
        // Committing while allowing state loss avoids an exception after the state is saved. The
        // change may then be missing when the activity is restored.
        st.add(id, fragment).commitAllowingStateLoss();
    }
    public void replaceFragment(int id, Fragment fragment) {
        FragmentTransaction st = this.beginTransaction();
        st.replace(id, fragment).commitAllowingStateLoss();
    }
    public void removeFragment(Fragment fragment) {
        FragmentTransaction st = this.beginTransaction();
        st.remove(fragment).commitAllowingStateLoss();
    }
    public FragmentTransaction beginTransaction() {
        return this.getSupportFragmentManager().beginTransaction();
    }

    @Override
    public void onBackPressed() {
        // For example, a first press at 10000 ms stores 10000. A second press at 11500 is not past
        // 12000, so the app finishes and the process exits.
        if(System.currentTimeMillis() > lastBackTime + 2000) {
            toast("再按一次退出程序");
            lastBackTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }



}
