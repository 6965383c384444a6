/*
 * Holds a reply made of a nested BaseRsp under tag 0 and an int state under tag 1, and moves it
 * between a JCE byte stream and an Android Parcel. writeTo and readFrom define the wire layout.
 * writeToParcel wraps writeTo's bytes in the parcel, and CREATOR unwraps them through readFrom, so
 * both paths share one format. equals, hashCode and display all cover the same two fields.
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

public class HeartbeatYouthModeRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Reverses writeToParcel by taking the single byte array written there and decoding it into a
     * fresh instance, so the parcel must hold exactly that array at this position.
     */
    public static final Parcelable.Creator<HeartbeatYouthModeRsp> CREATOR = new Parcelable.Creator<HeartbeatYouthModeRsp>() {
        @Override
        public HeartbeatYouthModeRsp createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(createByteArray);
            HeartbeatYouthModeRsp heartbeatYouthModeRsp = new HeartbeatYouthModeRsp();
            heartbeatYouthModeRsp.readFrom(jceInputStream);
            return heartbeatYouthModeRsp;
        }

        @Override
        public HeartbeatYouthModeRsp[] newArray(int size) {
            return new HeartbeatYouthModeRsp[size];
        }
    };
    /**
     * Template instance handed to the stream reader so it knows which struct type to decode for
     * tag 0; it is created on the first readFrom and then shared by every instance.
     */
    static BaseRsp cache_baseRsp;
    public BaseRsp baseRsp = null;
    public int state = 0;

    /**
     * Leaves baseRsp null and state 0.
     */
    public HeartbeatYouthModeRsp() {
        setBaseRsp(this.baseRsp);
        setState(this.state);
    }

    @Override
    public Object clone() {
        try {
            // Object.clone gives a shallow copy, so the clone shares the same BaseRsp object;
            // because the class implements Cloneable, super.clone() does not throw here.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.baseRsp, "baseRsp");
        jceDisplayer.display(this.state, "state");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HeartbeatYouthModeRsp heartbeatYouthModeRsp = (HeartbeatYouthModeRsp) obj;
        return JceUtil.equals(this.baseRsp, heartbeatYouthModeRsp.baseRsp) && JceUtil.equals(this.state, heartbeatYouthModeRsp.state);
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public int getState() {
        return this.state;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects give equal hashes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.state)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // Both fields are read as optional, so a stream lacking tag 0 or tag 1 does not fail here.
        setBaseRsp((BaseRsp) jceInputStream.read(cache_baseRsp, 0, false));
        setState(jceInputStream.read(this.state, 1, false));
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        BaseRsp baseRsp = this.baseRsp;
        // A null baseRsp is left out of the stream entirely, while state is always written; for
        // example, state 2 with no baseRsp encodes only tag 1.
        if (baseRsp != null) {
            jceOutputStream.write(baseRsp, 0);
        }
        jceOutputStream.write(this.state, 1);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public HeartbeatYouthModeRsp(BaseRsp baseRsp, int state) {
        setBaseRsp(baseRsp);
        setState(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Short name without the com.duowan prefix, unlike fullClassName.
     */
    public String className() {
        return "huyahive.HeartbeatYouthModeRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.HeartbeatYouthModeRsp";
    }
}
