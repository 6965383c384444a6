/*
 * A send request is six JCE tags, 0 to 5: the sender id, three long ids, the text and the show
 * mode. Unlike the optional fields, tUserId is read with the required flag set and written without
 * a null guard, so it must be set before writeTo. Only sContent is skipped when null. equals and
 * hashCode cover all six fields.
 */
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
    /**
     * Prototype for decoding tag 0, shared by all instances and made on the first readFrom.
     */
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
        _os.write(this.tUserId, 0);
        _os.write(this.lTid, 1);
        _os.write(this.lSid, 2);
        _os.write(this.lPid, 3);
        // A null text is left out of tag 4 instead of being written.
        if (this.sContent != null) {
            _os.write(this.sContent, 4);
        }
        // iShowMode is always written, 0 when the caller never set it.
        _os.write(this.iShowMode, 5);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        // The only read with the required flag true; every other tag falls back to the field's
        // current value when absent.
        this.tUserId = (UserId) _is.read(cache_tUserId, 0, true);
        this.lTid = _is.read(this.lTid, 1, false);
        this.lSid = _is.read(this.lSid, 2, false);
        this.lPid = _is.read(this.lPid, 3, false);
        this.sContent = _is.readString(4, false);
        this.iShowMode = _is.read(this.iShowMode, 5, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.tUserId, "tUserId");
        _ds.display(this.lTid, "lTid");
        _ds.display(this.lSid, "lSid");
        _ds.display(this.lPid, "lPid");
        _ds.display(this.sContent, "sContent");
        _ds.display(this.iShowMode, "iShowMode");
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
        return JceUtil.equals(this.tUserId, t.tUserId)
                && JceUtil.equals(this.lTid, t.lTid)
                && JceUtil.equals(this.lSid, t.lSid)
                && JceUtil.equals(this.lPid, t.lPid)
                && JceUtil.equals(this.sContent, t.sContent)
                && JceUtil.equals(this.iShowMode, t.iShowMode);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The hash draws on the same six fields that equals compares, keeping equal requests in
        // the same bucket.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.lTid), JceUtil.hashCode(this.lSid), JceUtil.hashCode(this.lPid), JceUtil.hashCode(this.sContent), JceUtil.hashCode(this.iShowMode)});
    }
}
