/*
 * Shows the user's current leave request and lets them submit or cancel one. On activity creation
 * it checks for signal: with none, it shows the no-network layout and hides both the input and the
 * existing-leave panel; otherwise initData fetches the current leave record. The fetched content
 * and date are stored in fields, and initView picks one of two states: an existing leave with its
 * reason and a month/day title, or an empty input with a confirm button in the title. The title
 * button calls confirmTakeOff and the cancel view calls cancelTakeOff; on success each posts a
 * DevilTakeOffEvent and pops this fragment.
 */
package com.brabevel.fragment.devil;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.eventbus.devil.DevilTakeOffEvent;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

/**
 * 魔鬼营请假
 */
public class FragmentDevilTakeOff extends BaseFragment {
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.et_take_off_reason)
    EditText etTakeOffReason;
    @BindView(R.id.tv_take_off_title)
    TextView tvTakeOffTitle;
    @BindView(R.id.tv_cancel_take_off)
    TextView tvCancelTakeOff;
    @BindView(R.id.rl_already_take_off)
    RelativeLayout rlAlreadyTakeOff;
    @BindView(R.id.layout_no_net)
    RelativeLayout rlNoNet;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_take_off_reason)
    TextView tvTakeOffReason;

    /**
     * Reason text of the leave already on record, filled by initData. A non-blank value makes
     * initView show the existing-leave panel instead of the input.
     */
    private String takeOffContent;  //请假内容
    /**
     * Date of that leave as returned in the response. initView splits it on '-' and uses the
     * second and third parts as month and day.
     */
    private String recordDate;  //请假日期

    @Override
    protected String getTitleStr() {
        return "请假原因";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_devil_take_off;
    }

    @Override
    public void onSafeActivityCreated() {
        initDependNetWork();
    }

    /**
     * 获取请假信息
     */
    private void initData() {
        // The token from the base class's user info identifies the request. The outcome is shown
        // only through a toast or the view update below.
        addSubscription(ApiFactory.getInstance().getDevilTakeOffContent(userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                if (CommonUtil.isReqSuccess(jsonObject)) {
                    // Reads the result object holding recordDate and content. Both fields are
                    // written before initView, so it sees a matching pair.
                    JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    recordDate = result.getString("recordDate");
                    takeOffContent = result.getString("content");
                    initView();
                } else {
                    showToast("请求失败，请检查网络连接");
                }

            }

            @Override
            public void onError(Throwable error) {
                showToast("请求失败，请检查网络连接");

            }
        }));
    }

    /**
     * 依赖网络环境
     */
    private void initDependNetWork() {
        // This check runs from onSafeActivityCreated, and no fetch is made while there is no
        // signal.
        if (NetworkUtil.isNoSignal()) {
            rlNoNet.setVisibility(View.VISIBLE);
            etTakeOffReason.setVisibility(View.GONE);
            rlAlreadyTakeOff.setVisibility(View.GONE);
        } else {
            initData();
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Hides the no-network layout because data has arrived.
        rlNoNet.setVisibility(View.GONE);
        if (StringUtils.isNotBlank(takeOffContent)) {
            etTakeOffReason.setVisibility(View.GONE);
            rlAlreadyTakeOff.setVisibility(View.VISIBLE);
            tvTakeOffReason.setText(String.format("原因：%s", takeOffContent));
            // The value is split into year, month and day parts. Parts 1 and 2, for example 03 and
            // 05, fill the title as 03月05日 followed by the already-on-leave text.
            String[] dateStr = recordDate.split("-");
            tvTakeOffTitle.setText(String.format("%s月%s日，已请假", dateStr[1], dateStr[2]));
        } else {
            rlAlreadyTakeOff.setVisibility(View.GONE);
            etTakeOffReason.setVisibility(View.VISIBLE);
            // Only in the empty state does the title view show the confirm text. It is the view
            // whose click calls confirmTakeOff.
            setRightTitle(R.string.confirm, R.color.col_f85a44);
            // Focuses the input so the reason can be typed at once.
            etTakeOffReason.requestFocus();
        }
    }

    /**
     * 提交请假申请
     */
    public void confirmTakeOff() {
        String content = etTakeOffReason.getText().toString();
        // Blank or whitespace-only input is rejected before any request is made. Otherwise the
        // trimmed text is sent, so '  sick ' goes out as 'sick'.
        if (StringUtils.isBlank(content)) {
            showToast("请填写请假原因");
        } else {
            content = content.trim();
            // Starts from the token-only parameter map and adds the reason under the take-off
            // content key.
            Map params = ParamsUtil.makeOneByToken();
            params.put(ConstUtil.PARAM_NAME_DEVIL_TAKE_OFF_CONTENT, content);
            addSubscription(ApiFactory.getInstance().addDevilTakeOff(params, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    JSONObject jsonObject = JSON.parseObject(value);
                    if (CommonUtil.isReqSuccess(jsonObject)) {
                        // A success code alone is not enough here: the boolean result field must
                        // also be true before the event is posted and the page closed.
                        if (jsonObject.getBooleanValue(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                            showToast("请假成功");
                            // true tells subscribers that a leave now exists; cancelTakeOff posts
                            // false.
                            EventBus.getDefault().post(new DevilTakeOffEvent(true));
                            pop();
                        }
                    } else {
                        showToast("请假失败，请检查网络连接");
                    }
                }

                @Override
                public void onError(Throwable error) {
                    showToast("请假失败，请检查网络连接");
                }
            }));
        }
    }

    /**
     * 取消请假
     */
    public void cancelTakeOff() {
        // Sends only the token, with no record date or id.
        addSubscription(ApiFactory.getInstance().cancelDevilTakeOff(userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                if (CommonUtil.isReqSuccess(jsonObject)) {
                    if (jsonObject.getBooleanValue(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                        showToast("取消请假成功");
                        EventBus.getDefault().post(new DevilTakeOffEvent(false));
                        pop();
                    }
                } else {
                    showToast("取消请假失败，请检查网络连接");
                }
            }

            @Override
            public void onError(Throwable error) {
                showToast("取消请假失败，请检查网络连接");
            }
        }));
    }
}
