package com.duowan.HUYA;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * A chat message sent into a live room: sender, channel, sub-channel, presenter, text and show
 * mode.
 */
public class SendMessageReq extends JceStruct {
    static UserId cache_tUserId;

    public UserId tUserId = null;
    public long lTid = 0L;
    public long lSid = 0L;
    public long lPid = 0L;
    public String sContent = "";
    public int iShowMode = 0;

    public SendMessageReq() {
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.j(this.tUserId, 0);
        _os.i(this.lTid, 1);
        _os.i(this.lSid, 2);
        _os.i(this.lPid, 3);
        if (this.sContent != null) {
            _os.l(this.sContent, 4);
        }
        _os.h(this.iShowMode, 5);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        this.tUserId = (UserId) _is.h(cache_tUserId, 0, true);
        this.lTid = _is.g(this.lTid, 1, false);
        this.lSid = _is.g(this.lSid, 2, false);
        this.lPid = _is.g(this.lPid, 3, false);
        this.sContent = _is.z(4, false);
        this.iShowMode = _is.f(this.iShowMode, 5, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.g(this.tUserId, "tUserId");
        _ds.f(this.lTid, "lTid");
        _ds.f(this.lSid, "lSid");
        _ds.f(this.lPid, "lPid");
        _ds.i(this.sContent, "sContent");
        _ds.e(this.iShowMode, "iShowMode");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SendMessageReq t = (SendMessageReq) obj;
        return JceUtil.h(this.tUserId, t.tUserId)
                && JceUtil.g(this.lTid, t.lTid)
                && JceUtil.g(this.lSid, t.lSid)
                && JceUtil.g(this.lPid, t.lPid)
                && JceUtil.h(this.sContent, t.sContent)
                && JceUtil.f(this.iShowMode, t.iShowMode);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.o(this.tUserId), JceUtil.n(this.lTid), JceUtil.n(this.lSid), JceUtil.n(this.lPid), JceUtil.o(this.sContent), JceUtil.m(this.iShowMode)});
    }
}
