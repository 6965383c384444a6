/*
 * Holds a reply made of a status block, a list of FeedInfo entries, opaque paging bytes and a
 * trace string, and converts it to and from the tagged JCE binary format. writeTo emits the fields
 * under tags 0 to 3, and readFrom reads the same tags back, so the two methods must change
 * together. The Parcelable path reuses that encoding: writeToParcel stores the JCE bytes as one
 * byte array, and CREATOR rebuilds the object by handing those bytes to readFrom. Static cache
 * fields act as decoding templates shared by every instance.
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

/**
 * 获取视频相关推荐rsp
 */
public class GetRelatedVideosRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Goes out and comes back under tag 0, and is skipped on write while null.
     */
    public BaseRsp baseRsp = null;
    /**
     * 相关视频
     */
    public ArrayList<FeedInfo> infos = null;
    /**
     * 用于分页请求
     */
    public byte[] pageContext = null;
    /**
     * 跟踪日志打印id
     */
    public String traceId = "";

    /**
     * Runs each setter with the field's own initializer value, so a new object starts with a null
     * status, a null list, null paging bytes and an empty trace id.
     */
    public GetRelatedVideosRsp() {
        setBaseRsp(this.baseRsp);
        setInfos(this.infos);
        setPageContext(this.pageContext);
        setTraceId(this.traceId);
    }

    /**
     * The setters only assign, so the list and array passed in are stored as the same references,
     * and later changes made through them show in this object.
     */
    public GetRelatedVideosRsp(BaseRsp baseRsp, ArrayList<FeedInfo> arrayList, byte[] pageContext, String str) {
        setBaseRsp(baseRsp);
        setInfos(arrayList);
        setPageContext(pageContext);
        setTraceId(str);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String className() {
        return "huyahive.GetRelatedVideosRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetRelatedVideosRsp";
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public void setInfos(ArrayList<FeedInfo> arrayList) {
        this.infos = arrayList;
    }

    public ArrayList<FeedInfo> getInfos() {
        return this.infos;
    }

    public void setPageContext(byte[] pageContext) {
        this.pageContext = pageContext;
    }

    public byte[] getPageContext() {
        return this.pageContext;
    }

    public void setTraceId(String str) {
        this.traceId = str;
    }

    public String getTraceId() {
        return this.traceId;
    }

    /**
     * Serializes through writeTo into a fresh JceOutputStream and stores the bytes as one array;
     * flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        dest.writeByteArray(os.toByteArray());
    }

    /**
     * Reverses writeToParcel: it takes the byte array, wraps it in a JceInputStream, and lets
     * readFrom fill a default-constructed object.
     */
    public static final Creator<GetRelatedVideosRsp> CREATOR = new Creator<GetRelatedVideosRsp>() {
        @Override
        public GetRelatedVideosRsp createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            is.wrap(data);
            GetRelatedVideosRsp obj = new GetRelatedVideosRsp();
            obj.readFrom(is);
            return obj;
        }

        @Override
        public GetRelatedVideosRsp[] newArray(int size) {
            return new GetRelatedVideosRsp[size];
        }
    };

    /**
     * The tag numbers (baseRsp 0, infos 1, pageContext 2, traceId 3) must match readFrom. A null
     * field is left out entirely, so a reader sees its tag as absent rather than as an empty
     * value.
     */
    @Override
    public void writeTo(JceOutputStream os) {
        BaseRsp baseRsp = this.baseRsp;
        if (baseRsp != null) {
            os.write(baseRsp, 0);
        }
        ArrayList<FeedInfo> arrayList = this.infos;
        if (arrayList != null) {
            os.write(arrayList, 1);
        }
        byte[] pageContext = this.pageContext;
        if (pageContext != null) {
            os.write(pageContext, 2);
        }
        String str = this.traceId;
        if (str != null) {
            os.write(str, 3);
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.baseRsp, "baseRsp");
        jceDisplayer.display(this.infos, "infos");
        jceDisplayer.display(this.pageContext, "pageContext");
        jceDisplayer.display(this.traceId, "traceId");
    }

    /**
     * Two objects are equal only when their classes match exactly and all four fields compare
     * equal through JceUtil, so a subclass instance never equals this class.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetRelatedVideosRsp other = (GetRelatedVideosRsp) obj;
        if (!JceUtil.equals(this.baseRsp, other.baseRsp) || !JceUtil.equals(this.infos, other.infos) || !JceUtil.equals(this.pageContext, other.pageContext) || !JceUtil.equals(this.traceId, other.traceId)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the four per-field hashes, in tag order, into one value, so objects that are equal
     * field by field hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.infos), JceUtil.hashCode(this.pageContext), JceUtil.hashCode(this.traceId)});
    }

    /**
     * Shared prototypes that tell the input stream which type to decode at each tag. They are
     * created on the first readFrom call and reused by every later read on any instance.
     */
    static BaseRsp cache_baseRsp;
    static ArrayList<FeedInfo> cache_infos;
    static byte[] cache_pageContext;

    /**
     * Every tag is read with the optional flag false, so input missing any field still decodes.
     * The reads follow the tag order used by writeTo.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
        if (cache_infos == null) {
            // the list template needs one sample element for decoding
            cache_infos = new ArrayList<>();
            cache_infos.add(new FeedInfo());
        }
        setInfos((ArrayList) _is.read(cache_infos, 1, false));
        if (cache_pageContext == null) {
            // A one-element byte array is enough for the stream to treat tag 2 as a byte array.
            cache_pageContext = new byte[1];
            cache_pageContext[0] = 0;
        }
        setPageContext(_is.read(cache_pageContext, 2, false));
        setTraceId(_is.readString(3, false));
    }

    /**
     * Delegates to the superclass clone. A CloneNotSupportedException becomes a null result rather
     * than an exception, so callers have to check for null.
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
