/*
 * Pairs a text string with a color string and encodes them with JCE at tags 0 and 1. Neither field
 * is required: writeTo omits a null field and readFrom reads both tags as optional. With no nested
 * structs, readFrom needs no prototype objects. The Parcelable methods wrap the same encoding in a
 * byte array.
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

public class SearchSuggestionStyledText extends JceStruct implements Cloneable, Parcelable {
   /**
    * Decodes the parcel's byte array through readFrom into a new default instance.
    */
   public static final Creator<SearchSuggestionStyledText> CREATOR = new Creator() {
      public SearchSuggestionStyledText createFromParcel(Parcel _source) {
         byte[] buf = _source.createByteArray();
         JceInputStream _is = new JceInputStream();
         _is.wrap(buf);
         SearchSuggestionStyledText _o = new SearchSuggestionStyledText();
         _o.readFrom(_is);
         return _o;
      }

      public SearchSuggestionStyledText[] newArray(int paramInt) {
         return new SearchSuggestionStyledText[paramInt];
      }
   };
   public String text = "";
   public String color = "";

   /**
    * Leaves both fields at their empty-string defaults by passing them through the setters.
    */
   public SearchSuggestionStyledText() {
      this.setText(this.text);
      this.setColor(this.color);
   }

   public SearchSuggestionStyledText(String text, String color) {
      this.setText(text);
      this.setColor(color);
   }

   public int describeContents() {
      return 0;
   }

   public String className() {
      return "huyahive.SearchSuggestionStyledText";
   }

   public String fullClassName() {
      return "com.duowan.huyahive.SearchSuggestionStyledText";
   }

   /**
    * Serializes through writeTo so that parcel transport and network encoding share one byte
    * layout.
    */
   public void writeToParcel(Parcel out, int flags) {
      JceOutputStream _os = new JceOutputStream();
      this.writeTo(_os);
      out.writeByteArray(_os.toByteArray());
   }

   public void display(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.display(this.text, "text");
      _ds.display(this.color, "color");
   }

   /**
    * Returns super.clone(), or null if that throws CloneNotSupportedException.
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
         SearchSuggestionStyledText other = (SearchSuggestionStyledText)o;
         // Text is compared first, and color only when the texts match; the exact class must also
         // match.
         return !JceUtil.equals(this.text, other.text)?false:JceUtil.equals(this.color, other.color);
      } else {
         return false;
      }
   }

   public int hashCode() {
      // Combines the two field hashes as 31*(31+h0)+h1; for example, hashes 0 and 0 give 961.
      int[] result = new int[]{JceUtil.hashCode(this.text), JceUtil.hashCode(this.color)};
      return Arrays.hashCode(result);
   }

   public String getText() {
      return this.text;
   }

   public void setText(String text) {
      this.text = text;
   }

   public String getColor() {
      return this.color;
   }

   public void setColor(String color) {
      this.color = color;
   }

   public void writeTo(JceOutputStream _os) {
      // With text "a" and color null, only the tag-0 string is written.
      if(this.text != null) {
         _os.write(this.text, 0);
      }

      if(this.color != null) {
         _os.write(this.color, 1);
      }

   }

   public void readFrom(JceInputStream _is) {
      // Both tags are read as optional, in tag order.
      this.setText(_is.readString(0, false));
      this.setColor(_is.readString(1, false));
   }
}
