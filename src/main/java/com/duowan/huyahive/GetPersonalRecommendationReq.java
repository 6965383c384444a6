/*
 * Wraps a single required base request, on tag 0, as a Jce struct that can also be passed between
 * processes as a Parcelable. writeTo and readFrom carry the one field. The parcel path feeds the
 * bytes produced by writeTo back through readFrom on a fresh instance.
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

public class GetPersonalRecommendationReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * The only field, and required when decoding.
     */
    public BaseReq baseReq = null;

    public GetPersonalRecommendationReq() {
        setBaseReq(baseReq);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        // Shallow copy, so baseReq is shared with the original; null is returned if super.clone
        // throws.
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(baseReq, "baseReq");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (null == other)
            return false;
        if (getClass() != other.getClass())
            return false;
        GetPersonalRecommendationReq t = (GetPersonalRecommendationReq) other;
        // Equality rests on baseReq alone, matching hashCode.
        return (JceUtil.equals(baseReq, t.baseReq));
    }

    public BaseReq getBaseReq() {
        return baseReq;
    }

    @Override
    public int hashCode() {
        // With one slot, Arrays.hashCode gives 31 + the hash of baseReq.
        int[] in = new int[1];
        in[0] = JceUtil.hashCode(baseReq);
        return Arrays.hashCode(in);
    }

    public String className() {
        return "huyahive.GetPersonalRecommendationReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetPersonalRecommendationReq";
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Required tag: decoding throws if tag 0 is absent. The static prototype only tells the
        // stream which type to build.
        setBaseReq((BaseReq) _is.read(cache_baseReq, 0, true));
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Written without a null check.
        _os.write(baseReq, 0);
    }

    public GetPersonalRecommendationReq(BaseReq baseReq) {
        setBaseReq(baseReq);
    }

    public static final Parcelable.Creator<GetPersonalRecommendationReq> CREATOR = new Parcelable.Creator<GetPersonalRecommendationReq>() {
        // Decodes the parcel's byte array into a fresh instance through readFrom.
        public GetPersonalRecommendationReq createFromParcel(Parcel _os) {
            JceInputStream _is = new JceInputStream();
            _is.wrap(_os.createByteArray());
            GetPersonalRecommendationReq _tmp = new GetPersonalRecommendationReq();
            _tmp.readFrom(_is);
            return _tmp;
        }

        public GetPersonalRecommendationReq[] newArray(int size) {
            return new GetPersonalRecommendationReq[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Prototype shared by all instances and created on the first readFrom.
     */
    static BaseReq cache_baseReq = null;

    /**
     * Stores the Jce encoding as one byte array; flag is not used.
     */
    public void writeToParcel(Parcel p, int flag) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        p.writeByteArray(_os.toByteArray());
    }
}
