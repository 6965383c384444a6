/*
 * A chat message is encoded as five JCE tags, 0 to 4, in field order; writeTo skips the sender and
 * text when they are null, and readFrom reads every tag as optional. Decoding the nested sender
 * passes cache_tUserInfo to the stream as the prototype for that tag. equals and hashCode cover
 * the same five fields.
 */
package com.duowan.HUYA;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * A chat message in a live room: sender, channel (lTid) and presenter (lPid), text and kind
 * (iType).
 */
public class MessageNotice extends JceStruct {
    /**
     * Shared by every MessageNotice and created on the first readFrom; it is passed to the stream
     * as the prototype for tag 0.
     */
    static SenderInfo cache_tUserInfo;

    public SenderInfo tUserInfo = null;
    public long lTid = 0L;
    public long lPid = 0L;
    public String sContent = "";
    public int iType = 0;

    public MessageNotice() {
    }

    public SenderInfo getTUserInfo() {
        return this.tUserInfo;
    }

    public String getSContent() {
        return this.sContent;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // A null sender or text is left out of the stream rather than written, so the reader sees
        // those tags as absent.
        if (this.tUserInfo != null) {
            _os.write(this.tUserInfo, 0);
        }
        _os.write(this.lTid, 1);
        _os.write(this.lPid, 2);
        if (this.sContent != null) {
            _os.write(this.sContent, 3);
        }
        _os.write(this.iType, 4);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_tUserInfo == null) {
            cache_tUserInfo = new SenderInfo();
        }
        // The result is cast back to SenderInfo because the stream's read returns the general
        // struct type.
        this.tUserInfo = (SenderInfo) _is.read(cache_tUserInfo, 0, false);
        this.lTid = _is.read(this.lTid, 1, false);
        this.lPid = _is.read(this.lPid, 2, false);
        this.sContent = _is.readString(3, false);
        this.iType = _is.read(this.iType, 4, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.tUserInfo, "tUserInfo");
        _ds.display(this.lTid, "lTid");
        _ds.display(this.lPid, "lPid");
        _ds.display(this.sContent, "sContent");
        _ds.display(this.iType, "iType");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MessageNotice t = (MessageNotice) obj;
        return JceUtil.equals(this.tUserInfo, t.tUserInfo)
                && JceUtil.equals(this.lTid, t.lTid)
                && JceUtil.equals(this.lPid, t.lPid)
                && JceUtil.equals(this.sContent, t.sContent)
                && JceUtil.equals(this.iType, t.iType);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Built from the same five fields that equals compares, so equal notices hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserInfo), JceUtil.hashCode(this.lTid), JceUtil.hashCode(this.lPid), JceUtil.hashCode(this.sContent), JceUtil.hashCode(this.iType)});
    }
}
