/*
 * A user profile that renders as a list row: titled by nickname and described by gender text plus
 * the formatted createTime. It also resolves its province, city and area ids to names through
 * SocialManager's shared lists. Followed topics and users are kept as comma-joined id strings,
 * which setFollowedTopics and setFollowedUsers build from lists. Identity, for equals and
 * hashCode, is the numeric id alone.
 */
package com.elvator.social.bean;

import com.elvator.forum.bean.Topic;
import com.elvator.social.SocialManager;
import com.elvator.support.AppUtil;
import com.elvator.support.text.FormatUtils;
import com.elvator.support.ui.TitledListItem;

import java.util.Date;
import java.util.List;

public class User extends TitledListItem {
	public final static int TYPE_DIANMIN = 1;
	public final static int TYPE_AGENT = 2;         //合作商
	public final static int TYPE_GROUP_ADMIN = 9;   //小组长
	public final static int TYPE_FORUM_ADMIN = 5;   //论坛管理员
	public final static int TYPE_DIANM_ENGINE = 33;
	public final static int TYPE_THIRD_QA = 16;     //第三方问答
	public final static int TYPE_NORMAL = 0;        //普通用户
	
	private int id;
	private String nickname;
	private int male;
	private Date birthday;
	private int schoolid;
	private int schoolyear;
	private int areaid;
	private int cityid;
	private int provinceid;
	private String introduction;
	private int voiceid;
	private Date createTime;
	private Date updateTime;
	private int flag;
	private String userarea;
	
	private String passwordvalidate;
	private int messageSend;
	private int messageReceive;
	
	private Date upTime;
	private Date downTime;
	private String schoolname;
	private int schoolprovinceid;
	
	private String phone;
	private String password;
	
	/**
	 * Produced in the form "3,7" by setFollowedTopics; the plain setter stores the string as
	 * given.
	 */
	private String followTopicIds;//所关注板块ids
	private String followUserIds;//所关注的用户ids
	
	private int newMessageNo;//新消息条数
	
	/**
	 * Boxed, so unlike the int fields it can be null when unset.
	 */
	private Integer userinfoid;//用户详细信息id
	
	private boolean admin;//是否是论坛管理员
	
	private boolean forbidden;//用户禁止发帖
	
	private String mobile;    //用户手机号
	
