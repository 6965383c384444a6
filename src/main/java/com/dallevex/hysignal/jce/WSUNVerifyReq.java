/*
 * Encodes one UserId at JCE tag 0: writeTo writes tId as it stands, readFrom reads tag 0 as
 * required, and equals and hashCode use tId alone.
 */
package com.dallevex.hysignal.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;
import com.duowan.HUYA.UserId;

import java.util.Arrays;

/**
 * Unbinds the long link from a login.
 */
public class WSUNVerifyReq extends JceStruct {
    /**
     * Built on the first readFrom and then reused by every instance, since it is static; readFrom
     * hands it to read when decoding the UserId at tag 0.
     */
    static UserId cache_tId;

    public UserId tId = null;

    public WSUNVerifyReq() {
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.tId, 0);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // The required flag true means a stream without tag 0 fails to decode rather than leaving
        // tId null.
        this.tId = (UserId) _is.read(cache_tId, 0, true);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.tId, "tId");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WSUNVerifyReq t = (WSUNVerifyReq) obj;
        return JceUtil.equals(this.tId, t.tId);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId)});
    }
}
