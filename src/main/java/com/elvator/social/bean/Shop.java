/*
 * A shop record that renders as a list row. Its title comes from a status label derived from flag,
 * and its description from a place string resolved through Location.getLocation, with the
 * free-text shoparea as a fallback. valid and invalidString check the same required fields (name,
 * phone, address, licence photo path and positive province, city and area ids), so a form can test
 * valid and then show invalidString's message.
 */
package com.elvator.social.bean;

import com.elvator.support.AppUtil;
import com.elvator.support.ui.TitledListItem;

import java.util.Date;

/**
 * 门店
 */
public class Shop extends TitledListItem {
	private int id;
	private int userid;
	private String username;
	private String name;              //门店名称
	private String phone;             //联系电话
	private int provinceid;           //门店所在省
	private int cityid;               //门店所在市
	private int areaid;               //门店所在区县
	private String address;           //详细地址
	private String shoparea;          //门店地址，可以自定义
	private int photoid;              //营业执照id
	private String photopath;         //营业执照路径
	private String introduction;      //门店介绍
	private int scaleid;              //门店规模
	private Date updateTime;          //更新时间
	private Date createTime;          //门店创建时间
	private int flag;                 //门店状态标志，-1：新建，0：开业中， 1：审核中， 2：审核被驳回，其他：关闭
	private boolean isselected;       //该门店是否被选中
	private boolean canNewFindworker; //是否还能新建招聘求职信息

	/**
	 * Each state carries the bracketed label used as the title prefix, plus whether the shop may
	 * still be edited; only New and Verify are modifiable.
	 */
	public enum State {
		// 定义状态，并将状态信息也编码
		New("[新建]", true), Publish("[开业中]", false), Finished("[关闭]", false), Verify("[审核中]", true), VerifyFailed("[审核驳回]", false);

		private final String name;
		private final boolean modifiable;

		State(String name, boolean isModifiable) {
			this.name = name;
			modifiable = isModifiable;
		}

		public String getName() {
			return name;
		}

		public boolean isModifiable() {
			return modifiable;
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getUsername() {
		// These getters, like those for name, phone, address and introduction, turn null into "".
		// getShoparea and getPhotopath return the raw field.
		return username == null ? "" : username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getName() {
		return name == null ? "" : name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone == null ? "" : phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getProvinceid() {
		return provinceid;
	}

	public void setProvinceid(int provinceid) {
		this.provinceid = provinceid;
	}

	public int getCityid() {
		return cityid;
	}

	public void setCityid(int cityid) {
		this.cityid = cityid;
	}

	public int getAreaid() {
		return areaid;
	}

	public void setAreaid(int areaid) {
		this.areaid = areaid;
	}

	public String getAddress() {
		return address == null ? "" : address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	
	public String getShoparea() {
		return shoparea;
	}

	public void setShoparea(String shoparea) {
		this.shoparea = shoparea;
	}

	public int getPhotoid() {
		return photoid;
	}

	public void setPhotoid(int photoid) {
		this.photoid = photoid;
	}
	
	public String getPhotopath() {
		return photopath;
	}

	public void setPhotopath(String photopath) {
		this.photopath = photopath;
	}

	public String getIntroduction() {
		return introduction == null ? "" : introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public int getScaleid() {
		return scaleid;
	}

	public void setScaleid(int scaleid) {
		this.scaleid = scaleid;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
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
	
	public boolean isIsselected() {
		return isselected;
	}

	public void setIsselected(boolean isselected) {
		this.isselected = isselected;
	}
	
	public boolean isCanNewFindworker() {
		return canNewFindworker;
	}

	public void setCanNewFindworker(boolean canNewFindworker) {
		this.canNewFindworker = canNewFindworker;
	}

	/**
	 * Any flag outside -1..2 falls to the default, so flag 3 or -5 reads as Finished, "[关闭]".
	 */
	public State getStatus(){
		State state;
		switch (flag) {
		default:
			state = State.Finished;
			break;
		case -1:
			state = State.New;
			break;
		case 0:
			state = State.Publish;
			break;
		case 1:
			state = State.Verify;
			break;
		case 2:
			state = State.VerifyFailed;
			break;
		}
		return state;
	}
	
	/**
	 * All seven conditions must hold. Any empty text or any id of zero or less fails the check.
	 */
	public boolean valid(){
		return !AppUtil.isEmpty(getPhotopath()) && !AppUtil.isEmpty(getName()) &&
				!AppUtil.isEmpty(getPhone()) && !AppUtil.isEmpty(getAddress()) && cityid > 0 && provinceid > 0 && areaid > 0;
	}
	
	/**
	 * Checks run in a fixed order and only the first failing check's message is returned, e.g. a
	 * missing name hides a missing phone. Returns "" when nothing fails.
	 */
	public String invalidString(){
		return AppUtil.isEmpty(getName()) ? "必须填写公司的名称" : 
			cityid < 1 || provinceid < 1 || areaid < 1 ? "必须选择公司所在城市" :
			AppUtil.isEmpty(getPhone()) ? "必须填写公司联系电话" :
			AppUtil.isEmpty(getAddress()) ? "必须填写公司的详细地址" :
			AppUtil.isEmpty(getPhotopath()) ? "必须要选择营业执照,您可以从摄像头中拍摄或者从图库中选择" : "" ;
	}

	@Override
	protected String getDescription() {
		return "地址:" + getLocation();
	}

	@Override
	protected String getItem() {
		// The title is the state label followed by the name, for example "[审核中]" plus the shop
		// name; a shop not named yet shows the label alone.
		return getPrefix() + (name == null ? "" : name);
	}
	
	public String getPrefix() {
		return getStatus().getName();
	}
	
	/**
	 * Prefers the id lookup. Only if that yields "" is shoparea used, and "" if shoparea is empty
	 * too.
	 */
	public String getLocation(){
		String location = Location.getLocation(provinceid, cityid, areaid);
		
		return location.length() > 0 ? location : !AppUtil.isEmpty(shoparea) ? shoparea : "" ;
	}
}
