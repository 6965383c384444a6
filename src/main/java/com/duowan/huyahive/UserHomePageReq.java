/*
 * Holds a request made of a nested BaseReq at JCE tag 0 and a long userId at tag 1, and converts
 * it to and from the JCE binary form. baseReq is treated as required on both sides: writeTo writes
 * it with no null check and readFrom reads it with the required flag set, while userId is optional
 * when read. The Parcelable members carry the same encoding as a byte array, and equals and
 * hashCode cover both fields.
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

public class UserHomePageReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Created on the first readFrom and shared by every instance as the template for decoding tag
     * 0.
     */
    static BaseReq cache_baseReq;
    public static final Creator<UserHomePageReq> CREATOR;
    public BaseReq baseReq;
    public long userId;

    /**
     * Fields are reset to their defaults, then the arguments are applied through the setters.
     */
    public UserHomePageReq(BaseReq baseReq, long userId) {
        this.baseReq = null;
        this.userId = 0;
        setBaseReq(baseReq);
        setUserId(userId);
    }

    public UserHomePageReq() {
        this.baseReq = null;
        this.userId = 0;
        setBaseReq(this.baseReq);
        setUserId(this.userId);
    }

    public String className() {
        return "huyahive.UserHomePageReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.UserHomePageReq";
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return this.userId;
    }

    public void writeTo(JceOutputStream _os) {
        // baseReq is a required field, so it is written without a null check
        _os.write(this.baseReq, 0);
        // userId is written on every call, even when it is zero.
        _os.write(this.userId, 1);
    }

    static {
        // Parcels carry the Jce-encoded bytes of the struct
        Creator<UserHomePageReq> creator = new Creator<UserHomePageReq>() {
            // Wraps the parcel's bytes in a JceInputStream and fills a default instance through
            // readFrom, so a missing tag 0 shows up here.
            public UserHomePageReq createFromParcel(Parcel _in) {
                byte[] bytes = _in.createByteArray();
                JceInputStream _is = new JceInputStream();
                _is.wrap(bytes);
                UserHomePageReq _jce = new UserHomePageReq();
                _jce.readFrom(_is);
                return _jce;
            }

            public UserHomePageReq[] newArray(int size) {
                return new UserHomePageReq[size];
            }
        };
        CREATOR = creator;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _je = new JceOutputStream();
        writeTo(_je);
        parcel.writeByteArray(_je.toByteArray());
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The true flag marks tag 0 as required, matching writeTo, which always writes it; userId
     * passes false and its current value as the fallback.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        setBaseReq((BaseReq) _is.read(cache_baseReq, 0, true));
        setUserId(_is.read(this.userId, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.baseReq, "baseReq");
        _ds.display(this.userId, "userId");
    }

    /**
     * Joins the two JceUtil hashes in tag order with Arrays.hashCode.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.userId)});
    }

    /**
     * Only an instance of exactly this class can be equal; both fields must then match under
     * JceUtil.equals.
     */
    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || getClass() != _o.getClass()) {
            return false;
        }
        UserHomePageReq other = (UserHomePageReq) _o;
        if (!JceUtil.equals(this.baseReq, other.baseReq) || !JceUtil.equals(this.userId, other.userId)) {
            return false;
        }
        return true;
    }

    /**
     * Yields null instead of an exception when cloning is refused.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
