/*
 * The presenter's uid is the only field, a long at JCE tag 0; encoding, decoding, display,
 * equality and hashing all go through it.
 */
package com.duowan.HUYA;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * A presenter's live show has ended.
 */
public class EndLiveNotice extends JceStruct {
    public long lPresenterUid = 0L;

    public EndLiveNotice() {
    }

    public long getLPresenterUid() {
        return this.lPresenterUid;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Written even when it is 0; only object fields in the other structs are guarded by null
        // checks.
        _os.write(this.lPresenterUid, 0);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // Read as optional with the current value as default, so a missing tag 0 keeps 0L on a
        // fresh object.
        this.lPresenterUid = _is.read(this.lPresenterUid, 0, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.lPresenterUid, "lPresenterUid");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EndLiveNotice t = (EndLiveNotice) obj;
        return JceUtil.equals(this.lPresenterUid, t.lPresenterUid);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The hash comes from the uid alone, matching equals, which compares only lPresenterUid.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lPresenterUid)});
    }
}
