/*
 * Holds the reply to a third-party registration in the JCE tagged format, using tags 0 to 2.
 * writeTo always writes the header and writes loginData and sessionData only when non-null.
 * readFrom reads tag 0 as required and the other two as optional, in the same order. Two static
 * samples, shared across instances, give readFrom the nested types to decode.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppThirdRegisterResp extends JceStruct implements Cloneable {
    /**
     * These are created once by the first readFrom and then reused by every later call.
     */
    static ResponseHeader cache_header;
    static AppLoginData cache_loginData;
    public ResponseHeader header = null;
    public AppLoginData loginData = null;
    public String sessionData = "";

    public AppThirdRegisterResp() {
    }

    public AppThirdRegisterResp(ResponseHeader header, AppLoginData loginData, String sessionData) {
        this.header = header;
        this.loginData = loginData;
        this.sessionData = sessionData;
    }

    public String className() {
        return "wup.AppThirdRegisterResp";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.AppThirdRegisterResp";
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream os) {
        // The header is written without a null check.
        os.write(this.header, 0);
        AppLoginData loginData = this.loginData;
        if (loginData != null) {
            os.write(loginData, 1);
        }
        // sessionData defaults to an empty string, so a fresh instance writes tag 2 unless the
        // field is set to null.
        String sessionData = this.sessionData;
        if (sessionData != null) {
            os.write(sessionData, 2);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder display, int level) {
        JceDisplayer jd = new JceDisplayer(display, level);
        jd.display(this.header, "header");
        jd.display(this.loginData, "loginData");
        jd.display(this.sessionData, "sessionData");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality requires the exact class, then compares all three fields through JceUtil.
        if (o == null || AppThirdRegisterResp.class != o.getClass()) {
            return false;
        }
        AppThirdRegisterResp other = (AppThirdRegisterResp) o;
        return JceUtil.equals(this.header, other.header) && JceUtil.equals(this.loginData, other.loginData) && JceUtil.equals(this.sessionData, other.sessionData);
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
        try {
            // When cloning is refused this returns null rather than throwing.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream is) {
        if (cache_header == null) {
            cache_header = new ResponseHeader();
        }
        // Tag 0 is required, while tags 1 and 2 below are optional, matching the guards in
        // writeTo.
        this.header = (ResponseHeader) is.read(cache_header, 0, true);
        if (cache_loginData == null) {
            cache_loginData = new AppLoginData();
        }
        this.loginData = (AppLoginData) is.read(cache_loginData, 1, false);
        this.sessionData = is.readString(2, false);
    }
}
