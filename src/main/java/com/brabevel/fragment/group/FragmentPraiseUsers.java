/*
 * Lists the users who praised one experience entry and opens a user's homepage when their row is
 * tapped. newInstance puts the experience id into the fragment arguments and onCreate reads it
 * back. Once the activity is ready, initData requests the praise list and fills the RecyclerView.
 */
package com.brabevel.fragment.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.PraiseUserAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.experience.PraiseUser;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;

import java.util.List;

import rx.SingleSubscriber;

public class FragmentPraiseUsers extends BaseFragment {

    @BindView(R.id.rv_praise_users)
    RecyclerView rvPraiseUsers;

    /**
     * Bundle key shared by newInstance and onCreate; both must use it for the id to survive
     * recreation.
     */
    private static final String EXPERIENCE_ID = "EXPERIENCE_ID";

    /**
     * Stays 0 when the fragment has no arguments, and 0 is then the id sent with the request.
     */
    private int experienceId;

    /**
     * Passing the id through setArguments instead of a constructor keeps it available when the
     * system recreates the fragment from saved state.
     */
    public static FragmentPraiseUsers newInstance(int experienceId){

        FragmentPraiseUsers fragmentPraiseUsers = new FragmentPraiseUsers();
        Bundle bundle = new Bundle();
        bundle.putInt(EXPERIENCE_ID,experienceId);
        fragmentPraiseUsers.setArguments(bundle);

        return fragmentPraiseUsers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            experienceId = arguments.getInt(EXPERIENCE_ID);
        }
    }

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    private void initData() {
        // The reply is a JSON string. Parsing continues only when the code equals
        // HTTP_CODE_SUCCESS and the result array is present.
        addSubscription(ApiFactory.getInstance().getExperiencePraiseInfo(experienceId, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    JSONArray result = jsonObject.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if(result != null){
                        final List<PraiseUser> praiseUsers = JsonUtil.fromJson(
                                result.toString(),
                                new TypeToken<List<PraiseUser>>() {}.getType()
                        );
                        // An empty or unparsable list leaves the RecyclerView without an adapter,
                        // so nothing is shown and no message appears.
                        if(praiseUsers !=null && praiseUsers.size()>0){
                            PraiseUserAdapter adapter = new PraiseUserAdapter(FragmentPraiseUsers.this,praiseUsers);
                            rvPraiseUsers.setAdapter(adapter);
                            rvPraiseUsers.setLayoutManager(new LinearLayoutManager(getContext()));
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Indexes the captured praiseUsers list, the same list given
                                    // to the adapter, so position matches the tapped row.
                                    PraiseUser praiseUser  = praiseUsers.get(position);
                                    if(praiseUser != null){
                                        start(FragmentOthersHomepage.newInstance(praiseUser.getUserId()));
                                    }
                                }
                            });
                        }
                    }
                }
            }

            // Errors are ignored; the list simply stays empty.
            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_praise_users;
    }

    @Override
    protected int getTitle() {
        return R.string.praise_user;
    }
}
