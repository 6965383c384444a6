/*
 * Request struct carrying a list of video ID strings, a UserId and lUid through the JCE codec at
 * tags 0, 1 and 2. readFrom uses two shared static prototypes, a one-element string list and an
 * empty UserId, to tell the stream what to decode. The Parcelable methods wrap the same encoding
 * in a single byte array. equals, hashCode and display cover all three fields.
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
 * 请求批量获取视频数据
 */
public class GetVideoStatBatchReq extends JceStruct implements Cloneable, Parcelable {
   /**
    * One-element list holding an empty string, built on the first readFrom, which marks tag 0 as a
    * list of strings.
    */
   static ArrayList<String> cache_vVideoId;

   /**
    * Shared prototype for decoding the UserId at tag 1. It belongs to this class alone and is
    * separate from the one in GetExpressionEmoticonPackageReq.
    */
   static UserId cache_tId;

   // 视频ID集合
   public ArrayList<String> vVideoId = null;

   public UserId tId = null;

   public long lUid = 0L;

   /**
    * Starts with vVideoId and tId null and lUid at zero.
    */
   public GetVideoStatBatchReq() {
      setVVideoId(vVideoId);
      setTId(tId);
      setLUid(lUid);
   }

   public GetVideoStatBatchReq(ArrayList<String> vVideoId, UserId tId, long lUid) {
      setVVideoId(vVideoId);
      setTId(tId);
      setLUid(lUid);
   }

   public void setVVideoId(ArrayList<String> vVideoId) {
      this.vVideoId = vVideoId;
   }

   public ArrayList<String> getVVideoId() {
      return this.vVideoId;
   }

   public void setTId(UserId tId) {
      this.tId = tId;
   }

   public UserId getTId() {
      return this.tId;
   }

   public void setLUid(long lUid) {
      this.lUid = lUid;
   }

   public long getLUid() {
      return this.lUid;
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
    * Requires the exact same class. vVideoId is compared through JceUtil.equals, so the order of
    * IDs matters.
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
         GetVideoStatBatchReq t = (GetVideoStatBatchReq)o;
         return JceUtil.equals(this.vVideoId, t.vVideoId) && JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.lUid, t.lUid);
      }
   }

   @Override
   public int hashCode() {
      int[] arr = new int[]{JceUtil.hashCode(this.vVideoId), JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lUid)};
      return Arrays.hashCode(arr);
   }

   @Override
   public void writeTo(JceOutputStream _os) {
      // Null vVideoId and tId are skipped, while lUid is always written. For example, a request
      // with only lUid set to 5 encodes just tag 2.
      if(null != this.vVideoId) {
         _os.write(this.vVideoId, 0);
      }

      if(null != this.tId) {
         _os.write(this.tId, 1);
      }

      _os.write(this.lUid, 2);
   }

   @Override
   public void readFrom(JceInputStream _is) {
      if(null == cache_vVideoId) {
         cache_vVideoId = new ArrayList();
         String emptyId = "";
         cache_vVideoId.add(emptyId);
      }

      this.setVVideoId((ArrayList)_is.read(cache_vVideoId, 0, false));
      if(null == cache_tId) {
         cache_tId = new UserId();
      }

      this.setTId((UserId)_is.read(cache_tId, 1, false));
      // The current lUid is passed in as the fallback for tag 2.
      this.setLUid(_is.read(this.lUid, 2, false));
   }

   public String className() {
      return "HUYA.GetVideoStatBatchReq";
   }

   public String fullClassName() {
      return "com.duowan.HUYA.GetVideoStatBatchReq";
   }

   @Override
   public void display(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.display(this.vVideoId, "vVideoId");
      _ds.display(this.tId, "tId");
      _ds.display(this.lUid, "lUid");
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public static final Creator<GetVideoStatBatchReq> CREATOR = new Creator<GetVideoStatBatchReq>() {
      @Override
      public GetVideoStatBatchReq createFromParcel(Parcel parcel) {
         // Reads the single byte array stored by writeToParcel and decodes it through readFrom
         // into a new request.
         byte[] buffer = parcel.createByteArray();
         JceInputStream jis = new JceInputStream();
         jis.wrap(buffer);
         GetVideoStatBatchReq result = new GetVideoStatBatchReq();
         result.readFrom(jis);
         return result;
      }

      @Override
      public GetVideoStatBatchReq[] newArray(int size) {
         return new GetVideoStatBatchReq[size];
      }
   };

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      JceOutputStream jos = new JceOutputStream();
      this.writeTo(jos);
      parcel.writeByteArray(jos.toByteArray());
   }
}
