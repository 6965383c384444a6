/*
 * Carries one live-room notice as sixteen JCE fields, tags 0 to 15. writeTo writes them in tag
 * order, and readFrom reads them back with the same tags, all as optional. Numbers are always
 * written, but the strings and the two lists are written only when non-null, so a nulled field
 * drops out of the message. The lists are decoded against static one-element prototype lists that
 * are built on first use and shared by all instances. display, equals and hashCode walk the same
 * sixteen fields in tag order, so adding a field means touching all five methods with a new,
 * unused tag.
 */
package com.duowan.huyahive;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Live room notice: who presents, in which channel, the room and game ids, the stream lines
 * (vStreamInfo) and bit rates (vMultiStreamInfo) a player picks from, and the default bit rates
 * for mobile and wifi.
 */
public class BeginLiveNotice extends JceStruct {
    /**
     * Prototype list for tag 12, whose single StreamInfo element tells the stream what type to
     * build for each decoded entry. It is created once and then reused by every readFrom.
     */
    static ArrayList<StreamInfo> cache_vStreamInfo;
    /**
     * Plays the same role for tag 13, with a MultiStreamInfo element.
     */
    static ArrayList<MultiStreamInfo> cache_vMultiStreamInfo;

    public long lPresenterUid = 0L;
    public int iGameId = 0;
    public long iRoomId = 0L;
    public long lChannelId = 0L;
    public long lSubChannelId = 0L;
    public String sNick = "";
    public String sAvatarUrl = "";
    public String sLiveDesc = "";
    public String sVideoCaptureUrl = "";
    public long lAttendeeCount = 0L;
    public int iSourceType = 0;
    public int iScreenType = 0;
    /**
     * Starts as null, and writeTo omits tag 12 while it stays null, so callers of getVStreamInfo
     * must allow for null.
     */
    public ArrayList<StreamInfo> vStreamInfo = null;
    /**
     * Null by default like vStreamInfo; tag 13 is written only when it is set.
     */
    public ArrayList<MultiStreamInfo> vMultiStreamInfo = null;
    public int iMobileDefaultBitRate = 0;
    public int iMobileWifiDefaultBitRate = 0;

    public BeginLiveNotice() {
    }

    public long getLPresenterUid() {
        return this.lPresenterUid;
    }

    public int getIGameId() {
        return this.iGameId;
    }

