/*
 * Shows the user's endurance level on a four-by-four grid of labels and sells jumps to a higher
 * main level. The current level comes from the "Level" intent extra. A jump button opens a pop
 * listing higher targets. Choosing one shows a priced confirmation, and buying loads a payment
 * page in a WebView pop. Closing that pop refreshes the timeline, sets WeekData.shouldReload and
 * finishes the screen.
 */
package com.brabevel.endurance;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brabevel.CommonActivity;
import com.brabevel.R;
import com.brabevel.user.User;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.IFactory;
import com.brabevel.util.TPop;
import com.hjq.toast.ToastUtils;
import com.brabevel.view.ViewHelper;

import org.apache.commons.io.Charsets;

public class ChargeGuideActivity extends CommonActivity implements View.OnClickListener
{
	/**
	 * These two fields always name the highlighted cell. setLevel clears that cell before moving,
	 * so both must stay valid indices into LEVEL_TEXT_RESOURCE_ID.
	 */
	private EnduranceData.UserLevel mMainLevel = EnduranceData.UserLevel.A;
	private int mSubLevel = 0;

	private View mBtnJumpB1, mBtnJumpC1, mBtnJumpD1, mBtnClose;

	/**
	 * Rows are main levels A to D, indexed by UserLevel.value. Columns are sub-levels 1 to 4,
	 * indexed from 0.
	 */
	private static final int[][] LEVEL_TEXT_RESOURCE_ID = {
			{R.id.charge_level_a_1,R.id.charge_level_a_2,R.id.charge_level_a_3,R.id.charge_level_a_4},
			{R.id.charge_level_b_1,R.id.charge_level_b_2,R.id.charge_level_b_3,R.id.charge_level_b_4},
			{R.id.charge_level_c_1,R.id.charge_level_c_2,R.id.charge_level_c_3,R.id.charge_level_c_4},
			{R.id.charge_level_d_1,R.id.charge_level_d_2,R.id.charge_level_d_3,R.id.charge_level_d_4}
	};

	public static final int CODE = 1025;

	/**
	 * The three jump tables are indexed by origin main level 0 to 2. Row o has one entry per
	 * higher level, so the row lengths are 3, 2 and 1.
	 */
	private static final int[] POP_DIALOG_LAYOUT = {
			R.layout.endurance_jump_from_a_pop,
			R.layout.endurance_jump_from_b_pop,
			R.layout.endurance_jump_from_c_pop
	};

	private static final int[][] POP_DIALOG_ITEM_IDS = {
			{R.id.charge_btn_jump_atb, R.id.charge_btn_jump_atc, R.id.charge_btn_jump_atd},
			{R.id.charge_btn_jump_btc, R.id.charge_btn_jump_btd},
			{R.id.charge_btn_jump_ctd}
	};

	/**
	 * The price of a jump from o to t is CHARGE_PRICES[o][t-o-1]. For example A(0) to C(2) reads
	 * [0][1], which is 40.
	 */
	private static final int[][] CHARGE_PRICES = {
			{12, 40, 98},
			{25, 88},
			{60}
	};

	/**
	 * Indexed by target level minus one. For example target C (2) reads index 1, which is 100.
	 */
	private static final int[] CHARGE_FREE_TIMES = {40, 100, 200};

	private TPop mChargePop;

	@Override
	protected void onCreate( Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_guide);
		mBtnJumpB1 = findViewById(R.id.btn_jump_b1);
		mBtnJumpC1 = findViewById(R.id.btn_jump_c1);
		mBtnJumpD1 = findViewById(R.id.btn_jump_d1);
		mBtnClose = findViewById(R.id.charge_btn_close);
		mBtnJumpB1.setOnClickListener(this);
		mBtnJumpC1.setOnClickListener(this);
		mBtnJumpD1.setOnClickListener(this);
		mBtnClose.setOnClickListener(this);

		Intent intent = getIntent();
		if(intent != null)
		{
			// Expects a letter A to D followed by a digit 1 to 4. For example "C2" gives
			// values()[2] and sub-level 1. This relies on the UserLevel constants being declared
			// in letter order starting at A, and only the first two characters are read.
			String level = intent.getStringExtra("Level").trim();
			if(!TextUtils.isEmpty(level))
			{
				mMainLevel = EnduranceData.UserLevel.values()[level.charAt(0) - 'A'];
				mSubLevel = Integer.parseInt("" + level.charAt(1)) - 1;
			}
		}

