/*
 * Request struct carrying tId, lPid and iGid through the JCE codec at tags 0, 1 and 2. writeTo and
 * readFrom must keep those tags matched. The Parcelable methods wrap the same encoding in a single
 * byte array so an instance can be passed in a Parcel. equals and hashCode cover all three fields.
 */
package com.duowan.HUYA;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 请求获取表情包相关数据
 */
public class GetExpressionEmoticonPackageReq extends JceStruct implements Cloneable, Parcelable {
   /**
    * Shared prototype UserId, created on the first readFrom and handed to the stream so it knows
    * which struct to decode at tag 0.
    */
   static UserId cache_tId;

   public UserId tId = null;

   public long lPid = 0L;

   public int iGid = 0;

   /**
    * Leaves tId null and both numbers at zero.
    */
   public GetExpressionEmoticonPackageReq() {
      setTId(tId);
      setLPid(lPid);
      setIGid(iGid);
   }

   public GetExpressionEmoticonPackageReq(UserId tId, long lPid, int iGid) {
      setTId(tId);
      setLPid(lPid);
      setIGid(iGid);
   }

   public void setTId(UserId tId) {
      this.tId = tId;
   }

   public UserId getTId() {
      return this.tId;
   }

   public void setLPid(long lPid) {
      this.lPid = lPid;
   }

   public long getLPid() {
      return this.lPid;
   }

   public void setIGid(int iGid) {
      this.iGid = iGid;
   }

   public int getIGid() {
      return this.iGid;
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
    * Equality requires the exact same class and equal tId, lPid and iGid, each compared through
    * JceUtil.equals.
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
         GetExpressionEmoticonPackageReq t = (GetExpressionEmoticonPackageReq)o;
         return JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.lPid, t.lPid) && JceUtil.equals(this.iGid, t.iGid);
      }
   }

   @Override
   public int hashCode() {
      int[] arr = new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lPid), JceUtil.hashCode(this.iGid)};
      return Arrays.hashCode(arr);
   }

   @Override
   public void writeTo(JceOutputStream _os) {
      // tId is omitted when null, while lPid and iGid are always written, so a default instance
      // encodes only tags 1 and 2.
      if(null != this.tId) {
         _os.write(this.tId, 0);
      }

      _os.write(this.lPid, 1);
      _os.write(this.iGid, 2);
   }

   @Override
   public void readFrom(JceInputStream _is) {
      if(null == cache_tId) {
         cache_tId = new UserId();
      }

      this.setTId((UserId)_is.read(cache_tId, 0, false));
      // The current field values are passed in as fallbacks for tags 1 and 2.
      this.setLPid(_is.read(this.lPid, 1, false));
      this.setIGid(_is.read(this.iGid, 2, false));
   }

   public String className() {
      return "HUYA.GetExpressionEmoticonPackageReq";
   }

   public String fullClassName() {
      return "com.duowan.HUYA.GetExpressionEmoticonPackageReq";
   }

   @Override
   public void display(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.display(this.tId, "tId");
      _ds.display(this.lPid, "lPid");
      _ds.display(this.iGid, "iGid");
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public static final Creator<GetExpressionEmoticonPackageReq> CREATOR = new Creator<GetExpressionEmoticonPackageReq>() {
      @Override
      public GetExpressionEmoticonPackageReq createFromParcel(Parcel parcel) {
         // Decodes the byte array written by writeToParcel into a new request through readFrom.
         byte[] buffer = parcel.createByteArray();
         JceInputStream jis = new JceInputStream();
         jis.wrap(buffer);
         GetExpressionEmoticonPackageReq result = new GetExpressionEmoticonPackageReq();
         result.readFrom(jis);
         return result;
      }

      @Override
      public GetExpressionEmoticonPackageReq[] newArray(int size) {
         return new GetExpressionEmoticonPackageReq[size];
      }
   };

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      JceOutputStream jos = new JceOutputStream();
      this.writeTo(jos);
      parcel.writeByteArray(jos.toByteArray());
   }
}
