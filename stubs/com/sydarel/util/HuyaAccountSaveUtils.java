/*
 * Stand-in for the UDB account SDK (com.sydarel): the saved accounts. Each phone number keeps the
 * uid it got first; the signed-in account (uid, token, masked phone) is kept too. Everything is
 * written to SharedPreferences once the SDK knows the application (LoginProxy.init), and lives in
 * memory until then.
 */
package com.sydarel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydarel.HuyaAuth;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class HuyaAccountSaveUtils {
    private static final HuyaAccountSaveUtils INSTANCE = new HuyaAccountSaveUtils();
    private final Map<String, String> memory = new HashMap<>();
    private final Random random = new Random();

    public static HuyaAccountSaveUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        HuyaAuth auth = HuyaAuth.getInstance();
        return auth.mApplication == null ? null
                : auth.mApplication.getSharedPreferences("udb_accounts", Context.MODE_PRIVATE);
    }

    synchronized String get(String key) {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getString(key, memory.get(key)) : memory.get(key);
    }

    synchronized void put(String key, String value) {
        memory.put(key, value);
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    /** The uid of this phone number, made up on its first login and the same ever after. */
    public synchronized long uidForPhone(String phone) {
        String uid = get("phone." + phone);
        if (uid == null) {
            uid = String.valueOf(1_000_000_000L + random.nextInt(1_000_000_000));
            put("phone." + phone, uid);
            put("mask." + uid, maskPhone(phone));
        }
        return Long.parseLong(uid);
    }

    /** True for a uid that an earlier login gave out. */
    public boolean isKnownUid(long uid) {
        return get("mask." + uid) != null;
    }

    public String getMaskOf(long uid) {
        String mask = get("mask." + uid);
        return mask == null ? "" : mask;
    }

    public synchronized long getLocalAnonymousUid() {
        String uid = get("anonymous");
        if (uid == null) {
            uid = String.valueOf(-(1L + random.nextInt(Integer.MAX_VALUE)));
            put("anonymous", uid);
        }
        return Long.parseLong(uid);
    }

    public void saveLogin(long uid, String token) {
        put("uid", String.valueOf(uid));
        put("token", token);
    }

    public void clearLogin() {
        put("uid", "0");
        put("token", "");
    }

    public long getUid() {
        String uid = get("uid");
        return uid == null ? 0 : Long.parseLong(uid);
    }

    public String getToken() {
        String token = get("token");
        return token == null ? "" : token;
    }

    public void setMobileMask(String mask) {
        put("mask." + getUid(), mask);
    }

    public boolean isDomestic() {
        return true;
    }

    public String getServantName() {
        return "udb_servant";
    }

    static String maskPhone(String phone) {
        String digits = phone.length() > 3 ? phone.substring(3) : phone;
        if (digits.length() < 7) {
            return digits;
        }
        return digits.substring(0, 3) + "****" + digits.substring(digits.length() - 4);
    }
}
