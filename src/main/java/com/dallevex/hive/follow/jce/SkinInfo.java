/*
 * Describes one skin record: three long ids, several URL strings, a name, an extra-info string,
 * three int flags and two nested ImageInfo objects. It carries this record across two boundaries.
 * The first is the tag-numbered JCE binary form, through writeTo and readFrom, which share tags 0
 * to 13. The second is Android Parcels, which hold nothing but that same JCE byte array. Nested
 * ImageInfo values are decoded using static template objects that are created on first use and
 * shared by every SkinInfo. equals, hashCode and display cover all fourteen fields in tag order.
 */
package com.dallevex.hive.follow.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class SkinInfo extends JceStruct implements Cloneable, android.os.Parcelable {
    public long id = 0L;
    public long userId = 0L;
    public long ocId = 0L;
    public String url = "";
    public String watermarkUrl = "";
    public String name = "";
    public String extInfo = "";
    public int source = 0;
    public int isMain = 0;
    public int verifyStatus = 0;
    public String webpUrl = "";
    public String hdUrl = "";
    /**
     * The nested image structs start as null, and writeTo omits a null one. Tags 12 and 13
     * therefore appear only after a value has been set.
     */
    public ImageInfo origImgInfo = null;
    public ImageInfo waterImgInfo = null;

    /**
     * Passes each field's initializer value through its setter. The result matches the defaults,
     * with both nested structs null.
     */
    public SkinInfo() {
        setId(this.id);
        setUserId(this.userId);
        setOcId(this.ocId);
        setUrl(this.url);
        setWatermarkUrl(this.watermarkUrl);
        setName(this.name);
        setExtInfo(this.extInfo);
        setSource(this.source);
        setIsMain(this.isMain);
        setVerifyStatus(this.verifyStatus);
        setWebpUrl(this.webpUrl);
        setHdUrl(this.hdUrl);
        setOrigImgInfo(this.origImgInfo);
        setWaterImgInfo(this.waterImgInfo);
    }

    /**
     * Stores arguments as given. The nested ImageInfo objects are kept by reference, so later
     * changes to them show up in this SkinInfo.
     */
    public SkinInfo(long id, long userId, long ocId, String url, String watermarkUrl, String name, String extInfo, int source, int isMain, int verifyStatus, String webpUrl, String hdUrl, ImageInfo origImgInfo, ImageInfo waterImgInfo) {
        setId(id);
        setUserId(userId);
        setOcId(ocId);
        setUrl(url);
        setWatermarkUrl(watermarkUrl);
        setName(name);
        setExtInfo(extInfo);
        setSource(source);
        setIsMain(isMain);
        setVerifyStatus(verifyStatus);
        setWebpUrl(webpUrl);
        setHdUrl(hdUrl);
        setOrigImgInfo(origImgInfo);
        setWaterImgInfo(waterImgInfo);
    }

    /**
     * Writes the fields in tag order 0 to 13, and readFrom must use the same numbers. Reordering
     * calls is harmless, but changing a tag number is not.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // Longs are always written, so tag 0 is present in every stream this class produces. That
        // matches the required read of tag 0 in readFrom.
        _os.write(id, 0);
        _os.write(userId, 1);
        _os.write(ocId, 2);
        if (null != url) {
            _os.write(url, 3);
        }
        if (null != watermarkUrl) {
            _os.write(watermarkUrl, 4);
        }
        if (null != name) {
            _os.write(name, 5);
        }
        if (null != extInfo) {
            _os.write(extInfo, 6);
        }
        _os.write(source, 7);
        _os.write(isMain, 8);
        _os.write(verifyStatus, 9);
        if (null != webpUrl) {
            _os.write(webpUrl, 10);
        }
        if (null != hdUrl) {
            _os.write(hdUrl, 11);
        }
        // The nested struct goes out as a whole under one tag. Its own fields keep ImageInfo's tag
        // numbers inside that nested value.
        if (null != origImgInfo) {
            _os.write(origImgInfo, 12);
        }
        if (null != waterImgInfo) {
            _os.write(waterImgInfo, 13);
        }
    }

    /**
     * Decodes fields in tag order. Each optional int and long read passes the field's current
     * value as its default, so an absent tag keeps whatever the object already held.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        // This is the only read with require set to true. A stream lacking tag 0 is treated as a
        // decoding error instead of falling back to a default.
        this.setId(_is.read(this.id, 0, true));
        this.setUserId(_is.read(this.userId, 1, false));
        this.setOcId(_is.read(this.ocId, 2, false));
        this.setUrl(_is.readString(3, false));
        this.setWatermarkUrl(_is.readString(4, false));
        this.setName(_is.readString(5, false));
        this.setExtInfo(_is.readString(6, false));
        this.setSource(_is.read(this.source, 7, false));
        this.setIsMain(_is.read(this.isMain, 8, false));
        this.setVerifyStatus(_is.read(this.verifyStatus, 9, false));
        this.setWebpUrl(_is.readString(10, false));
        this.setHdUrl(_is.readString(11, false));
        // The static cache is created once, on the first decode, and then reused by every
        // SkinInfo. It is passed to the read as the template telling the decoder which struct type
        // tag 12 holds. The cast narrows the read's general struct result back to ImageInfo.
        if (null == cache_origImgInfo) {
            cache_origImgInfo = new ImageInfo();
        }
        this.setOrigImgInfo((ImageInfo) _is.read(cache_origImgInfo, 12, false));
        // Same pattern as tag 12, with a separate template object for tag 13.
        if (null == cache_waterImgInfo) {
            cache_waterImgInfo = new ImageInfo();
        }
        this.setWaterImgInfo((ImageInfo) _is.read(cache_waterImgInfo, 13, false));
    }

    /**
     * Appends all fields with labels at the given indent level, including the two nested image
     * structs.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(id, "id");
        _ds.display(userId, "userId");
        _ds.display(ocId, "ocId");
        _ds.display(url, "url");
        _ds.display(watermarkUrl, "watermarkUrl");
        _ds.display(name, "name");
        _ds.display(extInfo, "extInfo");
        _ds.display(source, "source");
        _ds.display(isMain, "isMain");
        _ds.display(verifyStatus, "verifyStatus");
        _ds.display(webpUrl, "webpUrl");
        _ds.display(hdUrl, "hdUrl");
        _ds.display(origImgInfo, "origImgInfo");
        _ds.display(waterImgInfo, "waterImgInfo");
    }

    /**
     * Returns true for the same reference, requires an exact class match, then compares all
     * fourteen fields. The nested ImageInfo fields are compared through JceUtil.equals rather than
     * by reference.
     */
    @Override
    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || getClass() != _o.getClass()) {
            return false;
        }
        SkinInfo _t = (SkinInfo) _o;
        return JceUtil.equals(id, _t.id) &&
            JceUtil.equals(userId, _t.userId) &&
            JceUtil.equals(ocId, _t.ocId) &&
            JceUtil.equals(url, _t.url) &&
            JceUtil.equals(watermarkUrl, _t.watermarkUrl) &&
            JceUtil.equals(name, _t.name) &&
            JceUtil.equals(extInfo, _t.extInfo) &&
            JceUtil.equals(source, _t.source) &&
            JceUtil.equals(isMain, _t.isMain) &&
            JceUtil.equals(verifyStatus, _t.verifyStatus) &&
            JceUtil.equals(webpUrl, _t.webpUrl) &&
            JceUtil.equals(hdUrl, _t.hdUrl) &&
            JceUtil.equals(origImgInfo, _t.origImgInfo) &&
            JceUtil.equals(waterImgInfo, _t.waterImgInfo);
    }

    @Override
    public int hashCode() {
        // Combines field hashes as total*31+h starting from 1. For example, if id hashed to 7, the
        // first step yields 38. The nested structs feed in through their own hash. Int overflow
        // wraps silently.
        int hashCode = 1;
        hashCode = hashCode * 31 + JceUtil.hashCode(id);
        hashCode = hashCode * 31 + JceUtil.hashCode(userId);
        hashCode = hashCode * 31 + JceUtil.hashCode(ocId);
        hashCode = hashCode * 31 + JceUtil.hashCode(url);
        hashCode = hashCode * 31 + JceUtil.hashCode(watermarkUrl);
        hashCode = hashCode * 31 + JceUtil.hashCode(name);
        hashCode = hashCode * 31 + JceUtil.hashCode(extInfo);
        hashCode = hashCode * 31 + JceUtil.hashCode(source);
        hashCode = hashCode * 31 + JceUtil.hashCode(isMain);
        hashCode = hashCode * 31 + JceUtil.hashCode(verifyStatus);
        hashCode = hashCode * 31 + JceUtil.hashCode(webpUrl);
        hashCode = hashCode * 31 + JceUtil.hashCode(hdUrl);
        hashCode = hashCode * 31 + JceUtil.hashCode(origImgInfo);
        hashCode = hashCode * 31 + JceUtil.hashCode(waterImgInfo);
        return hashCode;
    }

    /**
     * Delegates to the superclass clone. A CloneNotSupportedException is swallowed and null is
     * returned in that case.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {

        }
        return o;
    }

    /**
     * Returns fixed identifier strings used by the JCE framework, independent of any instance
     * state.
     */
    public String className() {
        return "jce.SkinInfo";
    }

    public String fullClassName() {
        return "com.dallevex.hive.follow.jce.SkinInfo";
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getOcId() {
        return ocId;
    }

    public void setOcId(long ocId) {
        this.ocId = ocId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWatermarkUrl() {
        return watermarkUrl;
    }

    public void setWatermarkUrl(String watermarkUrl) {
        this.watermarkUrl = watermarkUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getWebpUrl() {
        return webpUrl;
    }

    public void setWebpUrl(String webpUrl) {
        this.webpUrl = webpUrl;
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public void setHdUrl(String hdUrl) {
        this.hdUrl = hdUrl;
    }

    public ImageInfo getOrigImgInfo() {
        return origImgInfo;
    }

    public void setOrigImgInfo(ImageInfo origImgInfo) {
        this.origImgInfo = origImgInfo;
    }

    public ImageInfo getWaterImgInfo() {
        return waterImgInfo;
    }

    public void setWaterImgInfo(ImageInfo waterImgInfo) {
        this.waterImgInfo = waterImgInfo;
    }

    /**
     * These are shared by all SkinInfo instances. They are written only by readFrom, the first
     * time each one is found null.
     */
    static ImageInfo cache_origImgInfo;
    static ImageInfo cache_waterImgInfo;

    /**
     * Rebuilds a SkinInfo from a Parcel by reading back the single byte array written by
     * writeToParcel and decoding it as JCE. A new instance's defaults apply to any optional tag
     * the bytes lack.
     */
    public static final Parcelable.Creator<SkinInfo> CREATOR = new Parcelable.Creator<SkinInfo>() {
        @Override
        public SkinInfo createFromParcel(Parcel p) {
            // This must mirror writeByteArray in writeToParcel. The Parcel carries nothing else
            // for this object.
            byte[] buf = p.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.wrap(buf);
            SkinInfo st = new SkinInfo();
            st.readFrom(jis);
            return st;
        }

        @Override
        public SkinInfo[] newArray(int i) {
            return new SkinInfo[i];
        }
    };

    /**
     * Returns 0 because the parcelled form is only a byte array and holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Encodes the whole record, nested image structs included, into one JCE byte array and writes
     * it to the Parcel. The flag argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel p, int flag) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        p.writeByteArray(jos.toByteArray());
    }
}
