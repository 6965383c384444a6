/*
 * Reply with a response header, an optional AppLoginData and a session string, encoded as JCE tags
 * 0 to 2. Its layout matches AppLgnSmscodeLoginResp except that tag 2 holds a String here rather
 * than a byte array. The header is required on read and written unchecked, so it must be set
 * before writeTo. Static cache_ templates are created on the first readFrom and shared by all
 * instances.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppMobileRegisterResp extends JceStruct implements Cloneable {
    static ResponseHeader cache_header;
    public ResponseHeader header = null;
    static AppLoginData cache_loginData;
    public AppLoginData loginData = null;
    public String sessionData = "";

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public String className() {
        return "wup.AppMobileRegisterResp";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.AppMobileRegisterResp";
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
        AppMobileRegisterResp t = (AppMobileRegisterResp) o;
        return (JceUtil.equals(this.header, t.header) &&
                JceUtil.equals(this.loginData, t.loginData) &&
                JceUtil.equals(this.sessionData, t.sessionData));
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
        // Required tag 0: decoding fails when the header is absent.
        this.header = (ResponseHeader) _is.read(cache_header, 0, true);
        if (null == cache_loginData) {
            cache_loginData = new AppLoginData();
        }
        this.loginData = (AppLoginData) _is.read(cache_loginData, 1, false);
        this.sessionData = _is.readString(2, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        if (null != this.loginData) {
            _os.write(this.loginData, 1);
        }
        // sessionData defaults to an empty string, so a default instance still writes tag 2; only
        // an explicit null omits it.
        if (null != this.sessionData) {
            _os.write(this.sessionData, 2);
        }
    }

    public AppMobileRegisterResp() {
        this.header = null;
        this.loginData = null;
        this.sessionData = "";
    }

    /**
     * Defaults are reset and then replaced by the arguments, which are stored by reference.
     */
    public AppMobileRegisterResp(ResponseHeader header, AppLoginData loginData, String sessionData) {
        this.header = null;
        this.loginData = null;
        this.sessionData = "";
        this.header = header;
        this.loginData = loginData;
        this.sessionData = sessionData;
    }
}
