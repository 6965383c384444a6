/*
 * Wraps a single BaseRsp as a response and encodes it in JCE tagged binary under tag 0, which is
 * optional: writeTo omits it when null, and readFrom reads it with the required flag false.
 * Parcelable support stores the encoded bytes in the parcel and decodes them into a new instance.
 * As a result, an instance with a null baseRsp encodes with no fields at all.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class OpenYouthModeRsp extends JceStruct implements Cloneable, Parcelable {
  public BaseRsp baseRsp;

  public OpenYouthModeRsp() {
    baseRsp = null;
    setBaseRsp(baseRsp);
  }

  public String className() {
    return "huyahive.OpenYouthModeRsp";
  }

  public String fullClassName() {
    return "com.duowan.huyahive.OpenYouthModeRsp";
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

  public static final Creator<OpenYouthModeRsp> CREATOR = new Creator<OpenYouthModeRsp>() {

    @Override
    public OpenYouthModeRsp createFromParcel(Parcel parcel) {
      byte _data[] = parcel.createByteArray();
      JceInputStream _is = new JceInputStream();
      _is.wrap(_data);
      OpenYouthModeRsp _result = new OpenYouthModeRsp();
      _result.readFrom(_is);
      return _result;
    }

    @Override
    public OpenYouthModeRsp[] newArray(int i) {
      return new OpenYouthModeRsp[i];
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

    OpenYouthModeRsp t = (OpenYouthModeRsp) o;
    return (
        JceUtil.equals(baseRsp, t.baseRsp))

    ;
  }

  /**
   * With one field the hash is 31 + h(baseRsp), consistent with equals comparing only baseRsp.
   */
  public int hashCode() {
    int ret = 1;

    {
      ret = 31 * ret + JceUtil.hashCode(baseRsp);
    }

    return ret;

  }

  public void display(java.lang.StringBuilder sb, int level) {
    JceDisplayer bd = new JceDisplayer(sb, level);

    bd.display(baseRsp , "baseRsp");

  }

  public BaseRsp getBaseRsp() {
    return baseRsp;
  }

  public void setBaseRsp(BaseRsp baseRsp_) {
    baseRsp = baseRsp_;
  }

  public void readFrom(JceInputStream _is) {
    // Static prototype, shared by all instances and created on first read, that tells the stream
    // which struct type to decode at tag 0.
    if (cache_baseRsp == null) {
      cache_baseRsp = new BaseRsp();
    }
    this.setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
  }

  static BaseRsp cache_baseRsp;

  public void writeTo(JceOutputStream _os) {
    if (this.baseRsp != null) {
      _os.write(this.baseRsp, 0);
    }

  }

  /**
   * Stores the given BaseRsp as is; null is accepted, and writeTo then leaves tag 0 out.
   */
  public OpenYouthModeRsp(BaseRsp baseRsp_) {
    setBaseRsp(baseRsp_);
  }
}
