/*
 * Holds a request with a single base request block and converts it to and from JCE tagged binary,
 * with baseReq under tag 0. The Android parcel form is that same encoding stored as one byte
 * array, which CREATOR decodes into a fresh instance through readFrom. Equality and hashing depend
 * only on baseReq.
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

public class GetLivePushConfReq extends JceStruct implements Cloneable,Parcelable{
    /**
     * Static type sample for tag 0, created on the first readFrom and shared by all instances.
     */
    static BaseReq cache_baseReq;
    public BaseReq baseReq = null;

    /**
     * baseReq stays null; the setter call only reassigns the initial value.
     */
    public GetLivePushConfReq() {
        setBaseReq(baseReq);
    }
    public void display(StringBuilder sb, int level) {
        JceDisplayer disp = new JceDisplayer(sb, level);
        disp.display(baseReq, "baseReq");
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
        GetLivePushConfReq that = (GetLivePushConfReq) arg0;
        return (JceUtil.equals(baseReq, that.baseReq));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(baseReq)
        });
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_baseReq) {
            cache_baseReq = new BaseReq();
        }
        // The true flag marks tag 0 as required when decoding, unlike the optional fields read by
        // the response structs.
        setBaseReq((BaseReq) (_is.read(cache_baseReq, 0, true)));
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Written with no null check, so the encoder receives whatever baseReq holds.
        _os.write(baseReq, 0);
    }

    public GetLivePushConfReq(BaseReq baseReq) {
        setBaseReq(baseReq);
    }

    public String className() {
        return "huyahive.GetLivePushConfReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetLivePushConfReq";
    }

    public BaseReq getBaseReq() {
        return baseReq;
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    /**
     * Parcel flags are unused; the struct travels as its JCE bytes in a single byte array.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<GetLivePushConfReq> CREATOR = new Parcelable.Creator<GetLivePushConfReq>() {

        @Override
        public GetLivePushConfReq createFromParcel(Parcel parcel) {
            // Expects exactly the byte array that writeToParcel wrote.
            byte[] bytes = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(bytes);
            GetLivePushConfReq result = new GetLivePushConfReq();
            result.readFrom(_is);
            return result;
        }

        @Override
        public GetLivePushConfReq[] newArray(int size) {
            return new GetLivePushConfReq[size];
        }
    };
}
