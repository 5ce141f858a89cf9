/*
 * A private message between two users, shown as a titled list row or as a detail line depending on
 * inDeail. Whose side the viewer is on comes from AppConstants.defaultToken: when its logged-in
 * user id equals senderid, the viewer sent the letter, so getPrefix, getChatter and getChatId pick
 * the other party. Unread state combines the parity of flag with the receiver id. getItem,
 * getDescription and getIconResourceId build the rendered text and icon from these helpers.
 */
package com.elvator.social.bean;

import com.elvator.group.R;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.text.FormatUtils;
import com.elvator.support.ui.TitledListItem;

import java.util.Date;

public class Letter extends TitledListItem {
	private int id;                             // 私信字段的数据库id
	private int senderid;                       // 发送者id
	private int receiverid;                     // 接收者id
	private int linkid;                         // 信息链接id
	private String sendername;                  // 发送者
	private String receivername;                // 接收者
	private String content;
	private int type;
	private int findworker;
	/**
	 * Only the parity is read: flag 0 or 2 counts as unread, 1 or 3 as read.
	 */
	private int flag;                           // 偶数为未读
	private Date createTime;
	private boolean inList = true;
	/**
	 * When false, the default, the letter renders as a conversation row; when true, as one line of
	 * a conversation detail.
	 */
	private boolean inDeail;
	
	public boolean isInList() {
		return inList;
	}

	public void setInList(boolean isInList) {
		this.inList = isInList;
	}

	public int getFindworker() {
		return findworker;
	}

	public void setFindworker(int findworker) {
		this.findworker = findworker;
	}
	
	/**
	 * Returns "" unless linkid is positive; findworker then chooses between the recruitment-post
	 * label and the job-seeking label.
	 */
	public String getLinker(){
		String linker = "";
		if(linkid > 0){
			linker = findworker > 0 ? "查看招聘岗位信息" : "查看求职信息";
		}
		
		return linker ;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSendername() {
		return sendername;
	}

	public void setSendername(String sendername) {
		this.sendername = sendername;
	}

	public String getReceivername() {
		return receivername;
	}

	public void setReceivername(String receivername) {
		this.receivername = receivername;
	}

	public String getContent() {
		// Content that AppUtil.isEmpty treats as empty is replaced by a placeholder, so list and
		// detail text always show something.
		return AppUtil.isEmpty(content) ? "无内容" : content ;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSenderid() {
		return senderid;
	}

	public void setSenderid(int senderid) {
		this.senderid = senderid;
	}

	public int getReceiverid() {
		return receiverid;
	}

	public void setReceiverid(int receiverid) {
		this.receiverid = receiverid;
	}

	public int getLinkid() {
		return linkid;
	}

	public void setLinkid(int linkid) {
		this.linkid = linkid;
	}
	
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	/**
	 * Reads the token's user, so callers check login first, as getItem does.
	 */
	public boolean isUnread(){
		return flag % 2 == 0 && receiverid == AppConstants.defaultToken.getUser().getId() ;
	}
	
	/**
	 * Same parity rule, but compares against the given id instead of the token's user, so no login
	 * is needed.
	 */
	public boolean isUnread(int receiverid){
		return flag % 2 == 0 && this.receiverid == receiverid ;
	}

	public String toString() {
		return "Letter [senderid=" + senderid + ", receiverid=" + receiverid + ", content=" + content + "]";
	}
	
	/**
	 * For a letter the viewer sent this is "[我回复]"; otherwise the other party's name is wrapped,
	 * e.g. sendername "Li" gives "[Li说]".
	 */
	private String getPrefix(){
		return AppConstants.defaultToken.isLogin() && AppConstants.defaultToken.getUser().getId() == senderid ? "[我回复]" : "[" + getChatter() + "说]" ;
	}

	public String getChatter() {
		return AppConstants.defaultToken.isLogin() && AppConstants.defaultToken.getUser().getId() == senderid ? receivername : sendername ;
	}
	
	/**
	 * Example: logged-in user 5 sent to user 9, so this returns 9; if 9 had sent to 5, it returns
	 * 9 as well.
	 */
	public int getChatId() {
		return AppConstants.defaultToken.isLogin() && AppConstants.defaultToken.getUser().getId() == senderid ? receiverid : senderid ;
	}
	
	@Override
	protected int getIconResourceId() {
		// As in getItem, list rows are marked unread only when logged in, since isUnread needs the user.
		return inDeail ? super.getIconResourceId() : AppConstants.defaultToken.isLogin() && isUnread() ? R.drawable.ic_unread : R.drawable.ic_normal ;
	}

	@Override
	protected String getItem() {
		// Detail mode shows prefix plus content; list mode shows the other party, tagged "[新信息]"
		// when unread, or "" when nobody is logged in.
		return inDeail ? getPrefix()+getContent() : AppConstants.defaultToken.isLogin() ? (isUnread() ? "[新信息]" : "") + getChatter() : "" ;
	}

	@Override
	protected String getDescription() {
		// Detail mode needs a non-null createTime. The "not yet read by the other side" suffix
		// appears only on letters the viewer sent whose flag is even.
		if(inDeail){
			String unread = AppConstants.defaultToken.isLogin() && AppConstants.defaultToken.getUser().getId() == senderid && flag % 2 == 0 ? ",对方尚未阅读" : "";
			return FormatUtils.formatDateTime(getCreateTime().getTime()) + unread;
		}
		else return "最后信息:"+getContent();
	}

	public boolean isInDeail() {
		return inDeail;
	}

	public void setInDeail(boolean inDeail) {
		this.inDeail = inDeail;
	}
}
