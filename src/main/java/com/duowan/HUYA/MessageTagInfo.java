/*
 * Holds an int app id and a string tag, encodes them in the Jce tagged format, and carries them
 * across Android Parcels as that encoded byte array. writeToParcel encodes through writeTo, and
 * CREATOR decodes by wrapping the bytes in a JceInputStream and calling readFrom on a new
 * instance, so both paths must keep the same tag numbers (0 for iAppId, 1 for sTag). equals and
 * hashCode both use the two fields.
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

public class MessageTagInfo extends JceStruct implements Cloneable, Parcelable {
    public static final Parcelable.Creator<MessageTagInfo> CREATOR = new Parcelable.Creator<MessageTagInfo>() {

        @Override
        public MessageTagInfo createFromParcel(Parcel _aParcel) {
            // The parcel holds one byte array written by writeToParcel, not the fields one by one.
            byte[] _tmp_sParcel = _aParcel.createByteArray();
            JceInputStream _jis = new JceInputStream();
            _jis.wrap(_tmp_sParcel);
            MessageTagInfo _ret = new MessageTagInfo();
            _ret.readFrom(_jis);
            return _ret;
        }

        @Override
        public MessageTagInfo[] newArray(int _size) {
            return new MessageTagInfo[_size];
        }
    };
    public int iAppId = 0;
    public String sTag = "";

    public MessageTagInfo() {
        // Passes the field defaults 0 and "" back through the setters.
        setIAppId(this.iAppId);
        setSTag(this.sTag);
    }

    public MessageTagInfo(int iAppId, String sTag) {
        setIAppId(iAppId);
        setSTag(sTag);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MessageTagInfo t = (MessageTagInfo) o;
        if (!JceUtil.equals(this.iAppId, t.iAppId) || !JceUtil.equals(this.sTag, t.sTag)) {
            return false;
        }
        return true;
    }

    public String className() {
        return "HUYA.MessageTagInfo";
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iAppId), JceUtil.hashCode(this.sTag)});
    }

    @Override
    public Object clone() {
        try {
            // Makes a shallow copy; the fields are an int and an immutable String, so the copy
            // shares nothing that can change.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String fullClassName() {
        return "com.duowan.HUYA.MessageTagInfo";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setIAppId(int iAppId) {
        this.iAppId = iAppId;
    }

    public int getIAppId() {
        return this.iAppId;
    }

    public void setSTag(String sTag) {
        this.sTag = sTag;
    }

    public String getSTag() {
        return this.sTag;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iAppId, 0);
        String sTag = this.sTag;
        // A null sTag writes no tag 1, so a decoded copy gets sTag from readString's absent-tag
        // result, not null.
        if (sTag != null) {
            _os.write(sTag, 1);
        }
    }

    @Override
    public void writeToParcel(Parcel _aParcel, int flags) {
        JceOutputStream _jos = new JceOutputStream();
        writeTo(_jos);
        _aParcel.writeByteArray(_jos.toByteArray());
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Passes the current iAppId as the default and false for required, so a stream without tag
        // 0 still decodes.
        setIAppId(_is.read(this.iAppId, 0, false));
        setSTag(_is.readString(1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iAppId, "iAppId");
        _ds.display(this.sTag, "sTag");
    }
}
