/*
 * Holds the reply to a password login as a JCE struct, with a required response header at tag 0
 * and optional login data at tag 1. readFrom decodes both tags, and writeTo emits them in the same
 * order, omitting login data when it is null. The two static cache_ fields are shared by every
 * instance, built on first decode, and serve only as type templates for the stream.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class WebPasswordLoginResp extends JceStruct implements Cloneable {
    static ResponseHeader cache_header;
    static WebLoginData cache_loginData;
    public ResponseHeader header = null;
    public WebLoginData loginData = null;

    public WebPasswordLoginResp() {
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
        if (o == null || WebPasswordLoginResp.class != o.getClass()) {
            return false;
        }
        WebPasswordLoginResp t = (WebPasswordLoginResp) o;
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
        // Tag 0 is required on input, but tag 1 is read with false, so a reply without login data
        // still decodes.
        this.header = (ResponseHeader) _is.read(cache_header, 0, true);
        if (cache_loginData == null) {
            cache_loginData = new WebLoginData();
        }
        this.loginData = (WebLoginData) _is.read(cache_loginData, 1, false);
    }

    public void writeTo(JceOutputStream _os) {
        // Header goes out at tag 0 with no null check, unlike loginData.
        _os.write(this.header, 0);
        if (this.loginData != null) {
            _os.write(this.loginData, 1);
        }
    }

    public WebPasswordLoginResp(ResponseHeader header, WebLoginData loginData) {
        this.header = header;
        this.loginData = loginData;
    }

    public String className() {
        return "wup.WebPasswordLoginResp";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.WebPasswordLoginResp";
    }
}
