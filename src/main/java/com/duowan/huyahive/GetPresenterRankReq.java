/*
 * Holds a paged request for a presenter ranking as a Jce struct: a required base request on tag 0
 * and a cursor on tag 1. Both fields are written on every encode, and only the base request is
 * required on decode. The Parcelable methods carry the Jce bytes from writeTo and rebuild the
 * object through readFrom.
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

public class GetPresenterRankReq extends JceStruct implements Cloneable, Parcelable {
    public BaseReq baseReq = null;

    /**
     * Passed through unchanged; no meaning or range is enforced here, and it starts at 0.
     */
    public long cursor = 0L;

    /**
     * Reassigns the defaults through the setters, so a new instance has a null baseReq and a
     * cursor of 0.
     */
    public GetPresenterRankReq() {
        setBaseReq(baseReq);
        setCursor(cursor);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        // Shallow copy that shares baseReq with the original; null is returned if super.clone
        // throws.
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(baseReq, "baseReq");
        _os.display(cursor, "cursor");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (null == other)
            return false;
        if (getClass() != other.getClass())
            return false;
        GetPresenterRankReq t = (GetPresenterRankReq) other;
        // Compares the same two fields that hashCode folds in.
        return (JceUtil.equals(baseReq, t.baseReq)
                && JceUtil.equals(cursor, t.cursor));
    }

    public BaseReq getBaseReq() {
        return baseReq;
    }

    public long getCursor() {
        return cursor;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode folds the two slots as (31 + a)*31 + b.
        int[] in = new int[2];
        in[0] = JceUtil.hashCode(baseReq);
        in[1] = JceUtil.hashCode(cursor);
        return Arrays.hashCode(in);
    }

    public String className() {
        return "huyahive.GetPresenterRankReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetPresenterRankReq";
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Required tag: a missing tag 0 makes the stream throw; the prototype only supplies the
        // type.
        setBaseReq((BaseReq) _is.read(cache_baseReq, 0, true));
        // Optional, with the current value as the fallback, so a missing tag 1 keeps the cursor at
        // 0.
        setCursor(_is.read(cursor, 1, false));
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Both fields are written in tag order with no null check, matching the order readFrom
        // uses.
        _os.write(baseReq, 0);
        _os.write(cursor, 1);
    }

    public GetPresenterRankReq(BaseReq baseReq, long cursor) {
        setBaseReq(baseReq);
        setCursor(cursor);
    }

    public static final Parcelable.Creator<GetPresenterRankReq> CREATOR = new Parcelable.Creator<GetPresenterRankReq>() {
        // Decodes the parcel's byte array into a fresh default instance.
        public GetPresenterRankReq createFromParcel(Parcel _os) {
            JceInputStream _is = new JceInputStream();
            _is.wrap(_os.createByteArray());
            GetPresenterRankReq _tmp = new GetPresenterRankReq();
            _tmp.readFrom(_is);
            return _tmp;
        }

        public GetPresenterRankReq[] newArray(int size) {
            return new GetPresenterRankReq[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    static BaseReq cache_baseReq = null;

    /**
     * Stores the Jce encoding as one byte array; flag is not used.
     */
    public void writeToParcel(Parcel p, int flag) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        p.writeByteArray(_os.toByteArray());
    }
}
