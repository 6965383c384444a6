/*
 * Holds one emoticon package record as eight tagged fields and moves it through the JCE binary
 * codec. writeTo emits tags 0 to 7 in order, and readFrom reads the same tags back, using two
 * shared static prototype lists to decode the two element lists. The Parcelable side reuses that
 * codec: writeToParcel encodes the whole struct into one byte array, and CREATOR decodes a fresh
 * instance from it. Any tag change must be made in writeTo and readFrom together. equals, hashCode
 * and display all cover the same eight fields.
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
 * 表情包
 */
public class ExpressionEmoticonPackage extends JceStruct implements Cloneable, Parcelable {
   /**
    * Prototype list shared by every instance. The first readFrom creates it with one empty
    * ExpressionEmoticon so the stream knows which element type to decode at tag 4.
    */
   static ArrayList<ExpressionEmoticon> cache_vEmoticon;

   /**
    * Plays the same role as cache_vEmoticon for tag 5, holding one empty UnavailEmoticon.
    */
   static ArrayList<UnavailEmoticon> cache_vUnavailEmoticon;

   public String sPackageId = "";

   // 表情包名称
   public String sName = "";

   public int iType = 0;

   public String sCoverUrl = "";

   // 表情列表
   public ArrayList<ExpressionEmoticon> vEmoticon = null;

   // 不可用表情列表
   public ArrayList<UnavailEmoticon> vUnavailEmoticon = null;

   public int iIsLocked = 0;

   public String sLockedMsg = "";

   /**
    * Runs each field's initializer value through its setter, so a new instance starts with empty
    * strings, zero ints and null lists. CREATOR builds an instance this way before calling
    * readFrom.
    */
   public ExpressionEmoticonPackage() {
      setSPackageId(this.sPackageId);
      setSName(this.sName);
      setIType(this.iType);
      setSCoverUrl(this.sCoverUrl);
      setVEmoticon(this.vEmoticon);
      setVUnavailEmoticon(this.vUnavailEmoticon);
      setIIsLocked(this.iIsLocked);
      setSLockedMsg(this.sLockedMsg);
   }

   /**
    * Stores the arguments as given. Null strings or lists are accepted, and writeTo later leaves
    * them out.
    */
   public ExpressionEmoticonPackage(String sPackageId, String sName, int iType, String sCoverUrl, ArrayList<ExpressionEmoticon> vEmoticon, ArrayList<UnavailEmoticon> vUnavailEmoticon, int iIsLocked, String sLockedMsg) {
      setSPackageId(sPackageId);
      setSName(sName);
      setIType(iType);
      setSCoverUrl(sCoverUrl);
      setVEmoticon(vEmoticon);
      setVUnavailEmoticon(vUnavailEmoticon);
      setIIsLocked(iIsLocked);
      setSLockedMsg(sLockedMsg);
   }

   public void setSPackageId(String sPackageId) {
      this.sPackageId = sPackageId;
   }

   public String getSPackageId() {
      return this.sPackageId;
   }

   public void setSName(String sName) {
      this.sName = sName;
   }

   public String getSName() {
      return this.sName;
   }

   public void setIType(int iType) {
      this.iType = iType;
   }

   public int getIType() {
      return this.iType;
   }

   public void setSCoverUrl(String sCoverUrl) {
      this.sCoverUrl = sCoverUrl;
   }

   public String getSCoverUrl() {
      return this.sCoverUrl;
   }

   public void setVEmoticon(ArrayList<ExpressionEmoticon> vEmoticon) {
      this.vEmoticon = vEmoticon;
   }

   public ArrayList<ExpressionEmoticon> getVEmoticon() {
      return this.vEmoticon;
   }

   public void setVUnavailEmoticon(ArrayList<UnavailEmoticon> vUnavailEmoticon) {
      this.vUnavailEmoticon = vUnavailEmoticon;
   }

   public ArrayList<UnavailEmoticon> getVUnavailEmoticon() {
      return this.vUnavailEmoticon;
   }

   public void setIIsLocked(int iIsLocked) {
      this.iIsLocked = iIsLocked;
   }

   public int getIIsLocked() {
      return this.iIsLocked;
   }

   public void setSLockedMsg(String sLockedMsg) {
      this.sLockedMsg = sLockedMsg;
   }

   public String getSLockedMsg() {
      return this.sLockedMsg;
   }

