/*
 * Holds a recommendation status and a base response as a Jce struct, and lets it cross Android
 * process boundaries as a Parcelable. The status uses tag 3 and the base response tag 4; this
 * class neither reads nor writes tags 0 to 2. writeTo and readFrom handle the fields in that tag
 * order, and the Parcelable methods wrap them around a single byte array. A static prototype
 * supplies the base response type while decoding.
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

public class GetPersonalRecommendationRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Integer on tag 3, declared before baseRsp because its tag is the lower one; the meanings of
     * its values are not defined here.
     */
    public int personalRecommendationStatus = 0;

    public BaseRsp baseRsp = null;

    public GetPersonalRecommendationRsp() {
        // Reassigns the initializer defaults through the setters, so a new instance starts with
        // status 0 and a null baseRsp.
        setPersonalRecommendationStatus(personalRecommendationStatus);
        setBaseRsp(baseRsp);
    }

    @Override
    public Object clone() {
        // Shallow copy that shares baseRsp with the original; null is returned if super.clone
        // throws.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(personalRecommendationStatus, "personalRecommendationStatus");
        _os.display(baseRsp, "baseRsp");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (null == other)
            return false;
        if (getClass() != other.getClass())
            return false;
        GetPersonalRecommendationRsp t = (GetPersonalRecommendationRsp) other;
        // Compares both fields that hashCode uses, so equal objects hash alike.
        return (JceUtil.equals(personalRecommendationStatus, t.personalRecommendationStatus)
                && JceUtil.equals(baseRsp, t.baseRsp));
    }

    public BaseRsp getBaseRsp() {
        return baseRsp;
    }

    public int getPersonalRecommendationStatus() {
        return personalRecommendationStatus;
    }

    @Override
    public int hashCode() {
        // Two slots folded by Arrays.hashCode: with slots a and b the result is (31 + a)*31 + b.
        int[] in = new int[2];
        in[0] = JceUtil.hashCode(personalRecommendationStatus);
        in[1] = JceUtil.hashCode(baseRsp);
        return Arrays.hashCode(in);
    }

    public String className() {
        return "huyahive.GetPersonalRecommendationRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetPersonalRecommendationRsp";
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Optional, with the current status as the fallback, so a missing tag 3 leaves it at 0
        // after default construction.
        setPersonalRecommendationStatus(_is.read(personalRecommendationStatus, 3, false));
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // Optional as well; the static prototype only gives the stream the type to decode for tag
        // 4.
        setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 4, false));
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public void setPersonalRecommendationStatus(int personalRecommendationStatus) {
        this.personalRecommendationStatus = personalRecommendationStatus;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The status is always written, even when 0, while baseRsp is written only when non-null.
        _os.write(personalRecommendationStatus, 3);
        if (null != baseRsp) {
            _os.write(baseRsp, 4);
        }
    }

    /**
     * Stores both arguments as given, including a null baseRsp.
     */
    public GetPersonalRecommendationRsp(int personalRecommendationStatus, BaseRsp baseRsp) {
        setPersonalRecommendationStatus(personalRecommendationStatus);
        setBaseRsp(baseRsp);
    }

    public static final Parcelable.Creator<GetPersonalRecommendationRsp> CREATOR = new Parcelable.Creator<GetPersonalRecommendationRsp>() {
        // Rebuilds the object from the byte array stored by writeToParcel.
        public GetPersonalRecommendationRsp createFromParcel(Parcel _os) {
            JceInputStream _is = new JceInputStream();
            _is.wrap(_os.createByteArray());
            GetPersonalRecommendationRsp _tmp = new GetPersonalRecommendationRsp();
            _tmp.readFrom(_is);
            return _tmp;
        }

        public GetPersonalRecommendationRsp[] newArray(int size) {
            return new GetPersonalRecommendationRsp[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Prototype shared by every instance and created lazily on the first readFrom.
     */
    static BaseRsp cache_baseRsp = null;

    /**
     * Encodes with writeTo and stores the bytes as one array; flag is ignored.
     */
    public void writeToParcel(Parcel p, int flag) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        p.writeByteArray(_os.toByteArray());
    }
}
