package com.elvator.social.bean;

import com.elvator.support.ui.TitledListItem;

/**
 * A list entry labelled by its area name. The father field holds the id of the city the area
 * belongs to.
 */
public class Area extends TitledListItem{
	private int areaId;
	private String area;
	private int father;
	
	public Area() {
	}
	
	public Area(int areaId, String area, int father) {
		this.areaId = areaId;
		this.area = area;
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
		Area other = (Area) obj;
		// Identity is areaId alone, so entries with different names or fathers still compare equal
		// when their ids match.
		if (areaId != other.areaId)
			return false;
		return true;
	}

	/** Equal areas share the id that equals compares, so they hash alike. */
	@Override
	public int hashCode() {
		return areaId;
	}

	public String getArea() {
		return area;
	}
	public int getAreaId() {
		return areaId;
	}
	public int getFather() {
		return father;
	}
	@Override
	protected String getItem() {
		return area;
	}
	
	public void setArea(String area) {
		this.area = area;
	}
	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}
	public void setFather(int father) {
		this.father = father;
	}
	@Override
	public String toString() {
		return "Area [area=" + area + "]";
	}
}
