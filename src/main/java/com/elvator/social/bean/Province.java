/*
 * A province with an id and a name, usable as a list row titled by the name. Equality and hashing
 * depend only on provinceId, so two objects with the same id and different names count as the same
 * province in sets and maps.
 */
package com.elvator.social.bean;

import com.elvator.support.ui.TitledListItem;

public class Province extends TitledListItem {
	private int provinceId;
	private String province;
	
	public Province(){}
	
	public Province(int provinceId, String province){
		this.provinceId = provinceId;
		this.province = province;
	}
	
	public String getProvince() {
		return province;
	}

	public int getProvinceId() {
		return provinceId;
	}
	
	@Override
	protected String getItem() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	@Override
	public String toString() {
		return "Province [province=" + province + "]";
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass rather than instanceof, so a subclass instance never equals a plain Province.
		if (getClass() != obj.getClass())
			return false;
		Province other = (Province) obj;
		if (provinceId != other.provinceId)
			return false;
		return true;
	}

	/** Equal provinces share the id that equals compares, so they hash alike. */
	@Override
	public int hashCode() {
		return provinceId;
	}
}
