/*
 * Holds a response with a base response block and an integer hasLive value, and converts it to and
 * from JCE tagged binary, with baseRsp under tag 0 and hasLive under tag 1. writeToParcel stores
 * those bytes as one byte array, and CREATOR rebuilds an instance from them through readFrom.
 * Equality and hashing cover both fields.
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

public class GetLiveStatusRsp extends JceStruct implements Cloneable,Parcelable{
    /**
     * Static type sample for tag 0, created on the first readFrom and shared by all instances.
     */
    static BaseRsp cache_baseRsp;
    public BaseRsp baseRsp = null;

    /**
     * Starts at 0, which a fresh instance decoded by CREATOR keeps when tag 1 is absent.
     */
    public int hasLive = 0;

    public GetLiveStatusRsp() {
        setBaseRsp(baseRsp);
        setHasLive(hasLive);
    }
    public void display(StringBuilder sb, int level) {
        JceDisplayer disp = new JceDisplayer(sb, level);
        disp.display(baseRsp, "baseRsp");
        disp.display(hasLive, "hasLive");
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
        GetLiveStatusRsp that = (GetLiveStatusRsp) arg0;
        return (JceUtil.equals(baseRsp, that.baseRsp))
                && (JceUtil.equals(hasLive, that.hasLive));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Combines both per-field hashes with Arrays.hashCode, over the same fields equals
        // compares.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(baseRsp),
                JceUtil.hashCode(hasLive) });
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_baseRsp) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) (_is.read(cache_baseRsp, 0, false)));
        // The current value serves as the default, so a missing tag 1 leaves hasLive unchanged, 0
        // on a fresh instance.
        setHasLive(_is.read(hasLive, 1, false));
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Only baseRsp is skipped when null; hasLive is always written under tag 1.
        if (null != baseRsp) {
            _os.write(baseRsp, 0);
        }
        _os.write(hasLive, 1);
    }

    public GetLiveStatusRsp(BaseRsp baseRsp, int hasLive) {
        setBaseRsp(baseRsp);
        setHasLive(hasLive);
    }

    public String className() {
        return "huyahive.GetLiveStatusRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetLiveStatusRsp";
    }

    public BaseRsp getBaseRsp() {
        return baseRsp;
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public int getHasLive() {
        return hasLive;
    }

    public void setHasLive(int hasLive) {
        this.hasLive = hasLive;
    }

    /**
     * Parcel flags are ignored; the struct is carried as its JCE bytes.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<GetLiveStatusRsp> CREATOR = new Parcelable.Creator<GetLiveStatusRsp>() {

        @Override
        public GetLiveStatusRsp createFromParcel(Parcel parcel) {
            // Expects exactly the byte array that writeToParcel wrote.
            byte[] bytes = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(bytes);
            GetLiveStatusRsp result = new GetLiveStatusRsp();
            result.readFrom(_is);
            return result;
        }

        @Override
        public GetLiveStatusRsp[] newArray(int size) {
            return new GetLiveStatusRsp[size];
        }
    };
}
