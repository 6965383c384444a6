/*
 * Carries search results as four typed lists plus a next-cursor string, encoded to and from JCE
 * tags 0, 1, 2, 4 and 5. writeTo emits only the non-null fields, and readFrom marks every tag
 * optional. Each list tag is decoded against a static one-element prototype list whose single
 * entry gives the stream the element type; these prototypes are built lazily and shared by all
 * instances. Parcel support wraps the same encoding in one byte array, and equals, hashCode and
 * display walk the five fields in tag order.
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

public class SearchRetInfo extends JceStruct implements Cloneable, Parcelable {
   /**
    * Decodes a parcel by wrapping its byte array in a JceInputStream and running readFrom on a
    * default-constructed instance.
    */
   public static final Creator<SearchRetInfo> CREATOR = new Creator() {
      public SearchRetInfo createFromParcel(Parcel _source) {
         byte[] buf = _source.createByteArray();
         JceInputStream _is = new JceInputStream();
         _is.wrap(buf);
         SearchRetInfo _o = new SearchRetInfo();
         _o.readFrom(_is);
         return _o;
      }

      public SearchRetInfo[] newArray(int paramInt) {
         return new SearchRetInfo[paramInt];
      }
   };
   /**
    * Static prototypes used only as type hints by readFrom; once built, each holds one default
    * element.
    */
   static ArrayList<ChannelInfo> cache_channelList;
   static ArrayList<UserSearchInfo> cache_userInfoList;
   static ArrayList<FeedInfo> cache_feedList;
   static ArrayList<LivingInfo> cache_liveList;
   public ArrayList<ChannelInfo> channelList = null;
   public ArrayList<UserSearchInfo> userInfoList = null;
   public ArrayList<FeedInfo> feedList = null;
   public String nextCursor = "";
   public ArrayList<LivingInfo> liveList = null;

   /**
    * Passes the declared defaults through the setters, leaving all four lists null and nextCursor
    * empty.
    */
   public SearchRetInfo() {
      this.setChannelList(this.channelList);
      this.setUserInfoList(this.userInfoList);
      this.setFeedList(this.feedList);
      this.setNextCursor(this.nextCursor);
      this.setLiveList(this.liveList);
   }

   public SearchRetInfo(ArrayList<ChannelInfo> channelList, ArrayList<UserSearchInfo> userInfoList, ArrayList<FeedInfo> feedList, String nextCursor, ArrayList<LivingInfo> liveList) {
      this.setChannelList(channelList);
      this.setUserInfoList(userInfoList);
      this.setFeedList(feedList);
      this.setNextCursor(nextCursor);
      this.setLiveList(liveList);
   }

   public int describeContents() {
      return 0;
   }

   public String className() {
      return "huyahive.SearchRetInfo";
   }

   public String fullClassName() {
      return "com.duowan.huyahive.SearchRetInfo";
   }

   /**
    * Encodes through writeTo into a fresh JceOutputStream and writes the bytes as one byte array,
    * which CREATOR reads back with createByteArray.
    */
   public void writeToParcel(Parcel out, int flags) {
      JceOutputStream _os = new JceOutputStream();
      this.writeTo(_os);
      out.writeByteArray(_os.toByteArray());
   }

   public void display(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.display(this.channelList, "channelList");
      _ds.display(this.userInfoList, "userInfoList");
      _ds.display(this.feedList, "feedList");
      _ds.display(this.nextCursor, "nextCursor");
      _ds.display(this.liveList, "liveList");
   }

   /**
    * Returns super.clone(), or null if that call throws CloneNotSupportedException.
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
         SearchRetInfo other = (SearchRetInfo)o;
         // Compares the five fields in tag order and returns false at the first mismatch; the
         // exact class must match.
         return !JceUtil.equals(this.channelList, other.channelList)?false:(!JceUtil.equals(this.userInfoList, other.userInfoList)?false:(!JceUtil.equals(this.feedList, other.feedList)?false:(!JceUtil.equals(this.nextCursor, other.nextCursor)?false:JceUtil.equals(this.liveList, other.liveList))));
      } else {
         return false;
      }
   }

   public int hashCode() {
      // Arrays.hashCode folds the five per-field hashes as 31*acc+h, starting from 1; if every
      // field hash were 0, the result would be 31^5 = 28629151.
      int[] result = new int[]{JceUtil.hashCode(this.channelList), JceUtil.hashCode(this.userInfoList), JceUtil.hashCode(this.feedList), JceUtil.hashCode(this.nextCursor), JceUtil.hashCode(this.liveList)};
      return Arrays.hashCode(result);
   }

   public ArrayList<ChannelInfo> getChannelList() {
      return this.channelList;
   }

   public void setChannelList(ArrayList<ChannelInfo> channelList) {
      this.channelList = channelList;
   }

   public ArrayList<UserSearchInfo> getUserInfoList() {
      return this.userInfoList;
   }

   public void setUserInfoList(ArrayList<UserSearchInfo> userInfoList) {
      this.userInfoList = userInfoList;
   }

   public ArrayList<FeedInfo> getFeedList() {
      return this.feedList;
   }

   public void setFeedList(ArrayList<FeedInfo> feedList) {
      this.feedList = feedList;
   }

   public String getNextCursor() {
      return this.nextCursor;
   }

   public void setNextCursor(String nextCursor) {
      this.nextCursor = nextCursor;
   }

   public ArrayList<LivingInfo> getLiveList() {
      return this.liveList;
   }

   public void setLiveList(ArrayList<LivingInfo> liveList) {
      this.liveList = liveList;
   }

   public void writeTo(JceOutputStream _os) {
      // Each field is emitted only when non-null, so a struct with just nextCursor set yields a
      // single tag-4 field, and tag 3 is never written.
      if(this.channelList != null) {
         _os.write(this.channelList, 0);
      }

      if(this.userInfoList != null) {
         _os.write(this.userInfoList, 1);
      }

      if(this.feedList != null) {
         _os.write(this.feedList, 2);
      }

      if(this.nextCursor != null) {
         _os.write(this.nextCursor, 4);
      }

      if(this.liveList != null) {
         _os.write(this.liveList, 5);
      }

   }

   public void readFrom(JceInputStream _is) {
      // The one-element list is built on first use so the stream knows to decode tag 0 as a list
      // of ChannelInfo; later calls reuse it.
      if(cache_channelList == null) {
         cache_channelList = new ArrayList();
         ChannelInfo channelInfo = new ChannelInfo();
         cache_channelList.add(channelInfo);
      }

      this.setChannelList((ArrayList)_is.read(cache_channelList, 0, false));
      if(cache_userInfoList == null) {
         cache_userInfoList = new ArrayList();
         UserSearchInfo userSearchInfo = new UserSearchInfo();
         cache_userInfoList.add(userSearchInfo);
      }

      this.setUserInfoList((ArrayList)_is.read(cache_userInfoList, 1, false));
      if(cache_feedList == null) {
         cache_feedList = new ArrayList();
         FeedInfo feedInfo = new FeedInfo();
         cache_feedList.add(feedInfo);
      }

      this.setFeedList((ArrayList)_is.read(cache_feedList, 2, false));
      // nextCursor sits at tag 4, between the lists at tags 2 and 5, so reads follow the tag
      // numbers rather than the field declaration order.
      this.setNextCursor(_is.readString(4, false));
      // Same lazy prototype pattern as the other lists, here with a LivingInfo element for tag 5.
      if(cache_liveList == null) {
         cache_liveList = new ArrayList();
         LivingInfo livingInfo = new LivingInfo();
         cache_liveList.add(livingInfo);
      }

      this.setLiveList((ArrayList)_is.read(cache_liveList, 5, false));
   }
}
