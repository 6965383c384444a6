package com.duowan.HUYA;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * A viewer enters (eOp 1) or leaves a live room: who, which channel and presenter, and whether
 * video is watched.
 */
public class UserEventReq extends JceStruct {
    static UserId cache_tId;

    public UserId tId = null;
    public long lTid = 0L;
    public long lSid = 0L;
    public long lPid = 0L;
    public int eOp = 0;
    public String sChan = "";
    public int eSource = 0;
    public boolean bWatchVideo = false;
    public boolean bAnonymous = false;

    public UserEventReq() {
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.j(this.tId, 0);
        _os.i(this.lTid, 1);
        _os.i(this.lSid, 2);
        _os.i(this.lPid, 3);
        _os.h(this.eOp, 4);
        if (this.sChan != null) {
            _os.l(this.sChan, 5);
        }
        _os.h(this.eSource, 6);
        _os.p(this.bWatchVideo, 7);
        _os.p(this.bAnonymous, 8);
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
        this.eOp = _is.f(this.eOp, 4, false);
        this.sChan = _is.z(5, false);
        this.eSource = _is.f(this.eSource, 6, false);
        this.bWatchVideo = _is.k(this.bWatchVideo, 7, false);
        this.bAnonymous = _is.k(this.bAnonymous, 8, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.g(this.tId, "tId");
        _ds.f(this.lTid, "lTid");
        _ds.f(this.lSid, "lSid");
        _ds.f(this.lPid, "lPid");
        _ds.e(this.eOp, "eOp");
        _ds.i(this.sChan, "sChan");
        _ds.e(this.eSource, "eSource");
        _ds.m(this.bWatchVideo, "bWatchVideo");
        _ds.m(this.bAnonymous, "bAnonymous");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserEventReq t = (UserEventReq) obj;
        return JceUtil.h(this.tId, t.tId)
                && JceUtil.g(this.lTid, t.lTid)
                && JceUtil.g(this.lSid, t.lSid)
                && JceUtil.g(this.lPid, t.lPid)
                && JceUtil.f(this.eOp, t.eOp)
                && JceUtil.h(this.sChan, t.sChan)
                && JceUtil.f(this.eSource, t.eSource)
                && JceUtil.i(this.bWatchVideo, t.bWatchVideo)
                && JceUtil.i(this.bAnonymous, t.bAnonymous);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.o(this.tId), JceUtil.n(this.lTid), JceUtil.n(this.lSid), JceUtil.n(this.lPid), JceUtil.m(this.eOp), JceUtil.o(this.sChan), JceUtil.m(this.eSource), JceUtil.p(this.bWatchVideo), JceUtil.p(this.bAnonymous)});
    }
}
