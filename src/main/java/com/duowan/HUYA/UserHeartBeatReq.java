package com.duowan.HUYA;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * A viewer is still in a live room: who, which channel, presenter and stream line.
 */
public class UserHeartBeatReq extends JceStruct {
    static UserId cache_tId;

    public UserId tId = null;
    public long lTid = 0L;
    public long lSid = 0L;
    public long lPid = 0L;
    public boolean bWatchVideo = false;
    public int eLineType = 0;

    public UserHeartBeatReq() {
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.j(this.tId, 0);
        _os.i(this.lTid, 1);
        _os.i(this.lSid, 2);
        _os.i(this.lPid, 3);
        _os.p(this.bWatchVideo, 4);
        _os.h(this.eLineType, 5);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        this.tId = (UserId) _is.h(cache_tId, 0, true);
        this.lTid = _is.g(this.lTid, 1, false);
        this.lSid = _is.g(this.lSid, 2, false);
        this.lPid = _is.g(this.lPid, 3, false);
        this.bWatchVideo = _is.k(this.bWatchVideo, 4, false);
        this.eLineType = _is.f(this.eLineType, 5, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.g(this.tId, "tId");
        _ds.f(this.lTid, "lTid");
        _ds.f(this.lSid, "lSid");
        _ds.f(this.lPid, "lPid");
        _ds.m(this.bWatchVideo, "bWatchVideo");
        _ds.e(this.eLineType, "eLineType");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserHeartBeatReq t = (UserHeartBeatReq) obj;
        return JceUtil.h(this.tId, t.tId)
                && JceUtil.g(this.lTid, t.lTid)
                && JceUtil.g(this.lSid, t.lSid)
                && JceUtil.g(this.lPid, t.lPid)
                && JceUtil.i(this.bWatchVideo, t.bWatchVideo)
                && JceUtil.f(this.eLineType, t.eLineType);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.o(this.tId), JceUtil.n(this.lTid), JceUtil.n(this.lSid), JceUtil.n(this.lPid), JceUtil.p(this.bWatchVideo), JceUtil.m(this.eLineType)});
    }
}
