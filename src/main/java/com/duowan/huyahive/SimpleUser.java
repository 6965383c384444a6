/*
 * Holds one user's profile as 18 public fields and converts it to and from the Jce tagged binary
 * format. writeTo and readFrom handle the fields under tags 0 to 17 in one fixed order. The
 * Android Parcelable path is built on top of them: writeToParcel encodes the fields into a Jce
 * byte array, and CREATOR decodes that array into a fresh instance. equals, hashCode and display
 * go through the same field list, so a new field must be added to each of them and to both
 * constructors. Reading the nested liveInfo struct goes through a static prototype that every
 * instance shares.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

import java.util.Arrays;

public class SimpleUser extends JceStruct implements Cloneable, Parcelable
{

    /**
     * Android finds this field by reflection to rebuild instances from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<SimpleUser> CREATOR = new Parcelable.Creator<SimpleUser>()
    {
        @Override
        public SimpleUser createFromParcel( Parcel parcel)
        {
            // Reads back the single byte array that writeToParcel stored, so the two methods must
            // stay paired. The bytes are then decoded by readFrom in the same way as any other Jce
            // stream.
            byte []data = parcel.createByteArray();
            JceInputStream is=new JceInputStream();
            is.wrap(data);
            SimpleUser struct = new SimpleUser();
            struct.readFrom(is);
            return struct;
        }

        @Override
        public SimpleUser[] newArray( int size)
        {
            // The array holds only null slots, and the caller fills them.
            return new SimpleUser[size];
        }
    };
    /**
     * Field initializers run before this body, so each call stores the field's own initial value
     * back. After it, userId and the counts are 0, the strings are empty and liveInfo is null.
     */
    public SimpleUser()
    {
        setUserId(userId);
        setNickName(nickName);
        setSex(sex);
        setBirthday(birthday);
        setSignature(signature);
        setFaceUrl(faceUrl);
        setFansCount(fansCount);
        setFollowCount(followCount);
        setRegisterTime(registerTime);
        setCertified(certified);
        setIsLive(isLive);
        setBindPhone(bindPhone);
        setIsRoomSecret(isRoomSecret);
        setHuyaId(huyaId);
        setIsPresenter(isPresenter);
        setLiveInfo(liveInfo);
        setRelationType(relationType);
        setBeingLivePushType(beingLivePushType);

    }

    /**
     * Sets the fields in tag order. The liveInfo argument is stored as the same reference, and a
     * null string stays null, which writeTo later leaves out of the stream.
     */
    public SimpleUser(long newUserId, String newNickName, int newSex, long newBirthday, String newSignature, String newFaceUrl, int newFansCount, int newFollowCount, String newRegisterTime, int newCertified, int newIsLive, int newBindPhone, int newIsRoomSecret, String newHuyaId, int newIsPresenter, SimpleLiveInfo newLiveInfo, int newRelationType, int newBeingLivePushType)
    {
        setUserId(newUserId);
        setNickName(newNickName);
        setSex(newSex);
        setBirthday(newBirthday);
        setSignature(newSignature);
        setFaceUrl(newFaceUrl);
        setFansCount(newFansCount);
        setFollowCount(newFollowCount);
        setRegisterTime(newRegisterTime);
        setCertified(newCertified);
        setIsLive(newIsLive);
        setBindPhone(newBindPhone);
        setIsRoomSecret(newIsRoomSecret);
        setHuyaId(newHuyaId);
        setIsPresenter(newIsPresenter);
        setLiveInfo(newLiveInfo);
        setRelationType(newRelationType);
        setBeingLivePushType(newBeingLivePushType);
    }

    public Object clone()
    {
        try
        {
            // The catch below only returns null if the superclass clone throws
            // CloneNotSupportedException.
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        }
        return null;
    }

    public void display(StringBuilder sb, int level)
    {
        // Appends each field with its label to sb, indented by level, in the same order as the
        // tags.
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(userId, "userId");
        _os.display(nickName, "nickName");
        _os.display(sex, "sex");
        _os.display(birthday, "birthday");
        _os.display(signature, "signature");
        _os.display(faceUrl, "faceUrl");
        _os.display(fansCount, "fansCount");
        _os.display(followCount, "followCount");
        _os.display(registerTime, "registerTime");
        _os.display(certified, "certified");
        _os.display(isLive, "isLive");
        _os.display(bindPhone, "bindPhone");
        _os.display(isRoomSecret, "isRoomSecret");
        _os.display(huyaId, "huyaId");
        _os.display(isPresenter, "isPresenter");
        _os.display( liveInfo, "liveInfo");
        _os.display(relationType, "relationType");
        _os.display(beingLivePushType, "beingLivePushType");
    }

    @Override
    public boolean equals( Object o)
    {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // SimpleUser, even with identical fields.
        if (o == null ||  getClass() != o.getClass()) return false;
        SimpleUser lhs = (SimpleUser) o;
        // Compares all 18 fields through JceUtil.equals. hashCode combines exactly the same
        // fields, so equal objects get equal hashes; a change to this list must be mirrored there.
        return (
                com.duowan.taf.jce.JceUtil.equals(this.userId, lhs.userId)
                        && com.duowan.taf.jce.JceUtil.equals(this.nickName, lhs.nickName)
                        && com.duowan.taf.jce.JceUtil.equals(this.sex, lhs.sex)
                        && com.duowan.taf.jce.JceUtil.equals(this.birthday, lhs.birthday)
                        && com.duowan.taf.jce.JceUtil.equals(this.signature, lhs.signature)
                        && com.duowan.taf.jce.JceUtil.equals(this.faceUrl, lhs.faceUrl)
                        && com.duowan.taf.jce.JceUtil.equals(this.fansCount, lhs.fansCount)
                        && com.duowan.taf.jce.JceUtil.equals(this.followCount, lhs.followCount)
                        && com.duowan.taf.jce.JceUtil.equals(this.registerTime, lhs.registerTime)
                        && com.duowan.taf.jce.JceUtil.equals(this.certified, lhs.certified)
                        && com.duowan.taf.jce.JceUtil.equals(this.isLive, lhs.isLive)
                        && com.duowan.taf.jce.JceUtil.equals(this.bindPhone, lhs.bindPhone)
                        && com.duowan.taf.jce.JceUtil.equals(this.isRoomSecret, lhs.isRoomSecret)
                        && com.duowan.taf.jce.JceUtil.equals(this.huyaId, lhs.huyaId)
                        && com.duowan.taf.jce.JceUtil.equals(this.isPresenter, lhs.isPresenter)
                        && com.duowan.taf.jce.JceUtil.equals(this.liveInfo, lhs.liveInfo)
                        && com.duowan.taf.jce.JceUtil.equals(this.relationType, lhs.relationType)
                        && com.duowan.taf.jce.JceUtil.equals(this.beingLivePushType, lhs.beingLivePushType)
        );
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because the parcel carries only a plain byte array and no file descriptors.
        return 0;
    }

    public String className()
    {
        // Short name without the leading com.duowan package segment; fullClassName below gives the
        // complete one.
        return "huyahive.SimpleUser";
    }

    public String fullClassName()
    {
        return "com.duowan.huyahive.SimpleUser";
    }

    public int getBeingLivePushType()
    {
        return beingLivePushType;
    }

    public int getBindPhone()
    {
        return bindPhone;
    }

    public long getBirthday()
    {
        return birthday;
    }

    public int getCertified() { return certified;}

    public String getFaceUrl() { return faceUrl; }

    public int getFansCount() { return fansCount;}

    public int getFollowCount() { return followCount; }

    public String getHuyaId() { return huyaId; }

    public int getIsLive() { return isLive; }

    public int getIsPresenter() { return isPresenter; }

    public int getIsRoomSecret() { return isRoomSecret; }

    public SimpleLiveInfo getLiveInfo() { return liveInfo; }

    public String getNickName()
    {
        return nickName;
    }

    public String getRegisterTime() { return registerTime; }

    public int getRelationType() { return relationType; }

    public int getSex() { return sex; }

    public String getSignature()
    {
        return signature;
    }

    public long getUserId() { return userId; }

    @Override
    public int hashCode()
    {
        // Hashes each field with JceUtil.hashCode into an int array, then combines them with
        // Arrays.hashCode. That method multiplies by 31 at each step, so the result depends on
        // field order as well as on the values. Swapping fansCount 5 and followCount 7 generally
        // changes the hash.
        return Arrays.hashCode( new int[]{ com.duowan.taf.jce.JceUtil.hashCode(this.userId), com.duowan.taf.jce.JceUtil.hashCode(this.nickName), com.duowan.taf.jce.JceUtil.hashCode(this.sex), com.duowan.taf.jce.JceUtil.hashCode(this.birthday), com.duowan.taf.jce.JceUtil.hashCode(this.signature), com.duowan.taf.jce.JceUtil.hashCode(this.faceUrl), com.duowan.taf.jce.JceUtil.hashCode(this.fansCount), com.duowan.taf.jce.JceUtil.hashCode(this.followCount), com.duowan.taf.jce.JceUtil.hashCode(this.registerTime), com.duowan.taf.jce.JceUtil.hashCode(this.certified), com.duowan.taf.jce.JceUtil.hashCode(this.isLive), com.duowan.taf.jce.JceUtil.hashCode(this.bindPhone), com.duowan.taf.jce.JceUtil.hashCode(this.isRoomSecret), com.duowan.taf.jce.JceUtil.hashCode(this.huyaId), com.duowan.taf.jce.JceUtil.hashCode(this.isPresenter), com.duowan.taf.jce.JceUtil.hashCode( liveInfo), com.duowan.taf.jce.JceUtil.hashCode(this.relationType), com.duowan.taf.jce.JceUtil.hashCode(this.beingLivePushType)
        });
    }

    /**
     * Decodes tags 0 to 17 in order into the fields through the setters. It fills this existing
     * object, so callers such as createFromParcel start from a new instance.
     */
    public void readFrom(JceInputStream jceInputStream)
    {
        // Each read passes false for "not required", so the stream may lack any tag. For primitive
        // fields the first argument also picks the typed overload: long for userId and birthday,
        // int for the others.
        setUserId(jceInputStream.read(userId, 0, false));
        setNickName(jceInputStream.readString( 1, false));
        setSex(jceInputStream.read(sex, 2, false));
        setBirthday(jceInputStream.read(birthday, 3, false));
        setSignature(jceInputStream.readString( 4, false));
        setFaceUrl(jceInputStream.readString( 5, false));
        setFansCount(jceInputStream.read(fansCount, 6, false));
        setFollowCount(jceInputStream.read(followCount, 7, false));
        setRegisterTime(jceInputStream.readString( 8, false));
        setCertified(jceInputStream.read(certified, 9, false));
        setIsLive(jceInputStream.read(isLive, 10, false));
        setBindPhone(jceInputStream.read(bindPhone, 11, false));
        setIsRoomSecret(jceInputStream.read(isRoomSecret, 12, false));
        setHuyaId(jceInputStream.readString( 13, false));
        setIsPresenter(jceInputStream.read(isPresenter, 14, false));
        // The prototype is static, so one instance is created on the first read and then shared by
        // all SimpleUser objects.
        if( cachedLiveInfo == null){
            cachedLiveInfo = new SimpleLiveInfo();
        }
        // The stream returns a general struct type, hence the cast back to SimpleLiveInfo.
        setLiveInfo((SimpleLiveInfo) jceInputStream.read(cachedLiveInfo, 15, false));
        setRelationType(jceInputStream.read(relationType, 16, false));
        setBeingLivePushType(jceInputStream.read(beingLivePushType, 17, false));
    }

    public void setBeingLivePushType( int newBeingLivePushType)
    {
        beingLivePushType = newBeingLivePushType;
    }

    public void setBindPhone( int newBindPhone)
    {
        bindPhone = newBindPhone;
    }

    public void setBirthday( long newBirthday)
    {
        birthday = newBirthday;
    }

    public void setCertified( int newCertified) { certified = newCertified; }

    public void setFaceUrl( String newFaceUrl) { faceUrl = newFaceUrl; }

    public void setFansCount( int newFansCount) { fansCount = newFansCount; }

    public void setFollowCount( int newFollowCount) { followCount = newFollowCount; }

    public void setHuyaId( String newHuyaId) { huyaId = newHuyaId; }

    public void setIsLive( int newIsLive) { isLive = newIsLive; }

    public void setIsPresenter( int newIsPresenter) { isPresenter = newIsPresenter; }

    public void setIsRoomSecret( int newIsRoomSecret) { isRoomSecret = newIsRoomSecret; }

    public void setLiveInfo( SimpleLiveInfo newLiveInfo) { liveInfo = newLiveInfo; }

    public void setNickName( String newNickName)
    {
        nickName = newNickName;
    }

    public void setRegisterTime( String newRegisterTime) { registerTime = newRegisterTime; }

    public void setRelationType( int newRelationType) { relationType = newRelationType; }

    public void setSex( int newSex) { sex = newSex; }

    public void setSignature( String newSignature)
    {
        signature = newSignature;
    }

    public void setUserId( long newUserId)
    {
        userId = newUserId;
    }

    /**
     * Tag numbers here must match readFrom exactly, or fields decode into the wrong members.
     */
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.write(userId, 0);
        // Primitive fields are always written, but a string or struct field is written only when
        // non-null. A null field is absent from the stream, not encoded as empty.
        if (null != nickName)
        {
            jceOutputStream.write(nickName, 1);
        }
        jceOutputStream.write(sex, 2);
        jceOutputStream.write(birthday, 3);
        if (null != signature)
        {
            jceOutputStream.write(signature, 4);
        }
        if (null != faceUrl)
        {
            jceOutputStream.write(faceUrl, 5);
        }
        jceOutputStream.write(fansCount, 6);
        jceOutputStream.write(followCount, 7);
        if (null != registerTime)
        {
            jceOutputStream.write(registerTime, 8);
        }
        jceOutputStream.write(certified, 9);
        jceOutputStream.write(isLive, 10);
        jceOutputStream.write(bindPhone, 11);
        jceOutputStream.write(isRoomSecret, 12);
        if (null != huyaId)
        {
            jceOutputStream.write(huyaId, 13);
        }
        jceOutputStream.write(isPresenter, 14);
        // liveInfo defaults to null, so tag 15 is only present after a constructor argument, a
        // setter or readFrom supplies a struct.
        if (null != liveInfo)
        {
            jceOutputStream.write( liveInfo, 15);
        }
        jceOutputStream.write(relationType, 16);
        jceOutputStream.write(beingLivePushType, 17);
    }

    @Override
    public void writeToParcel( Parcel out, int flags)
    {
        // Encodes the whole struct into one Jce byte array instead of writing fields to the Parcel
        // one by one. The flags argument is not used.
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        byte[] bydata = os.toByteArray();
        out.writeByteArray(bydata);
    }

    /**
     * Initial values used when nothing else is set: 0 for numbers and empty strings for text.
     * Through the no-argument constructor, writeTo therefore emits every string tag with an empty
     * value.
     */
    public long userId = 0L;
    public String nickName = "";
    public int sex = 0;
    public long birthday = 0L;
    public String signature = "";
    public String faceUrl = "";
    public int fansCount = 0;
    public int followCount = 0;
    public String registerTime = "";
    public int certified = 0;
    public int isLive = 0;
    public int bindPhone = 0;
    public int isRoomSecret = 0;
    public String huyaId = "";
    public int isPresenter = 0;
    /**
     * The only field of this block that starts as null, so a default instance omits tag 15 when
     * written.
     */
    public SimpleLiveInfo liveInfo = null;
    public int relationType = 0;
    public int beingLivePushType = 0;
    // Prototype passed to the stream when reading the liveInfo struct
    static  SimpleLiveInfo cachedLiveInfo;
}
