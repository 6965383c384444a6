/*
 * Holds a response made of a BaseRsp and an int relation value, encoded in JCE tagged binary under
 * tags 0 and 1. Parcelable support stores the encoded bytes in the parcel and decodes them into a
 * new default instance. Unlike the request types, tag 0 here is optional on both sides: writeTo
 * skips a null baseRsp, and readFrom reads it with the required flag false.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class ModRelationRsp extends JceStruct implements Cloneable, Parcelable {
  public BaseRsp baseRsp;
  public int iNewRelation;

  /**
   * These defaults are what survive decoding when a tag is absent: a parcel without tag 1 yields
   * iNewRelation 0.
   */
  public ModRelationRsp() {
    baseRsp = null;
    iNewRelation = 0;
    setBaseRsp(baseRsp);
    setINewRelation(iNewRelation);
  }

  public String className() {
    return "huyahive.ModRelationRsp";
  }

  public String fullClassName() {
    return "com.duowan.huyahive.ModRelationRsp";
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

  public static final Creator<ModRelationRsp> CREATOR = new Creator<ModRelationRsp>() {

    @Override
    public ModRelationRsp createFromParcel(Parcel parcel) {
      byte _data[] = parcel.createByteArray();
      JceInputStream _is = new JceInputStream();
      _is.wrap(_data);
      ModRelationRsp _result = new ModRelationRsp();
      _result.readFrom(_is);
      return _result;
    }

    @Override
    public ModRelationRsp[] newArray(int i) {
      return new ModRelationRsp[i];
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

    ModRelationRsp t = (ModRelationRsp) o;
    return (
        JceUtil.equals(baseRsp, t.baseRsp))
        && (JceUtil.equals(iNewRelation, t.iNewRelation))
    ;
  }

  /**
   * With two fields the result is 961 + 31*h(baseRsp) + h(iNewRelation), matching the fields
   * equals compares.
   */
  public int hashCode() {
    int ret = 1;

    {
      ret = 31 * ret + JceUtil.hashCode(baseRsp);
    }

    {
      ret = 31 * ret + JceUtil.hashCode(iNewRelation);
    }

    return ret;

  }

  public void display(java.lang.StringBuilder sb, int level) {
    JceDisplayer bd = new JceDisplayer(sb, level);

    bd.display(baseRsp, "baseRsp");
    bd.display(iNewRelation, "iNewRelation");

  }

  public BaseRsp getBaseRsp() {
    return baseRsp;
  }

  public void setBaseRsp(BaseRsp baseRsp_) {
    baseRsp = baseRsp_;
  }

  public int getINewRelation() {
    return iNewRelation;
  }

  public void setINewRelation(int iNewRelation_) {
    iNewRelation = iNewRelation_;
  }

  public void readFrom(JceInputStream _is) {
    // Static prototype, created on first read and shared by all instances, that tells the stream
    // which struct type to decode at tag 0.
    if (cache_baseRsp == null) {
      cache_baseRsp = new BaseRsp();
    }
    this.setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
    // Passing the current iNewRelation as the default means a missing tag 1 keeps the value
    // already in this object, which is 0 only on a fresh instance.
    this.setINewRelation(_is.read(this.iNewRelation, 1, false));
  }

  static BaseRsp cache_baseRsp;

  public void writeTo(JceOutputStream _os) {
    if (this.baseRsp != null) {
      _os.write(this.baseRsp, 0);
    }
    _os.write(this.iNewRelation, 1);

  }

  public ModRelationRsp(BaseRsp baseRsp_, int iNewRelation_) {
    setBaseRsp(baseRsp_);
    setINewRelation(iNewRelation_);
  }
}
