/*
 * Holds the response to a recommendation request: a BaseRsp header, a list of SimpleUser
 * presenters, an opaque pageContext byte array and a traceId string, under JCE tags 0 to 3. Every
 * field is optional on both sides. writeTo omits null fields, and readFrom reads each tag with the
 * required flag false. The Parcelable path stores the writeTo bytes in a Parcel and decodes them
 * back with readFrom. Three static prototypes supply readFrom's type templates and are shared by
 * all instances.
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

public class GetPresentersByRecomRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * These initializers run before the constructors, so the no-argument constructor passes these
     * nulls back through the setters unchanged.
     */
    public BaseRsp baseRsp = null;
    public ArrayList<SimpleUser> presenters = null;
    public byte[] pageContext = null;
    public String traceId;
    static BaseRsp cache_baseRsp = null;
    static ArrayList<SimpleUser> cache_presenters = null;
    static byte[] cache_pageContext = null;

    public String className() {
        return "huyahive.GetPresentersByRecomRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetPresentersByRecomRsp";
    }

    /**
     * Only traceId gets a non-null default, so a fresh response writes just tag 3 and the other
     * three fields are skipped by writeTo.
     */
    public GetPresentersByRecomRsp() {
        this.traceId = "";
        this.setBaseRsp(this.baseRsp);
        this.setPresenters(this.presenters);
        this.setPageContext(this.pageContext);
        this.setTraceId(this.traceId);
    }

    /**
     * traceId is first set to an empty string and then replaced by the argument, so a null
     * argument still ends up as null.
     */
    public GetPresentersByRecomRsp(BaseRsp baseRsp, ArrayList<SimpleUser> presenters, byte[] pageContext, String traceId) {
        this.traceId = "";
        this.setBaseRsp(baseRsp);
        this.setPresenters(presenters);
        this.setPageContext(pageContext);
        this.setTraceId(traceId);
    }

    /**
     * A CloneNotSupportedException from super.clone is swallowed and null returned instead of a
     * copy.
     */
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
        displayer.display(this.baseRsp, "baseRsp");
        displayer.display(this.presenters, "presenters");
        displayer.display(this.pageContext, "pageContext");
        displayer.display(this.traceId, "traceId");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (null != o && this.getClass() == o.getClass()) {
            GetPresentersByRecomRsp other = (GetPresentersByRecomRsp)o;
            // Compares fields in tag order and stops at the first that differs; an object of
            // another runtime class is never equal.
            return !JceUtil.equals(this.baseRsp, other.baseRsp) ? false : (!JceUtil.equals(this.presenters, other.presenters) ? false : (!JceUtil.equals(this.pageContext, other.pageContext) ? false : JceUtil.equals(this.traceId, other.traceId)));
        } else {
            return false;
        }
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public byte[] getPageContext() {
        return this.pageContext;
    }

    public ArrayList<SimpleUser> getPresenters() {
        return this.presenters;
    }

    public String getTraceId() {
        return this.traceId;
    }

    public int hashCode() {
        int[] hashes = new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.presenters), JceUtil.hashCode(this.pageContext), JceUtil.hashCode(this.traceId)};
        return Arrays.hashCode(hashes);
    }

    public void readFrom(JceInputStream stream) {
        // Each prototype is created once, on the first readFrom by any instance, and reused
        // afterwards as the template passed to the stream.
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }

        this.setBaseRsp((BaseRsp)stream.read(cache_baseRsp, 0, false));
        // The one SimpleUser in the prototype list lets the stream know the element type to decode
        // for tag 1.
        if (cache_presenters == null) {
            cache_presenters = new ArrayList();
            SimpleUser user = new SimpleUser();
            cache_presenters.add(user);
        }

        this.setPresenters((ArrayList)stream.read(cache_presenters, 1, false));
        // A one-byte zero array marks tag 2 as a byte field for the reader.
        if (cache_pageContext == null) {
            cache_pageContext = new byte[1];
            byte[] context = cache_pageContext;
            context[0] = 0;
        }

        this.setPageContext(stream.read(cache_pageContext, 2, false));
        // The traceId at tag 3 is read last, after the three object fields.
        this.setTraceId(stream.readString(3, false));
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public void setPageContext(byte[] pageContext) {
        this.pageContext = pageContext;
    }

    public void setPresenters(ArrayList<SimpleUser> presenters) {
        this.presenters = presenters;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void writeTo(JceOutputStream stream) {
        // Each field is written only when non-null, so any subset of tags 0 to 3 may appear in the
        // output; readFrom accepts every such subset because all its reads are optional.
        if (null != this.baseRsp) {
            stream.write(this.baseRsp, 0);
        }

        if (null != this.presenters) {
            stream.write(this.presenters, 1);
        }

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
     * The Parcel holds only the encoded bytes, so CREATOR must pass them through readFrom with the
     * same tags.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    public static final Creator<GetPresentersByRecomRsp> CREATOR = new Creator<GetPresentersByRecomRsp>() {
        public GetPresentersByRecomRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.wrap(bytes);
            GetPresentersByRecomRsp rsp = new GetPresentersByRecomRsp();
            rsp.readFrom(stream);
            return rsp;
        }

        public GetPresentersByRecomRsp[] newArray(int size) {
            return new GetPresentersByRecomRsp[size];
        }
    };
}
