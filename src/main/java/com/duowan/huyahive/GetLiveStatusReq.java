/*
 * Holds a request carrying only a base request block and converts it to and from JCE tagged binary
 * under tag 0. Android parceling wraps the same encoding in one byte array, which CREATOR decodes
 * into a fresh instance through readFrom. Equality and hashing depend only on baseReq.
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

public class GetLiveStatusReq extends JceStruct implements Cloneable,Parcelable{
    /**
     * Static type sample for tag 0, created on the first readFrom and shared by all instances.
     */
    static BaseReq cache_baseReq;
    public BaseReq baseReq = null;

    /**
     * baseReq stays null; the setter call only reassigns the initial value.
     */
    public GetLiveStatusReq() {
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
        GetLiveStatusReq that = (GetLiveStatusReq) arg0;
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
        // The true flag marks tag 0 as required, so decoding treats the base request block as
        // mandatory.
        setBaseReq((BaseReq) (_is.read(cache_baseReq, 0, true)));
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Written with no null check, so the encoder receives whatever baseReq holds.
        _os.write(baseReq, 0);
    }

    public GetLiveStatusReq(BaseReq baseReq) {
        setBaseReq(baseReq);
    }

    public String className() {
        return "huyahive.GetLiveStatusReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetLiveStatusReq";
    }

    public BaseReq getBaseReq() {
        return baseReq;
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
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

    public static final Parcelable.Creator<GetLiveStatusReq> CREATOR = new Parcelable.Creator<GetLiveStatusReq>() {

        @Override
        public GetLiveStatusReq createFromParcel(Parcel parcel) {
            // Expects exactly the byte array that writeToParcel wrote.
            byte[] bytes = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(bytes);
            GetLiveStatusReq result = new GetLiveStatusReq();
            result.readFrom(_is);
            return result;
        }

        @Override
        public GetLiveStatusReq[] newArray(int size) {
            return new GetLiveStatusReq[size];
        }
    };
}