   /**
    * Returns the result of super.clone(), or null if that throws CloneNotSupportedException.
    */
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
    * Two packages are equal only when their classes match exactly and all eight fields compare
    * equal through JceUtil.equals, so a subclass instance never equals a base instance.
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
         ExpressionEmoticonPackage t = (ExpressionEmoticonPackage)o;
         return JceUtil.equals(this.sPackageId, t.sPackageId) && JceUtil.equals(this.sName, t.sName) && JceUtil.equals(this.iType, t.iType) && JceUtil.equals(this.sCoverUrl, t.sCoverUrl) && JceUtil.equals(this.vEmoticon, t.vEmoticon) && JceUtil.equals(this.vUnavailEmoticon, t.vUnavailEmoticon) && JceUtil.equals(this.iIsLocked, t.iIsLocked) && JceUtil.equals(this.sLockedMsg, t.sLockedMsg);
      }
   }

   @Override
   public int hashCode() {
      // Combines the hashes of the same eight fields that equals checks, so equal objects get
      // equal hash codes.
      int[] arr = new int[]{JceUtil.hashCode(this.sPackageId), JceUtil.hashCode(this.sName), JceUtil.hashCode(this.iType), JceUtil.hashCode(this.sCoverUrl), JceUtil.hashCode(this.vEmoticon), JceUtil.hashCode(this.vUnavailEmoticon), JceUtil.hashCode(this.iIsLocked), JceUtil.hashCode(this.sLockedMsg)};
      return Arrays.hashCode(arr);
   }

   /**
    * Tags 0 to 7 must stay matched with readFrom. The two ints are always written, while each
    * reference field is written only when non-null; a null vEmoticon therefore produces no tag 4
    * at all.
    */
   @Override
   public void writeTo(JceOutputStream _os) {
      if(null != this.sPackageId) {
         _os.write(this.sPackageId, 0);
      }

      if(null != this.sName) {
         _os.write(this.sName, 1);
      }

      _os.write(this.iType, 2);
      if(null != this.sCoverUrl) {
         _os.write(this.sCoverUrl, 3);
      }

      if(null != this.vEmoticon) {
         _os.write(this.vEmoticon, 4);
      }

      if(null != this.vUnavailEmoticon) {
         _os.write(this.vUnavailEmoticon, 5);
      }

      _os.write(this.iIsLocked, 6);
      if(null != this.sLockedMsg) {
         _os.write(this.sLockedMsg, 7);
      }

   }

   @Override
   public void readFrom(JceInputStream _is) {
      this.setSPackageId(_is.readString(0, false));
      this.setSName(_is.readString(1, false));
      // The current iType is passed in as the fallback value for a stream that has no tag 2.
      this.setIType(_is.read(this.iType, 2, false));
      this.setSCoverUrl(_is.readString(3, false));
      // The prototype list is built once and then reused by every later readFrom on any instance.
      if(null == cache_vEmoticon) {
         cache_vEmoticon = new ArrayList();
         ExpressionEmoticon emoticon = new ExpressionEmoticon();
         cache_vEmoticon.add(emoticon);
      }

      this.setVEmoticon((ArrayList)_is.read(cache_vEmoticon, 4, false));
      if(null == cache_vUnavailEmoticon) {
         cache_vUnavailEmoticon = new ArrayList();
         UnavailEmoticon unavailEmoticon = new UnavailEmoticon();
         cache_vUnavailEmoticon.add(unavailEmoticon);
      }

      this.setVUnavailEmoticon((ArrayList)_is.read(cache_vUnavailEmoticon, 5, false));
      // As with iType, the existing iIsLocked value is passed as the fallback for tag 6.
      this.setIIsLocked(_is.read(this.iIsLocked, 6, false));
      this.setSLockedMsg(_is.readString(7, false));
   }

   public String className() {
      return "HUYA.ExpressionEmoticonPackage";
   }

   public String fullClassName() {
      return "com.duowan.HUYA.ExpressionEmoticonPackage";
   }

   /**
    * Writes each field with its name into _os at indent level _level, in tag order.
    */
   @Override
   public void display(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.display(this.sPackageId, "sPackageId");
      _ds.display(this.sName, "sName");
      _ds.display(this.iType, "iType");
      _ds.display(this.sCoverUrl, "sCoverUrl");
      _ds.display(this.vEmoticon, "vEmoticon");
      _ds.display(this.vUnavailEmoticon, "vUnavailEmoticon");
      _ds.display(this.iIsLocked, "iIsLocked");
      _ds.display(this.sLockedMsg, "sLockedMsg");
   }

   /**
    * Returns 0 because the parcel carries only a byte array and no file descriptors.
    */
   @Override
   public int describeContents() {
      return 0;
   }

   public static final Creator<ExpressionEmoticonPackage> CREATOR = new Creator<ExpressionEmoticonPackage>() {
      @Override
      public ExpressionEmoticonPackage createFromParcel(Parcel parcel) {
         // Expects exactly the one byte array that writeToParcel stored. The array is wrapped and
         // decoded through readFrom into a new instance.
         byte[] buffer = parcel.createByteArray();
         JceInputStream jis = new JceInputStream();
         jis.wrap(buffer);
         ExpressionEmoticonPackage result = new ExpressionEmoticonPackage();
         result.readFrom(jis);
         return result;
      }

      @Override
      public ExpressionEmoticonPackage[] newArray(int size) {
         return new ExpressionEmoticonPackage[size];
      }
   };

   /**
    * The flags argument is not used. The struct is serialised with writeTo and stored as a single
    * byte array, which CREATOR reads back.
    */
   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      JceOutputStream jos = new JceOutputStream();
      this.writeTo(jos);
      parcel.writeByteArray(jos.toByteArray());
   }
}
