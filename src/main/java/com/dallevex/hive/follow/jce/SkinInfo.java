package com.dallevex.hive.follow.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * Skin record holding two nested ImageInfo values. Besides the field numbering shared by writeTo
 * and readFrom (0 to 13), it can pass through an Android Parcel as one encoded byte array.
 */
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
     * Both nested images are null by default, so writeTo leaves out numbers 12 and 13 until they
     * are set.
     */
    public ImageInfo origImgInfo = null;
    public ImageInfo waterImgInfo = null;

    /**
     * Routes each initial value through its setter, leaving strings at "", numbers at 0 and both
     * nested images null.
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

    @Override
    public void writeTo(JceOutputStream _os) {
        // Long ids and int fields are always written, even when 0. Strings and nested structs are
        // written only when non-null.
        _os.i(id, 0);
        _os.i(userId, 1);
        _os.i(ocId, 2);
        if (null != url) {
            _os.l(url, 3);
        }
        if (null != watermarkUrl) {
            _os.l(watermarkUrl, 4);
        }
        if (null != name) {
            _os.l(name, 5);
        }
        if (null != extInfo) {
            _os.l(extInfo, 6);
        }
        _os.h(source, 7);
        _os.h(isMain, 8);
        _os.h(verifyStatus, 9);
        if (null != webpUrl) {
            _os.l(webpUrl, 10);
        }
        if (null != hdUrl) {
            _os.l(hdUrl, 11);
        }
        if (null != origImgInfo) {
            _os.j(origImgInfo, 12);
        }
        if (null != waterImgInfo) {
            _os.j(waterImgInfo, 13);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // id is the only field read with true as the last argument; every other read passes false.
        this.setId(_is.f(this.id, 0, true));
        this.setUserId(_is.f(this.userId, 1, false));
        this.setOcId(_is.f(this.ocId, 2, false));
        this.setUrl(_is.y(3, false));
        this.setWatermarkUrl(_is.y(4, false));
        this.setName(_is.y(5, false));
        this.setExtInfo(_is.y(6, false));
        this.setSource(_is.e(this.source, 7, false));
        this.setIsMain(_is.e(this.isMain, 8, false));
        this.setVerifyStatus(_is.e(this.verifyStatus, 9, false));
        this.setWebpUrl(_is.y(10, false));
        this.setHdUrl(_is.y(11, false));
        // The cache fields are static, so one ImageInfo per field is shared by every SkinInfo
        // read. It is built on the first readFrom and reused afterwards.
        if (null == cache_origImgInfo) {
            cache_origImgInfo = new ImageInfo();
        }
        // Passes the shared cache instance in, and the cast assumes the returned value is an
        // ImageInfo.
        this.setOrigImgInfo((ImageInfo) _is.g(cache_origImgInfo, 12, false));
        if (null == cache_waterImgInfo) {
            cache_waterImgInfo = new ImageInfo();
        }
        this.setWaterImgInfo((ImageInfo) _is.g(cache_waterImgInfo, 13, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.f(id, "id");
        _ds.f(userId, "userId");
        _ds.f(ocId, "ocId");
        _ds.i(url, "url");
        _ds.i(watermarkUrl, "watermarkUrl");
        _ds.i(name, "name");
        _ds.i(extInfo, "extInfo");
        _ds.e(source, "source");
        _ds.e(isMain, "isMain");
        _ds.e(verifyStatus, "verifyStatus");
        _ds.i(webpUrl, "webpUrl");
        _ds.i(hdUrl, "hdUrl");
        _ds.g(origImgInfo, "origImgInfo");
        _ds.g(waterImgInfo, "waterImgInfo");
    }

    @Override
    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || getClass() != _o.getClass()) {
            return false;
        }
        SkinInfo _t = (SkinInfo) _o;
        // Covers all fourteen fields, matching hashCode; change both together.
        return JceUtil.g(id, _t.id) &&
            JceUtil.g(userId, _t.userId) &&
            JceUtil.g(ocId, _t.ocId) &&
            JceUtil.h(url, _t.url) &&
            JceUtil.h(watermarkUrl, _t.watermarkUrl) &&
            JceUtil.h(name, _t.name) &&
            JceUtil.h(extInfo, _t.extInfo) &&
            JceUtil.f(source, _t.source) &&
            JceUtil.f(isMain, _t.isMain) &&
            JceUtil.f(verifyStatus, _t.verifyStatus) &&
            JceUtil.h(webpUrl, _t.webpUrl) &&
            JceUtil.h(hdUrl, _t.hdUrl) &&
            JceUtil.h(origImgInfo, _t.origImgInfo) &&
            JceUtil.h(waterImgInfo, _t.waterImgInfo);
    }

    @Override
    public int hashCode() {
        int hashCode = 1;
        hashCode = hashCode * 31 + JceUtil.n(id);
        hashCode = hashCode * 31 + JceUtil.n(userId);
        hashCode = hashCode * 31 + JceUtil.n(ocId);
        hashCode = hashCode * 31 + JceUtil.o(url);
        hashCode = hashCode * 31 + JceUtil.o(watermarkUrl);
        hashCode = hashCode * 31 + JceUtil.o(name);
        hashCode = hashCode * 31 + JceUtil.o(extInfo);
        hashCode = hashCode * 31 + JceUtil.m(source);
        hashCode = hashCode * 31 + JceUtil.m(isMain);
        hashCode = hashCode * 31 + JceUtil.m(verifyStatus);
        hashCode = hashCode * 31 + JceUtil.o(webpUrl);
        hashCode = hashCode * 31 + JceUtil.o(hdUrl);
        hashCode = hashCode * 31 + JceUtil.o(origImgInfo);
        hashCode = hashCode * 31 + JceUtil.o(waterImgInfo);
        return hashCode;
    }

    /**
     * This method does not clone origImgInfo or waterImgInfo itself. It returns null if
     * super.clone throws CloneNotSupportedException.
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

    static ImageInfo cache_origImgInfo;
    static ImageInfo cache_waterImgInfo;

    /**
     * Rebuilds a SkinInfo from the byte array written by writeToParcel, so the two must stay
     * paired: one array per object, decoded with readFrom.
     */
    public static final Parcelable.Creator<SkinInfo> CREATOR = new Parcelable.Creator<SkinInfo>() {
        @Override
        public SkinInfo createFromParcel(Parcel p) {
            byte[] buf = p.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.F(buf);
            // Starts from the default constructor's values before readFrom runs on the bytes.
            SkinInfo st = new SkinInfo();
            st.readFrom(jis);
            return st;
        }

        @Override
        public SkinInfo[] newArray(int i) {
            // Returns an array of nulls of length i, as Parcelable.Creator expects.
            return new SkinInfo[i];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because this object puts no file descriptors into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flag) {
        // Encodes the whole struct through writeTo, so the parcel carries the same bytes that any
        // other writeTo call produces.
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        p.writeByteArray(jos.d());
    }
}