    public long getIRoomId() {
        return this.iRoomId;
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public long getLSubChannelId() {
        return this.lSubChannelId;
    }

    public String getSNick() {
        return this.sNick;
    }

    public String getSAvatarUrl() {
        return this.sAvatarUrl;
    }

    public String getSLiveDesc() {
        return this.sLiveDesc;
    }

    public String getSVideoCaptureUrl() {
        return this.sVideoCaptureUrl;
    }

    public long getLAttendeeCount() {
        return this.lAttendeeCount;
    }

    public ArrayList<StreamInfo> getVStreamInfo() {
        return this.vStreamInfo;
    }

    public ArrayList<MultiStreamInfo> getVMultiStreamInfo() {
        return this.vMultiStreamInfo;
    }

    public int getIMobileDefaultBitRate() {
        return this.iMobileDefaultBitRate;
    }

    public int getIMobileWifiDefaultBitRate() {
        return this.iMobileWifiDefaultBitRate;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Tags must match readFrom one for one, because a renumbered tag makes the peer read that
        // field as missing.
        _os.write(this.lPresenterUid, 0);
        _os.write(this.iGameId, 1);
        _os.write(this.iRoomId, 2);
        _os.write(this.lChannelId, 3);
        _os.write(this.lSubChannelId, 4);
        // Each string and list is guarded against null, so a null field is absent from the message
        // rather than written.
        if (this.sNick != null) {
            _os.write(this.sNick, 5);
        }
        if (this.sAvatarUrl != null) {
            _os.write(this.sAvatarUrl, 6);
        }
        if (this.sLiveDesc != null) {
            _os.write(this.sLiveDesc, 7);
        }
        if (this.sVideoCaptureUrl != null) {
            _os.write(this.sVideoCaptureUrl, 8);
        }
        _os.write(this.lAttendeeCount, 9);
        _os.write(this.iSourceType, 10);
        _os.write(this.iScreenType, 11);
        if (this.vStreamInfo != null) {
            _os.write(this.vStreamInfo, 12);
        }
        if (this.vMultiStreamInfo != null) {
            _os.write(this.vMultiStreamInfo, 13);
        }
        // The two default bit rates go out as ints even when they are 0, so tags 14 and 15 are
        // always present.
        _os.write(this.iMobileDefaultBitRate, 14);
        _os.write(this.iMobileWifiDefaultBitRate, 15);
    }

    @Override // com.duowan.taf.jce.JceStruct
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // Every read here is optional. A missing numeric tag keeps the value passed in, which for
        // a new object is its default of 0.
        this.lPresenterUid = _is.read(this.lPresenterUid, 0, false);
        this.iGameId = _is.read(this.iGameId, 1, false);
        this.iRoomId = _is.read(this.iRoomId, 2, false);
        this.lChannelId = _is.read(this.lChannelId, 3, false);
        this.lSubChannelId = _is.read(this.lSubChannelId, 4, false);
        // Each string comes straight from readString and replaces the current value, rather than
        // falling back to it.
        this.sNick = _is.readString(5, false);
        this.sAvatarUrl = _is.readString(6, false);
        this.sLiveDesc = _is.readString(7, false);
        this.sVideoCaptureUrl = _is.readString(8, false);
        this.lAttendeeCount = _is.read(this.lAttendeeCount, 9, false);
        this.iSourceType = _is.read(this.iSourceType, 10, false);
        this.iScreenType = _is.read(this.iScreenType, 11, false);
        // Builds the shared prototype once, lazily. A single element is enough, because the stream
        // needs it only to learn the element type.
        if (cache_vStreamInfo == null) {
            cache_vStreamInfo = new ArrayList<>();
            cache_vStreamInfo.add(new StreamInfo());
        }
        // The cast is unchecked because the stream returns Object, typed here by the prototype's
        // element class. The @SuppressWarnings on readFrom covers it.
        this.vStreamInfo = (ArrayList<StreamInfo>) _is.read(cache_vStreamInfo, 12, false);
        if (cache_vMultiStreamInfo == null) {
            cache_vMultiStreamInfo = new ArrayList<>();
            cache_vMultiStreamInfo.add(new MultiStreamInfo());
        }
        // Decodes tag 13 the same way, against the MultiStreamInfo prototype.
        this.vMultiStreamInfo = (ArrayList<MultiStreamInfo>) _is.read(cache_vMultiStreamInfo, 13, false);
        this.iMobileDefaultBitRate = _is.read(this.iMobileDefaultBitRate, 14, false);
        this.iMobileWifiDefaultBitRate = _is.read(this.iMobileWifiDefaultBitRate, 15, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.lPresenterUid, "lPresenterUid");
        _ds.display(this.iGameId, "iGameId");
        _ds.display(this.iRoomId, "iRoomId");
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.lSubChannelId, "lSubChannelId");
        _ds.display(this.sNick, "sNick");
        _ds.display(this.sAvatarUrl, "sAvatarUrl");
        _ds.display(this.sLiveDesc, "sLiveDesc");
        _ds.display(this.sVideoCaptureUrl, "sVideoCaptureUrl");
        _ds.display(this.lAttendeeCount, "lAttendeeCount");
        _ds.display(this.iSourceType, "iSourceType");
        _ds.display(this.iScreenType, "iScreenType");
        _ds.display(this.vStreamInfo, "vStreamInfo");
        _ds.display(this.vMultiStreamInfo, "vMultiStreamInfo");
        _ds.display(this.iMobileDefaultBitRate, "iMobileDefaultBitRate");
        _ds.display(this.iMobileWifiDefaultBitRate, "iMobileWifiDefaultBitRate");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The classes must match exactly, so a subclass instance never equals a BeginLiveNotice.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BeginLiveNotice t = (BeginLiveNotice) obj;
        // Compares all sixteen fields in tag order and stops at the first mismatch. The two lists
        // are compared through JceUtil.equals like every other field.
        return JceUtil.equals(this.lPresenterUid, t.lPresenterUid)
                && JceUtil.equals(this.iGameId, t.iGameId)
                && JceUtil.equals(this.iRoomId, t.iRoomId)
                && JceUtil.equals(this.lChannelId, t.lChannelId)
                && JceUtil.equals(this.lSubChannelId, t.lSubChannelId)
                && JceUtil.equals(this.sNick, t.sNick)
                && JceUtil.equals(this.sAvatarUrl, t.sAvatarUrl)
                && JceUtil.equals(this.sLiveDesc, t.sLiveDesc)
                && JceUtil.equals(this.sVideoCaptureUrl, t.sVideoCaptureUrl)
                && JceUtil.equals(this.lAttendeeCount, t.lAttendeeCount)
                && JceUtil.equals(this.iSourceType, t.iSourceType)
                && JceUtil.equals(this.iScreenType, t.iScreenType)
                && JceUtil.equals(this.vStreamInfo, t.vStreamInfo)
                && JceUtil.equals(this.vMultiStreamInfo, t.vMultiStreamInfo)
                && JceUtil.equals(this.iMobileDefaultBitRate, t.iMobileDefaultBitRate)
                && JceUtil.equals(this.iMobileWifiDefaultBitRate, t.iMobileWifiDefaultBitRate);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds the sixteen field hashes, in tag order, with Arrays.hashCode, which starts from 1
        // and computes result = 31 * result + h for each hash. Two hashes of 2 and 3 would give 31
        // * (31 * 1 + 2) + 3 = 1026.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lPresenterUid), JceUtil.hashCode(this.iGameId), JceUtil.hashCode(this.iRoomId), JceUtil.hashCode(this.lChannelId), JceUtil.hashCode(this.lSubChannelId), JceUtil.hashCode(this.sNick), JceUtil.hashCode(this.sAvatarUrl), JceUtil.hashCode(this.sLiveDesc), JceUtil.hashCode(this.sVideoCaptureUrl), JceUtil.hashCode(this.lAttendeeCount), JceUtil.hashCode(this.iSourceType), JceUtil.hashCode(this.iScreenType), JceUtil.hashCode(this.vStreamInfo), JceUtil.hashCode(this.vMultiStreamInfo), JceUtil.hashCode(this.iMobileDefaultBitRate), JceUtil.hashCode(this.iMobileWifiDefaultBitRate)});
    }
}
