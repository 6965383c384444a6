/*
 * Wraps a single VDCommRsp result for a UserViewVideoEnd reply and moves it between the field, JCE
 * bytes under tag 0, and an Android Parcel. writeToParcel encodes through writeTo and CREATOR
 * decodes through readFrom, so both paths share one layout. The static cache_tRsp is only the
 * decoding template for the nested struct.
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

public class UserViewVideoEndRsp extends JceStruct implements Cloneable, Parcelable {
    public static final Creator<UserViewVideoEndRsp> CREATOR = new Creator<UserViewVideoEndRsp>() {
        @Override
        public UserViewVideoEndRsp createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream js = new JceInputStream();
            js.wrap(data);
            UserViewVideoEndRsp tmp = new UserViewVideoEndRsp();
            tmp.readFrom(js);
            return tmp;
        }

        @Override
        public UserViewVideoEndRsp[] newArray(int i) {
            return new UserViewVideoEndRsp[i];
        }
    };
    /**
     * Built on the first readFrom, then shared by every instance as the template handed to read
     * for tag 0.
     */
    static VDCommRsp cache_tRsp;
    public VDCommRsp tRsp = null;

    public UserViewVideoEndRsp() {
        setTRsp(this.tRsp);
    }

    public UserViewVideoEndRsp(VDCommRsp tRsp) {
        setTRsp(tRsp);
    }

    public String className() {
        return "HUYA.UserViewVideoEndRsp";
    }

    public String fullClassName() {
        return "com.duowan.HUYA.UserViewVideoEndRsp";
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null tRsp writes nothing, so a reply made with the no-argument constructor encodes to
        // an empty body.
        VDCommRsp commRsp = this.tRsp;
        if (commRsp != null) {
            jceOutputStream.write(commRsp, 0);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        new JceDisplayer(sb, i).display(this.tRsp, "tRsp");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Equality depends on tRsp alone, and hashCode below hashes only that field, so the two
        // stay consistent.
        return JceUtil.equals(this.tRsp, ((UserViewVideoEndRsp) obj).tRsp);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRsp)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tRsp == null) {
            cache_tRsp = new VDCommRsp();
        }
        // Tag 0 is optional here, which matches writeTo skipping the field when tRsp is null.
        setTRsp((VDCommRsp) jceInputStream.read(cache_tRsp, 0, false));
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public VDCommRsp getTRsp() {
        return this.tRsp;
    }

    public void setTRsp(VDCommRsp tRsp) {
        this.tRsp = tRsp;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Encodes through writeTo into one byte array, which CREATOR later reads back with
        // createByteArray. The flags argument is unused.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
