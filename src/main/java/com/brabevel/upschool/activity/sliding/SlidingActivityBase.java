package com.brabevel.upschool.activity.sliding;

import android.view.View;
import android.view.ViewGroup;

import com.brabevel.view.slidingmenu.SlidingMenu;

public interface SlidingActivityBase {

	/**
	 * 设置行为后视图 Set the behind view content to an explicit view.
	 * 
	 * @param view
	 *            The desired content to display.
	 * @param layoutParams
	 *            Layout parameters for the view.
	 */
	public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);

	/**
	 *设置行为后视图  Set the behind view content to an explicit view.
	 * 
	 * @param view
	 *            The desired content to display.
	 */
	public void setBehindContentView(View view);

	/**
	 *设置行为后视图  Set the behind view content from a layout resource.
	 * 
	 * @param layoutResID
	 *            Resource ID to be inflated.
	 */
	public void setBehindContentView(int layoutResID);

	/**
	 * 
	 * @return 返回SlidingMenu Returns the SlidingMenu
	 */
	public SlidingMenu getSlidingMenu();

	/**
	 * 切换滑动菜单视图 Slide the sliding view, or behind view (if already showing the
	 * sliding) into view
	 */
	public void toggle();

	/**
	 * 显示滑动内容 Slide the sliding view out of view to show the behind view
	 */
	public void showContent();

	/**
	 * 显示内容行为视图 Slide the behind view into view
	 */
	public void showMenu();

	/**
	 * 显示辅助内容行为视图  Slide the behind view of the secondary menu into view
	 */
	public void showSecondaryMenu();

	/**
	 * 设置SlidingActionBar滑动 Controls whether you can slide the SlidingActionBar
	 * @param b
	 */
	public void setSlidingActionBarEnabled(boolean b);

}
