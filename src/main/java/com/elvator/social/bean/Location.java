/*
 * Builds readable place text from a province, city and area, either from the objects it holds or
 * by looking ids up in SocialManager's shared province, city and area lists.
 */
package com.elvator.social.bean;

import com.elvator.social.SocialManager;
import com.elvator.support.AppUtil;

import java.util.List;

public class Location {
	
	public static int LOC_PROVINCE= 0, LOC_CITY = 1, LOC_AREA = 2 ;

	private Province province;
	private City city;
	private Area area;
	
	public Location(){}
	
	public Location(Province province, City city, Area area){
		this.province = province;
		this.city = city;
		this.area = area;
	}
	
	public Area getArea() {
		return area;
	}
	
	public City getCity() {
		return city;
	}
	
	/**
	 * The city and area are skipped unless their ids are positive; each name that is kept ends
	 * with a space, e.g. "P C A ".
	 */
	public String getLocation(){
		final StringBuilder sb = new StringBuilder();
		if(province != null) sb.append(province.getProvince() + " ");
		if(city != null && city.getCityId() > 0) sb.append(city.getCity() + " ");
		if(area != null && area.getAreaId() > 0) sb.append(area.getArea() + " ");
				
		return sb.toString();
	}

	public Province getProvince() {
		return province;
	}

	public void setArea(Area area) {
		this.area = area;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public void setProvince(Province province) {
		this.province = province;
	}
	
	/**
	 * Each list is scanned in full and every matching entry is appended, so missing lists or
	 * unknown ids just drop that part. City entries named exactly "县" or "市辖区" are skipped. The
	 * area name gets no trailing space.
	 */
	public static String getLocation(int provinceid, int cityid, int areaid){
		final StringBuilder sb = new StringBuilder();
		
		if(!AppUtil.isEmpty(SocialManager.provinces)){
			for(Province province : (List<Province>) SocialManager.provinces){
				if(province.getProvinceId() == provinceid) sb.append(province.getProvince() + " ");
			}
		}
		
		if(!AppUtil.isEmpty(SocialManager.cities)){
			for(City city : (List<City>) SocialManager.cities){
				if(city.getCityId() == cityid && !city.getCity().equals("县") && !city.getCity().equals("市辖区")) sb.append(city.getCity() + " ");
			}
		}
		
		if(!AppUtil.isEmpty(SocialManager.areas)){
			for(Area area : (List<Area>) SocialManager.areas){
				if(area.getAreaId() == areaid) sb.append(area.getArea());
			}
		}
		
		return sb.toString();
	}

	@Override
	public String toString() {
		return "Location [province=" + province + ", city=" + city + ", area=" + area + "]";
	}
}
