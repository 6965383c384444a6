/*
 * Response wrapping one VDCommRsp result, encoded in the Jce tagged format both for the network
 * and for Android Parcel transfer. writeTo puts the result under tag 0 and readFrom reads it back
 * from tag 0, while the Parcelable methods carry the same encoding as a byte array. A static
 * VDCommRsp, created on the first decode, serves as the stream's template for that tag.
 */
package com.duowan.HUYA;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class UserRealPlayVideoRsp extends JceStruct implements Cloneable, Parcelable {
    public VDCommRsp tRsp = null;

    public UserRealPlayVideoRsp() {
        setTRsp(this.tRsp);
    }

    public String className() {
        return "HUYA.UserRealPlayVideoRsp";
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        VDCommRsp vDCommRsp = this.tRsp;
        // A null result writes nothing, leaving tag 0 absent from the output.
        if (vDCommRsp != null) {
            jceOutputStream.write(vDCommRsp, 0);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        new JceDisplayer(sb, i).display(this.tRsp, "tRsp");
    }

    /**
     * Stores the given result by reference without copying it.
     */
    public UserRealPlayVideoRsp(VDCommRsp vDCommRsp) {
        setTRsp(vDCommRsp);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return JceUtil.equals(this.tRsp, ((UserRealPlayVideoRsp) obj).tRsp);
    }

    public VDCommRsp getTRsp() {
        return this.tRsp;
    }

    @Override
    public int hashCode() {
        // A single-element array, so the hash follows the same JceUtil rules that equals uses.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRsp)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tRsp == null) {
            cache_tRsp = new VDCommRsp();
        }
        // An optional read: the false flag lets a stream without tag 0 decode without raising an
        // error.
        setTRsp((VDCommRsp) jceInputStream.read(cache_tRsp, 0, false));
    }

    public void setTRsp(VDCommRsp vDCommRsp) {
        this.tRsp = vDCommRsp;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy, so the clone and the original share one VDCommRsp object.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public String fullClassName() {
        return "com.duowan.HUYA.UserRealPlayVideoRsp";
    }

    static VDCommRsp cache_tRsp;
    public static final Parcelable.Creator<UserRealPlayVideoRsp> CREATOR = new Parcelable.Creator<UserRealPlayVideoRsp>() {
        @Override // android.os.Parcelable.Creator
        public UserRealPlayVideoRsp createFromParcel(Parcel parcel) {
            // Decodes from the byte array that writeToParcel produced; because both sides go
            // through readFrom and writeTo, the parcel and network forms are the same bytes.
            UserRealPlayVideoRsp userRealPlayVideoRsp = new UserRealPlayVideoRsp();
            JceInputStream jceInputStream = new JceInputStream();
            byte[] createByteArray = parcel.createByteArray();
            jceInputStream.wrap(createByteArray);
            userRealPlayVideoRsp.readFrom(jceInputStream);
            return userRealPlayVideoRsp;
        }

        @Override // android.os.Parcelable.Creator
        public UserRealPlayVideoRsp[] newArray(int i) {
            return new UserRealPlayVideoRsp[i];
        }
    };

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Encodes through writeTo so the parcel carries exactly the Jce bytes; the flags argument
        // is ignored.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
