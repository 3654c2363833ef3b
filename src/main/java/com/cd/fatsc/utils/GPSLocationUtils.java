/*
 * Turns the device's last known position into a city name or an address line without requesting a
 * new fix. It checks the GPS provider and then the network provider, takes the first cached
 * location that is not null, and reverse-geocodes it to at most one Address. A missing
 * LocationManager, a missing location, a geocoder IOException and an empty result all return null.
 */
package com.cd.fatsc.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位：取系统最近一次的位置（GPS 优先，其次网络），再用 Geocoder 反查地址。
 * 调用前须已获得定位权限。
 */
public class GPSLocationUtils {

    /**
     * @param type 0 返回城市名（如 "成都市"），其他值返回完整地址的第一行
     * @return 没有位置或反查不到地址时返回 null
     */
    @SuppressLint("MissingPermission")
    public static String getLocation(Context context, int type) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location location = null;
        // The order matters: network is consulted only when GPS is disabled or has no cached
        // location. For example, if GPS is enabled but returns null, network is tried next.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (location == null && locationManager.isProviderEnabled(provider)) {
                // This reads only a cached fix, which may be stale or null.
                location = locationManager.getLastKnownLocation(provider);
            }
        }
        if (location == null) {
            return null;
        }
        List<Address> addresses;
        try {
            // getFromLocation does network I/O and blocks the calling thread.
            addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            return null;
        }
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        Address address = addresses.get(0);
        // Type 0 gives the locality and any other value gives the first address line; either one
        // can itself be null.
        return type == 0 ? address.getLocality() : address.getAddressLine(0);
    }
}
