package com.elvator.social.bean;

import com.elvator.support.ui.TitledListItem;

/**
 * A list entry labelled by its city name. The father field holds the id of the province the city
 * belongs to.
 */
public class City extends TitledListItem {
	private int cityId;
	private String city;
	private int father;
	
	public City() {
	}
	
	public City(int cityId, String city, int father) {
		this.cityId = cityId;
		this.city = city;
		this.father = father;
	}
		
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		City other = (City) obj;
		// Identity is cityId alone, so entries with different names or fathers still compare equal
		// when their ids match.
		if (cityId != other.cityId)
			return false;
		return true;
	}

	/** Equal cities share the id that equals compares, so they hash alike. */
	@Override
	public int hashCode() {
		return cityId;
	}

	public String getCity() {
		return city;
	}
	public int getCityId() {
		return cityId;
	}
	public int getFather() {
		return father;
	}
	@Override
	protected String getItem() {
		return city;
	}
	
	public void setCity(String city) {
		this.city = city;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public void setFather(int father) {
		this.father = father;
	}
	@Override
	public String toString() {
		return "City [city=" + city + "]";
	}
}
