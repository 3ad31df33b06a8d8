package com.brabevel.groups;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.brabevel.R;
import com.brabevel.fragment.discovery.FragmentAllWritableTopic;
import com.brabevel.fragment.discovery.FragmentExperienceDetail;
import com.brabevel.fragment.discovery.FragmentLatestExperience;
import com.brabevel.fragment.discovery.FragmentWriteExperience;
import com.brabevel.fragment.group.FragmentFriendCircle;
import com.brabevel.fragment.group.FragmentTowordsExperience;
import com.brabevel.net.ApiManager;
import com.brabevel.standin.Social;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The friend-circle jobs (part P06), each from the app's start through the 拓友圈 tab. */
@RunWith(RobolectricTestRunner.class)
public class FriendCircleJobsTest {

    @After
    public void tearDown() {
        Circle.finish();
    }


    static FragmentFriendCircle circle(Circle c) {
        c.openFriendCircleTab();
        return c.await(FragmentFriendCircle.class);
    }

    /** 拓友圈, on its 心得 page (where it opens). */
    static FragmentTowordsExperience experiencePage(Circle c) {
        circle(c);
        return c.await(FragmentTowordsExperience.class);
    }

    static void follow(String token, String userId) {
        Circle.call(ApiManager.baseInstance().addFollowRelation(Circle.form("token", token, "following_user_id", userId)));
    }

    /** The row of a list that shows a text holding {@code part}. */
    static View row(RecyclerView list, String part) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = Circle.find(list.getChildAt(i), part);
            if (found != null || Circle.shows(list.getChildAt(i), part)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + part);
    }

    @Test
    public void readsTheLatestPostsThenCommentsAndPraisesOne() {
        Circle c = Circle.start("13700000001");
        JSONObject author = Circle.register(c.app, "13700000002");
        Circle.post(author.getString("token"), "坚持打卡第三十天", 2);

        FragmentTowordsExperience page = experiencePage(c);
        ((XTabLayout) page.getView().findViewById(R.id.tab_exp)).getTabAt(1).select();
        FragmentLatestExperience latest = c.await(FragmentLatestExperience.class);
        c.until(() -> Circle.shows(latest, "坚持打卡第三十天"));
        RecyclerView list = latest.getView().findViewById(R.id.rv_latest_experience);
        c.tap(row(list, "坚持打卡第三十天").findViewById(R.id.rl_item));

        FragmentExperienceDetail detail = c.await(FragmentExperienceDetail.class);
        c.until(() -> Circle.shows(detail, "坚持打卡第三十天"));
        Social.Post post = c.app.backend.social.posts.values().stream()
                .filter(p -> p.content.equals("坚持打卡第三十天")).findFirst().get();
        c.type(detail, R.id.et_comment, "一起加油");
        c.tap(detail, R.id.rl_send);
        c.until(() -> post.comments.size() == 1);
        assertEquals("一起加油", post.comments.get(0).content);
        c.until(() -> Circle.shows(detail, "一起加油"));

        c.tap(detail, R.id.ll_add_prime);
        c.until(() -> post.praisers.contains(c.userId));
        // the author hears of it
        assertTrue(c.app.backend.social.messages.get(author.getString("userId")).size() >= 1);
    }

    @Test
    public void keepsADraftThenWritesAPostWithATopic() {
        Circle c = Circle.start("13700000005");
        FragmentTowordsExperience page = experiencePage(c);
        c.tap(page, R.id.rl_write_experience);
        FragmentWriteExperience write = c.await(FragmentWriteExperience.class);
        c.type(write, R.id.et_write_area, "今天背了两百个词");
        c.tap(write, R.id.rl_left_title);
        c.confirm("保留");
        c.until(() -> com.brabevel.AppDriver.fragment(c.top(), FragmentWriteExperience.class) == null);

        c.tap(page, R.id.rl_write_experience);
        FragmentWriteExperience again = c.await(FragmentWriteExperience.class);
        assertEquals("今天背了两百个词", Circle.text(again, R.id.et_write_area));
        c.tap(again, R.id.rl_topic_title);
        FragmentAllWritableTopic topics = c.await(FragmentAllWritableTopic.class);
        RecyclerView list = topics.getView().findViewById(R.id.rv_hot_topic);
        c.until(() -> Circle.shows(list, "学习方法"));
        c.tap(row(list, "学习方法"));
        c.until(() -> Circle.text(again, R.id.tv_topic_name).equals("学习方法"));
        c.tap(again, R.id.rl_right_title);
        c.until(() -> c.app.backend.social.posts.values().stream()
                .anyMatch(p -> p.userId.equals(c.userId) && p.topicId == 2 && p.content.equals("今天背了两百个词")));
        assertEquals("", com.brabevel.util.SPUtil.getInstance().getString("U_CONTENT_EXPERIENCE_DRAFT"));
    }

    @Test
    public void aPostNeedsATopic() {
        Circle c = Circle.start("13700000004");
        FragmentTowordsExperience page = experiencePage(c);
        c.tap(page, R.id.rl_write_experience);
        FragmentWriteExperience write = c.await(FragmentWriteExperience.class);
        c.type(write, R.id.et_write_area, "没有话题的心得");
        c.tap(write, R.id.rl_right_title);
        assertTrue(c.app.backend.social.posts.values().stream().noneMatch(p -> p.userId.equals(c.userId)));
        assertEquals("给心得加个话题吧，被翻牌几率大大提高哦", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
