/*
 * Holds a response of a BaseRsp, a long nextCursor and a list of FeedInfo, and moves it to and
 * from the JCE tagged binary format under tags 0, 1 and 2. readFrom and writeTo share that tag
 * order, and the Parcelable members reuse them: writeToParcel encodes the object into one JCE byte
 * array, and CREATOR decodes that array into a new instance. Two static templates for decoding are
 * built on the first readFrom and shared by all instances.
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

public class GetTrendsByUserRsp extends JceStruct implements Cloneable, Parcelable {

    public BaseRsp baseRsp = null;
    public long nextCursor = 0;
    public ArrayList<FeedInfo> infos = null;

    /**
     * Read templates that tell the stream which types to decode; lazily created and shared across
     * every instance.
     */
    static BaseRsp cache_baseRsp;
    static ArrayList<FeedInfo> cache_infos;

    /**
     * Routes the field defaults through the setters, so a fresh instance has null baseRsp,
     * nextCursor 0 and null infos.
     */
    public GetTrendsByUserRsp() {
        this.setBaseRsp(this.baseRsp);
        this.setNextCursor(this.nextCursor);
        this.setInfos(this.infos);
    }

    /**
     * Uses the superclass clone; on CloneNotSupportedException it returns null rather than
     * throwing.
     */
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.baseRsp, "baseRsp");
        _ds.display(this.nextCursor, "nextCursor");
        _ds.display(this.infos, "infos");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            GetTrendsByUserRsp t = (GetTrendsByUserRsp) o;
            // Checks the three fields that hashCode also uses, so equal objects produce equal
            // hashes.
            return JceUtil.equals(this.baseRsp, t.baseRsp) && JceUtil.equals(this.nextCursor, t.nextCursor) && JceUtil.equals(this.infos, t.infos);
        } else {
            return false;
        }
    }

    public String className() {
        return "huyahive.GetTrendsByUserRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetTrendsByUserRsp";
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public ArrayList<FeedInfo> getInfos() {
        return this.infos;
    }

    public long getNextCursor() {
        return this.nextCursor;
    }

    public int hashCode() {
        // Result is ((31 + h0) * 31 + h1) * 31 + h2 over the hashes of baseRsp, nextCursor and
        // infos in that order.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.nextCursor), JceUtil.hashCode(this.infos)});
    }

    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }

        // Passing false as the third argument marks tag 0 as not required; the returned value
        // replaces the field.
        this.setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
        this.setNextCursor(_is.read(this.nextCursor, 1, false));
        if (cache_infos == null) {
            // One FeedInfo is added so the stream has an element to model the list's items on,
            // since a list's element type is erased at runtime.
            cache_infos = new ArrayList();
            FeedInfo vtmp0 = new FeedInfo();
            cache_infos.add(vtmp0);
        }

        this.setInfos((ArrayList) _is.read(cache_infos, 2, false));
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public void setInfos(ArrayList<FeedInfo> infos) {
        this.infos = infos;
    }

    public void setNextCursor(long nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void writeTo(JceOutputStream _os) {
        // baseRsp and infos are written only when non-null, leaving their tags out of the stream;
        // nextCursor is always written at tag 1.
        if (this.baseRsp != null) {
            _os.write(this.baseRsp, 0);
        }

        _os.write(this.nextCursor, 1);
        if (this.infos != null) {
            _os.write(this.infos, 2);
        }

    }

    public GetTrendsByUserRsp(BaseRsp baseRsp, long nextCursor, ArrayList<FeedInfo> infos) {
        this.setBaseRsp(baseRsp);
        this.setNextCursor(nextCursor);
        this.setInfos(infos);
    }

    public static final Creator<GetTrendsByUserRsp> CREATOR = new Creator<GetTrendsByUserRsp>() {

        public GetTrendsByUserRsp createFromParcel(Parcel source) {
            // Decodes the byte array stored by writeToParcel through readFrom into a new instance,
            // so the two must agree on tags.
            byte[] readBuff = source.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(readBuff);
            GetTrendsByUserRsp result = new GetTrendsByUserRsp();
            result.readFrom(jceInputStream);
            return result;
        }

        public GetTrendsByUserRsp[] newArray(int size) {
            return new GetTrendsByUserRsp[size];
        }
    };

    /**
     * flags is not used; the object is encoded with writeTo and stored as one byte array.
     */
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        byte[] bytes = _os.toByteArray();
        dest.writeByteArray(bytes);
    }

    public int describeContents() {
        // 0 because only a byte array is written and no file descriptors.
        return 0;
    }
}
