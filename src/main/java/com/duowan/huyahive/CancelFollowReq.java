/*
 * Carries a cancel-follow request made of a nested BaseReq, two user ids and a string map, and
 * converts it to and from JCE tagged binary. writeTo and readFrom must use the same tags: 0
 * baseReq, 1 userId, 2 beUserId and 3 behaviorMap. writeToParcel and CREATOR put that same binary
 * into a Parcel as one byte array and decode it back. The two static cache fields are shared by
 * every instance and are filled lazily on the first readFrom call.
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

/**
 * 取消关注
 */
public class CancelFollowReq extends JceStruct implements Cloneable, Parcelable {
    public BaseReq baseReq = null;

    public long userId = 0L;

    public long beUserId = 0L;

    public Map<String, String> behaviorMap = null;

    /**
     * Explicitly sets baseReq to null and reassigns the other fields their declared defaults;
     * createFromParcel relies on this empty instance before calling readFrom.
     */
    public CancelFollowReq() {
        setBaseReq(null);
        setUserId(userId);
        setBeUserId(beUserId);
        setBehaviorMap(behaviorMap);
    }

    public CancelFollowReq(BaseReq baseReq, long userId, long beUserId, Map<String, String> behaviorMap) {
        setBaseReq(baseReq);
        setUserId(userId);
        setBeUserId(beUserId);
        setBehaviorMap(behaviorMap);
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same BaseReq and map objects with
     * the original. The empty catch leaves the result null if super.clone throws.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }


    public String className() {
        return "huyahive.CancelFollowReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.CancelFollowReq";
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
        JceDisplayer _ds = new JceDisplayer(sb, iLevel);
        _ds.display(this.baseReq, "baseReq");
        _ds.display(this.userId, "userId");
        _ds.display(this.beUserId, "beUserId");
        _ds.display(this.behaviorMap, "behaviorMap");
    }


    /**
     * Equal only when all four fields match through JceUtil.equals, and only for the exact same
     * class. hashCode hashes the same four fields, so a field added to one must be added to the
     * other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CancelFollowReq other = (CancelFollowReq) o;
        return (JceUtil.equals(baseReq, other.baseReq)
                && JceUtil.equals(userId, other.userId)
                && JceUtil.equals(beUserId, other.beUserId)
                && JceUtil.equals(behaviorMap, other.behaviorMap));
    }

    @Override
    public int hashCode() {

        return Arrays.hashCode(
                new int[]{
                        JceUtil.hashCode(baseReq),
                        JceUtil.hashCode(userId),
                        JceUtil.hashCode(beUserId),
                        JceUtil.hashCode(behaviorMap),
                }
        );
    }

    public BaseReq getBaseReq() {
        return baseReq;
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getBeUserId() {
        return beUserId;
    }

    public void setBeUserId(long beUserId) {
        this.beUserId = beUserId;
    }

    public Map<String, String> getBehaviorMap() {
        return behaviorMap;
    }

    public void setBehaviorMap(Map<String, String> behaviorMap) {
        this.behaviorMap = behaviorMap;
    }

    /**
     * The cached BaseReq and the map holding one empty-string pair are passed to _is.read as type
     * templates, and the result is cast back to that type. Tag 0 is read as required and the rest
     * as optional.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_baseReq) {
            cache_baseReq = new BaseReq();
        }
        this.setBaseReq((BaseReq) _is.read(cache_baseReq, 0, true));
        this.setUserId(_is.read(this.userId, 1, false));
        this.setBeUserId(_is.read(this.beUserId, 2, false));

        if (null == cache_behaviorMap) {
            cache_behaviorMap = new HashMap<String, String>();
            cache_behaviorMap.put("", "");
        }
        this.setBehaviorMap((Map<String, String>) _is.read(cache_behaviorMap, 3, false));
    }

    /**
     * baseReq and both ids are written without a null check, so tag 0 is always emitted, matching
     * the required read of tag 0. behaviorMap is written only when non-null, so a null map leaves
     * tag 3 out of the stream.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.baseReq, 0);
        _os.write(this.userId, 1);
        _os.write(this.beUserId, 2);
        if (this.behaviorMap != null) {
            _os.write(this.behaviorMap, 3);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Encodes through writeTo into a temporary buffer and stores the bytes as one array, the exact
     * form that createFromParcel reads back with createByteArray.
     */
    @Override
    public void writeToParcel(Parcel _os, int flags) {
        JceOutputStream _tmpos = new JceOutputStream();
        this.writeTo(_tmpos);
        _os.writeByteArray(_tmpos.toByteArray());
    }

    static BaseReq cache_baseReq;
    static Map<String, String> cache_behaviorMap;

    public static final Creator<CancelFollowReq> CREATOR = new Creator<CancelFollowReq>() {
        @Override
        public CancelFollowReq createFromParcel(Parcel _is) {
            byte _data[] = _is.createByteArray();
            JceInputStream _tmpis = new JceInputStream();
            _tmpis.wrap(_data);
            CancelFollowReq ret = new CancelFollowReq();
            ret.readFrom(_tmpis);
            return ret;
        }

        @Override
        public CancelFollowReq[] newArray(int size) {
            return new CancelFollowReq[size];
        }
    };
}
