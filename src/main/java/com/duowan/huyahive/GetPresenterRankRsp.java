/*
 * Holds one paged response of presenter entries: a BaseRsp header, a long cursor and a list of
 * PresenterInfo. It converts them to and from JCE tagged binary form under tags 0, 1 and 2.
 * readFrom and writeTo must keep the same tag for each field. The Parcelable methods reuse them by
 * passing the encoded bytes through an Android Parcel. Two static prototypes at the bottom of the
 * class are shared by every instance's readFrom.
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

public class GetPresenterRankRsp extends JceStruct implements Cloneable, Parcelable {

    public String className() {
        return "huyahive.GetPresenterRankRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetPresenterRankRsp";
    }

    /**
     * The fields have no initializers, so these calls store the Java defaults (null, 0L, null)
     * back into themselves. A new instance starts with no BaseRsp and no list allocated.
     */
    public GetPresenterRankRsp() {
        setBaseRsp(this.baseRsp);
        setNextCursor(this.nextCursor);
        setPresenterInfoList(this.presenterInfoList);
    }

    public GetPresenterRankRsp(BaseRsp baseRsp, long nextCursor, ArrayList<PresenterInfo> presenterInfoList) {
        setBaseRsp(baseRsp);
        setNextCursor(nextCursor);
        setPresenterInfoList(presenterInfoList);
    }

    /**
     * If super.clone throws CloneNotSupportedException, the exception is swallowed and null is
     * returned, so callers get either a copy or null.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.baseRsp, "baseRsp");
        displayer.display(this.nextCursor, "nextCursor");
        displayer.display(this.presenterInfoList, "presenterInfoList");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (null != o && this.getClass() == o.getClass()) {
            GetPresenterRankRsp other = (GetPresenterRankRsp) o;
            // Fields are compared in tag order and the first mismatch gives false. The getClass
            // check above means an instance of a subclass never equals this one.
            return !JceUtil.equals(this.baseRsp, other.baseRsp) ? false : (!JceUtil.equals(this.nextCursor, other.nextCursor) ? false : !JceUtil.equals(this.presenterInfoList, other.presenterInfoList) ? false : true);
        } else {
            return false;
        }
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public long getNextCursor() {
        return this.nextCursor;
    }

    public ArrayList<PresenterInfo> getPresenterInfoList() {
        return this.presenterInfoList;
    }

    public int hashCode() {
        // Uses the same three fields as equals, so equal objects hash alike; Arrays.hashCode folds
        // them as ((31 + h0) * 31 + h1) * 31 + h2.
        int[] hashes = new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.nextCursor), JceUtil.hashCode(this.presenterInfoList)};
        return Arrays.hashCode(hashes);
    }

    public void readFrom(JceInputStream stream) {
        // The cached prototypes are static: each is created on the first read by any instance and
        // then handed to the stream as the type template for every later read.
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }

        this.setBaseRsp((BaseRsp) stream.read(cache_baseRsp, 0, false));
        // The current nextCursor is passed as the fallback, so when tag 1 is absent the field
        // keeps the value it held before the read.
        this.setNextCursor(stream.read(this.nextCursor, 1, false));
        // The prototype list holds one PresenterInfo so the stream can tell the element type of
        // the list at tag 2.
        if (cache_presenterInfoList == null) {
            cache_presenterInfoList = new ArrayList();
            PresenterInfo info = new PresenterInfo();
            cache_presenterInfoList.add(info);
        }

        this.setPresenterInfoList((ArrayList) stream.read(cache_presenterInfoList, 2, false));
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public void setNextCursor(long nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void setPresenterInfoList(ArrayList<PresenterInfo> presenterInfoList) {
        this.presenterInfoList = presenterInfoList;
    }

    public void writeTo(JceOutputStream stream) {
        // Null object fields are skipped, which matches readFrom treating tags 0 and 2 as
        // optional; the primitive cursor is always written.
        if (null != this.baseRsp) {
            stream.write(this.baseRsp, 0);
        }

        stream.write(this.nextCursor, 1);
        if (null != this.presenterInfoList) {
            stream.write(this.presenterInfoList, 2);
        }

    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    public static final Parcelable.Creator<GetPresenterRankRsp> CREATOR = new Parcelable.Creator<GetPresenterRankRsp>() {
        public GetPresenterRankRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.wrap(bytes);
            // Starts from a default instance, so any tag missing from the bytes leaves that field
            // at its constructor default.
            GetPresenterRankRsp rsp = new GetPresenterRankRsp();
            rsp.readFrom(stream);
            return rsp;
        }

        public GetPresenterRankRsp[] newArray(int size) {
            return new GetPresenterRankRsp[size];
        }
    };
    public BaseRsp baseRsp;
    public long nextCursor;
    public ArrayList<PresenterInfo> presenterInfoList;
    static BaseRsp cache_baseRsp;
    static ArrayList<PresenterInfo> cache_presenterInfoList;
}
