/*
 * Wraps a search response as a BaseRsp at tag 0 and a nested SearchRetInfo at tag 1. writeTo
 * encodes each with JCE only when it is non-null, and readFrom decodes both as optional. readFrom
 * decodes against lazily built static prototypes shared by all instances, and the nested
 * SearchRetInfo decodes its own lists the same way. Parcel transport, equality, hashing and
 * display all go through these two fields.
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

public class SearchRsp extends JceStruct implements Cloneable, Parcelable {
   /**
    * Decodes the byte array stored by writeToParcel back into a new instance through readFrom.
    */
   public static final Creator<SearchRsp> CREATOR = new Creator() {
      public SearchRsp createFromParcel(Parcel _source) {
         byte[] buf = _source.createByteArray();
         JceInputStream _is = new JceInputStream();
         _is.wrap(buf);
         SearchRsp _o = new SearchRsp();
         _o.readFrom(_is);
         return _o;
      }

      public SearchRsp[] newArray(int paramInt) {
         return new SearchRsp[paramInt];
      }
   };
   static BaseRsp cache_baseRsp;
   static SearchRetInfo cache_ret;
   public BaseRsp baseRsp = null;
   public SearchRetInfo ret = null;

   public SearchRsp() {
      this.setBaseRsp(this.baseRsp);
      this.setRet(this.ret);
   }

   public SearchRsp(BaseRsp baseRsp, SearchRetInfo ret) {
      this.setBaseRsp(baseRsp);
      this.setRet(ret);
   }

   public int describeContents() {
      return 0;
   }

   public String className() {
      return "huyahive.SearchRsp";
   }

   public String fullClassName() {
      return "com.duowan.huyahive.SearchRsp";
   }

   public void writeToParcel(Parcel out, int flags) {
      JceOutputStream _os = new JceOutputStream();
      this.writeTo(_os);
      out.writeByteArray(_os.toByteArray());
   }

   public void display(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.display(this.baseRsp, "baseRsp");
      _ds.display(this.ret, "ret");
   }

   /**
    * Returns super.clone(), or null if that throws CloneNotSupportedException; callers must handle
    * a null result.
    */
   public Object clone() {
      Object o = null;

      try {
         o = super.clone();
      } catch (CloneNotSupportedException e) {
         ;
      }

      return o;
   }

   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         SearchRsp other = (SearchRsp)o;
         // Both fields must match under JCE equality, and the check on ret runs only when baseRsp
         // already matched.
         return !JceUtil.equals(this.baseRsp, other.baseRsp)?false:JceUtil.equals(this.ret, other.ret);
      } else {
         return false;
      }
   }

   public int hashCode() {
      // For two fields the hash is 31*(31+h0)+h1, so field hashes 1 and 2 give 961+31+2 = 994.
      int[] result = new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.ret)};
      return Arrays.hashCode(result);
   }

   public BaseRsp getBaseRsp() {
      return this.baseRsp;
   }

   public void setBaseRsp(BaseRsp baseRsp) {
      this.baseRsp = baseRsp;
   }

   public SearchRetInfo getRet() {
      return this.ret;
   }

   public void setRet(SearchRetInfo ret) {
      this.ret = ret;
   }

   public void writeTo(JceOutputStream _os) {
      // A null field is left out of the stream entirely, so an empty response encodes to no
      // fields.
      if(this.baseRsp != null) {
         _os.write(this.baseRsp, 0);
      }

      if(this.ret != null) {
         _os.write(this.ret, 1);
      }

   }

   public void readFrom(JceInputStream _is) {
      // The prototypes are created once and then shared; they only tell the stream which struct
      // type each tag holds.
      if(cache_baseRsp == null) {
         cache_baseRsp = new BaseRsp();
      }

      this.setBaseRsp((BaseRsp)_is.read(cache_baseRsp, 0, false));
      if(cache_ret == null) {
         cache_ret = new SearchRetInfo();
      }

      // The nested SearchRetInfo decodes its own fields when the stream builds it from this
      // prototype.
      this.setRet((SearchRetInfo)_is.read(cache_ret, 1, false));
   }
}
