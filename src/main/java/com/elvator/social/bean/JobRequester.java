/*
 * Holds one worker's request as a list entry, titled by workername and described by whether flag
 * equals 1. Job, shop, salary and number names are kept as plain strings with no id-based lookup,
 * so each stays null until its setter is called. The findworker fields are stored and returned
 * unchanged.
 */
package com.elvator.social.bean;

import com.elvator.support.ui.TitledListItem;

import java.util.Date;

public class JobRequester extends TitledListItem {
	private int id;
	private int workerid;
	private String workername;
	private String jobname;
	private String shopname;
	private String salaryname;
	private String numbername;
	private int flag;
	private String refusereason;
	private int findworkerid;
	private int findworkerflag;
	private Date findworkerupdatetime;

	@Override
	protected String getDescription() {
		// Only flag 1 gives the first text. Every other value, including 0, gives the second.
		return flag == 1 ? "已提供面试" : "未提供面试";
	}
	public int getFindworkerflag() {
		return findworkerflag;
	}
	public int getFindworkerid() {
		return findworkerid;
	}
	public Date getFindworkerupdatetime() {
		return findworkerupdatetime;
	}
	public int getFlag() {
		return flag;
	}
	public int getId() {
		return id;
	}
	@Override
	protected String getItem() {
		// The title is workername as stored, with no fallback, so an unset name gives null.
		return workername;
	}
	
	public String getJobname() {
		return jobname;
	}
	public String getNumbername() {
		return numbername;
	}
	public String getRefusereason() {
		return refusereason;
	}
	public String getSalaryname() {
		return salaryname;
	}
	public String getShopname() {
		return shopname;
	}
	public int getWorkerid() {
		return workerid;
	}
	public String getWorkername() {
		return workername;
	}
	public void setFindworkerflag(int findworkerflag) {
		this.findworkerflag = findworkerflag;
	}
	public void setFindworkerid(int findworkerid) {
		this.findworkerid = findworkerid;
	}
	public void setFindworkerupdatetime(Date findworkerupdatetime) {
		this.findworkerupdatetime = findworkerupdatetime;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setJobname(String jobname) {
		this.jobname = jobname;
	}
	public void setNumbername(String numbername) {
		this.numbername = numbername;
	}
	public void setRefusereason(String refusereason) {
		this.refusereason = refusereason;
	}
	public void setSalaryname(String salaryname) {
		this.salaryname = salaryname;
	}
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	public void setWorkerid(int workerid) {
		this.workerid = workerid;
	}
	public void setWorkername(String workername) {
		this.workername = workername;
	}

}
