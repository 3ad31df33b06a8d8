// Stands in for the app's backend: the friend-circle endpoints (post feeds, topics, writing and deleting posts,
// comments, praises, favourites, reports, follows, user search, homepages, messages), answered from Social.
package com.brabevel.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class ExperienceEndpoints {

    static final int REFUSED = 500;
    /** Posts per page of a feed. */
    static final int PAGE = 10;

    private ExperienceEndpoints() {
    }

    static void register(Routes routes) {
        Backend backend = routes.backend();
        Social social = backend.social;

        // ---- feeds: {expList, bannerInfo}, exp_id = the last post the app holds
        routes.user("/experience/get_latest_exp_list.do", (req, user) ->
                feed(social, backend, user, req, p -> p.publicState, null));
        routes.user("/experience/get_hot_exp_list.do", (req, user) ->
                feed(social, backend, user, req, p -> p.publicState, HOT));
        routes.open("/experience/get_hot_exp_list_for_visitor.do", req ->
                feed(social, backend, null, req, p -> p.publicState, HOT));
        routes.user("/experience/get_follow_exp_list.do", (req, user) ->
                feed(social, backend, user, req, p -> p.publicState && social.follows(user.userId(), p.userId), null));
        routes.user("/experience/get_favourite_exp_list.do", (req, user) ->
                feed(social, backend, user, req, p -> p.favouredBy.contains(user.userId()), null));
        routes.user("/experience/get_topic_exp_list_v3.do", (req, user) -> {
            int topicId = req.getInt("topic_id", 0);
            return feed(social, backend, user, req, p -> p.publicState && p.topicId == topicId, null);
        });
        // the posts of the user's group, or of the group named by group_id
        routes.user("/experience/get_group_exp_list_v3.do", (req, user) -> {
            int groupId = req.getInt("group_id", user.groupId);
            return feed(social, backend, user, req, p -> groupId > 0 && p.groupId == groupId, null);
        });

        // the user's own posts, flat ExperienceInfo, newest first
        routes.user("/experience/get_user_exp_list.do", (req, user) -> {
            int before = req.getInt("exp_id", -1);
            JSONArray list = new JSONArray();
            for (Social.Post p : newestFirst(social)) {
                if (p.userId.equals(user.userId()) && (before <= 0 || p.id < before) && list.size() < PAGE) {
                    list.add(social.flatExp(p, backend, user));
                }
            }
            return Reply.ok(list);
        });

        // ---- topics
        routes.open("/experience/get_hot_exp_topic_info.do", req -> {
            JSONArray list = new JSONArray();
            for (Object[] t : Social.TOPICS) {
                list.add(social.topic(t));
            }
            list.sort(Comparator.comparingInt(o -> -((JSONObject) o).getIntValue("experienceTotalNum")));
            JSONObject r = new JSONObject(true);
            r.put("topicInfo", list.get(0));
            // the five hottest: the app's grid shows five and its entry to all topics
            r.put("topicInfoList", new JSONArray(list.subList(0, Math.min(5, list.size()))));
            return Reply.ok(r);
        });
        routes.open("/experience/get_exp_topic_info_v2.do", req -> {
            int id = req.getInt("topic_id", 0);
            for (Object[] t : Social.TOPICS) {
                if ((int) t[0] == id) {
                    JSONObject r = new JSONObject(true);
                    r.put("topicInfo", social.topic(t));
                    return Reply.ok(r);
                }
            }
            return Reply.fail(REFUSED, "no such topic");
        });

        // ---- one post
        routes.user("/experience/add_experience_info.do", (req, user) -> {
            String content = req.get("experience_content", "");
            int topicId = req.getInt("topic_id", 0);
            if (content.trim().isEmpty() || Social.topicName(topicId).isEmpty()) {
                return Reply.fail(REFUSED, "no content or topic");
            }
            if (social.postsADay > 0 && social.posts.values().stream().filter(post -> post.userId.equals(user.userId())
                    && post.createTime.startsWith(Backend.today())).count() >= social.postsADay) {
                return Reply.fail(REFUSED, "今日心得限额已用完");
            }
            Social.Post p = social.newPost(user, content, !"false".equals(req.get("public_state", "true")), topicId);
            return Reply.ok(p.id);
        });
        routes.user("/experience/delete_experience_info.do", (req, user) -> {
            Social.Post p = social.posts.get(req.getInt("experience_id", 0));
            if (p == null || !p.userId.equals(user.userId())) {
                return Reply.fail(REFUSED, "not the author");
            }
            social.posts.remove(p.id);
            return Reply.ok(true);
        });
        routes.user("/experience/get_one_exp_info_v3.do", (req, user) -> {
            Social.Post p = social.posts.get(req.getInt("exp_id", 0));
            if (p == null) {
                return Reply.fail(REFUSED, "no such post");
            }
            return Reply.ok(social.expItem(p, backend, user, Integer.MAX_VALUE));
        });
        // a comment, or with experience_comment_id a reply to one; the author (or the one replied to) gets a message
        routes.user("/experience/add_experience_comment.do", (req, user) -> {
            Social.Post p = social.posts.get(req.getInt("experience_id", 0));
            String content = req.get("experience_comment_content", "");
            if (p == null || content.trim().isEmpty()) {
                return Reply.ok(false);
            }
            Social.Comment replyTo = req.has("experience_comment_id") ? social.comment(req.getInt("experience_comment_id", 0)) : null;
            Social.Comment c = social.newComment(p, user, content, replyTo);
            User to = backend.userById(replyTo != null ? replyTo.fromUserId : p.userId);
            if (to != null && to.id != user.id) {
                social.message(to, user, replyTo != null ? "COMMENT_REPLY" : "COMMENT", content).put("experienceId", c.expId);
            }
            return Reply.ok(true);
        });
        // by the comment's writer or the post's author
        routes.user("/experience/delete_experience_comment.do", (req, user) -> {
            Social.Comment c = social.comment(req.getInt("experience_comment_id", 0));
            Social.Post p = c == null ? null : social.posts.get(c.expId);
            if (p == null || !(c.fromUserId.equals(user.userId()) || p.userId.equals(user.userId()))) {
                return Reply.ok(false);
            }
            p.comments.remove(c);
            return Reply.ok(true);
        });
        routes.user("/experience/get_experience_praise_info.do", (req, user) -> {
            Social.Post p = social.posts.get(req.getInt("experience_id", 0));
            JSONArray list = new JSONArray();
            if (p != null) {
                for (String id : p.praisers) {
                    list.add(social.praiseUser(backend.userById(id)));
                }
            }
            return Reply.ok(list);
        });
        // a post (experience_id) or, once a day, a user on a chart (praising_user_id); status false if done before
        routes.user("/experience/add_praise_record.do", (req, user) -> {
            String source = req.get("message_source_from", "EXPERIENCE_PRAISE");
            boolean status;
            User to;
            int expId = 0;
            if (req.has("experience_id")) {
                Social.Post p = social.posts.get(req.getInt("experience_id", 0));
                if (p == null) {
                    return Reply.fail(REFUSED, "no such post");
                }
                status = p.praisers.add(user.userId());
                to = backend.userById(p.userId);
                expId = p.id;
            } else {
                to = backend.userById(req.get("praising_user_id", ""));
                if (to == null) {
                    return Reply.fail(REFUSED, "no such user");
                }
                status = social.chartPraises.add(user.userId() + ">" + to.userId() + ">" + Backend.today());
            }
            if (status && to.id != user.id) {
                social.message(to, user, source, null).put("experienceId", expId);
            }
            JSONObject r = new JSONObject(true);
            r.put("status", status);
            return Reply.ok(r);
        });
        // a positive id adds a favourite, a negative one removes it
        routes.user("/experience/add_user_favourite_exp.do", (req, user) -> {
            int id = req.getInt("favourite_exp_id", 0);
            Social.Post p = social.posts.get(Math.abs(id));
            if (p == null) {
                return Reply.ok(false);
            }
            if (id > 0) {
                p.favouredBy.add(user.userId());
            } else {
                p.favouredBy.remove(user.userId());
            }
            return Reply.ok(true);
        });
        routes.user("/experience/save_exp_report_info.do", (req, user) -> {
            JSONObject report = new JSONObject(true);
            report.putAll(req.fields);
            report.remove(Keys.TOKEN);
            report.put("reporterId", user.userId());
            social.reports.add(report);
            return Reply.ok(true);
        });

        // ---- follows and users
        routes.user("/follow/add_follow_relation.do", (req, user) -> {
            User other = backend.userById(req.get("following_user_id", ""));
            if (other == null || other.id == user.id) {
                return Reply.ok(false);
            }
            if (social.followingOf(user.userId()).add(other.userId())) {
                social.message(other, user, "FOLLOW", null);
            }
            return Reply.ok(true);
        });
        routes.user("/follow/delete_follow_relation.do", (req, user) ->
                Reply.ok(social.followingOf(user.userId()).remove(req.get("following_user_id", ""))));
        // FOLLOWING: whom user_id follows; FOLLOWED: who follows user_id; by pages
        routes.user("/follow/get_follow_user_info.do", (req, user) -> {
            String of = req.get("user_id", user.userId());
            List<User> users = new ArrayList<>();
            for (User u : backend.users()) {
                boolean following = "FOLLOWING".equals(req.get("follow_type")) ? social.follows(of, u.userId()) : social.follows(u.userId(), of);
                if (following) {
                    users.add(u);
                }
            }
            int size = req.getInt("page_size", 20);
            int from = Math.max(0, req.getInt("page_num", 1) - 1) * size;
            JSONArray list = new JSONArray();
            for (int i = from; i < users.size() && i < from + size; i++) {
                list.add(social.commonUser(users.get(i), user));
            }
            JSONObject r = new JSONObject(true);
            r.put("followUserList", list);
            return Reply.ok(r);
        });
        // by a part of the name or the whole phone number
        routes.user("/stat/find_user_summary.do", (req, user) -> {
            String word = req.get("search_body", "").trim();
            JSONArray list = new JSONArray();
            for (User u : backend.users()) {
                if (!word.isEmpty() && u.id != user.id && (u.userName.contains(word) || u.phone.equals(word))) {
                    list.add(social.commonUser(u, user));
                }
            }
            return Reply.ok(list);
        });
        // users the user does not follow yet: {recommendedUserInfoList}
        routes.user("/follow/get_recommended_follow_relation_list.do", (req, user) -> {
            JSONArray list = new JSONArray();
            for (User u : backend.users()) {
                if (u.id != user.id && !social.follows(user.userId(), u.userId())) {
                    JSONObject o = social.commonUser(u, user);
                    o.put("recommendedReason", "");
                    list.add(o);
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("recommendedUserInfoList", list);
            return Reply.ok(r);
        });
        routes.user("/stat/get_other_homepage.do", (req, user) -> {
            User other = backend.userById(req.get("someone_user_id", ""));
            if (other == null) {
                return Reply.fail(REFUSED, "no such user");
            }
            JSONObject r = new JSONObject(true);
            r.put("userId", other.userId());
            r.put("userName", other.userName);
            r.put("portrait", other.portrait);
            r.put("gender", Social.gender(other));
            r.put("createTime", other.joinTime);
            r.put("hasFollowed", social.follows(user.userId(), other.userId()));
            r.put("hasFollowedMe", social.follows(other.userId(), user.userId()));
            r.put("followingUserNum", social.followingOf(other.userId()).size());
            r.put("followedUserNum", social.followerCount(other.userId()));
            r.put("learnDeclaration", "");
            r.put("currentLearnGoal", "");
            r.put("trainingTarget", "");
            r.put("vipStatus", Social.vip(other));
            r.put("devilCampStatus", social.inCamp(other));
            r.put("partnerStatus", social.hasDeskmate(other));
            r.put("partnerDeedStatus", social.hasDeed(other));
            r.put("medalNum", PlusEndpoints.achievedMedalCount(other));
            // the book of each study type the user chose (the plans the app uploaded)
            JSONArray books = new JSONArray();
            for (JSONObject c : other.studyTypeConfigs.values()) {
                JSONObject book = Books.book(c.getIntValue("currentBookId"));
                if (book != null) {
                    JSONObject row = new JSONObject(true);
                    row.put("studyType", c.getString("studyType"));
                    row.put("bookId", book.getIntValue("id"));
                    row.put("bookName", book.getString("name"));
                    row.put("logo", book.getString("logo"));
                    books.add(row);
                }
            }
            r.put("currentBookInfo", books);
            Social.Group group = social.groupOf(other);
            if (group != null) {
                r.put("groupInfo", social.groupInfo(group, backend));
            }
            JSONArray posts = new JSONArray();
            for (Social.Post p : newestFirst(social)) {
                if (p.userId.equals(other.userId()) && p.publicState) {
                    posts.add(social.flatExp(p, backend, user));
                }
            }
            r.put("experienceList", posts);
            return Reply.ok(r);
        });
        // the medals user_id has gained, the highest stage of each, as "medalKey,stage,1" (the parts of the image name)
        routes.user("/medal/get_user_latest_achieve_medal_list.do", (req, user) -> {
            User whose = backend.userById(req.get("user_id", user.userId()));
            JSONArray list = new JSONArray();
            for (Object o : whose == null ? new JSONArray() : SyncEndpoints.medals()) {
                JSONObject m = (JSONObject) o;
                int value = whose.medalValues.getOrDefault(m.getString("medalKey"), 0);
                int stage = 0;
                for (String target : m.getString("stageTarget").split(",")) {
                    if (value > 0 && value >= Integer.parseInt(target.trim())) {
                        stage++;
                    }
                }
                if (stage > 0 && list.size() < 5) {
                    list.add(m.getString("medalKey") + "," + stage + ",1");
                }
            }
            return Reply.ok(list);
        });

        // ---- messages: newest first, message_id = the last one the app holds
        routes.user("/mm_user_message/get_user_message_info.do", (req, user) -> {
            int before = req.getInt("message_id", 0);
            List<JSONObject> mine = social.messages.getOrDefault(user.userId(), new ArrayList<>());
            JSONArray list = new JSONArray();
            for (int i = mine.size() - 1; i >= 0 && list.size() < 20; i--) {
                JSONObject m = mine.get(i);
                if (before <= 0 || m.getIntValue("id") < before) {
                    m.put("followState", social.follows(user.userId(), m.getString("sourceUserId")));
                    m.put("read", true);   // no longer counted by get_message_num (StudyHomeEndpoints)
                    list.add(m);
                }
            }
            return Reply.ok(list);
        });
        routes.user("/mm_user_message/delete_message_info.do", (req, user) -> {
            int id = req.getInt("message_id", 0);
            List<JSONObject> mine = social.messages.getOrDefault(user.userId(), new ArrayList<>());
            return Reply.ok(mine.removeIf(m -> m.getIntValue("id") == id));
        });
        // an invitation into the sender's group
        routes.user("/mm_user_message/add_message_info.do", (req, user) -> {
            User to = backend.userById(req.get("user_id", ""));
            if (to == null) {
                return Reply.ok(false);
            }
            JSONObject m = social.message(to, user, req.get("message_source_from", "INVITE_JOIN_GROUP"), null);
            Social.Group g = social.groups.get(req.getInt("group_id", user.groupId));
            m.put("groupId", g == null ? 0 : g.id);
            m.put("groupName", g == null ? "" : g.name);
            return Reply.ok(true);
        });
    }

    /** Hot: most praised and commented first. */
    static final Comparator<Social.Post> HOT = Comparator
            .comparingInt((Social.Post p) -> -(p.praisers.size() + p.comments.size()))
            .thenComparingInt(p -> -p.id);

    private static List<Social.Post> newestFirst(Social social) {
        List<Social.Post> list = new ArrayList<>(social.posts.values());
        list.sort(Comparator.comparingInt(p -> -p.id));
        return list;
    }

    /** One page of the posts that pass, in order (newest first unless given), after the post exp_id. */
    private static okhttp3.mockwebserver.MockResponse feed(Social social, Backend backend, User viewer, Req req,
                                                           Predicate<Social.Post> pass, Comparator<Social.Post> order) {
        List<Social.Post> list = new ArrayList<>(social.posts.values());
        list.removeIf(pass.negate());
        list.sort(order != null ? order : Comparator.comparingInt(p -> -p.id));
        int after = req.getInt("exp_id", -1);
        int start = 0;
        if (after > 0) {
            start = list.size();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id == after) {
                    start = i + 1;
                    break;
                }
            }
        }
        JSONArray expList = new JSONArray();
        for (int i = start; i < list.size() && expList.size() < PAGE; i++) {
            expList.add(social.expItem(list.get(i), backend, viewer, 3));
        }
        JSONObject r = new JSONObject(true);
        r.put("expList", expList);
        r.put("bannerInfo", null);
        return Reply.ok(r);
    }
}
