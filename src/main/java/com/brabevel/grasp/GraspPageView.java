/*
 * Shows the user's learned words grouped under headings, with a side index list, two scroll
 * buttons and an arc menu that chooses how the words are grouped. All data comes from static lists
 * in GraspData: mDataTitleList holds the headings, allWords holds the words under each heading,
 * and a separate per-mode list holds each index label. Both adapters read ArcMenu.getSelected() or
 * the same lists, so they stay aligned by position. The constructor inflates and wires the views
 * and shows a progress dialog. updateGrapList refreshes both lists after GraspData has been
 * refilled.
 */
package com.brabevel.grasp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.MainActivity;
import com.brabevel.R;
import com.brabevel.book.Book;
import com.brabevel.db.BookWord;
import com.brabevel.db.TowordsDB;
import com.brabevel.offline.OfflineData;
import com.brabevel.user.User;
import com.brabevel.util.Constants;
import com.brabevel.upschool.view.ArcMenu;
import com.brabevel.view.GraspItem;
import com.hjq.toast.ToastUtils;

import java.util.Calendar;
import java.util.Locale;

public class GraspPageView extends LinearLayout {

	/**
	 * Paired by index with PIC_ARCMENU_ITEMS in initArcMenu, where each pair becomes an
	 * ArcMenu.ItemInfo tag; that loop stops before the last index, so only the first four entries
	 * are read.
	 */
	private static final int[] PIC_ARCBUTOTN_ITEMS = new int[] {
			R.drawable.arc_date_button, R.drawable.arc_wrong_button, R.drawable.arc_favourite_button,
			R.drawable.arc_newlearn_button, R.drawable.arc_char_button
	};

	public ArcMenu mArcMenu;
	public View mGRaspEmptyView;
	public View mMenuBtnTop;
	public View mMenuBtnBottom;
	public ListView mMenuList;
	public ExpandableListView mWordsListView;
	public final int[] PIC_ARCMENU_ITEMS = new int[] {
			R.drawable.gpw_date_button, R.drawable.gpw_wrong_button, R.drawable.gpw_favourite_button,
			R.drawable.gpw_newlearn_button, R.drawable.gpw_char_button
	};
	/**
	 * Static, so it is shared by every instance; each construction overwrites it with the
	 * favourite count read from the offline database for the current User.id and Book.id.
	 */
	public static int mFavoriteCounts = 0;
	private MainActivity mToWords;