		// The first call clears and then re-highlights the same cell, because the fields already
		// hold the new values.
		setLevel(mMainLevel, mSubLevel);
	}

	public void setLevel(EnduranceData.UserLevel mainLevel, int subLevel)
	{
		// The old cell is cleared using the fields before they are overwritten.
		findViewById(LEVEL_TEXT_RESOURCE_ID[mMainLevel.value][mSubLevel]).setBackgroundDrawable(null);
		mMainLevel = mainLevel;
		mSubLevel = subLevel;
		View tv = findViewById(LEVEL_TEXT_RESOURCE_ID[mainLevel.value][subLevel]);
		tv.setBackgroundResource(R.drawable.charge_current_frame);
	}

	public void setLevel(EnduranceData.UserLevel mainLevel)
	{
		setLevel(mainLevel, 0);
	}

	@Override
	public void onClick(View v)
	{
		if(v == mBtnJumpB1 || v == mBtnJumpC1 || v == mBtnJumpD1)
		{
			// All three buttons open the same pop for the current level. POP_DIALOG_LAYOUT has
			// only three rows, so this works only from main levels A to C.
			showJumpPop(mMainLevel.value, mSubLevel);
		}
		else if(v == mBtnClose)
		{
			finish();
		}
	}

	public void showJumpPop(int mainLevel, int subLevel)
	{
		mChargePop = TPop.make(this, 1);

		View v = LayoutInflater.from(this).inflate(POP_DIALOG_LAYOUT[mainLevel], null);
		mChargePop.setTitle("耐力跳级");
		TextView title = (TextView)v.findViewById(R.id.change_level_text_title);
		// 'A' + mainLevel is an int code point, which %c accepts. Main level 1 with sub-level 2
		// reads B3.
		title.setText(String.format("从当前%c%d级", 'A' + mainLevel, subLevel + 1));
		mChargePop.setView(v);
		for(int i = 0; i < POP_DIALOG_ITEM_IDS[mainLevel].length; ++i)
		{
			View itemView = v.findViewById(POP_DIALOG_ITEM_IDS[mainLevel][i]);
			// Item i targets mainLevel + i + 1. From B (1), the items target C (2) and D (3).
			itemView.setOnClickListener(new DialogItemListener(mainLevel, mainLevel + i + 1));
		}

		if (!mChargePop.isShowing()) {
			mChargePop.show();
		}
	}

	/**
	 * Remembers one origin/target pair. A click closes the choice pop and asks for confirmation,
	 * showing the price and the target's free time.
	 */
	class DialogItemListener implements View.OnClickListener
	{
		private int mOriginLevel = 0/*UserLevel.A*/;
		private int mTargetLevel = 1/*UserLevel.B*/;

		public DialogItemListener(int mMainLevel, int mTargetLevel)
		{
			mOriginLevel = mMainLevel;
			this.mTargetLevel = mTargetLevel;
		}

		@Override
		public void onClick(View view) {
			if (mChargePop != null) {
				mChargePop.dismiss();
				mChargePop = null;
			}
			ViewHelper.showDialog(ChargeGuideActivity.this, "请确认您的软件内购买",
					String.format("你想以￥%d.00的价格买一个%c级跳到%c级的权利(日拓权直接提升到%d分钟)吗?",
							CHARGE_PRICES[mOriginLevel][mTargetLevel - mOriginLevel - 1],
                            'A' + mOriginLevel, 'A' + mTargetLevel,
                            CHARGE_FREE_TIMES[mTargetLevel - 1]),
                    "购买", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface, int i)
						{
							showAiliPay(mTargetLevel);
							ToastUtils.show("charge");
						}
					}, "取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface, int i)
						{
							dialogInterface.dismiss();
						}
					});
		}
	}
	TPop mWebPop;
	/**
	 * Posts userId and srvLevel, which is built as current level + "2" + target level, such as A2C
	 * when the constants print their names. Both cancelling and dismissing the pop lead to
	 * afterPay.
	 */
	private void showAiliPay(int tLevel)
	{
		mWebPop = TPop.make(this, 0);
		mWebPop.setTitle("付费升级");
		WebView wv = new WebView(this);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setWebViewClient(new ChargeWebViewClient());
		String data = "userId=" + User.id + "&srvLevel=" + mMainLevel.toString() + "2" + EnduranceData.UserLevel.values()[tLevel].toString();
		wv.postUrl("http://vocab.example/API/alipay/alipayapi.jsp", data.getBytes(Charsets.UTF_8));
		mWebPop.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				afterPay();
			}
		});
        mWebPop.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
				afterPay();
            }
        });
		mWebPop.setView(wv);
		mWebPop.show();
	}

	private void afterPay()
	{
		ActivityUtil.toast("cancel");
		// The reload flag is set and the screen closed only after the timeline task reports
		// completion.
		new GetTimelineTask(this).setOnCompleteListener(new IFactory.IWorker() {
			@Override
			public void dowork()
			{
				WeekData.shouldReload = true;
				ChargeGuideActivity.this.finish();
			}
		}).execute();
	}

	class ChargeWebViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Reaching the callback page dismisses the pop, which starts afterPay. Returning false
			// lets the WebView load that page itself. Every other URL is loaded into the same
			// WebView.
			if(url.contains("call_back_url.jsp"))
			{
				mWebPop.dismiss();
				return false;
			}
			view.loadUrl(url);
			return true;
		}
	}


}
