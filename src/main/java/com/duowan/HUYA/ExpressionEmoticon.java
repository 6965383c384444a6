/*
 * Holds one emoticon's attributes (id, name, placeholder, addresses, type, frame count, price) and
 * converts them to and from the Jce tagged format. writeTo and readFrom use the same tag numbers 0
 * to 8, so a change to one must be matched in the other. Android parceling is layered on top:
 * writeToParcel stores the Jce encoding as a single byte array, and CREATOR decodes it back
 * through readFrom into a fresh instance. equals and hashCode both cover all nine fields, which
 * keeps them consistent with each other.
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

public class ExpressionEmoticon extends JceStruct implements Cloneable, Parcelable {
    // 表情图ID
    public String sId = "";
    // 表情名
    public String sName = "";
    // 表情占位符
    public String sEscape = "";
    // 表情地址
    public String sUrl = "";
    // 表情附加地址
    public String sExtraUrl = "";
    public int iType = 0;
    // 帧数
    public int iFrameSize = 0;
    // 表情弹动地址
    public String sFlexiUrl = "";
    // 表情的价格
    public int iPrice = 0;

    /**
     * Passes each field's initial value through its setter, so a new instance starts with empty
     * strings and zero numbers.
     */
    public ExpressionEmoticon() {
        setSId(this.sId);
        setSName(this.sName);
        setSEscape(this.sEscape);
        setSUrl(this.sUrl);
        setSExtraUrl(this.sExtraUrl);
        setIType(this.iType);
        setIFrameSize(this.iFrameSize);
        setSFlexiUrl(this.sFlexiUrl);
        setIPrice(this.iPrice);
    }

    public ExpressionEmoticon(String sId, String sName, String sEscape, String sUrl, String sExtraUrl, int iType, int iFrameSize, String sFlexiUrl, int iPrice) {
        setSId(sId);
        setSName(sName);
        setSEscape(sEscape);
        setSUrl(sUrl);
        setSExtraUrl(sExtraUrl);
        setIType(iType);
        setIFrameSize(iFrameSize);
        setSFlexiUrl(sFlexiUrl);
        setIPrice(iPrice);
    }

    /**
     * Makes a shallow copy through super.clone. If that throws CloneNotSupportedException, the
     * exception is swallowed and null is returned.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Null string fields are skipped, so their tag is absent from the output. The int fields are
     * always written.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.sId) {
            _os.write(this.sId, 0);
        }
        if (null != this.sName) {
            _os.write(this.sName, 1);
        }
        if (null != this.sEscape) {
            _os.write(this.sEscape, 2);
        }
        if (null != this.sUrl) {
            _os.write(this.sUrl, 3);
        }
        if (null != this.sExtraUrl) {
            _os.write(this.sExtraUrl, 4);
        }
        _os.write(this.iType, 5);
        _os.write(this.iFrameSize, 6);
        if (null != this.sFlexiUrl) {
            _os.write(this.sFlexiUrl, 7);
        }
        _os.write(this.iPrice, 8);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sId, "sId");
        _ds.display(this.sName, "sName");
        _ds.display(this.sEscape, "sEscape");
        _ds.display(this.sUrl, "sUrl");
        _ds.display(this.sExtraUrl, "sExtraUrl");
        _ds.display(this.iType, "iType");
        _ds.display(this.iFrameSize, "iFrameSize");
        _ds.display(this.sFlexiUrl, "sFlexiUrl");
        _ds.display(this.iPrice, "iPrice");
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals an instance
     * of this class. All nine fields are then compared through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        ExpressionEmoticon t = (ExpressionEmoticon) o;
        return (JceUtil.equals(this.sId, t.sId) && JceUtil.equals(this.sName, t.sName) && JceUtil.equals(this.sEscape, t.sEscape) && JceUtil.equals(this.sUrl, t.sUrl) && JceUtil.equals(this.sExtraUrl, t.sExtraUrl) && JceUtil.equals(this.iType, t.iType) && JceUtil.equals(this.iFrameSize, t.iFrameSize) && JceUtil.equals(this.sFlexiUrl, t.sFlexiUrl) && JceUtil.equals(this.iPrice, t.iPrice));
    }

    /**
     * Combines the per-field JceUtil hashes in field order. This uses the same fields as equals,
     * so equal objects hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sId), JceUtil.hashCode(this.sName), JceUtil.hashCode(this.sEscape), JceUtil.hashCode(this.sUrl), JceUtil.hashCode(this.sExtraUrl), JceUtil.hashCode(this.iType), JceUtil.hashCode(this.iFrameSize), JceUtil.hashCode(this.sFlexiUrl), JceUtil.hashCode(this.iPrice)});
    }

    /**
     * Every tag is read as optional. Each int read passes the field's current value as the
     * fallback, so the field keeps that value when its tag is missing.
     */
    public void readFrom(JceInputStream _is) {
        setSId(_is.readString(0, false));
        setSName(_is.readString(1, false));
        setSEscape(_is.readString(2, false));
        setSUrl(_is.readString(3, false));
        setSExtraUrl(_is.readString(4, false));
        setIType(_is.read(this.iType, 5, false));
        setIFrameSize(_is.read(this.iFrameSize, 6, false));
        setSFlexiUrl(_is.readString(7, false));
        setIPrice(_is.read(this.iPrice, 8, false));
    }

    public String getSId() {
        return this.sId;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }

    public String getSName() {
        return this.sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSEscape() {
        return this.sEscape;
    }

    public void setSEscape(String sEscape) {
        this.sEscape = sEscape;
    }

    public String getSUrl() {
        return this.sUrl;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getSExtraUrl() {
        return this.sExtraUrl;
    }

    public void setSExtraUrl(String sExtraUrl) {
        this.sExtraUrl = sExtraUrl;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public int getIFrameSize() {
        return this.iFrameSize;
    }

    public void setIFrameSize(int iFrameSize) {
        this.iFrameSize = iFrameSize;
    }

    public String getSFlexiUrl() {
        return this.sFlexiUrl;
    }

    public void setSFlexiUrl(String sFlexiUrl) {
        this.sFlexiUrl = sFlexiUrl;
    }

    public int getIPrice() {
        return this.iPrice;
    }

    public void setIPrice(int iPrice) {
        this.iPrice = iPrice;
    }

    /**
     * Returns 0 because the parcel holds only a byte array, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.writeByteArray records the length and then the bytes. createFromParcel must read them
     * back with createByteArray, in the same single step.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<ExpressionEmoticon> CREATOR = new Parcelable.Creator<ExpressionEmoticon>() {
        public ExpressionEmoticon createFromParcel(Parcel parcel) {
            // After wrapping the bytes, a default-constructed instance is filled by readFrom.
            // Fields whose tags are absent keep the defaults set by that constructor.
            byte[] bytes = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(bytes);
            ExpressionEmoticon result = new ExpressionEmoticon();
            result.readFrom(_is);
            return result;
        }

        // The returned array is sized by the framework and holds only null slots until it is
        // filled.
        public ExpressionEmoticon[] newArray(int i) {
            return new ExpressionEmoticon[i];
        }
    };

    /**
     * Returns the package-qualified name. className below returns the shorter form that starts at
     * HUYA.
     */
    public String fullClassName() {
        return "com.duowan.HUYA.ExpressionEmoticon";
    }

    public String className() {
        return "HUYA.ExpressionEmoticon";
    }
}
