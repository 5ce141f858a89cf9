/*
 * Holds the social module's shared state and entry points. The configuration lists (provinces,
 * cities, areas, salaries, recruit numbers, careers) live in public static fields that
 * applyServerOptions fills. They come either from the network through ServerOptionRequest or from
 * the cached serveroption file through loadLocalOptions, and the find methods read them. Login
 * copies the server Token into AppConstants.defaultToken and merges locally saved follows. Most
 * other methods build a RequestDialog carrying the current token as a header and hand the reply to
 * one of the package's request handlers, which report through the callback interfaces.
 */
package com.elvator.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.analytics.agent.EventAgent;
import com.elvator.common.CallHelper;
import com.elvator.forum.ForumApi;
import com.elvator.forum.bean.Token;
import com.elvator.group.BlinkLoginActivity;
import com.elvator.group.R;
import com.elvator.social.bean.Area;
import com.elvator.social.bean.Career;
import com.elvator.social.bean.City;
import com.elvator.social.bean.Province;
import com.elvator.social.bean.RecruitNumber;
import com.elvator.social.bean.Salary;
import com.elvator.social.bean.User;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.dialog.ConfirmDialog;
import com.elvator.support.file.FileUtils;
import com.elvator.support.net.HttpRequest;
import com.elvator.support.net.RequestDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SocialManager {
    /**
     * Each list stays null until applyServerOptions sees its key, and keeps its old value when a
     * later configuration omits that key.
     */
    public static List cities;
    public static List areas;
    public static List<Salary> salaries;
    public static List provinces;
    public static List<RecruitNumber> recruitNumbers;
    public static List<Career> careers;

    // Returns 0 when the login response is valid, -1 otherwise.
    private static int saveLoginToken(Context context, String token) {
        // The whole body is wrapped, so a parse or sync exception also yields -1.
        try {
            Token loginToken = JSON.parseObject(token, Token.class);
            if (loginToken == null) {
                return -1;
            }
            // The global token is overwritten before the code check, so a non-200 reply still
            // replaces the stored code, token, user and version.
            AppConstants.defaultToken.setCode(loginToken.getCode());
            AppConstants.defaultToken.setToken(loginToken.getToken());
            AppConstants.defaultToken.setUser(loginToken.getUser());
            AppConstants.defaultToken.setLastVersion(loginToken.getLastVersion());
            // Saved follows are merged only when the server's user has none. For example, an empty
            // followUserIds with two saved users sets those users and pushes them with
            // syncFocusUsers. The saved list is cleared only when that push succeeds, so a failed
            // push keeps it for the next login.
            if(loginToken.getUser() != null && loginToken.getCode() == 200) {
                if (AppUtil.isEmpty(loginToken.getUser().getFollowUserIds())) {
                    List watchUsers = loadWatchUsers(context);
                    if (!AppUtil.isEmpty(watchUsers)) {
                        loginToken.getUser().setFollowedUsers(watchUsers);
                        if (syncFocusUsers()) {
                            clearWatchUsers(context);
                        }
                    }
                }
                // Topics follow the same merge-then-clear rule through ForumApi.
                if (AppUtil.isEmpty(loginToken.getUser().getFollowTopicIds())) {
                    List watchTopics = ForumApi.loadWatchTopics(context);
                    if (!AppUtil.isEmpty(watchTopics)) {
                        loginToken.getUser().setFollowedTopics(watchTopics);
                        if (ForumApi.syncFocusTopics())
                            ForumApi.clearWatchTopics(context);
                    }
                }
                return 0;
            } else
                return -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Sends the given token as a header to the login endpoint with 10-second connect and read
     * timeouts. It returns -1 when the request is not ok or has no body, otherwise the result of
     * saveLoginToken.
     */
    public static int loginByToken(Context context, String token) {
        String url = AppUtil.buildUrl("site/loginv2.do");
        HttpRequest request = HttpRequest.create(url);
        request.connectTimeout(10000);
        request.readTimeout(10000);
        request.header("token", token);
        DebugLog.debug("header:token");
        if (request.ok()) {
            String body = request.body();
            DebugLog.debug("[0]登录返回:" + body);
            if (body != null) {
                return saveLoginToken(context, body);
            }
        }
        return -1;
    }

    /**
     * Pushes the current user's follow ids through a RequestDialog, and FocusTokenRequest judges
     * the reply. defaultToken must already hold a user, since getUser() is dereferenced.
     */
    public static void requestFollowUser(Activity activity, int taskNameId) {
        RequestDialog request = new RequestDialog(activity, taskNameId);
        request.addHeader("token", AppConstants.defaultToken.getToken());
        request.addHeader("cate", "User");
        request.addHeader("idString", String.valueOf(AppConstants.defaultToken.getUser().getFollowUserIds()));
        String url = AppUtil.buildUrl("site/post/setFocus");
        request.startRequest(url, new FocusTokenRequest());
    }

    /**
     * Uses the same endpoint and headers as requestFollowUser but without a dialog. It returns
     * true only for a non-empty body that parses to a valid Token; saveLoginToken relies on this
     * to decide whether to clear the saved follow list.
     */
    public static boolean syncFocusUsers() {
        String url = AppUtil.buildUrl("site/post/setFocus");
        HttpRequest request = HttpRequest.create(url);
        request.connectTimeout(10000);
        request.readTimeout(10000);
        request.header("token", AppConstants.defaultToken.getToken());
        request.header("cate", "User");
        request.header("idString", String.valueOf(AppConstants.defaultToken.getUser().getFollowUserIds()));

        if (request.ok()) {
            String body = request.body();
            if(!AppUtil.isEmpty(body)) {
                Token token = JSON.parseObject(body, Token.class);
                DebugLog.debug("[0]同步返回:" + body);
                return token != null && token.valid();
            }
        }
        return false;
    }

    /**
     * A missing key falls back to "[]", giving an empty list; text that fails to parse is caught
     * and yields null.
     */
    public static List loadWatchUsers(Context context) {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        String watchJson = preference.getString("watch_user_list", "[]");
        List users = null;
        try {
            users = JSON.parseArray(watchJson, User.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * Writes "[]" instead of removing the key, which loadWatchUsers reads back as an empty list.
     */
    public static void clearWatchUsers(Context context) {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        preference.edit().putString("watch_user_list", "[]").commit();
    }

    /**
     * Reads the cached configuration file that ServerOptionRequest writes and applies it. It
     * returns false when the file is absent or when reading, parsing or applying throws, for
     * example when the text parses to null and options.get fails.
     */
    public static boolean loadLocalOptions(Activity activity) {
        File file = new File(activity.getFilesDir().getAbsoluteFile() + "/serveroption");
        if(!file.exists()) return false;
        try {
            String option = FileUtils.readFileText(file);
            HashMap options = JSON.parseObject(option, HashMap.class);
            applyServerOptions(options);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Skips the network when the version stored by ServerOptionRequest equals the token's
     * lastVersion: stored 7 and token 7 just loads the file, and a missing preference reads as -1.
     * Otherwise it needs a network type of 0 or more, then fetches all configs and lets
     * ServerOptionRequest apply, cache and record them.
     */
    public static void syncServerOptions(Activity activity) {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(activity);
        int lastVersion = preference.getInt("server_option", -1);
        if(lastVersion == AppConstants.defaultToken.getLastVersion()) {
            loadLocalOptions(activity);
            return;
        }
        int networkType = AppUtil.getNetworkType(activity);
        if (networkType < 0) {
            AppUtil.showToast(activity, "同步服务器数据失败,没有检测到网络连接");
            return;
        }
        File optionFile = new File(activity.getFilesDir().getAbsoluteFile() + "/serveroption");
        RequestDialog request = new RequestDialog(activity, R.string.request_server_option);
        request.addHeader("version", String.valueOf(-1));
        request.addHeader("token", AppConstants.defaultToken.getToken());
        request.addHeader("wifi", String.valueOf(1));
        request.setToastMode(true);
        String url = AppUtil.buildUrl("site/post/getAllConfigs");
        request.startRequest(url, new ServerOptionRequest(optionFile, activity));
    }

    /**
     * Linear search by id. An empty list or no match returns a new placeholder Career with id 0;
     * for example, ids 3 and 5 searched for 4 give a fresh id-0 object, never null.
     */
    public static Career findCareerById(int id) {
        if(AppUtil.isEmpty(careers)) {
            return new Career(0, "不限");
        }
        Iterator iterator = careers.iterator();
        while (iterator.hasNext()) {
            Career career = (Career) iterator.next();
            if (career.getId() == id) {
                return career;
            }
        }
        return new Career(0, "不限");
    }

    /**
     * Same lookup for provinces, matching on getProvinceId and falling back to a new id-0
     * Province.
     */
    public static Province findProvinceById(int id) {
        if(AppUtil.isEmpty(provinces)) {
            return new Province(0, "不限");
        }
        Iterator iterator = provinces.iterator();
        while (iterator.hasNext()) {
            Province province = (Province) iterator.next();
            if (province.getProvinceId() == id) {
                return province;
            }
        }
        return new Province(0, "不限");
    }

    /**
     * Sends the reply text and ids as headers; ReplyLetterRequest calls resultListener with true
     * when the reply token is valid.
     */
    public static void replyLetter(Activity activity, String replyContent, int chatterId, int findworker, int linkId, ReplyCallback resultListener) {
        RequestDialog request = new RequestDialog(activity, R.string.request_send_letter);
        request.addHeader("chatterId", String.valueOf(chatterId));
        request.addHeader("findworker", String.valueOf(findworker));
        request.addHeader("linkid", String.valueOf(linkId));
        request.addHeader("content", replyContent);
        request.addHeader("token", AppConstants.defaultToken.getToken());
        String url = AppUtil.buildUrl("site/post/replyUserMessage");
        request.startRequest(url, new ReplyLetterRequest(resultListener));
    }

    public static void loadInbox(Activity activity, LettersCallback callback) {
        RequestDialog request = new RequestDialog(activity, R.string.request_query_letters);
        request.addHeader("currentPage", String.valueOf(-1));
        request.addHeader("token", AppConstants.defaultToken.getToken());
        String url = AppUtil.buildUrl("site/post/myUserMessage");
        request.startRequest(url, new InboxRequest(callback, activity));
    }

    /**
     * Fetches one conversation; unlike the inbox, LettersRequest passes even an empty list to the
     * listener and shows no empty toast.
     */
    public static void loadChatLetters(Activity activity, int chatterId, LettersCallback listener) {
        RequestDialog request = new RequestDialog(activity, R.string.request_query_letters);
        request.addHeader("currentViewPage", String.valueOf(-1));
        request.addHeader("chatterId", String.valueOf(chatterId));
        request.addHeader("token", AppConstants.defaultToken.getToken());
        String url = AppUtil.buildUrl("site/post/myUserMessageView");
        request.startRequest(url, new LettersRequest(listener));
    }

    public static void showTip(Activity activity, String title, String content) {
        CallHelper.showMessage(activity, content);
    }

    /**
     * UserInfoRequest passes the parsed User to the callback, and on failure only passes a
     * not-found message to AppUtil.speakIfEnabled.
     */
    public static void loadUserInfo(Activity activity, int userId, UserCallback callback) {
        RequestDialog request = new RequestDialog(activity, R.string.request_query_user);
        request.addHeader("userId", String.valueOf(userId));
        request.addHeader("token", AppConstants.defaultToken.getToken());
        String url = AppUtil.buildUrl("site/post/getUserInfo");
        request.startRequest(url, new UserInfoRequest(callback));
    }

    /**
     * The forbidden header is added, with value 0, only when forbid is false. When forbid is true it
     * is left out.
     */
    public static void forbidChatter(Activity activity, int chatterId, boolean forbid) {
        RequestDialog request = new RequestDialog(activity, R.string.request_forbidden_letters);
        request.addHeader("token", AppConstants.defaultToken.getToken());
        request.addHeader("chatterId", String.valueOf(chatterId));
        if(!forbid) {
            request.addHeader("forbidden", String.valueOf(0));
        }
        String url = AppUtil.buildUrl("site/post/refuseChatter");
        request.startRequest(url, new RefuseChatterRequest());
    }

    /**
     * Tags the analytics event with type user or anonymous, depending on whether the global token
     * reports a login.
     */
    public static void reportEvent(Context context, String eventId) {
        HashMap map = new HashMap();
        if (AppConstants.defaultToken.isLogin()) {
            map.put("type", "user");
        } else {
            map.put("type", "anonymous");
        }
        EventAgent.onEvent(context, eventId, map);
    }

    /**
     * Confirming the dialog runs syncServerOptions through SyncConfirmListener; a false result
     * does nothing.
     */
    public static void showSyncPrompt(Activity activity, String listName) {
        ConfirmDialog dialog = new ConfirmDialog(activity, "找不到"+listName+", 请等待同步后再试 ,确认现在同步本地配置吗?");
        dialog.setListener(new SyncConfirmListener(activity));
        dialog.show();
    }

    /**
     * Each key is optional. Arrays are re-serialised and bound to their bean class, with numbers
     * going to recruitNumbers and jobs to careers. A missing key leaves its list as it was, and a
     * value that is not a JSONArray fails the cast.
     */
    public static void applyServerOptions(HashMap options) {
        JSONArray array;
        array = (JSONArray) options.get("provinces");
        if (array != null) {
            provinces = JSON.parseArray(array.toJSONString(), Province.class);
        }
        array = (JSONArray) options.get("cities");
        if (array != null) {
            cities = JSON.parseArray(array.toJSONString(), City.class);
        }
        array = (JSONArray) options.get("areas");
        if (array != null) {
            areas = JSON.parseArray(array.toJSONString(), Area.class);
        }
        array = (JSONArray) options.get("salaries");
        if (array != null) {
            salaries = JSON.parseArray(array.toJSONString(), Salary.class);
        }
        array = (JSONArray) options.get("numbers");
        if (array != null) {
            recruitNumbers = JSON.parseArray(array.toJSONString(), RecruitNumber.class);
        }
        array = (JSONArray) options.get("jobs");
        if (array != null) {
            careers = JSON.parseArray(array.toJSONString(), Career.class);
        }
    }

    /**
     * idList is wrapped in parentheses, so "3,8" is sent as "(3,8)".
     */
    public static void loadFollowedUsers(Activity activity, String idList, UsersCallback callback) {
        RequestDialog request = new RequestDialog(activity, R.string.request_followed_users);
        request.addHeader("token", AppConstants.defaultToken.getToken());
        request.addHeader("idString", "("+idList+")");
        String url = AppUtil.buildUrl("site/post/followedUsers");
        request.startRequest(url, new FollowedUsersRequest(callback));
    }

    /**
     * Finishing the current activity removes it from the back stack, so Back from the login screen
     * does not return here.
     */
    public static void navigateToLogin(Activity activity) {
        activity.startActivity(new Intent(activity, BlinkLoginActivity.class));
        activity.finish();
    }
}
