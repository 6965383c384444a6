/*
 * Asks the server for unread counts and carries only the shared BaseReq at tag 0, which writeTo
 * always writes and readFrom requires; equals and hashCode therefore reduce to that one struct.
 */
package com.duowan.huyahive;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Asks for the unread counts of the message centre.
 */
public class UserMsgUnReadReq extends JceStruct {
    static BaseReq cache_baseReq;

    public BaseReq baseReq = null;

    public UserMsgUnReadReq() {
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Written without a null check, so baseReq is set before encoding.
        _os.write(this.baseReq, 0);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Decoding throws when tag 0 is missing, because the flag is true; the shared
        // cache_baseReq only tells the stream which struct to build.
        this.baseReq = (BaseReq) _is.read(cache_baseReq, 0, true);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.baseReq, "baseReq");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserMsgUnReadReq t = (UserMsgUnReadReq) obj;
        return JceUtil.equals(this.baseReq, t.baseReq);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq)});
    }
}
