/*
 * Holds a related-videos request: a BaseReq header, an objectType int, an objectId long, a gesture
 * int and an opaque pageContext byte array, under JCE tags 0 to 4. readFrom and writeTo have to
 * use the same tag for each field. The Parcelable methods carry the writeTo bytes through a Parcel
 * and rebuild the request with readFrom. Two static caches provide readFrom's type templates and
 * are shared by all instances.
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

public class GetRelatedVideosReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Initializers run ahead of the constructor bodies; the no-argument constructor just passes
     * these defaults back through the setters.
     */
    public BaseReq baseReq = null;
    public int objectType = 0;
    public long objectId = 0L;
    public int gesture = 0;
    public byte[] pageContext = null;
    static BaseReq cache_baseReq = null;
    static byte[] cache_pageContext = null;

    public String className() {
        return "huyahive.GetRelatedVideosReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetRelatedVideosReq";
    }

    /**
     * After this constructor baseReq and pageContext are null while the three numbers are zero.
     */
    public GetRelatedVideosReq() {
        this.setBaseReq(this.baseReq);
        this.setObjectType(this.objectType);
        this.setObjectId(this.objectId);
        this.setGesture(this.gesture);
        this.setPageContext(this.pageContext);
    }

    /**
     * Arguments are stored as given, with no range check on the numbers and no copy of the
     * pageContext array.
     */
    public GetRelatedVideosReq(BaseReq baseReq, int objectType, long objectId, int gesture, byte[] pageContext) {
        this.setBaseReq(baseReq);
        this.setObjectType(objectType);
        this.setObjectId(objectId);
        this.setGesture(gesture);
        this.setPageContext(pageContext);
    }

    /**
     * If super.clone throws CloneNotSupportedException, the exception is dropped and null is
     * returned.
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
        displayer.display(this.baseReq, "baseReq");
        displayer.display(this.objectType, "objectType");
        displayer.display(this.objectId, "objectId");
        displayer.display(this.gesture, "gesture");
        displayer.display(this.pageContext, "pageContext");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (null != o && this.getClass() == o.getClass()) {
            GetRelatedVideosReq other = (GetRelatedVideosReq)o;
            // Stops at the first field that differs, checking in tag order from baseReq to
            // pageContext; the getClass test means a subclass instance never matches.
            return !JceUtil.equals(this.baseReq, other.baseReq) ? false : (!JceUtil.equals(this.objectType, other.objectType) ? false : (!JceUtil.equals(this.objectId, other.objectId) ? false : (!JceUtil.equals(this.gesture, other.gesture) ? false : JceUtil.equals(this.pageContext, other.pageContext))));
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

    public long getObjectId() {
        return this.objectId;
    }

    public int getObjectType() {
        return this.objectType;
    }

    public byte[] getPageContext() {
        return this.pageContext;
    }

    public int hashCode() {
        // Folds the five per-field hashes with Arrays.hashCode, giving (((31 + h0) * 31 + h1) * 31
        // + h2) * 31 + h3, then * 31 + h4 for the last field.
        int[] hashes = new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.objectType), JceUtil.hashCode(this.objectId), JceUtil.hashCode(this.gesture), JceUtil.hashCode(this.pageContext)};
        return Arrays.hashCode(hashes);
    }

    public void readFrom(JceInputStream stream) {
        // Created on the first readFrom by any instance and then reused as the stream template for
        // tag 0.
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }

        // Only tag 0 is read with the required flag true; tags 1 to 4 are optional and take the
        // current field value as fallback when absent.
        this.setBaseReq((BaseReq)stream.read(cache_baseReq, 0, true));
        this.setObjectType(stream.read(this.objectType, 1, false));
        // objectId is read as a long because the fallback passed in is the long field, so tag 2
        // must hold an integer value that fits in 64 bits.
        this.setObjectId(stream.read(this.objectId, 2, false));
        this.setGesture(stream.read(this.gesture, 3, false));
        // A one-byte zero array is the template telling the stream to read tag 4 as bytes; it is
        // built once and then shared.
        if (cache_pageContext == null) {
            cache_pageContext = new byte[1];
            byte[] context = cache_pageContext;
            context[0] = 0;
        }

        this.setPageContext(stream.read(cache_pageContext, 4, false));
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public void setGesture(int gesture) {
        this.gesture = gesture;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public void setPageContext(byte[] pageContext) {
        this.pageContext = pageContext;
    }

    public void writeTo(JceOutputStream stream) {
        // Tags 0 to 3 are written unconditionally, so every encoded request carries them; only
        // pageContext at tag 4 is skipped when null.
        stream.write(this.baseReq, 0);
        stream.write(this.objectType, 1);
        stream.write(this.objectId, 2);
        stream.write(this.gesture, 3);
        if (null != this.pageContext) {
            stream.write(this.pageContext, 4);
        }

    }

    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel receives nothing but the encoded bytes, which CREATOR turns back into a request
     * through readFrom.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    public static final Creator<GetRelatedVideosReq> CREATOR = new Creator<GetRelatedVideosReq>() {
        public GetRelatedVideosReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.wrap(bytes);
            // Starting from a default instance means any optional tag missing from the bytes
            // leaves zero or null in that field.
            GetRelatedVideosReq req = new GetRelatedVideosReq();
            req.readFrom(stream);
            return req;
        }

        public GetRelatedVideosReq[] newArray(int size) {
            return new GetRelatedVideosReq[size];
        }
    };
}
