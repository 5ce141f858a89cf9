/*
 * Static entry points for the forum's server calls and its locally stored data. Most methods build
 * a RequestDialog, attach the session token from AppConstants.defaultToken plus their parameters
 * as headers, and start it against an endpoint. Each passes a handler from this package that
 * parses the reply and calls a listener back. syncFocusTopics instead waits for an HttpRequest and
 * returns its verdict directly. The remaining helpers read and write the signature and the
 * watched-topic JSON in the default SharedPreferences.
 */
package com.elvator.forum;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.forum.bean.Topic;
import com.elvator.group.R;
import com.elvator.social.bean.User;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.dialog.TextLengthRule;
import com.elvator.support.net.HttpRequest;
import com.elvator.support.net.RequestDialog;
import com.elvator.support.ui.CommonListActivity;

import java.util.ArrayList;
import java.util.List;

public class ForumApi {
    public static final TextLengthRule titleRule = new TextLengthRule(5,
            50, false);
    public static final TextLengthRule contentRule = new TextLengthRule(5,
            5000, true);
    public static final TextLengthRule signatureRule = new TextLengthRule(0,
            60, false);

    /**
     * Returns the saved signature framed above and below by dashed separator lines, after a label.
     * An empty saved value comes back unchanged as the empty string. The preference key is spelled
     * fourm_sign, so whatever writes the signature must use that exact key.
     */
    public static String getForumSignature(CommonListActivity activity) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(activity);
        String sign = preferences.getString("fourm_sign", "");
        return !AppUtil.isEmpty(sign) ? "\n- - - - - - - - - - - - -\n个人签名:"
                + sign + "\n- - - - - - - - - - - - -" : sign;
    }

    /**
     * Sends the signed-in user's followed-topic ids through a progress dialog. The id collection
     * goes out as its String.valueOf text, without the parentheses loadFollowedTopics adds.
     * SetFocusCheckTask judges the reply with Token.valid().
     */
    public static void setFocusTopic(Activity activity, int messageResId) {
        RequestDialog requestDialog = new RequestDialog(activity,
                messageResId);
        requestDialog.addHeader("token", AppConstants.defaultToken.getToken());
        requestDialog.addHeader("cate", "Topic");
        requestDialog.addHeader("idString", String.valueOf(AppConstants.defaultToken
                .getUser().getFollowTopicIds()));
        requestDialog.startRequest(
                AppUtil.buildUrl("site/post/setFocus"),
                new SetFocusCheckTask());
    }

    /**
     * The caller-built ids string is wrapped in parentheses, so "3,7" is sent as "(3,7)".
     * FollowedTopicsLoadTask reports the result to the listener.
     */
    public static void loadFollowedTopics(Activity activity, String ids,
                                          TopicListListener listener) {
        RequestDialog requestDialog = new RequestDialog(
                activity, R.string.request_followed_topics);
        requestDialog.addHeader("token", AppConstants.defaultToken.getToken());
        requestDialog.addHeader("idString", "(" + ids + ")");
        requestDialog.startRequest(AppUtil.buildUrl("forum/post/followedTopics"),
                new FollowedTopicsLoadTask(listener));
    }

    /**
     * Resets the watched list to an empty JSON array. commit writes synchronously, and its boolean
     * result is ignored.
     */
    public static void clearWatchTopics(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("watch_topic_list", "[]").commit();
    }

    /**
     * sid, begin and range all travel as decimal header strings, so begin 20 is sent as "20".
     * MoreTopicsLoadTask speaks a notice instead of calling the listener when the page is empty.
     */
    public static void loadTopicRange(Context context, int sid, int begin,
                                      int range, TopicListListener listener) {
        RequestDialog requestProgDlg = new RequestDialog(
                context, R.string.request_forum_topics);
        requestProgDlg.addHeader("token", AppConstants.defaultToken.getToken());
        requestProgDlg.addHeader("sid", String.valueOf(sid));
        requestProgDlg.addHeader("begin", String.valueOf(begin));
        requestProgDlg.addHeader("range", String.valueOf(range));
        requestProgDlg.startRequest(
                AppUtil.buildUrl("forum/post/getTopicsRange.do"),
                new MoreTopicsLoadTask(listener));
    }

    /**
     * SectionLoadTask calls the listener only with a non-empty list for category cid.
     */
    public static void loadSection(Context context, int cid,
                                   SectionListener listener) {
        RequestDialog requestProgDlg = new RequestDialog(
                context, R.string.request_forum_section);
        requestProgDlg.addHeader("token", AppConstants.defaultToken.getToken());
        requestProgDlg.addHeader("cid", String.valueOf(cid));
        requestProgDlg.startRequest(
                AppUtil.buildUrl("forum/post/getSection.do"),
                new SectionLoadTask(listener));
    }

    /**
     * If the user has no topics, UserTopicsLoadTask speaks a notice instead of calling the
     * listener.
     */
    public static void loadUserTopics(Context context, int userId,
                                      TopicListListener listener) {
        RequestDialog requestProgDlg = new RequestDialog(
                context, R.string.request_forum_topics);
        requestProgDlg.addHeader("token", AppConstants.defaultToken.getToken());
        requestProgDlg.addHeader("uid", String.valueOf(userId));
        requestProgDlg.startRequest(
                AppUtil.buildUrl("forum/post/getUserTopics.do"),
                new UserTopicsLoadTask(listener));
    }

    /**
     * The thread is identified by both the topic's id and its aid. The parsed entries reach the
     * listener as Topic objects.
     */
    public static void loadThreadRange(Context context, Topic topic, int begin,
                                       int range, TopicListListener listener) {
        RequestDialog requestDialog = new RequestDialog(
                context, R.string.request_forum_topic);
        requestDialog.addHeader("token", AppConstants.defaultToken.getToken());
        requestDialog.addHeader("tid", String.valueOf(topic.getId()));
        requestDialog.addHeader("aid", String.valueOf(topic.getAid()));
        requestDialog.addHeader("begin", String.valueOf(begin));
        requestDialog.addHeader("range", String.valueOf(range));
        requestDialog.startRequest(AppUtil.buildUrl("forum/post/getThreadRange.do"),
                new ThreadPageLoadTask(listener));
    }

    public static void loadCategories(Context context,
                                      CategoryListener listener) {
        // A fresh list is made on each call because CategoryLoadTask appends into it, so repeated
        // loads never mix in earlier categories.
        List categories = new ArrayList();
        RequestDialog requestDialog = new RequestDialog(
                context, R.string.request_forum_category);
        requestDialog.addHeader("token", AppConstants.defaultToken.getToken());
        requestDialog.startRequest(AppUtil.buildUrl("forum/post/getCategory.do"),
                new CategoryLoadTask(categories, listener));
    }

    public static void setUserForbidden(CommonListActivity activity, int userId,
                                        boolean forbidden, String reason) {
        RequestDialog requestDialog = new RequestDialog(
                activity, R.string.request_forum_forbid_user);
        requestDialog.addHeader("token", AppConstants.defaultToken.getToken());
        requestDialog.addHeader("uid", String.valueOf(userId));
        // The forbidden and reason headers are added only when forbidding. Lifting a ban sends
        // just token and uid, and the reason argument is ignored.
        if (forbidden) {
            requestDialog.addHeader("forbidden", "true");
            requestDialog.addHeader("reason", reason);
        }

        requestDialog.startRequest(
                AppUtil.buildUrl("forum/post/forbiddenUser.do"),
                new ForbidUserTask());
    }

    public static void showUserTopics(CommonListActivity activity, User user) {
        // Chains the load with UserTopicsOpener, which opens the topics in a PostListPage titled
        // with the user's nickname.
        loadUserTopics(activity, user.getId(), new UserTopicsOpener(
                activity, user));
    }

    /**
     * Returns true only when the response body parses to a Token whose valid() is true. It returns
     * false when ok() is false or the body is empty.
     */
    public static boolean syncFocusTopics() {
        // Uses the same endpoint and headers as setFocusTopic, but waits for the reply here
        // instead of using a dialog and callback. Connect and read timeouts are both 10 seconds.
        HttpRequest request = HttpRequest.create(AppUtil
                .buildUrl("site/post/setFocus"));
        request.connectTimeout(10000);
        request.readTimeout(10000);
        request.header("token", AppConstants.defaultToken.getToken());
        request.header("cate", "Topic");
        request.header("idString",
                String.valueOf(AppConstants.defaultToken.getUser()
                        .getFollowTopicIds()));
        if (request.ok()) {
            String body = request.body();
            if (!AppUtil.isEmpty(body)) {
                Token token = JSON.parseObject(body, Token.class);
                DebugLog.debug("[0]\u540c\u6b65\u8fd4\u56de:" + body);
                return token != null && token.valid();
            }
        }

        return false;
    }

    /**
     * Reads the watched topics stored as a JSON array. A missing key falls back to "[]" and parses
     * to an empty list. Unparsable JSON is printed and leaves null, so callers must handle null.
     */
    public static List loadWatchTopics(Context context) {
        List topics = null;
        String json = PreferenceManager
                .getDefaultSharedPreferences(context)
                .getString("watch_topic_list", "[]");

        try {
            topics = JSON.parseArray(json, Topic.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return topics;
    }
}
