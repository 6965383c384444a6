/*
 * Response struct holding sMessage at tag 0, a list of ExpressionEmoticonPackage at tag 1 and a
 * list of strings at tag 2, all moved through the JCE codec. readFrom decodes tag 1 element by
 * element as ExpressionEmoticonPackage structs, so each nested package's own tags 0 to 7 sit
 * inside this field. Parcelable support stores the whole encoding, nested packages included, as
 * one byte array.
 */
package com.duowan.HUYA;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 获取表情包相关数据回包
 */
public class GetExpressionEmoticonPackageRsp extends JceStruct implements Cloneable, Parcelable {
   /**
    * Prototype list with one empty package, built on the first readFrom and shared by all
    * instances. It tells the stream which element type to decode at tag 1.
    */
   static ArrayList<ExpressionEmoticonPackage> cache_vPackage;

   /**
    * Prototype list whose single empty string marks the elements at tag 2 as strings.
    */
   static ArrayList<String> cache_vAvailable;

   public String sMessage = "";

   // 表情包列表
   public ArrayList<ExpressionEmoticonPackage> vPackage = null;

   public ArrayList<String> vAvailable = null;

   /**
    * Starts with an empty sMessage and both lists null.
    */
   public GetExpressionEmoticonPackageRsp() {
      setSMessage(sMessage);
      setVPackage(vPackage);
      setVAvailable(vAvailable);
   }

   public GetExpressionEmoticonPackageRsp(String sMessage, ArrayList<ExpressionEmoticonPackage> vPackage, ArrayList<String> vAvailable) {
      setSMessage(sMessage);
      setVPackage(vPackage);
      setVAvailable(vAvailable);
   }

   public void setSMessage(String sMessage) {
      this.sMessage = sMessage;
   }

   public String getSMessage() {
      return this.sMessage;
   }

   public void setVPackage(ArrayList<ExpressionEmoticonPackage> vPackage) {
      this.vPackage = vPackage;
   }

   public ArrayList<ExpressionEmoticonPackage> getVPackage() {
      return this.vPackage;
   }

   public void setVAvailable(ArrayList<String> vAvailable) {
      this.vAvailable = vAvailable;
   }

   public ArrayList<String> getVAvailable() {
      return this.vAvailable;
   }

   @Override
   public Object clone() {
      Object o = null;

      try {
         o = super.clone();
      } catch(CloneNotSupportedException e) {
         // Cloneable is implemented, so this is not expected
      }

      return o;
   }

   /**
    * Requires the exact same class. The lists are compared through JceUtil.equals, so element
    * order and each package's own equals decide the result.
    */
   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o == null) {
         return false;
      } else if(this.getClass() != o.getClass()) {
         return false;
      } else {
         GetExpressionEmoticonPackageRsp t = (GetExpressionEmoticonPackageRsp)o;
         return JceUtil.equals(this.sMessage, t.sMessage) && JceUtil.equals(this.vPackage, t.vPackage) && JceUtil.equals(this.vAvailable, t.vAvailable);
      }
   }

   @Override
   public int hashCode() {
      // Hashes the same three fields that equals compares.
      int[] arr = new int[]{JceUtil.hashCode(this.sMessage), JceUtil.hashCode(this.vPackage), JceUtil.hashCode(this.vAvailable)};
      return Arrays.hashCode(arr);
   }

   /**
    * Each field is written only when non-null. For example, a response with both lists null
    * encodes just tag 0, and one with every field null encodes nothing.
    */
   @Override
   public void writeTo(JceOutputStream _os) {
      if(null != this.sMessage) {
         _os.write(this.sMessage, 0);
      }

      if(null != this.vPackage) {
         _os.write(this.vPackage, 1);
      }

      if(null != this.vAvailable) {
         _os.write(this.vAvailable, 2);
      }

   }

   @Override
   public void readFrom(JceInputStream _is) {
      // Passing false makes tag 0 optional in the stream.
      this.setSMessage(_is.readString(0, false));
      if(null == cache_vPackage) {
         cache_vPackage = new ArrayList();
         ExpressionEmoticonPackage emoticonPackage = new ExpressionEmoticonPackage();
         cache_vPackage.add(emoticonPackage);
      }

      // The raw cast turns the decoded list back into the field's list type.
      this.setVPackage((ArrayList)_is.read(cache_vPackage, 1, false));
      if(null == cache_vAvailable) {
         cache_vAvailable = new ArrayList();
         String emptyValue = "";
         cache_vAvailable.add(emptyValue);
      }

      this.setVAvailable((ArrayList)_is.read(cache_vAvailable, 2, false));
   }

   public String className() {
      return "HUYA.GetExpressionEmoticonPackageRsp";
   }

   public String fullClassName() {
      return "com.duowan.HUYA.GetExpressionEmoticonPackageRsp";
   }

   @Override
   public void display(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.display(this.sMessage, "sMessage");
      _ds.display(this.vPackage, "vPackage");
      _ds.display(this.vAvailable, "vAvailable");
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public static final Creator<GetExpressionEmoticonPackageRsp> CREATOR = new Creator<GetExpressionEmoticonPackageRsp>() {
      @Override
      public GetExpressionEmoticonPackageRsp createFromParcel(Parcel parcel) {
         // The byte array must come from this class's writeToParcel. It is decoded through
         // readFrom into a new response.
         byte[] buffer = parcel.createByteArray();
         JceInputStream jis = new JceInputStream();
         jis.wrap(buffer);
         GetExpressionEmoticonPackageRsp result = new GetExpressionEmoticonPackageRsp();
         result.readFrom(jis);
         return result;
      }

      @Override
      public GetExpressionEmoticonPackageRsp[] newArray(int size) {
         return new GetExpressionEmoticonPackageRsp[size];
      }
   };

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      JceOutputStream jos = new JceOutputStream();
      this.writeTo(jos);
      parcel.writeByteArray(jos.toByteArray());
   }
}
