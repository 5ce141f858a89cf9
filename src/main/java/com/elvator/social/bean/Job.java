/*
 * Holds one recruitment post and turns its fields into the title and description of a list entry.
 * getItem joins a prefix with the job name. The prefix is the state label for the logged-in owner,
 * otherwise shopname or username followed by a suffix. getDescription joins the salary name with
 * the number name. Job, salary and number names fall back to an id lookup in
 * SocialManager.careers, salaries and recruitNumbers when the stored name is empty. valid and
 * invalidString both require jobid, shopid, salaryid and numberid to be positive.
 */
package com.elvator.social.bean;

import com.elvator.social.SocialManager;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.ui.TitledListItem;

import java.util.Date;

public class Job extends TitledListItem {
	/**
	 * getStatus derives these states from flag. Each label is shown as the owner's prefix, and
	 * modifiable is true only for New and Verify.
	 */
	public enum State {
		New("[新建]", true), 
		Publish("[招聘中]", false), 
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
	private int shopid;
	private String shopname;
	private int linkid;
	private String remark;
	private int flag;
	private String requirement;
	private Date updateTime;
	private Date createTime;
	private int stay;
	private int traffic;
	private int numberid;
	private int provinceid;
	private int jobid;
	private int salaryid;
	private int voiceid; //发布声音对应的id
	private String jobname;
	private String numbername;
	private int applyNumber;
	private boolean applyAlready;
	private String salaryname;  //薪资范围
	
	public int getApplyNumber() {
		return applyNumber;
	}
	public Date getCreateTime() {
		return createTime;
	}
	@Override
	protected String getDescription() {
		// Both parts go through the fallback getters, so a post that only has salaryid and
		// numberid set still shows the names looked up from them.
		return "薪资:" + getSalaryname() + ",招聘人数: " + getNumbername();
	}
	public int getFlag() {
		return flag;
	}
	public int getId() {
		return id;
	}
	@Override
	protected String getItem() {
		// The prefix and job name are joined with a space, so an empty prefix leaves a leading
		// space.
		return getPrefix() + " " + getJobname();
	}
	public int getJobid() {
		return jobid;
	}
	public String getJobname() {
		// This returns "" when jobid is not positive or careers is empty. When the list is
		// scanned, the first matching id wins. With no match it falls through to the stored
		// jobname.
		if (AppUtil.isEmpty(jobname)) {
			if (jobid > 0 && !AppUtil.isEmpty(SocialManager.careers)) {
				for (Career c : SocialManager.careers) {
					if (c.getId() == jobid) {
						return c.getName();
					}
				}
			} else {
				return "";
			}
		}
		return jobname;
	}
	
	public int getLinkid() {
		return linkid;
	}
	
	public int getNumberid() {
		return numberid;
	}
	
	/**
	 * This follows the same pattern as getJobname but uses recruitNumbers and numberid. A
	 * non-empty stored numbername is returned without any lookup.
	 */
	public String getNumbername() {
		if (AppUtil.isEmpty(numbername)) {
			if (numberid > 0 && !AppUtil.isEmpty(SocialManager.recruitNumbers)) {
				for (RecruitNumber rn : SocialManager.recruitNumbers) {
					if (rn.getId() == numberid) {
						return rn.getName();
					}
				}
			} else {
				return "";
			}
		}
		return numbername;
	}
	
	public String getPrefix() {
		// The owner, meaning a logged-in user whose id equals userid, sees the state label.
		// Otherwise shopname is preferred over username, each followed by a suffix, and "" is
		// returned when both are empty.
		if (AppConstants.defaultToken.isLogin() && getUserid() == AppConstants.defaultToken.getUser().getId()) {
			return getStatus().getName();
		}
		return !AppUtil.isEmpty(shopname) ? shopname + "招聘:"
				: AppUtil.isEmpty(username) ? "" : username + "招聘:";
	}
	
	public int getProvinceid() {
		return provinceid;
	}
	
	public String getRemark() {
		// This never returns null, and an empty remark also comes back as "".
		return !AppUtil.isEmpty(remark) ? remark: "";
	}
	
	public String getRequirement() {
		return !AppUtil.isEmpty(requirement) ? requirement : "";
	}
	
	public int getSalaryid() {
		return salaryid;
	}
	
	public String getSalaryname() {
		// This returns "" at once when salaryid is not positive or salaries is empty. An unmatched
		// scan falls through to the stored salaryname.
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
	
	public int getShopid() {
		return shopid;
	}
	
	public String getShopname() {
		return !AppUtil.isEmpty(shopname) ? shopname : "";
	}
	
	public State getStatus() {
		// Flag 1 or 3 gives Verify, 2 gives Publish, 5 or 6 gives Finished, and 7 or 8 gives
		// VerifyFailed. Any other value, such as 0 or 4, gives New.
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
	public int getVoiceid() {
		return voiceid;
	}
	public String invalidString() {
		// The checks run in the order job, shop, salary, number, and the first failure's message
		// is returned. The result is "" exactly when valid() is true.
		if (jobid <= 0) {
			return "必须选择工作岗位";
		}
		if (shopid <= 0) {
			return "必须选择开业的公司";
		}
		if (salaryid <= 0) {
			return "必须选择招聘的薪资范围";
		}
		if (numberid <= 0) {
			return "必须选择招聘人数范围";
		}
		return "";
	}
	public boolean isApplyAlready() {
		return applyAlready;
	}
	
	public void setApplyAlready(boolean applyAlready) {
		this.applyAlready = applyAlready;
	}
	public void setApplyNumber(int applyNumber) {
		this.applyNumber = applyNumber;
	}
	
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setFlag(int flag) {
		this.flag = flag;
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
	
	public void setNumberid(int numberid) {
		this.numberid = numberid;
	}
	
	public void setNumbername(String numbername) {
		this.numbername = numbername;
	}
	
	public void setProvinceid(int provinceid) {
		this.provinceid = provinceid;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public void setRequirement(String requirement) {
		this.requirement = requirement;
	}
	
	public void setSalaryid(int salaryid) {
		this.salaryid = salaryid;
	}
	
	public void setSalaryname(String salaryname) {
		this.salaryname = salaryname;
	}
	
	public void setShopid(int shopid) {
		this.shopid = shopid;
	}
	
	public void setShopname(String shopname) {
		this.shopname = shopname;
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
	
	public void setVoiceid(int voiceid) {
		this.voiceid = voiceid;
	}
	@Override
	public String toString() {
		// This prints the raw fields, not the looked-up names, so null can appear for a name that
		// was never set.
		return "Findworker [username=" + username + ", shopname=" + shopname
				+ ", jobname=" + jobname + "]";
	}
	
	public boolean valid() {
		return jobid > 0 && shopid > 0 && salaryid > 0 && numberid > 0;
	}
}
