/*
 * Base for fragments that show a feed of experience posts mixed with banner ads, built from
 * fastjson server responses. A subclass hands each response to loadData with a refresh or
 * load-more action; the expList entries are parsed into ExperienceInfo objects, interleaved with
 * the banner list by position, and either replace or extend the shared experienceRecycleAdapter,
 * which is created on first use. loadData returns the id of the last parsed experience, the same
 * kind of value makeRequestParams puts in a request as exp_id. RefreshExEvent posts, handled on
 * the main thread, then update or remove rows already in the adapter.
 */
package com.brabevel.fragment.discovery;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.ExperienceRecycleAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.bean.ExperienceListInfo;
import com.brabevel.bean.api.AdInfo;
import com.brabevel.bean.api.ExperienceInfo;
import com.brabevel.bean.api.experience.BannerInfo;
import com.brabevel.bean.api.experience.CommentInfo;
import com.brabevel.bean.api.experience.PraiseUser;
import com.brabevel.eventbus.RefreshExEvent;
import com.brabevel.eventbus.SkipEvent;
import com.brabevel.module.SAdManager;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class FragmentBaseExperience extends BaseFragment {
    /**
     * Null until the first non-empty page arrives; initAdapter creates it, and all later pages and
     * events go through this instance.
     */
    public ExperienceRecycleAdapter experienceRecycleAdapter;
    /**
     * Action codes for loadData and parseExpListResult: REFRESH replaces the list, LOADMORE
     * appends to it; any other value leaves the adapter untouched.
     */
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;

    /**
     * Passed to the adapter when it is created; subclasses override it to change the adapter's
     * form, and the default is 0.
     */
    public int getForm() {
        return 0;
    }

    /**
     * With the default null, the adapter is still built but never attached to a view, and
     * refreshes do not scroll.
     */
    public RecyclerView getRecyclerView() {
        return null;
    }

    /**
     * Returns the cursor for the next page. If expList holds entries with ids 12 and 57, the rows
     * are shown and 57 is returned. If expList is missing or empty, the adapter is not changed and
     * the result is -1, except for LOADMORE, which returns lastPosition so the cursor stays where
     * it was.
     */
    public int loadData(JSONObject responseParams,int action,int lastPosition) {
        int nextStartIndex;
        JSONArray jsonArray = responseParams.getJSONArray("expList");
        String bannerItemListStr = responseParams.getString("bannerInfo");
        // bannerInfo is read as a raw JSON string and parsed with Gson through JsonUtil, unlike
        // expList, which stays a fastjson array.
        List<BannerInfo> bannerInfoList = JsonUtil.fromJson(bannerItemListStr, new TypeToken<List<BannerInfo>>() {
        }.getType());
        if (jsonArray != null) {
            List<ExperienceInfo> parseJson2DataList = parseJson2Data(jsonArray);
            if (parseJson2DataList.size() > 0) {
                // The last entry's id, not the list size, becomes the cursor.
                ExperienceInfo last = parseJson2DataList.get(parseJson2DataList.size() - 1);
                nextStartIndex = last.getId();
                List<ExperienceListInfo> list = getList(parseJson2DataList, bannerInfoList);
                parseExpListResult(list, action);
                return nextStartIndex;
            } else {
                nextStartIndex = -1;
            }
        } else {
            nextStartIndex = -1;
        }
        if (action == LOADMORE && nextStartIndex == -1) {
            nextStartIndex = lastPosition;
        }
        return nextStartIndex;
    }


    /**
     * REFRESH swaps in the new list, or creates the adapter, and then scrolls to the top. LOADMORE
     * appends, or creates the adapter if there was none, without scrolling.
     */
    public void parseExpListResult(List<ExperienceListInfo> list, int action) {
        if (action == REFRESH) {
            if (experienceRecycleAdapter != null) {
                experienceRecycleAdapter.refresh(list);
            } else {
                initAdapter(list);
            }
            if (getRecyclerView() != null) {
                getRecyclerView().scrollToPosition(0);
            }
        } else if (action == LOADMORE) {
            if (experienceRecycleAdapter != null) {
                experienceRecycleAdapter.addAll(list);
            } else {
                initAdapter(list);
                return;
            }
        }
    }

    /**
     * Wraps each experience in a row with no banners mixed in; a null input gives an empty list
     * rather than null.
     */
    public List<ExperienceListInfo> getList(List<ExperienceInfo> list) {
        List<ExperienceListInfo> experienceListInfoList = new ArrayList<>();
        if (list == null) {
            return experienceListInfoList;
        }
        for (int i = 0; i < list.size(); i++) {
            ExperienceInfo experienceInfo = list.get(i);
            ExperienceListInfo experienceListInfo = new ExperienceListInfo(experienceInfo);
            experienceListInfoList.add(experienceListInfo);
        }
        return experienceListInfoList;
    }

    /**
     * Builds the adapter with this fragment and getForm(), then attaches it to the view if
     * getRecyclerView() returns one.
     */
    private void initAdapter(List<ExperienceListInfo> list) {
        experienceRecycleAdapter = new ExperienceRecycleAdapter(this, list, getForm());

        experienceRecycleAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The clicked adapter position is converted to a data index with
                // getListDataPosition before the row is read; only ad rows react to clicks here.
                ExperienceListInfo experienceListInfo = experienceRecycleAdapter.getData(experienceRecycleAdapter.getListDataPosition(position));
                if (experienceListInfo != null && experienceListInfo.isAd()) {
                    // Without a network signal the ad click is neither reported nor followed, and
                    // a toast is shown instead.
                    if (NetworkUtil.isNoSignal()) {
                        showToast(R.string.no_signal);
                        return;
                    }

                    // Reports the click for this ad id, then posts a SkipEvent with the ad's
                    // target and page URL for whatever handles navigation.
                    SAdManager.getInstance().adFeedback(experienceListInfo.getAdInfo().getId());
                    EventBus.getDefault().post(new SkipEvent(experienceListInfo.getAdInfo().getSysAdTarget(),experienceListInfo.getAdInfo().getPageUrl()));
                }
            }
        });


        if (getRecyclerView() != null) {
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    try {
                        super.onLayoutChildren(recycler, state);
                    } catch (Exception e) {
                        TopLog.e(e);
                    }
                }
            });
            getRecyclerView().setFocusable(false);
            getRecyclerView().setAdapter(experienceRecycleAdapter);
        }
    }

    /**
     * Merges experiences and banners. A banner is placed once the number of experiences already
     * placed reaches its position. With banners at positions 1 and 1 and experiences A, B, C, the
     * result is A, banner0, banner1, B, C. Banners whose position is past the end follow the last
     * experience. A null banner entry, or one with no AdInfo, ends banner placement, because
     * bannerIndex only advances on an added banner. list must not be null.
     */
    private List<ExperienceListInfo> getList(List<ExperienceInfo> list, List<BannerInfo> bannerList) {
        List<ExperienceListInfo> experienceListInfoList = new ArrayList<>();
        int bannerIndex = 0;
        int expIndex = 0;
        while (true) {
            BannerInfo rawBannerInfo = null;
            AdInfo bannerInfo = null;
            if (bannerList != null) {
                if (bannerIndex < bannerList.size()) {
                    rawBannerInfo = bannerList.get(bannerIndex);
                    if (rawBannerInfo != null) {
                        bannerInfo = rawBannerInfo.getBannerInfo();
                    }
                }
            }
            ExperienceInfo expInfo = null;
            if (expIndex < list.size()) {
                expInfo = list.get(expIndex);
            }

            // Once the experiences run out, the remaining banners are appended; the loop ends only
            // when neither kind has an item left.
            if (expInfo == null) {
                if (bannerInfo != null) {
                    experienceListInfoList.add(new ExperienceListInfo(bannerInfo));
                    bannerIndex ++;
                } else {
                    break;
                }
            } else if (bannerInfo != null && rawBannerInfo.getPosition() <= expIndex) {
                experienceListInfoList.add(new ExperienceListInfo(bannerInfo));
                bannerIndex ++;
            } else {
                experienceListInfoList.add(new ExperienceListInfo(expInfo));
                expIndex ++;
            }

        }
        return experienceListInfoList;
    }

    /**
     * 关注状态、删除经验等状态需要在列表内刷新
     * 根据信息来筛选
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshExEvent refreshExEvent) {
        // Events that arrive before any page is loaded are dropped, since there are no rows to
        // update.
        if (experienceRecycleAdapter == null || refreshExEvent == null) {
            return;
        }
        ExperienceInfo mExperienceInfo = refreshExEvent.getExperience();
        if (mExperienceInfo != null) {
            List<CommentInfo> commentInfoList = mExperienceInfo.getLatestCommentList();
            // Caps the embedded lists before updating rows: comments are cut to the first three
            // when there are more than two, and likes are cut to the first three when there are
            // more than three, so both end with at most three.
            if (commentInfoList != null && commentInfoList.size() > 2) {
                mExperienceInfo.setLatestCommentList(commentInfoList.subList(0, 3));
            }

            List<PraiseUser> praiseUserList = mExperienceInfo.getLatestPraiseList();
            if (praiseUserList != null && praiseUserList.size() > 3) {
                mExperienceInfo.setLatestPraiseList(praiseUserList.subList(0, 3));
            }
        }

        //改变关注状态
        //取消关注
        //关注

        //点赞
        //收藏
        //更换数据
        //删除数据
        int code = refreshExEvent.getCode();

        // Codes 2, 9 and 104 overwrite the matching experience, and -1006 removes it by id. Code
        // 101 replaces the matching row and sets its follow status on the author's other rows. Codes 102 and 103
        // set follow status to true or false on every row by the event's user id, and only these
        // two work without an experience in the event.
        switch (code) {
            // Codes other than those listed are ignored.
            default:
                break;
            case 2:
            case 9:
            case 104:
                //点赞 收藏 评论返回的经验信息中字段是一样的 可以统一更新
                if (mExperienceInfo == null) {
                    break;
                }
                // The adapter finds and updates the matching row itself; the event's experience
                // carries like, favourite and comment data in the same fields.
                experienceRecycleAdapter.setExperienceInfo(mExperienceInfo);
                break;
            case -1006:
                if (mExperienceInfo == null) {
                    break;
                }
                // Removal is by experience id, so a row is removed only when its id matches the
                // event's.
                experienceRecycleAdapter.removeExperienceInfo(mExperienceInfo.getId());
                break;
            case 101:
                if (mExperienceInfo == null) {
                    break;
                }
                // Walks every experience row through the callback, which does all its work as side
                // effects and returns false for every row.
                experienceRecycleAdapter.getExperienceInfo(new BaseRecyclerViewAdapter.FindDataListener<ExperienceInfo>() {
                    @Override
                    public boolean result(ExperienceInfo experienceInfo, int position) {
                        if (experienceInfo.getId() == mExperienceInfo.getId()) {
                            experienceRecycleAdapter.replace(position, new ExperienceListInfo(mExperienceInfo));
                        } else if (experienceInfo.getUserId().equals(mExperienceInfo.getUserId())) {
                            experienceInfo.setFollowStatus(mExperienceInfo.isFollowStatus());
                            experienceRecycleAdapter.replace(position, new ExperienceListInfo(experienceInfo));
                        }
                        return false;
                    }
                });
                break;
            case 102:
            case 103:
                boolean followStatus = code == 102;
                experienceRecycleAdapter.getExperienceInfo((experienceInfo, position) -> {
                    // The match uses the event's user id rather than an experience, so these codes
                    // work even when getExperience() is null.
                    String userId = refreshExEvent.getUserId();
                    if (experienceInfo.getUserId().equals(userId)){
                        experienceInfo.setFollowStatus(followStatus);
                        experienceRecycleAdapter.replace(position, new ExperienceListInfo(experienceInfo));
                    }
                    return false;
                });
                break;
        }
    }

    /**
     * 解析经验列表信息
     */
    protected List<ExperienceInfo> parseJson2Data(JSONArray jsonArray) {
        // Gives one ExperienceInfo per array element, in the same order; an empty array gives an
        // empty list, which loadData treats as "no more data".
        List<ExperienceInfo> expInfos = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            expInfos.add(parseJson2ExpInfo(jsonObject));
        }

        return expInfos;

    }

    /**
     * Every element needs expInfo, its nested userStatus and relatedUserNameList objects, and a
     * browserStatus object, because each is read without a null check. Missing numeric and boolean
     * fields default to 0 and false through fastjson's getIntValue and getBooleanValue.
     */
    protected ExperienceInfo parseJson2ExpInfo(JSONObject jsonObject) {
        ExperienceInfo experienceInfo = new ExperienceInfo();
        JSONObject expInfoJsonObj = jsonObject.getJSONObject("expInfo");
        JSONObject expUserStatusJsonObj = expInfoJsonObj.getJSONObject("userStatus");
        //用户状态
        experienceInfo.setDevilCampStatus(expUserStatusJsonObj.getBooleanValue("dcStatus"));
        experienceInfo.setPartnerStatus(expUserStatusJsonObj.getBooleanValue("partnerStatus"));
        experienceInfo.setVipStatus(expUserStatusJsonObj.getBooleanValue("vipStatus"));
        experienceInfo.setPartnerDeedStatus(expUserStatusJsonObj.getBooleanValue("partnerDeedStatus"));
        //经验主体信息
        experienceInfo.setGroupId(expInfoJsonObj.getIntValue("groupId"));
        experienceInfo.setPraiseNum(expInfoJsonObj.getIntValue("praiseNum"));
        experienceInfo.setUserName(expInfoJsonObj.getString("userName"));
        experienceInfo.setUserId(expInfoJsonObj.getString("userId"));
        experienceInfo.setContent(expInfoJsonObj.getString("content"));
        experienceInfo.setImgUrl(expInfoJsonObj.getString("imgUrl"));
        experienceInfo.setCommentNum(expInfoJsonObj.getIntValue("commentNum"));
        experienceInfo.setGroupName(expInfoJsonObj.getString("groupName"));
        experienceInfo.setTopicId(expInfoJsonObj.getIntValue("topicId"));
        experienceInfo.setUserPortrait(expInfoJsonObj.getString("userPortrait"));
        experienceInfo.setCreateTimeStr(expInfoJsonObj.getString("createTime"));
        experienceInfo.setPartnerTopic(expInfoJsonObj.getBooleanValue("isPartnerTopic"));
        experienceInfo.setTopicName(expInfoJsonObj.getString("topicName"));
        experienceInfo.setId(expInfoJsonObj.getIntValue("id"));
        // The fastjson object is written back to a string and parsed again with Gson into a
        // HashMap, to match what ExperienceInfo stores.
        String relatedUserNameListStr = expInfoJsonObj.getJSONObject("relatedUserNameList").toString();
        HashMap<String, String> relatedUserNameList =
                JsonUtil.fromJson(relatedUserNameListStr, new TypeToken<HashMap<String, String>>() {
                }.getType());
        experienceInfo.setRelatedUserNameList(relatedUserNameList);

        //关注等状态
        JSONObject browserStatusJsonObj = jsonObject.getJSONObject("browserStatus");
        experienceInfo.setPraiseStatus(browserStatusJsonObj.getBooleanValue("praiseStatus"));
        experienceInfo.setFavouriteStatus(browserStatusJsonObj.getBooleanValue("favouriteStatus"));
        experienceInfo.setFollowStatus(browserStatusJsonObj.getBooleanValue("followStatus"));
        experienceInfo.setFollowMeStatus(browserStatusJsonObj.getBooleanValue("followMeStatus"));

        //最新评论ListJsonArray
        JSONArray commentListJsonArray = jsonObject.getJSONArray("commentList");
        if (commentListJsonArray != null) {
            List<CommentInfo> latestCommentList = new ArrayList<>();
            for (int j = 0; j < commentListJsonArray.size(); j++) {
                CommentInfo commentInfo = new CommentInfo();
                JSONObject commentJsonObject = commentListJsonArray.getJSONObject(j);
                commentInfo.setContent(commentJsonObject.getString("content"));
                commentInfo.setFromUserName(commentJsonObject.getString("fromUserName"));
                commentInfo.setReplyUserName(commentJsonObject.getString("replyUserName"));
                commentInfo.setFromUserPortrait(commentJsonObject.getString("fromUserPortrait"));
                commentInfo.setCreateTimeStr(commentJsonObject.getString("createTime"));
                commentInfo.setFromUserId(commentJsonObject.getString("fromUserId"));
                commentInfo.setId(commentJsonObject.getIntValue("id"));

                JSONObject commentUserStatusObject = commentJsonObject.getJSONObject("userStatus");
                // A comment's userStatus is optional; when it is absent the four status flags are
                // left at their defaults.
                if (commentUserStatusObject != null) {
                    commentInfo.setVipStatus(commentUserStatusObject.getBooleanValue("vipStatus"));
                    commentInfo.setDevilCampStatus(commentUserStatusObject.getBooleanValue("dcStatus"));
                    commentInfo.setPartnerStatus(commentUserStatusObject.getBooleanValue("partnerStatus"));
                    commentInfo.setPartnerDeedStatus(commentUserStatusObject.getBooleanValue("partnerDeedStatus"));
                }

                latestCommentList.add(commentInfo);
            }
            experienceInfo.setLatestCommentList(latestCommentList);
        }


        //最新点赞
        JSONArray praiseListJsonArray = jsonObject.getJSONArray("praiseList");
        if (praiseListJsonArray != null) {
            List<PraiseUser> praiseUserList = new ArrayList<>();
            for (int j = 0; j < praiseListJsonArray.size(); j++) {
                PraiseUser praiseUser = new PraiseUser();
                JSONObject praiseJsonObj = praiseListJsonArray.getJSONObject(j);
                praiseUser.setUserId(praiseJsonObj.getString("userId"));
                praiseUser.setUserName(praiseJsonObj.getString("userName"));
                praiseUser.setPortrait(praiseJsonObj.getString("portrait"));
                praiseUserList.add(praiseUser);
            }
            experienceInfo.setLatestPraiseList(praiseUserList);
        }
        return experienceInfo;
    }
    /**
     * Starts from the token parameters and adds exp_id only for a real cursor.
     * makeRequestParams(57) adds exp_id=57, while -1, the value loadData returns when no next page
     * is known, requests without a cursor.
     */
    protected Map<String,Object> makeRequestParams(int expId) {
        Map<String,Object> map = ParamsUtil.makeOneByToken();
        if (expId != -1) {
            map.put("exp_id", expId);
        }
        return map;
    }
}
