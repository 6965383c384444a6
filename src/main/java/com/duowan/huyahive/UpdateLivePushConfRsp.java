/*
 * Holds the reply to a live push setting change: a nested BaseRsp at JCE tag 0 and the resulting
 * switch status at tag 1. writeTo and readFrom encode and decode those tags, and the Parcelable
 * methods wrap the same encoding in a single byte array so objects can cross Android Parcel
 * boundaries. writeTo skips baseRsp when it is null, and readFrom treats both tags as optional, so
 * an encoded object may lack tag 0. The static cache_baseRsp is created on the first decode and
 * shared by every instance.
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

public class UpdateLivePushConfRsp extends JceStruct implements Cloneable, Parcelable {
    public BaseRsp baseRsp = null;
    public int newSwitchStatus = 0;

    public String className() {
        return "huyahive.UpdateLivePushConfRsp";
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        BaseRsp baseRsp = this.baseRsp;
        // A null baseRsp is left out of the output rather than written. readFrom accepts its
        // absence because it does not require tag 0.
        if (baseRsp != null) {
            jceOutputStream.write(baseRsp, 0);
        }
        // A primitive field, so it is written at tag 1 every time.
        jceOutputStream.write(this.newSwitchStatus, 1);
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public void setNewSwitchStatus(int newSwitchStatus) {
        this.newSwitchStatus = newSwitchStatus;
    }

    public int getNewSwitchStatus() {
        return this.newSwitchStatus;
    }

    public UpdateLivePushConfRsp() {
        // Assigns the initializer values back to themselves, leaving baseRsp null and
        // newSwitchStatus 0.
        setBaseRsp(this.baseRsp);
        setNewSwitchStatus(this.newSwitchStatus);
    }

    public UpdateLivePushConfRsp(BaseRsp baseRsp, int newSwitchStatus) {
        setBaseRsp(baseRsp);
        setNewSwitchStatus(newSwitchStatus);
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
        // Objects of a different class, subclasses included, are never equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UpdateLivePushConfRsp updateLivePushConfRsp = (UpdateLivePushConfRsp) obj;
        if (!JceUtil.equals(this.baseRsp, updateLivePushConfRsp.baseRsp) || !JceUtil.equals(this.newSwitchStatus, updateLivePushConfRsp.newSwitchStatus)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Gives 31*(31 + hash(baseRsp)) + hash(newSwitchStatus), which stays consistent with
        // equals because both use the same two fields.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.newSwitchStatus)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // Tag 0 is read as optional (false), which matches writeTo skipping a null baseRsp. The
        // request class, by contrast, requires its baseReq.
        setBaseRsp((BaseRsp) jceInputStream.read(cache_baseRsp, 0, false));
        // The current value is the fallback for a missing tag 1. For example, bytes holding only
        // tag 0 leave newSwitchStatus at 0.
        setNewSwitchStatus(jceInputStream.read(this.newSwitchStatus, 1, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // Prints both fields at indent level i, labelled with their names.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.baseRsp, "baseRsp");
        jceDisplayer.display(this.newSwitchStatus, "newSwitchStatus");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        // The parcel carries only the JCE bytes, so the flags argument i plays no part.
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<UpdateLivePushConfRsp> CREATOR = new Parcelable.Creator<UpdateLivePushConfRsp>() {

        @Override
        public UpdateLivePushConfRsp[] newArray(int i) {
            return new UpdateLivePushConfRsp[i];
        }

        @Override
        public UpdateLivePushConfRsp createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(createByteArray);
            UpdateLivePushConfRsp updateLivePushConfRsp = new UpdateLivePushConfRsp();
            // Fills a freshly constructed instance, so any absent tag keeps its default.
            updateLivePushConfRsp.readFrom(jceInputStream);
            return updateLivePushConfRsp;
        }
    };
    /**
     * The decode template for tag 0. It is created once by readFrom and never reset.
     */
    static BaseRsp cache_baseRsp;
}
