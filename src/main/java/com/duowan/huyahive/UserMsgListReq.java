/*
 * Asks for one page of a message-centre list: tag 0 carries the shared BaseReq, tag 1 the cursor
 * and tag 2 the page size. writeTo and readFrom use the same tags, and equals and hashCode cover
 * the same three fields.
 */
package com.duowan.huyahive;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * One page of a message-centre list (system, likes, replies or comments), from cursor on.
 */
public class UserMsgListReq extends JceStruct {
    /**
     * Shared template for decoding tag 0, created on the first readFrom and reused by every
     * instance afterwards; it tells the stream which struct type to build.
     */
    static BaseReq cache_baseReq;

    public BaseReq baseReq = null;
    public long cursor = 0L;
    public int pageSize = 0;

    public UserMsgListReq() {
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // baseReq is written without a null check, and readFrom marks tag 0 required, so a request
        // is expected to always carry it.
        _os.write(this.baseReq, 0);
        _os.write(this.cursor, 1);
        _os.write(this.pageSize, 2);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // The true flag makes tag 0 mandatory, so decoding fails when it is absent, unlike cursor
        // and pageSize, which keep their current values (0 on a new instance).
        this.baseReq = (BaseReq) _is.read(cache_baseReq, 0, true);
        this.cursor = _is.read(this.cursor, 1, false);
        this.pageSize = _is.read(this.pageSize, 2, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.baseReq, "baseReq");
        _ds.display(this.cursor, "cursor");
        _ds.display(this.pageSize, "pageSize");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserMsgListReq t = (UserMsgListReq) obj;
        return JceUtil.equals(this.baseReq, t.baseReq)
                && JceUtil.equals(this.cursor, t.cursor)
                && JceUtil.equals(this.pageSize, t.pageSize);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.cursor), JceUtil.hashCode(this.pageSize)});
    }
}
