/*
 * Lets the user compose a text entry, attach a topic and a public or private flag, and post it
 * through ApiFactory.addExperience. Setup runs in onSafeActivityCreated in this order: focus, then
 * data, then the listener. The topic passed to newInstance, a fixed template for topic 61 and any
 * saved draft fill the editor before the character-count watcher is attached. The chosen topic
 * lives in topicId, which comes from the arguments or from the result of the topic picker that
 * allTopic starts; send refuses to post while it is 0. Leaving through back or cancel offers to
 * keep unsaved text as a draft in SPUtil, which initData restores next time and a successful post
 * clears.
 */
package com.brabevel.fragment.discovery;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.TopicInfo;
import com.brabevel.eventbus.NeedRefreshGroupPageEvent;
import com.brabevel.eventbus.PostAllTopicInfo;
import com.brabevel.eventbus.RefreshAfterWriteExperience;
import com.brabevel.fragment.deskmate.FragmentMyDeskmate;
import com.brabevel.fragment.group.FragmentTopicExperience;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.AssistantDialog;
import com.brabevel.view.dialog.AssistantDialogBuilder;
import com.brabevel.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

public class FragmentWriteExperience extends BaseFragment {


    @Override
    public int getTitle() {
        return R.string.create_experience;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wirte_experience;

    }

    /**
     * The view fields are assigned by FragmentWriteExperience_ViewBinding and set to null by its
     * unbind, so callbacks that run after the view is gone must check them.
     */
    public TextView tv_title;

    public EditText et_write_area;

    public TextView tv_num_limit;

    public TextView tv_public_type;

    public LinearLayout ll_topic_info;

    public TextView tv_topic_name;

    //添加话题
    TextView tvAddTopic;
    //全部话题
    TextView tvAll;

    public View rootView;

    /**
     * The chosen topic id. 0, the default, means no topic, and send refuses to post in that case.
     */
    private int topicId;

    /**
     * 为 true 时心得设为私密
     */
    public boolean isPublic = false;

    /**
     * Sent to the server as public_state. switchPublic keeps it the opposite of isPublic; it
     * starts as true.
     */
    public boolean publicState = true;

    private static final String TOPICINFO = "TOPICINFO";
    /**
     * Topic passed to newInstance and read back in onCreate. It is null when none was given, which
     * hides the topic row.
     */
    private TopicInfo mTopicInfo;

    /**
     * Cached topic list loaded in initData and handed to the topic picker in allTopic.
     */
    private ArrayList<TopicInfo> topicInfos;

    /**
     * Request code for the topic picker; onFragmentResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_CODE = 2;

    public FragmentWriteExperience() {
    }

    /**
     * The topic goes into the arguments bundle so that onCreate can read it back. A null topic
     * leaves the topic row hidden.
     */
    public static FragmentWriteExperience newInstance(TopicInfo topicInfo) {
        FragmentWriteExperience fragment = new FragmentWriteExperience();
        Bundle args = new Bundle();
        args.putSerializable(TOPICINFO, topicInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 内容太多时 软键盘遮住布局部分
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the no-argument constructor
        // instead of newInstance, which leaves mTopicInfo null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTopicInfo = (TopicInfo) bundle.getSerializable(TOPICINFO);
        }
    }

    @Override
    public void onSafeActivityCreated() {
        // Order matters: initData fills the editor before initEvent attaches the counter watcher,
        // so initData has to update the counter itself.
        initView();
        initData();
        initEvent();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press. Whether the screen closes is left to cancel,
        // which may first wait for the user to answer the dialog.
        cancel();
        return true;
    }

