/*
 * Carries a heartbeat reply: a VDCommRsp result under tag 0 and the sViewId string under tag 1. It
 * moves them between fields, JCE-tagged bytes and an Android Parcel. writeTo and readFrom use the
 * same two tags, and the Parcel path wraps writeTo output in one byte array that CREATOR hands
 * back to readFrom. The static cache_tRsp is built on the first read and shared by every instance
 * as the template for the nested struct.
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

public class UserViewVideoHeartBeatRsp extends JceStruct implements Cloneable, Parcelable {
    public static final Creator<UserViewVideoHeartBeatRsp> CREATOR = new Creator<UserViewVideoHeartBeatRsp>() {
        @Override
        public UserViewVideoHeartBeatRsp createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream js = new JceInputStream();
            js.wrap(data);
            UserViewVideoHeartBeatRsp tmp = new UserViewVideoHeartBeatRsp();
            tmp.readFrom(js);
            return tmp;
        }

        @Override
        public UserViewVideoHeartBeatRsp[] newArray(int i) {
            return new UserViewVideoHeartBeatRsp[i];
        }
    };
    /**
     * Lazily created in readFrom and shared across all instances. It only supplies the type that
     * tag 0 is decoded into.
     */
    static VDCommRsp cache_tRsp;
    public String sViewId = "";
    public VDCommRsp tRsp = null;

    /**
     * Passes the initial values through the setters, leaving tRsp null and sViewId empty.
     */
    public UserViewVideoHeartBeatRsp() {
        setTRsp(this.tRsp);
        setSViewId(this.sViewId);
    }

    public UserViewVideoHeartBeatRsp(VDCommRsp tRsp, String sViewId) {
        setTRsp(tRsp);
        setSViewId(sViewId);
    }

    public String className() {
        return "HUYA.UserViewVideoHeartBeatRsp";
    }

    public String fullClassName() {
        return "com.duowan.HUYA.UserViewVideoHeartBeatRsp";
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null fields are left out of the output. With the defaults only tag 1 is written, holding
        // an empty string, because tRsp is null.
        VDCommRsp commRsp = this.tRsp;
        if (commRsp != null) {
            jceOutputStream.write(commRsp, 0);
        }
        String viewId = this.sViewId;
        if (viewId != null) {
            jceOutputStream.write(viewId, 1);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tRsp, "tRsp");
        jceDisplayer.display(this.sViewId, "sViewId");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserViewVideoHeartBeatRsp userViewVideoHeartBeatRsp = (UserViewVideoHeartBeatRsp) obj;
        // Equality requires both tRsp and sViewId to match. hashCode below hashes the same pair,
        // so equal replies hash alike.
        return JceUtil.equals(this.tRsp, userViewVideoHeartBeatRsp.tRsp) && JceUtil.equals(this.sViewId, userViewVideoHeartBeatRsp.sViewId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRsp), JceUtil.hashCode(this.sViewId)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tRsp == null) {
            cache_tRsp = new VDCommRsp();
        }
        // Both tags are read as optional, which matches writeTo skipping any null field.
        setTRsp((VDCommRsp) jceInputStream.read(cache_tRsp, 0, false));
        setSViewId(jceInputStream.readString(1, false));
    }

    @Override
    public Object clone() {
        try {
            // Delegates to super.clone() and returns null rather than throwing if cloning is
            // refused.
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

    public String getSViewId() {
        return this.sViewId;
    }

    public void setSViewId(String sViewId) {
        this.sViewId = sViewId;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Encodes the whole reply into one byte array, which must be read back with
        // createByteArray as CREATOR does. The flags argument is ignored.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
