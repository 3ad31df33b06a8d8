/*
 * Hosts the login screens in a FragmentStack on fragment_content, starting with FrameLogin. Back
 * presses pop that stack first and close the activity only when pop returns false.
 */
package com.brabevel.upschool.modules.login;

import android.os.Bundle;

import com.brabevel.R;
import com.brabevel.upschool.activity.BaseActivity;
import com.brabevel.upschool.activity.FragmentStack;
import com.brabevel.upschool.modules.login.fragment.FrameLogin;

public class LoginActivity extends BaseActivity {

    FragmentStack stack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_main);
        stack = new FragmentStack(R.id.fragment_content, this);
        stack.push(new FrameLogin());
    }

    @Override
    public void onBackPressed() {
        if (!stack.pop()) {
            super.onBackPressed();
        }
    }
}
