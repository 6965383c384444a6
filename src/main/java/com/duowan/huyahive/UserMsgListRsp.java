package com.duowan.huyahive;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One page of a message-centre list, the cursor of the next page and when the user last read the
 * list.
 */
public class UserMsgListRsp extends JceStruct {
    static BaseRsp cache_baseRsp;
    static ArrayList<UserMsgInfo> cache_msgList;

    public BaseRsp baseRsp = null;
    public ArrayList<UserMsgInfo> msgList = null;
    public long nextCursor = 0L;
    public long lastReadTime = 0L;

    public UserMsgListRsp() {
    }

    public ArrayList<UserMsgInfo> getMsgList() {
        return this.msgList;
    }

    public long getNextCursor() {
        return this.nextCursor;
    }

    public long getLastReadTime() {
        return this.lastReadTime;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        if (this.baseRsp != null) {
            _os.j(this.baseRsp, 0);
        }
        if (this.msgList != null) {
            _os.m(this.msgList, 1);
        }
        _os.i(this.nextCursor, 2);
        _os.i(this.lastReadTime, 3);
    }

    @Override // com.duowan.taf.jce.JceStruct
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        this.baseRsp = (BaseRsp) _is.h(cache_baseRsp, 0, false);
        if (cache_msgList == null) {
            cache_msgList = new ArrayList<>();
            cache_msgList.add(new UserMsgInfo());
        }
        this.msgList = (ArrayList<UserMsgInfo>) _is.i(cache_msgList, 1, false);
        this.nextCursor = _is.g(this.nextCursor, 2, false);
        this.lastReadTime = _is.g(this.lastReadTime, 3, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.g(this.baseRsp, "baseRsp");
        _ds.j(this.msgList, "msgList");
        _ds.f(this.nextCursor, "nextCursor");
        _ds.f(this.lastReadTime, "lastReadTime");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserMsgListRsp t = (UserMsgListRsp) obj;
        return JceUtil.h(this.baseRsp, t.baseRsp)
                && JceUtil.h(this.msgList, t.msgList)
                && JceUtil.g(this.nextCursor, t.nextCursor)
                && JceUtil.g(this.lastReadTime, t.lastReadTime);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.o(this.baseRsp), JceUtil.o(this.msgList), JceUtil.n(this.nextCursor), JceUtil.n(this.lastReadTime)});
    }
}
