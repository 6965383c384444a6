/*
 * Account record nested in several replies: two numeric ids, text fields, a byte credential, a
 * list of Biztoken, a Cookie, a String-to-String map and several numeric values. writeTo and
 * readFrom walk the same tags 0 to 13 in the same order; tags 0 and 1 are read as required and the
 * rest are optional. Reference fields that are null are skipped on write, while every primitive is
 * written each time. The static cache_ templates are filled on the first readFrom and reused by
 * all later decodes.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AppLoginData extends JceStruct implements Cloneable {
    public long uid = 0L;
    public long hyid = 0L;
    public String passport = "";
    static byte[] cache_cred;
    public byte[] cred = null;
    /**
     * Static template list holding one Biztoken; only the element's type matters, telling the
     * stream what to build for each entry at tag 4.
     */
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
    /**
     * Shared template map with a single empty-string key and value, kept only so the stream
     * decodes tag 12 as a map of String to String.
     */
    static Map<String, String> cache_thirdParams;
    public Map<String, String> thirdParams = null;
    public long hyOpenId = 0L;

    /**
     * Shallow copy: the credential array, token list, cookie and map are shared with the original.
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
        _os.display(this.uid, "uid");
        _os.display(this.hyid, "hyid");
        _os.display(this.passport, "passport");
        _os.display(this.cred, "cred");
        _os.display(this.biztoken_vec, "biztoken_vec");
        _os.display(this.cookie, "cookie");
        _os.display(this.mobileMask, "mobileMask");
        _os.display(this.emailMask, "emailMask");
        _os.display(this.timestamp, "timestamp");
        _os.display(this.subUid, "subUid");
        _os.display(this.status, "status");
        _os.display(this.regOrigin, "regOrigin");
        _os.display(this.thirdParams, "thirdParams");
        _os.display(this.hyOpenId, "hyOpenId");
    }

    /**
     * Compares all fourteen fields in declaration order with JceUtil.equals; the first mismatch
     * stops the check because of the short-circuit &&.
     */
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
        return (JceUtil.equals(this.uid, t.uid) &&
                JceUtil.equals(this.hyid, t.hyid) &&
                JceUtil.equals(this.passport, t.passport) &&
                JceUtil.equals(this.cred, t.cred) &&
                JceUtil.equals(this.biztoken_vec, t.biztoken_vec) &&
                JceUtil.equals(this.cookie, t.cookie) &&
                JceUtil.equals(this.mobileMask, t.mobileMask) &&
                JceUtil.equals(this.emailMask, t.emailMask) &&
                JceUtil.equals(this.timestamp, t.timestamp) &&
                JceUtil.equals(this.subUid, t.subUid) &&
                JceUtil.equals(this.status, t.status) &&
                JceUtil.equals(this.regOrigin, t.regOrigin) &&
                JceUtil.equals(this.thirdParams, t.thirdParams) &&
                JceUtil.equals(this.hyOpenId, t.hyOpenId));
    }

    /**
     * Returns 0 for every instance after printing a stack trace, so all instances hash alike.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public void readFrom(JceInputStream _is) {
        // Primitive reads pass the current field value as the default; uid and hyid are marked
        // required, so decoding fails when tag 0 or 1 is missing.
        this.uid = _is.read(this.uid, 0, true);
        this.hyid = _is.read(this.hyid, 1, true);
        this.passport = _is.readString(2, false);
        if (null == cache_cred) {
            cache_cred = new byte[1];
            cache_cred[0] = (byte) 0;
        }
        this.cred = _is.read(cache_cred, 3, false);
        if (null == cache_biztoken_vec) {
            cache_biztoken_vec = new ArrayList();
            cache_biztoken_vec.add(new Biztoken());
        }
        this.biztoken_vec = (ArrayList) _is.read(cache_biztoken_vec, 4, false);
        if (null == cache_cookie) {
            cache_cookie = new Cookie();
        }
        this.cookie = (Cookie) _is.read(cache_cookie, 5, false);
        this.mobileMask = _is.readString(6, false);
        this.emailMask = _is.readString(7, false);
        // These optional reads start from the field's present value, which is 0 after the
        // no-argument constructor.
        this.timestamp = _is.read(this.timestamp, 8, false);
        this.subUid = _is.read(this.subUid, 9, false);
        this.status = _is.read(this.status, 10, false);
        this.regOrigin = _is.read(this.regOrigin, 11, false);
        if (null == cache_thirdParams) {
            cache_thirdParams = new HashMap();
            cache_thirdParams.put("", "");
        }
        this.thirdParams = (Map) _is.read(cache_thirdParams, 12, false);
        this.hyOpenId = _is.read(this.hyOpenId, 13, false);
    }

    /**
     * Example: a fresh instance from the no-argument constructor has passport, mobileMask and
     * emailMask set to empty strings and the other references null, so it writes tags 0, 1, 2, 6,
     * 7, 8, 9, 10, 11 and 13.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uid, 0);
        _os.write(this.hyid, 1);
        if (null != this.passport) {
            _os.write(this.passport, 2);
        }
        if (null != this.cred) {
            _os.write(this.cred, 3);
        }
        if (null != this.biztoken_vec) {
            _os.write(this.biztoken_vec, 4);
        }
        if (null != this.cookie) {
            _os.write(this.cookie, 5);
        }
        if (null != this.mobileMask) {
            _os.write(this.mobileMask, 6);
        }
        if (null != this.emailMask) {
            _os.write(this.emailMask, 7);
        }
        // Primitives have no null state and are always written, even when 0.
        _os.write(this.timestamp, 8);
        _os.write(this.subUid, 9);
        _os.write(this.status, 10);
        _os.write(this.regOrigin, 11);
        if (null != this.thirdParams) {
            _os.write(this.thirdParams, 12);
        }
        _os.write(this.hyOpenId, 13);
    }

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
     * Every field is first reset to the same defaults as the no-argument constructor and then
     * overwritten by the arguments, so the reset block has no lasting effect; arguments are stored
     * by reference, null included.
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
