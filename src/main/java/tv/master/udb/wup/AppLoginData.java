package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Login result carried by several responses. Field numbers 0 to 13 must match between readFrom and
 * writeTo. A new field needs the next unused number, never a reused one.
 */
public final class AppLoginData extends JceStruct implements Cloneable {
    public long uid = 0L;
    public long hyid = 0L;
    public String passport = "";
    static byte[] cache_cred;
    public byte[] cred = null;
    static ArrayList<Biztoken> cache_biztoken_vec;
    public ArrayList<Biztoken> biztoken_vec = null;
    static Cookie cache_cookie;
    public Cookie cookie = null;
    public String mobileMask = "";
    public String emailMask = "";
    public long timestamp = 0L;
    public long subUid = 0L;
    public long status = 0L;
    public int regOrigin = 0;
    static Map<String, String> cache_thirdParams;
    public Map<String, String> thirdParams = null;
    public long hyOpenId = 0L;

    /**
     * Returns null if the superclass refuses to clone, because the exception is swallowed.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public String className() {
        return "wup.AppLoginData";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.AppLoginData";
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.f(this.uid, "uid");
        _os.f(this.hyid, "hyid");
        _os.i(this.passport, "passport");
        _os.n(this.cred, "cred");
        _os.j(this.biztoken_vec, "biztoken_vec");
        _os.g(this.cookie, "cookie");
        _os.i(this.mobileMask, "mobileMask");
        _os.i(this.emailMask, "emailMask");
        _os.f(this.timestamp, "timestamp");
        _os.f(this.subUid, "subUid");
        _os.f(this.status, "status");
        _os.e(this.regOrigin, "regOrigin");
        _os.k(this.thirdParams, "thirdParams");
        _os.f(this.hyOpenId, "hyOpenId");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o) {
            return false;
        }
        if (this.getClass() != o.getClass()) {
            return false;
        }
        AppLoginData t = (AppLoginData) o;
        return (JceUtil.g(this.uid, t.uid) &&
                JceUtil.g(this.hyid, t.hyid) &&
                JceUtil.h(this.passport, t.passport) &&
                JceUtil.h(this.cred, t.cred) &&
                JceUtil.h(this.biztoken_vec, t.biztoken_vec) &&
                JceUtil.h(this.cookie, t.cookie) &&
                JceUtil.h(this.mobileMask, t.mobileMask) &&
                JceUtil.h(this.emailMask, t.emailMask) &&
                JceUtil.g(this.timestamp, t.timestamp) &&
                JceUtil.g(this.subUid, t.subUid) &&
                JceUtil.g(this.status, t.status) &&
                JceUtil.f(this.regOrigin, t.regOrigin) &&
                JceUtil.h(this.thirdParams, t.thirdParams) &&
                JceUtil.g(this.hyOpenId, t.hyOpenId));
    }

    /**
     * Every instance hashes to 0 and a stack trace is printed on each call, although equals
     * compares all fourteen fields.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Each numeric field passes its current value into the read. Strings, bytes, list, cookie and
     * map pass no current value. Only uid and hyid are flagged true.
     */
    public void readFrom(JceInputStream _is) {
        this.uid = _is.g(this.uid, 0, true);
        this.hyid = _is.g(this.hyid, 1, true);
        this.passport = _is.z(2, false);
        if (null == cache_cred) {
            cache_cred = new byte[1];
            cache_cred[0] = (byte) 0;
        }
        this.cred = _is.l(cache_cred, 3, false);
        // The seed list holds one Biztoken and the seed map one empty-string pair. Both are built
        // once and shared by every read.
        if (null == cache_biztoken_vec) {
            cache_biztoken_vec = new ArrayList();
            cache_biztoken_vec.add(new Biztoken());
        }
        this.biztoken_vec = (ArrayList) _is.i(cache_biztoken_vec, 4, false);
        if (null == cache_cookie) {
            cache_cookie = new Cookie();
        }
        this.cookie = (Cookie) _is.h(cache_cookie, 5, false);
        this.mobileMask = _is.z(6, false);
        this.emailMask = _is.z(7, false);
        this.timestamp = _is.g(this.timestamp, 8, false);
        this.subUid = _is.g(this.subUid, 9, false);
        this.status = _is.g(this.status, 10, false);
        this.regOrigin = _is.f(this.regOrigin, 11, false);
        if (null == cache_thirdParams) {
            cache_thirdParams = new HashMap();
            cache_thirdParams.put("", "");
        }
        this.thirdParams = (Map) _is.i(cache_thirdParams, 12, false);
        this.hyOpenId = _is.g(this.hyOpenId, 13, false);
    }

    /**
     * Numeric fields are always written, even when 0. Strings, bytes, list, cookie and map are
     * skipped when null, so a null passport is not sent at all while an empty one is.
     */
    public void writeTo(JceOutputStream _os) {
        _os.i(this.uid, 0);
        _os.i(this.hyid, 1);
        if (null != this.passport) {
            _os.l(this.passport, 2);
        }
        if (null != this.cred) {
            _os.q(this.cred, 3);
        }
        if (null != this.biztoken_vec) {
            _os.m(this.biztoken_vec, 4);
        }
        if (null != this.cookie) {
            _os.j(this.cookie, 5);
        }
        if (null != this.mobileMask) {
            _os.l(this.mobileMask, 6);
        }
        if (null != this.emailMask) {
            _os.l(this.emailMask, 7);
        }
        _os.i(this.timestamp, 8);
        _os.i(this.subUid, 9);
        _os.i(this.status, 10);
        _os.h(this.regOrigin, 11);
        if (null != this.thirdParams) {
            _os.n(this.thirdParams, 12);
        }
        _os.i(this.hyOpenId, 13);
    }

    /**
     * Defaults are 0 for numbers, empty for the three strings, and null for the rest.
     */
    public AppLoginData() {
        this.uid = 0L;
        this.hyid = 0L;
        this.passport = "";
        this.cred = null;
        this.biztoken_vec = null;
        this.cookie = null;
        this.mobileMask = "";
        this.emailMask = "";
        this.timestamp = 0L;
        this.subUid = 0L;
        this.status = 0L;
        this.regOrigin = 0;
        this.thirdParams = null;
        this.hyOpenId = 0L;
    }

    /**
     * The first block repeats the defaults and is then overwritten. Arguments are stored as given,
     * so the caller's array, list, cookie and map stay shared with this object.
     */
    public AppLoginData(long uid, long hyid, String passport, byte[] cred, ArrayList<Biztoken> biztoken_vec, Cookie cookie, String mobileMask, String emailMask, long timestamp, long subUid, long status, int regOrigin, Map<String, String> thirdParams, long hyOpenId) {
        this.uid = 0L;
        this.hyid = 0L;
        this.passport = "";
        this.cred = null;
        this.biztoken_vec = null;
        this.cookie = null;
        this.mobileMask = "";
        this.emailMask = "";
        this.timestamp = 0L;
        this.subUid = 0L;
        this.status = 0L;
        this.regOrigin = 0;
        this.thirdParams = null;
        this.hyOpenId = 0L;
        this.uid = uid;
        this.hyid = hyid;
        this.passport = passport;
        this.cred = cred;
        this.biztoken_vec = biztoken_vec;
        this.cookie = cookie;
        this.mobileMask = mobileMask;
        this.emailMask = emailMask;
        this.timestamp = timestamp;
        this.subUid = subUid;
        this.status = status;
        this.regOrigin = regOrigin;
        this.thirdParams = thirdParams;
        this.hyOpenId = hyOpenId;
    }
}
