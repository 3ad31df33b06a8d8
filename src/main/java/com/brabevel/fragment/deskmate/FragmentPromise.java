/*
 * Shows a fixed pledge text with today's date and the user's name, with a decline button and a
 * confirm button. newInstance stores a user id, an optional name and a mode, APPLY or ACCEPT, and
 * onCreate copies them into fields. Confirm in APPLY mode opens FragmentMyApply with the id and
 * name; in ACCEPT mode it sends an acceptance request whose success posts AcceptDeskmateEvent and
 * leaves the screen. Decline and a successful acceptance both go back to FragmentBuyDeskmateMoney
 * through popTo when it is on the stack, and otherwise pop this fragment.
 */
package com.brabevel.fragment.deskmate;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.eventbus.deskmate.AcceptDeskmateEvent;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.log.TopLog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;
import rx.SingleSubscriber;

public class FragmentPromise extends BaseFragment {
    @BindView(R.id.tv_promise)
    TextView tvPromise;
    @BindView(R.id.tv_promise_name)
    TextView tvPromiseName;
    @BindView(R.id.tv_promise_time)
    TextView tvPromiseTime;

    private static final String FROM = "FROM";
    private static final String USER_ID = "USER_ID";
    private static final String USER_NAME = "USER_NAME";
    /**
     * Values of from that choose what success does; any other value, including 0 when FROM is
     * absent, makes success do nothing.
     */
    public final static int APPLY = 1;
    public final static int ACCEPT = 2;

    private String userId;
    private String name;
    private int from;

    public FragmentPromise() {
    }

    public static FragmentPromise newInstance(String userId, String name, int from) {
        FragmentPromise fragmentPromise = new FragmentPromise();
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userId);
        bundle.putString(USER_NAME, name);
        bundle.putInt(FROM, from);
        fragmentPromise.setArguments(bundle);
        return fragmentPromise;
    }

    /**
     * This overload stores no name, so name reads back as null and APPLY mode passes a null name
     * to FragmentMyApply.
     */
    public static FragmentPromise newInstance(String userId, int from) {
        FragmentPromise fragmentPromise = new FragmentPromise();
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userId);
        bundle.putInt(FROM, from);
        fragmentPromise.setArguments(bundle);
        return fragmentPromise;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments userId and name stay null and from stays 0.
        if (arguments != null) {
            userId = arguments.getString(USER_ID);
            name = arguments.getString(USER_NAME);
            from = arguments.getInt(FROM);
        }
    }

    @Override
    public void onSafeActivityCreated() {
        initData();

    }

    private void initData() {
        String promiseContent = "我承诺" + "\n" +
                "在接下来的21天坚持学习" + "\n" +
                "认真完成每天打卡任务" + "\n" +
                "无论懒惰还是疾病" + "\n" +
                "都无法阻止我完成打卡" + "\n" +
                "我会一直陪伴你学习" + "\n" +
                "不离不弃" + "\n" +
                "做一个靠谱的同桌";
        // Offsets 9 and 12 index promiseContent: counting "我承诺" and its newline as 0 to 3, index 9
        // is the "2" of "21天" and 12 is the character after "天", so changing the earlier text
        // shifts which characters are styled. The size is 16dp converted to pixels.
        CommonUtil.setTextBoldAndBigerAndColor(promiseContent, tvPromise,
                getResources().getColor(R.color.col_323640),
                9, 12, ScreenUtil.dp2px(getContext(), 16));
        tvPromiseTime.setText(GDateUtil.getDateFormatSimple());
        // The signer shown is userInfo's name, not the name argument.
        tvPromiseName.setText(String.format("承诺人：%s", userInfo.getUserName()));
    }

    @OnClick(R.id.tv_promise_fail)
    public void btnLeft() {
        // Same choice of destination as after a successful acceptance.
        if (findFragment(FragmentBuyDeskmateMoney.class) != null) {
            popTo(FragmentBuyDeskmateMoney.class, true);
        } else {
            pop();
        }
    }

    @OnClick(R.id.tv_promise_success)
    public void success() {
        switch (from) {
            case APPLY:
                start(FragmentMyApply.newInstance(userId, name));
                break;
            case ACCEPT:
                TopLog.e("同意同桌申请");
                acceptPartner();
                break;
            // Unknown modes fall through with no action.
            default:
        }
    }

    private void acceptPartner() {
        TopLog.e(userId);
        // The token-based map is extended with the other user's id and the fixed answer "SUCCESS".
        Map params = ParamsUtil.makeOneByToken();
        params.put("user_id", userId);
        params.put("apply_result", "SUCCESS");
        TopLog.e(JsonUtil.toJson(params));
        addSubscription(ApiFactory.getInstance().acceptForPartner(
                params,
                new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(value);
                        if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                            TopLog.e("同意同桌申请成功");
                            // Posted before navigating so subscribers hear of the acceptance even
                            // though this fragment is then removed.
                            EventBus.getDefault().post(new AcceptDeskmateEvent());
                            if (findFragment(FragmentBuyDeskmateMoney.class) != null) {
                                popTo(FragmentBuyDeskmateMoney.class, true);
                            } else {
                                pop();
                            }
                        } else {
                            try {
                                String msg = jsonObject.getString(ConstUtil.REQ_RESULT_FIELD_MESSAGE);
                                // The toast shows the third colon-separated part, e.g. "a:b:c"
                                // shows "c", or the whole message when it has fewer parts. A null
                                // message throws here. The catch only prints the trace, so no toast appears.
                                if (msg.contains(":")) {
                                    String[] split = msg.split(":");
                                    ToastUtils.show(split.length > 2 ? split[2] : msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Request failures do nothing: no toast, no log, and the screen stays open.
                    @Override
                    public void onError(Throwable error) {
                    }
                }
        ));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deskmate_promise;
    }

    @Override
    protected int getTitle() {
        return R.string.search_deskmate_title;
    }
}
