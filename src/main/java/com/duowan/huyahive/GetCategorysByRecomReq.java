/*
 * Carries a paging request made of a BaseReq, a long cursor and an int pageSize. The fields are
 * encoded with JCE under tags 0, 1 and 2 and sent through Android Parcels as those bytes. writeTo
 * writes all three tags unconditionally. readFrom requires tag 0 and keeps the current cursor and
 * pageSize when their tags are absent. A static BaseReq template, cache_baseReq, is created on the
 * first decode and shared by all instances.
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

public class GetCategorysByRecomReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Defaults already hold, so this stores baseReq null, cursor 0 and pageSize 0 again.
     */
    public GetCategorysByRecomReq() {
        this.setBaseReq(baseReq);
        this.setCursor(cursor);
        this.setPageSize(pageSize);
    }

    public GetCategorysByRecomReq(BaseReq baseReq, long cursor, int pageSize) {
        this.setBaseReq(baseReq);
        this.setCursor(cursor);
        this.setPageSize(pageSize);
    }

    public String className() {
        return "huyahive.GetCategorysByRecomReq";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    @Override
    public void display(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.display(this.baseReq, "baseReq");
        displayer.display(this.cursor, "cursor");
        displayer.display(this.pageSize, "pageSize");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            GetCategorysByRecomReq other = (GetCategorysByRecomReq) o;
            // Any of the three fields differing yields false; for instance, cursors 0 and 20 with
            // everything else equal make the second test true, giving false.
            return !JceUtil.equals(this.baseReq, other.baseReq)
                || !JceUtil.equals(this.cursor, other.cursor)
                || !JceUtil.equals(this.pageSize, other.pageSize)
                ? false
                : true;
        } else {
            return false;
        }
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetCategorysByRecomReq";
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public long getCursor() {
        return this.cursor;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over the three field hashes {a, b, c} gives ((31 + a) * 31 + b) * 31 +
        // c, and because it uses the same fields as equals, equal objects hash alike.
        return Arrays.hashCode(
            new int[] {
                JceUtil.hashCode(this.baseReq),
                JceUtil.hashCode(this.cursor),
                JceUtil.hashCode(this.pageSize)
            }
        );
    }

    @Override
    public void readFrom(JceInputStream stream) {
        if (GetCategorysByRecomReq.cache_baseReq == null) {
            GetCategorysByRecomReq.cache_baseReq = new BaseReq();
        }

        // true marks tag 0 as required, while the cursor and pageSize reads offer the current
        // values as fallbacks for absent tags 1 and 2.
        this.setBaseReq((BaseReq) stream.read(GetCategorysByRecomReq.cache_baseReq, 0, true));
        this.setCursor(stream.read(this.cursor, 1, false));
        this.setPageSize(stream.read(this.pageSize, 2, false));
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // No null check guards baseReq, so it is expected to be set before encoding, which matches
        // tag 0 being required on decode.
        stream.write(this.baseReq, 0);
        stream.write(this.cursor, 1);
        stream.write(this.pageSize, 2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The parcel holds the JCE encoding as one byte array, and flags is unused.
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    /**
     * Decode template for tag 0, built lazily by readFrom and shared by every instance.
     */
    static BaseReq cache_baseReq;
    public BaseReq baseReq = null;
    public long cursor = 0L;
    public int pageSize = 0;

    public static final Parcelable.Creator<GetCategorysByRecomReq> CREATOR = (Parcelable.Creator) new Parcelable.Creator() {
        // Unwraps the parcel's byte array and decodes it into a fresh default instance, so tags 1
        // and 2, when absent, leave cursor and pageSize at 0.
        public GetCategorysByRecomReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.wrap(bytes);
            GetCategorysByRecomReq req = new GetCategorysByRecomReq();
            req.readFrom(stream);
            return req;
        }

        public GetCategorysByRecomReq[] newArray(int size) {
            return new GetCategorysByRecomReq[size];
        }
    };
}
