/*
 * Shows the book list as a dialog and records the book the user picks. The list is built once, in
 * the constructor, from the static books array. Books are grouped into sections by their category
 * string, with sections in sorted name order and books in each section in numeric id order.
 * Tapping a row reads that row's id, finds the book in books, and passes it to changeBook.
 * changeBook writes the choice into Constants, may start ServiceAnswer, notifies the listener and
 * closes the dialog, so books must be filled before the dialog is created.
 */
package com.brabevel.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.book.Book;
import com.brabevel.concurrent.ServiceAnswer;
import com.brabevel.util.Constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BookListPop extends Dialog{

	public static final String ITEM_TITLE ="title";
	public static final String ITEM_CAPTION="caption";
	public static final String ITEM_ID="book_id";
	public static final String ITEM_IMG = "check_img";

	/**
	 * Shared across instances. getBookAdapter reads it during construction and each row click
	 * reads it again. When it is null or empty, the list gets no sections.
	 */
	public static JSONArray books = null;

	private ImageView viewClose;
	private Activity _towords;
	private ChangeBookListener mChangedListener  = null;

	public interface ChangeBookListener {
		void OnBookChanged();
	};

	public void setOnChangeBookListener(ChangeBookListener listener) {
		mChangedListener = listener;
	}

	/**
	 * Builds the whole view here. The rows therefore show books as it stood at construction time,
	 * while clicks search whatever books holds at click time.
	 */
	public BookListPop(Activity activity) {
		super(activity,R.style.mask_dialog);
		_towords = activity;
		LinearLayout pop = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.book_show_mask, null);
		viewClose=(ImageView) pop.findViewById(R.id.book_win_close);
		viewClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		ListView lv = (ListView) pop.findViewById(R.id.book_list);
		lv.setAdapter(getBookAdapter());
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView, int position,
					long rowId) {
				LinearLayout view = (LinearLayout) itemView;
				// The book id is read from the text bound to ITEM_ID in this row, so the lookup
				// does not depend on the click position.
				TextView tv = (TextView) view.findViewById(R.id.book_item_id);
				String id = tv.getText().toString();
				JSONObject book = null;

				// Linear scan that compares ids as strings and stops at the first match. If no
				// entry matches, book stays null and the click does nothing.
				for(int i = 0;i<books.size();i++) {
					JSONObject listedBook = books.getJSONObject(i);
					if(id.equals(listedBook.getString("id"))) {
						book = listedBook;
						break;
					}
				}

				if(book!=null) {
					changeBook(book.getLongValue("id"),(String)book.get("nameZh"));
				}
			}

		});
		// Works before setContentView because viewClose was already found in the inflated layout.
		setCanClose(true);
		setContentView(pop);
		setOwnerActivity(activity);
	}

	public BookListPop(Activity activity,ChangeBookListener listener) {
		this(activity);
		setOnChangeBookListener(listener);		
	}

	public static boolean lastCancelable;

	/**
	 * One flag drives both the close icon and back-key cancelling. INVISIBLE keeps the icon's
	 * space in the layout. The value is also copied into the static lastCancelable.
	 */
	public BookListPop setCanClose(boolean can) {
		viewClose.setVisibility(can?View.VISIBLE:View.INVISIBLE);
		setCancelable(can);
		lastCancelable = can;
		return this;
	}

	public void show() {
		super.show();
	}
	
	/**
	 * Orders rows by ids parsed as integers, not as text. For example, "9" against "10" gives 9 <
	 * 10, so "9" sorts first, where a string sort would put "10" first. Equal ids return 1.
	 */
	@SuppressWarnings("rawtypes")
	private Comparator mySortAsc = new Comparator() {
		private int id1;
		private int id2;
		// 按id升序排列
		public int compare(Object o1, Object o2) {
			id1 = Integer.valueOf((String) ((Map) o1).get(ITEM_ID));
			id2 = Integer.valueOf((String) ((Map) o2).get(ITEM_ID));
			return id1 < id2 ? -1 : 1;
		}
	};
	
	
	/**
	 * Builds one row map. The caption joins the word count and the grasped count. The check image
	 * is set only when bid parses to the current Book.id, for example bid "12" with Book.id 12;
	 * otherwise it is null. bid must be numeric or parseInt throws.
	 */
	public Map<String, Object> createItem(String title, String bid, String caption,String wordNow) {
		Map<String, Object> item = new HashMap<String, Object>();
		item.put(ITEM_ID, bid);
		item.put(ITEM_TITLE, title);
		String bwords = "单词数"+caption+"，掌握数"+ wordNow;
		item.put(ITEM_CAPTION, bwords);
		item.put(ITEM_IMG, Book.id== Integer.parseInt(bid)?R.drawable.book_selected:null);
		return item;
	}

	public SeparatedListAdapter getBookAdapter() {
		SeparatedListAdapter adapter = new SeparatedListAdapter(getContext());
		if(books!=null&&books.size()>0) {
			String category = "";
			HashMap<String, List<Map<String,Object>>> booksByCategory = new HashMap<String, List<Map<String,Object>>>();
			for(int i=0;i<books.size();i++) {
				Map map = (Map) books.get(i);
				// Reset for each book, so a book with no category, or whose category cannot be
				// cast, lands in the "" section.
				category = "";
				try {
					if (map.get("category")!=null)
						category = (String) map.get("category");
				}catch(Exception ex) {
					Log.e("error", "some thing error" ,ex);
				}
				if(!booksByCategory.containsKey(category))
					booksByCategory.put(category, new LinkedList<Map<String,Object>>());
				// String.valueOf turns a missing key into the text "null" instead of failing.
				booksByCategory.get(category).add(createItem(String.valueOf((map.get("nameZh"))), String.valueOf(map.get("id")), String.valueOf(map.get("wordCount")),String.valueOf(map.get("grasped"))));
			}
			
			List keys =Arrays.asList(booksByCategory.keySet().toArray());
			// Natural String order puts the "" section before all named categories.
			Collections.sort(keys);
			for(Object key:keys) {
				List<Map<String,Object>> sectionBooks =booksByCategory.get(key);
				Collections.sort(sectionBooks, mySortAsc);
				// Binds the four row keys, in order, to the four view ids in the item layout.
				adapter.addSection((String) key, new SimpleAdapter(getContext(), booksByCategory.get(key),
					R.layout.book_show_list_item,
					new String[] {ITEM_TITLE,ITEM_CAPTION,ITEM_ID,ITEM_IMG},
					new int[] {R.id.list_complex_title,R.id.list_complex_caption,R.id.book_item_id, R.id.book_selected}));
			}

				
		} 
		return adapter;
	}

	public void changeBook(long bookId,String bookName) {
			// The choice is passed on only through these static Constants fields, and afterPay is
			// set to 1 on every change.
			Constants.changeBookId = (int) bookId;
			Constants.changeBookName = bookName;
			Constants.afterPay = 1;
			
			if(Constants.saveParams!=null&&!Constants.saveParams.equals("")) {
		        //启动后台服务
				Constants.confirm = true;
				Intent it = new Intent(_towords, ServiceAnswer.class);
		    	_towords.startService(it);
			}
			// The listener runs before dismiss, while the dialog is still showing.
			if(mChangedListener!=null) {
				mChangedListener.OnBookChanged();
			}
			dismiss();
	}

}
