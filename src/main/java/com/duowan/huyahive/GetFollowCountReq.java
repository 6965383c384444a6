/*
 * Holds a request with a nested BaseReq and a long userId, and converts it to and from JCE bytes
 * at tags 0 and 1. readFrom requires tag 0 and treats tag 1 as optional, and writeTo emits both
 * tags in order. The Parcelable methods wrap that encoding in a byte array, and CREATOR decodes it
 * into a new no-arg instance.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GetFollowCountReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Static and created on the first decode, then reused by every instance as the template for
     * tag 0.
     */
    static BaseReq cache_baseReq;
    public BaseReq baseReq = null;
    public long userId = 0L;

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }


    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return this.userId;
    }


    public GetFollowCountReq(BaseReq baseReq, long userId) {
        setBaseReq(baseReq);
        setUserId(userId);
    }

    /**
     * The self-assignments leave baseReq null and userId 0, the state readFrom starts from when
     * createFromParcel calls it.
     */
    public GetFollowCountReq() {
        setBaseReq(this.baseReq);
        setUserId(this.userId);
    }


    /**
     * Object.clone copies field values only, so the nested BaseReq is shared with the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "huyahive.GetFollowCountReq";
    }


    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.baseReq, "baseReq");
        jceDisplayer.display(this.userId, "userId");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetFollowCountReq getFollowCountReq = (GetFollowCountReq) obj;
        if (JceUtil.equals(this.baseReq, getFollowCountReq.baseReq) && JceUtil.equals(this.userId, getFollowCountReq.userId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Two hashes combine as 31*(31 + a) + b; for a = 0 and b = 7 that is 961 + 7 = 968.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.userId)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Required: decoding needs tag 0 present in the stream.
        setBaseReq((BaseReq) jceInputStream.read(cache_baseReq, 0, true));
        // If tag 1 is missing, the current userId is kept, which is 0 on a fresh instance.
        setUserId(jceInputStream.read(this.userId, 1, false));
    }


    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.baseReq, 0);
        jceOutputStream.write(this.userId, 1);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * This method and createFromParcel must stay symmetric: this one writes a single byte array,
     * and the other reads one back with createByteArray.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetFollowCountReq";
    }

    public static final Creator<GetFollowCountReq> CREATOR = new Creator<GetFollowCountReq>() {

        public GetFollowCountReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            GetFollowCountReq getFollowCountReq = new GetFollowCountReq();
            getFollowCountReq.readFrom(jceInputStream);
            return getFollowCountReq;
        }

        public GetFollowCountReq[] newArray(int i) {
            return new GetFollowCountReq[i];
        }
    };
}
