/*
 * Shows one topic's experience feed: a header built from the topic's info and banner, and a paged
 * list below it with pull-to-refresh and load-more. initData sends two separate requests, one for
 * the header and one for the first page of the list. Every list load goes through
 * getTopicExperienceList, which stores the cursor returned by loadData in lastExId. Refresh and
 * RefreshAfterWriteExperience reload without a cursor, while load-more sends lastExId as exp_id.
 * Fixed topic ids change behaviour: 53 changes the header click, 61 adds a search button and a
 * product check, 80 checks partner status, and 61 and 80 change back navigation.
 */
package com.brabevel.fragment.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brabevel.R;
import com.brabevel.bean.api.AdInfo;
import com.brabevel.bean.api.TopicInfo;
import com.brabevel.eventbus.RefreshAfterWriteExperience;
import com.brabevel.eventbus.deskmate.RefreshDeskmateExpListEvent;
import com.brabevel.fragment.devil.FragmentDevilPunch;
import com.brabevel.fragment.discovery.FragmentBaseExperience;
import com.brabevel.fragment.discovery.FragmentWriteExperience;
import com.brabevel.fragment.global.FragmentDevil;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.module.ProductManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.BusinessLogicUtil;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

public class FragmentTopicExperience extends FragmentBaseExperience {
    /**
     * Load modes for getTopicExperienceList: LOADMORE passes type 1 to loadData, REFRESH and
     * NORMAL pass type 0, and only NORMAL shows the loading overlay.
     */
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;
    private static final int NORMAL = 2;
    RecyclerView listView;
    private static final String TOPIC_ID = "TOPIC_ID";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    @BindView(R.id.ll_topic_header)
    RelativeLayout rlTopicHeader;
    @BindView(R.id.iv_background)
    SimpleDraweeView ivBackground;
    @BindView(R.id.fl_mask)
    RelativeLayout rl_mask;

