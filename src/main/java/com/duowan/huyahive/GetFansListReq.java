/*
 * Holds a request with a nested BaseReq, a long cursor, an int pageSize and a long userId, and
 * converts it to and from tagged JCE bytes at tags 0 to 3 in that order. readFrom and writeTo must
 * keep identical tag numbers. The Parcelable path wraps the same encoding in a byte array, and
 * CREATOR decodes it into a fresh no-arg instance. cache_baseReq is static, built on first decode,
 * and shared by every instance as the template for tag 0.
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

public class GetFansListReq extends JceStruct implements Cloneable, Parcelable {


    static BaseReq cache_baseReq;
    public BaseReq baseReq = null;
    public long cursor = 0L;
    public int pageSize = 0;
    public long userId = 0L;

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }


    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public long getCursor() {
        return this.cursor;
    }



    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return this.pageSize;
    }



    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return this.userId;
    }


    public GetFansListReq(BaseReq baseReq, long cursor, int pageSize, long userId) {
        setBaseReq(baseReq);
        setCursor(cursor);
        setPageSize(pageSize);
        setUserId(userId);
    }

    /**
     * The self-assignments leave baseReq null and the three numbers 0, the starting point
     * createFromParcel needs before readFrom fills in the tags.
     */
    public GetFansListReq() {
        setBaseReq(this.baseReq);
        setCursor(this.cursor);
        setPageSize(this.pageSize);
        setUserId(this.userId);
    }


    /**
     * Shallow copy: the clone and the original point to the same baseReq.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "huyahive.GetFansListReq";
    }


    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.baseReq, "baseReq");
        jceDisplayer.display(this.cursor, "cursor");
        jceDisplayer.display(this.pageSize, "pageSize");
        jceDisplayer.display(this.userId, "userId");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetFansListReq getFansListReq = (GetFansListReq) obj;
        // All four fields must match, and the runtime classes must be identical rather than merely
        // compatible.
        if (JceUtil.equals(this.baseReq, getFansListReq.baseReq) && JceUtil.equals(this.cursor, getFansListReq.cursor) && JceUtil.equals(this.pageSize, getFansListReq.pageSize) && JceUtil.equals(this.userId, getFansListReq.userId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode folds the four hashes left to right as h = 31*h + x, starting from h =
        // 1. Any field added here must also be compared in equals, or equal objects could hash
        // differently.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.cursor), JceUtil.hashCode(this.pageSize), JceUtil.hashCode(this.userId)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Required flag is true, so the stream must contain tag 0 for decoding to succeed.
        setBaseReq((BaseReq) jceInputStream.read(cache_baseReq, 0, true));
        // When an optional tag is missing, the field keeps the value passed in, which is its
        // current value.
        setCursor(jceInputStream.read(this.cursor, 1, false));
        setPageSize(jceInputStream.read(this.pageSize, 2, false));
        setUserId(jceInputStream.read(this.userId, 3, false));
    }


    public void writeTo(JceOutputStream jceOutputStream) {
        // Written in ascending tag order 0 to 3, matching readFrom.
        jceOutputStream.write(this.baseReq, 0);
        jceOutputStream.write(this.cursor, 1);
        jceOutputStream.write(this.pageSize, 2);
        jceOutputStream.write(this.userId, 3);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The parcel carries only the JCE bytes, so its layout changes whenever writeTo changes.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetFansListReq";
    }

    public static final Creator<GetFansListReq> CREATOR = new Creator<GetFansListReq>() {

        public GetFansListReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            GetFansListReq getFansListReq = new GetFansListReq();
            getFansListReq.readFrom(jceInputStream);
            return getFansListReq;
        }

        public GetFansListReq[] newArray(int i) {
            return new GetFansListReq[i];
        }
    };
}
