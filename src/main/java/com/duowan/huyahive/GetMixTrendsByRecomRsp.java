/*
 * Holds the response to the mixed trend feed request as a Jce struct with five tagged fields, 0 to
 * 4: a base response, a paging context, a trace id, a list of MixTrendsInfo items and a live
 * context. Every field is optional in both directions: writeTo skips any null field, and readFrom
 * requires no tag. Parcelling goes through the same Jce byte array that writeTo produces and
 * readFrom consumes. Static cache_ fields act as shared type prototypes while decoding.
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

public class GetMixTrendsByRecomRsp extends JceStruct implements Cloneable, Parcelable {
    public BaseRsp baseRsp = null;

    public byte[] pageContext = null;

    /**
     * Starts as "" rather than null, so writeTo sends it unless it is set to null.
     */
    public String traceId = "";

    /**
     * Stays null when built with null, and writeTo then leaves out tag 3.
     */
    public java.util.ArrayList<MixTrendsInfo> infos = null;

    public byte[] liveContext = null;

    public GetMixTrendsByRecomRsp() {
        setBaseRsp(baseRsp);
        setPageContext(pageContext);
        setTraceId(traceId);
        setInfos(infos);
        setLiveContext(liveContext);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(baseRsp, "baseRsp");
        _os.display(pageContext, "pageContext");
        _os.display(traceId, "traceId");
        _os.display(infos, "infos");
        _os.display(liveContext, "liveContext");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (null == other)
            return false;
        if (getClass() != other.getClass())
            return false;
        GetMixTrendsByRecomRsp t = (GetMixTrendsByRecomRsp) other;
        // Compares the same five fields that hashCode folds in, which keeps equal objects' hashes
        // equal.
        return (JceUtil.equals(baseRsp, t.baseRsp)
                && JceUtil.equals(pageContext, t.pageContext)
                && JceUtil.equals(traceId, t.traceId)
                && JceUtil.equals(infos, t.infos)
                && JceUtil.equals(liveContext, t.liveContext));
    }

    public BaseRsp getBaseRsp() {
        return baseRsp;
    }

    public java.util.ArrayList<MixTrendsInfo> getInfos() {
        return infos;
    }

    public byte[] getLiveContext() {
        return liveContext;
    }

    public byte[] getPageContext() {
        return pageContext;
    }

    public String getTraceId() {
        return traceId;
    }

    @Override
    public int hashCode() {
        // One slot per field in tag order, folded by Arrays.hashCode as 31*h + slot starting from
        // 1.
        int[] in = new int[5];
        in[0] = JceUtil.hashCode(baseRsp);
        in[1] = JceUtil.hashCode(pageContext);
        in[2] = JceUtil.hashCode(traceId);
        in[3] = JceUtil.hashCode(infos);
        in[4] = JceUtil.hashCode(liveContext);
        return Arrays.hashCode(in);
    }

    public String className() {
        return "huyahive.GetMixTrendsByRecomRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetMixTrendsByRecomRsp";
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // Optional here, unlike the required base request, so a missing tag 0 leaves baseRsp at
        // its current value.
        setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
        if (cache_pageContext == null) {
            cache_pageContext = new byte[]{0};
        }
        setPageContext(_is.read(cache_pageContext, 1, false));
        setTraceId(_is.readString(2, false));
        if (cache_infos == null) {
            // The one element in the prototype list tells the stream the element type to decode
            // for each item.
            cache_infos = new java.util.ArrayList<MixTrendsInfo>();
            cache_infos.add(new MixTrendsInfo());
        }
        // The stream returns an untyped list built from the prototype, so it is cast back to the
        // MixTrendsInfo list type.
        setInfos((java.util.ArrayList<MixTrendsInfo>) _is.read(cache_infos, 3, false));
        if (cache_liveContext == null) {
            cache_liveContext = new byte[]{0};
        }
        setLiveContext(_is.read(cache_liveContext, 4, false));
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public void setInfos(java.util.ArrayList<MixTrendsInfo> infos) {
        this.infos = infos;
    }

    public void setLiveContext(byte[] liveContext) {
        this.liveContext = liveContext;
    }

    public void setPageContext(byte[] pageContext) {
        this.pageContext = pageContext;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each field is written only when non-null, in ascending tag order to match readFrom.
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
        if (null != liveContext) {
            _os.write(liveContext, 4);
        }
    }

    /**
     * Stores each argument as given, including null, with no copying.
     */
    public GetMixTrendsByRecomRsp(BaseRsp baseRsp, byte[] pageContext, String traceId, java.util.ArrayList<MixTrendsInfo> infos, byte[] liveContext) {
        setBaseRsp(baseRsp);
        setPageContext(pageContext);
        setTraceId(traceId);
        setInfos(infos);
        setLiveContext(liveContext);
    }

    public static final Parcelable.Creator<GetMixTrendsByRecomRsp> CREATOR = new Parcelable.Creator<GetMixTrendsByRecomRsp>() {
        // Decodes the byte array written by writeToParcel into a fresh default instance.
        public GetMixTrendsByRecomRsp createFromParcel(Parcel _os) {
            JceInputStream _is = new JceInputStream();
            _is.wrap(_os.createByteArray());
            GetMixTrendsByRecomRsp _tmp = new GetMixTrendsByRecomRsp();
            _tmp.readFrom(_is);
            return _tmp;
        }

        public GetMixTrendsByRecomRsp[] newArray(int size) {
            return new GetMixTrendsByRecomRsp[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Shared prototypes, built on the first readFrom and reused afterwards.
     */
    static BaseRsp cache_baseRsp = null;

    static byte[] cache_pageContext = null;

    static java.util.ArrayList<MixTrendsInfo> cache_infos = null;

    static byte[] cache_liveContext = null;

    /**
     * Writes the complete Jce encoding as one byte array; flag is ignored.
     */
    public void writeToParcel(Parcel p, int flag) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        p.writeByteArray(_os.toByteArray());
    }
}
