/*
 * Holds a search request of four fields and converts it to and from the JCE tagged binary format.
 * writeTo and readFrom map the fields to tags 0, 1, 2 and 4. The Parcelable hooks reuse that
 * encoding by carrying it as one byte array. equals, hashCode and display all cover the same four
 * fields in tag order, and readFrom lazily builds a static BaseReq prototype that every instance
 * shares.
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

public class SearchReq extends JceStruct implements Cloneable, Parcelable {
   /**
    * Rebuilds an instance from a parcel by unwrapping the byte array that writeToParcel stored and
    * decoding it with readFrom, so both sides rely on the same tag layout.
    */
   public static final Creator<SearchReq> CREATOR = new Creator() {
      public SearchReq createFromParcel(Parcel _source) {
         byte[] buf = _source.createByteArray();
         JceInputStream _is = new JceInputStream();
         _is.wrap(buf);
         SearchReq _o = new SearchReq();
         _o.readFrom(_is);
         return _o;
      }

      public SearchReq[] newArray(int paramInt) {
         return new SearchReq[paramInt];
      }
   };
   static BaseReq cache_baseReq;
   public BaseReq baseReq = null;
   public int type = 0;
   public String searchKey = "";
   public String cursor = "";

   /**
    * Routes the declared defaults (null baseReq, type 0, empty strings) through the setters.
    */
   public SearchReq() {
      this.setBaseReq(this.baseReq);
      this.setType(this.type);
      this.setSearchKey(this.searchKey);
      this.setCursor(this.cursor);
   }

   public SearchReq(BaseReq baseReq, int type, String searchKey, String cursor) {
      this.setBaseReq(baseReq);
      this.setType(type);
      this.setSearchKey(searchKey);
      this.setCursor(cursor);
   }

   public int describeContents() {
      return 0;
   }

   public String className() {
      return "huyahive.SearchReq";
   }

   public String fullClassName() {
      return "com.duowan.huyahive.SearchReq";
   }

   /**
    * Encodes the whole struct through writeTo into a fresh stream and stores the result as a
    * single byte array.
    */
   public void writeToParcel(Parcel out, int flags) {
      JceOutputStream _os = new JceOutputStream();
      this.writeTo(_os);
      out.writeByteArray(_os.toByteArray());
   }

   public void display(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.display(this.baseReq, "baseReq");
      _ds.display(this.type, "type");
      _ds.display(this.searchKey, "searchKey");
      _ds.display(this.cursor, "cursor");
   }

   /**
    * Returns the result of super.clone(), or null if that throws CloneNotSupportedException, so
    * callers must handle a null result.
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
         SearchReq other = (SearchReq)o;
         // Compares the fields in tag order and stops at the first unequal pair; the exact class
         // must match, so an instance of a subclass is never equal.
         return !JceUtil.equals(this.baseReq, other.baseReq)?false:(!JceUtil.equals(this.type, other.type)?false:(!JceUtil.equals(this.searchKey, other.searchKey)?false:JceUtil.equals(this.cursor, other.cursor)));
      } else {
         return false;
      }
   }

   public int hashCode() {
      int[] result = new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.type), JceUtil.hashCode(this.searchKey), JceUtil.hashCode(this.cursor)};
      return Arrays.hashCode(result);
   }

   public BaseReq getBaseReq() {
      return this.baseReq;
   }

   public void setBaseReq(BaseReq baseReq) {
      this.baseReq = baseReq;
   }

   public int getType() {
      return this.type;
   }

   public void setType(int type) {
      this.type = type;
   }

   public String getSearchKey() {
      return this.searchKey;
   }

   public void setSearchKey(String searchKey) {
      this.searchKey = searchKey;
   }

   public String getCursor() {
      return this.cursor;
   }

   public void setCursor(String cursor) {
      this.cursor = cursor;
   }

   public void writeTo(JceOutputStream _os) {
      // baseReq is written at tag 0 with no null test, while the two strings are skipped when
      // null; for example, searchKey null with cursor "abc" emits tags 0, 1 and 4 only.
      _os.write(this.baseReq, 0);

      _os.write(this.type, 1);
      if(this.searchKey != null) {
         _os.write(this.searchKey, 2);
      }

      if(this.cursor != null) {
         // The cursor goes at tag 4, and no field uses tag 3; a reader must use the same numbers.
         _os.write(this.cursor, 4);
      }

   }

   public void readFrom(JceInputStream _is) {
      // The prototype tells the stream which type to build for tag 0; it is created on first use
      // and then reused by every instance.
      if(cache_baseReq == null) {
         cache_baseReq = new BaseReq();
      }

      // Tag 0 is read as required and the rest as optional; for type, the current value is passed
      // as the fallback for an absent tag 1.
      this.setBaseReq((BaseReq)_is.read(cache_baseReq, 0, true));
      this.setType(_is.read(this.type, 1, false));
      this.setSearchKey(_is.readString(2, false));
      this.setCursor(_is.readString(4, false));
   }
}
