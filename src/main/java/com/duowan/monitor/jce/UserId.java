package com.duowan.monitor.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Who reports metrics: user id, device GUID, login token and user agent.
 */
public class UserId extends JceStruct {
    public long lUid = 0L;
    public String sGuid = "";
    public String sToken = "";
    public String sHuYaUA = "";

    public UserId() {
    }

    public UserId(long lUid, String sGuid, String sToken, String sHuYaUA) {
        this.lUid = lUid;
        this.sGuid = sGuid;
        this.sToken = sToken;
        this.sHuYaUA = sHuYaUA;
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
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.lUid = _is.g(this.lUid, 0, false);
        this.sGuid = _is.z(1, false);
        this.sToken = _is.z(2, false);
        this.sHuYaUA = _is.z(3, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.f(this.lUid, "lUid");
        _ds.i(this.sGuid, "sGuid");
        _ds.i(this.sToken, "sToken");
        _ds.i(this.sHuYaUA, "sHuYaUA");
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
                && JceUtil.h(this.sHuYaUA, t.sHuYaUA);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.n(this.lUid), JceUtil.o(this.sGuid), JceUtil.o(this.sToken), JceUtil.o(this.sHuYaUA)});
    }
}
