/*
 * Holds a request made of a base request, two long ids, two strings and an int flag, and encodes
 * it in the JCE tagged format under tags 0 to 5. Tag 0 is required when decoding and is always
 * written. The other fields are optional on read, and the numeric ones are always written.
 * Parceling puts the encoded bytes into a Parcel and decodes them again through readFrom. The
 * lazily built static cache_baseReq is shared by all instances.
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

public class GetLivingInfoReq extends JceStruct implements Cloneable, Parcelable {
   // Prototype value that tells JceInputStream which type to read
   static BaseReq cache_baseReq;
   /**
    * Rebuilds a request from the byte array that writeToParcel stores, running it through
    * readFrom. The Parcel must hold that array at the read position.
    */
   public static final Creator<GetLivingInfoReq> CREATOR = new Creator() {
      public GetLivingInfoReq createFromParcel(Parcel parcel) {
         byte[] bytes = parcel.createByteArray();
         JceInputStream stream = new JceInputStream();
         stream.wrap(bytes);
         GetLivingInfoReq req = new GetLivingInfoReq();
         req.readFrom(stream);
         return req;
      }

      public GetLivingInfoReq[] newArray(int size) {
         return new GetLivingInfoReq[size];
      }
   };
   public BaseReq baseReq;
   public long presenterUid;
   public String traceSource;
   public String password;
   public long roomId;
   public int freeFlowFlag;

   /**
    * Strings start empty and numbers start at zero, and baseReq is null. That zero is what
    * presenterUid, roomId and freeFlowFlag keep when their tags are absent on decode.
    */
   public GetLivingInfoReq() {
      this.baseReq = null;
      this.presenterUid = 0L;
      this.traceSource = "";
      this.password = "";
      this.roomId = 0L;
      this.freeFlowFlag = 0;
      this.setBaseReq((BaseReq)null);
      this.setPresenterUid(this.presenterUid);
      this.setTraceSource(this.traceSource);
      this.setPassword(this.password);
      this.setRoomId(this.roomId);
      this.setFreeFlowFlag(this.freeFlowFlag);
   }

   /**
    * The arguments are stored as given. A null string stays null, and writeTo will then leave its
    * tag out.
    */
   public GetLivingInfoReq(BaseReq baseReq, long presenterUid, String traceSource, String password, long roomId, int freeFlowFlag) {
      this.baseReq = null;
      this.presenterUid = 0L;
      this.traceSource = "";
      this.password = "";
      this.roomId = 0L;
      this.freeFlowFlag = 0;
      this.setBaseReq(baseReq);
      this.setPresenterUid(presenterUid);
      this.setTraceSource(traceSource);
      this.setPassword(password);
      this.setRoomId(roomId);
      this.setFreeFlowFlag(freeFlowFlag);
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
    * Object.clone performs a field-by-field copy, so the copy references the same baseReq object.
    * If cloning is refused, the method returns null.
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
      return "huyahive.GetLivingInfoReq";
   }

   public String fullClassName() {
      return "com.duowan.huyahive.GetLivingInfoReq";
   }

   public void setBaseReq(BaseReq baseReq) {
      this.baseReq = baseReq;
   }

   public BaseReq getBaseReq() {
      return this.baseReq;
   }

   public void setPresenterUid(long presenterUid) {
      this.presenterUid = presenterUid;
   }

   public long getPresenterUid() {
      return this.presenterUid;
   }

   public void setTraceSource(String traceSource) {
      this.traceSource = traceSource;
   }

   public String getTraceSource() {
      return this.traceSource;
   }

   public void setPassword(String password) {
      this.password = password;
   }

   public String getPassword() {
      return this.password;
   }

   public void setRoomId(long roomId) {
      this.roomId = roomId;
   }

   public long getRoomId() {
      return this.roomId;
   }

   public void setFreeFlowFlag(int freeFlowFlag) {
      this.freeFlowFlag = freeFlowFlag;
   }

   public int getFreeFlowFlag() {
      return this.freeFlowFlag;
   }

   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.baseReq, "baseReq");
      displayer.display(this.presenterUid, "presenterUid");
      displayer.display(this.traceSource, "traceSource");
      displayer.display(this.password, "password");
      displayer.display(this.roomId, "roomId");
      displayer.display(this.freeFlowFlag, "freeFlowFlag");
   }

   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o == null) {
         return false;
      } else if(this.getClass() != o.getClass()) {
         return false;
      } else {
         GetLivingInfoReq other = (GetLivingInfoReq)o;
         // Compares all six fields in tag order, returning false at the first mismatch. The exact
         // getClass test rules out subclass instances.
         return !JceUtil.equals(this.baseReq, other.baseReq)?false:(!JceUtil.equals(this.presenterUid, other.presenterUid)?false:(!JceUtil.equals(this.traceSource, other.traceSource)?false:(!JceUtil.equals(this.password, other.password)?false:(!JceUtil.equals(this.roomId, other.roomId)?false:JceUtil.equals(this.freeFlowFlag, other.freeFlowFlag)))));
      }
   }

   public int hashCode() {
      // Arrays.hashCode folds the six field hashes, starting from 1, as result = 31 * result +
      // hash with int overflow wrapping. It uses the same fields as equals.
      int[] hashes = new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.presenterUid), JceUtil.hashCode(this.traceSource), JceUtil.hashCode(this.password), JceUtil.hashCode(this.roomId), JceUtil.hashCode(this.freeFlowFlag)};
      return Arrays.hashCode(hashes);
   }

   public void readFrom(JceInputStream stream) {
      if(cache_baseReq == null) {
         cache_baseReq = new BaseReq();
      }

      // Tag 0 is read as required, so a stream without a base request fails to decode rather than
      // producing a null baseReq.
      this.setBaseReq((BaseReq)stream.read(cache_baseReq, 0, true));
      // The current field values are passed as defaults, so missing tags 1, 4 or 5 leave those
      // numbers unchanged.
      this.setPresenterUid(stream.read(this.presenterUid, 1, false));
      // readString takes no default value, so a missing tag 2 or 3 sets the field to null rather
      // than keeping the constructor's initial value.
      this.setTraceSource(stream.readString(2, false));
      this.setPassword(stream.readString(3, false));
      this.setRoomId(stream.read(this.roomId, 4, false));
      this.setFreeFlowFlag(stream.read(this.freeFlowFlag, 5, false));
   }

   public void writeTo(JceOutputStream stream) {
      stream.write(this.baseReq, 0);
      stream.write(this.presenterUid, 1);
      // Strings are written only when non-null, so a null from decoding or from the constructor is
      // simply omitted.
      if(this.traceSource != null) {
         stream.write(this.traceSource, 2);
      }

      if(this.password != null) {
         stream.write(this.password, 3);
      }

      // roomId and freeFlowFlag are primitives and are always written, even when zero, so the
      // reader never sees these tags as absent.
      stream.write(this.roomId, 4);
      stream.write(this.freeFlowFlag, 5);
   }
}
