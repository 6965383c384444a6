/*
 * Holds one suggested keyword with an optional list of styled text pieces, encoded with JCE as the
 * keyword at tag 0 and the list at tag 1. writeTo skips null fields, and readFrom treats both tags
 * as optional. The list tag is decoded against a static one-element prototype list of
 * SearchSuggestionStyledText that every instance shares. The Parcelable methods carry the same JCE
 * bytes, and equals, hashCode and display cover both fields.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchSuggestion extends JceStruct implements Cloneable, Parcelable {
   /**
    * Rebuilds an instance from the single byte array written by writeToParcel, decoding it with
    * readFrom.
    */
   public static final Creator<SearchSuggestion> CREATOR = new Creator() {
      public SearchSuggestion createFromParcel(Parcel _source) {
         byte[] buf = _source.createByteArray();
         JceInputStream _is = new JceInputStream();
         _is.wrap(buf);
         SearchSuggestion _o = new SearchSuggestion();
         _o.readFrom(_is);
         return _o;
      }

      public SearchSuggestion[] newArray(int paramInt) {
         return new SearchSuggestion[paramInt];
      }
   };
   /**
    * One-element prototype list whose entry gives the stream the element type for tag 1; it is
    * built on the first readFrom call.
    */
   static ArrayList<SearchSuggestionStyledText> cache_styledKeywordList;
   public String keyword = "";
   public ArrayList<SearchSuggestionStyledText> styledKeywordList = null;

   /**
    * Keeps the defaults: an empty keyword and a null list.
    */
   public SearchSuggestion() {
      this.setKeyword(this.keyword);
      this.setStyledKeywordList(this.styledKeywordList);
   }

   public SearchSuggestion(String keyword, ArrayList<SearchSuggestionStyledText> styledKeywordList) {
      this.setKeyword(keyword);
      this.setStyledKeywordList(styledKeywordList);
   }

   public int describeContents() {
      return 0;
   }

   public String className() {
      return "huyahive.SearchSuggestion";
   }

   public String fullClassName() {
      return "com.duowan.huyahive.SearchSuggestion";
   }

   /**
    * Encodes through writeTo and stores the bytes as one byte array in the parcel.
    */
   public void writeToParcel(Parcel out, int flags) {
      JceOutputStream _os = new JceOutputStream();
      this.writeTo(_os);
      out.writeByteArray(_os.toByteArray());
   }

   public void display(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.display(this.keyword, "keyword");
      _ds.display(this.styledKeywordList, "styledKeywordList");
   }

   /**
    * Returns super.clone(), or null if CloneNotSupportedException is thrown.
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
         SearchSuggestion other = (SearchSuggestion)o;
         // The keyword is compared first, and the list is compared only if the keywords are equal
         // under JceUtil.equals.
         return !JceUtil.equals(this.keyword, other.keyword)?false:JceUtil.equals(this.styledKeywordList, other.styledKeywordList);
      } else {
         return false;
      }
   }

   public int hashCode() {
      // The hash combines the two field hashes as 31*(31+h0)+h1, matching the two fields that
      // equals compares.
      int[] result = new int[]{JceUtil.hashCode(this.keyword), JceUtil.hashCode(this.styledKeywordList)};
      return Arrays.hashCode(result);
   }

   public String getKeyword() {
      return this.keyword;
   }

   public void setKeyword(String keyword) {
      this.keyword = keyword;
   }

   public ArrayList<SearchSuggestionStyledText> getStyledKeywordList() {
      return this.styledKeywordList;
   }

   public void setStyledKeywordList(ArrayList<SearchSuggestionStyledText> styledKeywordList) {
      this.styledKeywordList = styledKeywordList;
   }

   public void writeTo(JceOutputStream _os) {
      // A null keyword or null list is omitted, so a suggestion with only a keyword encodes just
      // tag 0.
      if(this.keyword != null) {
         _os.write(this.keyword, 0);
      }

      if(this.styledKeywordList != null) {
         _os.write(this.styledKeywordList, 1);
      }

   }

   public void readFrom(JceInputStream _is) {
      this.setKeyword(_is.readString(0, false));
      // The prototype list is built lazily with one default element and reused by every later
      // decode.
      if(cache_styledKeywordList == null) {
         cache_styledKeywordList = new ArrayList();
         SearchSuggestionStyledText styledText = new SearchSuggestionStyledText();
         cache_styledKeywordList.add(styledText);
      }

      this.setStyledKeywordList((ArrayList)_is.read(cache_styledKeywordList, 1, false));
   }
}
