/*
 * Loads the weekly-type course list and shows it as a vertical list; tapping an item opens that
 * course's page URL in a web view fragment. initData sends the token plus course type WEEKLY and
 * parses the result array with Gson into mCourseBeanList, then calls initView. initView builds the
 * adapter over that same list, so item positions index directly into it.
 */
package com.brabevel.fragment.devil;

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
import com.brabevel.adapter.devil.DevilWeeklyQuickAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.devil.DevilCourseBean;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;

import java.util.List;
import java.util.Map;

import rx.SingleSubscriber;

/**
 * 每周小结
 */
public class FragmentDevilWeeklySummary extends BaseFragment {
    @BindView(R.id.ry_weekly_list)
    RecyclerView ryWeeklyList;

    /**
     * Null until a successful response arrives. The adapter and the click listener both use this
     * list, so position n in the view is element n here.
     */
    List<DevilCourseBean> mCourseBeanList;

    @Override
    protected String getTitleStr() {
        return "每周小结";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_devil_weekly_summary;
    }

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    /**
     * 获取每周小结课程列表
     */
    private void initData() {
        Map map = ParamsUtil.makeOneByToken();
        // WEEKLY is the course type sent with the request.
        map.put(ConstUtil.PARAM_COURSE_TYPE, "WEEKLY");
        addSubscription(ApiFactory.getInstance().getDevilCourses(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                // Compares the code field directly instead of using the shared success helper. Any
                // other code, or a missing result array, leaves the list empty with no message.
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS){
                    JSONArray source = jsonObject.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (source != null){
                        // Converts the fastjson array to its string form so Gson can build typed
                        // beans through the TypeToken.
                        mCourseBeanList = JsonUtil.fromJson(source.toString(), new TypeToken<List<DevilCourseBean>>(){}.getType());
                        initView();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // Only errors that reach onError show this toast.
                showToast("课程加载失败，请稍后重试");
            }
        }));
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The adapter is set whenever the view exists, even if the fragment is currently hidden.
        if (getView() != null){
            // Guards against a null list. An empty list still gets an adapter and shows no rows.
            if (mCourseBeanList != null){
                DevilWeeklyQuickAdapter adapter = new DevilWeeklyQuickAdapter(mCourseBeanList);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position is the adapter position and indexes the list the adapter was
                        // built from.
                        DevilCourseBean bean = mCourseBeanList.get(position);
                        start(FragmentForWebView.newInstance(bean.getPageUrl()));
                    }
                });
                // The layout manager is set here rather than at creation, so the list has none
                // until data arrives.
                ryWeeklyList.setLayoutManager(new LinearLayoutManager(getContext()));
                ryWeeklyList.setAdapter(adapter);
            }
        }
    }
}
