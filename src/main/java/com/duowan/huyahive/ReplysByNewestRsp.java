/*
 * Holds one page of replies sorted newest first, with a base response and the cursor for the next
 * page, and moves it through JCE binary encoding. writeTo emits baseRsp, replyInfoList and
 * nextCursor under tags 0, 1 and 2, and readFrom reads the same tags back, so the two methods must
 * change together. The Parcelable methods reuse that encoding: writeToParcel stores the encoded
 * bytes and CREATOR decodes them into a new instance. equals, hashCode and display all go over the
 * same three fields.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 按最新排序的评论列表
 */
public class ReplysByNewestRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Prototype objects shared by every instance. readFrom creates them on its first call and
     * passes them to the stream so it knows which type to decode for tags 0 and 1.
     */
    static BaseRsp cache_baseRsp;
    static ArrayList<ReplyInfo> cache_replyInfoList;
    public BaseRsp baseRsp = null;
    //评论列表
    public ArrayList<ReplyInfo> replyInfoList = null;
    //下一页游标
    public long nextCursor = 0;

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public void setReplyInfoList(ArrayList<ReplyInfo> replyInfoList) {
        this.replyInfoList = replyInfoList;
    }

    public ArrayList<ReplyInfo> getReplyInfoList() {
        return this.replyInfoList;
    }

    public void setNextCursor(long nextCursor) {
        this.nextCursor = nextCursor;
    }

    public long getNextCursor() {
        return this.nextCursor;
    }

    public ReplysByNewestRsp() {
        // Each setter gets the field's own initial value, so a new object keeps baseRsp and
        // replyInfoList null and nextCursor 0.
        setBaseRsp(this.baseRsp);
        setReplyInfoList(this.replyInfoList);
        setNextCursor(this.nextCursor);
    }

    public ReplysByNewestRsp(BaseRsp baseRsp2, ArrayList<ReplyInfo> replyInfoList2, long nextCursor2) {
        setBaseRsp(baseRsp2);
        setReplyInfoList(replyInfoList2);
        setNextCursor(nextCursor2);
    }

    public String className() {
        return "huyahive.ReplysByNewestRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.ReplysByNewestRsp";
    }

    /**
     * The flags argument is ignored. The whole object goes into the parcel as one JCE-encoded byte
     * array, which createFromParcel below expects.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Creator<ReplysByNewestRsp> CREATOR = new Creator<ReplysByNewestRsp>() {
        @Override
        public ReplysByNewestRsp createFromParcel(Parcel parcel) {
            // Reads the byte array written by writeToParcel and decodes it with readFrom into a
            // fresh instance built by the no-arg constructor.
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(createByteArray);
            ReplysByNewestRsp replysbynewestrsp = new ReplysByNewestRsp();
            replysbynewestrsp.readFrom(jceInputStream);
            return replysbynewestrsp;
        }

        @Override
        public ReplysByNewestRsp[] newArray(int i) {
            return new ReplysByNewestRsp[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Null fields are left out of the output, while nextCursor is always written, even when it is
     * 0.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.baseRsp != null) {
            stream.write(this.baseRsp, 0);
        }
        if (this.replyInfoList != null) {
            stream.write(this.replyInfoList, 1);
        }
        stream.write(this.nextCursor, 2);
    }

    public void readFrom(JceInputStream stream) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) stream.read(cache_baseRsp, 0, false));
        // The cached list holds one ReplyInfo so the reader can tell the element type of the list
        // at tag 1.
        if (cache_replyInfoList == null) {
            cache_replyInfoList = new ArrayList<>();
            ReplyInfo local_replyInfo = new ReplyInfo();
            cache_replyInfoList.add(local_replyInfo);
        }
        setReplyInfoList((ArrayList) stream.read(cache_replyInfoList, 1, false));
        // The current nextCursor is passed as the default, which is 0 on a freshly built object.
        setNextCursor(stream.read(this.nextCursor, 2, false));
    }

    public Object clone() {
        try {
            return (ReplysByNewestRsp) super.clone();
        } catch (CloneNotSupportedException exception) {
            return null;
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        ReplysByNewestRsp local_ReplysByNewestRsp = (ReplysByNewestRsp) other;
        // Two responses are equal only when all three fields match under JceUtil.equals. hashCode
        // uses the same fields.
        if (!JceUtil.equals(this.baseRsp, local_ReplysByNewestRsp.baseRsp) || !JceUtil.equals(this.replyInfoList, local_ReplysByNewestRsp.replyInfoList) || !JceUtil.equals(this.nextCursor, local_ReplysByNewestRsp.nextCursor)) {
            return false;
        }
        return true;
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer local_JceDisplayer = new JceDisplayer(builder, level);
        local_JceDisplayer.display(this.baseRsp, "baseRsp");
        local_JceDisplayer.display(this.replyInfoList, "replyInfoList");
        local_JceDisplayer.display(this.nextCursor, "nextCursor");
    }

    public int hashCode() {
        // Combines the hashes of the three fields compared by equals, so equal objects hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.replyInfoList), JceUtil.hashCode(this.nextCursor)});
    }
}
