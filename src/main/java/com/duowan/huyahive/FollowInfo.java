/*
 * Holds one follow record, made of a SimpleUser, a createTime long and two int codes, and moves it
 * between the JCE binary form and Android Parcels. writeTo and readFrom encode and decode the four
 * fields under tags 0 to 3. writeToParcel and CREATOR wrap those same JCE bytes in a parcel byte
 * array, so a parceled value keeps whatever the JCE round trip keeps. readFrom uses a static
 * SimpleUser template, cache_user, that all instances share, while equals, hashCode and display
 * cover the same four fields.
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

public class FollowInfo extends JceStruct implements Cloneable, Parcelable {

    /**
     * Field initializers have already run when this body starts, so each setter stores the
     * declared default again: user null and the three numbers 0.
     */
    public FollowInfo() {
        this.setUser(user);
        this.setCreateTime(createTime);
        this.setRelationType(relationType);
        this.setBeingLivePushType(beingLivePushType);
    }

    public FollowInfo(SimpleUser user, long createTime, int relationType, int beingLivePushType) {
        this.setUser(user);
        this.setCreateTime(createTime);
        this.setRelationType(relationType);
        this.setBeingLivePushType(beingLivePushType);
    }

    public String className() {
        return "huyahive.FollowInfo";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    @Override
    public void display(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.display(this.user, "user");
        displayer.display(this.createTime, "createTime");
        displayer.display(this.relationType, "relationType");
        displayer.display(this.beingLivePushType, "beingLivePushType");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            FollowInfo other = (FollowInfo) o;
            // Returns false as soon as one field differs and true only when all four match; for
            // example, equal users and codes with createTimes 5 and 6 make the second test true,
            // giving false.
            return !JceUtil.equals(this.user, other.user)
                || !JceUtil.equals(this.createTime, other.createTime)
                || !JceUtil.equals(this.relationType, other.relationType)
                || !JceUtil.equals(this.beingLivePushType, other.beingLivePushType)
                ? false
                : true;
        } else {
            return false;
        }
    }

    public String fullClassName() {
        return "com.duowan.huyahive.FollowInfo";
    }

    public int getBeingLivePushType() {
        return this.beingLivePushType;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public int getRelationType() {
        return this.relationType;
    }

    public SimpleUser getUser() {
        return this.user;
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes in the order equals checks them, so objects that are
        // equal hash alike; Arrays.hashCode over {a, b, c, d} yields (((31 + a) * 31 + b) * 31 +
        // c) * 31 + d.
        return Arrays.hashCode(
            new int[] {
                JceUtil.hashCode(
                    this.user),
                JceUtil.hashCode(this.createTime),
                JceUtil.hashCode(this.relationType),
                JceUtil.hashCode(this.beingLivePushType)
            }
        );
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // The template is built only on the first decode and is then handed to the stream as the
        // SimpleUser type for tag 0.
        if (FollowInfo.cache_user == null) {
            FollowInfo.cache_user = new SimpleUser();
        }

        this.setUser((SimpleUser) stream.read(FollowInfo.cache_user, 0, false));
        // Each primitive read passes the field's current value as the fallback for an absent tag,
        // and false marks the tag optional.
        this.setCreateTime(stream.read(this.createTime, 1, false));
        this.setRelationType(stream.read(this.relationType, 2, false));
        this.setBeingLivePushType(stream.read(this.beingLivePushType, 3, false));
    }

    public void setBeingLivePushType(int beingLivePushType) {
        this.beingLivePushType = beingLivePushType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public void setUser(SimpleUser user) {
        this.user = user;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // A null user is left out, so tag 0 is absent from the bytes; the three primitives are
        // always written, and their tag numbers must match readFrom.
        if (this.user != null) {
            stream.write(this.user, 0);
        }

        stream.write(this.createTime, 1);
        stream.write(this.relationType, 2);
        stream.write(this.beingLivePushType, 3);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The parcel carries the JCE encoding as one byte array; flags is not consulted, and
        // CREATOR decodes the same bytes.
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    /**
     * Shared decode template for tag 0; only readFrom creates and uses it.
     */
    static SimpleUser cache_user;
    public SimpleUser user = null;
    public long createTime = 0L;
    public int relationType = 0;
    public int beingLivePushType = 0;

    public static final Parcelable.Creator<FollowInfo> CREATOR = (Parcelable.Creator) new Parcelable.Creator() {
        public FollowInfo createFromParcel(Parcel parcel) {
            // Reverses writeToParcel: it unwraps the byte array and decodes it into a fresh
            // default instance, so fields whose tags are absent keep their defaults.
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.wrap(bytes);
            FollowInfo info = new FollowInfo();
            info.readFrom(stream);
            return info;
        }

        public FollowInfo[] newArray(int size) {
            return new FollowInfo[size];
        }
    };
}
