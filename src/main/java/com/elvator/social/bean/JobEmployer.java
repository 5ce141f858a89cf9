/*
 * Holds one employer entry, titled by shopname, with equality and hashing both based on id alone.
 * getActionString picks one of three labels from flag and closed.
 */
package com.elvator.social.bean;

import com.elvator.support.ui.TitledListItem;

public class JobEmployer extends TitledListItem {
	private int id;
	private int shopid;
	private String shopname;
	private int flag;
	private boolean closed;
	private int findcompanyid;
	private String refusereason;
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		JobEmployer other = (JobEmployer) obj;
		if (id != other.id)
			return false;
		return true;
	}

	/** Equal employers share the id that equals compares, so they hash alike. */
	@Override
	public int hashCode() {
		return id;
	}
	
	public String getActionString() {
		// When flag is 0, closed chooses between the first two labels. Any non-zero flag gives the
		// third label whatever closed holds.
		if (getFlag() == 0) {
			return isClosed() ? "未接受邀请" : "接受邀请";
		} 
		return "已接受邀请";
	}
	public int getFindcompanyid() {
		return findcompanyid;
	}
	public int getFlag() {
		return flag;
	}
	public int getId() {
		return id;
	}
	@Override
	protected String getItem() {
		// The title is shopname as stored, with no empty-string fallback, so it may be null.
		return shopname;
	}
	public String getRefusereason() {
		return refusereason;
	}
	public int getShopid() {
		return shopid;
	}
	public String getShopname() {
		return shopname;
	}
	
	public boolean isClosed() {
		return closed;
	}
	
	public void setClosed(boolean closed) {
		this.closed = closed;
	}
	
	public void setFindcompanyid(int findcompanyid) {
		this.findcompanyid = findcompanyid;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	public void setRefusereason(String refusereason) {
		this.refusereason = refusereason;
	}
	public void setShopid(int shopid) {
		this.shopid = shopid;
	}
	
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	

}
