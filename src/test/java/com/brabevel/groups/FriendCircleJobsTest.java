/*
 * Runs the friend-circle features end to end under Robolectric. Each test signs a user in with
 * Circle.start, opens the circle tab and drives fragments by taps, typing and tab selection, while
 * other users act directly through the API. Assertions read the screen through Circle's text
 * searches and also read the backend's social records, such as posts, comments, praisers, follows
 * and reports. They wait with Circle.until because replies arrive asynchronously. Circle.finish
 * after each test resets static click guards and the crash handler, which would otherwise carry
 * over into the next test.
 */
package com.brabevel.groups;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.brabevel.R;
import com.brabevel.fragment.discovery.FragmentAllWritableTopic;
import com.brabevel.fragment.discovery.FragmentAllTopic;
import com.brabevel.fragment.discovery.FragmentExperienceDetail;
import com.brabevel.fragment.discovery.FragmentFavoriteExperience;
import com.brabevel.fragment.discovery.FragmentFollowExperience;
import com.brabevel.fragment.discovery.FragmentHotExperience;
import com.brabevel.fragment.discovery.FragmentLatestExperience;
import com.brabevel.fragment.discovery.FragmentWriteExperience;
import com.brabevel.fragment.group.FragmentFriendCircle;
import com.brabevel.fragment.group.FragmentPraiseUsers;
import com.brabevel.fragment.group.FragmentTopicExperience;
import com.brabevel.fragment.group.FragmentTowordsExperience;
import com.brabevel.net.ApiManager;
import com.brabevel.standin.Social;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The friend-circle jobs, each from the app's start through the 拓友圈 tab. */
@RunWith(RobolectricTestRunner.class)
public class FriendCircleJobsTest {

    @After
    public void tearDown() {
        // Runs even after a failed test, so a crash left in Circle.crash or a held click guard
        // cannot fail the next one.
        Circle.finish();
    }


    /**
     * Once the wait ends, await returns whatever fragment of the type is found, so a timeout
     * surfaces as an assertion from runUntil.
     */
    static FragmentFriendCircle circle(Circle c) {
        c.openFriendCircleTab();
        return c.await(FragmentFriendCircle.class);
    }

    /** 拓友圈, on its 心得 page (where it opens). */
    static FragmentTowordsExperience experiencePage(Circle c) {
        // The experience page sits inside the friend-circle fragment, so that fragment is awaited
        // first and its child after.
        circle(c);
        return c.await(FragmentTowordsExperience.class);
    }

    /**
     * Follows as the token's user through the API, without touching the screen.
     */
    static void follow(String token, String userId) {
        Circle.call(ApiManager.baseInstance().addFollowRelation(Circle.form("token", token, "following_user_id", userId)));
    }

