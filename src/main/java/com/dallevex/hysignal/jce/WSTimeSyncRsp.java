/*
 * Holds the server time as a long at JCE tag 0, encoded by writeTo and decoded by readFrom; equals
 * and hashCode use that value only.
 */
package com.dallevex.hysignal.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * The long-link server's time, in milliseconds.
 */
public class WSTimeSyncRsp extends JceStruct {
    public long lServerTime = 0L;

    public WSTimeSyncRsp() {
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lServerTime, 0);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // The current value is passed as the default, so a reply without tag 0 leaves lServerTime
        // as it was, 0 on a new instance.
        this.lServerTime = _is.read(this.lServerTime, 0, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.lServerTime, "lServerTime");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to this type.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WSTimeSyncRsp t = (WSTimeSyncRsp) obj;
        return JceUtil.equals(this.lServerTime, t.lServerTime);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lServerTime)});
    }
}
