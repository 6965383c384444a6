/*
 * Carries one optional BaseRsp under JCE tag 0. writeTo and readFrom encode and decode that tag,
 * and the Parcelable side reuses them. writeToParcel stores the JCE bytes as one byte array, and
 * CREATOR wraps that array in a JceInputStream and runs readFrom on a fresh instance. equals,
 * hashCode and display all look at baseRsp alone.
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

public class CloseYouthModeWithoutPasswordRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Optional field at tag 0; when it is null, writeTo emits nothing for it.
     */
    public BaseRsp baseRsp = null;

    public CloseYouthModeWithoutPasswordRsp() {
        setBaseRsp(this.baseRsp);
    }

    public CloseYouthModeWithoutPasswordRsp(BaseRsp baseRsp) {
        setBaseRsp(baseRsp);
    }

    public static final Creator<CloseYouthModeWithoutPasswordRsp> CREATOR = new Creator<CloseYouthModeWithoutPasswordRsp>() {
        public CloseYouthModeWithoutPasswordRsp createFromParcel(Parcel parcel) {
            // The bytes must come from writeToParcel, since both sides agree on the JCE encoding
            // rather than on separate Parcel fields.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            CloseYouthModeWithoutPasswordRsp rsp = new CloseYouthModeWithoutPasswordRsp();
            rsp.readFrom(jceInputStream);
            return rsp;
        }

        public CloseYouthModeWithoutPasswordRsp[] newArray(int size) {
            return new CloseYouthModeWithoutPasswordRsp[size];
        }
    };

    @Override
    public void display(StringBuilder builder, int indent) {
        new JceDisplayer(builder, indent).display(this.baseRsp, "baseRsp");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // Tag 0 is read with required set to false, so a stream without it does not fail the read;
        // cache_baseRsp only tells the reader which struct type to build.
        BaseRsp baseRsp = (BaseRsp) jceInputStream.read(cache_baseRsp, 0, false);
        this.baseRsp = baseRsp;
        setBaseRsp(baseRsp);
    }

    /**
     * Built on the first readFrom and then shared by every instance of this class as the decoding
     * template.
     */
    static BaseRsp cache_baseRsp;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return JceUtil.equals(this.baseRsp, ((CloseYouthModeWithoutPasswordRsp) obj).baseRsp);
    }

    public int hashCode() {
        // With a single field, Arrays.hashCode gives 31 * 1 + h, so a baseRsp hashing to 5 yields
        // 36.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp)});
    }

    public String className() {
        return "huyahive.CloseYouthModeWithoutPasswordRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.CloseYouthModeWithoutPasswordRsp";
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        BaseRsp baseRsp = this.baseRsp;
        if (baseRsp != null) {
            // Skipping null leaves tag 0 out of the stream, and readFrom tolerates that because
            // the tag is optional.
            jceOutputStream.write(baseRsp, 0);
        }
    }
}
