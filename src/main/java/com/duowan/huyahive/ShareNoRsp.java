/*
 * Holds a two-field response, a nested BaseRsp at tag 0 and a long shareNo at tag 1, and moves it
 * between objects and the JCE binary form. readFrom and writeTo are the decode and encode pair.
 * The Parcelable side wraps their byte output in a single Parcel byte array, so the Parcel format
 * follows the JCE encoding. The static cache_baseRsp is made once on the first decode and is
 * shared by all instances.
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

public class ShareNoRsp extends JceStruct implements Cloneable, Parcelable {
    public static final Parcelable.Creator<ShareNoRsp> CREATOR = new Parcelable.Creator<ShareNoRsp>() {
        public ShareNoRsp createFromParcel(Parcel _os) {
            byte[] _bufferArray = _os.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(_bufferArray);
            ShareNoRsp _jce_result = new ShareNoRsp();
            _jce_result.readFrom(_is);
            return _jce_result;
        }

        public ShareNoRsp[] newArray(int _size) {
            return new ShareNoRsp[_size];
        }
    };
    static BaseRsp cache_baseRsp;
    public BaseRsp baseRsp = null;
    public long shareNo = 0L;

    public ShareNoRsp() {
        setBaseRsp(this.baseRsp);
        setShareNo(this.shareNo);
    }

    public ShareNoRsp(BaseRsp baseRsp, long shareNo) {
        setBaseRsp(baseRsp);
        setShareNo(shareNo);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes to JCE bytes first and writes them as one array, which is what CREATOR reads back
     * with createByteArray.
     */
    public void writeToParcel(Parcel _os, int flags) {
        JceOutputStream _jce_os = new JceOutputStream();
        writeTo(_jce_os);
        _os.writeByteArray(_jce_os.toByteArray());
    }

    /**
     * Both tags are optional; when tag 1 is missing, the current shareNo is passed as the
     * fallback, for example 0L on an instance just built by CREATOR.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
        setShareNo(_is.read(this.shareNo, 1, false));
    }

    /**
     * A null baseRsp leaves tag 0 out entirely, so a reader sees only tag 1; shareNo is always
     * written.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.baseRsp != null) {
            _os.write(this.baseRsp, 0);
        }
        _os.write(this.shareNo, 1);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.baseRsp, "baseRsp");
        _ds.display(this.shareNo, "shareNo");
    }

    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || getClass() != _o.getClass()) {
            return false;
        }
        ShareNoRsp _t = (ShareNoRsp) _o;
        return JceUtil.equals(this.baseRsp, _t.baseRsp) && JceUtil.equals(this.shareNo, _t.shareNo);
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.shareNo)});
    }

    /**
     * Shallow copy via Object.clone: the clone and the original share one BaseRsp.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String fullClassName() {
        return "com.duowan.huyahive.ShareNoRsp";
    }

    public String className() {
        return "huyahive.ShareNoRsp";
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public void setShareNo(long shareNo) {
        this.shareNo = shareNo;
    }

    public long getShareNo() {
        return this.shareNo;
    }
}
