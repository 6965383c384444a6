/*
 * Holds the reply to a third-party registration as a JCE struct: response header at tag 0, login
 * data at tag 1 and a session string at tag 2. Decoding in readFrom and encoding in writeTo walk
 * the tags in the same order and must change together. The static cache_ fields are shared by all
 * instances and exist only so the stream knows which nested struct types to build.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class WebThirdRegisterResp extends JceStruct implements Cloneable {
    static ResponseHeader cache_header;
    static WebLoginData cache_loginData;
    public ResponseHeader header = null;
    public WebLoginData loginData = null;
    public String sessionData = "";

    public WebThirdRegisterResp() {
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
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
        if (o == null || WebThirdRegisterResp.class != o.getClass()) {
            return false;
        }
        WebThirdRegisterResp t = (WebThirdRegisterResp) o;
        if (JceUtil.equals(this.header, t.header) && JceUtil.equals(this.loginData, t.loginData) && JceUtil.equals(this.sessionData, t.sessionData)) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 for every instance and prints a stack trace to standard error on each call.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_header == null) {
            cache_header = new ResponseHeader();
        }
        // Only tag 0 is read as required, so the login data and session string may be absent from
        // the input.
        this.header = (ResponseHeader) _is.read(cache_header, 0, true);
        if (cache_loginData == null) {
            cache_loginData = new WebLoginData();
        }
        this.loginData = (WebLoginData) _is.read(cache_loginData, 1, false);
        this.sessionData = _is.readString(2, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        // Optional fields are written only when non-null, so a null value travels as a missing
        // tag.
        if (this.loginData != null) {
            _os.write(this.loginData, 1);
        }
        if (this.sessionData != null) {
            _os.write(this.sessionData, 2);
        }
    }

    public WebThirdRegisterResp(ResponseHeader header, WebLoginData loginData, String sessionData) {
        this.header = header;
        this.loginData = loginData;
        this.sessionData = sessionData;
    }

    public String className() {
        return "wup.WebThirdRegisterResp";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.WebThirdRegisterResp";
    }
}
