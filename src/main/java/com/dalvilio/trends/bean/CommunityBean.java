/*
 * Plain holder of a community's name, address and coordinates, Serializable so it can be put in an
 * Intent or Bundle. MoodApi.setCommunity takes the same values as separate arguments.
 */
package com.dalvilio.trends.bean;

import java.io.Serializable;

/**
 * A community found by the map search.
 */
public class CommunityBean implements Serializable {

	private String address;
	private String name;
	private double latitude;
	private double lontitude;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLontitude() {
		return lontitude;
	}

	public void setLontitude(double lontitude) {
		this.lontitude = lontitude;
	}
}