	// 左侧目录
	public BaseAdapter mMenuAdapter = new BaseAdapter() {

		// Reuses rows through MenuViewHolder and hides firstText by default, so a recycled row
		// never keeps an old month label. Each mode reads its label only when that mode's list is
		// the same size as mDataTitleList, which keeps get(pos) in range; on a size mismatch the
		// label text is left unchanged.
		@Override
		public View getView(int pos, View v, ViewGroup p) {
			MenuViewHolder holder = null;
			if (v == null) {
				v = LayoutInflater.from(mToWords).inflate(
						R.layout.grasp_menu_item, null);
				holder = new MenuViewHolder();
				holder.firstText = (TextView) v
						.findViewById(R.id.grasp_menu_item_firsttitle);
				holder.secondText = (TextView) v
						.findViewById(R.id.grasp_menu_item_secondtitle);
				v.setTag(holder);
			} else {
				holder = (MenuViewHolder) v.getTag();
			}

			holder.firstText.setVisibility(View.GONE);
			// The touch listener reads this tag to learn which heading the finger is on.
			holder.secondText.setTag(pos);
			switch (ArcMenu.getSelected()) {
				case R.drawable.gpw_date_button:
					if (GraspData.mDataTitleList.size() == GraspData.graspDate.size()) {

						Calendar cCur = Calendar.getInstance();
						cCur.setTimeInMillis(GraspData.graspDate.get(pos));
						// The first row always shows the year and the month abbreviation. A later
						// row shows a label only when the month or year differs from the previous
						// heading's timestamp: a new month in the same year shows just the month,
						// and a new year adds the year and a line break above it.
						if (pos == 0) {
							holder.firstText.setVisibility(View.VISIBLE);
							holder.firstText.setText(cCur.get(Calendar.YEAR)
									+ "\r\n"
									+ String.format(Locale.US, "%tb", cCur));
						} else {
							Calendar cPrev = Calendar.getInstance();
							cPrev.setTimeInMillis(GraspData.graspDate
									.get(pos - 1));
							if (cPrev.get(Calendar.MONTH) != cCur
									.get(Calendar.MONTH)
									|| cPrev.get(Calendar.YEAR) != cCur
											.get(Calendar.YEAR)) {
								holder.firstText.setVisibility(View.VISIBLE);
								String text = "";
								if (cPrev.get(Calendar.YEAR) != cCur
										.get(Calendar.YEAR)) {
									text += cCur.get(Calendar.YEAR) + "\r\n";
								}
								text += String.format(Locale.US, "%tb", cCur);
								holder.firstText.setText(text);
							}
						}
						// The lower text is always the day of the month, so consecutive days in
						// one month show only numbers.
						holder.secondText.setText(cCur.get(Calendar.DATE) + "");
					}
					break;
				case R.drawable.gpw_wrong_button:
					if (GraspData.mDataTitleList.size() == GraspData.mWrongWordsMenuTag
							.size()) {
						holder.secondText
								.setText(GraspData.mWrongWordsMenuTag
										.get(pos) + "");
					}
					break;
				case R.drawable.gpw_newlearn_button:
					if (GraspData.mDataTitleList.size() == GraspData.mTodayWrongWordsMenuTag
							.size()) {
						holder.secondText
								.setText(GraspData.mTodayWrongWordsMenuTag
										.get(pos) + "");
					}

					break;
				case R.drawable.gpw_favourite_button:
					if (GraspData.mDataTitleList.size() == GraspData.mFavWordHeads
							.size()) {
						holder.secondText.setText(GraspData.mFavWordHeads
								.get(pos));
					}
					break;
				case R.drawable.gpw_char_button:
					if (GraspData.mDataTitleList.size() == GraspData.mWordHeads
							.size()) {
						holder.secondText.setText(GraspData.mWordHeads.get(pos));
					}
					break;
			}
			return v;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public Object getItem(int pos) {
			return null;
		}

		@Override
		public int getCount() {
			return GraspData.mDataTitleList.size();
		}
	};

	// 单词列表
	public BaseExpandableListAdapter mListAdapter = new BaseExpandableListAdapter() {

		// shared by all rows so only one item stays expanded
		GraspItem currentExpandItem = null;

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		// The left text is the heading and the right text is the word count, e.g. 12 words gives
		// "共12词". Each time a header is drawn, its group is expanded, so groups always appear open
		// and the header is not clickable.
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			GroupViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mToWords).inflate(
						R.layout.grasp_item_header, null);
				viewHolder = new GroupViewHolder();
				viewHolder.leftText = (TextView) convertView
						.findViewById(R.id.grasp_header_lefttext);
				viewHolder.rightText = (TextView) convertView
						.findViewById(R.id.grasp_header_righttext);
				convertView.setClickable(false);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (GroupViewHolder) convertView.getTag();
			}
			String date = GraspData.mDataTitleList.get(groupPosition);
			viewHolder.leftText.setText(date);
			viewHolder.rightText.setText("共" + getChildrenCount(groupPosition)
					+ "词");

			((ExpandableListView) parent).expandGroup(groupPosition);

