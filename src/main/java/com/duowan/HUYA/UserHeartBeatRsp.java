/*
 * Holds a single int result code and moves it to and from JCE tag 0. Equality and the hash depend
 * only on that value.
 */
package com.duowan.HUYA;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Reply to a heartbeat: 0 is success.
 */
public class UserHeartBeatRsp extends JceStruct {
    public int iRet = 0;

    public UserHeartBeatRsp() {
    }

    public int getIRet() {
        return this.iRet;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // This is an optional read. When tag 0 is missing, iRet keeps its current value, which is
        // 0 on a new object.
        this.iRet = _is.read(this.iRet, 0, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.iRet, "iRet");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            // The classes must match exactly, so a subclass instance compares unequal.
            return false;
        }
        UserHeartBeatRsp t = (UserHeartBeatRsp) obj;
        return JceUtil.equals(this.iRet, t.iRet);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // With one element, Arrays.hashCode returns 31 plus the JceUtil hash of iRet.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iRet)});
    }
}
