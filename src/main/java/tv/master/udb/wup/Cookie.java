/*
 * Encodes and decodes an account's user ID, passport ID, version and verification token as a JCE
 * struct with tags 0 to 3 in field order; ChangePswByMobile nests it at its tag 1. Only uid is
 * required when reading, and the other three fields are optional and are skipped on write when
 * null.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class Cookie extends JceStruct implements Cloneable {

    /**
     * 用户ID
     */
    public String uid = "";

    /**
     * 通行证ID
     */
    public String passport = "";

    /**
     * 版本
     */
    public String version = "";

    /**
     * 验证信息
     */
    public String biztoken = "";

    public Cookie() {}

    @Override
    public void readFrom(JceInputStream _is) {
        // Each readString result is assigned without a check, so the empty-string initializers do
        // not survive a read; the stream decides what an absent optional tag yields.
        this.uid = _is.readString(0, true);
        this.passport = _is.readString(1, false);
        this.version = _is.readString(2, false);
        this.biztoken = _is.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // uid is written with no null check while the other fields are guarded, matching its
        // required status on read.
        _os.write(this.uid, 0);
        if (this.passport != null) {
            _os.write(this.passport, 1);
        }
        if (this.version != null) {
            _os.write(this.version, 2);
        }
        if (this.biztoken != null) {
            _os.write(this.biztoken, 3);
        }
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.uid, "uid");
        _ds.display(this.passport, "passport");
        _ds.display(this.version, "version");
        _ds.display(this.biztoken, "biztoken");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        Cookie other = (Cookie) o;
        // Equality is field-wise over all four strings through JceUtil.equals, after an exact
        // class match.
        return JceUtil.equals(this.uid, other.uid) &&
                JceUtil.equals(this.passport, other.passport) &&
                JceUtil.equals(this.version, other.version) &&
                JceUtil.equals(this.biztoken, other.biztoken);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Takes each value as given; a null passport, version or biztoken means writeTo leaves that
     * tag out.
     */
    public Cookie(String uid, String passport, String version, String biztoken) {
        this.uid = uid;
        this.passport = passport;
        this.version = version;
        this.biztoken = biztoken;
    }

    /**
     * Returns the struct name with the wup. prefix, while fullClassName gives the full Java
     * package path.
     */
    public String className() {
        return "wup.Cookie";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.Cookie";
    }
}
