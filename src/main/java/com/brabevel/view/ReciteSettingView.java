/*
 * A slide-down settings panel for the recite screen with three sliding switches: hand direction,
 * day/night theme and sound. Each switch reads its start state from LocalSetting or Sound and
 * snaps its knob into place with a zero-length animation. On click, the direction and theme
 * switches ask ReciteActivity to apply the change, flip the shared flag, call ActivityUtil, and
 * slide the knob while its label is hidden. The panel itself opens and closes through toggle(),
 * which moves a separately supplied view down by the panel's height or back up.
 */
package com.brabevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.perference.LocalSetting;
import com.brabevel.recite.ReciteActivity;
import com.brabevel.setting.SettingHelper;
import com.brabevel.sound.Sound;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.Constants;

public class ReciteSettingView extends RelativeLayout{
	private View mSoundSwitch,mNightModeSwitch,mSettingDirectSwitch;
	private View mBtnSound,mBtnNightMode,mSettingBtnDirect;
	private View mView;
	private TextView mSoundText,mNightModelText,mSettingDirectText;
	/**
	 * mDefaultHeight is the panel's own measured height, the distance the toggle view slides;
	 * mDefaultTop is the toggle view's top when closed, taken in setToggleView.
	 */
	private int mDefaultHeight,mDefaultTop;
	/**
	 * Must be set through setReciteActivity before the direction or theme switch is clicked, since
	 * those handlers call it without a check.
	 */
	private ReciteActivity mActivity;
	public ReciteSettingView(Context context,AttributeSet attrs){
		super(context,attrs);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.layout_recite_setting,null);
		mBtnSound = v.findViewById(R.id.recite_setting_switch_bg_sound);
		mSoundSwitch = v.findViewById(R.id.recite_setting_sound_btn);
		mSoundText = (TextView)v.findViewById(R.id.recite_setting_sound_hint);
		mBtnNightMode = v.findViewById(R.id.recite_setting_switch_bg_nightmode);
		mNightModeSwitch = v.findViewById(R.id.recite_setting_nightmode_btn);
		mNightModelText = (TextView)v.findViewById(R.id.recite_setting_nightmode_hint);
		mSettingBtnDirect = v.findViewById(R.id.recite_setting_switch_bg_direct);
		mSettingDirectSwitch = v.findViewById(R.id.recite_setting_direct_btn);
		mSettingDirectText = (TextView)v.findViewById(R.id.recite_setting_direct_hint);
		addView(v);
		// The panel's height is measured right after its content is added and becomes the slide
		// distance used by toggle().
		ViewHelper.measureView(this);
		mDefaultHeight = getMeasuredHeight();
		// Background and knob widths are taken here because getSwitchAnimation uses their
		// difference as the knob's travel, and the start-state animations just below already need
		// it.
		ViewHelper.measureView(mBtnSound);
		mSwitchBgWidth = mBtnSound.getMeasuredWidth(); 
		ViewHelper.measureView(mSoundSwitch);
		mSwitchBtnWidth = mSoundSwitch.getMeasuredWidth();
		//设置滑块默认状况
		if(LocalSetting.lefthand){
			// Knob on the right means left hand; a duration of 0 moves it there at once, and
			// fillAfter keeps it there.
			mSettingDirectSwitch.startAnimation(getSwitchAnimation(true,0));
			mSettingDirectText.setText("左手");
		}
		mSettingBtnDirect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity gets the value from before the flip; the flag is inverted only
				// afterwards, and the knob animates toward the new value, so true slides it right.
				mActivity.switchDirect(LocalSetting.lefthand);
				LocalSetting.lefthand = !LocalSetting.lefthand;
				ActivityUtil.setLefthandStatus();
				Animation anim = getSwitchAnimation(LocalSetting.lefthand,200);
				anim.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						mSettingDirectText.setVisibility(View.INVISIBLE);
					}
					@Override
					public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {
						// The label is hidden for the whole slide and its new text is chosen from
						// the flag only once the knob has arrived.
						mSettingDirectText.setVisibility(View.VISIBLE);
						if(LocalSetting.lefthand){
							mSettingDirectText.setText("左手");
						}else{
							mSettingDirectText.setText("右手");
						}
					}
				});
				mSettingDirectSwitch.startAnimation(anim);
			}
		});
		//设置背景
		if(LocalSetting.nightMode){
			mNightModeSwitch.startAnimation(getSwitchAnimation(true, 0));
			mNightModelText.setText("夜晚");
		}
		OnClickListener nightClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Computed from the old flag: switching from day to night passes 1, from night to
				// day passes 0.
				mActivity.switchTheme(LocalSetting.nightMode ? 0 : 1);
				LocalSetting.nightMode = !LocalSetting.nightMode;
				ActivityUtil.setNightModeState();
				Animation anim = getSwitchAnimation(LocalSetting.nightMode, 200);
				anim.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						mNightModelText.setVisibility(View.INVISIBLE);
					}
					@Override
					public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {
						mNightModelText.setVisibility(View.VISIBLE);
						if(LocalSetting.nightMode){
							mNightModelText.setText("夜晚");
						}else{
							mNightModelText.setText("白天");
						}
					}
				});
				mNightModeSwitch.startAnimation(anim);
				// Runs as soon as the slide starts, not when it ends.
				mActivity.refreshSettingEye();
			}
		};
		// The theme switch is clicked through this image view, not its background view; it is
		// looked up on the panel itself because the inflated content is already added.
		ImageView imv=(ImageView)findViewById(R.id.imv_night_bg);
		imv.setOnClickListener(nightClick);
		//设置声音
		if(!Sound.soundOpen){
			// For sound, knob on the right means silent, the reverse of the other two switches.
			mSoundSwitch.startAnimation(getSwitchAnimation(true, 0));
			mSoundText.setText("无声");
		}
		mBtnSound.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//设置在手机是否响铃
				if(Sound.soundOpen){
					// Turning sound off goes through a confirmation dialog; the knob moves only
					// when mDialogListener receives a confirm.
					SettingHelper.askSoundNo(getContext(),mDialogListener);
				}else{//有声
					// Turning sound on needs no dialog: the config and the Sound flag are set at
					// once, then the knob slides left.
					LocalSetting.setConfig(LocalSetting.ConfigName.C_HAS_SOUND, true);
					Sound.soundOpen=true;
					if(Constants.menu != 202){
						if(Constants.menu == 203){
						}
					}
					Animation anim = getSwitchAnimation(false, 200);
					anim.setAnimationListener(new AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							mSoundText.setVisibility(View.INVISIBLE);
						}
						@Override
						public void onAnimationRepeat(Animation animation) {}
						@Override
						public void onAnimationEnd(Animation animation) {
							mSoundText.setText("有声");
							mSoundText.setVisibility(View.VISIBLE);
						}
					});
					mSoundSwitch.startAnimation(anim);
				}
				
			}
		});
		// Starts hidden; toggle() makes it visible when an opening slide begins.
		setVisibility(View.GONE);
	}
	//为多选按钮提供缓动动画
	private int mSwitchBgWidth;
	private int mSwitchBtnWidth;
	/**
	 * Slides the knob horizontally by background width minus knob width, e.g. 120 - 50 = 70 px:
	 * toRight goes from 0 to 70, otherwise from 70 to 0. fillAfter keeps the knob at the end
	 * offset, since a translation does not move the view's real position.
	 */
	public Animation getSwitchAnimation(boolean toRight,long millis){
		TranslateAnimation anim = new TranslateAnimation(
				toRight ? 0:mSwitchBgWidth-mSwitchBtnWidth, 
				toRight ? mSwitchBgWidth-mSwitchBtnWidth:0, 
				0,0);
		anim.setDuration(millis);
		anim.setFillAfter(true);
		return anim;
	}
	/**
	 * The view's top at call time is taken as the closed position, so this should be called once
	 * the view has been laid out in its closed place.
	 */
	public void setToggleView(View view){
		mView = view;
		mDefaultTop = mView.getTop();
	}
	public View getToogleView(){
		return mView;
	}
	public void setReciteActivity(ReciteActivity activity){
		mActivity = activity;
	}
	/**
	 * Throws if setToggleView was not called, and starts a slide only while this panel has no
	 * animation attached. With closed top 0 and height 240, a closed panel slides to 240 and an
	 * open one back to 0, over 300 ms.
	 */
	public void toggle(){
			if(mView == null){
				throw new NullPointerException("You should set the content View first.");
			}
			if(getAnimation() == null){
				// Captured before the slide because isOpen() changes as the margins move.
				final boolean wasOpen = isOpen();
				ResetAnimation animation = new ResetAnimation(mView, isOpen() ? mDefaultTop : mDefaultTop+mDefaultHeight);
				animation.setDuration(300);
			 	animation.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						// At start the view has not moved yet, so isOpen() still reports the state
						// before the slide; a closed panel is made visible here.
						if(isOpen()){
							
						}else{
							setVisibility(View.VISIBLE);
						}
					}
					@Override
					public void onAnimationRepeat(Animation animation) { }
					@Override
					public void onAnimationEnd(Animation animation) {
						// At end, a panel that was open before the slide has just closed, so it
						// is hidden.
						if(!wasOpen){
							
						}else{
							setVisibility(View.GONE);
						}
					}
				});
				mView.startAnimation(animation);
			}
	}
	public boolean isOpen(){
		// Open means the toggle view's top differs from the recorded closed top, which relies on
		// layout having run after each slide.
		return mView.getTop() == mDefaultTop ? false:true;
	}
	/**
	 * Moves a view's top margin from its current top to a target, following the interpolated time.
	 */
	public class ResetAnimation extends Animation{
		private View mView;
		private int mTargetHeight;
		private int mOriginalHeight;
		private int extralHeight;
		/**
		 * 移动视图的上边距
		 * @param view 要移动的视图
		 * @param target 终点位置
		 */
		public ResetAnimation(View view,int target){
			mView = view;
			mTargetHeight = target;
			mOriginalHeight = mView.getTop();
			extralHeight =mTargetHeight - mOriginalHeight;
		}
		@Override
		protected void applyTransformation(float interpolatedTime,	Transformation t) {
			// At time t the margin is target - distance*(1-t): going from 0 to 240, t=0.5 gives
			// 120 and t=1 gives 240.
			int newHeight = (int)(mTargetHeight - extralHeight * (1-interpolatedTime));
			RelativeLayout.LayoutParams params = (LayoutParams) mView.getLayoutParams();
			params.topMargin = newHeight;
			// The bottom margin mirrors the top margin with the opposite sign, so both edges move
			// by the same amount.
			params.bottomMargin = -newHeight;
			mView.requestLayout();
		}
	}
	/**
	 * Handles the answer of the sound-off dialog: only a confirm slides the knob right and shows
	 * the silent label; a decline leaves the switch as it was.
	 */
	private SettingHelper.AlertDialogListener mDialogListener=new SettingHelper.AlertDialogListener(){
		@Override
		public void onConfirm(boolean isConfirm) {
			if(isConfirm){
				Animation anim = getSwitchAnimation(true, 200);
				anim.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						mSoundText.setVisibility(View.INVISIBLE);
					}
					@Override
					public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {
						mSoundText.setText("无声");
						mSoundText.setVisibility(View.VISIBLE);
					}
				});
				mSoundSwitch.startAnimation(anim);
			}
		}

	};

}
