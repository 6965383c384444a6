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
 * Response with two int counters. Both use the int calls (JceUtil.f in equals, JceUtil.m in
 * hashCode), the same ones used for pageSize elsewhere. Changing a counter to long means changing
 * those calls too.
 */
public class GetFollowCountRsp extends JceStruct implements Cloneable, Parcelable {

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
     * Starts with a null baseRsp and both counts at 0.
     */
    public GetFollowCountRsp() {
        setBaseRsp(this.baseRsp);
        setFollowedCount(this.followedCount);
        setFansCount(this.fansCount);
    }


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
        jceDisplayer.g(this.baseRsp, "baseRsp");
        jceDisplayer.e(this.followedCount, "followedCount");
        jceDisplayer.e(this.fansCount, "fansCount");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetFollowCountRsp getFollowCountRsp = (GetFollowCountRsp) obj;
        if (JceUtil.h(this.baseRsp, getFollowCountRsp.baseRsp) && JceUtil.f(this.followedCount, getFollowCountRsp.followedCount) && JceUtil.f(this.fansCount, getFollowCountRsp.fansCount)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.o(this.baseRsp), JceUtil.m(this.followedCount), JceUtil.m(this.fansCount)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Created once and shared by every instance.
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) jceInputStream.h(cache_baseRsp, 0, false));
        // followedCount is number 1 and fansCount is number 2, matching writeTo; swapping them
        // would exchange the two counts.
        setFollowedCount(jceInputStream.f(this.followedCount, 1, false));
        setFansCount(jceInputStream.f(this.fansCount, 2, false));
    }


    /**
     * A null baseRsp is left out; both counts are always written, including 0.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        BaseRsp baseRsp = this.baseRsp;
        if (baseRsp != null) {
            jceOutputStream.j(baseRsp, 0);
        }
        jceOutputStream.h(this.followedCount, 1);
        jceOutputStream.h(this.fansCount, 2);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The parcel holds the writeTo bytes as one array.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.d());
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetFollowCountRsp";
    }

    public static final Creator<GetFollowCountRsp> CREATOR = new Creator<GetFollowCountRsp>() {

        public GetFollowCountRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.G(bytes);
            GetFollowCountRsp getFollowCountRsp = new GetFollowCountRsp();
            getFollowCountRsp.readFrom(jceInputStream);
            return getFollowCountRsp;
        }

        public GetFollowCountRsp[] newArray(int i) {
            return new GetFollowCountRsp[i];
        }
    };
}
