/*
 * Holds a cursor-paged response made of a response header, the next cursor and a FeedInfo list,
 * and converts it to JCE binary and Android parcels. writeTo emits baseRsp at tag 0 and infos at
 * tag 2 only when they are non-null, and always emits nextCursor at tag 1. readFrom reads all
 * three tags as optional, so output with missing references still decodes. Parcels carry the
 * writeTo bytes, and CREATOR restores them through readFrom. The two static templates are filled
 * once and shared by every instance.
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

public class GetTrendsByLightRsp extends JceStruct implements Cloneable, Parcelable {
    public BaseRsp baseRsp;
    public ArrayList<FeedInfo> infos;
    public long nextCursor;
    /**
     * Decoding templates that are created lazily on the first readFrom; the list holds one
     * FeedInfo so the stream knows the element type for tag 2.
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

    public String fullClassName() {
        return "com.duowan.huyahive.GetTrendsByLightRsp";
    }

    public String className() {
        return "huyahive.GetTrendsByLightRsp";
    }

    /**
     * Resets each field and routes it through its setter, leaving null, 0 and null.
     */
    public GetTrendsByLightRsp() {
        this.baseRsp = null;
        this.nextCursor = 0;
        this.infos = null;
        setBaseRsp(this.baseRsp);
        setNextCursor(this.nextCursor);
        setInfos(this.infos);
    }

    public GetTrendsByLightRsp(BaseRsp baseRsp, long nextCursor, ArrayList<FeedInfo> infos) {
        this.baseRsp = null;
        this.nextCursor = 0;
        this.infos = null;
        setBaseRsp(baseRsp);
        setNextCursor(nextCursor);
        setInfos(infos);
    }

    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.baseRsp, "baseRsp");
        jceDisplayer.display(this.nextCursor, "nextCursor");
        jceDisplayer.display(this.infos, "infos");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetTrendsByLightRsp getTrendsByLightRsp = (GetTrendsByLightRsp) obj;
        // Compares header, cursor and list; because of the getClass test, a subclass instance is
        // never equal.
        if (!JceUtil.equals(this.baseRsp, getTrendsByLightRsp.baseRsp) || !JceUtil.equals(this.nextCursor, getTrendsByLightRsp.nextCursor) || !JceUtil.equals(this.infos, getTrendsByLightRsp.infos)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes exactly the fields that equals uses, so equal responses hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.nextCursor), JceUtil.hashCode(this.infos)});
    }

    /**
     * The superclass clone is used, and null is returned if it throws CloneNotSupportedException.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Null references are skipped rather than written, so a response with no items and no
        // header encodes only tag 1.
        BaseRsp baseRsp = this.baseRsp;
        if (baseRsp != null) {
            jceOutputStream.write(baseRsp, 0);
        }
        jceOutputStream.write(this.nextCursor, 1);
        ArrayList<FeedInfo> infos = this.infos;
        if (infos != null) {
            jceOutputStream.write(infos, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) jceInputStream.read(cache_baseRsp, 0, false));
        // The required flag is false throughout, and the current nextCursor, 0 on a fresh
        // instance, is the fallback when tag 1 is absent.
        setNextCursor(jceInputStream.read(this.nextCursor, 1, false));
        // The template list is built once and reused by all later decodes of this class.
        if (cache_infos == null) {
            cache_infos = new ArrayList<>();
            cache_infos.add(new FeedInfo());
        }
        setInfos((ArrayList) jceInputStream.read(cache_infos, 2, false));
    }

    public static final Parcelable.Creator<GetTrendsByLightRsp> CREATOR = new Parcelable.Creator<GetTrendsByLightRsp>() {
        // Decodes the byte array that writeToParcel stored into a new instance through readFrom.
        public GetTrendsByLightRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            GetTrendsByLightRsp getTrendsByLightRsp = new GetTrendsByLightRsp();
            getTrendsByLightRsp.readFrom(jceInputStream);
            return getTrendsByLightRsp;
        }

        public GetTrendsByLightRsp[] newArray(int size) {
            return new GetTrendsByLightRsp[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The parcel flags are ignored, and the response goes in as one JCE byte array.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
