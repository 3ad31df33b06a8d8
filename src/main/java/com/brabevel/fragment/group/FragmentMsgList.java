/*
 * Shows the user's message list, loading it from the server in pages and letting rows be deleted.
 * getMsgList fetches one page: a NORMAL call replaces the list and rebuilds the adapter, while a
 * LOADMORE call from the footer appends to finalMessageList and pushes it to the existing adapter.
 * The id of the last loaded message is kept in lastMsgId and sent as message_id to ask for the
 * next page. Deleting a row removes it locally first, then calls the server through delMessage,
 * and a failed delete reloads the first page. The right title button opens the message settings
 * screen.
 */
package com.brabevel.fragment.group;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.adapter.MsgListAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.MessageInfo;
import com.brabevel.fragment.mine.FragmentMsgSetting;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.DateTimeUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.SingleSubscriber;

/**
 * 类描述: 消息管理
 */
public class FragmentMsgList extends BaseFragment {

    @BindView(R.id.lv_manager_list)
    public RecyclerView msgList;
    @BindView(R.id.ll_empty_view)
    public LinearLayout llEmptyView;
    @BindView(R.id.rl_footer)
    public RelativeLayout rlFooter;
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    private MsgListAdapter adapter;
    /**
     * Holds every message loaded so far across pages; appends and deletions edit it, and the
     * adapter is refreshed from it.
     */
    private List<MessageInfo> finalMessageList = new ArrayList<>();
    /**
     * Starts at 0, which makeRequestParams treats as no id, so a request made before any page has
     * loaded carries no message_id.
     */
    private int lastMsgId;//最后一条消息的id
    private static final int LOADMORE = 1;//加载更多
    private static final int NORMAL = 2;//正常显示

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg_list;
    }

    @Override
    protected int getTitle() {
        return R.string.message;
    }


    @Override
    public void onSafeActivityCreated() {
        initView();
        initEvent();
        getMsgList(FragmentMsgList.NORMAL, makeRequestParams(0));
    }

    private void initView() {
        // Puts the settings label in the right title slot; clicks on that view reach
        // clearAllMessage.
        setRightTitle(R.string.msg_setting, R.color.col_f85a44);
    }

    private void initEvent() {
        rlFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true result from CommonUtil.fastClick(1000) drops the tap, so a burst of taps
                // does not queue several identical page requests.
                if (CommonUtil.fastClick(1000)) {
                    return;
                }
                // The cursor is the id of the last row now held, e.g. with rows 90, 85, 80 loaded
                // the request carries message_id 80.
                Map<String, Object> params = makeRequestParams(lastMsgId);
                getMsgList(FragmentMsgList.LOADMORE, params);
            }
        });
    }

    /**
     * 功能描述：获取消息列表
     */
    private void getMsgList(int type, Map<String, Object> params) {
        if (rl_loading != null) {
            rl_loading.setVisibility(View.VISIBLE);
        }
        addSubscription(ApiFactory.getInstance().getUserMessageInfo(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                // Shown before parsing so that an empty screen still gets the empty view when the
                // reply has no rows or a failure code; it is hidden again further down once rows
                // exist.
                if (finalMessageList.size() == 0) {
                    llEmptyView.setVisibility(View.VISIBLE);
                }
                JSONObject jsonObject = JSON.parseObject(value);
                // Only a success code changes the list or the footer; any other code leaves them
                // as they were and just hides the loading view.
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    String result = jsonObject.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT).toString();
                    List<MessageInfo> messageInfoList = JsonUtil.fromJson(
                            result, new TypeToken<List<MessageInfo>>() {
                            }.getType());
                    if (messageInfoList != null && messageInfoList.size() > 0) {
                        for (int i = 0, len = messageInfoList.size(); i < len; i++) {
                            MessageInfo messageInfo = messageInfoList.get(i);
                            // Each message gets its display time computed once here from its
                            // creation time string, before it reaches the adapter.
                            messageInfo.setTimeFormat(DateTimeUtil.friendlyTimeFormat(messageInfo.getCreateTimeStr()));
                        }
                        // NORMAL replaces everything: the list is reset and a fresh adapter and
                        // layout manager are installed, which also serves the reload after a
                        // failed delete.
                        if (type == NORMAL) {
                            finalMessageList.clear();
                            finalMessageList.addAll(messageInfoList);
                            adapter = new MsgListAdapter(FragmentMsgList.this,messageInfoList);
                            msgList.setLayoutManager(new LinearLayoutManager(getContext()){
                                @Override
                                public boolean canScrollVertically() {
                                    //禁止scrollview嵌套的recyclerview的item滑动
                                    return false;
                                }
                            });
                            msgList.setAdapter(adapter);
                        } else {
                            // LOADMORE appends and reuses the adapter; if no NORMAL load has
                            // succeeded yet there is no adapter, and the rows only land in
                            // finalMessageList.
                            finalMessageList.addAll(messageInfoList);
                            if (adapter != null) {
                                adapter.setData(finalMessageList);
                            }
                        }
                        if (finalMessageList.size() > 0) {
                            llEmptyView.setVisibility(View.GONE);
                        }
                        // finalMessageList cannot be empty here because a non-empty page was just
                        // added, so reading its last element stays in range.
                        MessageInfo messageInfo = finalMessageList.get(finalMessageList.size() - 1);
                        lastMsgId = messageInfo.getId();
                        // The delete listener is set again after every page so it is attached to
                        // whichever adapter is current.
                        adapter.setOnDelListener(new MsgListAdapter.onSwipeListener() {
                            @Override
                            public void onDel(int pos) {
                                // The position is checked against finalMessageList, so a position
                                // outside it is ignored.
                                if (pos >= 0 && pos < finalMessageList.size()) {
                                    MessageInfo messageInfo = finalMessageList.get(pos);
                                    if (messageInfo != null) {
                                        delMessage(messageInfo.getId());
                                    }
                                    // The row is removed right away without waiting for the server
                                    // reply; if the delete request fails, delMessage reloads the
                                    // list from the server.
                                    finalMessageList.remove(pos);
                                    if (adapter != null) {
                                        adapter.setData(finalMessageList);
                                    }
                                }
                            }
                        });
                        // The footer stays visible only while pages keep returning rows; an empty
                        // page hides it, which ends further load-more taps.
                        rlFooter.setVisibility(View.VISIBLE);
                    } else {
                        rlFooter.setVisibility(View.GONE);
                    }
                }
                // Runs for every successful network reply, whatever its code, so the loading view
                // closes once the reply is handled.
                if (rl_loading != null) {
                    rl_loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable error) {
                // On a network failure the rows already shown stay; only an empty screen switches
                // to the empty view.
                if (finalMessageList.size() == 0) {
                    llEmptyView.setVisibility(View.VISIBLE);
                }
                if (rl_loading != null) {
                    rl_loading.setVisibility(View.GONE);
                }
            }
        }));
    }

    /**
     * 功能描述: 去消息设置页面
     */
    @OnClick(R.id.rl_right_title)
    public void clearAllMessage() {
        // Bound to the right title view set up in initView; it pushes the message settings screen.
        start(new FragmentMsgSetting());
    }

    /**
     * 功能描述: 删除消息
     * @params [messageId]
     */
    private void delMessage(int messageId) {
        // With no signal only a toast is shown; no request is sent and no reload follows.
        if (NetworkUtil.isNoSignal()) {
            ToastUtils.show(R.string.no_signal);
            return;
        }
        Map<String, Object> params = makeRequestParams(messageId);
        // A successful reply needs no action because the row was already removed before the call.
        addSubscription(ApiFactory.getInstance().deleteMessageInfo(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {

            }

            @Override
            public void onError(Throwable error) {
                // The row was already removed locally, so say so and reload to show the server's list again.
                ToastUtils.show(R.string.connect_error_retry);
                getMsgList(FragmentMsgList.NORMAL, makeRequestParams(0));
            }
        }));
    }

    /**
     * 功能描述: 构建请求参数
     * @params [msgId] 消息id
     * @return java.util.Map<java.lang.String, java.lang.Object>
     */
    private Map<String, Object> makeRequestParams(int msgId) {
        // Page and delete requests share these token-based params; a msgId of 0 leaves message_id
        // out, e.g. makeRequestParams(0) gives the token fields plus message_version, while
        // makeRequestParams(42) also adds message_id 42.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        //消息id
        if (msgId != 0) {
            params.put("message_id", msgId);
        }
        //查询过滤方式
        params.put("message_version", 4);
        return params;
    }
}
