/*
 * A side menu fragment that shows the user's name, account, app version, avatar, a sound-package
 * badge and a list of four menu icons. When the activity is created, reflashView looks the views
 * up once and then fills them again on every later call. The badge and download hint are static so
 * that download code can report progress through the static methods, which need reflashView to
 * have run first. Clicking an icon closes the menu through the host MainActivity and switches it
 * to the page with that row's index.
 */
package com.brabevel.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.MainActivity;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.perference.RedEye;
import com.brabevel.recite.SoundZipDownloader;
import com.brabevel.user.User;
import com.brabevel.util.FrescoImageLoader;

public class SlidingMenuFragment extends Fragment{

	/**
	 * Host activity set through setTowords; icon clicks do nothing while it is null.
	 */
	private MainActivity mTowords;
	/**
	 * 侧滑栏ListView
	 */
	private ListView mListView;
	/**
	 * 侧滑栏Adapter
	 */
	private SidebarAdapter mListAdapter;
	/**
	 * 侧滑栏ListView数据
	 */
	private static final int[] LIST_ITEMS = new int[]{
		R.drawable.sidebar_schedule,
		R.drawable.sidebar_grasp,
		R.drawable.sidebar_trylist,
		R.drawable.sidebar_setting
	};
	/**
	 * 侧滑栏头像
	 */
	private SimpleDraweeView mUserAvatar;
	/**
	 * 侧滑栏用户名
	 */
	private TextView mUserName;
	/**
	 * 侧滑栏用户账号
	 */
	private TextView mAccountName;
	/**
	 * 当前版本号
	 */
	private TextView mVersionText;
	/**
	 * 下载语音包的小红点
	 */
	private static ImageView mSoundPackage;
	/**
	 * 下载语音包的下载进度提示
	 */
	public static TextView mDownLoadHint;

	/**
	 * 更新侧滑栏语音包下载的进度
	 * 
	 * @param mPer
	 *            当前下载的百分比
	 */
	public static void updateDownLoadPercentage(int mPer) {
		// The text is written first and cleared again for 0 or less and for 100 or more: 42 shows
		// 42%, 100 leaves the hint empty.
		mDownLoadHint.setText("语音包下载进度 ..." + mPer + "%");
		if (mPer <= 0 || mPer >= 100) {
			mDownLoadHint.setText("");
		}
	}

	/**
	 * 已经下载完毕，设置提示文本为空
	 */
	public static void finishDownLoadSound() {
		// Besides clearing the hint, this hides the badge that invites the download.
		mDownLoadHint.setText("");
		mSoundPackage.setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views inside are looked up later in reflashView through getView().
		return inflater.inflate(R.layout.sidebar_list, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are bound here rather than in onCreateView because the private findViewById goes
		// through getView(), which exists only after onCreateView returns.
		reflashView();	
	}
	/**
	 * 设置Fragment页面的数据内容
	 */
	public void reflashView() {
		// The adapter doubles as a first-run flag: views are looked up once, and later calls only
		// redraw the rows before the header texts are set again.
		if (mListAdapter == null) {
			mListView = (ListView) findViewById(R.id.sidebar_list);
			mListAdapter = new SidebarAdapter();
			mListView.setAdapter(mListAdapter);
			mUserName = (TextView) findViewById(R.id.sidebar_head_username);
			mAccountName = (TextView) findViewById(R.id.sidebar_head_accountname);
			mUserAvatar = (SimpleDraweeView) findViewById(R.id.sidebar_head_avatar);
			mVersionText = (TextView) findViewById(R.id.sidebar_version);
			mSoundPackage = (ImageView) findViewById(R.id.sidebar_soundpackage);
			mDownLoadHint = (TextView) findViewById(R.id.sidebar_soundpackage_down_hint);
		} else {
			mListAdapter.notifyDataSetChanged();
		}
		// Cleared on every refresh, so any progress shown earlier disappears until the next
		// update.
		mDownLoadHint.setText("");
		// 设置用户名信息
		mUserName.setText(User.getInfo("userName"));
		// The account line prefers the mobile number, then the email, else stays empty; blank
		// strings count as missing.
		String mobile = User.getInfo("mobile");
		if (isNullOrEmpty(mobile)) {
			// 没有手机号码时，显示邮箱
			if (isNullOrEmpty(User.getInfo("email"))) {
				mAccountName.setText("");
			} else {
				String email =User.getInfo("email");
				mAccountName.setText(email);
			}
		} else {
			mAccountName.setText(mobile);
		}

		// 设置版本信息
		mVersionText.setText("V:" + TowordsApp.getInstance().getAppVerName());

		// 设置用户头像信息
		if (!TextUtils.isEmpty(User.portrait)) {
			// Loaded only when a portrait name exists; otherwise the avatar view is left as it
			// was.
			FrescoImageLoader
					.getImageLoader(getContext())
					.displayImageFromUrl(
							"http://static.avatars.example/portrait/"
									+ User.portrait, mUserAvatar);
		}
		// 设置语音包下载提示
		if (SoundZipDownloader.checkSoundZipDown()) {
			mSoundPackage.setVisibility(View.GONE);
		} else {
			mSoundPackage.setVisibility(View.VISIBLE);
			RedEye.redEyeIcon(mSoundPackage);
			mSoundPackage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SoundZipDownloader.showFileSize(mTowords);
				}
			});
		}
		
	}
	/**
	 * One icon row per LIST_ITEMS entry; the item id is the drawable resource id, and getItem
	 * always returns null.
	 */
	class SidebarAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return LIST_ITEMS.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return LIST_ITEMS[position];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if(convertView == null){
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.sidebar_item, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The position is stored on the icon because rows are recycled, and the click handler
			// reads it at click time rather than capturing it.
			viewHolder.itemIcon.setTag(position);
			viewHolder.itemIcon.setImageResource(LIST_ITEMS[position]);
			View.OnClickListener click = new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();
					if(mTowords!=null){
						mTowords.toggle();
						mTowords.showMenuFromOther();
						mTowords.setCurrentPage(position);
					}
				}
				
			};
			// Row 1 gets its click through a word-book RedEye, which is handed the listener; every
			// other row gets the listener directly.
			if(position == 1){
				new RedEye(RedEye.Type.WORD_BOOK).setEye(viewHolder.itemIcon, click);
			}else{
				viewHolder.itemIcon.setOnClickListener(click);
			}
			
			return convertView;
		}
		
	}
	class ViewHolder{
		ImageView itemIcon;
		public ViewHolder(View view){
			itemIcon = (ImageView) view.findViewById(R.id.sidebar_item_icon);
		}
	}
	public void setTowords(MainActivity t){
		mTowords = t;
	}
	/**
	 * Usable only after onCreateView, since getView() is null before then; callers cast the
	 * result.
	 */
	private Object findViewById(int id) {
		return getView().findViewById(id);
	}
	private boolean isNullOrEmpty(String st) {
		// Whitespace-only text counts as empty: "  " gives true, as does null.
		return (st == null || (st.trim().equalsIgnoreCase(""))) ? true : false;
	}

}
