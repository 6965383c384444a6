/*
 * Holds a like request (a base request, the type and id of the liked object, the like action and a
 * string map of extra behaviour data) and converts it to and from JCE tagged bytes. writeTo and
 * readFrom use the same tags 0 to 4 in field order. The Parcelable path wraps that same encoding
 * in one byte array, so createFromParcel rebuilds an object by running readFrom on the bytes
 * writeToParcel produced. equals, hashCode and display all cover the same five fields.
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
 * 用户点赞请求
 */
public class UserLikeReq extends JceStruct implements Cloneable, Parcelable {
    public BaseReq baseReq = null;

    /**
     * 点赞对象类别
     */
    public int objectType = 0;

    /**
     * 待点赞对象的唯一标识
     */
    public long objectId = 0;


    /**
     * 点赞动作
     */
    public int actType = 0;

    /**
     * 行为附加信息
     */
    public Map<String, String> behaviorMap = null;

    /**
     * Each setter receives the field's own declared default, so a new request starts with a null
     * baseReq and behaviorMap and zero numbers, which is the state createFromParcel starts from
     * before readFrom fills it.
     */
    public UserLikeReq() {
        setBaseReq(baseReq);
        setObjectType(objectType);
        setObjectId(objectId);
        setActType(actType);
        setBehaviorMap(behaviorMap);
    }

    public UserLikeReq(BaseReq baseReq, int objectType, long objectId, int actType, Map<String, String> behaviorMap) {
        setBaseReq(baseReq);
        setObjectType(objectType);
        setObjectId(objectId);
        setActType(actType);
        setBehaviorMap(behaviorMap);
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
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(baseReq, "baseReq");
        _ds.display(objectType, "objectType");
        _ds.display(objectId, "objectId");
        _ds.display(actType, "actType");
        _ds.display(behaviorMap, "behaviorMap");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserLikeReq rhs = (UserLikeReq) o;
        // Compares all five fields through JceUtil, the same five that hashCode mixes, so equal
        // requests hash alike.
        return (JceUtil.equals(baseReq, rhs.baseReq) && JceUtil.equals(objectType, rhs.objectType)
                && JceUtil.equals(objectId, rhs.objectId) && JceUtil.equals(actType, rhs.actType)
                && JceUtil.equals(behaviorMap, rhs.behaviorMap))
                ;
    }

    public int getActType() {
        return actType;
    }

    public BaseReq getBaseReq() {
        return baseReq;
    }

    public Map<String, String> getBehaviorMap() {
        return behaviorMap;
    }

    public long getObjectId() {
        return objectId;
    }

    public int getObjectType() {
        return objectType;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(baseReq), JceUtil.hashCode(objectType), JceUtil.hashCode(objectId), JceUtil.hashCode(actType), JceUtil.hashCode(behaviorMap)});
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The static cache object is built once on the first readFrom, shared by every instance,
        // and passed to the stream as the template for the struct type at tag 0.
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Tag 0 is read as required (true), while tags 1 to 4 are read as optional, with the
        // current field value passed as the default for each.
        setBaseReq((BaseReq) _is.read(cache_baseReq, 0, true));
        setObjectType(_is.read(objectType, 1, false));
        setObjectId(_is.read(objectId, 2, false));
        setActType(_is.read(actType, 3, false));
        // The one-entry String-to-String map gives the stream the key and value types to decode
        // for tag 4.
        if (cache_behaviorMap == null) {
            cache_behaviorMap = new HashMap<>();
            String _k0 = "";
            String _v0 = "";
            cache_behaviorMap.put(_k0, _v0);
        }
        setBehaviorMap((Map) _is.read(cache_behaviorMap, 4, false));
    }

    public void setActType(int actType_) {
        actType = actType_;
    }

    public void setBaseReq(BaseReq baseReq_) {
        baseReq = baseReq_;
    }

    public void setBehaviorMap(Map<String, String> behaviorMap_) {
        behaviorMap = behaviorMap_;
    }

    public void setObjectId(long objectId_) {
        objectId = objectId_;
    }

    public void setObjectType(int objectType_) {
        objectType = objectType_;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(baseReq, 0);
        _os.write(objectType, 1);
        _os.write(objectId, 2);
        _os.write(actType, 3);
        // behaviorMap goes out only when non-null, so a request without extra data carries no tag
        // 4, whereas tags 0 to 3 are always written.
        Map<String, String> map = behaviorMap;
        if (map != null) {
            _os.write(map, 4);
        }
    }

    /**
     * flags is unused; the whole struct travels as one JCE byte array, which CREATOR reads back
     * with createByteArray.
     */
    public void writeToParcel(Parcel p, int flags) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        p.writeByteArray(jos.toByteArray());
    }

    static BaseReq cache_baseReq;
    static Map<String, String> cache_behaviorMap;

    public static final Creator<UserLikeReq> CREATOR = new Creator<UserLikeReq>() {
        @Override
        public UserLikeReq createFromParcel(Parcel p) {
            byte[] buf = p.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.wrap(buf);
            UserLikeReq jceObj = new UserLikeReq();
            jceObj.readFrom(jis);
            return jceObj;
        }

        @Override
        public UserLikeReq[] newArray(int size) {
            return new UserLikeReq[size];
        }
    };

    /**
     * className drops the com.duowan prefix that fullClassName keeps.
     */
    public String className() {
        return "huyahive.UserLikeReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.UserLikeReq";
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
