/*
 * Carries a response made of a BaseRsp, the sessionId and sessionData strings and a
 * String-to-String params map. The fields are encoded with JCE under tags 0 to 3 and carried
 * through Android Parcels as those bytes. writeTo leaves out every null field and readFrom treats
 * every tag as optional, so a sparse response still decodes. Two static templates, cache_baseRsp
 * and cache_params, are created lazily on the first readFrom and shared by all instances to tell
 * the decoder which types to build. equals, hashCode and display cover the same four fields.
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

public class GenFaceRecognitionParamRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * Defaults are already in place, so the setters store them again: baseRsp null, the two
     * strings empty and params null.
     */
    public GenFaceRecognitionParamRsp() {
        this.setBaseRsp(baseRsp);
        this.setSessionId(sessionId);
        this.setSessionData(sessionData);
        this.setParams(params);
    }

    public GenFaceRecognitionParamRsp(
        BaseRsp baseRsp,
        String sessionId,
        String sessionData,
        Map<String, String> params
    ) {
        this.setBaseRsp(baseRsp);
        this.setSessionId(sessionId);
        this.setSessionData(sessionData);
        this.setParams(params);
    }

    public String className() {
        return "huyahive.GenFaceRecognitionParamRsp";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    @Override
    public void display(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.display(this.baseRsp, "baseRsp");
        displayer.display(this.sessionId, "sessionId");
        displayer.display(this.sessionData, "sessionData");
        displayer.display(this.params, "params");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            GenFaceRecognitionParamRsp other = (GenFaceRecognitionParamRsp) o;
            // False when any of the four fields differs under JceUtil.equals and true when all
            // match; for example, two responses with equal maps but different sessionId values
            // compare unequal.
            return !JceUtil.equals(this.baseRsp, other.baseRsp)
                || !JceUtil.equals(this.sessionId, other.sessionId)
                || !JceUtil.equals(this.sessionData, other.sessionData)
                || !JceUtil.equals(this.params, other.params)
                ? false
                : true;
        } else {
            return false;
        }
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GenFaceRecognitionParamRsp";
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public String getSessionData() {
        return this.sessionData;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    @Override
    public int hashCode() {
        // Hashes the four fields that equals uses, in the same order, through Arrays.hashCode.
        return Arrays.hashCode(
            new int[] {
                JceUtil.hashCode(this.baseRsp),
                JceUtil.hashCode(this.sessionId),
                JceUtil.hashCode(this.sessionData),
                JceUtil.hashCode(this.params)
            }
        );
    }

    @Override
    public void readFrom(JceInputStream stream) {
        if (GenFaceRecognitionParamRsp.cache_baseRsp == null) {
            GenFaceRecognitionParamRsp.cache_baseRsp = new BaseRsp();
        }

        // false keeps tag 0 optional, and the template tells the stream to build a BaseRsp.
        this.setBaseRsp((BaseRsp) stream.read(GenFaceRecognitionParamRsp.cache_baseRsp, 0, false));
        this.setSessionId(stream.readString(1, false));
        this.setSessionData(stream.readString(2, false));
        // The map template is seeded with one String key and one String value so the decoder sees
        // the key and value types.
        if (GenFaceRecognitionParamRsp.cache_params == null) {
            GenFaceRecognitionParamRsp.cache_params = new HashMap<>();
            GenFaceRecognitionParamRsp.cache_params.put("", "");
        }

        // The raw Map cast relies on the String-to-String entry types given by the template above.
        this.setParams((Map) stream.read(GenFaceRecognitionParamRsp.cache_params, 3, false));
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setSessionData(String sessionData) {
        this.sessionData = sessionData;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Each field is written only when it is non-null, so a default instance, with baseRsp and
        // params null, encodes just the two empty strings under tags 1 and 2.
        if (this.baseRsp != null) {
            stream.write(this.baseRsp, 0);
        }

        if (this.sessionId != null) {
            stream.write(this.sessionId, 1);
        }

        if (this.sessionData != null) {
            stream.write(this.sessionData, 2);
        }

        if (this.params != null) {
            stream.write(this.params, 3);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Wraps the JCE bytes in the parcel as one byte array, ignoring flags; CREATOR decodes
        // them back.
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    /**
     * Both static templates are created on the first decode and then reused by every instance.
     */
    static BaseRsp cache_baseRsp;
    static Map<String, String> cache_params;
    public BaseRsp baseRsp = null;
    public String sessionId = "";
    public String sessionData = "";
    public Map<String, String> params = null;

    public static final Parcelable.Creator<GenFaceRecognitionParamRsp> CREATOR = (Parcelable.Creator) new Parcelable.Creator() {
        // Builds a default instance and lets readFrom overwrite it from the unwrapped bytes.
        public GenFaceRecognitionParamRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.wrap(bytes);
            GenFaceRecognitionParamRsp rsp = new GenFaceRecognitionParamRsp();
            rsp.readFrom(stream);
            return rsp;
        }

        public GenFaceRecognitionParamRsp[] newArray(int size) {
            return new GenFaceRecognitionParamRsp[size];
        }
    };
}
