/*
 * Holds a recommendation request made of a BaseReq header, a gesture int, an opaque pageContext
 * byte array and a traceId string, and encodes it as JCE tags 0 to 3. writeTo and readFrom must
 * agree on each tag. writeToParcel wraps the writeTo bytes in a Parcel, and CREATOR rebuilds an
 * instance from them with readFrom. Two static caches give readFrom its type templates and are
 * shared across all instances.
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

public class GetPresentersByRecomReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Field initializers run before either constructor body, so the no-argument constructor below
     * re-stores these same defaults through the setters.
     */
    public BaseReq baseReq = null;
    public int gesture = 0;
    public byte[] pageContext = null;
    public String traceId;
    static BaseReq cache_baseReq = null;
    static byte[] cache_pageContext = null;

    public String className() {
        return "huyahive.GetPresentersByRecomReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetPresentersByRecomReq";
    }

    /**
     * traceId becomes an empty string before the setter calls, so a default request has a non-null
     * traceId and writeTo emits tag 3 for it.
     */
    public GetPresentersByRecomReq() {
        this.traceId = "";
        this.setBaseReq(this.baseReq);
        this.setGesture(this.gesture);
        this.setPageContext(this.pageContext);
        this.setTraceId(this.traceId);
    }

    public GetPresentersByRecomReq(BaseReq baseReq, int gesture, byte[] pageContext, String traceId) {
        // The empty string is overwritten by the traceId argument; passing null leaves traceId
        // null, and tag 3 is then left out on write.
        this.traceId = "";
        this.setBaseReq(baseReq);
        this.setGesture(gesture);
        this.setPageContext(pageContext);
        this.setTraceId(traceId);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.baseReq, "baseReq");
        displayer.display(this.gesture, "gesture");
        displayer.display(this.pageContext, "pageContext");
        displayer.display(this.traceId, "traceId");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (null != o && this.getClass() == o.getClass()) {
            GetPresentersByRecomReq other = (GetPresentersByRecomReq)o;
            return !JceUtil.equals(this.baseReq, other.baseReq) ? false : (!JceUtil.equals(this.gesture, other.gesture) ? false : (!JceUtil.equals(this.pageContext, other.pageContext) ? false : JceUtil.equals(this.traceId, other.traceId)));
        } else {
            return false;
        }
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public int getGesture() {
        return this.gesture;
    }

    public byte[] getPageContext() {
        return this.pageContext;
    }

    public String getTraceId() {
        return this.traceId;
    }

    public int hashCode() {
        // Combines the per-field hashes of the same four fields equals checks, so two equal
        // requests give the same hash.
        int[] hashes = new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.gesture), JceUtil.hashCode(this.pageContext), JceUtil.hashCode(this.traceId)};
        return Arrays.hashCode(hashes);
    }

    public void readFrom(JceInputStream stream) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }

        // Only tag 0 is read with the required flag set to true; the later tags are optional and
        // take the value passed in when absent.
        this.setBaseReq((BaseReq)stream.read(cache_baseReq, 0, true));
        this.setGesture(stream.read(this.gesture, 1, false));
        // A one-byte zero array serves as the template telling the stream to read tag 2 as bytes;
        // it is built once and reused by later reads.
        if (cache_pageContext == null) {
            cache_pageContext = new byte[1];
            byte[] context = cache_pageContext;
            context[0] = 0;
        }

        this.setPageContext(stream.read(cache_pageContext, 2, false));
        // traceId is read last at tag 3, the same tag writeTo uses for it.
        this.setTraceId(stream.readString(3, false));
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public void setGesture(int gesture) {
        this.gesture = gesture;
    }

    public void setPageContext(byte[] pageContext) {
        this.pageContext = pageContext;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void writeTo(JceOutputStream stream) {
        // baseReq and gesture are written with no null check, in line with tag 0 being required on
        // read, while pageContext and traceId are written only when non-null.
        stream.write(this.baseReq, 0);
        stream.write(this.gesture, 1);
        if (null != this.pageContext) {
            stream.write(this.pageContext, 2);
        }

        if (null != this.traceId) {
            stream.write(this.traceId, 3);
        }

    }

    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel carries nothing but the JCE bytes; CREATOR must decode them with readFrom in the
     * same tag layout.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    public static final Creator<GetPresentersByRecomReq> CREATOR = new Creator<GetPresentersByRecomReq>() {
        public GetPresentersByRecomReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.wrap(bytes);
            GetPresentersByRecomReq req = new GetPresentersByRecomReq();
            req.readFrom(stream);
            return req;
        }

        public GetPresentersByRecomReq[] newArray(int size) {
            return new GetPresentersByRecomReq[size];
        }
    };
}
