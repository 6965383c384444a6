/*
 * Holds a four-field request (a nested BaseReq, an int type, a url string and a long id) and
 * converts it to and from the tagged JCE binary form, with tags 0 to 3 in field order. writeTo and
 * readFrom are the encode and decode pair. writeToParcel and CREATOR reuse them, so an Android
 * Parcel carries only the JCE bytes as one byte array. The static cache_baseReq is created on the
 * first decode and then shared by every instance. equals, hashCode and display walk the same four
 * fields.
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

public class ShareNoReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Decodes what writeToParcel wrote: the single byte array is wrapped in a JceInputStream and
     * read into a fresh instance, so any change to the parcel layout must change both sides
     * together.
     */
    public static final Parcelable.Creator<ShareNoReq> CREATOR = new Parcelable.Creator<ShareNoReq>() {
        public ShareNoReq createFromParcel(Parcel _os) {
            byte[] _bufferArray = _os.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(_bufferArray);
            ShareNoReq _jce_result = new ShareNoReq();
            _jce_result.readFrom(_is);
            return _jce_result;
        }

        public ShareNoReq[] newArray(int _size) {
            return new ShareNoReq[_size];
        }
    };
    static BaseReq cache_baseReq;
    public BaseReq baseReq = null;
    public int objectType = 0;
    public String url = "";
    public long objectId = 0L;

    /**
     * Each field's own initializer value is passed through its setter, so a new instance holds
     * null, 0, an empty string and 0L.
     */
    public ShareNoReq() {
        setBaseReq(this.baseReq);
        setObjectType(this.objectType);
        setUrl(this.url);
        setObjectId(this.objectId);
    }

    public ShareNoReq(BaseReq baseReq, int objectType, String url, long objectId) {
        setBaseReq(baseReq);
        setObjectType(objectType);
        setUrl(url);
        setObjectId(objectId);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel _os, int flags) {
        JceOutputStream _jce_os = new JceOutputStream();
        writeTo(_jce_os);
        _os.writeByteArray(_jce_os.toByteArray());
    }

    /**
     * Every tag is optional. For the numeric fields the current value is passed as the fallback
     * when the tag is absent, while the url read gets no such fallback. The BaseReq template is
     * built lazily on first use and kept in the static field.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        setBaseReq((BaseReq) _is.read(cache_baseReq, 0, false));
        setObjectType(_is.read(this.objectType, 1, false));
        setUrl(_is.readString(2, false));
        setObjectId(_is.read(this.objectId, 3, false));
    }

    /**
     * baseReq and url are skipped when null, so their tags 0 and 2 are left out of the output,
     * while the two numbers are always written. Tags here must match those in readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.baseReq != null) {
            _os.write(this.baseReq, 0);
        }
        _os.write(this.objectType, 1);
        if (this.url != null) {
            _os.write(this.url, 2);
        }
        _os.write(this.objectId, 3);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.baseReq, "baseReq");
        _ds.display(this.objectType, "objectType");
        _ds.display(this.url, "url");
        _ds.display(this.objectId, "objectId");
    }

    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || getClass() != _o.getClass()) {
            return false;
        }
        ShareNoReq _t = (ShareNoReq) _o;
        // Uses getClass rather than instanceof, so a subclass instance never equals a ShareNoReq;
        // the nested BaseReq is compared through JceUtil.equals.
        return JceUtil.equals(this.baseReq, _t.baseReq) && JceUtil.equals(this.objectType, _t.objectType) && JceUtil.equals(this.url, _t.url) && JceUtil.equals(this.objectId, _t.objectId);
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.objectType), JceUtil.hashCode(this.url), JceUtil.hashCode(this.objectId)});
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same BaseReq object with this
     * one.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String fullClassName() {
        return "com.duowan.huyahive.ShareNoReq";
    }

    public String className() {
        return "huyahive.ShareNoReq";
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public int getObjectType() {
        return this.objectType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public long getObjectId() {
        return this.objectId;
    }
}
