/*
 * Picks the freshest cached fix across the enabled location providers, using MTPApi's context,
 * without asking for a new fix.
 */
package com.dallevex.mtp.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.dallevex.mtp.api.MTPApi;

/**
 * The device's last known location.
 */
public class LocationUtil {

    /**
     * The newest last known fix of the enabled providers; null without the location permission
     * or a fix.
     */
    public static Location getLocation() {
        // Returns null when MTPApi.CONTEXT is not set.
        Context context = MTPApi.CONTEXT != null ? MTPApi.CONTEXT.getApplicationContext() : null;
        // Either the fine or the coarse permission is enough; the method stops only when both are
        // missing.
        if (context == null
                || (context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            // Passing true lists only enabled providers, so a disabled one is skipped even if it
            // holds a fix.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the newest fix by time: fixes at 1000 and 1500 ms pick the one at 1500.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // A permission revoked between the check and this call ends with null.
            return null;
        }
        return best;
    }
}
