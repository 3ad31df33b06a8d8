/*
 * Registration step that lists identities from the identityList array of the identity.json asset
 * in a three-column grid. Tapping an item copies its param value and identity text into the cached
 * UserDetailData for the current user and saves it back. The tap itself does not open another
 * screen from this code.
 */
package com.brabevel.fragment.register;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.IdentityAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.bean.register.Identity;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.LocalFileUtil;

import java.util.List;

public class FragmentChooseIdentity extends BaseFragment {
    RecyclerView rvIdentity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_identity;
    }

    @Override
    protected String getTitleStr() {
        return "量身定制训练计划";
    }

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    private void initData() {
        // The asset must be a JSON object. When it or its identityList array is missing, the grid
        // gets no layout manager or adapter.
        JSONObject jsonObject = JSON.parseObject(LocalFileUtil.readAssetFileContent("identity.json"));
        if (jsonObject != null) {
            JSONArray jsonArray = jsonObject.getJSONArray("identityList");
            if (jsonArray != null) {
                // Converts the array back to a string so JsonUtil can map it to Identity objects
                // through the Gson TypeToken.
                List<Identity> identityList = JsonUtil.fromJson(jsonArray.toString(), new TypeToken<List<Identity>>() {
                }.getType());
                rvIdentity.setLayoutManager(new GridLayoutManager(getContext(), 3));
                IdentityAdapter identityAdapter = new IdentityAdapter(this, identityList);
                rvIdentity.setAdapter(identityAdapter);
                identityAdapter.setListener(position -> {
                    // position indexes identityList directly, so the adapter's order must match
                    // the parsed list.
                    Identity identity = identityList.get(position);
                    // 保存用户信息
                    UserDetailData userDetailData = SUserCacheDataManager.getInstance().getUserDetailInfo(userInfo.getUserId());
                    // Each tap overwrites the earlier choice, so the last item tapped is the one
                    // kept in the cache.
                    userDetailData.setIdentity(identity.getParamValue());
                    userDetailData.setIdentityName(identity.getIdentity());
                    SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailData);
                });
            }
        }


    }
}