    @BindView(R.id.topic_thumb)
    SimpleDraweeView headerTopicThumb;
    @BindView(R.id.topic_name)
    TextView headerTopicName;
    @BindView(R.id.topic_desc)
    TextView headerTopicDesc;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_ad)
    ImageView ivAd;

    /**
     * Paging cursor shared by every list load. It starts at 0, is replaced by loadData's return on
     * each success, and is sent as exp_id on load-more. A value of -1 shows the empty view instead
     * of the list.
     */
    private int lastExId;
    private TopicInfo topicInfo;


    private int topicId;
    private String topicName;

    /**
     * topicId goes into the arguments so onCreate can restore it; the instance field is set only
     * there.
     */
    public static FragmentTopicExperience newInstance(int topicId) {
        FragmentTopicExperience fragmentTopicExperience = new FragmentTopicExperience();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TOPIC_ID, topicId);
        fragmentTopicExperience.setArguments(bundle);
        return fragmentTopicExperience;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic_experiences;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments topicId stays 0, and every request is then sent with topic_id 0.
        if (arguments != null) {
            topicId = arguments.getInt(TOPIC_ID);
        }
    }


    @Override
    public void onSafeActivityCreated() {
        listView.setHasFixedSize(true);
        initData();
        initEvent();
    }

    private void initData() {
        Map<String, Object> map = ParamsUtil.makeOneByToken();
        map.put("topic_id", topicId);
        addSubscription(ApiFactory.getInstance().getTopicInfoById(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                if (code == ConstUtil.HTTP_CODE_SUCCESS) {
                    JSONObject jo = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (jo != null) {
                        TopLog.e(jo);
                        // topicInfo is kept in a field because toWriteFragmnet passes it on; it
                        // stays null until this request succeeds with a topicInfo entry.
                        topicInfo = JsonUtil.fromJson(jo.getString("topicInfo"), TopicInfo.class);
                        if (topicInfo != null) {
                            String topicImg = topicInfo.getTopicImg();
                            topicName = topicInfo.getTopicName();
                            tvTitle.setText(topicName);
                            String topicDes = topicInfo.getTopicDes();
                            String topicBackgroundUrl = topicInfo.getTopicBackgroundUrl();
                            String topicUrl = topicInfo.getTopicUrl();

                            if (StringUtils.isNotBlank(topicImg)) {
                                FrescoImageLoader.getImageLoader(getContext()).displayImageFromUrl(topicImg, headerTopicThumb);
                            } else {
                                headerTopicThumb.setBackground(getResources().getDrawable(R.drawable.topic_thumb_default));
                            }
                            if (StringUtils.isNotBlank(topicBackgroundUrl)) {
                                FrescoImageLoader.getImageLoader(getContext()).displayImageFromUrl(topicBackgroundUrl, ivBackground);
                            }

                            // The header becomes clickable, and the more icon shows, only when the
                            // topic has a URL. Topic 53 does not open that URL and instead starts
                            // FragmentDevilPunch or FragmentDevil, depending on the user's status.
                            if (StringUtils.isNotBlank(topicUrl)) {
                                ivMore.setVisibility(View.VISIBLE);
                                rlTopicHeader.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (topicId == 53) {
                                            if(userInfo.isGeneralDevilStatus()) {
                                                start(new FragmentDevilPunch());
                                            }
                                            else {
                                                start(new FragmentDevil());
                                            }
                                        } else {
                                            start(FragmentForWebView.newInstance(topicUrl));
                                        }
                                    }
                                });
                            } else {
                                ivMore.setVisibility(View.GONE);
                            }
                            headerTopicName.setText(topicName);
                            headerTopicDesc.setText(topicDes);
                        }
                        // The banner is parsed even when topicInfo is null; setAdImageView gets
                        // whatever fromJson returns for bannerInfo.
                        AdInfo adInfo = JsonUtil.fromJson(jo.getString("bannerInfo"), AdInfo.class);
                        BusinessLogicUtil.setAdImageView(ivAd, adInfo);
                    }
                }
            }

            // A failed header request leaves the header untouched; the list request below is sent
            // regardless.
            @Override
            public void onError(Throwable error) {

            }
        }));

        if (topicId == 61) {
            setRightTitle(R.string.search_deskmate, R.color.col_f85a44);
        }

        // The first page is requested without exp_id while the header request is still pending, so
        // the two responses may arrive in either order.
        getTopicExperienceList(NORMAL, makeRequestParam(-1));

    }

    private void initEvent() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Map<String, Object> param = makeRequestParam(-1);

                getTopicExperienceList(REFRESH, param);

                // The refresh animation ends after a fixed 1000 ms delay rather than when the
                // response arrives; finishLoadMore below works the same way.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, if the last response set lastExId to 42, this sends exp_id=42; if
                // it is -1, exp_id is left out and the first page comes back again.
                Map<String, Object> param = makeRequestParam(lastExId);

                getTopicExperienceList(LOADMORE, param);

                refreshLayout.finishLoadMore(1000);
            }
        });

    }

    @OnClick(R.id.rl_right_title)
    public void searchDeskmate() {
        if (CommonUtil.fastClick(500))
            return;
        if (topicId == 61) {
            // Opens user search in partner mode, so FragmentSearchUser gives its adapter the value
            // 5.
            start(FragmentSearchUser.newInstance(true));
        }
    }

    @OnClick({R.id.img_edit})
    public void toWriteFragmnet() {
        if (CommonUtil.fastClick(500))
            return;
        // Topic 61 needs the partner product, or the benefit intro opens instead; topic 80 needs
        // partner status, or a toast is shown. Otherwise the writer opens with topicInfo, which is
        // still null if the header request has not succeeded.
        if (topicId == 61 && !ProductManager.getInstance().canUsePartner()) {
            start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.DESKMATE));
            return;
        }
        if (topicId == 80 && !userInfo.isPartnerStatus()) {
            showToast("请先找个同桌再夸吧~");
            return;
        }
        start(FragmentWriteExperience.newInstance(topicInfo));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterWriteExperience event) {
        Map<String, Object> param = makeRequestParam(-1);
        getTopicExperienceList(NORMAL, param);
    }

    private void getTopicExperienceList(final int loadType, Map<String, Object> params) {
        // Only NORMAL loads show the overlay; both callbacks hide it again, whether the request
        // succeeded or failed.
        if (loadType == NORMAL && rl_loading != null) {
            rl_loading.setVisibility(View.VISIBLE);
        }
        addSubscription(ApiFactory.getInstance().getTopicExpList(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject;
                TopLog.e(value);
                jsonObject = JSON.parseObject(value);
                if (jsonObject != null) {
                    int resultCode = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                    if (resultCode == ConstUtil.HTTP_CODE_SUCCESS) {
                        JSONObject jo = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        if (jo != null) {
                            int type;
                            // For example, LOADMORE gives type 1, and REFRESH, NORMAL or any other
                            // value gives type 0.
                            switch (loadType) {
                                case LOADMORE:
                                    type = 1;
                                    break;
                                case REFRESH:
                                default:
                                    type = 0;
                            }
                            // loadData receives the previous cursor and returns the new one, which
                            // also picks list or empty view just below.
                            lastExId = loadData(jo, type, lastExId);
                            if (lastExId != -1) {
                                listView.setVisibility(View.VISIBLE);
                                ll_empty_view.setVisibility(View.GONE);
                            } else {
                                listView.setVisibility(View.GONE);
                                ll_empty_view.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                if (rl_loading != null) {
                    rl_loading.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable error) {
                if (rl_loading != null) {
                    rl_loading.setVisibility(View.GONE);
                }
                // On failure the views follow the cursor from the last successful load, so a list
                // that was already shown stays visible.
                if (lastExId != -1) {
                    listView.setVisibility(View.VISIBLE);
                    ll_empty_view.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    ll_empty_view.setVisibility(View.VISIBLE);
                }

                TopLog.e(error.getMessage());
            }
        }));
    }

    /**
     * -1 means the first page and leaves exp_id out. makeRequestParam(-1) yields the token
     * parameters plus topic_id, while makeRequestParam(42) also adds exp_id=42.
     */
    private Map<String, Object> makeRequestParam(int id) {

        Map<String, Object> map = ParamsUtil.makeOneByToken();
        map.put("topic_id", topicId);
        if (id != -1) {
            map.put("exp_id", id);
        }
        return map;
    }

    @Override
    public void baseBackEvent() {
        back();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press, so back alone decides where navigation goes.
        back();
        return true;
    }

    private void back() {
        // Topics 61 and 80 first post RefreshDeskmateExpListEvent. They then go back via popTo to
        // FragmentWriteExperience when one is in the stack, and otherwise pop.
        if (topicId == 61 || topicId == 80) {
            EventBus.getDefault().post(new RefreshDeskmateExpListEvent());
            if (findFragment(FragmentWriteExperience.class) != null) {
                popTo(FragmentWriteExperience.class, true);
            } else {
                pop();
            }
        } else {
            pop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return listView;
    }

    @Override
    public int getForm() {
        return 4;
    }
}
