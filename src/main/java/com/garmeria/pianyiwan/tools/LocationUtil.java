/*
 * Gets the place names for the device's last known location. getProvince and getCity each go
 * through getAddress, which takes the newest cached fix from the enabled providers and
 * reverse-geocodes it to one Address. No new location request is made. Each call geocodes again,
 * so asking for both the province and the city means two lookups.
 */
package com.garmeria.pianyiwan.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Province and city of the device's last known location (Geocoder). Null when location
 * permission is missing, no location is known or the geocoder finds no address.
 */
public class LocationUtil {

    public static String getProvince(Context context) throws IOException {
        Address address = getAddress(context);
        // The Address admin area is used as the province.
        return address == null ? null : address.getAdminArea();
    }

    public static String getCity(Context context) throws IOException {
        Address address = getAddress(context);
        // The Address locality is used as the city.
        return address == null ? null : address.getLocality();
    }

    private static Address getAddress(Context context) throws IOException {
        Location location = getLastKnownLocation(context);
        // Geocoder.isPresent is false when the device has no geocoding backend, so no lookup is
        // tried.
        if (location == null || !Geocoder.isPresent()) {
            return null;
        }
        // Locale.CHINA asks for place names in Chinese, and only one result is requested; a
        // network or backend failure throws IOException to the caller.
        List<Address> addresses = new Geocoder(context, Locale.CHINA)
                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        return addresses.get(0);
    }

    private static Location getLastKnownLocation(Context context) {
        // Either coarse or fine permission is enough; the method gives up only when both are
        // denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        // Only enabled providers are checked; the fix with the latest timestamp wins, whichever
        // provider gave it.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
