/*
 * Encodes a viewer heartbeat as six JCE fields, tags 0 to 5, in writeTo, and readFrom decodes them
 * with the same tags. Tag 0 carries a nested UserId and is the one required field. display, equals
 * and hashCode walk the six fields in the same order.
 */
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
    /**
     * Prototype UserId that the stream decodes tag 0 against. It is created on the first readFrom
     * and then shared by every instance.
     */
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
        _os.write(this.tId, 0);
        _os.write(this.lTid, 1);
        _os.write(this.lSid, 2);
        _os.write(this.lPid, 3);
        _os.write(this.bWatchVideo, 4);
        _os.write(this.eLineType, 5);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // This read is required, so a message without tag 0 makes the stream fail instead of
        // leaving tId null.
        this.tId = (UserId) _is.read(cache_tId, 0, true);
        // Optional tags keep the field's current value when absent, so an object reused for
        // decoding can carry over values from an earlier message.
        this.lTid = _is.read(this.lTid, 1, false);
        this.lSid = _is.read(this.lSid, 2, false);
        this.lPid = _is.read(this.lPid, 3, false);
        this.bWatchVideo = _is.read(this.bWatchVideo, 4, false);
        this.eLineType = _is.read(this.eLineType, 5, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lTid, "lTid");
        _ds.display(this.lSid, "lSid");
        _ds.display(this.lPid, "lPid");
        _ds.display(this.bWatchVideo, "bWatchVideo");
        _ds.display(this.eLineType, "eLineType");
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
        // Each field goes through JceUtil.equals, and the && chain stops at the first field that
        // differs.
        return JceUtil.equals(this.tId, t.tId)
                && JceUtil.equals(this.lTid, t.lTid)
                && JceUtil.equals(this.lSid, t.lSid)
                && JceUtil.equals(this.lPid, t.lPid)
                && JceUtil.equals(this.bWatchVideo, t.bWatchVideo)
                && JceUtil.equals(this.eLineType, t.eLineType);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds six per-field hashes with Arrays.hashCode, which weighs them by position. Swapping
        // the lSid and lPid values therefore generally changes the result.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lTid), JceUtil.hashCode(this.lSid), JceUtil.hashCode(this.lPid), JceUtil.hashCode(this.bWatchVideo), JceUtil.hashCode(this.eLineType)});
    }
}
