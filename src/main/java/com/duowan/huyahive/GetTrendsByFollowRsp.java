/*
 * Holds a cursor-paged response made of a response header, the next cursor, a list of FeedInfo
 * items and a follow count, and converts it to JCE binary and Android parcels. writeTo writes
 * baseRsp at tag 0, nextCursor at 1, infos at 2 and followCount at 3, and leaves out tags 0 and 2
 * when those references are null. readFrom reads every tag as optional, so that output still
 * decodes. Parcels carry the bytes from writeTo, and CREATOR rebuilds an instance through
 * readFrom. The two static cache fields are decoding templates shared by all instances.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class GetTrendsByFollowRsp extends JceStruct implements Cloneable, Parcelable {
    public BaseRsp baseRsp;
    public long followCount;
    public ArrayList<FeedInfo> infos;
    public long nextCursor;
    /**
     * Created lazily in readFrom and never reset, so the first decode fixes these templates for
     * every later one.
     */
    static BaseRsp cache_baseRsp;
    static ArrayList<FeedInfo> cache_infos;

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public void setNextCursor(long nextCursor) {
        this.nextCursor = nextCursor;
    }

    public long getNextCursor() {
        return this.nextCursor;
    }

    public void setInfos(ArrayList<FeedInfo> infos) {
        this.infos = infos;
    }

    public ArrayList<FeedInfo> getInfos() {
        return this.infos;
    }

    public void setFollowCount(long followCount) {
        this.followCount = followCount;
    }

    public long getFollowCount() {
        return this.followCount;
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetTrendsByFollowRsp";
    }

    public String className() {
        return "huyahive.GetTrendsByFollowRsp";
    }

    /**
     * Resets each field and passes it through its setter, which leaves null, 0, null and 0.
     */
    public GetTrendsByFollowRsp() {
        this.baseRsp = null;
        this.nextCursor = 0;
        this.infos = null;
        this.followCount = 0;
        setBaseRsp(this.baseRsp);
        setNextCursor(this.nextCursor);
        setInfos(this.infos);
        setFollowCount(this.followCount);
    }

    public GetTrendsByFollowRsp(BaseRsp baseRsp, long nextCursor, ArrayList<FeedInfo> infos, long followCount) {
        this.baseRsp = null;
        this.nextCursor = 0;
        this.infos = null;
        this.followCount = 0;
        setBaseRsp(baseRsp);
        setNextCursor(nextCursor);
        setInfos(infos);
        setFollowCount(followCount);
    }

    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.baseRsp, "baseRsp");
        jceDisplayer.display(this.nextCursor, "nextCursor");
        jceDisplayer.display(this.infos, "infos");
        jceDisplayer.display(this.followCount, "followCount");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetTrendsByFollowRsp getTrendsByFollowRsp = (GetTrendsByFollowRsp) obj;
        // Compares all four fields, the list included; because of the getClass test, subclass
        // instances never match.
        if (!JceUtil.equals(this.baseRsp, getTrendsByFollowRsp.baseRsp) || !JceUtil.equals(this.nextCursor, getTrendsByFollowRsp.nextCursor) || !JceUtil.equals(this.infos, getTrendsByFollowRsp.infos) || !JceUtil.equals(this.followCount, getTrendsByFollowRsp.followCount)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the per-field hashes in the same order that equals compares them, which keeps
        // the two consistent.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.nextCursor), JceUtil.hashCode(this.infos), JceUtil.hashCode(this.followCount)});
    }

    /**
     * Delegates to the superclass clone and returns null on CloneNotSupportedException instead of
     * throwing.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null baseRsp writes nothing for tag 0, not an empty struct.
        BaseRsp baseRsp = this.baseRsp;
        if (baseRsp != null) {
            jceOutputStream.write(baseRsp, 0);
        }
        // Primitive fields are written unconditionally, so a nextCursor of 0 still fills tag 1.
        jceOutputStream.write(this.nextCursor, 1);
        ArrayList<FeedInfo> infos = this.infos;
        if (infos != null) {
            jceOutputStream.write(infos, 2);
        }
        // For example, with baseRsp and infos null, nextCursor 5 and followCount 2, only tags 1
        // and 3 are emitted.
        jceOutputStream.write(this.followCount, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // Every read passes false as the required flag, so none of the four tags must be present;
        // for primitives the current value, 0 on a fresh instance, is the fallback.
        setBaseRsp((BaseRsp) jceInputStream.read(cache_baseRsp, 0, false));
        setNextCursor(jceInputStream.read(this.nextCursor, 1, false));
        if (cache_infos == null) {
            // The one FeedInfo in this list is what tells the stream how to decode each element of
            // tag 2.
            cache_infos = new ArrayList<>();
            cache_infos.add(new FeedInfo());
        }
        // The raw ArrayList cast is unchecked; the elements come back typed from the template.
        setInfos((ArrayList) jceInputStream.read(cache_infos, 2, false));
        setFollowCount(jceInputStream.read(this.followCount, 3, false));
    }

    public static final Parcelable.Creator<GetTrendsByFollowRsp> CREATOR = new Parcelable.Creator<GetTrendsByFollowRsp>() {
        public GetTrendsByFollowRsp createFromParcel(Parcel parcel) {
            // Reverses writeToParcel: it unwraps the byte array and decodes it into a new no-arg
            // instance.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            GetTrendsByFollowRsp getTrendsByFollowRsp = new GetTrendsByFollowRsp();
            getTrendsByFollowRsp.readFrom(jceInputStream);
            return getTrendsByFollowRsp;
        }

        public GetTrendsByFollowRsp[] newArray(int size) {
            return new GetTrendsByFollowRsp[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The parcel flags are ignored, and the entire response is written as one byte array.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
