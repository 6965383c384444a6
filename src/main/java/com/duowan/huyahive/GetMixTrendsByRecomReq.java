/*
 * Holds a request for a mixed trend feed as a Jce struct with eight tagged fields, numbered 0 to
 * 7, and lets it cross Android process boundaries as a Parcelable. writeTo encodes the fields by
 * tag and readFrom decodes them back through the setters. writeToParcel and CREATOR wrap those two
 * calls around one byte array, so the parcel carries only the Jce encoding. equals, hashCode and
 * display each walk the same eight fields, so a new field has to be added to all of them together
 * with the read and write paths. The static cache_ fields are shared by every instance and only
 * serve readFrom as type prototypes.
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
import java.util.HashMap;
import java.util.Map;

public class GetMixTrendsByRecomReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Tag 0 and the only field readFrom requires; writeTo also writes it without a null check.
     */
    public BaseReq baseReq = null;

    public long userId = 0;

    public int gesture = 0;

    /**
     * Opaque byte blob passed through as-is, like liveContext; writeTo leaves it out when null.
     */
    public byte[] pageContext = null;

    public String interestIds = "";

    public int teenMode = 0;

    /**
     * String-to-string map on tag 6; writeTo leaves it out when null.
     */
    public java.util.Map<String, String> mParams = null;

    public byte[] liveContext = null;

    /**
     * Passes each field's initializer value back through its setter, so a new instance holds
     * exactly those defaults; CREATOR builds this instance before readFrom fills it.
     */
    public GetMixTrendsByRecomReq() {
        setBaseReq(baseReq);
        setUserId(userId);
        setGesture(gesture);
        setPageContext(pageContext);
        setInterestIds(interestIds);
        setTeenMode(teenMode);
        setMParams(mParams);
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
        // Appends every field with its name to sb at the given indent level, in tag order.
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(baseReq, "baseReq");
        _os.display(userId, "userId");
        _os.display(gesture, "gesture");
        _os.display(pageContext, "pageContext");
        _os.display(interestIds, "interestIds");
        _os.display(teenMode, "teenMode");
        _os.display(mParams, "mParams");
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
        GetMixTrendsByRecomReq t = (GetMixTrendsByRecomReq) other;
        // Every field that hashCode folds in is compared here too, which equal objects need in
        // order to give equal hashes.
        return (JceUtil.equals(baseReq, t.baseReq)
                && JceUtil.equals(userId, t.userId)
                && JceUtil.equals(gesture, t.gesture)
                && JceUtil.equals(pageContext, t.pageContext)
                && JceUtil.equals(interestIds, t.interestIds)
                && JceUtil.equals(teenMode, t.teenMode)
                && JceUtil.equals(mParams, t.mParams)
                && JceUtil.equals(liveContext, t.liveContext));
    }

    public BaseReq getBaseReq() {
        return baseReq;
    }

    public int getGesture() {
        return gesture;
    }

    public String getInterestIds() {
        return interestIds;
    }

    public byte[] getLiveContext() {
        return liveContext;
    }

    public java.util.Map<String, String> getMParams() {
        return mParams;
    }

    public byte[] getPageContext() {
        return pageContext;
    }

    public int getTeenMode() {
        return teenMode;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        // Each field's hash fills one slot in tag order, and Arrays.hashCode folds the slots
        // starting from 1 as 31*h + slot, e.g. two slots a and b give (31 + a)*31 + b.
        int[] in = new int[8];
        in[0] = JceUtil.hashCode(baseReq);
        in[1] = JceUtil.hashCode(userId);
        in[2] = JceUtil.hashCode(gesture);
        in[3] = JceUtil.hashCode(pageContext);
        in[4] = JceUtil.hashCode(interestIds);
        in[5] = JceUtil.hashCode(teenMode);
        in[6] = JceUtil.hashCode(mParams);
        in[7] = JceUtil.hashCode(liveContext);
        return Arrays.hashCode(in);
    }

    /**
     * Returns the Jce struct name, which is shorter than the Java name that fullClassName returns.
     */
    public String className() {
        return "huyahive.GetMixTrendsByRecomReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetMixTrendsByRecomReq";
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Only the type of this prototype matters to the stream; it is built once and then reused
        // by every later readFrom.
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Required tag: when tag 0 is absent the stream throws instead of returning a default.
        setBaseReq((BaseReq) _is.read(cache_baseReq, 0, true));
        // For optional tags the current field value is passed as the fallback, so a missing tag
        // keeps the constructor default, e.g. userId stays 0.
        setUserId(_is.read(userId, 1, false));
        setGesture(_is.read(gesture, 2, false));
        if (cache_pageContext == null) {
            // A one-byte array is enough here, because the stream only uses it to know a byte
            // array is expected.
            cache_pageContext = new byte[]{0};
        }
        setPageContext(_is.read(cache_pageContext, 3, false));
        setInterestIds(_is.readString(4, false));
        setTeenMode(_is.read(teenMode, 5, false));
        if (cache_mParams == null) {
            // The single empty-string pair lets the stream see the key and value types when it
            // decodes the map.
            cache_mParams = new HashMap();
            cache_mParams.put("", "");
        }
        // The stream returns an untyped object built from the prototype, so it is cast back to the
        // map type.
        setMParams((java.util.Map<String, String>)
                _is.read(cache_mParams, 6, false));
        if (cache_liveContext == null) {
            cache_liveContext = new byte[]{0};
        }
        setLiveContext(_is.read(cache_liveContext, 7, false));
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public void setGesture(int gesture) {
        this.gesture = gesture;
    }

    public void setInterestIds(String interestIds) {
        this.interestIds = interestIds;
    }

    public void setLiveContext(byte[] liveContext) {
        this.liveContext = liveContext;
    }

    public void setMParams(java.util.Map<String, String> mParams) {
        this.mParams = mParams;
    }

    public void setPageContext(byte[] pageContext) {
        this.pageContext = pageContext;
    }

    public void setTeenMode(int teenMode) {
        this.teenMode = teenMode;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Fields are written in ascending tag order, matching readFrom; the four scalar or
        // required fields are always written.
        _os.write(baseReq, 0);
        _os.write(userId, 1);
        _os.write(gesture, 2);
        // The nullable fields are written only when set, so the encoding simply has no tag for
        // them.
        if (null != pageContext) {
            _os.write(pageContext, 3);
        }
        if (null != interestIds) {
            _os.write(interestIds, 4);
        }
        _os.write(teenMode, 5);
        if (null != mParams) {
            _os.write(mParams, 6);
        }
        if (null != liveContext) {
            _os.write(liveContext, 7);
        }
    }

    /**
     * Stores each argument as given, including null; nothing is copied.
     */
    public GetMixTrendsByRecomReq(BaseReq baseReq, long userId, int gesture,
                                  byte[] pageContext, String interestIds, int teenMode,
                                  java.util.Map<String, String> mParams, byte[] liveContext) {
        setBaseReq(baseReq);
        setUserId(userId);
        setGesture(gesture);
        setPageContext(pageContext);
        setInterestIds(interestIds);
        setTeenMode(teenMode);
        setMParams(mParams);
        setLiveContext(liveContext);
    }

    public static final Parcelable.Creator<GetMixTrendsByRecomReq> CREATOR = new Parcelable.Creator<GetMixTrendsByRecomReq>() {
        // Unwraps the byte array that writeToParcel stored and decodes it into a fresh default
        // instance.
        public GetMixTrendsByRecomReq createFromParcel(Parcel _os) {
            JceInputStream _is = new JceInputStream();
            _is.wrap(_os.createByteArray());
            GetMixTrendsByRecomReq _tmp = new GetMixTrendsByRecomReq();
            _tmp.readFrom(_is);
            return _tmp;
        }

        public GetMixTrendsByRecomReq[] newArray(int size) {
            return new GetMixTrendsByRecomReq[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Static prototypes, shared across all instances and created lazily on the first readFrom.
     */
    static BaseReq cache_baseReq = null;

    static byte[] cache_pageContext = null;

    static java.util.Map<String, String> cache_mParams = null;

    static byte[] cache_liveContext = null;

    /**
     * Encodes the whole struct with writeTo and stores it as one byte array; flag is not used.
     */
    public void writeToParcel(Parcel p, int flag) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        p.writeByteArray(_os.toByteArray());
    }
}
