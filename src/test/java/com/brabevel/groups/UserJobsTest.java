/*
 * These tests drive the friend circle's user jobs under Robolectric: the leaderboards, messages,
 * user search, homepages, the 我的 tab's follow lists and posts, and the find-friends pages. Each
 * test starts a Circle session, seeds other users and their data through Circle and ApiManager
 * calls, then taps through the pages and checks both the screen and the backend's social state.
 * Failures are provoked by setting c.app.backend.down, which tearDown resets so a failed test
 * cannot leave the server refusing calls. rankPage and clicksEnabled are shared helpers; the row
 * and circle helpers come from FriendCircleJobsTest, and the group page from GroupJobsTest.
 */
package com.brabevel.groups;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.brabevel.R;
import com.brabevel.net.ApiManager;
import com.brabevel.fragment.group.FragmentAllRecommendFollow;
import com.brabevel.fragment.group.FragmentAllRecommendGroupToJoin;
import com.brabevel.fragment.group.FragmentAllRecommendJoinGroup;
import com.brabevel.fragment.group.FragmentFollowRelation;
import com.brabevel.fragment.group.FragmentFoundFriends;
import com.brabevel.fragment.group.FragmentFriendCircle;
import com.brabevel.fragment.group.FragmentMyExperience;
import com.brabevel.fragment.group.FragmentOthersDeskmate;
import com.brabevel.fragment.group.FragmentSearchUser;
import com.brabevel.fragment.mine.FragmentMine;
import com.brabevel.fragment.group.FragmentMsgList;
import com.brabevel.fragment.group.FragmentOthersHomepage;
import com.brabevel.fragment.group.FragmentTowordsRank;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user jobs of the friend circle and its leaderboards, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    @After
    public void tearDown() {
        // Ends the session Circle.start began, as in GroupJobsTest.
        Circle.finish();
        com.brabevel.TestServer.start().down = false;   // a test that failed with the server down leaves it up for the next
    }

    /** 拓友圈, on its 拓友榜 page. */
    static FragmentTowordsRank rankPage(Circle c) {
        // The friend circle's first tab (index 0) holds the rank page; idle lets the selection
        // take effect before the fragment is awaited.
        FragmentFriendCircle circle = FriendCircleJobsTest.circle(c);
        ((XTabLayout) circle.getView().findViewById(R.id.tabLayout)).getTabAt(0).select();
        c.idle();
        return c.await(FragmentTowordsRank.class);
    }

    @Test
    public void seesTheLeaderboardsPraisesAFriendAndFollowsFromTheHomepage() {
        Circle c = Circle.start("13600000001");
        JSONObject friend = Circle.register(c.app, "13600000002");
        JSONObject stranger = Circle.register(c.app, "13600000003");
        // Only the friend is followed, so the friends board lists the friend and not the stranger.
        FriendCircleJobsTest.follow(c.token, friend.getString("userId"));
        // the stranger has learnt 500 words: two stages of a medal
        Circle.call(ApiManager.baseInstance().getUserAchieveMedals(Circle.form("token", stranger.getString("token"), "total_study_word_num", 500)));

        FragmentTowordsRank rank = rankPage(c);
        RecyclerView list = rank.getView().findViewById(R.id.lv_rank);
        c.until(() -> Circle.shows(list, friend.getString("userName")));
        // The stranger is not followed, so the friends board must not list them.
        assertTrue(!Circle.shows(list, stranger.getString("userName")));
        c.tap(FriendCircleJobsTest.row(list, friend.getString("userName")).findViewById(R.id.ll_prime));
        // A praise is kept as a string beginning "praiser>praised", so the prefix check ties this
        // praise to this user and this friend.
        c.until(() -> c.app.backend.social.chartPraises.stream().anyMatch(p -> p.startsWith(c.userId + ">" + friend.getString("userId"))));

        // the board shows the world list it already holds when it is picked: wait for the page's load, as a user does
        c.until(() -> {
            java.util.List<com.brabevel.bean.api.StudyTimeRankInfo> world = com.brabevel.module.SUserCacheDataManager.getInstance()
                    .getStudyRankData(com.brabevel.util.ConstUtil.TODAY, true);
            // The world list for today is read from the user cache the page fills; it must include
            // the stranger before the board is switched.
            return world != null && world.stream().anyMatch(r -> stranger.getString("userName").equals(r.getUserName()));
        });
        c.tap(rank, R.id.rl_world_rank);
        // After the switch to the world board, the day label and the stranger's row must both be
        // shown.
        c.until(() -> Circle.text(rank, R.id.tv_today_rank).equals("昨日榜") && Circle.shows(list, stranger.getString("userName")));
        c.tap(FriendCircleJobsTest.row(list, stranger.getString("userName")).findViewById(R.id.rl_root));
        FragmentOthersHomepage home = c.await(FragmentOthersHomepage.class);
        c.until(() -> Circle.shows(home, stranger.getString("userName")) && Circle.find(home.getView(), "关注") != null);
        // The medal row holds one child for the medal the seed call earned.
        c.until(() -> ((android.view.ViewGroup) home.getView().findViewById(R.id.ll_medal_img)).getChildCount() == 1);
        // The same button follows and, once it reads 已关注, unfollows; each step is checked at the
        // backend.
        c.tap(Circle.find(home.getView(), "关注"));
        c.until(() -> c.app.backend.social.follows(c.userId, stranger.getString("userId")));
        c.until(() -> Circle.find(home.getView(), "已关注") != null);
        c.tap(Circle.find(home.getView(), "已关注"));
        c.until(() -> !c.app.backend.social.follows(c.userId, stranger.getString("userId")));
    }

    @Test
    public void theFriendsBoardOfAUserWhoFollowsNobodyOffersNoPraiseOnItsPlaceholderRow() {
        Circle c = Circle.start("13600000019");
        RecyclerView list = rankPage(c).getView().findViewById(R.id.lv_rank);
        c.until(() -> Circle.shows(list, "关注更多的人，争上拓友榜"));
        // With no follows the board shows a single placeholder row, whose praise control is
        // hidden.
        assertEquals(View.GONE, FriendCircleJobsTest.row(list, "关注更多的人，争上拓友榜").findViewById(R.id.ll_prime).getVisibility());
    }

    @Test
    public void readsMessagesJoinsTheInvitingGroupAndDeletesOne() {
        Circle c = Circle.start("13600000004");
        JSONObject fan = Circle.register(c.app, "13600000005");
        JSONObject chief = Circle.register(c.app, "13600000006");
        FriendCircleJobsTest.follow(fan.getString("token"), c.userId);
        int group = Circle.newGroup(chief.getString("token"), "邀请你来的拓团");
        Circle.call(ApiManager.baseInstance().addMessageInfo(Circle.form("token", chief.getString("token"),
                "user_id", c.userId, "group_id", group, "message_source_from", "INVITE_JOIN_GROUP")));

        FragmentFriendCircle circle = FriendCircleJobsTest.circle(c);
        c.tap(circle, R.id.iv_msg);
        FragmentMsgList messages = c.await(FragmentMsgList.class);
        RecyclerView list = messages.getView().findViewById(R.id.lv_manager_list);
        // The list must hold both the invitation and the fan's follow message before anything is
        // tapped.
        c.until(() -> Circle.shows(list, "邀请你加入TA的拓团：邀请你来的拓团") && Circle.shows(list, fan.getString("userName")));
        // a follow back the server fails: the button goes back to 关注
        c.app.backend.down = true;
        c.tap(FriendCircleJobsTest.row(list, fan.getString("userName")).findViewById(R.id.tv_follow));
        c.until(() -> Circle.find(FriendCircleJobsTest.row(list, fan.getString("userName")), "关注") != null);
        c.app.backend.down = false;
        c.tap(FriendCircleJobsTest.row(list, "邀请你来的拓团").findViewById(R.id.tv_join));
        c.until(() -> c.app.backend.social.groups.get(group).members.contains(c.userId));

        c.tap(FriendCircleJobsTest.row(list, fan.getString("userName")).findViewById(R.id.btnDelete));
        // The user had two messages, the fan's follow and the invitation; deleting the fan's
        // leaves 1.
        c.until(() -> c.app.backend.social.messages.get(c.userId).size() == 1);
        assertTrue(!Circle.shows(list, fan.getString("userName")));
    }

    @Test
    public void acceptsADeskmateApplicationFromTheMessages() {
        Circle c = Circle.start("13600000017");
        JSONObject applicant = Circle.register(c.app, "13600000018");
        // Each application and the message of an unknown kind go to the user's message list; the
        // list must still show the known rows.
        Circle.call(ApiManager.baseInstance().applyForPartner(Circle.form("token", applicant.getString("token"), "user_id", c.userId)));
        // and a kind of message this app's list doesn't know (a newer server's)
        Circle.call(ApiManager.baseInstance().addMessageInfo(Circle.form("token", applicant.getString("token"),
                "user_id", c.userId, "message_source_from", "SYSTEM_NOTICE")));
        JSONObject refused = Circle.register(c.app, "13600000025");
        Circle.call(ApiManager.baseInstance().applyForPartner(Circle.form("token", refused.getString("token"), "user_id", c.userId)));

        FragmentFriendCircle circle = FriendCircleJobsTest.circle(c);
        c.tap(circle, R.id.iv_msg);
        FragmentMsgList messages = c.await(FragmentMsgList.class);
        RecyclerView list = messages.getView().findViewById(R.id.lv_manager_list);
        c.until(() -> Circle.shows(list, applicant.getString("userName")) && Circle.shows(list, refused.getString("userName")));
        // the newest application refused and its message deleted: the row left for the other one offers its buttons
        View refusedRow = FriendCircleJobsTest.row(list, refused.getString("userName"));
        // Refusing hides the row's buttons; the row is then deleted, and the other application's
        // row must still offer accept and refuse.
        c.tap(refusedRow.findViewById(R.id.tv_refuse));
        c.until(() -> refusedRow.findViewById(R.id.ll_btn).getVisibility() == View.GONE);
        c.tap(refusedRow.findViewById(R.id.btnDelete));
        c.until(() -> !Circle.shows(list, refused.getString("userName")));
        assertEquals(View.VISIBLE, FriendCircleJobsTest.row(list, applicant.getString("userName")).findViewById(R.id.ll_btn).getVisibility());
        c.tap(FriendCircleJobsTest.row(list, applicant.getString("userName")).findViewById(R.id.tv_accept));
        // Accepting creates a partnership for the user at the backend, and the app moves to its
        // own deskmate page.
        c.until(() -> com.brabevel.standin.DeskmateEndpoints.of(c.app.backend).partnershipOf(c.userId) != null);
        c.await(com.brabevel.fragment.deskmate.FragmentMyDeskmate.class);
    }

    @Test
    public void searchesAUserFollowsThemAndSeesTheirDeskmatePage() {
        Circle c = Circle.start("13600000007");
        JSONObject found = Circle.register(c.app, "13600000008");
        Circle.newGroup(found.getString("token"), "被搜到的人的拓团");
        // the book they chose for reading (their app's plan)
        Circle.bool(com.brabevel.module.STowordsServiceManager.getInstance().getTowordsApiService().saveUserMultiTypeConfig(Circle.form(
                "token", found.getString("token"), "study_type", "READ", "current_book_id", 2)));

        // rl_add_friend opens the user search; the editor action below submits the name as a
        // search.
        FragmentFriendCircle circle = FriendCircleJobsTest.circle(c);
        c.tap(circle, R.id.rl_add_friend);
        FragmentSearchUser search = c.await(FragmentSearchUser.class);
        c.type(search, R.id.et_search_word, found.getString("userName"));
        ((android.widget.EditText) search.getView().findViewById(R.id.et_search_word)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.getView().findViewById(R.id.rv_user);
        c.until(() -> Circle.shows(list, found.getString("userName")));
        View row = FriendCircleJobsTest.row(list, found.getString("userName"));
        // a follow the server fails, then an unfollow it fails: the button goes back each time
        c.app.backend.down = true;
        c.tap(row.findViewById(R.id.tv_follow));
        c.until(() -> Circle.shows(list, "关注TA"));
        c.app.backend.down = false;
        c.tap(row.findViewById(R.id.tv_follow));
        c.until(() -> c.app.backend.social.follows(c.userId, found.getString("userId")));
        // The same for an unfollow: down, the button must stay 已关注.
        c.app.backend.down = true;
        c.tap(row.findViewById(R.id.tv_follow));
        c.until(() -> Circle.shows(list, "已关注"));
        c.app.backend.down = false;
        // unfollowed again: the button is back in its own style, background and padding too
        c.tap(row.findViewById(R.id.tv_follow));
        c.until(() -> !c.app.backend.social.follows(c.userId, found.getString("userId")));
        View button = row.findViewById(R.id.tv_follow);
        // The unfollowed button must carry a background and left padding again.
        assertTrue(button.getBackground() != null && button.getPaddingLeft() > 0);

        c.tap(row.findViewById(R.id.rl_root));
        FragmentOthersHomepage home = c.await(FragmentOthersHomepage.class);
        c.until(() -> Circle.shows(home, "TA的同桌") && Circle.shows(home, "被搜到的人的拓团"));
        // The homepage shows the book chosen for reading in the seed call, its name taken from the
        // same book record.
        c.until(() -> Circle.shows(home, "读词训练·" + com.brabevel.standin.Books.book(2).getString("name")));
        c.tap(home, R.id.rl_deskmate);
        FragmentOthersDeskmate deskmate = c.await(FragmentOthersDeskmate.class);
        c.until(() -> Circle.shows(deskmate, found.getString("userName")) && Circle.shows(deskmate, "申请同桌"));
    }

    @Test
    public void followsFromAPostsMenuOnTheHomepageAndKeepsTheOtherPosts() {
        Circle c = Circle.start("13600000021");
        JSONObject other = Circle.register(c.app, "13600000022");
        Circle.post(other.getString("token"), "第一条心得", 1);
        Circle.post(other.getString("token"), "第二条心得", 1);

        FragmentFriendCircle circle = FriendCircleJobsTest.circle(c);
        c.tap(circle, R.id.rl_add_friend);
        FragmentSearchUser search = c.await(FragmentSearchUser.class);
        c.type(search, R.id.et_search_word, other.getString("userName"));
        ((android.widget.EditText) search.getView().findViewById(R.id.et_search_word)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView users = search.getView().findViewById(R.id.rv_user);
        c.until(() -> Circle.shows(users, other.getString("userName")));
        c.tap(FriendCircleJobsTest.row(users, other.getString("userName")).findViewById(R.id.rl_root));
        FragmentOthersHomepage home = c.await(FragmentOthersHomepage.class);
        RecyclerView posts = home.getView().findViewById(R.id.lv_experience_info);
        // The newer post is shown first; waiting for it means the list has loaded.
        c.until(() -> Circle.shows(posts, "第二条心得"));
        // the first post is the list's last row, below the newer one
        posts.scrollToPosition(posts.getAdapter().getItemCount() - 1);
        // The scroll to the last row is laid out before the older post is looked for.
        c.idle();
        c.until(() -> Circle.shows(posts, "第一条心得"));

        c.tap(FriendCircleJobsTest.row(posts, "第一条心得").findViewById(R.id.iv_more));
        // The post's menu opens as a dialog; its 关注TA row follows the post's author.
        c.tap(FriendCircleJobsTest.row(com.brabevel.AppDriver.latestDialog().findViewById(R.id.rv_new), "关注TA"));
        // followed at the server, and the app has its answer: the page's follow button says so
        c.until(() -> c.app.backend.social.follows(c.userId, other.getString("userId")) && Circle.shows(home, "已关注"));
        // the author's other post stays, and its menu knows the author is followed
        posts.scrollToPosition(0);
        // Back at the top so the newer post's row is laid out again.
        c.idle();
        assertTrue(Circle.texts(home).toString(), Circle.shows(posts, "第二条心得"));
        // Without this reset the second menu tap, so soon after the first, would be taken as a
        // repeated tap and dropped.
        clicksEnabled(posts);
        c.tap(FriendCircleJobsTest.row(posts, "第二条心得").findViewById(R.id.iv_more));
        assertTrue(Circle.shows(com.brabevel.AppDriver.latestDialog().findViewById(R.id.rv_new), "取消关注"));
    }

    /** The post list's own guard against a second tap counts wall-clock time, which a test's taps barely spend: let go. */
    static void clicksEnabled(RecyclerView posts) {
        // getDeclaredField looks only at BaseRecyclerViewAdapter itself, and the field is set on
        // the list's adapter; a reflection failure becomes an IllegalStateException so the test
        // errors plainly.
        try {
            java.lang.reflect.Field last = com.brabevel.base.BaseRecyclerViewAdapter.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(posts.getAdapter(), 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aNameNobodyHasFindsNoUser() {
        Circle c = Circle.start("13600000016");
        FragmentFriendCircle circle = FriendCircleJobsTest.circle(c);
        c.tap(circle, R.id.rl_add_friend);
        FragmentSearchUser search = c.await(FragmentSearchUser.class);
        c.type(search, R.id.et_search_word, "没有这个人");
        ((android.widget.EditText) search.getView().findViewById(R.id.et_search_word)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A name nobody has shows the tips view, and the user list must not be visible.
        c.until(() -> search.getView().findViewById(R.id.rl_tips).getVisibility() == View.VISIBLE);
        assertTrue(search.getView().findViewById(R.id.rv_user).getVisibility() != View.VISIBLE);
    }

    @Test
    public void seesMyFollowListsAndMyOwnPostsAndDeletesOne() {
        Circle c = Circle.start("13600000009");
        JSONObject followed = Circle.register(c.app, "13600000010");
        JSONObject fan = Circle.register(c.app, "13600000011");
        FriendCircleJobsTest.follow(c.token, followed.getString("userId"));
        FriendCircleJobsTest.follow(fan.getString("token"), c.userId);
        Circle.post(c.token, "我自己写的第一条心得", 1);
        Circle.newGroup(c.token, "我建的拓团");

        // Item 3 of the root's bottom bar opens the 我的 page.
        c.tap(com.brabevel.AppDriver.fragment(c.top(), com.brabevel.base.RootFragment.class).mBottomBar.getItem(3));
        FragmentMine mine = c.await(FragmentMine.class);
        // Click listeners on the following row show the page has bound its data, so the counts are
        // read only after that.
        c.until(() -> mine.getView().findViewById(R.id.rl_my_following).hasOnClickListeners());
        // the counts and the group of 我的 are the user's follows, post and group
        View header = mine.getView().findViewById(R.id.user_info_view);
        // Reads a header TextView's text by its id.
        java.util.function.IntFunction<String> text = id -> ((android.widget.TextView) header.findViewById(id)).getText().toString();
        // One follow, one fan, one post, and the group the user created.
        c.until(() -> text.apply(R.id.count_following).equals("1") && text.apply(R.id.count_followed).equals("1")
                && text.apply(R.id.count_experience).equals("1") && text.apply(R.id.tv_group).equals("我建的拓团"));
        c.tap(mine, R.id.rl_my_following);
        FragmentFollowRelation following = c.await(FragmentFollowRelation.class);
        c.until(() -> Circle.shows(following, followed.getString("userName")));
        // The following list holds only whom the user follows, not the fan.
        assertTrue(!Circle.shows(following, fan.getString("userName")));
        following.pop();
        c.idle();

        c.tap(mine, R.id.rl_my_followed);
        FragmentFollowRelation fans = c.await(FragmentFollowRelation.class);
        c.until(() -> Circle.shows(fans, fan.getString("userName")));
        fans.pop();
        c.idle();

        c.tap(mine, R.id.rl_my_experiences);
        FragmentMyExperience posts = c.await(FragmentMyExperience.class);
        c.until(() -> Circle.shows(posts, "我自己写的第一条心得"));
        RecyclerView list = posts.getView().findViewById(R.id.rv_my_exp);
        c.tap(FriendCircleJobsTest.row(list, "我自己写的第一条心得").findViewById(R.id.rl_delete));
        c.confirm("确认删除");
        // The user's one post is gone from the backend, then from the page.
        c.until(() -> c.app.backend.social.posts.values().stream().noneMatch(p -> p.userId.equals(c.userId)));
        c.until(() -> !Circle.shows(posts, "我自己写的第一条心得"));
    }

    /** The find-friends page and its lists, which nothing in the app opens: started as their code starts them. */
    @Test
    public void theFindFriendsPagesOpenAsTheirCodeStartsThem() {
        Circle c = Circle.start("13600000012");
        JSONObject other = Circle.register(c.app, "13600000013");
        int group = Circle.newGroup(other.getString("token"), "找朋友页的拓团");

        com.brabevel.base.RootFragment root = com.brabevel.AppDriver.fragment(c.top(), com.brabevel.base.RootFragment.class);
        // Started straight on the root, as the page's own code starts it.
        root.start(new FragmentFoundFriends());
        FragmentFoundFriends found = c.await(FragmentFoundFriends.class);
        // A user in no group is offered groups to join, among them the seeded one.
        c.until(() -> Circle.shows(found, other.getString("userName")) && Circle.shows(found, "这些拓团期待你的加入"));
        c.tap(found, R.id.tv_recommend_follow_all);
        FragmentAllRecommendFollow follow = c.await(FragmentAllRecommendFollow.class);
        c.until(() -> Circle.shows(follow, other.getString("userName")));
        follow.pop();
        c.idle();
        c.tap(found, R.id.tv_recommend_invite_all);
        FragmentAllRecommendGroupToJoin groups = c.await(FragmentAllRecommendGroupToJoin.class);
        c.until(() -> Circle.shows(groups, "找朋友页的拓团"));
        groups.pop();
        c.idle();
        found.pop();
        c.idle();

        // a member of a group is offered the users in none
        Circle.join(Circle.register(c.app, "13600000014"), group);
        // The loner joins no group, so they are the user to be offered.
        JSONObject loner = Circle.register(c.app, "13600000015");
        // Circle.join is given a hand-built object with this user's token and id, the same two
        // fields read from register's results elsewhere.
        JSONObject self = new JSONObject();
        self.put("token", c.token);
        self.put("userId", c.userId);
        Circle.join(self, group);
        com.brabevel.fragment.group.FragmentTowordsGroup page = GroupJobsTest.groupPage(c);   // the user's group as the app keeps it
        c.until(() -> Circle.text(page, R.id.tv_group_name).startsWith("找朋友页的拓团"));
        root.start(new FragmentFoundFriends());
        FragmentFoundFriends again = c.await(FragmentFoundFriends.class);
        // Now in a group, the user is offered people to invite instead of groups to join.
        c.until(() -> Circle.shows(again, "这些人还没加入拓团"));
        c.tap(again, R.id.tv_recommend_invite_all);
        FragmentAllRecommendJoinGroup invite = c.await(FragmentAllRecommendJoinGroup.class);
        c.until(() -> Circle.shows(invite, loner.getString("userName")));
        // The other user leads the group, so they are not offered.
        assertTrue(!Circle.shows(invite, other.getString("userName")));
        RecyclerView users = invite.getView().findViewById(R.id.lv_follow_users);
        c.tap(FriendCircleJobsTest.row(users, loner.getString("userName")).findViewById(R.id.tv_follow));
        // Inviting the loner leaves them a message whose source is INVITE_JOIN_GROUP and whose
        // group id is this group's; a user with no messages yet counts as an empty list.
        c.until(() -> c.app.backend.social.messages.getOrDefault(loner.getString("userId"), new java.util.ArrayList<>()).stream()
                .anyMatch(m -> "INVITE_JOIN_GROUP".equals(m.getString("sourceFrom")) && m.getIntValue("groupId") == group));
    }
}
