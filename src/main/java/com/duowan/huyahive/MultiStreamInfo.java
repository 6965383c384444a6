/*
 * Describes one stream variant by a display name and four integer settings, and encodes them in
 * JCE tagged binary under tags 0 to 4, all read as optional. writeTo and readFrom must keep the
 * same tag number for each field. Parcelable support stores the encoded bytes and decodes them
 * into a fresh default instance, so constructor defaults fill any tag the bytes lack. equals,
 * hashCode and display cover the same five fields.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class MultiStreamInfo extends JceStruct implements Cloneable, Parcelable {
  public String displayName;
  public int bitRate;
  public int codecType;
  public int compatibleFlag;
  public int HEVCBitRate;

  /**
   * HEVCBitRate defaults to -1 rather than 0. Because readFrom falls back to the current value,
   * data without tag 4 decodes with HEVCBitRate -1, while missing int tags 1 to 3 stay 0.
   */
  public MultiStreamInfo() {
    displayName = "";
    bitRate = 0;
    codecType = 0;
    compatibleFlag = 0;
    HEVCBitRate = -1;
    setDisplayName(displayName);
    setBitRate(bitRate);
    setCodecType(codecType);
    setCompatibleFlag(compatibleFlag);
    setHEVCBitRate(HEVCBitRate);
  }

  public String className() {
    return "huyahive.MultiStreamInfo";
  }

  public String fullClassName() {
    return "com.duowan.huyahive.MultiStreamInfo";
  }



  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    JceOutputStream _os = new com.duowan.taf.jce.JceOutputStream();
    this.writeTo(_os);
    parcel.writeByteArray(_os.toByteArray());
  }

  public static final Creator<MultiStreamInfo> CREATOR = new Creator<MultiStreamInfo>() {

    @Override
    public MultiStreamInfo createFromParcel(Parcel parcel) {
      byte _data[] = parcel.createByteArray();
      JceInputStream _is = new JceInputStream();
      _is.wrap(_data);
      MultiStreamInfo _result = new MultiStreamInfo();
      _result.readFrom(_is);
      return _result;
    }

    @Override
    public MultiStreamInfo[] newArray(int i) {
      return new MultiStreamInfo[i];
    }

  };

  /**
   * If the superclass refuses to clone, the exception is swallowed and null is returned.
   */
  public java.lang.Object clone() {
    java.lang.Object o = null;

    try {
      o = super.clone();
    } catch (CloneNotSupportedException e) {
    }

    return o;

  }

  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    MultiStreamInfo t = (MultiStreamInfo) o;
    return (
        JceUtil.equals(displayName, t.displayName))
        && (JceUtil.equals(bitRate, t.bitRate))
        && (JceUtil.equals(codecType, t.codecType))
        && (JceUtil.equals(compatibleFlag, t.compatibleFlag))
        && (JceUtil.equals(HEVCBitRate, t.HEVCBitRate))
    ;
  }

  /**
   * Starts from 1 and folds five fields as 31 * ret + h, matching equals. The constant term alone
   * reaches 31^5 = 28629151, so the sum can wrap in int arithmetic.
   */
  public int hashCode() {
    int ret = 1;

    {
      ret = 31 * ret + JceUtil.hashCode(displayName);
    }

    {
      ret = 31 * ret + JceUtil.hashCode(bitRate);
    }

    {
      ret = 31 * ret + JceUtil.hashCode(codecType);
    }

    {
      ret = 31 * ret + JceUtil.hashCode(compatibleFlag);
    }

    {
      ret = 31 * ret + JceUtil.hashCode(HEVCBitRate);
    }

    return ret;

  }

  public void display(java.lang.StringBuilder sb, int level) {
    JceDisplayer bd = new JceDisplayer(sb, level);

    bd.display(displayName, "displayName");
    bd.display(bitRate, "bitRate");
    bd.display(codecType, "codecType");
    bd.display(compatibleFlag, "compatibleFlag");
    bd.display(HEVCBitRate, "HEVCBitRate");

  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName_) {
    displayName = displayName_;
  }

  public int getBitRate() {
    return bitRate;
  }

  public void setBitRate(int bitRate_) {
    bitRate = bitRate_;
  }

  public int getCodecType() {
    return codecType;
  }

  public void setCodecType(int codecType_) {
    codecType = codecType_;
  }

  public int getCompatibleFlag() {
    return compatibleFlag;
  }

  public void setCompatibleFlag(int compatibleFlag_) {
    compatibleFlag = compatibleFlag_;
  }

  public int getHEVCBitRate() {
    return HEVCBitRate;
  }

  public void setHEVCBitRate(int HEVCBitRate_) {
    HEVCBitRate = HEVCBitRate_;
  }

  public void readFrom(JceInputStream _is) {
    // The tag 0 string read takes no fallback argument, unlike the int reads below; each of those
    // passes the field's present value as the default for a missing tag.
    this.setDisplayName(_is.readString(0, false));
    this.setBitRate(_is.read(this.bitRate, 1, false));
    this.setCodecType(_is.read(this.codecType, 2, false));
    this.setCompatibleFlag(_is.read(this.compatibleFlag, 3, false));
    this.setHEVCBitRate(_is.read(this.HEVCBitRate, 4, false));
  }


  /**
   * Only displayName can be skipped, when it is null. The four ints are always written, so an
   * encoded instance carries tags 1 to 4 even when they hold defaults.
   */
  public void writeTo(JceOutputStream _os) {
    if (this.displayName != null) {
      _os.write(this.displayName, 0);
    }
    _os.write(this.bitRate, 1);
    _os.write(this.codecType, 2);
    _os.write(this.compatibleFlag, 3);
    _os.write(this.HEVCBitRate, 4);

  }

  /**
   * Stores all five values as given, with no range checks, so HEVCBitRate is -1 only if the caller
   * passes it.
   */
  public MultiStreamInfo(String displayName_, int bitRate_, int codecType_, int compatibleFlag_,
      int HEVCBitRate_) {
    setDisplayName(displayName_);
    setBitRate(bitRate_);
    setCodecType(codecType_);
    setCompatibleFlag(compatibleFlag_);
    setHEVCBitRate(HEVCBitRate_);
  }
}
