/*
 * Holds a reply made of a status block and one FeedInfo record, and encodes them as JCE tags 0 and
 * 1. writeTo leaves out whichever field is null, and readFrom reads both tags as optional, so a
 * reply with no record decodes cleanly. The Parcelable path wraps that same JCE encoding in one
 * byte array and rebuilds it through readFrom. Static templates, built on the first decode, give
 * the stream the struct type for each tag.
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

public class GetTrendInfoRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Tag 0, which is not written while null.
     */
    public BaseRsp baseRsp = null;
    /**
     * 动态信息
     */
    public FeedInfo info = null;

    /**
     * Applies the null initializers through the setters, so both fields start null.
     */
    public GetTrendInfoRsp() {
        setBaseRsp(this.baseRsp);
        setInfo(this.info);
    }

    /**
     * Keeps the given status block and FeedInfo as the same references, not copies.
     */
    public GetTrendInfoRsp(BaseRsp baseRsp, FeedInfo feedInfo) {
        setBaseRsp(baseRsp);
        setInfo(feedInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String className() {
        return "huyahive.GetTrendInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetTrendInfoRsp";
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public void setInfo(FeedInfo feedInfo) {
        this.info = feedInfo;
    }

    public FeedInfo getInfo() {
        return this.info;
    }

    /**
     * Stores the writeTo output as a single byte array; flags plays no part.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        dest.writeByteArray(os.toByteArray());
    }

    /**
     * Reads the byte array back, wraps it in a JceInputStream, and fills a fresh default object
     * via readFrom.
     */
    public static final Creator<GetTrendInfoRsp> CREATOR = new Creator<GetTrendInfoRsp>() {
        @Override
        public GetTrendInfoRsp createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            is.wrap(data);
            GetTrendInfoRsp obj = new GetTrendInfoRsp();
            obj.readFrom(is);
            return obj;
        }

        @Override
        public GetTrendInfoRsp[] newArray(int size) {
            return new GetTrendInfoRsp[size];
        }
    };

    /**
     * Tag 0 carries the status block and tag 1 the record, and both must match readFrom. A null
     * field is simply left out of the output.
     */
    @Override
    public void writeTo(JceOutputStream os) {
        BaseRsp baseRsp = this.baseRsp;
        if (baseRsp != null) {
            os.write(baseRsp, 0);
        }
        FeedInfo feedInfo = this.info;
        if (feedInfo != null) {
            os.write(feedInfo, 1);
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.baseRsp, "baseRsp");
        jceDisplayer.display(this.info, "info");
    }

    /**
     * True only for the exact same class with both fields equal per JceUtil.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetTrendInfoRsp other = (GetTrendInfoRsp) obj;
        if (!JceUtil.equals(this.baseRsp, other.baseRsp) || !JceUtil.equals(this.info, other.info)) {
            return false;
        }
        return true;
    }

    /**
     * Merges the two field hashes in tag order, consistent with equals.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.info)});
    }

    /**
     * cache_info is a single FeedInfo template rather than a list, because tag 1 holds one struct.
     */
    static BaseRsp cache_baseRsp;
    static FeedInfo cache_info;

    /**
     * Both tags are read with the required flag false, so input without the status block or
     * without the record still decodes.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
        if (cache_info == null) {
            cache_info = new FeedInfo();
        }
        setInfo((FeedInfo) _is.read(cache_info, 1, false));
    }

    /**
     * Returns null if the superclass clone throws CloneNotSupportedException.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
