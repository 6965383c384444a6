/*
 * Returns the unread counts of the four message-centre lists, likes at tag 1, comments at 2,
 * replies at 3 and system messages at 4, after the BaseRsp at tag 0. All tags are optional: a
 * count the server leaves out decodes as the value the field already had, 0 on a freshly built
 * response. writeTo always writes the four counts and writes baseRsp only when it is set.
 */
package com.duowan.huyahive;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Unread counts of the message centre, by list.
 */
public class UserMsgUnReadRsp extends JceStruct {
    static BaseRsp cache_baseRsp;

    public BaseRsp baseRsp = null;
    /**
     * Counts are ints defaulting to 0, so a count of zero and a count that was not sent look the
     * same to callers.
     */
    public int likeCount = 0;
    public int commentCount = 0;
    public int replyCount = 0;
    public int sysCount = 0;

    public UserMsgUnReadRsp() {
    }

    public int getLikeCount() {
        return this.likeCount;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public int getReplyCount() {
        return this.replyCount;
    }

    public int getSysCount() {
        return this.sysCount;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        if (this.baseRsp != null) {
            _os.write(this.baseRsp, 0);
        }
        // Counts are written even when 0; only the nullable baseRsp can be left out.
        _os.write(this.likeCount, 1);
        _os.write(this.commentCount, 2);
        _os.write(this.replyCount, 3);
        _os.write(this.sysCount, 4);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // Passing false lets a reply without tag 0 decode instead of failing.
        this.baseRsp = (BaseRsp) _is.read(cache_baseRsp, 0, false);
        // Each count passes its current value as the fallback, so reusing one instance to decode a
        // second reply keeps any count that the second reply omits from the first.
        this.likeCount = _is.read(this.likeCount, 1, false);
        this.commentCount = _is.read(this.commentCount, 2, false);
        this.replyCount = _is.read(this.replyCount, 3, false);
        this.sysCount = _is.read(this.sysCount, 4, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.baseRsp, "baseRsp");
        _ds.display(this.likeCount, "likeCount");
        _ds.display(this.commentCount, "commentCount");
        _ds.display(this.replyCount, "replyCount");
        _ds.display(this.sysCount, "sysCount");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserMsgUnReadRsp t = (UserMsgUnReadRsp) obj;
        return JceUtil.equals(this.baseRsp, t.baseRsp)
                && JceUtil.equals(this.likeCount, t.likeCount)
                && JceUtil.equals(this.commentCount, t.commentCount)
                && JceUtil.equals(this.replyCount, t.replyCount)
                && JceUtil.equals(this.sysCount, t.sysCount);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines, in order, the hashes of the same five fields that equals compares.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.likeCount), JceUtil.hashCode(this.commentCount), JceUtil.hashCode(this.replyCount), JceUtil.hashCode(this.sysCount)});
    }
}
