/*
 * Carries a response header, an optional AppLoginData and an optional byte array through the JCE
 * tag-value format. writeTo emits them under tags 0, 1 and 2, and readFrom reads the same tags
 * back, so the two methods must change together. The static cache_ fields are built on the first
 * readFrom and then shared by every instance as type templates for the stream.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppLgnSmscodeLoginResp extends JceStruct implements Cloneable {
    /**
     * Static and shared by all instances; it only tells the stream which struct type to decode at
     * tag 0 and never holds caller data.
     */
    static ResponseHeader cache_header;
    public ResponseHeader header = null;
    static AppLoginData cache_loginData;
    public AppLoginData loginData = null;
    static byte[] cache_sessionData;
    public byte[] sessionData = null;

    /**
     * Shallow copy by Object.clone: the header, the login data and the byte array are shared with
     * the original, not duplicated.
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
        return "wup.AppLgnSmscodeLoginResp";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.AppLgnSmscodeLoginResp";
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.header, "header");
        _os.display(this.loginData, "loginData");
        _os.display(this.sessionData, "sessionData");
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
        AppLgnSmscodeLoginResp t = (AppLgnSmscodeLoginResp) o;
        return (JceUtil.equals(this.header, t.header) &&
                JceUtil.equals(this.loginData, t.loginData) &&
                JceUtil.equals(this.sessionData, t.sessionData));
    }

    /**
     * Always prints a stack trace and returns 0, so every instance hashes alike even though equals
     * compares fields.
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
        if (null == cache_header) {
            cache_header = new ResponseHeader();
        }
        // Tag 0 is read as required, so a stream without it fails to decode instead of leaving
        // header null.
        this.header = (ResponseHeader) _is.read(cache_header, 0, true);
        if (null == cache_loginData) {
            cache_loginData = new AppLoginData();
        }
        this.loginData = (AppLoginData) _is.read(cache_loginData, 1, false);
        // A one-element byte array is enough to tell the stream that tag 2 holds bytes; its
        // content is not what gets stored.
        if (null == cache_sessionData) {
            cache_sessionData = new byte[1];
            cache_sessionData[0] = (byte) 0;
        }
        this.sessionData = _is.read(cache_sessionData, 2, false);
    }

    public void writeTo(JceOutputStream _os) {
        // Written with no null check, matching the required read, so header must be set before
        // writeTo.
        _os.write(this.header, 0);
        if (null != this.loginData) {
            _os.write(this.loginData, 1);
        }
        if (null != this.sessionData) {
            _os.write(this.sessionData, 2);
        }
    }

    public AppLgnSmscodeLoginResp() {
        this.header = null;
        this.loginData = null;
        this.sessionData = null;
    }

    public AppLgnSmscodeLoginResp(ResponseHeader header, AppLoginData loginData, byte[] sessionData) {
        this.header = header;
        this.loginData = loginData;
        this.sessionData = sessionData;
    }
}
