/*
 * Holds a cursor-paged request made of a request header, a cursor, a user id and a page size, and
 * converts it to and from JCE binary and Android parcels. writeTo and readFrom share the tags
 * baseReq 0, cursor 1, userId 2 and pageSize 3, and the constructor arguments follow that same
 * order. writeToParcel stores the writeTo output as one byte array, and CREATOR turns it back into
 * an instance through readFrom. All instances share the static template cache_baseReq.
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

public class GetTrendsByLikeReq extends JceStruct implements Cloneable, Parcelable {
    public BaseReq baseReq;
    public long cursor;
    public int pageSize;
    public long userId;
    /**
     * Decoding template for tag 0, made on the first readFrom and reused afterwards.
     */
    static BaseReq cache_baseReq;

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

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetTrendsByLikeReq";
    }

    public String className() {
        return "huyahive.GetTrendsByLikeReq";
    }

    /**
     * Each field is reset and then passed to its setter, giving null, 0, 0 and 0.
     */
    public GetTrendsByLikeReq() {
        this.baseReq = null;
        this.cursor = 0;
        this.userId = 0;
        this.pageSize = 0;
        setBaseReq(this.baseReq);
        setCursor(this.cursor);
        setUserId(this.userId);
        setPageSize(this.pageSize);
    }

    /**
     * Arguments follow tag order rather than field declaration order, so userId comes before
     * pageSize.
     */
    public GetTrendsByLikeReq(BaseReq baseReq, long cursor, long userId, int pageSize) {
        this.baseReq = null;
        this.cursor = 0;
        this.userId = 0;
        this.pageSize = 0;
        setBaseReq(baseReq);
        setCursor(cursor);
        setUserId(userId);
        setPageSize(pageSize);
    }

    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.baseReq, "baseReq");
        jceDisplayer.display(this.cursor, "cursor");
        jceDisplayer.display(this.userId, "userId");
        jceDisplayer.display(this.pageSize, "pageSize");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetTrendsByLikeReq getTrendsByLikeReq = (GetTrendsByLikeReq) obj;
        // All four fields must match; because of the exact class check, subclasses are rejected.
        if (!JceUtil.equals(this.baseReq, getTrendsByLikeReq.baseReq) || !JceUtil.equals(this.cursor, getTrendsByLikeReq.cursor) || !JceUtil.equals(this.userId, getTrendsByLikeReq.userId) || !JceUtil.equals(this.pageSize, getTrendsByLikeReq.pageSize)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines hashes of the four fields that equals compares, in the same order.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.cursor), JceUtil.hashCode(this.userId), JceUtil.hashCode(this.pageSize)});
    }

    /**
     * Returns null instead of throwing when the superclass clone raises
     * CloneNotSupportedException.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Every field is written unconditionally. For example, new GetTrendsByLikeReq(h, 0, 42,
        // 10) emits h at tag 0, 0 at tag 1, 42 at tag 2 and 10 at tag 3.
        jceOutputStream.write(this.baseReq, 0);
        jceOutputStream.write(this.cursor, 1);
        jceOutputStream.write(this.userId, 2);
        jceOutputStream.write(this.pageSize, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Only the header is required. Tags 1 to 3 fall back to the current field values, so
        // decoding bytes that lack pageSize leaves it at 0 on a fresh instance.
        setBaseReq((BaseReq) jceInputStream.read(cache_baseReq, 0, true));
        setCursor(jceInputStream.read(this.cursor, 1, false));
        setUserId(jceInputStream.read(this.userId, 2, false));
        setPageSize(jceInputStream.read(this.pageSize, 3, false));
    }

    public static final Parcelable.Creator<GetTrendsByLikeReq> CREATOR = new Parcelable.Creator<GetTrendsByLikeReq>() {
        // Restores the request from the single byte array written by writeToParcel.
        public GetTrendsByLikeReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            GetTrendsByLikeReq getTrendsByLikeReq = new GetTrendsByLikeReq();
            getTrendsByLikeReq.readFrom(jceInputStream);
            return getTrendsByLikeReq;
        }

        public GetTrendsByLikeReq[] newArray(int size) {
            return new GetTrendsByLikeReq[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // flags is not used; the struct is written as its JCE encoding in one byte array.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
