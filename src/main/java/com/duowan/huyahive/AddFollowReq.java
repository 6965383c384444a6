/*
 * Follow request carrying base request data, the acting user id, the target user id and an
 * optional string map, encoded as JCE tags 0 to 3. writeTo and readFrom use the same tag numbers.
 * The Parcelable side stores writeTo's bytes as one byte array, which createFromParcel decodes
 * with readFrom. Only tag 0 is read as required; the two ids and the map are optional on read.
 * equals and hashCode both cover all four fields.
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
 * 加关注请求
 */
public class AddFollowReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * 基础相参
     */
    public BaseReq baseReq = null;
    /**
     * 操作的用户id
     */
    public long userId = 0L;
    /**
     * 被操作的用户id
     */
    public long beUserId = 0L;
    /**
     * 行为埋点信息
     */
    public Map<String, String> behaviorMap = null;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        dest.writeByteArray(os.toByteArray());
    }

    /**
     * Rebuilds an instance by wrapping the parcel's byte array in a JceInputStream and calling
     * readFrom on a new object.
     */
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator<AddFollowReq> CREATOR = new Parcelable.Creator<AddFollowReq>() {
        @Override
        public AddFollowReq createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            is.wrap(data);
            AddFollowReq result = new AddFollowReq();
            result.readFrom(is);
            return result;
        }

        @Override
        public AddFollowReq[] newArray(int size) {
            return new AddFollowReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public BaseReq getBaseReq() {
        return baseReq;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setBeUserId(long beUserId) {
        this.beUserId = beUserId;
    }

    public long getBeUserId() {
        return beUserId;
    }

    public void setBehaviorMap(Map<String, String> behaviorMap) {
        this.behaviorMap = behaviorMap;
    }

    public Map<String, String> getBehaviorMap() {
        return behaviorMap;
    }

    /**
     * Passes each field's initial value back through its setter, so the defaults stay: null
     * baseReq and map, and zero for both ids.
     */
    public AddFollowReq() {
        setBaseReq(this.baseReq);
        setUserId(this.userId);
        setBeUserId(this.beUserId);
        setBehaviorMap(this.behaviorMap);
    }

    public AddFollowReq(BaseReq baseReq, long userId, long beUserId, Map<String, String> behaviorMap) {
        setBaseReq(baseReq);
        setUserId(userId);
        setBeUserId(beUserId);
        setBehaviorMap(behaviorMap);
    }

    public String className() {
        return "huyahive.AddFollowReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.AddFollowReq";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // baseReq, userId and beUserId are written on every call; behaviorMap is written only when
        // non-null, so a null map leaves tag 3 out of the stream.
        _os.write(baseReq, 0);
        _os.write(userId, 1);
        _os.write(beUserId, 2);
        if (null != behaviorMap) {
            _os.write(behaviorMap, 3);
        }
    }

    /**
     * Static templates handed to read for tags 0 and 3; each is created on the first readFrom and
     * then shared by every instance.
     */
    static BaseReq cache_baseReq;
    static Map<String, String> cache_behaviorMap;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // The true flag marks tag 0 as required, unlike the later reads, which pass false.
        this.setBaseReq((BaseReq) _is.read(cache_baseReq, 0, true));
        // The current id is given as the fallback for an absent tag 1, and it is 0 on a fresh
        // instance; tag 2 works the same way.
        this.setUserId(_is.read(this.userId, 1, false));
        this.setBeUserId(_is.read(this.beUserId, 2, false));
        // The map template is seeded with one String entry before it is first passed to read for
        // tag 3.
        if (cache_behaviorMap == null) {
            cache_behaviorMap = new HashMap<>();
            cache_behaviorMap.put("", "");
        }
        this.setBehaviorMap((Map<String, String>) _is.read(cache_behaviorMap, 3, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(baseReq, "baseReq");
        _ds.display(userId, "userId");
        _ds.display(beUserId, "beUserId");
        _ds.display(behaviorMap, "behaviorMap");
    }

    @Override
    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || this.getClass() != _o.getClass()) {
            return false;
        }
        AddFollowReq _that = (AddFollowReq) _o;
        return JceUtil.equals(this.baseReq, _that.baseReq)
                && JceUtil.equals(this.userId, _that.userId)
                && JceUtil.equals(this.beUserId, _that.beUserId)
                && JceUtil.equals(this.behaviorMap, _that.behaviorMap);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode folds the four per-field hashes in declaration order, the same fields
        // and order that equals checks.
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(baseReq),
                JceUtil.hashCode(userId),
                JceUtil.hashCode(beUserId),
                JceUtil.hashCode(behaviorMap)});
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ce) {
            return null;
        }
    }
}
