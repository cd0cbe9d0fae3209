/*
 * Keeps one provider bound to the application context, plus a static city name that each
 * getInstance call refreshes from the last known location. The lookup runs synchronously on the
 * calling thread, including the Geocoder query. A failed or empty lookup leaves the previous city
 * in place.
 */
package com.landevik.wenjin.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;
import java.util.Locale;

/**
 * 定位城市：取系统最近一次的定位（GPS 或网络），用 Geocoder 换成城市名。没有定位或没有权限时城市名为 ""。
 */
public class GPSInfoProvider {
	private static GPSInfoProvider mInstance;
	private static String cityName = "";
	private LocationManager manager;
	private Context context;

	private GPSInfoProvider(Context context) {
		// The application context is held so the singleton does not keep an activity alive.
		this.context = context.getApplicationContext();
		manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * 每次调用都重新取一次最近的定位，更新 getLocation() 的城市名
	 */
	public static GPSInfoProvider getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new GPSInfoProvider(context);
		}
		mInstance.updateCity();
		return mInstance;
	}

	public static String getLocation() {
		return cityName;
	}

	private void updateCity() {
		Location location = null;
		try {
			for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
				// GPS is tried first; the null check makes the network provider a fallback only.
				if (location == null && manager != null && manager.getAllProviders().contains(provider)) {
					location = manager.getLastKnownLocation(provider);
				}
			}
		} catch (SecurityException e) {
			location = null;
		}
		if (location == null) {
			return;
		}
		try {
			List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(),
					location.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
				cityName = addresses.get(0).getLocality();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
