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
    static BaseReq cache_baseReq;

    public BaseReq baseReq = null;
    public long cursor = 0L;
    public int pageSize = 0;

    public UserMsgListReq() {
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.j(this.baseReq, 0);
        _os.i(this.cursor, 1);
        _os.h(this.pageSize, 2);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        this.baseReq = (BaseReq) _is.h(cache_baseReq, 0, true);
        this.cursor = _is.g(this.cursor, 1, false);
        this.pageSize = _is.f(this.pageSize, 2, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.g(this.baseReq, "baseReq");
        _ds.f(this.cursor, "cursor");
        _ds.e(this.pageSize, "pageSize");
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
        return JceUtil.h(this.baseReq, t.baseReq)
                && JceUtil.g(this.cursor, t.cursor)
                && JceUtil.f(this.pageSize, t.pageSize);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.o(this.baseReq), JceUtil.n(this.cursor), JceUtil.m(this.pageSize)});
    }
}
