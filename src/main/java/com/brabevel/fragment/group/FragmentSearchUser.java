/*
 * Runs a user search: the soft keyboard opens once the activity is ready, and pressing the
 * keyboard's search action with non-blank text queries the server and lists the users that match.
 * onCreate reads searchPartner from the arguments that newInstance sets. The flag only picks the
 * number passed to FollowUserAdapter: 5 when true, 4 otherwise. Each non-empty result installs a
 * fresh adapter. An empty list shows the tips view instead, while a failed request, a non-success
 * code or a missing result array leaves the screen as it was.
 */
package com.brabevel.fragment.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.FollowUserAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.CommonUser;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import rx.SingleSubscriber;

public class FragmentSearchUser extends BaseFragment {
    /**
     * Argument key that newInstance writes and onCreate reads, so the flag lives in the arguments
     * bundle rather than only in a field.
     */
    private static final String SEARCH_PARTNER = "SEARCH_PARTNER";
    @BindView(R.id.et_search_word)
    EditText etSearchWord;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;
    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;

    private boolean searchPartner;

    /**
     * For example, newInstance(true) stores true under SEARCH_PARTNER, onCreate restores it, and
     * searchUser later passes 5 to the adapter.
     */
    public static FragmentSearchUser newInstance(boolean searchPartner) {
        FragmentSearchUser fragmentSearchGroupNew = new FragmentSearchUser();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SEARCH_PARTNER, searchPartner);
        fragmentSearchGroupNew.setArguments(bundle);
        return fragmentSearchGroupNew;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // getBoolean yields false when the key is absent, so arguments without SEARCH_PARTNER give
        // the non-partner search (adapter value 4).
        searchPartner = bundle.getBoolean(SEARCH_PARTNER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_user;
    }


    @Override
    public void onSafeActivityCreated() {
        // The keyboard is opened before the editor listener is attached; searches start only from
        // the editor action that initEvent installs.
        CommonUtil.showSoftKeyboard(etSearchWord, getContext());
        initEvent();
    }

    @OnClick({R.id.rl_right_title})
    public void onRlRightTitleClicked() {
        // The keyboard is hidden before pop so it does not stay open over the screen underneath.
        CommonUtil.hideKeyboard(getActivity());
        pop();
    }

    @OnClick({R.id.img_delete})
    public void onImgDeleteClicked() {
        etSearchWord.getText().clear();
    }

    private void initEvent() {
        etSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden on every editor action, but a query is sent only for
                // IME_ACTION_SEARCH with non-blank text; for example, a box holding only spaces
                // sends nothing.
                CommonUtil.hideKeyboard(getActivity());
                String s = v.getText().toString();
                if (StringUtils.isNotBlank(s) && actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchUser(s);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }


    private void searchUser(String search_word) {
        // The callback receives the raw response string and parses the JSON itself.
        addSubscription(ApiFactory.getInstance().searchUser(search_word, new SingleSubscriber<String>() {

            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                // Any code other than the success constant is dropped without feedback, as is
                // onError, so the earlier list or tips stay on screen.
                if (code == ConstUtil.HTTP_CODE_SUCCESS) {
                    JSONArray result = jsonObject.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (result != null) {
                        List<CommonUser> commonUserList = JsonUtil.fromJson(result.toString(), new TypeToken<List<CommonUser>>() {
                        }.getType());
                        if (commonUserList != null && commonUserList.size() > 0) {
                            rlTips.setVisibility(View.GONE);
                            rvUser.setVisibility(View.VISIBLE);
                            // A new layout manager and adapter are set on every non-empty result,
                            // replacing the previous results entirely.
                            rvUser.setLayoutManager(new LinearLayoutManager(getContext()));
                            if (searchPartner) {
                                FollowUserAdapter followUserAdapter = new FollowUserAdapter(getContext(), FragmentSearchUser.this, commonUserList, 5);
                                rvUser.setAdapter(followUserAdapter);
                            } else {
                                FollowUserAdapter followUserAdapter = new FollowUserAdapter(getContext(), FragmentSearchUser.this, commonUserList, 4);
                                rvUser.setAdapter(followUserAdapter);
                            }

                        } else {
                            // This branch runs for an empty list or a null parse result; a null
                            // result array skips both branches and changes nothing.
                            rlTips.setVisibility(View.VISIBLE);
                            rvUser.setVisibility(View.GONE);
                        }


                    }
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        }));
    }
}
