/*
 * Holds the reply to a third-party login and moves it through the JCE tagged format. writeTo emits
 * tags 0 to 3, and readFrom reads the same tags back in the same order. Only the header at tag 0
 * is written unconditionally and read as required. loginData, refreshToken and openId are skipped
 * on write when null and read as optional. Two static samples, shared by every instance, give
 * readFrom the nested types to decode.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppThirdLoginResp extends JceStruct implements Cloneable {
    /**
     * Each sample is created once by the first readFrom on any instance and reused afterwards as a
     * decoding template.
     */
    static ResponseHeader cache_header;
    static AppLoginData cache_loginData;
    public ResponseHeader header = null;
    public AppLoginData loginData = null;
    public String refreshToken = "";
    public String openId = "";

    public AppThirdLoginResp() {
    }

    public AppThirdLoginResp(ResponseHeader header, AppLoginData loginData, String refreshToken, String openId) {
        this.header = header;
        this.loginData = loginData;
        this.refreshToken = refreshToken;
        this.openId = openId;
    }

    public String className() {
        return "wup.AppThirdLoginResp";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.AppThirdLoginResp";
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream os) {
        // The header has no null check, unlike the three fields after it.
        os.write(this.header, 0);
        AppLoginData loginData = this.loginData;
        if (loginData != null) {
            os.write(loginData, 1);
        }
        // refreshToken and openId default to empty strings, so a fresh instance still writes tags
        // 2 and 3 unless they are set to null.
        String refreshToken = this.refreshToken;
        if (refreshToken != null) {
            os.write(refreshToken, 2);
        }
        String openId = this.openId;
        if (openId != null) {
            os.write(openId, 3);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder display, int level) {
        JceDisplayer jd = new JceDisplayer(display, level);
        jd.display(this.header, "header");
        jd.display(this.loginData, "loginData");
        jd.display(this.refreshToken, "refreshToken");
        jd.display(this.openId, "openId");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || AppThirdLoginResp.class != o.getClass()) {
            return false;
        }
        // Equality requires the exact same class, then compares all four fields through JceUtil.
        AppThirdLoginResp other = (AppThirdLoginResp) o;
        return JceUtil.equals(this.header, other.header) && JceUtil.equals(this.loginData, other.loginData) && JceUtil.equals(this.refreshToken, other.refreshToken) && JceUtil.equals(this.openId, other.openId);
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
        // When cloning is refused this returns null rather than throwing.
        try {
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
        // Tag 0 is required, matching its unconditional write. The remaining three tags are read
        // as optional.
        this.header = (ResponseHeader) is.read(cache_header, 0, true);
        if (cache_loginData == null) {
            cache_loginData = new AppLoginData();
        }
        this.loginData = (AppLoginData) is.read(cache_loginData, 1, false);
        this.refreshToken = is.readString(2, false);
        this.openId = is.readString(3, false);
    }
}
