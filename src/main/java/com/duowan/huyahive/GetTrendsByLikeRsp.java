/*
 * Holds a response made of a BaseRsp, a long nextCursor and a list of FeedInfo, and converts it to
 * and from the JCE tagged binary format under tags 0, 1 and 2. readFrom and writeTo use the same
 * tag order. The Parcelable members build on them: writeToParcel encodes the object into one JCE
 * byte array, and CREATOR decodes such an array into a fresh instance. Static type templates for
 * decoding are built on the first readFrom and shared by all instances.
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

public class GetTrendsByLikeRsp extends JceStruct implements Cloneable, Parcelable {

    public BaseRsp baseRsp = null;
    public long nextCursor = 0;
    public ArrayList<FeedInfo> infos = null;

    /**
     * Templates handed to the stream's read calls to name the expected types; created lazily in
     * readFrom and shared by every instance of this class.
     */
    static BaseRsp cache_baseRsp;
    static ArrayList<FeedInfo> cache_infos;

    /**
     * Passes the field defaults back through the setters, so a new instance has a null baseRsp,
     * nextCursor 0 and null infos.
     */
    public GetTrendsByLikeRsp() {
        this.setBaseRsp(this.baseRsp);
        this.setNextCursor(this.nextCursor);
        this.setInfos(this.infos);
    }

    /**
     * Delegates to the superclass clone; a CloneNotSupportedException is swallowed and null is
     * returned instead.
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
            GetTrendsByLikeRsp t = (GetTrendsByLikeRsp) o;
            // Compares the same three fields that hashCode uses, so two equal objects also hash
            // alike.
            return JceUtil.equals(this.baseRsp, t.baseRsp) && JceUtil.equals(this.nextCursor, t.nextCursor) && JceUtil.equals(this.infos, t.infos);
        } else {
            return false;
        }
    }

    public String className() {
        return "huyahive.GetTrendsByLikeRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetTrendsByLikeRsp";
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
        // Arrays.hashCode folds the three field hashes as ((31 + h0) * 31 + h1) * 31 + h2, so
        // swapping field order changes the result.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.nextCursor), JceUtil.hashCode(this.infos)});
    }

    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }

        // The third argument false marks tag 0 as not required; whatever the stream returns
        // replaces the field.
        this.setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
        this.setNextCursor(_is.read(this.nextCursor, 1, false));
        if (cache_infos == null) {
            // The template list holds one FeedInfo so the stream has a sample element type to
            // decode into; an empty list carries no element type at runtime because of generic
            // erasure.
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
        // Null reference fields are skipped, so their tags are absent from the output; nextCursor
        // is a primitive and is always written at tag 1.
        if (this.baseRsp != null) {
            _os.write(this.baseRsp, 0);
        }

        _os.write(this.nextCursor, 1);
        if (this.infos != null) {
            _os.write(this.infos, 2);
        }

    }

    public GetTrendsByLikeRsp(BaseRsp baseRsp, long nextCursor, ArrayList<FeedInfo> infos) {
        this.setBaseRsp(baseRsp);
        this.setNextCursor(nextCursor);
        this.setInfos(infos);
    }

    public static final Creator<GetTrendsByLikeRsp> CREATOR = new Creator<GetTrendsByLikeRsp>() {

        public GetTrendsByLikeRsp createFromParcel(Parcel source) {
            // Reads back the single byte array written by writeToParcel and decodes it with
            // readFrom, so both sides depend on the same tag layout.
            byte[] readBuff = source.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(readBuff);
            GetTrendsByLikeRsp result = new GetTrendsByLikeRsp();
            result.readFrom(jceInputStream);
            return result;
        }

        public GetTrendsByLikeRsp[] newArray(int size) {
            return new GetTrendsByLikeRsp[size];
        }
    };

    /**
     * flags is ignored; the whole object travels as one JCE-encoded byte array.
     */
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        byte[] bytes = _os.toByteArray();
        dest.writeByteArray(bytes);
    }

    public int describeContents() {
        // 0 because the parcel carries only a byte array and no file descriptors.
        return 0;
    }
}
