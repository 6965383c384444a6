/*
 * Builds a region key of the form hiwan&<country>&<lcid>. The country is the SIM's ISO code in
 * upper case, or the default locale's country when that is empty. The lcid comes from a bundled
 * SQLite database, copied from assets into the files dir on first use, with fixed fallbacks when
 * no lcid is found. The instance is a lazily created singleton, and init does nothing.
 */
package com.synolix.ox.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;

import com.synolix.ox.OXBaseApplication;

import java.io.File;
import java.util.Locale;

public class RegionHelper {

    /**
     * The holder class loads on the first getInstance call, so creation is lazy and made
     * thread-safe by class initialization.
     */
    private static class InstanceHolder {
        private static final RegionHelper instance = new RegionHelper();
    }

    public static RegionHelper getInstance() {
        return InstanceHolder.instance;
    }

    private RegionHelper() {
    }

    public void init(){
    }

    public static String getRegionKey() {
        String regionCode = RegionHelper.getInstance().getCountryCode();
        Integer lcid = queryLcid(regionCode);
        //if failed to query, construct lcid by yourself
        if (lcid == 0) {
            if ("CN".equals(regionCode)) {
                lcid = 2052;
            } else {
                lcid = 1033;
            }
            return buildRegionKey(regionCode, lcid);
        } else {
            return buildRegionKey(regionCode, lcid);
        }
    }

    private static String buildRegionKey(String regionCode, int lcid) {
        return "hiwan&" + regionCode + "&" + lcid;
    }

    private String getSimCountryCode() {
        final TelephonyManager tm = (TelephonyManager) OXBaseApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // toUpperCase uses the default locale.
        if (tm != null && tm.getSimCountryIso() != null) {
            return tm.getSimCountryIso().toUpperCase();
        }
        return null;
    }

    public static Integer queryLcid(String countryCode) {
        File f = new File(OXBaseApplication.getApplication().getFilesDir(), "region.db");
        // Copies the asset only when the file is missing or empty, so later calls open the
        // existing copy.
        if (!f.exists() || f.length() <= 0) {
            FileUtil.copyAsset(OXBaseApplication.getApplication(), "region.db", f.getAbsolutePath());
        }
        int lcid = 0;
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            Cursor cursor = db.rawQuery("select * from tb_lcid where country_code = ?", new String[]{countryCode});
            // When several rows match, the last one wins.
            while (cursor.moveToNext()) {
                lcid = cursor.getInt(cursor.getColumnIndex("lcid"));
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lcid;
    }

    public String getCountryCode() {
        String code = getSimCountryCode();
        // Falls back to the default locale's country when Kits.Empty.isEmpty reports the SIM code
        // empty, such as a null from getSimCountryCode.
        if (Kits.Empty.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        return code;
    }
}
