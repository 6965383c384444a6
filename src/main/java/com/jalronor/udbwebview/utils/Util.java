/*
 * Keeps process-wide static state for the web view (guid, nickname, avatar URL and a domain
 * whitelist) behind plain setters and getters, and adds URL helpers. getTopDomain reduces a URL's
 * host to its registrable domain using a fixed suffix list, and getUrlParam reads one query value.
 * setCookie looks up the login cookie values for the saved account's uid and writes them for the
 * top domain of the given URL, so it depends on getTopDomain. The static fields are read and
 * written with no synchronization.
 */
package com.jalronor.udbwebview.utils;

import com.dallevex.hybrid.webview.cookie.HYWebCookieManager;
import com.sydarel.bean.ResHuyaLoginDataCookiesInfo;
import com.sydarel.util.HuyaAccountSaveUtils;
import com.hysdkproxy.LoginProxy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

    private static String local_guid;
    private static String nickname;
    private static String avatarUrl;

    /**
     * Entries are appended as given, so duplicates are kept; the getter returns this same list
     * object, so callers can change it directly.
     */
    private static List<String> domain_whitelist = new ArrayList<>();

    public static void addDomain(String domain) {
        domain_whitelist.add(domain);
    }

    public static String getAvatarUrl() {
        return avatarUrl;
    }

    public static List<String> getDomain_whitelist() {
        return domain_whitelist;
    }

    public static String getGuid() {
        return local_guid;
    }

    public static String getNickname() {
        return nickname;
    }

    public static String getTopDomain(String url)
    {
        try {
            // The host is lowercased so the lowercase suffixes below also match hosts written in
            // capitals.
            String host = new URL(url).getHost().toLowerCase();
            // For host "m.example.com.cn" the first match begins at "example" followed by
            // ".com.cn", giving "example.com.cn"; a match starting at "m" fails because
            // ".example.com.cn" is not a listed suffix.
            Pattern pattern = Pattern.compile("[^\\.]+(\\.com\\.cn|\\.net\\.cn|\\.org\\.cn|\\.gov\\.cn|\\.com|\\.net|\\.cn|\\.org|\\.cc|\\.me|\\.tel|\\.mobi|\\.asia|\\.biz|\\.info|\\.name|\\.tv|\\.hk)$");
            Matcher matcher = pattern.matcher(host);
            // The first match is returned at once, so the loop body runs at most one time.
            while (matcher.find()) {
                return matcher.group();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Reached for a malformed URL, or for a host that ends in none of the listed suffixes,
        // such as a bare IP address.
        return null;
    }

    public static String getUrlParam(String url, String param) {
        // The name must stand at the very start or follow "?" or "&", and Pattern.quote makes any
        // regex characters in it match literally; for "x?a=1&b=2" and "b" the value is "2".
        Pattern p = Pattern.compile("(?:^|[?&])" + Pattern.quote(param) + "=([^&]*)");
        Matcher m = p.matcher(url);
        // Starting from an empty string means a missing parameter yields "" rather than null; the
        // value is returned undecoded and runs up to the next "&".
        String paramString = "";
        if (m.find()) {
            paramString += m.group(1);
        }
        return paramString;
    }

    public static void setAvatarUrl(String avatarUrl) {
        Util.avatarUrl = avatarUrl;
    }

    public static void setCookie(String url) {
        // The uid of the saved account selects which login cookie set the login proxy returns.
        long uid = HuyaAccountSaveUtils.getInstance().getUid();
        ResHuyaLoginDataCookiesInfo cookieInfo = LoginProxy.getInstance().getLoginDataCookies(uid);

        List<String> cookieStr = new ArrayList<>();
        cookieStr.add("udb_biztoken=" + cookieInfo.getBiztoken());
        cookieStr.add("udb_origin=" + cookieInfo.getOrigin());
        cookieStr.add("udb_passport=" + cookieInfo.getPassport());
        cookieStr.add("udb_status=" + cookieInfo.getStatus());
        cookieStr.add("udb_uid=" + cookieInfo.getUid());
        cookieStr.add("udb_version=" + cookieInfo.getVersion());
        // username repeats the passport value and yyuid repeats the uid value, so eight cookies
        // carry six distinct values.
        cookieStr.add("username=" + cookieInfo.getPassport());
        cookieStr.add("yyuid=" + cookieInfo.getUid());
        // The leading dot scopes the cookies to the top domain and all of its subdomains.
        String cookieDomain = "." + getTopDomain(url);
        HYWebCookieManager.getInstance().setCookies(cookieDomain, cookieStr);
    }

    public static void setGuid(String guid) {
        Util.local_guid = guid;
    }

    public static void setNickname(String nickname) {
        Util.nickname = nickname;
    }
}
