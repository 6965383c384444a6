/*
 * Holds one skill licence entry (an id, a standard and a high-definition licence string, a height,
 * a width and a type) and converts it to and from the JCE binary format. writeTo and readFrom pair
 * each field with a fixed numeric tag from 0 to 5, so the two methods must keep the same
 * numbering. Android parceling reuses that encoding: writeToParcel stores the JCE bytes as one
 * byte array and CREATOR decodes them with readFrom. equals and hashCode both cover all six
 * fields.
 */
package com.duowan.HUYA;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class ACSkillLicenceItem extends JceStruct implements Cloneable, Parcelable {
    public int iId = 0;

    @Nullable
    public String sLicense = "";

    /**
     * 高清执照
     */
    @Nullable
    public String sHDLicense = "";

    public int iHeight = 0;

    public int iWidth = 0;

    public int iType = 0;

    /**
     * Passes each declared default (0 or an empty string) through its setter, so a new instance
     * starts with empty strings rather than null.
     */
    public ACSkillLicenceItem() {
        setIId(this.iId);
        setSLicense(this.sLicense);
        setSHDLicense(this.sHDLicense);
        setIHeight(this.iHeight);
        setIWidth(this.iWidth);
        setIType(this.iType);
    }

    public ACSkillLicenceItem(final int iId, final String sLicense, final String sHDLicense,
                              final int iHeight, final int iWidth, final int iType) {
        setIId(iId);
        setSLicense(sLicense);
        setSHDLicense(sHDLicense);
        setIHeight(iHeight);
        setIWidth(iWidth);
        setIType(iType);
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the two String references with the
     * original; Strings are immutable, so this is harmless.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int l) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, l);
        jceDisplayer.display(this.iId, "iId");
        jceDisplayer.display(this.sLicense, "sLicense");
        jceDisplayer.display(this.sHDLicense, "sHDLicense");
        jceDisplayer.display(this.iHeight, "iHeight");
        jceDisplayer.display(this.iWidth, "iWidth");
        jceDisplayer.display(this.iType, "iType");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final ACSkillLicenceItem acSkillLicenceItem = (ACSkillLicenceItem) o;
        // Two items are equal only if all six fields match, and the strings are compared through
        // JceUtil rather than by reference.
        return JceUtil.equals(this.iId, acSkillLicenceItem.iId) && JceUtil.equals(this.sLicense, acSkillLicenceItem.sLicense)
                && JceUtil.equals(this.sHDLicense, acSkillLicenceItem.sHDLicense) && JceUtil.equals(this.iHeight,
                acSkillLicenceItem.iHeight) && JceUtil.equals(this.iWidth, acSkillLicenceItem.iWidth)
                && JceUtil.equals(this.iType, acSkillLicenceItem.iType);
    }

    public int getIHeight() {
        return this.iHeight;
    }

    public int getIId() {
        return this.iId;
    }

    public int getIType() {
        return this.iType;
    }

    public int getIWidth() {
        return this.iWidth;
    }

    public String getSHDLicense() {
        return this.sHDLicense;
    }

    public String getSLicense() {
        return this.sLicense;
    }

    @Override
    public int hashCode() {
        // Builds the hash from the same six fields, in a fixed order, that equals compares, so
        // equal items always hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iId), JceUtil.hashCode(this.sLicense), JceUtil.hashCode(this.sHDLicense),
                JceUtil.hashCode(this.iHeight), JceUtil.hashCode(this.iWidth), JceUtil.hashCode(this.iType)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each int read passes the current field value as its fallback, so an absent optional tag
        // keeps whatever the field held before; the tags must match those used in writeTo.
        setIId(jceInputStream.read(this.iId, 0, false));
        setSLicense(jceInputStream.readString(1, false));
        setSHDLicense(jceInputStream.readString(2, false));
        setIHeight(jceInputStream.read(this.iHeight, 3, false));
        setIWidth(jceInputStream.read(this.iWidth, 4, false));
        setIType(jceInputStream.read(this.iType, 5, false));
    }

    public void setIHeight(final int iHeight) {
        this.iHeight = iHeight;
    }

    public void setIId(final int iId) {
        this.iId = iId;
    }

    public void setIType(final int iType) {
        this.iType = iType;
    }

    public void setIWidth(final int iWidth) {
        this.iWidth = iWidth;
    }

    public void setSHDLicense(final String sHDLicense) {
        this.sHDLicense = sHDLicense;
    }

    public void setSLicense(final String sLicense) {
        this.sLicense = sLicense;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iId, 0);
        // A null licence string is not written at all, so its tag is absent from the stream, which
        // the optional read in readFrom accepts.
        if (null != this.sLicense) {
            jceOutputStream.write(this.sLicense, 1);
        }
        if (null != this.sHDLicense) {
            jceOutputStream.write(this.sHDLicense, 2);
        }
        // The int fields are always written, including zeros.
        jceOutputStream.write(this.iHeight, 3);
        jceOutputStream.write(this.iWidth, 4);
        jceOutputStream.write(this.iType, 5);
    }

    /**
     * Returns the JCE-side name without the Java package; fullClassName below returns the same
     * name with the package.
     */
    public String className() {
        return "HUYA.ACSkillLicenceItem";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.HUYA.ACSkillLicenceItem";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The whole struct travels as one length-prefixed byte array, so CREATOR must read it back
        // with createByteArray and not field by field.
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    public static final Creator<ACSkillLicenceItem> CREATOR = new Creator<ACSkillLicenceItem>() {
        @Override
        public ACSkillLicenceItem createFromParcel(Parcel source) {
            // Decodes into a fresh default instance, so any int tag missing from the bytes reads
            // back as 0.
            byte[] buffer = source.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(buffer);
            ACSkillLicenceItem acSkillLicenceItem = new ACSkillLicenceItem();
            acSkillLicenceItem.readFrom(jceInputStream);
            return acSkillLicenceItem;
        }

        @Override
        public ACSkillLicenceItem[] newArray(int size) {
            // Parcelable contract: returns an array of the given size with every slot null.
            return new ACSkillLicenceItem[size];
        }
    };
}
