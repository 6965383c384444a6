/*
 * Carries a user profile update request: a nested BaseReq at JCE tag 0, a nickname string at tag 1
 * and an integer sex at tag 2. writeTo encodes them in tag order, and readFrom decodes the same
 * tags, with tag 0 required and the other two optional. The Parcelable side reuses that encoding
 * as one byte array, so if a tag changes, writeTo, readFrom and the Parcel methods must change
 * together. cache_baseReq is a static template created on the first readFrom and shared by all
 * instances.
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

public class UpdateUserInfoReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Tag 0. writeTo passes it on without a null check, and readFrom reads it as required.
     */
    public BaseReq baseReq = null;
    /**
     * Tag 1. It is skipped on write only when null, so the empty default is still sent.
     */
    public String nickName = "";
    public int sex = 0;

    public String className() {
        return "huyahive.UpdateUserInfoReq";
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // The tag numbers 0, 1 and 2 must stay identical to those in readFrom.
        jceOutputStream.write(this.baseReq, 0);
        String nickName = this.nickName;
        if (nickName != null) {
            jceOutputStream.write(nickName, 1);
        }
        // Written every time, so the default 0 is encoded like any other value.
        jceOutputStream.write(this.sex, 2);
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return this.sex;
    }

    public UpdateUserInfoReq() {
        // Reassigns the initializer values, so a new instance holds null, the empty string and 0.
        setBaseReq(this.baseReq);
        setNickName(this.nickName);
        setSex(this.sex);
    }

    public UpdateUserInfoReq(BaseReq baseReq, String nickName, int sex) {
        setBaseReq(baseReq);
        setNickName(nickName);
        setSex(sex);
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // Returns null instead of throwing if the superclass refuses to clone.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            // Only exact-class matches go on to compare fields.
            return false;
        }
        UpdateUserInfoReq updateUserInfoReq = (UpdateUserInfoReq) obj;
        if (!JceUtil.equals(this.baseReq, updateUserInfoReq.baseReq) || !JceUtil.equals(this.nickName, updateUserInfoReq.nickName) || !JceUtil.equals(this.sex, updateUserInfoReq.sex)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // With h0, h1 and h2 as the JceUtil hashes of baseReq, nickName and sex, the result is
        // ((31 + h0) * 31 + h1) * 31 + h2.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.nickName), JceUtil.hashCode(this.sex)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // A required read: the stream rejects bytes that lack tag 0 instead of leaving baseReq
        // null.
        setBaseReq((BaseReq) jceInputStream.read(cache_baseReq, 0, true));
        // Tag 1 is optional, and this call takes no fallback value.
        setNickName(jceInputStream.readString(1, false));
        // sex passes its current value as the fallback, so a missing tag 2 leaves it at 0 on a
        // fresh instance.
        setSex(jceInputStream.read(this.sex, 2, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // Prints the three fields at indent level i, each under its own label.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.baseReq, "baseReq");
        jceDisplayer.display(this.nickName, "nickName");
        jceDisplayer.display(this.sex, "sex");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        // Sends the JCE encoding as a single byte array, and the flags argument i plays no part.
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<UpdateUserInfoReq> CREATOR = new Parcelable.Creator<UpdateUserInfoReq>() {

        @Override
        public UpdateUserInfoReq[] newArray(int i) {
            return new UpdateUserInfoReq[i];
        }

        @Override
        public UpdateUserInfoReq createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(createByteArray);
            UpdateUserInfoReq updateUserInfoReq = new UpdateUserInfoReq();
            // Fills a fresh instance, so optional tags that are absent keep their defaults.
            updateUserInfoReq.readFrom(jceInputStream);
            return updateUserInfoReq;
        }
    };
    /**
     * Lazily created by readFrom without locking, and shared across instances.
     */
    static BaseReq cache_baseReq;
}
