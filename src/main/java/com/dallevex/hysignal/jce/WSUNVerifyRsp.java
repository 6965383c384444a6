/*
 * Reply carrying one message string at JCE tag 0, read through getSMsg; writeTo, readFrom,
 * display, equals and hashCode all work on that field alone.
 */
package com.dallevex.hysignal.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Reply to the unbinding.
 */
public class WSUNVerifyRsp extends JceStruct {
    public String sMsg = "";

    public WSUNVerifyRsp() {
    }

    public String getSMsg() {
        return this.sMsg;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // A null sMsg is skipped, so nothing is written for tag 0; readFrom reads that tag as
        // optional (false), so the stream still decodes.
        if (this.sMsg != null) {
            _os.write(this.sMsg, 0);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.sMsg = _is.readString(0, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.sMsg, "sMsg");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WSUNVerifyRsp t = (WSUNVerifyRsp) obj;
        return JceUtil.equals(this.sMsg, t.sMsg);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Wraps the single field hash h in an int array, for which Arrays.hashCode yields 31 + h.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sMsg)});
    }
}
