/*
 * The event is nine JCE tags, 0 to 8, written and read in field order. The user id at tag 0 is
 * read with the required flag and written without a null check, so it must be set before writeTo;
 * all other tags are optional on read, and only sChan is skipped when null. The nested id is
 * decoded through the shared cache_tId prototype, and equals and hashCode cover all nine fields.
 */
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
    /**
     * Made on the first readFrom and shared by all instances as the template for tag 0.
     */
    static UserId cache_tId;

    public UserId tId = null;
    public long lTid = 0L;
    public long lSid = 0L;
    public long lPid = 0L;
    /**
     * Sent as a plain int at tag 4, with 0 until a caller sets it.
     */
    public int eOp = 0;
    public String sChan = "";
    public int eSource = 0;
    public boolean bWatchVideo = false;
    public boolean bAnonymous = false;

    public UserEventReq() {
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.tId, 0);
        _os.write(this.lTid, 1);
        _os.write(this.lSid, 2);
        _os.write(this.lPid, 3);
        _os.write(this.eOp, 4);
        // A null channel name leaves tag 5 out, while the fields after it are always written.
        if (this.sChan != null) {
            _os.write(this.sChan, 5);
        }
        _os.write(this.eSource, 6);
        _os.write(this.bWatchVideo, 7);
        _os.write(this.bAnonymous, 8);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // Required here, unlike tags 1 to 8, which keep their current values when absent; for
        // example, a missing tag 7 leaves bWatchVideo false on a fresh object.
        this.tId = (UserId) _is.read(cache_tId, 0, true);
        this.lTid = _is.read(this.lTid, 1, false);
        this.lSid = _is.read(this.lSid, 2, false);
        this.lPid = _is.read(this.lPid, 3, false);
        this.eOp = _is.read(this.eOp, 4, false);
        this.sChan = _is.readString(5, false);
        this.eSource = _is.read(this.eSource, 6, false);
        this.bWatchVideo = _is.read(this.bWatchVideo, 7, false);
        this.bAnonymous = _is.read(this.bAnonymous, 8, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lTid, "lTid");
        _ds.display(this.lSid, "lSid");
        _ds.display(this.lPid, "lPid");
        _ds.display(this.eOp, "eOp");
        _ds.display(this.sChan, "sChan");
        _ds.display(this.eSource, "eSource");
        _ds.display(this.bWatchVideo, "bWatchVideo");
        _ds.display(this.bAnonymous, "bAnonymous");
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
        // Every one of the nine fields must match, including the two boolean flags.
        return JceUtil.equals(this.tId, t.tId)
                && JceUtil.equals(this.lTid, t.lTid)
                && JceUtil.equals(this.lSid, t.lSid)
                && JceUtil.equals(this.lPid, t.lPid)
                && JceUtil.equals(this.eOp, t.eOp)
                && JceUtil.equals(this.sChan, t.sChan)
                && JceUtil.equals(this.eSource, t.eSource)
                && JceUtil.equals(this.bWatchVideo, t.bWatchVideo)
                && JceUtil.equals(this.bAnonymous, t.bAnonymous);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Nine per-field hashes, in the same order as equals, are combined through
        // Arrays.hashCode.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lTid), JceUtil.hashCode(this.lSid), JceUtil.hashCode(this.lPid), JceUtil.hashCode(this.eOp), JceUtil.hashCode(this.sChan), JceUtil.hashCode(this.eSource), JceUtil.hashCode(this.bWatchVideo), JceUtil.hashCode(this.bAnonymous)});
    }
}
