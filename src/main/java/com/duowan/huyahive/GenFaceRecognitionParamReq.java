/*
 * Carries a request made of a BaseReq, an int type, the name and cardNo strings and an int
 * verifyType. The fields are encoded with JCE under tags 0 to 4 and pass through Android Parcels
 * as those JCE bytes. writeTo and readFrom must agree on the tag numbers, and writeToParcel and
 * CREATOR only wrap that pair. readFrom decodes tag 0 with a static BaseReq template,
 * cache_baseReq, which is created lazily and shared by all instances. Tag 0 is the one field the
 * decoder treats as required.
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

public class GenFaceRecognitionParamReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Field initializers have already run, so this only stores the declared defaults again:
     * baseReq null, the numbers 0 and the strings empty.
     */
    public GenFaceRecognitionParamReq() {
        this.setBaseReq(baseReq);
        this.setType(type);
        this.setName(name);
        this.setCardNo(cardNo);
        this.setVerifyType(verifyType);
    }

    /**
     * The strings are stored as given, including null, and writeTo later skips a null one.
     */
    public GenFaceRecognitionParamReq(BaseReq baseReq, int type, String name, String cardNo, int verifyType) {
        this.setBaseReq(baseReq);
        this.setType(type);
        this.setName(name);
        this.setCardNo(cardNo);
        this.setVerifyType(verifyType);
    }

    public String className() {
        return "huyahive.GenFaceRecognitionParamReq";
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
        displayer.display(this.baseReq, "baseReq");
        displayer.display(this.type, "type");
        displayer.display(this.name, "name");
        displayer.display(this.cardNo, "cardNo");
        displayer.display(this.verifyType, "verifyType");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            GenFaceRecognitionParamReq other = (GenFaceRecognitionParamReq) o;
            // Any one of the five fields differing under JceUtil.equals yields false, and all five
            // matching yields true; the getClass test above means an instance of a subclass never
            // compares equal.
            return !JceUtil.equals(this.baseReq, other.baseReq)
                || !JceUtil.equals(this.type, other.type)
                || !JceUtil.equals(this.name, other.name)
                || !JceUtil.equals(this.cardNo, other.cardNo)
                || !JceUtil.equals(this.verifyType, other.verifyType)
                ? false
                : true;
        } else {
            return false;
        }
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GenFaceRecognitionParamReq";
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public String getCardNo() {
        return this.cardNo;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    public int getVerifyType() {
        return this.verifyType;
    }

    @Override
    public int hashCode() {
        // Mixes the same five field hashes in the order equals checks them, so objects that equals
        // accepts share a hash.
        return Arrays.hashCode(
            new int[] {
                JceUtil.hashCode(this.baseReq),
                JceUtil.hashCode(this.type),
                JceUtil.hashCode(this.name),
                JceUtil.hashCode(this.cardNo),
                JceUtil.hashCode(this.verifyType)
            }
        );
    }

    @Override
    public void readFrom(JceInputStream stream) {
        if (GenFaceRecognitionParamReq.cache_baseReq == null) {
            GenFaceRecognitionParamReq.cache_baseReq = new BaseReq();
        }

        // true makes tag 0 required, unlike tags 1 to 4; the static template tells the stream to
        // decode a BaseReq.
        this.setBaseReq((BaseReq) stream.read(GenFaceRecognitionParamReq.cache_baseReq, 0, true));
        this.setType(stream.read(this.type, 1, false));
        // Unlike the int reads, readString takes no fallback value, so the field's current string
        // is not offered as a default for tags 2 and 3.
        this.setName(stream.readString(2, false));
        this.setCardNo(stream.readString(3, false));
        this.setVerifyType(stream.read(this.verifyType, 4, false));
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // baseReq is written with no null check, unlike name and cardNo below, so it is expected
        // to be set before encoding; this matches tag 0 being required in readFrom.
        stream.write(this.baseReq, 0);
        stream.write(this.type, 1);
        if (this.name != null) {
            stream.write(this.name, 2);
        }

        if (this.cardNo != null) {
            stream.write(this.cardNo, 3);
        }

        stream.write(this.verifyType, 4);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Packs the JCE bytes into the parcel as one byte array, ignoring flags; CREATOR reads
        // them back.
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    /**
     * Decode template for tag 0, shared by every instance and created only by readFrom.
     */
    static BaseReq cache_baseReq;
    public BaseReq baseReq = null;
    public int type = 0;
    public String name = "";
    public String cardNo = "";
    public int verifyType = 0;

    public static final Parcelable.Creator<GenFaceRecognitionParamReq> CREATOR = (Parcelable.Creator) new Parcelable.Creator() {
        public GenFaceRecognitionParamReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.wrap(bytes);
            // Starts from a default instance, which readFrom then overwrites field by field from
            // the unwrapped bytes.
            GenFaceRecognitionParamReq req = new GenFaceRecognitionParamReq();
            req.readFrom(stream);
            return req;
        }

        public GenFaceRecognitionParamReq[] newArray(int size) {
            return new GenFaceRecognitionParamReq[size];
        }
    };
}
