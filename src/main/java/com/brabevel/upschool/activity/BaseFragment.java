/*
 * Shared base for fragments that handles soft keyboard showing and hiding, view lookup and toasts.
 * It also keeps the FragmentStack that pushed it. The pushFrom and pushTo hooks let a fragment
 * take over a page transition; returning false leaves the default container swap to FragmentStack.
 */
package com.brabevel.upschool.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    /**
     * Assigned by FragmentStack.push, so it is null for fragments added any other way.
     */
    protected FragmentStack stack;


    protected void showSoftInput(View view) {
        getInputMethodManager().showSoftInput(view,
                InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * This hides only when the activity has a focused view; otherwise there is no window token to
     * use.
     */
    protected void hidenSoftInput() {
        InputMethodManager imm = getInputMethodManager();
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the keyboard whenever the view goes away, so it does not stay open over the next
        // page.
        hidenSoftInput();
    }

    protected <T extends View> T findById(int id) {
        // This looks up views under getView, so it only works between view creation and
        // onDestroyView.
        return ButterKnife.findById(getView(), id);
    }

    public void setStack(FragmentStack stack) {
        this.stack = stack;
    }

    public void toast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Called with null when this fragment is the first one pushed.
     */
    public boolean pushFrom(BaseFragment from) {
        return false;
    }

    public boolean pushTo(BaseFragment to) {
        return false;
    }
}
