/*
 * Holds a response's fields, each bound to a JCE tag from 0 to 3, and converts it to and from JCE
 * bytes and an Android Parcel. readFrom decodes through static type templates shared by all
 * instances and built on the first decode. writeTo encodes only the fields that are non-null. The
 * Parcel path stores the encoded bytes as one array and rebuilds the object through the
 * no-argument constructor and readFrom, so the tags and types in writeTo and readFrom must stay in
 * step.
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

@SuppressWarnings("serial")
public class GetVideosByRecomRsp extends JceStruct implements Cloneable, Parcelable {
    public BaseRsp baseRsp = null;
    public byte[] pageContext = null;
    public String traceId = "";
    /**
     * List of FeedInfo entries at tag 3; null by default and not written while it is null.
     */
    public ArrayList<FeedInfo> infos = null;

    /**
     * The setters reassign the values the fields already hold, so a new instance has all four
     * fields at their initializer defaults.
     */
    public GetVideosByRecomRsp() {
        this.setBaseRsp(baseRsp);
        this.setPageContext(pageContext);
        this.setTraceId(traceId);
        this.setInfos(infos);
    }

    public void setBaseRsp(BaseRsp baseRsp)
    {
        this.baseRsp = baseRsp;
    }


    public BaseRsp getBaseRsp()
    {
        return baseRsp;
    }

    public void setPageContext(byte[] pageContext)
    {
        this.pageContext = pageContext;
    }


    public byte[] getPageContext()
    {
        return pageContext;
    }

    public void setTraceId(String traceId)
    {
        this.traceId = traceId;
    }


    public String getTraceId()
    {
        return traceId;
    }

    public void setInfos(ArrayList<FeedInfo> infos)
    {
        this.infos = infos;
    }


    public ArrayList<FeedInfo> getInfos()
    {
        return infos;
    }


    public GetVideosByRecomRsp(BaseRsp baseRsp, byte[] pageContext, String traceId, ArrayList<FeedInfo> infos)
    {
        this.setBaseRsp(baseRsp);
        this.setPageContext(pageContext);
        this.setTraceId(traceId);
        this.setInfos(infos);
    }


    /**
     * Returns null rather than throwing if super.clone() reports CloneNotSupportedException.
     */
    @Override
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
        }
        return o;
    }

    /**
     * Uses JceUtil.equals on all four fields; hashCode combines the same fields, so the two
     * methods must change together.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

       GetVideosByRecomRsp other = (GetVideosByRecomRsp)o;

        return JceUtil.equals(baseRsp, other.baseRsp) && JceUtil.equals(pageContext, other.pageContext) && JceUtil.equals(traceId, other.traceId) && JceUtil.equals(infos, other.infos);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(baseRsp), JceUtil.hashCode(pageContext), JceUtil.hashCode(traceId), JceUtil.hashCode(infos) });
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(baseRsp, "baseRsp");
        _ds.display(pageContext, "pageContext");
        _ds.display(traceId, "traceId");
        _ds.display(infos, "infos");
    }

    /**
     * Every tag is read as optional here, including tag 0, so a stream that lacks any of them
     * still decodes. traceId at tag 2 uses readString, which needs no template.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        this.setBaseRsp( (BaseRsp) _is.read(cache_baseRsp, 0, false));
        if (null == cache_pageContext) {
            cache_pageContext = new byte[]{ 0 };
        }
        this.setPageContext(_is.read(cache_pageContext, 1, false));
        this.setTraceId(_is.readString(2, false));
        // The list template holds one FeedInfo so the decoder knows the element type of tag 3.
        if (cache_infos == null) {
            cache_infos = new ArrayList<FeedInfo>();
            FeedInfo info = new FeedInfo();
            cache_infos.add(info);
        }
        this.setInfos((ArrayList<FeedInfo>) _is.read(cache_infos, 3, false));
    }

    /**
     * Every field is an object and each one is skipped when null, so a default instance writes
     * only those fields that are set.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != baseRsp) {
            _os.write(baseRsp, 0);
        }
        if (null != pageContext) {
            _os.write(pageContext, 1);
        }
        if (null != traceId) {
            _os.write(traceId, 2);
        }
        if (null != infos) {
            _os.write(infos, 3);
        }
    }

    /**
     * Turns the byte array from writeToParcel back into a JCE stream and decodes it into a fresh
     * instance.
     */
    static public final Creator<GetVideosByRecomRsp> CREATOR = new Creator<GetVideosByRecomRsp>() {
        public GetVideosByRecomRsp createFromParcel(Parcel source) {
            byte[] rawData = source.createByteArray();
                JceInputStream tis = new JceInputStream();
                tis.wrap(rawData);

                GetVideosByRecomRsp result = new GetVideosByRecomRsp();
                result.readFrom(tis);
                return result;
        }

        public GetVideosByRecomRsp[] newArray(int size) {
            return new GetVideosByRecomRsp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Packs the JCE encoding into the parcel as a single byte array; flags play no part.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
            JceOutputStream tos = new JceOutputStream();
            writeTo(tos);
            parcel.writeByteArray(tos.toByteArray());
    }


    // Type templates for decoding, created on first read
    static BaseRsp cache_baseRsp;
    static byte[] cache_pageContext;
    static ArrayList<FeedInfo> cache_infos;

    public String fullClassName() {
        return "com.duowan.huyahive.GetVideosByRecomRsp";
    }

    public String className() {
        return "huyahive.GetVideosByRecomRsp";
    }

}
