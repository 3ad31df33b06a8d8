/*
 * Shows whether the deskmate deposit is active and lists its records from the server. Its single
 * button either buys the deposit or asks for a refund. Both branches read the shared userInfo
 * flags: initData redraws the status label and button from isPartnerDeedStatus and then refetches
 * the record list. A successful refund clears that flag locally and calls initData again. Each
 * time its view is destroyed, the screen posts RefreshDeskmateMoneyEvent so other deposit screens
 * reload.
 */
package com.brabevel.fragment.deskmate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.DeskmateMoneyRecordAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.deskmate.DeskmateMoneyRecordBean;
import com.brabevel.eventbus.deskmate.RefreshDeskmateMoneyEvent;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

public class FragmentDeskmateMoneyRecord extends BaseFragment {

    RecyclerView rvList;
    TextView tvMoneyStatus;
    TextView tvMoney;
    RelativeLayout rlLoading;

    /**
     * Must exist before initData runs, since the record list callback hands results to it.
     */
    DeskmateMoneyRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deskmate_money_record;
    }

    @Override
    public void onSafeActivityCreated() {
        adapter = new DeskmateMoneyRecordAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        initData();
    }

    private void initData() {
        // Flag false shows "not enabled" with a filled red "enable now" button; true shows
        // "enabled" with an outlined "apply for refund" button.
        if (!userInfo.isPartnerDeedStatus()) {
            tvMoneyStatus.setText("未启用");
            tvMoney.setText("立即启用");
            tvMoney.setTextColor(getResources().getColor(R.color.white));
            tvMoney.setBackgroundResource(R.drawable.bg_rad15_colff6d6d);
        } else {
            tvMoneyStatus.setText("启用中");
            tvMoney.setText("申请退回");
            tvMoney.setBackgroundResource(R.drawable.bg_rad15_strokeccccd2);
            tvMoney.setTextColor(getResources().getColor(R.color.col_323640));
        }
        // Runs on every redraw, including the one after a successful refund.
        getDeedRecordList();
    }

    /**
     * The button's action follows the same flag as its label. The buy screen is started without
     * arguments, so its origin code is 0 and its fail button pops back here.
     */
    public void onViewClicked() {
        if (CommonUtil.fastClick(500)) {
            return;
        }
        if (userInfo.isPartnerDeedStatus()) {
            applyForRefund();
        } else {
            start(new FragmentBuyDeskmateMoney());
        }
    }

    /**
     * 申请退回
     */
    private void applyForRefund() {
        //如果处于同桌状态，则不可申请退回
        if (userInfo.isPartnerStatus()) {
            showToast("同桌进行中，按约定契约金不允许申请退回。同桌成功后可申请退回");
            return;
        }
        // While the overlay is visible a back press hides it instead of leaving, and the request
        // keeps running.
        showLoading(true);
        HashMap<String, Object> param = ParamsUtil.makeOneByToken();
        addSubscription(ApiFactory.getInstance().applyForRefund(param, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String json) {
                JSONObject jsonObject = JSON.parseObject(json);
                // Only code 200 is handled. resultCode SUCCESS clears the deposit flag and
                // redraws; an errCode of ERROR shows the server's errCodeDes; any other outcome
                // shows nothing.
                if (jsonObject != null && jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    String resultCode = result.getString("resultCode");
                    if ("SUCCESS".equals(resultCode)) {
                        showToast("申请成功，我们将在3个工作日内 完成审核并退回");
                        userInfo.setPartnerDeedStatus(false);

                        initData();
                    } else if ("ERROR".equals(result.getString("errCode"))) {
                        showToast(result.getString("errCodeDes"));
                    }
                }
                // The overlay is hidden on every success path, including non-200 replies, and also
                // in onError.
                showLoading(false);

            }

            @Override
            public void onError(Throwable error) {
                showLoading(false);
            }
        }));
    }

    //获取流水
    private void getDeedRecordList() {
        HashMap<String, Object> param = ParamsUtil.makeOneByToken();
        addSubscription(ApiFactory.getInstance().queryUserDeedRecordList(param, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String json) {
                JSONObject jsonObject = JSON.parseObject(json);
                if (jsonObject != null && jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (result != null) {
                        // recordList arrives as a JSON string and is turned by Gson into
                        // DeskmateMoneyRecordBean objects. A failed request leaves the current
                        // list unchanged because onError does nothing.
                        List<DeskmateMoneyRecordBean> recordBeanList = JsonUtil.fromJson(result.getString("recordList")
                                , new TypeToken<List<DeskmateMoneyRecordBean>>() {
                                }.getType());
                        adapter.refresh(recordBeanList);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        }));
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is consumed only while the loading overlay shows; otherwise normal back handling
        // applies.
        if (rlLoading != null && rlLoading.getVisibility() == View.VISIBLE) {
            showLoading(false);
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * 显示隐藏加载框
     *
     * @param show true:show   false:hide
     */
    private void showLoading(boolean show) {
        // The null check covers calls after unbind has cleared rlLoading, such as a network
        // callback arriving late.
        if (rlLoading != null) {
            CommonUtil.setViewDisplay(rlLoading, show);
        }
    }

    @Override
    public void onDestroyView() {
        // Posted before super on every destroy, whether or not the deposit state changed, so
        // listeners such as FragmentMyDeskmate reload.
        EventBus.getDefault().post(new RefreshDeskmateMoneyEvent());
        super.onDestroyView();
    }
}
