/*
 * Holds a response made of a base result, a long paging cursor, a list of users and an opaque
 * page-context byte array, and converts it to and from the JCE tagged binary format. readFrom and
 * writeTo use the same tags, 0 to 3. The Parcelable methods reuse that encoding by putting the
 * encoded bytes into a Parcel, so a tag change has to be made on both sides at once. The static
 * cache_ prototypes are built lazily on the first readFrom and are then shared by every instance.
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

public class GetLivesByFollowRsp extends JceStruct implements Cloneable, Parcelable {
   // Prototype values that tell JceInputStream which types to read
   static BaseRsp cache_baseRsp;
   static ArrayList<SimpleUser> cache_users;
   static byte[] cache_pageContext;
   /**
    * Rebuilds an instance from the single byte array that writeToParcel stores, so the Parcel must
    * hold exactly that array at the read position. Decoding goes through readFrom and its tags.
    */
   public static final Creator<GetLivesByFollowRsp> CREATOR = new Creator() {
      public GetLivesByFollowRsp createFromParcel(Parcel parcel) {
         byte[] bytes = parcel.createByteArray();
         JceInputStream stream = new JceInputStream();
         stream.wrap(bytes);
         GetLivesByFollowRsp rsp = new GetLivesByFollowRsp();
         rsp.readFrom(stream);
         return rsp;
      }

      public GetLivesByFollowRsp[] newArray(int size) {
         return new GetLivesByFollowRsp[size];
      }
   };
   public BaseRsp baseRsp;
   public long nextCursor;
   public ArrayList<SimpleUser> users;
   public byte[] pageContext;

   /**
    * Object fields start null and the cursor starts at 0, which is also the value readFrom keeps
    * when tag 1 is absent.
    */
   public GetLivesByFollowRsp() {
      this.baseRsp = null;
      this.nextCursor = 0L;
      this.users = null;
      this.pageContext = null;
      this.setBaseRsp((BaseRsp)null);
      this.setNextCursor(this.nextCursor);
      this.setUsers(this.users);
      this.setPageContext(this.pageContext);
   }

   public GetLivesByFollowRsp(BaseRsp baseRsp, long nextCursor, ArrayList<SimpleUser> users, byte[] pageContext) {
      this.baseRsp = null;
      this.nextCursor = 0L;
      this.users = null;
      this.pageContext = null;
      this.setBaseRsp(baseRsp);
      this.setNextCursor(nextCursor);
      this.setUsers(users);
      this.setPageContext(pageContext);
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
    * Object.clone copies field references, so the copy shares the users list and the pageContext
    * array with this instance. If cloning is refused, the method returns null.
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
      return "huyahive.GetLivesByFollowRsp";
   }

   public String fullClassName() {
      return "com.duowan.huyahive.GetLivesByFollowRsp";
   }

   public void setBaseRsp(BaseRsp baseRsp) {
      this.baseRsp = baseRsp;
   }

   public BaseRsp getBaseRsp() {
      return this.baseRsp;
   }

   public void setNextCursor(long nextCursor) {
      this.nextCursor = nextCursor;
   }

   public long getNextCursor() {
      return this.nextCursor;
   }

   public void setUsers(ArrayList<SimpleUser> users) {
      this.users = users;
   }

   public ArrayList<SimpleUser> getUsers() {
      return this.users;
   }

   public void setPageContext(byte[] pageContext) {
      this.pageContext = pageContext;
   }

   public byte[] getPageContext() {
      return this.pageContext;
   }

   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.baseRsp, "baseRsp");
      displayer.display(this.nextCursor, "nextCursor");
      displayer.display(this.users, "users");
      displayer.display(this.pageContext, "pageContext");
   }

   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o == null) {
         return false;
      } else if(this.getClass() != o.getClass()) {
         return false;
      } else {
         GetLivesByFollowRsp other = (GetLivesByFollowRsp)o;
         // Compares the fields in tag order and stops at the first mismatch. The getClass check
         // above means an instance of a subclass never equals an instance of this class.
         return !JceUtil.equals(this.baseRsp, other.baseRsp)?false:(!JceUtil.equals(this.nextCursor, other.nextCursor)?false:(!JceUtil.equals(this.users, other.users)?false:JceUtil.equals(this.pageContext, other.pageContext)));
      }
   }

   public int hashCode() {
      // Arrays.hashCode starts from 1 and, for each entry, multiplies the running value by 31 and
      // adds the field hash, wrapping on int overflow. It covers the same four fields that equals
      // compares.
      int[] hashes = new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.nextCursor), JceUtil.hashCode(this.users), JceUtil.hashCode(this.pageContext)};
      return Arrays.hashCode(hashes);
   }

   public void readFrom(JceInputStream stream) {
      if(cache_baseRsp == null) {
         cache_baseRsp = new BaseRsp();
      }

      // Every tag here is read with the required flag false, so a message missing any of them
      // still decodes.
      this.setBaseRsp((BaseRsp)stream.read(cache_baseRsp, 0, false));
      // The current nextCursor is passed as the default, so a missing tag 1 leaves the field
      // unchanged (0 on a fresh instance).
      this.setNextCursor(stream.read(this.nextCursor, 1, false));
      // The one SimpleUser in this list only tells the stream the element type. The list is
      // created once and reused by later reads.
      if(cache_users == null) {
         cache_users = new ArrayList();
         SimpleUser user = new SimpleUser();
         cache_users.add(user);
      }

      this.setUsers((ArrayList)stream.read(cache_users, 2, false));
      if(cache_pageContext == null) {
         cache_pageContext = new byte[1];
         cache_pageContext[0] = 0;
      }

      this.setPageContext(stream.read(cache_pageContext, 3, false));
   }

   public void writeTo(JceOutputStream stream) {
      // Null fields are left out of the output, so the reader sees those tags as absent.
      // nextCursor is a primitive and is always written.
      if(this.baseRsp != null) {
         stream.write(this.baseRsp, 0);
      }

      stream.write(this.nextCursor, 1);
      if(this.users != null) {
         stream.write(this.users, 2);
      }

      if(this.pageContext != null) {
         stream.write(this.pageContext, 3);
      }

   }
}