    /**
     * Focus and the keyboard are requested 100 ms later through postDelayed. The null check covers
     * the case where the view was unbound in the meantime, since unbind sets et_write_area to
     * null.
     */
    private void initView() {
        // 获取焦点
        et_write_area.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(et_write_area!=null) {
                    et_write_area.setFocusable(true);
                    et_write_area.setFocusableInTouchMode(true);
                    et_write_area.requestFocus();
                    CommonUtil.showSoftKeyboard(et_write_area, getContext());
                }
            }
        }, 100);
    }

    private void initData() {
        tv_title.setText("我的心得");
        // A topic from the arguments shows the topic row. Topic 61 also prefills fixed template
        // text and a checked icon; topic 2 only gets a guiding hint.
        if (mTopicInfo != null) {
            tv_topic_name.setText(mTopicInfo.getTopicName());
            topicId = mTopicInfo.getTopicId();
            if (topicId == 61) {
                et_write_area.setText("\n\n\n\n————————————— \n" +
                        "我承诺，\n" +
                        "在接下来的21天坚持学习，认真完成每天打卡任务。无论懒惰还是疾病，都无法阻止我完成打卡。\n" +
                        "我会一直陪伴你学习，不离不弃，做一个靠谱的同桌。");
                // The watcher is not attached yet, so the counter is set here. It counts every
                // character of the template, including the leading line breaks.
                tv_num_limit.setText(String.format("%s",et_write_area.getText().length()));
                // The hint appears only when the editor is empty, so clearing it means that
                // deleting the template leaves a blank field.
                et_write_area.setHint("");
                tv_topic_name.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        getResources().getDrawable(R.drawable.icon_plus_topic_checked),
                        null);
            } else if (topicId == 2) {
                //引导提示
                et_write_area.setHint("哇哦，今天的学习效果很赞呦！快快记录下你的学习心得吧，记录你每天的成长～");
            }
            showTopic(true);
        } else {
            showTopic(false);
        }
        // Loaded whether or not a topic was passed in; allTopic sends this list to the picker.
        topicInfos = SUserCacheDataManager.getInstance().getTopics();

        // A non-blank saved draft replaces any template or topic text set above. The counter is
        // updated by hand here.
        String draft = SPUtil.getInstance().getString("U_CONTENT_EXPERIENCE_DRAFT");
        if (StringUtils.isNotBlank(draft)) {
            et_write_area.setText(draft);
            tv_num_limit.setText(String.format("%s",et_write_area.getText().length()));
        }

    }

    /**
     * The counter follows every edit, including the setText in send. It shows the untrimmed
     * length, while send checks the trimmed one: "  abc  " shows 7, but send measures 3.
     */
    private void initEvent() {
        et_write_area.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                tv_num_limit.setText(et_write_area.getText().length() + "");
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result bundle for this request with a non-blank
        // topicName replaces the topic.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                String topicName = data.getString("topicName");
                if (StringUtils.isNotBlank(topicName)) {
                    tv_topic_name.setText(topicName);
                    // topicId is read only together with a non-blank name. A missing topicId key
                    // yields 0, which send then refuses.
                    topicId = data.getInt("topicId");
                    // The checked icon is added for 61 and removed for any other id, so switching
                    // away from 61 clears it.
                    if (topicId == 61) {
                        tv_topic_name.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                getResources().getDrawable(R.drawable.icon_plus_topic_checked),
                                null);
                    } else {
                        tv_topic_name.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    }
                    showTopic(true);
                    CommonUtil.showSoftKeyboard(et_write_area, getActivity());
                }
            }
        }
    }

    /**
     * Any non-empty text, even whitespace only, asks whether to keep a draft. An empty editor
     * exits at once and leaves any stored draft as it was.
     */
    public void cancel() {
        if (et_write_area.getText().toString().length() != 0) {
            showDialog();
        } else {
            //强制关闭软键盘
            CommonUtil.hideKeyboard(getActivity());
            exit();
        }
    }

    private void showDialog() {
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setTopMessage("");
        commonDialog.setTitle("保留已编辑的心得内容？");
        commonDialog.setYesOnclickListener("保留", new CommonDialog.RightOnclickListener() {
            @Override
            public void onRightClick() {
                // Keep stores the raw, untrimmed text; initData restores it only when it is not
                // blank.
                SPUtil.getInstance().putString("U_CONTENT_EXPERIENCE_DRAFT", et_write_area.getText().toString());
                exit();
            }
        });
        commonDialog.setNoOnclickListener("不保留", new CommonDialog.LeftOnclickListener() {
            @Override
            public void onLeftClick() {
                // Storing an empty string acts as deleting the draft, because initData skips blank
                // drafts.
                SPUtil.getInstance().putString("U_CONTENT_EXPERIENCE_DRAFT", "");
                exit();
            }
        });
        commonDialog.show();
    }

    private void exit() {
        // The single exit path from this screen: it pops this fragment off the stack.
        pop();
    }

    public void allTopic() {
        //强制关闭软键盘
        CommonUtil.hideKeyboard(getActivity());
        // Posted as sticky before the picker starts, so the picker can still receive the list
        // after it registers with EventBus.
        EventBus.getDefault().postSticky(new PostAllTopicInfo(topicInfos));
        // The picked topic comes back through onFragmentResult under REQUEST_CODE.
        startForResult(new FragmentAllWritableTopic(), REQUEST_CODE);
    }

    /**
     * Checks run in this order: network, then trimmed length, then topic. Each failure shows a
     * toast and sends nothing.
     */
    public void send() {
        //强制关闭软键盘
        CommonUtil.hideKeyboard(getActivity());
        //无网提示
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        String content = et_write_area.getText().toString().trim();
        // Length is measured after trimming. A field of only spaces gives 0 and is rejected; 1500
        // characters pass and 1501 do not.
        if (content.length() > 0 && content.length() <= 1500) {
            //网络请求
            Map<String, Object> params = ParamsUtil.makeOneByToken();
            params.put("experience_content", content);
            params.put("public_state", publicState);
            // The topic check comes after the parameters are built but still before the request,
            // so no request goes out with topic 0.
            if (topicId == 0) {
                showToast("给心得加个话题吧，被翻牌几率大大提高哦");
                return;
            }
            //话题id
            params.put("topic_id", topicId);
            addSubscription(ApiFactory.getInstance().addExperience(params, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String res) {
                    // The response body is parsed as JSON and judged only by its code field.
                    JSONObject jsonObject = JSON.parseObject(res);
                    int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                    // Only code 200 clears the draft and the editor. Any other code, and onError,
                    // leave the text and the screen as they are; any other code (the server refuses
                    // the post, e.g. at the daily limit) shows the daily-limit dialog.
                    if (code == 200) {
                        SPUtil.getInstance().putString("U_CONTENT_EXPERIENCE_DRAFT", "");
                        EventBus.getDefault().post(new RefreshAfterWriteExperience());
                        showToast("发表成功");
                        EventBus.getDefault().post(new NeedRefreshGroupPageEvent(8));
                        // Clearing the text fires the watcher, so the counter drops to 0.
                        et_write_area.setText("");
                        // For topics 61 and 80, the next screen depends on whether findFragment
                        // locates a FragmentMyDeskmate. If it does, FragmentTopicExperience for
                        // that topic is started on top of this fragment instead of popping it.
                        // Otherwise, and for every other topic, this fragment is popped.
                        if (topicId == 61 || topicId == 80) {
                            if (findFragment(FragmentMyDeskmate.class) != null) {
                                start(FragmentTopicExperience.newInstance(topicId));
                            }else{
                                exit();
                            }
                        } else {
                            exit();
                        }
                    } else {
                        showTipWhenOverSize();
                    }

                }

                @Override
                public void onError(Throwable error) {
                    TopLog.e("发表心得错误" + error.getMessage());
                    showToast("发表失败");
                }
            }));
        } else {
            showToast("心得须1到1500字");
        }
    }

    /**
     * Toggles between two states. Both branches use the same text color and change only the label
     * and the icon. Starting from isPublic false and publicState true, the first tap shows the
     * private label, and the next post sends public_state false.
     */
    public void switchPublic() {
        if (isPublic) {
            tv_public_type.setText("公开");
            tv_public_type.setTextColor(getActivity().getResources().getColor(R.color.col_F85B45));
            CommonUtil.setTextViewIcon(tv_public_type, R.drawable.write_open, 0);
            isPublic = false;
            publicState = true;
        } else {
            tv_public_type.setText("私密");
            tv_public_type.setTextColor(getActivity().getResources().getColor(R.color.col_F85B45));
            CommonUtil.setTextViewIcon(tv_public_type, R.drawable.write_privacy, 0);
            isPublic = true;
            publicState = false;
        }
    }

    /**
     * Shows either the chosen-topic row or the add-topic and all-topics entries, never both at
     * once.
     */
    private void showTopic(boolean isShow) {
        CommonUtil.setViewDisplay(ll_topic_info, isShow);
        CommonUtil.setViewDisplay(tvAddTopic, !isShow);
        CommonUtil.setViewDisplay(tvAll, !isShow);
    }

    /**
     * The title and text are fixed; the response code and body that led here are not shown.
     */
    private void showTipWhenOverSize() {
        AssistantDialog assistantDialog = new AssistantDialog(getContext(), new AssistantDialogBuilder()
                .setTheme(R.style.add_dialog)
                .setTitleText("今日心得限额已用完")
                .setContentSpannableString("一天最多能发一条心得，今日心得限额已用完，明日再来吧～")
                .setContentTextColor(R.color.col_7a7a7f)
                .setContentTextSize(12)
                .setTitleTextSize(16)
                .setPaddingBox4ContentText(new AssistantDialogBuilder.PaddingBox(40, 0, 40, 40))
                .setSingleButtonText("我知道了"));
        assistantDialog.show();
    }

}