	/**
	 * Empty or null introductions come back as "", as nicknames do in getNickname, so callers get
	 * text they can concatenate.
	 */
	public String getIntroduction() {
		return AppUtil.isEmpty(introduction) ? "" : introduction ;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public int getMale() {
		return male;
	}
	public void setMale(int male) {
		this.male = male;
	}
	/**
	 * A male value of 1 gives "女"; every other value, including the default 0, gives "男".
	 */
	public String getAgenda(){
		return male == 1 ? "女" : "男";
	}
	public String getNickname() {
		return !AppUtil.isEmpty(nickname) ? nickname : "" ;
	}
	public void setNickname(String nickName) {
		this.nickname = nickName;
	}
	public Date getBirthday() {
		return birthday;
	}
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}
	public int getSchoolid() {
		return schoolid;
	}
	public void setSchoolid(int schoolid) {
		this.schoolid = schoolid;
	}
	public int getSchoolyear() {
		return schoolyear;
	}
	public void setSchoolyear(int schoolyear) {
		this.schoolyear = schoolyear;
	}
	public int getAreaid() {
		return areaid;
	}
	public void setAreaid(int areaid) {
		this.areaid = areaid;
	}
	public int getCityid() {
		return cityid;
	}
	public void setCityid(int cityid) {
		this.cityid = cityid;
	}
	public int getProvinceid() {
		return provinceid;
	}
	public void setProvinceid(int provinceid) {
		this.provinceid = provinceid;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	public int getVoiceid() {
		return voiceid;
	}
	public void setVoiceid(int voiceid) {
		this.voiceid = voiceid;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	/**
	 * Only id is compared, so two User objects with different nicknames but the same id are equal.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		User other = (User) obj;
		if (id != other.id)
			return false;
		return true;
	}

	/** Equal users share the id that equals compares, so they hash alike. */
	@Override
	public int hashCode() {
		return id;
	}
	public String getPasswordvalidate() {
		return passwordvalidate;
	}
	public void setPasswordvalidate(String passwordvalidate) {
		this.passwordvalidate = passwordvalidate;
	}
	public int getMessageSend() {
		return messageSend;
	}
	public void setMessageSend(int messageSend) {
		this.messageSend = messageSend;
	}
	public int getMessageReceive() {
		return messageReceive;
	}
	public void setMessageReceive(int messageReceive) {
		this.messageReceive = messageReceive;
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public Date getUpTime() {
		return upTime;
	}
	public void setUpTime(Date upTime) {
		this.upTime = upTime;
	}
	public Date getDownTime() {
		return downTime;
	}
	public void setDownTime(Date downTime) {
		this.downTime = downTime;
	}
	
	public String getSchoolname() {
		return schoolname;
	}
	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}
	public int getSchoolprovinceid() {
		return schoolprovinceid;
	}
	public void setSchoolprovinceid(int schoolprovinceid) {
		this.schoolprovinceid = schoolprovinceid;
	}
	
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getFollowTopicIds() {
		return followTopicIds;
	}
	public void setFollowTopicIds(String followTopicIds) {
		this.followTopicIds = followTopicIds;
	}
	
	public String getFollowUserIds() {
		return followUserIds;
	}
	public void setFollowUserIds(String followUserIds) {
		this.followUserIds = followUserIds;
	}
	
	public String toString() {
		return "User [id=" + id + ", nickname=" + nickname + ", male=" + male
				+ ", birthday=" + birthday + ", schoolid=" + schoolid
				+ ", schoolyear=" + schoolyear + ", areaid=" + areaid
				+ ", cityid=" + cityid + ", provinceid=" + provinceid
				+ ", introduction=" + introduction + ", voiceid=" + voiceid
				+ ", createTime=" + createTime + ", updateTime=" + updateTime
				+ ", flag=" + flag + ", userarea=" + userarea
				+ ", passwordvalidate=" + passwordvalidate + ", messageSend="
				+ messageSend + ", messageReceive=" + messageReceive
				+ ", upTime=" + upTime + ", downTime=" + downTime
				+ ", schoolname=" + schoolname + ", schoolprovinceid="
				+ schoolprovinceid + ", phone=" + phone + ", password="
				+ password +  ", admin=" + admin + ", forbidden=" + forbidden + ", mobile=" + mobile + ", userinfoid=" + userinfoid + "]";
	}
	public int getNewMessageNo() {
		return newMessageNo;
	}
	public void setNewMessageNo(int newMessageNo) {
		this.newMessageNo = newMessageNo;
	}
	@Override
	protected String getItem() {
		return getNickname();
	}
	public Integer getUserinfoid() {
		return userinfoid;
	}
	public void setUserinfoid(Integer userinfoid) {
		this.userinfoid = userinfoid;
	}
	
	/**
	 * 地点
	 */
	public String getLocation() {
		// Unlike Location.getLocation, this does not skip city entries named "县" or "市辖区". Each
		// list is scanned fully and every match is appended. Province and city names end with a
		// space, the area name does not. An id with no match simply leaves that part out.
		final StringBuilder sb = new StringBuilder();

		if (!AppUtil.isEmpty(SocialManager.provinces)) {
			for (Province province : (List<Province>) SocialManager.provinces) {
				if (province.getProvinceId() == provinceid)
					sb.append(province.getProvince() + " ");
			}
		}

		if (!AppUtil.isEmpty(SocialManager.cities)) {
			for (City city : (List<City>) SocialManager.cities) {
				if (city.getCityId() == cityid)
					sb.append(city.getCity() + " ");
			}
		}

		if (!AppUtil.isEmpty(SocialManager.areas)) {
			for (Area area : (List<Area>) SocialManager.areas) {
				if (area.getAreaId() == areaid)
					sb.append(area.getArea());
			}
		}

		return sb.toString();
	}
	public boolean isAdmin() {
		return admin;
	}
	public void setAdmin(boolean admin) {
		this.admin = admin;
	}
	
	public boolean isForbidden() {
		return forbidden;
	}
	public void setForbidden(boolean forbidden) {
		this.forbidden = forbidden;
	}
	
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	@Override
	protected String getDescription() {
		// createTime is shown with the "最后登陆" label. Example: male 1 with a createTime gives
		// "女,最后登陆" followed by the short formatted time; with a null createTime only "女".
		StringBuilder sb = new StringBuilder();
		sb.append(getAgenda());
		if(createTime != null){
			sb.append(",最后登陆" + FormatUtils.formatShortDateTime(createTime.getTime()));
		}
		return sb.toString();
	}
	public String getUserarea() {
		return userarea;
	}
	public void setUserarea(String userarea) {
		this.userarea = userarea;
	}
	public void setFollowedTopics(List<Topic> list) {
		// The separator starts empty and becomes "," after the first id, so ids 3 and 7 give "3,7"
		// and an empty list gives "". The list must not be null.
		StringBuilder sb = new StringBuilder();
		String dot = "";
		for (Topic info : list) {
			sb.append(dot).append(info.getId());
			dot = ",";
		}
		this.followTopicIds = sb.toString();
	}
	public void setFollowedUsers(List<User> list) {
		// Same joining as setFollowedTopics, over the users' ids, stored in followUserIds.
		StringBuilder sb = new StringBuilder();
		String dot = "";
		for (User info : list) {
			sb.append(dot).append(info.getId());
			dot = ",";
		}
		this.followUserIds = sb.toString();
	}
	
}
