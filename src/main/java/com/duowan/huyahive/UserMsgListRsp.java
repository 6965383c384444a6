/*
 * Carries one page of message-centre entries back from the server, together with the shared
 * BaseRsp, the next cursor and the last-read time. Every field is optional on the wire: writeTo
 * leaves out a null baseRsp or msgList, and readFrom accepts any tag being absent. A freshly built
 * response has msgList null rather than empty, so getMsgList can return null.
 */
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
    /**
     * Element-type template for decoding the list: it holds one UserMsgInfo because generic type
     * arguments are erased at run time, and an empty list would give the stream no element type to
     * build.
     */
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
        // Unlike the request types, the response skips a null baseRsp, so a reply with no base
        // part still encodes.
        if (this.baseRsp != null) {
            _os.write(this.baseRsp, 0);
        }
        if (this.msgList != null) {
            _os.write(this.msgList, 1);
        }
        _os.write(this.nextCursor, 2);
        _os.write(this.lastReadTime, 3);
    }

    @Override // com.duowan.taf.jce.JceStruct
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        this.baseRsp = (BaseRsp) _is.read(cache_baseRsp, 0, false);
        // The template is filled only on first use, so the single prototype element is added
        // exactly once and the list stays one element long.
        if (cache_msgList == null) {
            cache_msgList = new ArrayList<>();
            cache_msgList.add(new UserMsgInfo());
        }
        // The cast is unchecked because the stream returns an Object; the element type decoded
        // comes from the template list.
        this.msgList = (ArrayList<UserMsgInfo>) _is.read(cache_msgList, 1, false);
        this.nextCursor = _is.read(this.nextCursor, 2, false);
        this.lastReadTime = _is.read(this.lastReadTime, 3, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.baseRsp, "baseRsp");
        _ds.display(this.msgList, "msgList");
        _ds.display(this.nextCursor, "nextCursor");
        _ds.display(this.lastReadTime, "lastReadTime");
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
        return JceUtil.equals(this.baseRsp, t.baseRsp)
                && JceUtil.equals(this.msgList, t.msgList)
                && JceUtil.equals(this.nextCursor, t.nextCursor)
                && JceUtil.equals(this.lastReadTime, t.lastReadTime);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.msgList), JceUtil.hashCode(this.nextCursor), JceUtil.hashCode(this.lastReadTime)});
    }
}
