/*
 * Holds a response made of a base result, a context byte array and a list of LivingInfo entries,
 * and converts it to and from the JCE tagged format under tags 0 to 2. Every tag is optional on
 * both sides: writeTo omits null fields and readFrom accepts their absence. Parceling stores the
 * same encoding as one byte array. The static cache_ prototypes are built on the first readFrom
 * and shared by every instance afterwards.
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

public class GetLivesByRecomRsp extends JceStruct implements Cloneable, Parcelable {
   // Prototype values that tell JceInputStream which types to read
   static BaseRsp cache_baseRsp;
   static byte[] cache_context;
   static ArrayList<LivingInfo> cache_livingInfoList;
   /**
    * Decodes an instance from the byte array written by writeToParcel, so the two must stay paired
    * on the same Parcel position.
    */
   public static final Creator<GetLivesByRecomRsp> CREATOR = new Creator() {
      public GetLivesByRecomRsp createFromParcel(Parcel parcel) {
         byte[] bytes = parcel.createByteArray();
         JceInputStream stream = new JceInputStream();
         stream.wrap(bytes);
         GetLivesByRecomRsp rsp = new GetLivesByRecomRsp();
         rsp.readFrom(stream);
         return rsp;
      }

      public GetLivesByRecomRsp[] newArray(int size) {
         return new GetLivesByRecomRsp[size];
      }
   };
   public BaseRsp baseRsp;
   public byte[] context;
   public ArrayList<LivingInfo> livingInfoList;

   /**
    * All three fields start null, which is also what they hold after decoding a message that lacks
    * their tags.
    */
   public GetLivesByRecomRsp() {
      this.baseRsp = null;
      this.context = null;
      this.livingInfoList = null;
      this.setBaseRsp((BaseRsp)null);
      this.setContext(this.context);
      this.setLivingInfoList(this.livingInfoList);
   }

   public GetLivesByRecomRsp(BaseRsp baseRsp, byte[] context, ArrayList<LivingInfo> livingInfoList) {
      this.baseRsp = null;
      this.context = null;
      this.livingInfoList = null;
      this.setBaseRsp(baseRsp);
      this.setContext(context);
      this.setLivingInfoList(livingInfoList);
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      JceOutputStream stream = new JceOutputStream();
      this.writeTo(stream);
      parcel.writeByteArray(stream.toByteArray());
   }

   /**
    * The copy shares the context array and livingInfoList with the original, because Object.clone
    * copies references only. If cloning is refused, the method returns null.
    */
   public Object clone() {
      Object copy = null;

      try {
         copy = super.clone();
      } catch (CloneNotSupportedException e) {
         ;
      }

      return copy;
   }

   public String className() {
      return "huyahive.GetLivesByRecomRsp";
   }

   public String fullClassName() {
      return "com.duowan.huyahive.GetLivesByRecomRsp";
   }

   public void setBaseRsp(BaseRsp baseRsp) {
      this.baseRsp = baseRsp;
   }

   public BaseRsp getBaseRsp() {
      return this.baseRsp;
   }

   public void setContext(byte[] context) {
      this.context = context;
   }

   public byte[] getContext() {
      return this.context;
   }

   public void setLivingInfoList(ArrayList<LivingInfo> livingInfoList) {
      this.livingInfoList = livingInfoList;
   }

   public ArrayList<LivingInfo> getLivingInfoList() {
      return this.livingInfoList;
   }

   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.baseRsp, "baseRsp");
      displayer.display(this.context, "context");
      displayer.display(this.livingInfoList, "livingInfoList");
   }

   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o == null) {
         return false;
      } else if(this.getClass() != o.getClass()) {
         return false;
      } else {
         GetLivesByRecomRsp other = (GetLivesByRecomRsp)o;
         // Compares baseRsp, then context, then the list, and stops at the first difference.
         // Objects of a different runtime class are never equal.
         return !JceUtil.equals(this.baseRsp, other.baseRsp)?false:(!JceUtil.equals(this.context, other.context)?false:JceUtil.equals(this.livingInfoList, other.livingInfoList));
      }
   }

   public int hashCode() {
      // Combines the three field hashes as 31 * (31 * (31 + h0) + h1) + h2 via Arrays.hashCode,
      // matching the fields used by equals.
      int[] hashes = new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.context), JceUtil.hashCode(this.livingInfoList)};
      return Arrays.hashCode(hashes);
   }

   public void readFrom(JceInputStream stream) {
      if(cache_baseRsp == null) {
         cache_baseRsp = new BaseRsp();
      }

      // The required flag is false for all three tags, so an empty message yields an instance
      // whose fields remain null.
      this.setBaseRsp((BaseRsp)stream.read(cache_baseRsp, 0, false));
      if(cache_context == null) {
         cache_context = new byte[1];
         cache_context[0] = 0;
      }

      this.setContext(stream.read(cache_context, 1, false));
      // The single LivingInfo element only tells the stream the list's element type. It is created
      // once and then reused.
      if(cache_livingInfoList == null) {
         cache_livingInfoList = new ArrayList();
         LivingInfo info = new LivingInfo();
         cache_livingInfoList.add(info);
      }

      this.setLivingInfoList((ArrayList)stream.read(cache_livingInfoList, 2, false));
   }

   public void writeTo(JceOutputStream stream) {
      // Each field is written only when non-null, so a round trip through writeTo and readFrom
      // keeps nulls as absent tags.
      if(this.baseRsp != null) {
         stream.write(this.baseRsp, 0);
      }

      if(this.context != null) {
         stream.write(this.context, 1);
      }

      if(this.livingInfoList != null) {
         stream.write(this.livingInfoList, 2);
      }

   }
}
