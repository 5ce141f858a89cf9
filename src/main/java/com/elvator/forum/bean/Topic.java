/*
 * Represents either a topic in a section listing or a post (floor) inside a thread, chosen by
 * inThread, and builds the displayed and spoken text for both. getItem and getDescription switch
 * on inThread: thread posts show a floor label, author, reply reference and content, while listed
 * topics show a status prefix, title, author and reply and date statistics. isVisible and the
 * status constants decide which listed topics TopicListMenu and PostListPage show.
 */
package com.elvator.forum.bean;

import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.text.FormatUtils;
import com.elvator.support.ui.TitledListItem;

import java.util.Date;

public class Topic extends TitledListItem {
	/**
	 * Status values. TopTopic is listed separately before the rest, and DeletedTopic and
	 * ManagerDeletedTopic never pass the topic-list filters.
	 */
	public static final int NormalTopic = 0;
	public static final int TopTopic = 1;
	public static final int EssenceTopic = 2;
	public static final int MemberTopic = 8;
	public static final int DeletedTopic = 9;
	public static final int ManagerDeletedTopic = 10;
	private int aid;
	private int uid;
	private int rid;
	private int fid;
	private int floor;
	private int status;
	private int traffic;
	/**
	 * Post and reply times are in seconds; each use multiplies them by 1000 to get milliseconds.
	 */
	private long postDate;
	private long replyDate;
	private String stateNote;
	private String replyFloorRef;
	private int replies;
	private String title;
	private String content;
	private int id;
	private int tid;
	private String username;
	private boolean inThread;
	private Date createTimeDate;

	private String getFloorDescription() {
		// Floors 1 to 3 get fixed labels, and any other floor shows its number, so floor 7 yields
		// [7楼].
		return this.floor == 1 ? "[楼主]" : (this.floor == 2 ? "[躺沙发的]" : (this.floor == 3 ? "[蹲板凳的]" : "[" + this.floor + "楼]"));
	}

	public int getAid() {
		return this.aid;
	}

	public String getContent() {
		// A deleted post with no state note gets a fixed deletion message. A deleted post with a
		// note still returns its stripped content, and getDescription shows the note.
		if (this.getStatus() == DeletedTopic && AppUtil.isEmpty(this.getStateNote())) {
			return "该楼层已经被管理员或者作者删除";
		} else {
			return !AppUtil.isEmpty(this.content) ? FormatUtils.stripHtml(this.content) : "";
		}
	}

	public Date getCreateTimeDate() {
		// Builds a new Date from postDate on each call, which replaces any value given to
		// setCreateTimeDate.
		this.createTimeDate = new Date(this.postDate * 1000L);
		return this.createTimeDate;
	}

	@Override
	public String getDescription() {
		// In a thread it shows the state note plus a blank line when present, then the content. In
		// a list it shows the reply count, the view count only when above zero, then the
		// last-reply and post times.
		return this.isInThread() ? (AppUtil.isEmpty(this.getStateNote()) ? "" : this.getStateNote() + "\n\n") + this.getContent() : this.replies + "条回复" + "," + (this.traffic > 0 ? this.traffic + "次浏览," : "") + "最后回复: " + FormatUtils.formatShortDateTime(this.replyDate * 1000L) + ",发表时间: " + FormatUtils.formatShortDateTime(this.postDate * 1000L);
	}

	public int getFid() {
		return this.fid;
	}

	public int getFloor() {
		return this.floor;
	}

	public int getId() {
		return this.id;
	}

	@Override
	public String getItem() {
		// A thread post reads as floor label, author and reply reference; a listed topic reads as
		// status prefix, title and author.
		return this.isInThread() ? this.getFloorDescription() + " " + this.getUsername() + this.getReplyFloorRef() + " 说:" : this.getTopicPrefix() + this.title + ":作者:" + this.getUsername();
	}

	public long getPostDate() {
		return this.postDate;
	}

	public String getRefFloor() {
		// Reuses the reply reference, with its reply wording swapped for a quoting wording.
		return this.getReplyFloorRef().replace("回复", "引用的");
	}

	public int getReplies() {
		return this.replies;
	}

	public long getReplyDate() {
		return this.replyDate;
	}

	public String getReplyFloorRef() {
		return !AppUtil.isEmpty(this.replyFloorRef) ? this.replyFloorRef : "";
	}

	public int getRid() {
		return this.rid;
	}

	public String getStateNote() {
		return this.stateNote;
	}

	public int getStatus() {
		return this.status;
	}

	public int getTid() {
		return this.tid;
	}

	public String getTitle() {
		return this.title;
	}

	public String getTopicPrefix() {
		return this.status == TopTopic ? "[置顶] " : (this.status == MemberTopic ? "[会员可见] " : (this.status == EssenceTopic ? "[精华] " : ""));
	}

	public int getTraffic() {
		return this.traffic;
	}

	public int getUid() {
		return this.uid;
	}

	public String getUsername() {
		// A missing username falls back to a fixed anonymous label.
		return !AppUtil.isEmpty(this.username) ? this.username : "匿名";
	}

	public boolean isInThread() {
		return this.inThread;
	}

	// Normal and essence topics are visible; member-only topics only to logged-in users.
	public boolean isVisible() {
		boolean visible = true;
		// Status 0 or 2 needs a non-empty title, and status 8 also needs a login. TopTopic and
		// every other status return false, which keeps pinned topics from appearing twice in
		// TopicListMenu.
		if (this.status != EssenceTopic && this.status != NormalTopic) {
			if (AppConstants.defaultToken.isLogin() && this.status == MemberTopic) {
				visible = !AppUtil.isEmpty(this.title);
			} else {
				visible = false;
			}
		} else if (AppUtil.isEmpty(this.title)) {
			visible = false;
		}

		return visible;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTimeDate(Date createTimeDate) {
		this.createTimeDate = createTimeDate;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInThread(boolean inThread) {
		this.inThread = inThread;
	}

	public void setPostDate(long postDate) {
		this.postDate = postDate;
	}

	public void setReplies(int replies) {
		this.replies = replies;
	}

	public void setReplyDate(long replyDate) {
		this.replyDate = replyDate;
	}

	public void setReplyFloorRef(String replyFloorRef) {
		this.replyFloorRef = replyFloorRef;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

	public void setStateNote(String stateNote) {
		this.stateNote = stateNote;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTraffic(int traffic) {
		this.traffic = traffic;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
