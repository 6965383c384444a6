/*
 * Holds one int and moves it to and from the JCE wire format under tag 0. Equality and the hash
 * depend on that value alone.
 */
package com.duowan.HUYA;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Reply to a room event: how often, in seconds, to send heartbeats.
 */
public class UserEventRsp extends JceStruct {
    public int iUserHeartBeatInterval = 0;

    public UserEventRsp() {
    }

    public int getIUserHeartBeatInterval() {
        return this.iUserHeartBeatInterval;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iUserHeartBeatInterval, 0);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // This is an optional read. When tag 0 is absent, the stream returns the value passed in,
        // so a fresh object keeps 0.
        this.iUserHeartBeatInterval = _is.read(this.iUserHeartBeatInterval, 0, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.iUserHeartBeatInterval, "iUserHeartBeatInterval");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass is used instead of instanceof, so a subclass instance never equals a
        // UserEventRsp.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserEventRsp t = (UserEventRsp) obj;
        return JceUtil.equals(this.iUserHeartBeatInterval, t.iUserHeartBeatInterval);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Arrays.hashCode over one element yields 31 plus the field's JceUtil hash, so a hash h
        // for the field gives 31 + h.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iUserHeartBeatInterval)});
    }
}
