/*
 * Holds a search type and an optional UserSearchInfo and carries them in JCE encoding. writeTo
 * puts type at tag 0 and userInfo at tag 1, and readFrom reads the same tags back. The Parcelable
 * methods move those JCE bytes as one byte array, so an Android Parcel round-trip runs through
 * writeTo and readFrom. equals, hashCode and display cover the same two fields.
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

/**
 * 精确搜索
 */
public class AccurateSearch extends JceStruct implements Cloneable, Parcelable {
    /**
     * 搜索类型
     */
    public int type = 0;
    /**
     * Nullable; writeTo leaves tag 1 out of the stream when it is null.
     */
    public UserSearchInfo userInfo = null;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the whole struct with writeTo and stores the result as a single byte array,
        // which createFromParcel reads back.
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        dest.writeByteArray(os.toByteArray());
    }

    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator<AccurateSearch> CREATOR = new Parcelable.Creator<AccurateSearch>() {
        @Override
        public AccurateSearch createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            is.wrap(data);
            AccurateSearch result = new AccurateSearch();
            result.readFrom(is);
            return result;
        }

        @Override
        public AccurateSearch[] newArray(int size) {
            return new AccurateSearch[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setUserInfo(UserSearchInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserSearchInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Passes each field's own initial value back through its setter, so a new instance keeps type
     * 0 and a null userInfo.
     */
    public AccurateSearch() {
        setType(this.type);
        setUserInfo(this.userInfo);
    }

    public AccurateSearch(int type, UserSearchInfo userInfo) {
        setType(type);
        setUserInfo(userInfo);
    }

    public String className() {
        return "huyahive.AccurateSearch";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.AccurateSearch";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(type, 0);
        if (null != userInfo) {
            _os.write(userInfo, 1);
        }
    }

    /**
     * Static template passed to read for tag 1; it is created on the first readFrom and then
     * shared by all instances.
     */
    static UserSearchInfo cache_userInfo;

    @Override
    public void readFrom(JceInputStream _is) {
        // Both tags are read as optional (false). The current type is passed as the value to fall
        // back on when tag 0 is absent, which is 0 on a fresh instance.
        this.setType(_is.read(this.type, 0, false));
        if (cache_userInfo == null) {
            cache_userInfo = new UserSearchInfo();
        }
        this.setUserInfo((UserSearchInfo) _is.read(cache_userInfo, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(type, "type");
        _ds.display(userInfo, "userInfo");
    }

    @Override
    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || this.getClass() != _o.getClass()) {
            return false;
        }
        AccurateSearch _that = (AccurateSearch) _o;
        return JceUtil.equals(this.type, _that.type)
                && JceUtil.equals(this.userInfo, _that.userInfo);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(type),
                JceUtil.hashCode(userInfo)});
    }

    @Override
    public Object clone() {
        // Returns null instead of throwing if super.clone raises CloneNotSupportedException.
        try {
            return super.clone();
        } catch (CloneNotSupportedException ce) {
            return null;
        }
    }
}
