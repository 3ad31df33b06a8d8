// Stands in for the app's backend: its in-memory state (users, SMS codes it issued, devices, ads).
package com.brabevel.standin;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Backend {

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** The times the SMS codes were sent, per phone (the hourly limit). */
    private final Map<String, java.util.List<Long>> smsTimes = new HashMap<>();
    /** SMS codes a phone may be sent within an hour. */
    static final int SMS_PER_HOUR = 5;
    /** device_code -> source_from (saveDeviceInfo). */
    public final Map<String, String> devices = new HashMap<>();
    /** Pushes and browses per system ad id. */
    public final Map<Integer, Integer> adPushes = new HashMap<>();
    public final Map<Integer, Integer> adBrowses = new HashMap<>();
    private int nextUserId = 100001;
    /** Groups, posts, follows and messages (Social). */
    public final Social social = new Social(this);
    /** While set, the backend is down: every request gets 503 Service Unavailable (only a test's own call sets it). */
    public volatile boolean down;

    static String phoneKey(int countryCode, String phone) {
        return countryCode + "-" + phone;
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public synchronized User user(int countryCode, String phone) {
        return usersByPhone.get(phoneKey(countryCode, phone));
    }

    public synchronized User userByToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    /** Every registered user (the challenge board, the friend lists and the leaderboards rank them). */
    public synchronized java.util.List<User> users() {
        return new java.util.ArrayList<>(usersByPhone.values());
    }

    public synchronized User userById(String userId) {
        for (User u : usersByPhone.values()) {
            if (u.userId().equals(userId)) {
                return u;
            }
        }
        return null;
    }

    synchronized User register(int countryCode, String phone) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        User user = new User(nextUserId++, countryCode, phone, now);
        usersByPhone.put(phoneKey(countryCode, phone), user);
        return user;
    }

    /** A new sign-in: a new token and session id (every token it issued stays valid). */
    synchronized void signIn(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        user.sessionId = UUID.randomUUID().toString();
        usersByToken.put(user.token, user);
    }

    /** Issues a four-digit code (the length the login screens accept) for the phone ("sends" it): the last one
     *  issued is the valid one. */
    synchronized String issueSmsCode(int countryCode, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phoneKey(countryCode, phone), code);
        return code;
    }

    /** Whether the phone may be sent another SMS within the hourly limit; counts the send when it may. */
    synchronized boolean smsAllowed(int countryCode, String phone) {
        long now = System.currentTimeMillis();
        java.util.List<Long> times = smsTimes.computeIfAbsent(phoneKey(countryCode, phone), k -> new ArrayList<>());
        times.removeIf(t -> t < now - 3600_000L);
        if (times.size() >= SMS_PER_HOUR) {
            return false;
        }
        times.add(now);
        return true;
    }

    /** The code the stand-in last sent to this phone, as the phone's owner would read it; null if none. */
    public synchronized String smsSentTo(int countryCode, String phone) {
        return smsCodes.get(phoneKey(countryCode, phone));
    }

    synchronized boolean smsCodeMatches(int countryCode, String phone, String code) {
        return code != null && code.equals(smsCodes.get(phoneKey(countryCode, phone)));
    }

    synchronized void consumeSmsCode(int countryCode, String phone) {
        smsCodes.remove(phoneKey(countryCode, phone));
    }

    /** The user's phone becomes the new one (modifyMobilePhone). */
    synchronized void changePhone(User user, int countryCode, String phone) {
        usersByPhone.remove(phoneKey(user.countryCode, user.phone));
        user.countryCode = countryCode;
        user.phone = phone;
        usersByPhone.put(phoneKey(countryCode, phone), user);
    }
}
