// Stands in for the app's backend: the friend-circle state (groups and their notices, posts with their comments,
// praises and favourites, follows, messages, reports) and the answer shapes the group and experience screens parse, with
// each user's Plus, camp and deskmate flags as PlusEndpoints, DevilEndpoints and DeskmateEndpoints hold them.
package com.brabevel.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Social {

    public static final class Group {
        public int id;
        public long code;
        public String name;
        public String desc;
        public String chiefUserId;
        public String createUserId;
        public long createTime;
        public final Set<String> members = new LinkedHashSet<>();
        public final List<JSONObject> notices = new ArrayList<>();
    }

    public static final class Comment {
        public int id;
        public int expId;
        public String fromUserId;
        public String content;
        public int replyId;
        public String replyUserId;
        public String createTime;
    }

    public static final class Post {
        public int id;
        public String userId;
        public String content;
        public boolean publicState;
        public int topicId;
        public int groupId;
        public String createTime;
        public final Set<String> praisers = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
        public final Set<String> favouredBy = new LinkedHashSet<>();
    }

    /** The topic of the posts that look for a deskmate (FragmentMyDeskmate): their button applies to the author. */
    static final int FIND_DESKMATE_TOPIC = 61;

    /** The topics posts are written under: id, name, description. */
    static final Object[][] TOPICS = {
            {1, "每日打卡", "记录每天背单词的收获"},
            {2, "学习方法", "分享记单词的好方法"},
            {3, "考试经验", "四六级、考研的备考心得"},
            // the camp's posts (FragmentDevilPunch), finding a deskmate and the deskmate posts (FragmentMyDeskmate)
            {53, "魔鬼营", "魔鬼营的训练心得"},
            {61, "找同桌", "写下学习目标，找一位同桌"},
            {80, "夸夸我的同桌", "写给同桌的话"},
    };

    public final Map<Integer, Group> groups = new LinkedHashMap<>();
    public final Map<Integer, Post> posts = new LinkedHashMap<>();
    /** user id -> the ids of the users they follow. */
    public final Map<String, Set<String>> following = new LinkedHashMap<>();
    /** user id -> the messages sent to them, oldest first. */
    public final Map<String, List<JSONObject>> messages = new LinkedHashMap<>();
    /** "praiser>praised>date" for the chart praises of one day. */
    public final Set<String> chartPraises = new LinkedHashSet<>();
    public final List<JSONObject> reports = new ArrayList<>();
    /** The posts a user may write a day, then the daily limit refuses more; 0: no limit (only a test's own call sets one). */
    public volatile int postsADay;
    /** The stand-in this state belongs to (the users' Plus, camp and deskmate state). */
    private final Backend backend;
    private int nextGroupId = 1;
    private int nextPostId = 1;
    private int nextCommentId = 1;
    private int nextNoticeId = 1;
    private int nextMessageId = 1;

    Social(Backend backend) {
        this.backend = backend;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- groups

    Group groupOf(User user) {
        return user.groupId > 0 ? groups.get(user.groupId) : null;
    }

    Group newGroup(User chief, String name, String desc) {
        Group g = new Group();
        g.id = nextGroupId++;
        g.code = 100000 + g.id;
        g.name = name;
        g.desc = desc;
        g.chiefUserId = chief.userId();
        g.createUserId = chief.userId();
        g.createTime = System.currentTimeMillis();
        groups.put(g.id, g);
        return g;
    }

    public Group groupNamed(String name) {
        for (Group g : groups.values()) {
            if (g.name.equals(name)) {
                return g;
            }
        }
        return null;
    }

    JSONObject newNotice(Group g, User chief, String content) {
        JSONObject n = new JSONObject(true);
        n.put("id", nextNoticeId++);
        n.put("groupId", g.id);
        n.put("noticeContent", content);
        n.put("groupChiefName", chief.userName);
        n.put("groupChiefPortrait", chief.portrait);
        String now = now();
        n.put("createDate", now.substring(0, 10));
        n.put("createTime", now);
        g.notices.add(n);
        return n;
    }

    // ---- posts

    Post newPost(User author, String content, boolean publicState, int topicId) {
        Post p = new Post();
        p.id = nextPostId++;
        p.userId = author.userId();
        p.content = content;
        p.publicState = publicState;
        p.topicId = topicId;
        p.groupId = author.groupId;
        p.createTime = now();
        posts.put(p.id, p);
        return p;
    }

    Comment newComment(Post p, User from, String content, Comment replyTo) {
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.expId = p.id;
        c.fromUserId = from.userId();
        c.content = content;
        if (replyTo != null) {
            c.replyId = replyTo.id;
            c.replyUserId = replyTo.fromUserId;
        }
        c.createTime = now();
        p.comments.add(c);
        return c;
    }

    Comment comment(int id) {
        for (Post p : posts.values()) {
            for (Comment c : p.comments) {
                if (c.id == id) {
                    return c;
                }
            }
        }
        return null;
    }

    // ---- follows and messages

    Set<String> followingOf(String userId) {
        return following.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** How many users follow userId. */
    int followerCount(String userId) {
        int n = 0;
        for (Set<String> f : following.values()) {
            if (f.contains(userId)) {
                n++;
            }
        }
        return n;
    }

    public boolean follows(String userId, String otherId) {
        Set<String> f = following.get(userId);
        return f != null && f.contains(otherId);
    }

    /** A message to {@code to} from {@code from}, of the app's MsgListAdapter source types. */
    JSONObject message(User to, User from, String sourceFrom, String content) {
        JSONObject m = new JSONObject(true);
        m.put("id", nextMessageId++);
        m.put("userId", to.userId());
        m.put("sourceUserId", from.userId());
        m.put("sourceUserName", from.userName);
        m.put("sourcePortrait", from.portrait);
        m.put("sourceFrom", sourceFrom);
        m.put("content", content == null ? "" : content);
        m.put("breviaryContent", content == null ? "" : content);
        m.put("createTimeStr", now());
        m.put("followState", follows(to.userId(), from.userId()));
        m.put("vipStatus", vip(from));
        m.put("devilCampStatus", inCamp(from));
        m.put("mergeNum", 1);
        messages.computeIfAbsent(to.userId(), k -> new ArrayList<>()).add(m);
        return m;
    }

    // ---- study time (from the word data each user uploaded)

    /** Seconds practised: 0 today, 1 yesterday, 7 this week (from Monday), 30 this month. */
    static int practiseTime(User user, int period) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String to = day.format(c.getTime());
        String from = to;
        if (period == 1) {
            c.add(Calendar.DATE, -1);
            from = to = day.format(c.getTime());
        } else if (period == 7) {
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            from = day.format(c.getTime());
        } else if (period == 30) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            from = day.format(c.getTime());
        }
        int seconds = 0;
        for (JSONObject r : user.wordRecords.values()) {
            String date = r.getString("recordDate");
            if (date != null && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                seconds += r.getIntValue("practiseTime");
            }
        }
        return seconds;
    }

    static String gender(User u) {
        return u.gender == null ? "" : u.gender;
    }

    // ---- answer shapes

    /** StudyTimeRankInfo / GroupMemberInfo rows of the given users for a period, most time first. */
    JSONObject charts(List<User> users, User viewer, int period, Group group) {
        List<User> sorted = new ArrayList<>(users);
        sorted.sort(Comparator.comparingInt((User u) -> -practiseTime(u, period)).thenComparingInt(u -> u.id));
        JSONArray rankList = new JSONArray();
        JSONObject current = null;
        int chiefRankNum = 0;
        String today = Backend.today();
        for (int i = 0; i < sorted.size(); i++) {
            User u = sorted.get(i);
            JSONObject row = new JSONObject(true);
            row.put("rankNum", i + 1);
            row.put("userId", u.userId());
            row.put("userName", u.userName);
            row.put("portrait", u.portrait);
            row.put("practiseTime", practiseTime(u, period));
            row.put("vipStatus", vip(u));
            row.put("devilCampStatus", inCamp(u));
            row.put("partnerStatus", hasDeskmate(u));
            row.put("partnerDeedStatus", hasDeed(u));
            row.put("gender", gender(u));
            int praises = 0;
            for (String p : chartPraises) {
                if (p.endsWith(">" + u.userId() + ">" + today)) {
                    praises++;
                }
            }
            row.put("praiseCount", praises);
            row.put("hasPraise", chartPraises.contains(viewer.userId() + ">" + u.userId() + ">" + today));
            if (group != null) {
                row.put("groupId", group.id);
                row.put("dayPractiseTime", practiseTime(u, 0));
                row.put("weekPractiseTime", practiseTime(u, 7));
                row.put("monthPractiseTime", practiseTime(u, 30));
                if (u.userId().equals(group.chiefUserId)) {
                    chiefRankNum = i + 1;
                }
            }
            rankList.add(row);
            if (u.id == viewer.id) {
                current = row.clone();   // its own copy: a shared one would go out as a "$ref"
            }
        }
        JSONObject chart = new JSONObject(true);
        chart.put("rankList", rankList);
        chart.put("currentRankInfo", current == null ? new JSONObject() : current);
        if (group != null) {
            chart.put("chiefRankNum", chiefRankNum);
        }
        return chart;
    }

    int groupTime(Group g, Backend backend, int period) {
        int seconds = 0;
        for (String m : g.members) {
            User u = backend.userById(m);
            if (u != null) {
                seconds += practiseTime(u, period);
            }
        }
        return seconds;
    }

    /** RecommendGroupInfo (the group lists and the search): as GroupInfo, its times as dates Gson reads (ISO 8601). */
    JSONObject recommendGroupInfo(Group g, Backend backend) {
        JSONObject o = groupInfo(g, backend);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        o.put("createTime", iso.format(new Date(g.createTime)));
        return o;
    }

    /** GroupInfo: the group page, creating a group. */
    JSONObject groupInfo(Group g, Backend backend) {
        JSONObject o = new JSONObject(true);
        o.put("id", g.id);
        o.put("groupCode", g.code);
        o.put("groupName", g.name);
        o.put("groupDesc", g.desc);
        o.put("groupTag", "");
        o.put("portrait", "");
        o.put("memberNum", g.members.size());
        o.put("chiefUserId", g.chiefUserId);
        o.put("createUserId", g.createUserId);
        o.put("createTime", g.createTime);
        o.put("dailyPkAvgPercent", 0);
        o.put("weekTotalPractiseTime", groupTime(g, backend, 7));
        o.put("monthTotalPractiseTime", groupTime(g, backend, 30));
        o.put("noticeContent", g.notices.isEmpty() ? null : g.notices.get(g.notices.size() - 1).getString("noticeContent"));
        return o;
    }

    /** GroupPractiseTimeChart rows of every group for a period, and the viewer's own group row. */
    JSONObject groupCharts(Backend backend, Group own, int period) {
        List<Group> sorted = new ArrayList<>(groups.values());
        sorted.sort(Comparator.comparingInt((Group g) -> -groupTime(g, backend, period)).thenComparingInt(g -> g.id));
        JSONArray rankList = new JSONArray();
        JSONObject current = new JSONObject();
        for (int i = 0; i < sorted.size(); i++) {
            Group g = sorted.get(i);
            User chief = backend.userById(g.chiefUserId);
            JSONObject row = new JSONObject(true);
            row.put("rank", i + 1);
            row.put("groupId", g.id);
            row.put("groupCode", g.code);
            row.put("groupName", g.name);
            row.put("groupDesc", g.desc);
            row.put("portrait", "");
            row.put("memberNum", g.members.size());
            row.put("chiefUserName", chief == null ? "" : chief.userName);
            row.put("dailyPkAvgPercent", 0);
            row.put("weekTotalPractiseTime", groupTime(g, backend, 7));
            row.put("monthTotalPractiseTime", groupTime(g, backend, 30));
            rankList.add(row);
            if (g == own) {
                current = row.clone();
            }
        }
        JSONObject chart = new JSONObject(true);
        chart.put("rankList", rankList);
        chart.put("currentRankInfo", current);
        return chart;
    }

    /** Plus, which only a test's own purchase gives (PlusEndpoints). */
    static boolean vip(User u) {
        return PlusEndpoints.account(u).vipDaysLeft() > 0;
    }

    /** In the camp (DevilEndpoints), which only a test's own enrolment puts a user in. */
    boolean inCamp(User u) {
        return DevilEndpoints.of(backend).members.containsKey(u.userId());
    }

    boolean hasDeskmate(User u) {
        return DeskmateEndpoints.of(backend).partnershipOf(u.userId()) != null;
    }

    /** The deed money, which only a test's own purchase gives (DeskmateEndpoints). */
    boolean hasDeed(User u) {
        return DeskmateEndpoints.of(backend).deedUsers.contains(u.userId());
    }

    JSONObject userStatus(User u) {
        JSONObject s = new JSONObject(true);
        s.put("dcStatus", inCamp(u));
        s.put("partnerStatus", hasDeskmate(u));
        s.put("vipStatus", vip(u));
        s.put("partnerDeedStatus", hasDeed(u));
        return s;
    }

    static String topicName(int topicId) {
        for (Object[] t : TOPICS) {
            if ((int) t[0] == topicId) {
                return (String) t[1];
            }
        }
        return "";
    }

    /** One post as FragmentBaseExperience.parseJson2ExpInfo reads it: expInfo, browserStatus, commentList, praiseList. */
    JSONObject expItem(Post p, Backend backend, User viewer, int latest) {
        User author = backend.userById(p.userId);
        Group g = groups.get(p.groupId);
        JSONObject exp = new JSONObject(true);
        exp.put("id", p.id);
        exp.put("userId", p.userId);
        exp.put("userName", author.userName);
        exp.put("userPortrait", author.portrait);
        exp.put("content", p.content);
        exp.put("imgUrl", null);
        exp.put("groupId", g == null ? 0 : g.id);
        exp.put("groupName", g == null ? null : g.name);
        exp.put("topicId", p.topicId);
        exp.put("topicName", topicName(p.topicId));
        exp.put("isPartnerTopic", p.topicId == FIND_DESKMATE_TOPIC);
        exp.put("praiseNum", p.praisers.size());
        exp.put("commentNum", p.comments.size());
        exp.put("createTime", p.createTime);
        exp.put("userStatus", userStatus(author));
        exp.put("relatedUserNameList", new JSONObject());
        JSONObject browser = new JSONObject(true);
        String me = viewer == null ? null : viewer.userId();
        browser.put("praiseStatus", me != null && p.praisers.contains(me));
        browser.put("favouriteStatus", me != null && p.favouredBy.contains(me));
        browser.put("followStatus", me != null && follows(me, p.userId));
        browser.put("followMeStatus", me != null && follows(p.userId, me));
        JSONObject item = new JSONObject(true);
        item.put("expInfo", exp);
        item.put("browserStatus", browser);
        JSONArray comments = new JSONArray();
        for (int i = Math.max(0, p.comments.size() - latest); i < p.comments.size(); i++) {
            comments.add(comment(p.comments.get(i), backend));
        }
        item.put("commentList", comments);
        JSONArray praises = new JSONArray();
        for (String id : p.praisers) {
            praises.add(praiseUser(backend.userById(id)));
        }
        item.put("praiseList", praises);
        return item;
    }

    JSONObject comment(Comment c, Backend backend) {
        User from = backend.userById(c.fromUserId);
        User reply = c.replyUserId == null ? null : backend.userById(c.replyUserId);
        JSONObject o = new JSONObject(true);
        o.put("id", c.id);
        o.put("experienceId", c.expId);
        o.put("content", c.content);
        o.put("fromUserId", c.fromUserId);
        o.put("fromUserName", from.userName);
        o.put("fromUserPortrait", from.portrait);
        o.put("replyId", c.replyId);
        o.put("replyUserId", c.replyUserId);
        o.put("replyUserName", reply == null ? null : reply.userName);
        o.put("createTime", c.createTime);
        o.put("createTimeStr", c.createTime);
        o.put("gender", gender(from));
        o.put("userStatus", userStatus(from));
        return o;
    }

    JSONObject praiseUser(User u) {
        JSONObject o = new JSONObject(true);
        o.put("userId", u.userId());
        o.put("userName", u.userName);
        o.put("portrait", u.portrait);
        o.put("vipStatus", vip(u));
        o.put("devilCampStatus", inCamp(u));
        o.put("partnerDeedStatus", hasDeed(u));
        o.put("totalPractiseTime", practiseTime(u, 30));
        o.put("gender", gender(u));
        return o;
    }

    /** A post as a flat ExperienceInfo (the homepage and my-posts lists). */
    JSONObject flatExp(Post p, Backend backend, User viewer) {
        JSONObject item = expItem(p, backend, viewer, 3);
        JSONObject exp = item.getJSONObject("expInfo");
        JSONObject o = new JSONObject(true);
        o.putAll(exp);
        o.remove("userStatus");
        o.remove("createTime");
        o.put("createTimeStr", p.createTime);
        o.put("publicState", String.valueOf(p.publicState));
        o.putAll(item.getJSONObject("browserStatus"));
        o.put("latestCommentList", item.getJSONArray("commentList"));
        o.put("latestPraiseList", item.getJSONArray("praiseList"));
        return o;
    }

    /** CommonUser: the follow lists and the user search. */
    JSONObject commonUser(User u, User viewer) {
        JSONObject o = new JSONObject(true);
        o.put("userId", u.userId());
        o.put("userName", u.userName);
        o.put("name", u.userName);
        o.put("portrait", u.portrait);
        o.put("description", "");
        o.put("totalPractiseTime", practiseTime(u, 30));
        o.put("gender", gender(u));
        boolean iFollow = follows(viewer.userId(), u.userId());
        boolean followsMe = follows(u.userId(), viewer.userId());
        o.put("hasFollowed", iFollow);
        o.put("followStatus", iFollow);
        o.put("followState", iFollow);
        o.put("hasFollowedMe", followsMe);
        o.put("followMeStatus", followsMe);
        o.put("followedMeStatus", followsMe);
        o.put("followedStatus", followsMe);
        o.put("vipStatus", vip(u));
        o.put("devilCampStatus", inCamp(u));
        o.put("partnerStatus", hasDeskmate(u));
        o.put("partnerDeedStatus", hasDeed(u));
        return o;
    }

    JSONObject topic(Object[] t) {
        int id = (int) t[0];
        int count = 0;
        for (Post p : posts.values()) {
            if (p.topicId == id && p.publicState) {
                count++;
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("topicId", id);
        o.put("topicName", t[1]);
        o.put("topicDescription", t[2]);
        o.put("topicDes", t[2]);
        o.put("topicImg", "");
        o.put("topicBackgroundUrl", "");
        o.put("experienceTotalNum", count);
        return o;
    }

    /** The topics for the sign-in answer (rdmExperienceTopicInfoList), the ones a post may be written under. */
    public JSONArray topics() {
        JSONArray list = new JSONArray();
        for (Object[] t : TOPICS) {
            list.add(topic(t));
        }
        return list;
    }
}
