/*
 * Carries a presenter's stream settings (bit rate, resolution and frame rate) together with a live
 * id and a display name, and moves them through the same tagged Jce encoding used for Android
 * parceling. writeTo writes the six fields under tags 0 to 5 and readFrom reads those tags back;
 * writeToParcel and CREATOR wrap that pair as a single byte array.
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

public class StreamSettingNotice extends JceStruct implements Cloneable, Parcelable {
    /**
     * Tags 0 to 4 carry presenterUid, bitRate, resolution, frameRate and liveId; as primitives
     * they are always written.
     */
    public long presenterUid = 0L;

    public int bitRate = 0;

    public int resolution = 0;

    public int frameRate = 0;

    public long liveId = 0L;

    /**
     * Tag 5; the only field that can be null, and it is left out of the stream while null.
     */
    public String displayName = "";

    /**
     * The initializers already hold the defaults, so the setters store the same values again;
     * CREATOR builds this instance before readFrom fills it in.
     */
    public StreamSettingNotice() {
        setPresenterUid(presenterUid);
        setBitRate(bitRate);
        setResolution(resolution);
        setFrameRate(frameRate);
        setLiveId(liveId);
        setDisplayName(displayName);
    }

    /**
     * Assigns the arguments through setters with no range checks, so zero or negative rates are
     * kept as given.
     */
    public StreamSettingNotice(
            long presenterUid,
            int bitRate,
            int resolution,
            int frameRate,
            long liveId,
            String displayName) {
        setPresenterUid(presenterUid);
        setBitRate(bitRate);
        setResolution(resolution);
        setFrameRate(frameRate);
        setLiveId(liveId);
        setDisplayName(displayName);
    }

    /**
     * 类名
     */
    public String className() {
        return "huyahive.StreamSettingNotice";
    }

    /**
     * 全限定类名
     */
    public String fullClassName() {
        return "com.duowan.huyahive.StreamSettingNotice";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // Encodes into a fresh stream and writes the result as one byte array, which
        // createFromParcel reads back in the same form.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        out.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<StreamSettingNotice> CREATOR = new Parcelable.Creator<StreamSettingNotice>() {
        public StreamSettingNotice createFromParcel(Parcel in) {
            // Wraps the parceled bytes and decodes them onto a default instance, so tags missing
            // from the bytes keep their defaults.
            byte[] _b = in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(_b);
            StreamSettingNotice _t = new StreamSettingNotice();
            _t.readFrom(_is);
            return _t;
        }
        public StreamSettingNotice[] newArray(int size) {
            return new StreamSettingNotice[size];
        }
    };

    /**
     * clone
     * @return Object
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            // A CloneNotSupportedException is swallowed, and in that case the method returns null.
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            // not expected, the class implements Cloneable
        }
        return o;
    }
    /**
     * display
     * @param _os StringBuilder
     * @param _level int
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(presenterUid, "presenterUid");
        _ds.display(bitRate, "bitRate");
        _ds.display(resolution, "resolution");
        _ds.display(frameRate, "frameRate");
        _ds.display(liveId, "liveId");
        _ds.display(displayName, "displayName");
    }
    /**
     * equals
     * @param o Object
     * @return boolean
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Matching classes are required exactly, so a subclass instance never compares equal.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        StreamSettingNotice _o = (StreamSettingNotice) o;
        // All six fields take part; displayName is compared through JceUtil rather than with ==.
        return JceUtil.equals(presenterUid, _o.presenterUid)
                && JceUtil.equals(bitRate, _o.bitRate)
                && JceUtil.equals(resolution, _o.resolution)
                && JceUtil.equals(frameRate, _o.frameRate)
                && JceUtil.equals(liveId, _o.liveId)
                && JceUtil.equals(displayName, _o.displayName);
    }
    /**
     * hashCode
     * @return int
     */
    public int hashCode() {
        // Covers the same six fields as equals, combined with Arrays.hashCode as 31 * h + e.
        int[] result = {
                JceUtil.hashCode(presenterUid),
                JceUtil.hashCode(bitRate),
                JceUtil.hashCode(resolution),
                JceUtil.hashCode(frameRate),
                JceUtil.hashCode(liveId),
                JceUtil.hashCode(displayName)
        };
        return Arrays.hashCode(result);
    }
    /**
     * writeTo
     * @param _os JceOutputStream
     */
    public void writeTo(JceOutputStream _os) {
        // Field order here follows the tag numbers, and readFrom reads the same tags back.
        _os.write(presenterUid, 0);
        _os.write(bitRate, 1);
        _os.write(resolution, 2);
        _os.write(frameRate, 3);
        _os.write(liveId, 4);
        // A null displayName produces no tag 5 at all.
        if (null != displayName) {
            _os.write(displayName, 5);
        }
    }

    /**
     * readFrom
     * @param _is JceInputStream
     */
    public void readFrom(JceInputStream _is) {
        // Passing the current value as the fallback with required false means a missing tag 0
        // leaves presenterUid unchanged, for example still 0 after the default constructor.
        this.setPresenterUid(_is.read(this.presenterUid, 0, false));
        this.setBitRate(_is.read(this.bitRate, 1, false));
        this.setResolution(_is.read(this.resolution, 2, false));
        this.setFrameRate(_is.read(this.frameRate, 3, false));
        this.setLiveId(_is.read(this.liveId, 4, false));
        // Read with required false, so input that lacks tag 5 does not fail the decode.
        this.setDisplayName(_is.readString(5, false));
    }

    /**
     * get presenter UID
     * @return long
     */
    public long getPresenterUid(){
        return this.presenterUid;
    }
    /**
     * set presenter UID
     * @param presenterUid long
     */
    public void setPresenterUid(long presenterUid){
        this.presenterUid=presenterUid;
    }
    /**
     * get 码率
     * @return int
     */
    public int getBitRate(){
        return this.bitRate;
    }
    /**
     * set 码率
     * @param bitRate int
     */
    public void setBitRate(int bitRate){
        this.bitRate=bitRate;
    }
    /**
     * get 分辨率
     * @return int
     */
    public int getResolution(){
        return this.resolution;
    }
    /**
     * set 分辨率
     * @param resolution int
     */
    public void setResolution(int resolution){
        this.resolution=resolution;
    }
    /**
     * get 帧率
     * @return int
     */
    public int getFrameRate(){
        return this.frameRate;
    }
    /**
     * set 帧率
     * @param frameRate int
     */
    public void setFrameRate(int frameRate){
        this.frameRate=frameRate;
    }
    /**
     * get live id
     * @return long
     */
    public long getLiveId(){
        return this.liveId;
    }
    /**
     * set live id
     * @param liveId long
     */
    public void setLiveId(long liveId){
        this.liveId=liveId;
    }
    /**
     * get 显示名
     * @return String
     */
    public String getDisplayName(){
        return this.displayName;
    }
    /**
     * set 显示名
     * @param displayName String
     */
    public void setDisplayName(String displayName){
        // A null accepted here stays null, and writeTo then omits tag 5.
        this.displayName=displayName;
    }
}
