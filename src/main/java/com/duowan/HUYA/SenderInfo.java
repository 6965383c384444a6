/*
 * The sender is three JCE tags: uid at 0, GUID at 1 and nickname at 2, all read as optional.
 * Strings are written only when non-null, while the uid is always written; equals and hashCode
 * both use all three fields.
 */
package com.duowan.HUYA;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * The sender of a chat message: user id, device GUID and nickname.
 */
public class SenderInfo extends JceStruct {
    public long lUid = 0L;
    public String sGuid = "";
    public String sNickName = "";

    public SenderInfo() {
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Always written, so a sender with uid 0 still sends tag 0.
        _os.write(this.lUid, 0);
        // Null strings are left out; the reader then finds tag 1 or 2 missing.
        if (this.sGuid != null) {
            _os.write(this.sGuid, 1);
        }
        if (this.sNickName != null) {
            _os.write(this.sNickName, 2);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.lUid = _is.read(this.lUid, 0, false);
        // Strings are read with readString and no default argument, unlike the number read just
        // above.
        this.sGuid = _is.readString(1, false);
        this.sNickName = _is.readString(2, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.lUid, "lUid");
        _ds.display(this.sGuid, "sGuid");
        _ds.display(this.sNickName, "sNickName");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SenderInfo t = (SenderInfo) obj;
        // Also compares sGuid, so the same uid with two different GUIDs counts as two senders.
        return JceUtil.equals(this.lUid, t.lUid)
                && JceUtil.equals(this.sGuid, t.sGuid)
                && JceUtil.equals(this.sNickName, t.sNickName);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.sGuid), JceUtil.hashCode(this.sNickName)});
    }
}
