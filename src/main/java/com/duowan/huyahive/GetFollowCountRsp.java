/*
 * Holds a response with a nested BaseRsp and two int counters, and converts it to and from JCE
 * bytes at tags 0, 1 and 2. writeTo leaves out a null baseRsp. readFrom reads every tag as
 * optional and keeps the current value for any tag that is not present. Parcel support reuses
 * writeTo and readFrom through a single byte array, and the static cache_baseRsp is only the
 * template used to decode tag 0.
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

/**
 * Response with two int counters. Both use the int calls (JceUtil.equals(int, int) in equals,
 * JceUtil.hashCode(int) in hashCode), the same ones used for pageSize elsewhere. Changing a
 * counter to long means changing those calls too.
 */
public class GetFollowCountRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * Created lazily in readFrom and reused by every instance afterwards.
     */
    static BaseRsp cache_baseRsp;
    public BaseRsp baseRsp = null;
    public int followedCount = 0;
    public int fansCount = 0;

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }


    public void setFollowedCount(int followedCount) {
        this.followedCount = followedCount;
    }

    public int getFollowedCount() {
        return this.followedCount;
    }



    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFansCount() {
        return this.fansCount;
    }


    public GetFollowCountRsp(BaseRsp baseRsp, int followedCount, int fansCount) {
        setBaseRsp(baseRsp);
        setFollowedCount(followedCount);
        setFansCount(fansCount);
    }

    /**
     * The field initializers already give baseRsp null and both counts 0; the setter calls keep
     * those values.
     */
    public GetFollowCountRsp() {
        setBaseRsp(this.baseRsp);
        setFollowedCount(this.followedCount);
        setFansCount(this.fansCount);
    }


    /**
     * The counts are copied by value, but baseRsp is shared between the clone and the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "huyahive.GetFollowCountRsp";
    }


    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.baseRsp, "baseRsp");
        jceDisplayer.display(this.followedCount, "followedCount");
        jceDisplayer.display(this.fansCount, "fansCount");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetFollowCountRsp getFollowCountRsp = (GetFollowCountRsp) obj;
        if (JceUtil.equals(this.baseRsp, getFollowCountRsp.baseRsp) && JceUtil.equals(this.followedCount, getFollowCountRsp.followedCount) && JceUtil.equals(this.fansCount, getFollowCountRsp.fansCount)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Order in the array matters, since Arrays.hashCode computes 31*(31*(31 + a) + b) + c.
        // With field hashes a = 0, b = 5 and c = 2 the result is 31*966 + 2 = 29948. Swapping to b
        // = 2 and c = 5 gives 31*963 + 5 = 29858.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.followedCount), JceUtil.hashCode(this.fansCount)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // Tag 0 is optional here, so a response lacking baseRsp still decodes its counts.
        setBaseRsp((BaseRsp) jceInputStream.read(cache_baseRsp, 0, false));
        // Each count falls back to its current value when its tag is absent.
        setFollowedCount(jceInputStream.read(this.followedCount, 1, false));
        setFansCount(jceInputStream.read(this.fansCount, 2, false));
    }


    public void writeTo(JceOutputStream jceOutputStream) {
        // Copied to a local before the null check; a null baseRsp means tag 0 is simply not
        // written.
        BaseRsp baseRsp = this.baseRsp;
        if (baseRsp != null) {
            jceOutputStream.write(baseRsp, 0);
        }
        jceOutputStream.write(this.followedCount, 1);
        jceOutputStream.write(this.fansCount, 2);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetFollowCountRsp";
    }

    public static final Creator<GetFollowCountRsp> CREATOR = new Creator<GetFollowCountRsp>() {

        // Builds a fresh instance so readFrom starts from default counts rather than from another
        // object's values.
        public GetFollowCountRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            GetFollowCountRsp getFollowCountRsp = new GetFollowCountRsp();
            getFollowCountRsp.readFrom(jceInputStream);
            return getFollowCountRsp;
        }

        public GetFollowCountRsp[] newArray(int i) {
            return new GetFollowCountRsp[i];
        }
    };
}
