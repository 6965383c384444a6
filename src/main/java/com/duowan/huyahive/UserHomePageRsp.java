/*
 * Holds a profile response in JCE tagged form: BaseRsp at tag 0, SimpleUser at tag 1, then the
 * ints likeCount, videoCount, likeVideoCount and relationType at tags 2 to 5. writeTo omits the
 * two nested structs when they are null but always writes the four ints, and readFrom reads all
 * six tags as optional in the same order. Two static templates, one per nested struct type, are
 * created lazily and shared by all instances. The Parcelable members carry the JCE bytes, and
 * display, hashCode and equals cover all six fields in tag order.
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

public class UserHomePageRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Template for decoding tag 0, built on the first readFrom and shared across instances.
     */
    static BaseRsp cache_baseRsp;
    /**
     * Template for decoding the SimpleUser at tag 1, built lazily like cache_baseRsp.
     */
    static SimpleUser cache_user;
    public static final Creator<UserHomePageRsp> CREATOR;
    public BaseRsp baseRsp;
    public int likeCount;
    public int likeVideoCount;
    public int relationType;
    public SimpleUser user;
    public int videoCount;

    /**
     * Parameters follow tag order 0 to 5. The four ints share a type, so swapping two of them
     * compiles but stores the counts in the wrong fields.
     */
    public UserHomePageRsp(BaseRsp baseRsp, SimpleUser user, int likeCount, int videoCount, int likeVideoCount, int relationType) {
        this.baseRsp = null;
        this.user = null;
        this.likeCount = 0;
        this.videoCount = 0;
        this.likeVideoCount = 0;
        this.relationType = 0;
        setBaseRsp(baseRsp);
        setUser(user);
        setLikeCount(likeCount);
        setVideoCount(videoCount);
        setLikeVideoCount(likeVideoCount);
        setRelationType(relationType);
    }

    /**
     * Gives the defaults readFrom starts from: null structs and all four counts at zero.
     */
    public UserHomePageRsp() {
        this.baseRsp = null;
        this.user = null;
        this.likeCount = 0;
        this.videoCount = 0;
        this.likeVideoCount = 0;
        this.relationType = 0;
        setBaseRsp(this.baseRsp);
        setUser(this.user);
        setLikeCount(this.likeCount);
        setVideoCount(this.videoCount);
        setLikeVideoCount(this.likeVideoCount);
        setRelationType(this.relationType);
    }

    public String className() {
        return "huyahive.UserHomePageRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.UserHomePageRsp";
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public void setUser(SimpleUser user) {
        this.user = user;
    }

    public SimpleUser getUser() {
        return this.user;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeCount() {
        return this.likeCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getVideoCount() {
        return this.videoCount;
    }

    public void setLikeVideoCount(int likeVideoCount) {
        this.likeVideoCount = likeVideoCount;
    }

    public int getLikeVideoCount() {
        return this.likeVideoCount;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public int getRelationType() {
        return this.relationType;
    }

    /**
     * Example: with baseRsp and user both null and likeCount 3, only tags 2 to 5 are written,
     * carrying 3 for tag 2 and zeros for the rest.
     */
    public void writeTo(JceOutputStream _os) {
        BaseRsp baseRsp = this.baseRsp;
        if (baseRsp != null) {
            _os.write(baseRsp, 0);
        }
        SimpleUser user = this.user;
        if (user != null) {
            _os.write(user, 1);
        }
        _os.write(this.likeCount, 2);
        _os.write(this.videoCount, 3);
        _os.write(this.likeVideoCount, 4);
        _os.write(this.relationType, 5);
    }

    static {
        // Parcels carry the Jce-encoded bytes of the struct
        Creator<UserHomePageRsp> creator = new Creator<UserHomePageRsp>() {
            // Decodes the parcel's byte array into a new default instance through readFrom, the
            // reverse of writeToParcel.
            public UserHomePageRsp createFromParcel(Parcel _in) {
                byte[] bytes = _in.createByteArray();
                JceInputStream _is = new JceInputStream();
                _is.wrap(bytes);
                UserHomePageRsp _jce = new UserHomePageRsp();
                _jce.readFrom(_is);
                return _jce;
            }

            public UserHomePageRsp[] newArray(int size) {
                return new UserHomePageRsp[size];
            }
        };
        CREATOR = creator;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _je = new JceOutputStream();
        writeTo(_je);
        parcel.writeByteArray(_je.toByteArray());
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Each template is created just before its own tag is read; the int reads pass the current
     * field value as the fallback for an absent tag.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
        if (cache_user == null) {
            cache_user = new SimpleUser();
        }
        setUser((SimpleUser) _is.read(cache_user, 1, false));
        setLikeCount(_is.read(this.likeCount, 2, false));
        setVideoCount(_is.read(this.videoCount, 3, false));
        setLikeVideoCount(_is.read(this.likeVideoCount, 4, false));
        setRelationType(_is.read(this.relationType, 5, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.baseRsp, "baseRsp");
        _ds.display(this.user, "user");
        _ds.display(this.likeCount, "likeCount");
        _ds.display(this.videoCount, "videoCount");
        _ds.display(this.likeVideoCount, "likeVideoCount");
        _ds.display(this.relationType, "relationType");
    }

    /**
     * All six JceUtil hashes go into one int array in tag order, and Arrays.hashCode combines
     * them, so field order affects the result.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.user), JceUtil.hashCode(this.likeCount), JceUtil.hashCode(this.videoCount), JceUtil.hashCode(this.likeVideoCount), JceUtil.hashCode(this.relationType)});
    }

    /**
     * The runtime classes must match exactly; the six fields are then compared in tag order, and
     * the first mismatch returns false.
     */
    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || getClass() != _o.getClass()) {
            return false;
        }
        UserHomePageRsp other = (UserHomePageRsp) _o;
        if (!JceUtil.equals(this.baseRsp, other.baseRsp) || !JceUtil.equals(this.user, other.user) || !JceUtil.equals(this.likeCount, other.likeCount) || !JceUtil.equals(this.videoCount, other.videoCount) || !JceUtil.equals(this.likeVideoCount, other.likeVideoCount) || !JceUtil.equals(this.relationType, other.relationType)) {
            return false;
        }
        return true;
    }

    /**
     * Returns null rather than propagating CloneNotSupportedException.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
