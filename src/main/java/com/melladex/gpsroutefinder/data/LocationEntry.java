package com.melladex.gpsroutefinder.data;

/**
 * One stored fix: its address, the dd-MM-yyyy date and time it was taken, and its coordinates, all
 * kept as text.
 */
public class LocationEntry {

	private final String address;
	private final String date;
	private final String time;
	private final String latitude;
	private final String longitude;

	public LocationEntry(String address, String date, String time, String latitude, String longitude) {
		this.address = address;
		this.date = date;
		this.time = time;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public String getDate() {
		return date;
	}

	public String getTime() {
		return time;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}
}
