/*
 * Shows the deposit (contract money) records for one camp. onSafeActivityCreated reads a name and
 * a dc id from the arguments, changes the intro for experience-status users, and calls initData.
 * initData requests the records for that dc id. Its success callback parses the result array into
 * mDepositRecordBeanList and then calls initView, which fills the name label and the RecyclerView.
 * FragmentDepositRecord_ViewBinding assigns the view fields that initView and
 * onSafeActivityCreated use.
 */
package com.brabevel.fragment.devil;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.devil.DevilDepositRecordAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.devil.DevilDepositRecordBean;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;

import java.util.List;
import java.util.Map;

import rx.SingleSubscriber;

/**
 * 魔鬼训练营押金信息
 */
public class FragmentDepositRecord extends BaseFragment {
    /**
     * Only a successful response with a result array fills this list. Otherwise it stays null and
     * initView returns without drawing.
     */
    List<DevilDepositRecordBean> mDepositRecordBeanList;
    private static final String DEVILNAME = "devilName";
    TextView tvDevilName;
    RecyclerView ryDepositRecord;
    TextView tvDepositIntro;
    ImageView ivDeposit;
    private String devilName;
    private int dcId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_devil_deposit;
    }

    @Override
    protected String getTitleStr() {
        return "契约金";
    }

    /**
     * Stores both values in a Bundle through setArguments so they survive recreation. devilName
     * goes under the DEVILNAME key and dcId under ConstUtil.PARAM_NAME_DC_ID.
     */
    public static FragmentDepositRecord newInsance(String devilName, int dcId) {
        FragmentDepositRecord devilDepositRecord = new FragmentDepositRecord();
        Bundle args = new Bundle();
        args.putString(DEVILNAME, devilName);
        args.putInt(ConstUtil.PARAM_NAME_DC_ID, dcId);
        devilDepositRecord.setArguments(args);
        return devilDepositRecord;
    }

    @Override
    public void onSafeActivityCreated() {
        //获取用于显示押金记录的数据
        Bundle arguments = getArguments();
        // Without arguments, devilName stays null and dcId stays 0, so the check at the start of
        // initData throws.
        if (arguments != null) {
            devilName = arguments.getString(DEVILNAME);
            dcId = arguments.getInt(ConstUtil.PARAM_NAME_DC_ID);
        }
        //针对体验状态的用户，改变显示内容
        if (userInfo.isDcExperienceStatus()) {
            tvDepositIntro.setVisibility(View.GONE);//隐藏文字
            ivDeposit.setImageResource(R.drawable.trial_camp_img_contractmoney);
        }
        tvDepositIntro.setText(Html.fromHtml("1、3次请假机会后，每次未完成打卡任务，" +
                "扣20元<br>" +
                "2、结营后剩余契约金将在<font color='#d73156'>7个工作日内返还到支付账户</font><br>" +
                "3、 <font color='#d73156'>自动返还</font>，不需要申请，请耐心等待"));
        //请求网络获取押金记录
        initData();
    }

    /**
     * 请求网络获得押金记录
     */
    private void initData() {
        // Runs before the request, so an unset dc id fails at once with IllegalStateException
        // instead of sending dc_id 0.
        checkDcIdStatus();
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("dc_id", dcId);
        addSubscription(ApiFactory.getInstance().getDevilDepositRecord(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String json) {
                JSONObject resObj = JSON.parseObject(json);
                // Any code other than HTTP_CODE_SUCCESS, or a missing result array, is dropped
                // without a message and nothing is drawn.
                if (resObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    JSONArray resultArray = resObj.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (resultArray != null) {
                        mDepositRecordBeanList = JsonUtil.fromJson(resultArray.toString(),
                                new TypeToken<List<DevilDepositRecordBean>>() {
                                }.getType());
                        FragmentDepositRecord.this.initView();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // getContext() is null once the fragment is detached, so the toast is skipped if
                // the error arrives after that.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "契约金记录获取失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    private void initView() {
        // Drops the result when the fragment is not visible, so views are not touched then. The
        // parsed list still stays in the field.
        if (!isVisible() || mDepositRecordBeanList == null) {
            return;
        }
        tvDevilName.setText(devilName);
        DevilDepositRecordAdapter recordAdapter = new DevilDepositRecordAdapter(getContext(), mDepositRecordBeanList);
        ryDepositRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        ryDepositRecord.setAdapter(recordAdapter);
        // With nested scrolling off, the list scrolls with its parent rather than on its own.
        ryDepositRecord.setNestedScrollingEnabled(false);
    }

    /**
     * dcId 未初始化时抛出异常
     */
    private void checkDcIdStatus() {
        // Zero counts as unset, because Bundle.getInt returns 0 for a missing key.
        if (dcId == 0) {
            throw new IllegalStateException("dcId must be initialized");
        }
    }
}
