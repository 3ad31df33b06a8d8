/*
 * Shows the current user's experiences in a pull-to-refresh list built on the inherited experience
 * screen, and offers a write button when there are none. getMyExperiences fetches one page:
 * REFRESH requests without a cursor, and LOADMORE sends the last loaded id as exp_id. Each
 * non-empty page updates lastEx_id and is handed to the inherited parseExpListResult, and
 * lastEx_id then decides whether the content or the write prompt is shown. The list is also
 * reloaded on a RefreshAfterWriteExperience event, and leaving the view posts RefreshFragmentMine
 * and sets a fragment result.
 */
package com.brabevel.fragment.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brabevel.R;
import com.brabevel.bean.api.ExperienceInfo;
import com.brabevel.eventbus.RefreshAfterWriteExperience;
import com.brabevel.eventbus.RefreshFragmentMine;
import com.brabevel.fragment.discovery.FragmentBaseExperience;
import com.brabevel.fragment.discovery.FragmentWriteExperience;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

public class FragmentMyExperience extends FragmentBaseExperience {
    @BindView(R.id.rl_mask)
    RelativeLayout rl_mask;
    @BindView(R.id.rv_my_exp)
    RecyclerView rvMyExp;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_back_base)
    RelativeLayout rl_left_title;
    @BindView(R.id.ll_write_experience)
    LinearLayout llWriteExperience;
    @BindView(R.id.tv_write_experience)
    TextView tvWriteExperience;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * REFRESH and LOADMORE are passed on to parseExpListResult and also decide whether an empty
     * page resets lastEx_id.
     */
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Id of the last experience received, or -1 before any is loaded or after a refresh comes back
     * empty; onLoadMore sends it as exp_id even when it is -1.
     */
    private int lastEx_id = -1;

    @Override
    public void onSafeActivityCreated() {
        initView();
        getMyExperiences(ParamsUtil.makeOneByToken(), REFRESH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reloads from the start, without exp_id, when a RefreshAfterWriteExperience event is
     * delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterWriteExperience event) {
        getMyExperiences(ParamsUtil.makeOneByToken(), REFRESH);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience_my;
    }

    @Override
    public int getTitle() {
        return R.string.my_experience;
    }

    private void initView() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Map<String, Object> params = ParamsUtil.makeOneByToken();
                getMyExperiences(params, REFRESH);
                // finishRefresh(1500) and finishLoadMore(1500) close the indicators after a fixed
                // 1.5 s delay, not when the request returns.
                refreshlayout.finishRefresh(1500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Map<String, Object> params = ParamsUtil.makeOneByToken();
                // Paging cursor: e.g. if the last page ended with id 31, the next request carries
                // exp_id 31.
                params.put("exp_id", lastEx_id);
                getMyExperiences(params, LOADMORE);
                refreshlayout.finishLoadMore(1500);
            }
        });
    }

    private void getMyExperiences(Map<String, Object> params, int type) {
        addSubscription(ApiFactory.getInstance().getUserExperience(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                // A null parse result, a failure code or a missing result array leave the list and
                // both views unchanged.
                if (jsonObject != null) {
                    if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                        JSONArray jsonArray = jsonObject.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        if (jsonArray != null) {
                            List<ExperienceInfo> experienceInfoList = JsonUtil.fromJson(jsonArray.toString(),
                                    new TypeToken<List<ExperienceInfo>>() {}.getType());
                            // Only a non-empty page moves the cursor, taking the id of its last
                            // item.
                            if (experienceInfoList != null && experienceInfoList.size() != 0) {
                                ExperienceInfo info = experienceInfoList.get(experienceInfoList.size() - 1);
                                lastEx_id = info.getId();
                                parseExpListResult(getList(experienceInfoList), type);
                            } else {
                                // An empty LOADMORE page keeps the cursor and the content shown;
                                // only an empty REFRESH marks the list as having nothing.
                                if (type == REFRESH) {
                                    lastEx_id = -1;
                                }
                            }
                            // lastEx_id == -1 means there is no experience to show
                            CommonUtil.setViewDisplay(ll_content, lastEx_id != -1);
                            // The write prompt is always the opposite of the content area: e.g.
                            // after an empty refresh lastEx_id is -1, so ll_content hides and
                            // llWriteExperience shows.
                            CommonUtil.setViewDisplay(llWriteExperience, lastEx_id != -1 ? false : true);
                        }
                    }
                }
            }

            // Network errors are ignored; the list keeps whatever it showed.
            @Override
            public void onError(Throwable error) {

            }
        }));
    }

    @OnClick(R.id.tv_write_experience)
    public void toWriteFragmnet() {
        // A true result from CommonUtil.fastClick(500) drops the tap, so the write screen is not
        // opened twice.
        if (CommonUtil.fastClick(500)) {
            return;
        }
        start(FragmentWriteExperience.newInstance(null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving this screen posts RefreshFragmentMine and sets result code 1 with an empty
        // Bundle for the screen that started it.
        EventBus.getDefault().post(new RefreshFragmentMine());
        setFragmentResult(1, new Bundle());
    }

    @Override
    public int getForm() {
        // Fixed value 6 supplied to the inherited experience screen; getRecyclerView below gives
        // it rvMyExp.
        return 6;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvMyExp;
    }
}
