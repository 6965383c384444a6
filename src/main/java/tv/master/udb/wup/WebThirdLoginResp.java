/*
 * Carries the reply to a third-party login as a JCE struct: tag 0 holds a required response header
 * and tag 1 holds optional login data. readFrom and writeTo handle the tags in the same order, and
 * writeTo leaves out login data when it is null. Both static cache_ fields are shared across
 * instances, created on the first decode, and used only as decoding templates.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class WebThirdLoginResp extends JceStruct implements Cloneable {
    static ResponseHeader cache_header;
    static WebLoginData cache_loginData;
    public ResponseHeader header = null;
    public WebLoginData loginData = null;

    public WebThirdLoginResp() {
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
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || WebThirdLoginResp.class != o.getClass()) {
            return false;
        }
        WebThirdLoginResp t = (WebThirdLoginResp) o;
        if (JceUtil.equals(this.header, t.header) && JceUtil.equals(this.loginData, t.loginData)) {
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
        this.header = (ResponseHeader) _is.read(cache_header, 0, true);
        if (cache_loginData == null) {
            cache_loginData = new WebLoginData();
        }
        // Read with false, so a reply that omits tag 1 still decodes.
        this.loginData = (WebLoginData) _is.read(cache_loginData, 1, false);
    }

    public void writeTo(JceOutputStream _os) {
        // No null check here: the header at tag 0 is always written, as readFrom requires it.
        _os.write(this.header, 0);
        if (this.loginData != null) {
            _os.write(this.loginData, 1);
        }
    }

    public WebThirdLoginResp(ResponseHeader header, WebLoginData loginData) {
        this.header = header;
        this.loginData = loginData;
    }

    public String className() {
        return "wup.WebThirdLoginResp";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.WebThirdLoginResp";
    }
}
