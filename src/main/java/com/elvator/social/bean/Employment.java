/*
 * Holds one job-seeking post and turns its fields into the title and description of a list entry.
 * getItem joins a prefix with the job name: the prefix is the state label when the logged-in user
 * owns the post, otherwise the username followed by a suffix. getDescription joins the salary name
 * with the location. Job and salary names fall back to an id lookup in the shared
 * SocialManager.careers and SocialManager.salaries lists when the stored name is empty. valid and
 * invalidString check the same five ids.
 */
package com.elvator.social.bean;

import com.elvator.social.SocialManager;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.ui.TitledListItem;

import java.util.Date;

/**
 * 求职发布类
 */
public class Employment extends TitledListItem {
	/**
	 * getStatus derives these display states from flag. Each state carries a bracketed label, used
	 * as the owner's prefix, and a modifiable flag that is true only for New and Verify.
	 */
	public enum State {
		New("[新建]", true), 
		Publish("[求职中]", false), 
		Finished("[已关闭]", false),
		Verify("[审核中]", true), 
		VerifyFailed("[审核驳回]", false);

		private final String name;
		private final boolean modifiable;
		
		State(String name, boolean modifiable) {
			this.name = name;
			this.modifiable = modifiable;
		}
		public String getName() {
			return name;
		}
		
		public boolean isModifiable() {
			return modifiable;
		}
	}

	private int id;
	private int userid;
	private String username;
	private int linkid;
	private String remark;
	private int flag;
	private int traffic;
	private int stay;
	private Date updateTime;
	private Date createTime;
	private int admitnumber;
	private int provinceid;
	private int cityid;
	private int areaid;
	private int jobid;
	private String jobname;
	private String findcompanyarea;
	private int salaryid;
	private boolean admitalready;  //是否有录用
	private boolean hasshop;
	private Integer voiceid; //对应的音频id
	private String salaryname;

	public int getAdmitnumber() {
		return admitnumber;
	}

	public int getAreaid() {
		return areaid;
	}

	public int getCityid() {
		return cityid;
	}

	public Date getCreateTime() {
		return createTime;
	}

	@Override
	protected String getDescription() {
		// Both parts go through their fallback getters, so a post that only has ids set still
		// shows the names looked up from those ids.
		return "期望薪资:" + getSalaryname() + ",期望地点: " + getLocation();
	}

	public String getFindcompanyarea() {
		return findcompanyarea;
	}
	
	public int getFlag() {
		return flag;
	}

	public int getId() {
		return id;
	}

	@Override
	protected String getItem() {
		// The prefix and job name are joined with a space, so an empty prefix leaves the text
		// starting with a space.
		return getPrefix() + " " + getJobname();
	}
	
	public int getJobid() {
		return jobid;
	}
	
	public String getJobname() {
		// A stored name wins. The careers list is scanned, taking the first matching id, only when
		// the name is empty, jobid is positive and the list is non-empty. Every other case returns
		// jobname unchanged, which may be null or empty.
		if (AppUtil.isEmpty(jobname) && jobid > 0 && !AppUtil.isEmpty(SocialManager.careers)) {
			for (Career c : SocialManager.careers) {
				if (c.getId() == jobid) {
					return c.getName();
				}
			}
		}
		return jobname;
	}

	public int getLinkid() {
		return linkid;
	}

	public String getLocation() {
		// When the province/city/area lookup gives empty text, findcompanyarea is used instead,
		// and an empty findcompanyarea gives "".
		String location = Location.getLocation(provinceid, cityid, areaid);
		if (location.length() <= 0) {
			if (!AppUtil.isEmpty(findcompanyarea)) {
				location = findcompanyarea;
			} else {
				location = "";
			}
		}
		return location;
	}
	
	public String getPrefix() {
		// This is the owner check. A logged-in user whose id equals userid sees the state label.
		// Anyone else sees the username plus a suffix, or "" when username is empty.
		if (AppConstants.defaultToken.isLogin() && getUserid() == AppConstants.defaultToken.getUser().getId()) {
			return getStatus().getName();
		}
		return AppUtil.isEmpty(username) ? "" : username + "求职:";
	}

	public int getProvinceid() {
		return provinceid;
	}

	public String getRemark() {
		return remark != null ? remark:"";
	}

	public int getSalaryid() {
		return salaryid;
	}
	
	public String getSalaryname() {
		// When salaryid is not positive or the salaries list is empty, this returns "" at once.
		// When the list is scanned without a match, it falls through to the stored salaryname.
		if (AppUtil.isEmpty(salaryname)) {
			if (salaryid > 0 && !AppUtil.isEmpty(SocialManager.salaries)) {
				for (Salary s : SocialManager.salaries) {
					if(s.getId() == salaryid) {
						return s.getName();
					}
				}
			} else {
				return "";
			}
		}
		return salaryname;
	}

	public State getStatus() {
		// Flag 1 or 3 gives Verify, 2 gives Publish, 5 or 6 gives Finished, and 7 or 8 gives
		// VerifyFailed. Any other value, for example 0 or 4, falls through to New.
		State status = State.New;
		switch (flag) {
		case 1:
		case 3:
			return State.Verify;
		case 2:
			return State.Publish;
		case 5:
		case 6:
			return State.Finished;
		case 7:
		case 8:
			return State.VerifyFailed;
		}
		return status;
	}

	public int getStay() {
		return stay;
	}

	public int getTraffic() {
		return traffic;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public int getUserid() {
		return userid;
	}
	
	public String getUsername() {
		return username;
	}

	public Integer getVoiceid() {
		return voiceid;
	}

	public String invalidString() {
		// The checks run in this order and the first failure's message is returned. The location
		// check needs all three of cityid, provinceid and areaid to be positive. An empty result
		// means valid() would return true.
		if (jobid <= 0) {
			return "必须选择工作岗位";
		}
		if (salaryid <= 0) {
			return "必须选择招聘的薪资范围";
		}
		if (cityid <= 0 || provinceid <= 0 || areaid <= 0) {
			return "必须选择工作所在的地点";
		}

		return "";
	}
	
	public boolean isAdmitalready() {
		return admitalready;
	}

	public boolean isHasshop() {
		return hasshop;
	}

	public void setAdmitalready(boolean admitalready) {
		this.admitalready = admitalready;
	}

	public void setAdmitnumber(int admitnumber) {
		this.admitnumber = admitnumber;
	}

	public void setAreaid(int areaid) {
		this.areaid = areaid;
	}

	public void setCityid(int cityid) {
		this.cityid = cityid;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setFindcompanyarea(String findcompanyarea) {
		this.findcompanyarea = findcompanyarea;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setHasshop(boolean hasshop) {
		this.hasshop = hasshop;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public void setJobid(int jobid) {
		this.jobid = jobid;
	}

	public void setJobname(String jobname) {
		this.jobname = jobname;
	}

	public void setLinkid(int linkid) {
		this.linkid = linkid;
	}

	public void setProvinceid(int provinceid) {
		this.provinceid = provinceid;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSalaryid(int salaryid) {
		this.salaryid = salaryid;
	}

	public void setSalaryname(String salaryname) {
		this.salaryname = salaryname;
	}

	public void setStay(int stay) {
		this.stay = stay;
	}

	public void setTraffic(int traffic) {
		this.traffic = traffic;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVoiceid(Integer voiceid) {
		this.voiceid = voiceid;
	}
	public boolean valid() {
		// These are the same five positive-id conditions that invalidString checks one by one.
		return jobid > 0 && salaryid > 0 && cityid > 0 && provinceid > 0 && areaid > 0 ;
	}
}
