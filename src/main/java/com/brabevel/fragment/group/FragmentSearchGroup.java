/*
 * Lets the user search groups by name and open a result. initView shows the keyboard and wires the
 * search box: send, done or enter runs queryGroup with the trimmed text, while each edit resets
 * the title and toggles the clear button. queryGroup cancels any search still in flight and posts
 * the term with the login token. On a non-empty result it hands the list to initData, which fills
 * or refreshes the ListView. clean, finishEdit, clickRootView and the PopSearchGroup event handle
 * clearing, leaving and hiding the keyboard.
 */
package com.brabevel.fragment.group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.SearchGroupAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.RecommendGroupInfo;
import com.brabevel.eventbus.PopSearchGroup;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;
import rx.Subscription;

/**
 * 搜索圈子信息
 */
public class FragmentSearchGroup extends BaseFragment {

    public  EditText     et_search_word;
    public  RelativeLayout btn_clean;
    public  LinearLayout ll_content;
    public  ListView     lv_group_info;
    public  TextView     tv_title;

    /**
     * The latest search request, kept so a new search can cancel it and a late reply for an older
     * term cannot overwrite newer results.
     */
    private Subscription                     searchGroupByName;
    /**
     * Created on the first non-empty result and reused for later searches.
     */
    private SearchGroupAdapter               adapter;


    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public FragmentSearchGroup() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSafeActivityCreated() {

        initView();
    }

    private void initView() {
        //打开键盘
        CommonUtil.showSoftKeyboard(et_search_word,getContext());

        et_search_word.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // event is null for plain IME actions, so the key code is read only when an event
                // exists.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    tv_title.setText("搜索结果");
                    String word = v.getEditableText().toString().trim();
                    queryGroup(word);
                }
                // Returning false lets the editor's default handling of the action run as well.
                return false;
            }

        });

        et_search_word.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit restores the default title, replacing the results heading set when a
                // search is submitted.
                tv_title.setText("搜索拓团");
                // Whitespace-only text counts as empty; for example, "  " hides the clear button.
                if (s != null && s.toString().trim().length() != 0) {
                    btn_clean.setVisibility(View.VISIBLE);
                } else {
                    //清除button隐藏
                    btn_clean.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initData(final List<RecommendGroupInfo> list) {
        //起始显示位置
        ll_content.setVisibility(View.VISIBLE);
        // The adapter is bound to the ListView once. Later searches swap its data and notify it,
        // so the same view refreshes.
        if(adapter == null){
            adapter = new SearchGroupAdapter(getContext(), list);
            lv_group_info.setAdapter(adapter);
        }else {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }

        // Scrolls back to the top, so a new result set starts at its first row.
        lv_group_info.setSelection(0);

        //点击列表跳转详情页面
        lv_group_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item listener is replaced on every call and captures that call's list, so
                // position indexes the results currently displayed.
                CommonUtil.hideKeyboard(getActivity());
                RecommendGroupInfo info = list.get(position);
                //进入详情页面
                start(FragmentBrowseGroup.newInstance(info.getId()));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void popBack(PopSearchGroup pop){
        // threadMode MAIN delivers the event on the UI thread, so pop() runs there when a
        // PopSearchGroup event arrives.
        pop();
    }

    /**
     * Clearing the text triggers afterTextChanged, which hides the clear button and resets the
     * title.
     */
    public void clean(){
        //点击清除，取消当前搜索
        et_search_word.getEditableText().clear();
    }

    public void finishEdit(){
        //点击取消按钮结束当前操作
        CommonUtil.hideKeyboard(getActivity());
        pop();
    }

    public void clickRootView(){
        //屏幕位置被点击隐藏键盘
        CommonUtil.hideKeyboard(getActivity());
    }

    /**
     * 查询搜索
     */
    private void queryGroup(String word) {

        // An empty term shows a toast and sends no request.
        if(TextUtils.isEmpty(word)){
            showToast(R.string.cant_input_content);
            return;
        }
        HashMap<String , String > params = new HashMap<>();
        params.put("search_content",word);
        params.put("token", SUserCacheDataManager.getInstance().getCurLoginUserInfo().getToken());

        // Unsubscribing the previous request first means only the newest term's reply reaches
        // onSuccess.
        if(searchGroupByName != null && !searchGroupByName.isUnsubscribed()){
            searchGroupByName.unsubscribe();
        }
        searchGroupByName = ApiFactory.getInstance().searchGroup(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                if(jsonObject.getIntValue("code") == ConstUtil.HTTP_CODE_SUCCESS){
                    //成功
                    List<RecommendGroupInfo> list = new Gson().fromJson(
                            String.valueOf(jsonObject.getJSONArray("result")),
                            new TypeToken<List<RecommendGroupInfo>>() {
                            }.getType());
                    // When result is missing, String.valueOf gives "null" and Gson returns null.
                    // This branch then hides the list and reports no results, exactly as for an
                    // empty array.
                    if(list == null || list.size() == 0){
                        ll_content.setVisibility(View.GONE);
                        showToast("抱歉，无搜索结果");
                        return;
                    }

                    initData(list);
                }
                else {
                    showToast("操作异常");
                }
            }

            @Override
            public void onError(Throwable error) {
                showToast("操作异常");
            }
        });
        // Also registered with the base fragment's subscriptions, in addition to the field used
        // for cancellation.
        addSubscription(searchGroupByName);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_group;
    }


    @Override
    public int getTitle() {
        return R.string.search_group;
    }
}
