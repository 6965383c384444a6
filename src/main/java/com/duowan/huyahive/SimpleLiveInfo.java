/*
 * Holds twelve flat fields (two longs, eight ints and two strings), encoding them to and decoding
 * them from the JCE tagged binary form with tags 0 to 11 in field declaration order. writeTo and
 * readFrom must keep the same tag for each field. The Parcelable methods wrap writeTo's bytes into
 * one Parcel byte array, and CREATOR decodes them with readFrom into a new instance. It nests no
 * struct, so readFrom needs no template object. equals, hashCode and display cover all twelve
 * fields in the same order.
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

public class SimpleLiveInfo extends JceStruct implements Cloneable, Parcelable {
    public static final Parcelable.Creator<SimpleLiveInfo> CREATOR = new Parcelable.Creator<SimpleLiveInfo>() {
        public SimpleLiveInfo createFromParcel(Parcel _os) {
            byte[] _bufferArray = _os.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(_bufferArray);
            SimpleLiveInfo _jce_result = new SimpleLiveInfo();
            _jce_result.readFrom(_is);
            return _jce_result;
        }

        public SimpleLiveInfo[] newArray(int _size) {
            return new SimpleLiveInfo[_size];
        }
    };
    /**
     * Fields are public as well as behind setters, and the setters only assign, so direct writes
     * and setter calls have the same effect. Tag numbers follow declaration order: userId is 0 and
     * bIsRoomSecret is 11.
     */
    public long userId = 0;
    public long liveId = 0;
    public int roomId = 0;
    public int gameId = 0;
    public String gameName = "";
    public String liveDesc = "";
    public int attendeeCount = 0;
    public int startTime = 0;
    public int endTime = 0;
    /**
     * iSourceType, bIsCameraOpen and bIsRoomSecret are stored as plain int and written with tags 9
     * to 11; no value range is checked anywhere here.
     */
    public int iSourceType = 0;
    public int bIsCameraOpen = 0;
    public int bIsRoomSecret = 0;

    /**
     * Passes each field's initializer back through its setter, leaving every number at 0 and both
     * strings empty.
     */
    public SimpleLiveInfo() {
        setUserId(this.userId);
        setLiveId(this.liveId);
        setRoomId(this.roomId);
        setGameId(this.gameId);
        setGameName(this.gameName);
        setLiveDesc(this.liveDesc);
        setAttendeeCount(this.attendeeCount);
        setStartTime(this.startTime);
        setEndTime(this.endTime);
        setISourceType(this.iSourceType);
        setBIsCameraOpen(this.bIsCameraOpen);
        setBIsRoomSecret(this.bIsRoomSecret);
    }

    /**
     * Takes all twelve values in tag order, 0 to 11, and assigns them with no checks; null strings
     * are accepted and are then left out by writeTo.
     */
    public SimpleLiveInfo(long userId, long liveId, int roomId, int gameId, String gameName, String liveDesc, int attendeeCount, int startTime, int endTime, int iSourceType, int bIsCameraOpen, int bIsRoomSecret) {
        setUserId(userId);
        setLiveId(liveId);
        setRoomId(roomId);
        setGameId(gameId);
        setGameName(gameName);
        setLiveDesc(liveDesc);
        setAttendeeCount(attendeeCount);
        setStartTime(startTime);
        setEndTime(endTime);
        setISourceType(iSourceType);
        setBIsCameraOpen(bIsCameraOpen);
        setBIsRoomSecret(bIsRoomSecret);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes all fields with writeTo, then stores the result as one byte array, the same layout
     * createFromParcel expects.
     */
    public void writeToParcel(Parcel _os, int flags) {
        JceOutputStream _jce_os = new JceOutputStream();
        writeTo(_jce_os);
        _os.writeByteArray(_jce_os.toByteArray());
    }

    /**
     * Each read is optional. A numeric tag that is absent keeps the field's current value, for
     * example 0 on an instance made by CREATOR, because that value is passed in as the fallback.
     * The two string reads get no fallback value.
     */
    public void readFrom(JceInputStream _is) {
        setUserId(_is.read(this.userId, 0, false));
        setLiveId(_is.read(this.liveId, 1, false));
        setRoomId(_is.read(this.roomId, 2, false));
        setGameId(_is.read(this.gameId, 3, false));
        setGameName(_is.readString(4, false));
        setLiveDesc(_is.readString(5, false));
        setAttendeeCount(_is.read(this.attendeeCount, 6, false));
        setStartTime(_is.read(this.startTime, 7, false));
        setEndTime(_is.read(this.endTime, 8, false));
        setISourceType(_is.read(this.iSourceType, 9, false));
        setBIsCameraOpen(_is.read(this.bIsCameraOpen, 10, false));
        setBIsRoomSecret(_is.read(this.bIsRoomSecret, 11, false));
    }

    /**
     * Every number is always written, even when 0; gameName at tag 4 and liveDesc at tag 5 are
     * written only when non-null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.userId, 0);
        _os.write(this.liveId, 1);
        _os.write(this.roomId, 2);
        _os.write(this.gameId, 3);
        if (this.gameName != null) {
            _os.write(this.gameName, 4);
        }
        if (this.liveDesc != null) {
            _os.write(this.liveDesc, 5);
        }
        _os.write(this.attendeeCount, 6);
        _os.write(this.startTime, 7);
        _os.write(this.endTime, 8);
        _os.write(this.iSourceType, 9);
        _os.write(this.bIsCameraOpen, 10);
        _os.write(this.bIsRoomSecret, 11);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.userId, "userId");
        _ds.display(this.liveId, "liveId");
        _ds.display(this.roomId, "roomId");
        _ds.display(this.gameId, "gameId");
        _ds.display(this.gameName, "gameName");
        _ds.display(this.liveDesc, "liveDesc");
        _ds.display(this.attendeeCount, "attendeeCount");
        _ds.display(this.startTime, "startTime");
        _ds.display(this.endTime, "endTime");
        _ds.display(this.iSourceType, "iSourceType");
        _ds.display(this.bIsCameraOpen, "bIsCameraOpen");
        _ds.display(this.bIsRoomSecret, "bIsRoomSecret");
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a SimpleLiveInfo;
     * strings and numbers go through JceUtil.equals field by field.
     */
    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || getClass() != _o.getClass()) {
            return false;
        }
        SimpleLiveInfo _t = (SimpleLiveInfo) _o;
        return JceUtil.equals(this.userId, _t.userId) && JceUtil.equals(this.liveId, _t.liveId) && JceUtil.equals(this.roomId, _t.roomId) && JceUtil.equals(this.gameId, _t.gameId) && JceUtil.equals(this.gameName, _t.gameName) && JceUtil.equals(this.liveDesc, _t.liveDesc) && JceUtil.equals(this.attendeeCount, _t.attendeeCount) && JceUtil.equals(this.startTime, _t.startTime) && JceUtil.equals(this.endTime, _t.endTime) && JceUtil.equals(this.iSourceType, _t.iSourceType) && JceUtil.equals(this.bIsCameraOpen, _t.bIsCameraOpen) && JceUtil.equals(this.bIsRoomSecret, _t.bIsRoomSecret);
    }

    /**
     * Hashes the same twelve fields that equals compares, via Arrays.hashCode over their per-field
     * hashes, so equal objects hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.userId), JceUtil.hashCode(this.liveId), JceUtil.hashCode(this.roomId), JceUtil.hashCode(this.gameId), JceUtil.hashCode(this.gameName), JceUtil.hashCode(this.liveDesc), JceUtil.hashCode(this.attendeeCount), JceUtil.hashCode(this.startTime), JceUtil.hashCode(this.endTime), JceUtil.hashCode(this.iSourceType), JceUtil.hashCode(this.bIsCameraOpen), JceUtil.hashCode(this.bIsRoomSecret)});
    }

    /**
     * Object.clone copies all fields one to one; since they are primitives and immutable strings,
     * the clone shares no mutable state with the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * The full name keeps the package prefix, while className returns the shorter form without the
     * leading com.duowan.
     */
    public String fullClassName() {
        return "com.duowan.huyahive.SimpleLiveInfo";
    }

    public String className() {
        return "huyahive.SimpleLiveInfo";
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public long getLiveId() {
        return this.liveId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId() {
        return this.roomId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getGameId() {
        return this.gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameName() {
        return this.gameName;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    public String getLiveDesc() {
        return this.liveDesc;
    }

    public void setAttendeeCount(int attendeeCount) {
        this.attendeeCount = attendeeCount;
    }

    public int getAttendeeCount() {
        return this.attendeeCount;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public void setISourceType(int iSourceType) {
        this.iSourceType = iSourceType;
    }

    public int getISourceType() {
        return this.iSourceType;
    }

    public void setBIsCameraOpen(int bIsCameraOpen) {
        this.bIsCameraOpen = bIsCameraOpen;
    }

    public int getBIsCameraOpen() {
        return this.bIsCameraOpen;
    }

    public void setBIsRoomSecret(int bIsRoomSecret) {
        this.bIsRoomSecret = bIsRoomSecret;
    }

    public int getBIsRoomSecret() {
        return this.bIsRoomSecret;
    }
}
