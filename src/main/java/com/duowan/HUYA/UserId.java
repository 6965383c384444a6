package com.duowan.HUYA;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Who a HUYA request comes from: user id, device GUID, login token and its type, and the user
 * agent.
 */
public class UserId extends JceStruct {
    public long lUid = 0L;
    public String sGuid = "";
    public String sToken = "";
    public String sHuYaUA = "";
    public int iTokenType = 0;

    public UserId() {
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    public void setSHuYaUA(String sHuYaUA) {
        this.sHuYaUA = sHuYaUA;
    }

    public void setITokenType(int iTokenType) {
        this.iTokenType = iTokenType;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.i(this.lUid, 0);
        if (this.sGuid != null) {
            _os.l(this.sGuid, 1);
        }
        if (this.sToken != null) {
            _os.l(this.sToken, 2);
        }
        if (this.sHuYaUA != null) {
            _os.l(this.sHuYaUA, 3);
        }
        _os.h(this.iTokenType, 4);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.lUid = _is.g(this.lUid, 0, false);
        this.sGuid = _is.z(1, false);
        this.sToken = _is.z(2, false);
        this.sHuYaUA = _is.z(3, false);
        this.iTokenType = _is.f(this.iTokenType, 4, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.f(this.lUid, "lUid");
        _ds.i(this.sGuid, "sGuid");
        _ds.i(this.sToken, "sToken");
        _ds.i(this.sHuYaUA, "sHuYaUA");
        _ds.e(this.iTokenType, "iTokenType");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserId t = (UserId) obj;
        return JceUtil.g(this.lUid, t.lUid)
                && JceUtil.h(this.sGuid, t.sGuid)
                && JceUtil.h(this.sToken, t.sToken)
                && JceUtil.h(this.sHuYaUA, t.sHuYaUA)
                && JceUtil.f(this.iTokenType, t.iTokenType);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.n(this.lUid), JceUtil.o(this.sGuid), JceUtil.o(this.sToken), JceUtil.o(this.sHuYaUA), JceUtil.m(this.iTokenType)});
    }
}