			return convertView;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public int getGroupCount() {
			return GraspData.mDataTitleList.size();
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		// Assumes allWords has at least one entry for every heading in mDataTitleList; otherwise
		// get throws IndexOutOfBoundsException.
		@Override
		public int getChildrenCount(int groupPosition) {
			return GraspData.allWords.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return GraspData.allWords.get(groupPosition).get(childPosition);
		}

		// Builds a GraspItem when there is no view to recycle. Listeners are set again on every
		// bind because they capture this row's positions and word.
		@Override
		public View getChildView(final int groupPosition,final int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {

			if (null == convertView) {
				convertView = new GraspItem(mToWords);
			}
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// A tap while the arc menu is open only closes the menu. Otherwise it
					// collapses the previously opened row if that row is a different one, then
					// toggles this row and records it as the open one.
					if (!resetArcMenu()) {
						
						if(currentExpandItem!=null&&currentExpandItem!=view&&currentExpandItem.isOpen()){
							currentExpandItem.toggle();
						}
						GraspItem gItem = (GraspItem)view;
						currentExpandItem = gItem;
						currentExpandItem.toggle();
					}

				}
			});
			convertView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					showDeleteView(groupPosition, childPosition);
					// Returning true consumes the long press, so releasing the finger does not
					// fire the click listener and toggle the row after the dialog opens.
					return true;
				}
			});
			// Hiding expandLayout makes a recycled row start collapsed, whatever state it had
			// before.
			final GraspItem.ViewHolder holder = (GraspItem.ViewHolder) convertView.getTag();
			holder.expandLayout.setVisibility(View.GONE);
			final BookWord w = (BookWord) getChild(groupPosition, childPosition);

			if (w != null && w.getBody() != null) {
				holder.wordBody.setText(w.getBody() + "");
			}
			((GraspItem) convertView)
					.setOnToggleListener(new GraspItem.OnToggleListener() {

						@Override
						public void onToggle(boolean toggle) {
							// Collapsed, the row shows only the word. Expanded, it adds spacing
							// and the phonetic for Constants.accent: 1 uses getSoundmark with a US
							// tag, 2 uses getSoundmark2 with a UK tag. A null value or the text
							// "null" adds nothing.
							if (!toggle) {
								holder.wordBody.setText(w.getBody() + "");
							} else {
								String body = w.getBody() + "    ";
								if (Constants.accent == 1) {
									if (w != null && w.getSoundmark() != null
											&& !w.getSoundmark().equals("null"))
										body += ("[美]" + w.getSoundmark());

								} else if (Constants.accent == 2) {
									if (w != null && w.getSoundmark2() != null
											&& !w.getSoundmark2().equals("null"))
										body += ("[英]" + w.getSoundmark2());
								}
								holder.wordBody.setText(body);
							}

						}
					});

			// The bound BookWord is stored as the tag so code reading these views can find which
			// word they belong to.
			holder.sound.setTag(w);
			holder.favView.setTag(w);
			holder.favView
					.setBackgroundResource((w.isFavourited() == true) ? R.drawable.gpw_favourited
							: R.drawable.gpw_unfavourited);
			holder.bodyZh.setText(w.getBodyZh());
			holder.usage.setText(w.getUsageEn(), w.getBody());
			holder.usageZh.setText(w.getUsageZh());
			// Progress is capped for display, e.g. score 13 shows "10/10". A score of 10 or more
			// turns the word and meaning blue; a lower score leaves them grey.
			holder.graspTimes.setText((w.getScore() > 10 ? 10 : w.getScore())
					+ "/10");

			if (w.getScore() >= 10) {
				holder.wordBody.setTextColor(getResources().getColor(
						R.color.grasp_blue));
				holder.bodyZh.setTextColor(getResources().getColor(
						R.color.grasp_blue));
			} else {
				holder.wordBody.setTextColor(getResources().getColor(
						R.color.grasp_grey));
				holder.bodyZh.setTextColor(getResources().getColor(
						R.color.grasp_grey));
			}
			holder.usage.setTextColor(getResources().getColor(
					R.color.grasp_grey));
			holder.usageZh.setTextColor(getResources().getColor(
					R.color.grasp_grey));
			holder.graspTimes.setTextColor(getResources().getColor(
					R.color.grasp_grey));

			return convertView;
		}

		class GroupViewHolder {
			public TextView leftText;
			public TextView rightText;
		}

	};

	public static class MenuViewHolder {
		public TextView firstText;
		public TextView secondText;
	}

	public GraspPageView(Context context) {
		this(context, null);
	}
	
	
	/**
	 * Opens a confirmation dialog that back or an outside tap cannot dismiss. On confirm, it
	 * resets the word in TowordsDB by id, then removes it from allWords at the positions captured
	 * when the row was bound and refreshes the list. Cancel does nothing.
	 */
	private void showDeleteView(final int groupPosition,final int childPosition){
		 AlertDialog.Builder ad = new AlertDialog.Builder(mToWords);  
		  ad.setCancelable(false);
		  String title = "确定要将该单词踢回重背？";
	      ad.setTitle(title); 
	      ad.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog,int which) {
					//更新本地数据库，重置该单词
					TowordsDB.Instance().resetWord(GraspData.allWords.get(groupPosition).get(childPosition).getWordId());
					// Runs after resetWord because the id is read from this same entry before it
					// is removed.
					GraspData.allWords.get(groupPosition).remove(childPosition);
					mListAdapter.notifyDataSetChanged();
				}

			});
	      ad.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	  			
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
	      ad.show();
	}

	/**
	 * The context is cast to MainActivity, so any other Context throws ClassCastException here.
	 */
	public GraspPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mToWords = (MainActivity) context;
		View view = initGraspPageView(mToWords.getLayoutInflater());
		addView(view);

	}

	/**
	 * The word list is wired before the arc menu and the index list last. The list's scroll
	 * listener reads mArcMenu only when scrolling happens, after all three are set up. The dialog
	 * shown at the end uses MainActivity.PROGRESS_DIALOG_GRASP.
	 */
	private View initGraspPageView(LayoutInflater mInflater) {
		View view = mInflater.inflate(R.layout.main_graspview, null);
		initGraspWordsList(view);
		initArcMenu(view);
		initGraspWordsMenu(view);
		mFavoriteCounts = OfflineData.Instance(User.id, Book.id).getDB()
				.getFavoriteWordsCounts();
		mToWords.showDialog(MainActivity.PROGRESS_DIALOG_GRASP);
		return view;
	}

	private void initGraspWordsMenu(View view) {
		mMenuList = (ListView) view.findViewById(R.id.grasp_menu_list);
		mMenuBtnTop = view.findViewById(R.id.grasp_menu_top);
		mMenuBtnBottom = view.findViewById(R.id.grasp_menu_down);
		mMenuList.setAdapter(mMenuAdapter);
		mMenuList.setOnTouchListener(mMenuTouchListener);

		mMenuBtnTop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onScrollMenuList(0);
			}
		});

		mMenuBtnBottom.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onScrollMenuList(1);
			}
		});
	}

	/**
	 * Moves the index list by about half a screen: type 0 goes up, any other value goes down.
	 * Example with first visible 10, last 19 and 40 rows: up selects 5, down selects 15. Near the
	 * top, up clamps to 0. Near the end, with first 28 and last 37, only 2 rows remain, so down
	 * selects 28 + 40 − 37 = 31.
	 */
	private void onScrollMenuList(int type) {
		int fVisualPos = mMenuList.getFirstVisiblePosition();
		int lVisualPos = mMenuList.getLastVisiblePosition();
		int visualCount = lVisualPos - fVisualPos + 1;
		int totalCount = mMenuAdapter.getCount();

		int position = 0;
		if (type == 0) {
			position = fVisualPos > visualCount / 2 ? fVisualPos - visualCount
					/ 2 : 0;
		} else {
			position = totalCount - lVisualPos - 1 > visualCount / 2 ? fVisualPos
					+ visualCount / 2
					: fVisualPos + totalCount - lVisualPos;
		}

		// Both branches make the same call, so the API level does not change the result.
		if (Build.VERSION.SDK_INT > 8) {
			mMenuList.setSelection(position);
		} else {
			mMenuList.setSelection(position);
		}
	}

	/**
	 * Lets the finger slide along the index: the row under DOWN or MOVE is hit-tested, and the
	 * words list jumps to that heading. prevPos limits the jump and the toast to the first time a
	 * row is reached. Returning true for these actions keeps the ListView from handling them
	 * itself.
	 */
	private OnTouchListener mMenuTouchListener = new OnTouchListener() {

		private int prevPos = -1;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_MOVE
					|| event.getAction() == MotionEvent.ACTION_DOWN) {

				View item = getChildAt(mMenuList, event.getX(), event.getY());
				if (null != item) {
					MenuViewHolder holder = (MenuViewHolder) item.getTag();
					// If the arc menu was open, this touch only closes it.
					if (resetArcMenu())
						return true;

					int position = (Integer) holder.secondText.getTag();
					if (prevPos != position) {
						prevPos = position;
						mWordsListView.setSelectedGroup(position);
						ToastUtils.show((holder.firstText.getVisibility() == View.VISIBLE ? holder.firstText
								.getText() + " "
								: "")
								+ holder.secondText.getText());
					}
				}
				return true;
			}
			return false;
		}

		// Adds the list's scroll offsets to the touch point, then checks each child's bounds. The
		// comparisons are strict, so a point exactly on an edge matches no row, and the result is
		// null when the finger is over no row.
		public View getChildAt(ListView lv, float x, float y) {
			int childCount = lv.getChildCount();
			View foundChild = null;
			x += lv.getScrollX();
			y += lv.getScrollY();

			for (int i = 0; i < childCount; i++) {
				View child = lv.getChildAt(i);
				if (child.getLeft() < x && child.getRight() > x
						&& child.getTop() < y && child.getBottom() > y) {
					foundChild = child;
					break;
				}
			}

			return foundChild;
		}
	};

	/**
	 * The empty view shows whenever the adapter has no groups. Any change in scroll state closes
	 * an open arc menu.
	 */
	private void initGraspWordsList(View view) {
		mWordsListView = (ExpandableListView) view
				.findViewById(R.id.expandList);
		mGRaspEmptyView = view.findViewById(R.id.grasp_empty_view);
		mWordsListView.setEmptyView(mGRaspEmptyView);
		mWordsListView.setAdapter(mListAdapter);
		mWordsListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mArcMenu.isExpanded()) {
					mArcMenu.switchState();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

	}

	/**
	 * Adds one ImageView per menu picture; every item's click shows the progress dialog. The first
	 * item is marked selected before it is added.
	 */
	private void initArcMenu(View view) {

		mArcMenu = (ArcMenu) view.findViewById(R.id.arc_menu);
		for (int i = 0; i < PIC_ARCMENU_ITEMS.length - 1; i++) {
			ImageView item = new ImageView(mToWords);
			item.setImageResource(PIC_ARCMENU_ITEMS[i]);
			item.setTag(new ArcMenu.ItemInfo(PIC_ARCMENU_ITEMS[i],
					PIC_ARCBUTOTN_ITEMS[i]));
			if (i == 0) {
				mArcMenu.onArcItemSelected(item);
			}
			mArcMenu.addItem(item, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mToWords.showDialog(MainActivity.PROGRESS_DIALOG_GRASP);
				}
			});
		}
	}

	/**
	 * Returns true only when it closed an open menu, so callers treat that tap as used up.
	 */
	public boolean resetArcMenu() {
		if (mArcMenu.isExpanded()) {
			mArcMenu.switchState();
			return true;
		}
		return false;
	}

	/**
	 * After GraspData is refilled, this expands every group and jumps both lists to their first
	 * row. It then sets the empty-view picture and the top button's background for the current
	 * mode.
	 */
	public void updateGrapList() {
		mListAdapter.notifyDataSetChanged();
		for (int i = 0; i < mListAdapter.getGroupCount(); i++) {
			mWordsListView.expandGroup(i);
		}
		if (mListAdapter.getGroupCount() > 0)
			mWordsListView.setSelectedGroup(0);
		mMenuAdapter.notifyDataSetChanged();
		if (mMenuAdapter.getCount() > 0)
			mMenuList.setSelection(0);

		// Make sure that the method be done when layout(measure) finished.
		mMenuList.post(new Runnable() {

			@Override
			public void run() {
				int visualCount = mMenuList.getLastVisiblePosition()
						- mMenuList.getFirstVisiblePosition() + 1;

				// The arrows show only when the index has more rows than fit on screen. In the
				// wrong-word and new-learn modes, the top one is forced visible whatever the
				// count.
				if (visualCount < mMenuList.getCount()) {
					mMenuBtnTop.setVisibility(View.VISIBLE);
					mMenuBtnBottom.setVisibility(View.VISIBLE);
				} else {
					mMenuBtnTop.setVisibility(View.INVISIBLE);
					mMenuBtnBottom.setVisibility(View.INVISIBLE);
				}

				if (ArcMenu.getSelected() == R.drawable.gpw_wrong_button||ArcMenu.getSelected() == R.drawable.gpw_newlearn_button) {
					mMenuBtnTop.setVisibility(View.VISIBLE);
				}
			}
		});
		// Reset to the arrow first; the wrong-word and new-learn cases below replace it with their
		// header bar.
		mMenuBtnTop.setBackgroundResource(R.drawable.gpw_arrow_up);
		switch (ArcMenu.getSelected()) {
			case R.drawable.gpw_char_button:
			case R.drawable.gpw_favourite_button:
				mGRaspEmptyView.setBackgroundResource(R.drawable.gpw_iunfavourited);
				break;
			case R.drawable.gpw_date_button:
				mGRaspEmptyView.setBackgroundResource(R.drawable.gpw_iunhanddle);
				break;
			case R.drawable.gpw_newlearn_button:
			case R.drawable.gpw_wrong_button:
				mGRaspEmptyView.setBackgroundResource(R.drawable.gpw_iunhanddle);
				mMenuBtnTop.setBackgroundResource(R.drawable.gpw_wrongtime_barheader);
				break;
		}
	}
}
