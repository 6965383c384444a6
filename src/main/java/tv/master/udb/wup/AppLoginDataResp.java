/*
 * Pairs a response header with an optional AppLoginData and converts them to and from JCE tags 0
 * and 1. The header is required on both paths, while the login data is dropped from the output
 * when null. The static cache_ templates are created lazily in readFrom and shared across
 * instances.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppLoginDataResp extends JceStruct implements Cloneable {
    static ResponseHeader cache_header;
    public ResponseHeader header = null;
    static AppLoginData cache_loginData;
    public AppLoginData loginData = null;

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public String className() {
        return "wup.AppLoginDataResp";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.AppLoginDataResp";
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.header, "header");
        _os.display(this.loginData, "loginData");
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
        AppLoginDataResp t = (AppLoginDataResp) o;
        return (JceUtil.equals(this.header, t.header) &&
                JceUtil.equals(this.loginData, t.loginData));
    }

    /**
     * Always returns 0 after printing a stack trace, so every instance hashes alike.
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
        // Required tag: a missing header makes decoding fail rather than yielding null.
        this.header = (ResponseHeader) _is.read(cache_header, 0, true);
        if (null == cache_loginData) {
            cache_loginData = new AppLoginData();
        }
        this.loginData = (AppLoginData) _is.read(cache_loginData, 1, false);
    }

    public void writeTo(JceOutputStream _os) {
        // No null check here, so header must be assigned before writing.
        _os.write(this.header, 0);
        if (null != this.loginData) {
            _os.write(this.loginData, 1);
        }
    }

    public AppLoginDataResp() {
        this.header = null;
        this.loginData = null;
    }

    /**
     * Fields are cleared first and then replaced by the arguments, which are stored by reference.
     */
    public AppLoginDataResp(ResponseHeader header, AppLoginData loginData) {
        this.header = null;
        this.loginData = null;
        this.header = header;
        this.loginData = loginData;
    }
}
