/*
 * Holds a request made of a base request, a context byte array, an exposure record, two int codes,
 * device info, a String-to-String map and a list of long ids, and encodes it in the JCE tagged
 * format under tags 0 to 7. Tag 0 is the only one decoded as required and the only object field
 * written without a null check, so a usable request needs baseReq set. Parceling wraps the same
 * encoding in a byte array. The static cache_ prototypes are created lazily on the first readFrom
 * and are shared by all instances.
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
import java.util.HashMap;
import java.util.Map;

public class GetLivesByRecomReq extends JceStruct implements Cloneable, Parcelable {
   // Prototype values that tell JceInputStream which types to read
   static BaseReq cache_baseReq;
   static byte[] cache_context;
   static HomePageExpose cache_expose;
   static AdvertMonitorInfo cache_deviceInfo;
   static Map<String, String> cache_mpExtInfo;
   static ArrayList<Long> cache_presenterUidList;
   /**
    * Reads back the byte array that writeToParcel stores and decodes it with readFrom. The Parcel
    * must hold that array at the current position.
    */
   public static final Creator<GetLivesByRecomReq> CREATOR = new Creator() {
      public GetLivesByRecomReq createFromParcel(Parcel parcel) {
         byte[] bytes = parcel.createByteArray();
         JceInputStream stream = new JceInputStream();
         stream.wrap(bytes);
         GetLivesByRecomReq req = new GetLivesByRecomReq();
         req.readFrom(stream);
         return req;
      }

      public GetLivesByRecomReq[] newArray(int size) {
         return new GetLivesByRecomReq[size];
      }
   };
   public BaseReq baseReq;
   public byte[] context;
   public HomePageExpose expose;
   public int gesture;
   public AdvertMonitorInfo deviceInfo;
   public Map<String, String> mpExtInfo;
   public int liveSource;
   public ArrayList<Long> presenterUidList;

   /**
    * Object fields start null and the two ints start at 0. Those zeros are also what readFrom
    * keeps when tags 3 or 6 are missing from a fresh instance.
    */
   public GetLivesByRecomReq() {
      this.baseReq = null;
      this.context = null;
      this.expose = null;
      this.gesture = 0;
      this.deviceInfo = null;
      this.mpExtInfo = null;
      this.liveSource = 0;
      this.presenterUidList = null;
      this.setBaseReq((BaseReq)null);
      this.setContext(this.context);
      this.setExpose(this.expose);
      this.setGesture(this.gesture);
      this.setDeviceInfo(this.deviceInfo);
      this.setMpExtInfo(this.mpExtInfo);
      this.setLiveSource(this.liveSource);
      this.setPresenterUidList(this.presenterUidList);
   }

   /**
    * The setters assign the given references directly, so the caller's context array, map and list
    * stay shared with this request, and later changes to them show through.
    */
   public GetLivesByRecomReq(BaseReq baseReq, byte[] context, HomePageExpose expose, int gesture, AdvertMonitorInfo deviceInfo, Map<String, String> mpExtInfo, int liveSource, ArrayList<Long> presenterUidList) {
      this.baseReq = null;
      this.context = null;
      this.expose = null;
      this.gesture = 0;
      this.deviceInfo = null;
      this.mpExtInfo = null;
      this.liveSource = 0;
      this.presenterUidList = null;
      this.setBaseReq(baseReq);
      this.setContext(context);
      this.setExpose(expose);
      this.setGesture(gesture);
      this.setDeviceInfo(deviceInfo);
      this.setMpExtInfo(mpExtInfo);
      this.setLiveSource(liveSource);
      this.setPresenterUidList(presenterUidList);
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
    * The copy is shallow: Object.clone copies references, so the map, list and arrays are shared
    * with the original. If cloning is refused, the method returns null.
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
      return "huyahive.GetLivesByRecomReq";
   }

   public String fullClassName() {
      return "com.duowan.huyahive.GetLivesByRecomReq";
   }

   public void setBaseReq(BaseReq baseReq) {
      this.baseReq = baseReq;
   }

   public BaseReq getBaseReq() {
      return this.baseReq;
   }

   public void setContext(byte[] context) {
      this.context = context;
   }

   public byte[] getContext() {
      return this.context;
   }

   public void setExpose(HomePageExpose expose) {
      this.expose = expose;
   }

   public HomePageExpose getExpose() {
      return this.expose;
   }

   public void setGesture(int gesture) {
      this.gesture = gesture;
   }

   public int getGesture() {
      return this.gesture;
   }

   public void setDeviceInfo(AdvertMonitorInfo deviceInfo) {
      this.deviceInfo = deviceInfo;
   }

   public AdvertMonitorInfo getDeviceInfo() {
      return this.deviceInfo;
   }

   public void setMpExtInfo(Map<String, String> mpExtInfo) {
      this.mpExtInfo = mpExtInfo;
   }

   public Map<String, String> getMpExtInfo() {
      return this.mpExtInfo;
   }

   public void setLiveSource(int liveSource) {
      this.liveSource = liveSource;
   }

   public int getLiveSource() {
      return this.liveSource;
   }

   public void setPresenterUidList(ArrayList<Long> presenterUidList) {
      this.presenterUidList = presenterUidList;
   }

   public ArrayList<Long> getPresenterUidList() {
      return this.presenterUidList;
   }

   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.baseReq, "baseReq");
      displayer.display(this.context, "context");
      displayer.display(this.expose, "expose");
      displayer.display(this.gesture, "gesture");
      displayer.display(this.deviceInfo, "deviceInfo");
      displayer.display(this.mpExtInfo, "mpExtInfo");
      displayer.display(this.liveSource, "liveSource");
      displayer.display(this.presenterUidList, "presenterUidList");
   }

   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o == null) {
         return false;
      } else if(this.getClass() != o.getClass()) {
         return false;
      } else {
         GetLivesByRecomReq other = (GetLivesByRecomReq)o;
         // Checks all eight fields in tag order and returns false at the first mismatch. Because
         // of the getClass test, subclass instances are never equal to this class.
         return !JceUtil.equals(this.baseReq, other.baseReq)?false:(!JceUtil.equals(this.context, other.context)?false:(!JceUtil.equals(this.expose, other.expose)?false:(!JceUtil.equals(this.gesture, other.gesture)?false:(!JceUtil.equals(this.deviceInfo, other.deviceInfo)?false:(!JceUtil.equals(this.mpExtInfo, other.mpExtInfo)?false:(!JceUtil.equals(this.liveSource, other.liveSource)?false:JceUtil.equals(this.presenterUidList, other.presenterUidList)))))));
      }
   }

   public int hashCode() {
      // Each of the eight field hashes is folded in turn as result = 31 * result + hash, starting
      // from 1. This keeps the value consistent with equals, which compares the same eight fields.
      int[] hashes = new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.context), JceUtil.hashCode(this.expose), JceUtil.hashCode(this.gesture), JceUtil.hashCode(this.deviceInfo), JceUtil.hashCode(this.mpExtInfo), JceUtil.hashCode(this.liveSource), JceUtil.hashCode(this.presenterUidList)};
      return Arrays.hashCode(hashes);
   }

   public void readFrom(JceInputStream stream) {
      if(cache_baseReq == null) {
         cache_baseReq = new BaseReq();
      }

      // Tag 0 is read with the required flag true, so a stream without it fails to decode instead
      // of leaving baseReq null.
      this.setBaseReq((BaseReq)stream.read(cache_baseReq, 0, true));
      // The one-byte array only marks tag 1 as a byte-array field for the stream. It is built once
      // and reused.
      if(cache_context == null) {
         cache_context = new byte[1];
         cache_context[0] = 0;
      }

      this.setContext(stream.read(cache_context, 1, false));
      if(cache_expose == null) {
         cache_expose = new HomePageExpose();
      }

      this.setExpose((HomePageExpose)stream.read(cache_expose, 2, false));
      // The current gesture value is passed as the default, so an absent tag 3 keeps it unchanged.
      this.setGesture(stream.read(this.gesture, 3, false));
      if(cache_deviceInfo == null) {
         cache_deviceInfo = new AdvertMonitorInfo();
      }

      this.setDeviceInfo((AdvertMonitorInfo)stream.read(cache_deviceInfo, 4, false));
      // The map prototype holds one String-to-String pair purely so the stream knows the key and
      // value types for tag 5.
      if(cache_mpExtInfo == null) {
         cache_mpExtInfo = new HashMap();
         String key = "";
         String value = "";
         cache_mpExtInfo.put(key, value);
      }

      this.setMpExtInfo((Map)stream.read(cache_mpExtInfo, 5, false));
      this.setLiveSource(stream.read(this.liveSource, 6, false));
      // A single Long element tells the stream that tag 7 is a list of longs. Its value is not
      // copied into the result.
      if(cache_presenterUidList == null) {
         cache_presenterUidList = new ArrayList();
         Long uid = Long.valueOf(0L);
         cache_presenterUidList.add(uid);
      }

      this.setPresenterUidList((ArrayList)stream.read(cache_presenterUidList, 7, false));
   }

   public void writeTo(JceOutputStream stream) {
      // Unlike the other object fields, baseReq is written without a null check. This matches
      // readFrom, which treats tag 0 as required.
      stream.write(this.baseReq, 0);
      if(this.context != null) {
         stream.write(this.context, 1);
      }

      if(this.expose != null) {
         stream.write(this.expose, 2);
      }

      // gesture and liveSource are primitives, so they are always written, even when they are 0.
      // Null object fields are skipped, and the reader then sees those tags as absent.
      stream.write(this.gesture, 3);
      if(this.deviceInfo != null) {
         stream.write(this.deviceInfo, 4);
      }

      if(this.mpExtInfo != null) {
         stream.write(this.mpExtInfo, 5);
      }

      stream.write(this.liveSource, 6);
      if(this.presenterUidList != null) {
         stream.write(this.presenterUidList, 7);
      }

   }
}
