/*
 * Holds a response made of a common response header at tag 0 and a string token at tag 1, encoded
 * with JCE and carried in a Parcel as those same bytes. Both fields are optional on read and are
 * skipped on write when null. equals, hashCode and display cover both fields.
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

public class GetMediaAuthTokenInfoRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * This is static and shared by every instance. readFrom creates it on first use as the type
     * template for reading tag 0.
     */
    static BaseRsp cache_baseRsp;
    public BaseRsp baseRsp = null;
    /**
     * Starts as an empty string rather than null, so a default instance still writes tag 1.
     */
    public String token = "";

    public GetMediaAuthTokenInfoRsp() {
        this.setBaseRsp(this.baseRsp);
        this.setToken(this.token);
    }

    /**
     * Makes a shallow copy. The String is immutable, but the clone shares the baseRsp object with
     * the original.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void display(StringBuilder display, int level) {
        JceDisplayer _os = new JceDisplayer(display, level);
        _os.display((JceStruct)this.baseRsp, "baseRsp");
        _os.display(this.token, "token");
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o)
            return false;
        if (getClass() != o.getClass())
            return false;
        GetMediaAuthTokenInfoRsp t = (GetMediaAuthTokenInfoRsp) o;
        return (JceUtil.equals(this.baseRsp, t.baseRsp)) && (JceUtil.equals(this.token, t.token));
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public String getToken() {
        return this.token;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {
            JceUtil.hashCode((JceStruct)this.baseRsp),
            JceUtil.hashCode(this.token)
        });
    }

    /**
     * Both tags are optional. The token is read with readString at tag 1, which matches the String
     * write in writeTo.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_baseRsp) {
            cache_baseRsp = new BaseRsp();
        }
        this.setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
        this.setToken(_is.readString(1, false));
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * A null token is skipped just like a null header, but the empty-string default is written as
     * tag 1.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.baseRsp) {
            _os.write((JceStruct)this.baseRsp, 0);
        }
        if (null != this.token) {
            _os.write(this.token, 1);
        }
    }

    /**
     * Sets both fields through the setters. A null token is allowed, and writeTo leaves it out.
     */
    public GetMediaAuthTokenInfoRsp(BaseRsp baseRsp, String token) {
        this.setBaseRsp(baseRsp);
        this.setToken(token);
    }

    public String className() {
        return "huyahive.GetMediaAuthTokenInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetMediaAuthTokenInfoRsp";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream os = new JceOutputStream();
        this.writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    /**
     * Decodes the parcel's byte array into a fresh default instance through readFrom, which
     * reverses writeToParcel.
     */
    public static final Creator<GetMediaAuthTokenInfoRsp> CREATOR = new Creator<GetMediaAuthTokenInfoRsp>() {
        @Override
        public GetMediaAuthTokenInfoRsp createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream is = new JceInputStream();
            is.wrap(data);
            GetMediaAuthTokenInfoRsp temp = new GetMediaAuthTokenInfoRsp();
            temp.readFrom(is);
            return temp;
        }


        @Override
        public GetMediaAuthTokenInfoRsp[] newArray(int size) {
            return new GetMediaAuthTokenInfoRsp[size];
        }
    };
}
