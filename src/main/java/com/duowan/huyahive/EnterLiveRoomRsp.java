/*
 * Carries the response to entering a live room: a nested BaseRsp, a nested SimpleUser and an int
 * followed value. writeTo and readFrom pair these under JCE tags 0 to 2 in ascending order, and
 * the Parcelable methods pass the encoded bytes through a Parcel byte array. Every tag is optional
 * on read, and both nested structs may be null.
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

public class EnterLiveRoomRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static prototypes telling readFrom which struct types to decode for tags 0 and 1. Each is
     * created lazily once and shared by all instances.
     */
    static BaseRsp cache_baseRsp;
    static SimpleUser cache_simpleUser;
    public static final Parcelable.Creator<EnterLiveRoomRsp> CREATOR =
            new Parcelable.Creator<EnterLiveRoomRsp>() {
                @Override
                public EnterLiveRoomRsp createFromParcel(Parcel in) {
                    // Expects the single byte array written by writeToParcel and decodes it into a
                    // fresh no-arg instance.
                    byte[] bytes = in.createByteArray();
                    JceInputStream jceis = new JceInputStream();
                    jceis.wrap(bytes);
                    EnterLiveRoomRsp jceStruct = new EnterLiveRoomRsp();
                    jceStruct.readFrom(jceis);
                    return jceStruct;
                }

                @Override
                public EnterLiveRoomRsp[] newArray(int size) {
                    return new EnterLiveRoomRsp[size];
                }
            };
    public BaseRsp baseRsp = null;
    public SimpleUser simpleUser = null;
    public int followed = 0;

    /**
     * Leaves both nested structs null and followed at 0.
     */
    public EnterLiveRoomRsp() {
        setBaseRsp(null);
        setSimpleUser(simpleUser);
        setFollowed(followed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream jceos = new JceOutputStream();
        writeTo(jceos);
        out.writeByteArray(jceos.toByteArray());
    }

    public String className() {
        return "huyahive.EnterLiveRoomRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.EnterLiveRoomRsp";
    }

    public EnterLiveRoomRsp(BaseRsp baseRsp, SimpleUser simpleUser, int followed) {
        setBaseRsp(baseRsp);
        setSimpleUser(simpleUser);
        setFollowed(followed);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Returns null if the superclass copy throws CloneNotSupportedException.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(baseRsp, "baseRsp");
        _ds.display(simpleUser, "simpleUser");
        _ds.display(followed, "followed");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EnterLiveRoomRsp other = (EnterLiveRoomRsp) o;
        return JceUtil.equals(baseRsp, other.baseRsp) && JceUtil.equals(simpleUser, other.simpleUser)
                && JceUtil.equals(followed, other.followed);
    }

    @Override
    public int hashCode() {
        // For the three field hashes a, b and c, this yields ((31 + a) * 31 + b) * 31 + c. It
        // covers the same fields equals compares.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(baseRsp), JceUtil.hashCode(simpleUser),
                JceUtil.hashCode(followed)});
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public SimpleUser getSimpleUser() {
        return this.simpleUser;
    }

    public void setSimpleUser(SimpleUser simpleUser) {
        this.simpleUser = simpleUser;
    }

    public int getFollowed() {
        return this.followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // The cached prototype serves only as the type to decode, and the read is optional, so a
        // response without tag 0 still decodes.
        setBaseRsp((BaseRsp) jceis.read(cache_baseRsp, 0, false));
        if (cache_simpleUser == null) {
            cache_simpleUser = new SimpleUser();
        }
        setSimpleUser((SimpleUser) jceis.read(cache_simpleUser, 1, false));
        setFollowed(jceis.read(followed, 2, false));
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        // Null nested structs are left out, so their tags are absent from the encoding, while
        // followed is always written.
        if (baseRsp != null) {
            jceos.write(baseRsp, 0);
        }
        if (simpleUser != null) {
            jceos.write(simpleUser, 1);
        }
        jceos.write(followed, 2);
    }
}
