/*
 * Holds a cursor-based request made of a request header, a cursor and a user id, and moves it
 * between JCE binary and Android parcels. writeTo and readFrom share one layout of baseReq at tag
 * 0, cursor at 1 and userId at 2. The parcel path wraps that same encoding: writeToParcel stores
 * the writeTo bytes, and CREATOR feeds them to readFrom on a fresh instance. The static template
 * cache_baseReq is shared by all instances.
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

public class GetTrendsByLightReq extends JceStruct implements Cloneable, Parcelable {
    public BaseReq baseReq;
    public long cursor;
    public long userId;
    /**
     * Decoding template for tag 0, made on the first readFrom.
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

    public String fullClassName() {
        return "com.duowan.huyahive.GetTrendsByLightReq";
    }

    public String className() {
        return "huyahive.GetTrendsByLightReq";
    }

    /**
     * Each field is reset and then reassigned through its setter, which leaves null, 0 and 0.
     */
    public GetTrendsByLightReq() {
        this.baseReq = null;
        this.cursor = 0;
        this.userId = 0;
        setBaseReq(this.baseReq);
        setCursor(this.cursor);
        setUserId(this.userId);
    }

    public GetTrendsByLightReq(BaseReq baseReq, long cursor, long userId) {
        this.baseReq = null;
        this.cursor = 0;
        this.userId = 0;
        setBaseReq(baseReq);
        setCursor(cursor);
        setUserId(userId);
    }

    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.baseReq, "baseReq");
        jceDisplayer.display(this.cursor, "cursor");
        jceDisplayer.display(this.userId, "userId");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetTrendsByLightReq getTrendsByLightReq = (GetTrendsByLightReq) obj;
        // All three fields must match; because of the exact getClass comparison, subclasses are
        // excluded.
        if (!JceUtil.equals(this.baseReq, getTrendsByLightReq.baseReq) || !JceUtil.equals(this.cursor, getTrendsByLightReq.cursor) || !JceUtil.equals(this.userId, getTrendsByLightReq.userId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the same fields as equals, in the same order.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.cursor), JceUtil.hashCode(this.userId)});
    }

    /**
     * Returns null rather than throwing if the superclass clone raises CloneNotSupportedException.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // userId sits at tag 2 here, the slot that pageSize takes in GetTrendsByFollowReq. Tags
        // belong to each struct, so bytes from one layout do not decode as the other.
        jceOutputStream.write(this.baseReq, 0);
        jceOutputStream.write(this.cursor, 1);
        jceOutputStream.write(this.userId, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Only tag 0 is required. An absent cursor or userId keeps its current value, so a freshly
        // built instance reads 0.
        setBaseReq((BaseReq) jceInputStream.read(cache_baseReq, 0, true));
        setCursor(jceInputStream.read(this.cursor, 1, false));
        setUserId(jceInputStream.read(this.userId, 2, false));
    }

    public static final Parcelable.Creator<GetTrendsByLightReq> CREATOR = new Parcelable.Creator<GetTrendsByLightReq>() {
        public GetTrendsByLightReq createFromParcel(Parcel parcel) {
            // Rebuilds the request from the single JCE byte array that writeToParcel stored.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            GetTrendsByLightReq getTrendsByLightReq = new GetTrendsByLightReq();
            getTrendsByLightReq.readFrom(jceInputStream);
            return getTrendsByLightReq;
        }

        public GetTrendsByLightReq[] newArray(int size) {
            return new GetTrendsByLightReq[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // flags is not used; the struct is written as its JCE bytes.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
