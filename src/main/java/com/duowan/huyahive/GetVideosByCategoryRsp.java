/*
 * Holds a response with a BaseRsp, a long nextCursor and a list of FeedInfo, and converts it to
 * and from the JCE tagged binary format under tags 0, 1 and 2. readFrom and writeTo follow one tag
 * order, and the Parcelable members sit on top of them: writeToParcel encodes the object into a
 * JCE byte array, and CREATOR decodes that array into a new instance. Static templates used for
 * decoding are created on the first readFrom and shared by every instance.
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

public class GetVideosByCategoryRsp extends JceStruct implements Cloneable, Parcelable {

    public BaseRsp baseRsp = null;
    public long nextCursor = 0;
    public ArrayList<FeedInfo> infos = null;

    /**
     * Templates passed to the stream's read calls to name the types to decode; built lazily in
     * readFrom and shared across all instances.
     */
    static BaseRsp cache_baseRsp;
    static ArrayList<FeedInfo> cache_infos;

    /**
     * Re-sets each field to its default through the setters, giving null baseRsp, nextCursor 0 and
     * null infos.
     */
    public GetVideosByCategoryRsp() {
        this.setBaseRsp(this.baseRsp);
        this.setNextCursor(this.nextCursor);
        this.setInfos(this.infos);
    }

    /**
     * Defers to the superclass clone; CloneNotSupportedException is swallowed and null comes back.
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
            GetVideosByCategoryRsp t = (GetVideosByCategoryRsp) o;
            // Compares the three fields also fed to hashCode, so objects that are equal hash the
            // same.
            return JceUtil.equals(this.baseRsp, t.baseRsp) && JceUtil.equals(this.nextCursor, t.nextCursor) && JceUtil.equals(this.infos, t.infos);
        } else {
            return false;
        }
    }

    public String className() {
        return "huyahive.GetVideosByCategoryRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetVideosByCategoryRsp";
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
        // Combines the field hashes as ((31 + h0) * 31 + h1) * 31 + h2, which depends on the field
        // order.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.nextCursor), JceUtil.hashCode(this.infos)});
    }

    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }

        // The false argument marks tag 0 as not required; the value the stream returns replaces
        // the field.
        this.setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
        this.setNextCursor(_is.read(this.nextCursor, 1, false));
        if (cache_infos == null) {
            // A single FeedInfo gives the stream a sample element to decode list items into, since
            // the list's generic element type is erased at runtime.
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
        // Null baseRsp or infos leaves that tag out of the output; nextCursor is a primitive and
        // is always written at tag 1.
        if (this.baseRsp != null) {
            _os.write(this.baseRsp, 0);
        }

        _os.write(this.nextCursor, 1);
        if (this.infos != null) {
            _os.write(this.infos, 2);
        }

    }

    public GetVideosByCategoryRsp(BaseRsp baseRsp, long nextCursor, ArrayList<FeedInfo> infos) {
        this.setBaseRsp(baseRsp);
        this.setNextCursor(nextCursor);
        this.setInfos(infos);
    }

    public static final Creator<GetVideosByCategoryRsp> CREATOR = new Creator<GetVideosByCategoryRsp>() {

        public GetVideosByCategoryRsp createFromParcel(Parcel source) {
            // Decodes the byte array stored by writeToParcel through readFrom into a fresh
            // instance, so both depend on the same tags.
            byte[] readBuff = source.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(readBuff);
            GetVideosByCategoryRsp result = new GetVideosByCategoryRsp();
            result.readFrom(jceInputStream);
            return result;
        }

        public GetVideosByCategoryRsp[] newArray(int size) {
            return new GetVideosByCategoryRsp[size];
        }
    };

    /**
     * flags is unused; the whole response is encoded by writeTo and written as one byte array.
     */
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        byte[] bytes = _os.toByteArray();
        dest.writeByteArray(bytes);
    }

    public int describeContents() {
        // 0 because the parcel carries only a byte array, not file descriptors.
        return 0;
    }
}
