/*
 * Base for the login and registration fragments: it makes each subclass a click listener and gives
 * it helpers that show or hide the soft keyboard through the host activity's InputMethodManager
 * and look up views inside the fragment's own inflated root.
 */
package com.brabevel.login;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	protected void showSoftInput(View v) {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
	}

	protected void hidenSoftInput() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * getView() returns null until onCreateView has returned, so callers use these lookups from
	 * onActivityCreated on.
	 */
	protected View findViewById(int id) {
		return getView().findViewById(id);
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T findById(int id) {
		return (T) getView().findViewById(id);
	}

}
