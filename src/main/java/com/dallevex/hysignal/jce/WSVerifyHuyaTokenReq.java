/*
 * Encodes the login-binding request as three JCE fields: tId at tag 0, sAppSrc at tag 1 and
 * bAutoRegisterUid at tag 2. The setters fill it before sending, writeTo and readFrom go through
 * the tags in the same order, and equals and hashCode combine all three fields.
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
 * Binds the long link to a login: the user, the app and whether the server may register the uid
 * itself (1).
 */
public class WSVerifyHuyaTokenReq extends JceStruct {
    /**
     * A static UserId made on the first readFrom and shared by all instances; it is handed to read
     * when decoding tag 0.
     */
    static UserId cache_tId;

    public UserId tId = null;
    public String sAppSrc = "";
    public int bAutoRegisterUid = 0;

    public WSVerifyHuyaTokenReq() {
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public void setSAppSrc(String sAppSrc) {
        this.sAppSrc = sAppSrc;
    }

    public void setBAutoRegisterUid(int bAutoRegisterUid) {
        this.bAutoRegisterUid = bAutoRegisterUid;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.tId, 0);
        // A null app source leaves tag 1 out of the stream, which readFrom tolerates because it
        // reads tag 1 as optional.
        if (this.sAppSrc != null) {
            _os.write(this.sAppSrc, 1);
        }
        _os.write(this.bAutoRegisterUid, 2);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // Tag 0 is required, so a stream lacking the user fails to decode; tags 1 and 2 are
        // optional, and a missing tag 2 keeps bAutoRegisterUid's current value, 0 on a new
        // instance.
        this.tId = (UserId) _is.read(cache_tId, 0, true);
        this.sAppSrc = _is.readString(1, false);
        this.bAutoRegisterUid = _is.read(this.bAutoRegisterUid, 2, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.tId, "tId");
        _ds.display(this.sAppSrc, "sAppSrc");
        _ds.display(this.bAutoRegisterUid, "bAutoRegisterUid");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WSVerifyHuyaTokenReq t = (WSVerifyHuyaTokenReq) obj;
        return JceUtil.equals(this.tId, t.tId)
                && JceUtil.equals(this.sAppSrc, t.sAppSrc)
                && JceUtil.equals(this.bAutoRegisterUid, t.bAutoRegisterUid);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.sAppSrc), JceUtil.hashCode(this.bAutoRegisterUid)});
    }
}
