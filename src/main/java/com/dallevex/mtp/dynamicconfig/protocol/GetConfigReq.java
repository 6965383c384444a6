/*
 * Holds the fields of a config pull request and converts them to and from the Jce binary format,
 * with field tags 1 through 7 shared by readFrom and writeTo. Android Parcelable is built on the
 * same encoding: writeToParcel stores the encoded bytes as one byte array, and CREATOR decodes
 * them into a fresh instance through readFrom. equals, hashCode and display each walk the same
 * seven fields. A new field must therefore be added to all of them, to both constructors and to
 * both stream methods.
 */
package com.dallevex.mtp.dynamicconfig.protocol;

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
 * 拉取实验参数的请求包
 */
public class GetConfigReq extends JceStruct implements Cloneable, Parcelable {

    public long lUid = 0;

    public String sUA = "";
    public String sGuid = "";
    public String sToken = "";
    public int iTokenType = 0;
    public Map<String, String> mpVariable = null;
    public String sAppId = "";
    /**
     * Passes each field's initial value back through its setter, so a new instance keeps 0, empty
     * strings and a null map.
     */
    public GetConfigReq() {
        this.setLUid(lUid);
        this.setSUA(sUA);
        this.setSGuid(sGuid);
        this.setSToken(sToken);
        this.setITokenType(iTokenType);
        this.setMpVariable(mpVariable);
        this.setSAppId(sAppId);
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public void setSUA(String sUA) {
        this.sUA = sUA;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    public void setITokenType(int iTokenType) {
        this.iTokenType = iTokenType;
    }

    public long getLUid() {
        return lUid;
    }

    public String getSUA() {
        return sUA;
    }

    public String getSGuid() {
        return sGuid;
    }

    public String getSToken() {
        return sToken;
    }

    public int getITokenType() {
        return iTokenType;
    }

    public Map<String, String> getMpVariable() {
        return mpVariable;
    }

    public void setMpVariable(Map<String, String> mpVariable) {
        this.mpVariable = mpVariable;
    }

    public String getSAppId() {
        return this.sAppId;
    }

    public void setSAppId(String sAppId) {
        this.sAppId = sAppId;
    }

    /**
     * Stores the given references as they are; the map is not copied, so later changes by the
     * caller show through this object.
     */
    public GetConfigReq(long lUid, String sUA, String sGuid, String sToken, int iTokenType, Map<String, String> mpVariable,String sAppId) {
        this.setLUid(lUid);
        this.setSUA(sUA);
        this.setSGuid(sGuid);
        this.setSToken(sToken);
        this.setITokenType(iTokenType);
        this.setMpVariable(mpVariable);
        this.setSAppId(sAppId);
    }


    /**
     * If super.clone throws CloneNotSupportedException, the exception is dropped and null is
     * returned, so callers should check the result.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
     * GetConfigReq; the seven fields are then compared one by one with JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        GetConfigReq t = (GetConfigReq) o;
        return JceUtil.equals(lUid, t.lUid) &&
                JceUtil.equals(sUA, t.sUA) &&
                JceUtil.equals(sGuid, t.sGuid) &&
                JceUtil.equals(sToken, t.sToken) &&
                JceUtil.equals(iTokenType, t.iTokenType) &&
                JceUtil.equals(mpVariable, t.mpVariable) &&
                JceUtil.equals(sAppId, t.sAppId);
    }

    public int hashCode() {
        int[] temp = new int[]{
                JceUtil.hashCode(lUid),
                JceUtil.hashCode(sUA),
                JceUtil.hashCode(sGuid),
                JceUtil.hashCode(sToken),
                JceUtil.hashCode(iTokenType),
                JceUtil.hashCode(mpVariable),
                JceUtil.hashCode(sAppId)
        };
        return Arrays.hashCode(temp);
    }

    /**
     * Type prototype for the map reader: its single entry, with a String key and a String value,
     * tells the Jce stream what to decode at tag 6. It is built on the first readFrom and shared
     * by every instance after that.
     */
    static Map<String, String> mpVariableCache;


    /**
     * Every tag is read as optional (false). For the two primitives, the current field value is
     * passed as the fallback, so on a default instance a missing tag 1 leaves lUid at 0.
     */
    public void readFrom(JceInputStream _ios) {
        this.setLUid(_ios.read(this.lUid, 1, false));
        this.setSUA(_ios.readString(2, false));
        this.setSGuid(_ios.readString(3, false));
        this.setSToken(_ios.readString(4, false));
        this.setITokenType(_ios.read(this.iTokenType, 5, false));
        if (null == mpVariableCache) {
            mpVariableCache = new HashMap<String, String>();
            mpVariableCache.put("", "");
        }
        this.setMpVariable((Map<String, String>) _ios.read(mpVariableCache, 6, false));
        this.setSAppId(_ios.readString(7, false));
    }

    /**
     * The primitives at tags 1 and 5 are always written, while null strings or a null map are
     * skipped, so a null field reaches the reader as an absent tag.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lUid, 1);
        if (null != this.sUA) {
            _os.write(this.sUA, 2);
        }
        if (null != this.sGuid) {
            _os.write(this.sGuid, 3);
        }
        if (null != this.sToken) {
            _os.write(this.sToken, 4);
        }
        _os.write(this.iTokenType, 5);
        if (null != this.mpVariable)
            _os.write(this.mpVariable, 6);
        if (null != this.sAppId)
            _os.write(this.sAppId, 7);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lUid, "lUid");
        _ds.display(this.sUA, "sUA");
        _ds.display(this.sGuid, "sGuid");
        _ds.display(this.sToken, "sToken");
        _ds.display(this.iTokenType, "iTokenType");
        _ds.display(this.mpVariable, "mpVariable");
        _ds.display(this.sAppId,"sAppId");
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flag argument is ignored; the whole struct travels as a single byte array that
     * createFromParcel reads back with createByteArray.
     */
    @Override
    public void writeToParcel(Parcel out, int flag) {

        JceOutputStream os = new JceOutputStream();

        this.writeTo(os);

        byte[] buffer = os.toByteArray();
        out.writeByteArray(buffer);
    }

    public static final Creator<GetConfigReq> CREATOR = new Creator<GetConfigReq>() {

        @Override
        public GetConfigReq createFromParcel(Parcel in) {
            byte[] buffer = in.createByteArray();

            JceInputStream is = new JceInputStream();
            is.wrap(buffer);

            // A fresh instance supplies the defaults for any tag absent from the bytes.
            GetConfigReq gs = new GetConfigReq();
            gs.readFrom(is);

            return gs;
        }

        @Override
        public GetConfigReq[] newArray(int size) {
            return new GetConfigReq[size];
        }
    };



    /**
     * Short and fully qualified Jce type names reported for this struct.
     */
    public String className() {
        return "HYCOMM.GetConfigReq";
    }

    public String fullClassName() {
        return "com.duowan.HYCOMM.GetConfigReq";
    }
}
