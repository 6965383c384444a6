/*
 * Holds a paged request made of a base request block, a long cursor, an int page size and a
 * byte-array page context, encoded in JCE tagged binary under tags 0 to 3 in that order. readFrom
 * decodes the same tags and requires only tag 0, while writeTo emits every field except a null
 * pageContext. Android parceling carries the JCE bytes as one byte array, which CREATOR rebuilds
 * through readFrom. Equality and hashing cover all four fields.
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

public class GetLivesByFollowReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static type sample for tag 0, created on the first readFrom and shared by all instances.
     */
    static BaseReq cache_baseReq;
    public BaseReq baseReq = null;

    public long cursor = 0L;

    public int pageSize = 0;

    /**
     * Static type sample for tag 3, created on the first decode; its single zero byte only tells
     * the stream to read a byte array.
     */
    static byte[] cache_pageContext;
    public byte[] pageContext = null;

    /**
     * All four fields keep their initial values: a null block, a zero cursor and page size, and a
     * null context.
     */
    public GetLivesByFollowReq() {
        setBaseReq(baseReq);
        setCursor(cursor);
        setPageSize(pageSize);
        setPageContext(pageContext);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer disp = new JceDisplayer(sb, level);
        disp.display(baseReq, "baseReq");
        disp.display(cursor, "cursor");
        disp.display(pageSize, "pageSize");
        disp.display(pageContext, "pageContext");
    }

    /**
     * Returns super.clone's result, or null if it throws CloneNotSupportedException.
     */
    public Object clone() {
        Object ret = null;
        try {
            ret = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return ret;
    }

    @Override
    public boolean equals(Object arg0) {
        if (this == arg0)
            return true;
        if (null == arg0)
            return false;
        if (getClass() != arg0.getClass())
            return false;
        GetLivesByFollowReq that = (GetLivesByFollowReq) arg0;
        return (JceUtil.equals(baseReq, that.baseReq))
                && (JceUtil.equals(cursor, that.cursor))
                && (JceUtil.equals(pageSize, that.pageSize))
                && (JceUtil.equals(pageContext, that.pageContext));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Combines the four per-field hashes with Arrays.hashCode, over the same fields that
        // equals compares.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(baseReq),
                JceUtil.hashCode(cursor), JceUtil.hashCode(pageSize),
                JceUtil.hashCode(pageContext) });
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_baseReq) {
            cache_baseReq = new BaseReq();
        }
        // Tag 0 is required, while cursor and pageSize fall back to their current values when
        // their tags are missing; for example, a buffer holding only tags 0 and 1 leaves pageSize
        // at 0 on a fresh instance.
        setBaseReq((BaseReq) (_is.read(cache_baseReq, 0, true)));
        setCursor(_is.read(cursor, 1, false));
        setPageSize(_is.read(pageSize, 2, false));
        if (null == cache_pageContext) {
            cache_pageContext = new byte[1];
            cache_pageContext[0] = 0;
        }
        setPageContext(_is.read(cache_pageContext, 3, false));
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // baseReq, cursor and pageSize are written unconditionally, and only pageContext is
        // skipped when null, so an instance built with a null context encodes tags 0 to 2 only.
        _os.write(baseReq, 0);
        _os.write(cursor, 1);
        _os.write(pageSize, 2);
        if (null != pageContext) {
            _os.write(pageContext, 3);
        }
    }

    /**
     * Stores the arguments as given; the pageContext array is kept by reference, not copied.
     */
    public GetLivesByFollowReq(BaseReq baseReq, long cursor, int pageSize,
                               byte[] pageContext) {
        setBaseReq(baseReq);
        setCursor(cursor);
        setPageSize(pageSize);
        setPageContext(pageContext);
    }

    public String className() {
        return "huyahive.GetLivesByFollowReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetLivesByFollowReq";
    }

    public BaseReq getBaseReq() {
        return baseReq;
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public long getCursor() {
        return cursor;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Returns the stored array itself, so changing its bytes changes this request.
     */
    public byte[] getPageContext() {
        return pageContext;
    }

    public void setPageContext(byte[] pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * Parcel flags are ignored; the struct is carried as its JCE bytes in one byte array.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<GetLivesByFollowReq> CREATOR = new Parcelable.Creator<GetLivesByFollowReq>() {

        @Override
        public GetLivesByFollowReq createFromParcel(Parcel parcel) {
            // Expects exactly the byte array that writeToParcel wrote; readFrom then applies the
            // same tag rules as any other decode.
            byte[] bytes = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(bytes);
            GetLivesByFollowReq result = new GetLivesByFollowReq();
            result.readFrom(_is);
            return result;
        }

        @Override
        public GetLivesByFollowReq[] newArray(int size) {
            return new GetLivesByFollowReq[size];
        }
    };
}
