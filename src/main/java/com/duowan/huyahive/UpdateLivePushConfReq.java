/*
 * Carries a request made of a nested BaseReq and an integer switch status, and moves it through
 * the JCE tagged binary format. writeTo puts baseReq at tag 0 and switchStatus at tag 1, and
 * readFrom reads the same tags back. Android Parcel transport reuses that encoding: writeToParcel
 * and CREATOR.createFromParcel pass one JCE byte array, so they stay in step only while writeTo
 * and readFrom agree on tags. The static cache_baseReq is created on the first readFrom and is
 * shared by all instances as the template handed to the stream for tag 0.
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

public class UpdateLivePushConfReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Tag 0. It defaults to null, and writeTo passes it to the stream whatever its value.
     */
    public BaseReq baseReq = null;
    public int switchStatus = 0;

    public String className() {
        // Returns the struct name as module, then a dot, then the struct.
        return "huyahive.UpdateLivePushConfReq";
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // These tag numbers must match readFrom: 0 for baseReq and 1 for switchStatus.
        jceOutputStream.write(this.baseReq, 0);
        jceOutputStream.write(this.switchStatus, 1);
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public int getSwitchStatus() {
        return this.switchStatus;
    }

    public UpdateLivePushConfReq() {
        // Reassigns each field its own initializer value, so a new instance holds null and 0.
        setBaseReq(this.baseReq);
        setSwitchStatus(this.switchStatus);
    }

    public UpdateLivePushConfReq(BaseReq baseReq, int switchStatus) {
        setBaseReq(baseReq);
        setSwitchStatus(switchStatus);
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
        // Because getClass is compared, a subclass instance never equals an instance of this
        // class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UpdateLivePushConfReq updateLivePushConfReq = (UpdateLivePushConfReq) obj;
        if (!JceUtil.equals(this.baseReq, updateLivePushConfReq.baseReq) || !JceUtil.equals(this.switchStatus, updateLivePushConfReq.switchStatus)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Arrays.hashCode combines the field hashes h0 and h1 as 31*(31 + h0) + h1. Equal objects
        // hash alike because equals compares the same two fields.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.switchStatus)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Tag 0 is read as required (true), so bytes without it are rejected by the stream rather
        // than leaving baseReq null.
        setBaseReq((BaseReq) jceInputStream.read(cache_baseReq, 0, true));
        // The current switchStatus is passed as the fallback, so on a fresh instance an absent tag
        // 1 leaves it at 0.
        setSwitchStatus(jceInputStream.read(this.switchStatus, 1, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // i is the indent level handed to JceDisplayer, and each field is printed under its own
        // name.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.baseReq, "baseReq");
        jceDisplayer.display(this.switchStatus, "switchStatus");
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, only a byte array.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        // The whole struct goes out as one length-prefixed byte array, which createFromParcel
        // reads back with createByteArray.
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<UpdateLivePushConfReq> CREATOR = new Parcelable.Creator<UpdateLivePushConfReq>() {

        @Override
        public UpdateLivePushConfReq[] newArray(int i) {
            return new UpdateLivePushConfReq[i];
        }

        @Override
        public UpdateLivePushConfReq createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(createByteArray);
            UpdateLivePushConfReq updateLivePushConfReq = new UpdateLivePushConfReq();
            // Decoding into a fresh instance means any tag missing from the bytes keeps its
            // constructor default.
            updateLivePushConfReq.readFrom(jceInputStream);
            return updateLivePushConfReq;
        }
    };
    /**
     * Created lazily in readFrom without locking, and shared across every instance.
     */
    static BaseReq cache_baseReq;
}
