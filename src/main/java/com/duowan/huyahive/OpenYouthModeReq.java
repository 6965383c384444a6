/*
 * Holds a request made of a BaseReq, a YouthModeDeviceInfo and a password string, encoded in JCE
 * tagged binary under tags 0 to 2. Parcelable support writes the encoded bytes into the parcel.
 * Tag 0 is required when reading and is always written, while the device and password tags are
 * optional and are skipped on write when null. Parcel decoding goes through the no-argument
 * constructor and then readFrom. equals, hashCode and display cover all three fields.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class OpenYouthModeReq extends JceStruct implements Cloneable, Parcelable {
  public BaseReq baseReq;
  public YouthModeDeviceInfo device;
  public String password;

  /**
   * device starts as null and password as empty, so writeTo leaves out tag 1 until a device is
   * set.
   */
  public OpenYouthModeReq() {
    baseReq = null;
    device = null;
    password = "";
    setBaseReq(baseReq);
    setDevice(device);
    setPassword(password);
  }

  public String className() {
    return "huyahive.OpenYouthModeReq";
  }

  public String fullClassName() {
    return "com.duowan.huyahive.OpenYouthModeReq";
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

  public static final Creator<OpenYouthModeReq> CREATOR = new Creator<OpenYouthModeReq>() {

    @Override
    public OpenYouthModeReq createFromParcel(Parcel parcel) {
      byte _data[] = parcel.createByteArray();
      JceInputStream _is = new JceInputStream();
      _is.wrap(_data);
      OpenYouthModeReq _result = new OpenYouthModeReq();
      _result.readFrom(_is);
      return _result;
    }

    @Override
    public OpenYouthModeReq[] newArray(int i) {
      return new OpenYouthModeReq[i];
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

    OpenYouthModeReq t = (OpenYouthModeReq) o;
    return (
        JceUtil.equals(baseReq, t.baseReq))
        && (JceUtil.equals(device, t.device))
        && (JceUtil.equals(password, t.password))
    ;
  }

  /**
   * Folding 31 * ret + h from 1 gives 29791 + 961*h(baseReq) + 31*h(device) + h(password), over
   * the fields equals compares.
   */
  public int hashCode() {
    int ret = 1;

    {
      ret = 31 * ret + JceUtil.hashCode(baseReq);
    }

    {
      ret = 31 * ret + JceUtil.hashCode(device);
    }

    {
      ret = 31 * ret + JceUtil.hashCode(password);
    }

    return ret;

  }

  public void display(java.lang.StringBuilder sb, int level) {
    JceDisplayer bd = new JceDisplayer(sb, level);

    bd.display(baseReq, "baseReq");
    bd.display(device, "device");
    bd.display(password, "password");

  }

  public BaseReq getBaseReq() {
    return baseReq;
  }

  public void setBaseReq(BaseReq baseReq_) {
    baseReq = baseReq_;
  }

  public YouthModeDeviceInfo getDevice() {
    return device;
  }

  public void setDevice(YouthModeDeviceInfo device_) {
    device = device_;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password_) {
    password = password_;
  }

  public void readFrom(JceInputStream _is) {
    // Static prototypes, created lazily and shared by all instances, tell the stream which struct
    // types to decode at tags 0 and 1.
    if (cache_baseReq == null) {
      cache_baseReq = new BaseReq();
    }
    // The required flag is true, so tag 0 must be present in the data; tags 1 and 2 are read as
    // optional.
    this.setBaseReq((BaseReq) _is.read(cache_baseReq, 0, true));
    if (cache_device == null) {
      cache_device = new YouthModeDeviceInfo();
    }
    this.setDevice((YouthModeDeviceInfo) _is.read(cache_device, 1, false));
    this.setPassword(_is.readString(2, false));
  }

  static BaseReq cache_baseReq;
  static YouthModeDeviceInfo cache_device;

  public void writeTo(JceOutputStream _os) {
    // Written without a null check to match the required read of tag 0.
    _os.write(this.baseReq, 0);
    if (this.device != null) {
      _os.write(this.device, 1);
    }
    if (this.password != null) {
      _os.write(this.password, 2);
    }

  }

  public OpenYouthModeReq(BaseReq baseReq_, YouthModeDeviceInfo device_, String password_) {
    setBaseReq(baseReq_);
    setDevice(device_);
    setPassword(password_);
  }
}
