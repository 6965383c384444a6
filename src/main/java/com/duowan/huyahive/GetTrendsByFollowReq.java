/*
 * Holds a cursor-paged request made of a request header, a cursor and a page size, and converts it
 * to and from JCE binary and Android parcels. writeTo and readFrom fix the wire layout by tag
 * number: baseReq at 0, cursor at 1 and pageSize at 2. writeToParcel encodes through writeTo into
 * one byte array, and CREATOR decodes that array through readFrom into a new instance, so both
 * paths depend on the same tags. The static cache_baseReq is the decoding template that every
 * instance shares.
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

public class GetTrendsByFollowReq extends JceStruct implements Cloneable, Parcelable {
    public BaseReq baseReq;
    public long cursor;
    public int pageSize;
    /**
     * Template that the stream uses to decode tag 0; it is created on the first readFrom and then
     * reused by every later read.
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

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetTrendsByFollowReq";
    }

    public String className() {
        return "huyahive.GetTrendsByFollowReq";
    }

    /**
     * Each field is reset and then passed through its setter; the setters only assign, so a new
     * instance holds null, 0 and 0.
     */
    public GetTrendsByFollowReq() {
        this.baseReq = null;
        this.cursor = 0;
        this.pageSize = 0;
        setBaseReq(this.baseReq);
        setCursor(this.cursor);
        setPageSize(this.pageSize);
    }

    public GetTrendsByFollowReq(BaseReq baseReq, long cursor, int pageSize) {
        this.baseReq = null;
        this.cursor = 0;
        this.pageSize = 0;
        setBaseReq(baseReq);
        setCursor(cursor);
        setPageSize(pageSize);
    }

    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.baseReq, "baseReq");
        jceDisplayer.display(this.cursor, "cursor");
        jceDisplayer.display(this.pageSize, "pageSize");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetTrendsByFollowReq getTrendsByFollowReq = (GetTrendsByFollowReq) obj;
        // Fields are compared in tag order; because of the getClass test, an instance of a
        // subclass is never equal to an instance of this class.
        if (!JceUtil.equals(this.baseReq, getTrendsByFollowReq.baseReq) || !JceUtil.equals(this.cursor, getTrendsByFollowReq.cursor) || !JceUtil.equals(this.pageSize, getTrendsByFollowReq.pageSize)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects give equal hashes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.cursor), JceUtil.hashCode(this.pageSize)});
    }

    /**
     * Delegates to the superclass clone and returns null if it throws CloneNotSupportedException,
     * so callers have to check the result.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag 0 is written without a null test, which matches readFrom reading tag 0 as required.
        jceOutputStream.write(this.baseReq, 0);
        jceOutputStream.write(this.cursor, 1);
        jceOutputStream.write(this.pageSize, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // The third argument true marks tag 0 as required. For tags 1 and 2 the current field
        // value is passed as the fallback, so on a fresh instance an absent tag stays 0. For
        // example, bytes holding only tag 0 and tag 2 = 20 decode to cursor 0 and pageSize 20.
        setBaseReq((BaseReq) jceInputStream.read(cache_baseReq, 0, true));
        setCursor(jceInputStream.read(this.cursor, 1, false));
        setPageSize(jceInputStream.read(this.pageSize, 2, false));
    }

    public static final Parcelable.Creator<GetTrendsByFollowReq> CREATOR = new Parcelable.Creator<GetTrendsByFollowReq>() {
        public GetTrendsByFollowReq createFromParcel(Parcel parcel) {
            // Reads back the single array that writeToParcel wrote, then fills a no-arg instance
            // through readFrom.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            GetTrendsByFollowReq getTrendsByFollowReq = new GetTrendsByFollowReq();
            getTrendsByFollowReq.readFrom(jceInputStream);
            return getTrendsByFollowReq;
        }

        public GetTrendsByFollowReq[] newArray(int size) {
            return new GetTrendsByFollowReq[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // flags is not used, and the whole struct travels as one JCE-encoded byte array.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
