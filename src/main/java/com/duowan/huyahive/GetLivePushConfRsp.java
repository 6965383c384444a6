/*
 * Holds a response with a base response block and an integer switch status, and converts it to and
 * from JCE tagged binary, with baseRsp under tag 0 and switchStatus under tag 1. Android parceling
 * stores those JCE bytes as one byte array, and CREATOR rebuilds an instance from them through
 * readFrom. Equality and hashing cover both fields.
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

public class GetLivePushConfRsp extends JceStruct implements Cloneable,Parcelable{
    /**
     * Static type sample for tag 0, created on the first readFrom and shared by all instances.
     */
    static BaseRsp cache_baseRsp;
    public BaseRsp baseRsp = null;

    /**
     * Starts at 0, which a fresh instance decoded by CREATOR keeps when tag 1 is absent.
     */
    public int switchStatus = 0;

    public GetLivePushConfRsp() {
        setBaseRsp(baseRsp);
        setSwitchStatus(switchStatus);
    }
    public void display(StringBuilder sb, int level) {
        JceDisplayer disp = new JceDisplayer(sb, level);
        disp.display(baseRsp, "baseRsp");
        disp.display(switchStatus, "switchStatus");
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
        GetLivePushConfRsp that = (GetLivePushConfRsp) arg0;
        return (JceUtil.equals(baseRsp, that.baseRsp))
                && (JceUtil.equals(switchStatus, that.switchStatus));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Combines the two per-field hashes with Arrays.hashCode, matching the fields that equals
        // compares.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(baseRsp),
                JceUtil.hashCode(switchStatus) });
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_baseRsp) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) (_is.read(cache_baseRsp, 0, false)));
        // The current value is passed as the default, so a missing tag 1 leaves the field as it
        // was; on a fresh instance that is 0.
        setSwitchStatus(_is.read(switchStatus, 1, false));
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // baseRsp is optional and skipped when null, while the primitive switchStatus is always
        // written under tag 1.
        if (null != baseRsp) {
            _os.write(baseRsp, 0);
        }
        _os.write(switchStatus, 1);
    }

    public GetLivePushConfRsp(BaseRsp baseRsp, int switchStatus) {
        setBaseRsp(baseRsp);
        setSwitchStatus(switchStatus);
    }

    public String className() {
        return "huyahive.GetLivePushConfRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetLivePushConfRsp";
    }

    public BaseRsp getBaseRsp() {
        return baseRsp;
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    /**
     * Parcel flags are unused; the struct travels as its JCE bytes.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<GetLivePushConfRsp> CREATOR = new Parcelable.Creator<GetLivePushConfRsp>() {

        @Override
        public GetLivePushConfRsp createFromParcel(Parcel parcel) {
            // Expects exactly the byte array that writeToParcel wrote.
            byte[] bytes = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(bytes);
            GetLivePushConfRsp result = new GetLivePushConfRsp();
            result.readFrom(_is);
            return result;
        }

        @Override
        public GetLivePushConfRsp[] newArray(int size) {
            return new GetLivePushConfRsp[size];
        }
    };
}