    /** The row of a list that shows a text holding {@code part}. */
    static View row(RecyclerView list, String part) {
        // Only rows currently laid out are children, so a row scrolled out of view is not found.
        // find needs an exact text and shows accepts a part, so a row matches either way; for
        // example, "1条心得" matches a row reading "1条心得" in full, and "学习方法" matches a row whose
        // text only contains it. The row itself is returned, so callers look up ids inside it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = Circle.find(list.getChildAt(i), part);
            if (found != null || Circle.shows(list.getChildAt(i), part)) {
                return list.getChildAt(i);
            }
        }
        // Throws instead of returning null so the failure names the missing text.
        throw new AssertionError("no row for " + part);
    }

    @Test
    public void readsTheLatestPostsThenCommentsAndPraisesOne() {
        Circle c = Circle.start("13700000001");
        JSONObject author = Circle.register(c.app, "13700000002");
        // The post goes in under topic 2 before the tab opens, so the latest feed's first load
        // includes it.
        Circle.post(author.getString("token"), "坚持打卡第三十天", 2);

        FragmentTowordsExperience page = experiencePage(c);
        ((XTabLayout) page.getView().findViewById(R.id.tab_exp)).getTabAt(1).select();
        FragmentLatestExperience latest = c.await(FragmentLatestExperience.class);
        c.until(() -> Circle.shows(latest, "坚持打卡第三十天"));
        RecyclerView list = latest.getView().findViewById(R.id.rv_latest_experience);
        c.tap(row(list, "坚持打卡第三十天").findViewById(R.id.rl_item));

        FragmentExperienceDetail detail = c.await(FragmentExperienceDetail.class);
        c.until(() -> Circle.shows(detail, "坚持打卡第三十天"));
        // This is the backend's live post record, so the waits below on its comments and praisers
        // see changes as the app sends them.
        Social.Post post = c.app.backend.social.posts.values().stream()
                .filter(p -> p.content.equals("坚持打卡第三十天")).findFirst().get();
        c.type(detail, R.id.et_comment, "一起加油");
        c.tap(detail, R.id.rl_send);
        // Waits on the backend first, so the comment is known to be stored before the screen is
        // checked for it.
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
        // Tapping rl_left_title with text typed raises a dialog; confirming its 保留 button keeps
        // the draft, which the next open restores.
        c.tap(page, R.id.rl_write_experience);
        FragmentWriteExperience write = c.await(FragmentWriteExperience.class);
        c.type(write, R.id.et_write_area, "今天背了两百个词");
        c.tap(write, R.id.rl_left_title);
        c.confirm("保留");
        c.until(() -> com.brabevel.AppDriver.fragment(c.top(), FragmentWriteExperience.class) == null);

        c.tap(page, R.id.rl_write_experience);
        FragmentWriteExperience again = c.await(FragmentWriteExperience.class);
        assertEquals("今天背了两百个词", Circle.text(again, R.id.et_write_area));
        // Each of the eight characters in the kept draft counts once.
        assertEquals("8", Circle.text(again, R.id.tv_num_limit));   // the kept draft's character count
        c.tap(again, R.id.rl_topic_title);
        FragmentAllWritableTopic topics = c.await(FragmentAllWritableTopic.class);
        RecyclerView list = topics.getView().findViewById(R.id.rv_hot_topic);
        c.until(() -> Circle.shows(list, "学习方法"));
        c.tap(row(list, "学习方法"));
        // Waits for the picked topic to show on the write screen after the topic list closes.
        c.until(() -> Circle.text(again, R.id.tv_topic_name).equals("学习方法"));
        c.tap(again, R.id.rl_right_title);
        // topicId 2 is the backend's id for the topic picked above, so the post is matched by
        // author, topic and text together.
        c.until(() -> c.app.backend.social.posts.values().stream()
                .anyMatch(p -> p.userId.equals(c.userId) && p.topicId == 2 && p.content.equals("今天背了两百个词")));
        // After a successful post, the saved draft key holds an empty string.
        c.until(() -> "".equals(com.brabevel.util.SPUtil.getInstance().getString("U_CONTENT_EXPERIENCE_DRAFT")));

        // a second post the same day, past the server's daily limit: the app says so
        c.app.backend.social.postsADay = 1;
        // Waits for the first write screen to close, so await below finds the new fragment rather
        // than the old one.
        c.until(() -> com.brabevel.AppDriver.fragment(c.top(), FragmentWriteExperience.class) == null);
        c.tap(page, R.id.rl_write_experience);
        FragmentWriteExperience second = c.await(FragmentWriteExperience.class);
        c.type(second, R.id.et_write_area, "又背了一百个词");
        c.tap(second, R.id.rl_topic_title);
        RecyclerView topicList = c.await(FragmentAllWritableTopic.class).getView().findViewById(R.id.rv_hot_topic);
        c.until(() -> Circle.shows(topicList, "学习方法"));
        c.tap(row(topicList, "学习方法"));
        c.tap(second, R.id.rl_right_title);
        // The daily limit now set on the backend makes the post fail, and the app shows the reply
        // as a dialog.
        c.until(() -> com.brabevel.AppDriver.dialogTexts().contains("今日心得限额已用完"));
    }

    @Test
    public void readsTheHotFollowedAndFavouriteFeeds() {
        Circle c = Circle.start("13700000006");
        // One author is followed and the other's post is made a favourite, both through the API
        // before the app shows anything.
        JSONObject followed = Circle.register(c.app, "13700000007");
        JSONObject other = Circle.register(c.app, "13700000008");
        Circle.post(followed.getString("token"), "关注的人写的心得", 1);
        Circle.post(other.getString("token"), "别人写的热门心得", 1);
        follow(c.token, followed.getString("userId"));
        // Takes the id of the other user's post so it can be favourited.
        int favourite = c.app.backend.social.posts.values().stream().filter(p -> p.userId.equals(other.getString("userId"))).findFirst().get().id;
        Circle.call(ApiManager.baseInstance().addFavoriteExperiences(Circle.form("token", c.token, "favourite_exp_id", favourite)));

        FragmentTowordsExperience page = experiencePage(c);
        // The hot feed is awaited without selecting a tab, so it is the page's first tab.
        FragmentHotExperience hot = c.await(FragmentHotExperience.class);
        c.until(() -> Circle.shows(hot, "别人写的热门心得"));
        XTabLayout tabs = page.getView().findViewById(R.id.tab_exp);
        tabs.getTabAt(2).select();
        FragmentFollowExperience follows = c.await(FragmentFollowExperience.class);
        c.until(() -> Circle.shows(follows, "关注的人写的心得"));
        assertTrue(!Circle.shows(follows, "别人写的热门心得"));   // the newer post, first if it were listed
        tabs.getTabAt(3).select();
        FragmentFavoriteExperience favourites = c.await(FragmentFavoriteExperience.class);
        c.until(() -> Circle.shows(favourites, "别人写的热门心得"));
        assertTrue(!Circle.shows(favourites, "关注的人写的心得"));
    }

    @Test
    public void browsesAllTopicsThenOneTopicsPosts() {
        // posts written before the start: the topics the start fetches count them
        Circle c = Circle.start("13700000009", app -> {
            // Runs inside Circle.start before launch, so the topic counts fetched at start-up
            // already include these posts.
            JSONObject author = Circle.register(app, "13700000010");
            Circle.post(author.getString("token"), "四级考前一个月的安排", 2);
            Circle.post(author.getString("token"), "每天五十个词", 1);
        });

        FragmentTowordsExperience page = experiencePage(c);
        RecyclerView grid = page.getView().findViewById(R.id.rv_topic);
        c.until(() -> Circle.shows(grid, "查看全部话题"));
        c.tap(row(grid, "查看全部话题"));
        FragmentAllTopic all = c.await(FragmentAllTopic.class);
        RecyclerView list = all.getView().findViewById(R.id.rv_hot_topic);
        c.until(() -> Circle.shows(list, "学习方法"));
        // Of the two posts, only the topic-2 one belongs to 学习方法, so its row reads one post.
        assertTrue(Circle.shows(row(list, "学习方法"), "1条心得"));
        c.tap(row(list, "学习方法"));
        FragmentTopicExperience topic = c.await(FragmentTopicExperience.class);
        c.until(() -> Circle.shows(topic, "四级考前一个月的安排"));
        c.until(() -> Circle.shows(topic, "分享记单词的好方法"));   // the header, from the topic's info
        // The topic-1 post must not appear on topic 2's page.
        assertTrue(!Circle.shows(topic, "每天五十个词"));
    }

    @Test
    public void opensAPostFavouritesItFollowsAndReportsTheAuthorSeesWhoPraisedAndDeletesMyComment() {
        Circle c = Circle.start("13700000011");
        JSONObject author = Circle.register(c.app, "13700000012");
        JSONObject fan = Circle.register(c.app, "13700000013");
        Circle.post(author.getString("token"), "三个月过了六级", 3);
        Social.Post post = c.app.backend.social.posts.values().stream().filter(p -> p.content.equals("三个月过了六级")).findFirst().get();
        // Before the app opens, a third user praises the post and this user comments on it, so the
        // detail page loads both.
        Circle.call(ApiManager.baseInstance().doPraiseNum(Circle.form("token", fan.getString("token"), "experience_id", post.id)));
        Circle.call(ApiManager.baseInstance().addExperienceComment(Circle.form("token", c.token, "experience_id", post.id,
                "experience_comment_content", "写错了的评论")));

        FragmentTowordsExperience page = experiencePage(c);
        ((XTabLayout) page.getView().findViewById(R.id.tab_exp)).getTabAt(1).select();
        FragmentLatestExperience latest = c.await(FragmentLatestExperience.class);
        c.until(() -> Circle.shows(latest, "三个月过了六级"));
        c.tap(row(latest.getView().findViewById(R.id.rv_latest_experience), "三个月过了六级").findViewById(R.id.rl_item));
        FragmentExperienceDetail detail = c.await(FragmentExperienceDetail.class);
        c.until(() -> Circle.shows(detail, "写错了的评论"));

        c.tap(detail, R.id.iv_favorite_state);
        // The favourite is checked on the backend record, not on the icon's state.
        c.until(() -> post.favouredBy.contains(c.userId));

        // The more menu lists its options in rv_new; it is opened once to follow and again to
        // report, and the report then takes a reason.
        c.tap(detail, R.id.iv_more);
        c.tap(row(detail.getView().findViewById(R.id.rv_new), "关注TA"));
        c.until(() -> c.app.backend.social.follows(c.userId, author.getString("userId")));
        c.tap(detail, R.id.iv_more);
        c.tap(row(detail.getView().findViewById(R.id.rv_new), "举报"));
        c.tap(row(detail.getView().findViewById(R.id.rv_new), "抄袭"));
        // The message is the dialog's texts, so a failure shows what the dialog said instead.
        assertTrue(com.brabevel.AppDriver.dialogTexts().toString(), com.brabevel.AppDriver.dialogTexts().contains("确定要举报这条心得为抄袭吗？"));
        c.confirm("我要举报");
        c.until(() -> c.app.backend.social.reports.stream().anyMatch(r -> r.getString("reporterId").equals(c.userId)));
        JSONObject report = c.app.backend.social.reports.stream().filter(r -> r.getString("reporterId").equals(c.userId)).findFirst().get();
        // exp_id carries the post's id as a string and no comment id is sent, so the report is
        // against the post itself.
        assertEquals(String.valueOf(post.id), report.getString("exp_id"));
        assertTrue(!report.containsKey("experience_comment_id"));

        // Tapping the user's own comment's info area raises a delete confirmation.
        c.tap(row(detail.getView().findViewById(R.id.rv_comment), "写错了的评论").findViewById(R.id.cl_comment_info));
        c.confirm("确认删除");
        c.until(() -> post.comments.isEmpty());

        // Opens the praisers list, which should name the user who praised through the API.
        c.tap(detail, R.id.iv_more_prime);
        FragmentPraiseUsers praisers = c.await(FragmentPraiseUsers.class);
        c.until(() -> Circle.shows(praisers, fan.getString("userName")));
    }

    @Test
    public void aPostNeedsTextAndATopic() {
        Circle c = Circle.start("13700000004");
        FragmentTowordsExperience page = experiencePage(c);
        c.tap(page, R.id.rl_write_experience);
        FragmentWriteExperience write = c.await(FragmentWriteExperience.class);
        // Text of only spaces is rejected with the 1-to-1500 length toast.
        c.type(write, R.id.et_write_area, "   ");
        c.tap(write, R.id.rl_right_title);
        assertEquals("心得须1到1500字", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        c.type(write, R.id.et_write_area, "没有话题的心得");
        c.tap(write, R.id.rl_right_title);
        // Without a topic nothing reaches the backend, and a toast asks for a topic instead.
        assertTrue(c.app.backend.social.posts.values().stream().noneMatch(p -> p.userId.equals(c.userId)));
        assertEquals("给心得加个话题吧，被翻牌几率大大提高哦", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
