/*
 * Holds the description of one live stream and turns it into bytes and back: a CDN type, channel
 * and presenter ids, FLV, HLS and P2P address parts with their anti-code strings, per-platform
 * priority rates, flags and two IP lists. writeTo encodes each field under a fixed numeric tag
 * from 0 to 24, and readFrom decodes the same tags, so the two must stay in step. Android
 * parceling is built on top of them: writeToParcel stores the whole encoding as one byte array,
 * and CREATOR wraps that array and runs readFrom on a fresh default instance. equals, hashCode and
 * display each walk all 25 fields in tag order.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class StreamInfo extends JceStruct implements Cloneable, Parcelable {
    /**
     * Encoded under tag 0; when null it is left out of the stream instead of being written.
     */
    public String cdnType = "";

    /**
     * Tags 1 to 4 carry isMaster, channelId, subChannelId and presenterUid; as primitives they are
     * always written, even when zero.
     */
    public int isMaster = 0;

    public long channelId = 0L;

    public long subChannelId = 0L;

    public long presenterUid = 0L;
    // 流名
    public String streamName = "";
    // FLV地址
    public String flvUrl = "";
    // FLV地址后缀
    public String flvUrlSuffix = "";
    // FLV防盗链参数
    public String flvAntiCode = "";
    // HLS地址
    public String hlsUrl = "";
    // HLS地址后缀
    public String hlsUrlSuffix = "";
    // HLS防盗链参数
    public String hlsAntiCode = "";
    // 线路索引号
    public int lineIndex = 0;

    /**
     * Tag 13; tags 14 to 16 follow for the PC, web and mobile priority rates, all plain ints with
     * no range check.
     */
    public int isMultiStream = 0;

    public int PCPriorityRate = 0;

    public int webPriorityRate = 0;

    public int mobilePriorityRate = 0;

    /**
     * Tag 17; starts null, so a default instance writes no tag 17, and readFrom replaces the
     * reference with whatever list it decodes.
     */
    public ArrayList<String> flvIPList = null;

    /**
     * Tag 18; the three P2P strings that follow use tags 19 to 21.
     */
    public int isP2PSupport = 0;
    // P2P地址
    public String p2pUrl = "";
    // P2P地址后缀
    public String p2pUrlSuffix = "";
    // P2P防盗链码
    public String p2pAntiCode = "";

    /**
     * Tag 22, stored as a long; isHEVCSupport is tag 23.
     */
    public long freeFlag = 0L;

    public int isHEVCSupport = 0;

    /**
     * Tag 24, the last tag; like flvIPList it is null by default and omitted from the stream while
     * null.
     */
    public ArrayList<String> p2pIPList = null;

    /**
     * The field initializers have already set every default, so each setter here stores the same
     * value again; CREATOR relies on this constructor to give readFrom a default base for tags the
     * stream lacks.
     */
    public StreamInfo() {
        setCdnType(cdnType);
        setIsMaster(isMaster);
        setChannelId(channelId);
        setSubChannelId(subChannelId);
        setPresenterUid(presenterUid);
        setStreamName(streamName);
        setFlvUrl(flvUrl);
        setFlvUrlSuffix(flvUrlSuffix);
        setFlvAntiCode(flvAntiCode);
        setHlsUrl(hlsUrl);
        setHlsUrlSuffix(hlsUrlSuffix);
        setHlsAntiCode(hlsAntiCode);
        setLineIndex(lineIndex);
        setIsMultiStream(isMultiStream);
        setPCPriorityRate(PCPriorityRate);
        setWebPriorityRate(webPriorityRate);
        setMobilePriorityRate(mobilePriorityRate);
        setFlvIPList(flvIPList);
        setIsP2PSupport(isP2PSupport);
        setP2pUrl(p2pUrl);
        setP2pUrlSuffix(p2pUrlSuffix);
        setP2pAntiCode(p2pAntiCode);
        setFreeFlag(freeFlag);
        setIsHEVCSupport(isHEVCSupport);
        setP2pIPList(p2pIPList);
    }

    /**
     * Each argument goes through its setter in declaration order; the setters only assign, so both
     * lists are kept by reference and later changes by the caller show up in this object.
     */
    public StreamInfo(
            String cdnType,
            int isMaster,
            long channelId,
            long subChannelId,
            long presenterUid,
            String streamName,
            String flvUrl,
            String flvUrlSuffix,
            String flvAntiCode,
            String hlsUrl,
            String hlsUrlSuffix,
            String hlsAntiCode,
            int lineIndex,
            int isMultiStream,
            int PCPriorityRate,
            int webPriorityRate,
            int mobilePriorityRate,
            ArrayList<String> flvIPList,
            int isP2PSupport,
            String p2pUrl,
            String p2pUrlSuffix,
            String p2pAntiCode,
            long freeFlag,
            int isHEVCSupport,
            ArrayList<String> p2pIPList) {
        setCdnType(cdnType);
        setIsMaster(isMaster);
        setChannelId(channelId);
        setSubChannelId(subChannelId);
        setPresenterUid(presenterUid);
        setStreamName(streamName);
        setFlvUrl(flvUrl);
        setFlvUrlSuffix(flvUrlSuffix);
        setFlvAntiCode(flvAntiCode);
        setHlsUrl(hlsUrl);
        setHlsUrlSuffix(hlsUrlSuffix);
        setHlsAntiCode(hlsAntiCode);
        setLineIndex(lineIndex);
        setIsMultiStream(isMultiStream);
        setPCPriorityRate(PCPriorityRate);
        setWebPriorityRate(webPriorityRate);
        setMobilePriorityRate(mobilePriorityRate);
        setFlvIPList(flvIPList);
        setIsP2PSupport(isP2PSupport);
        setP2pUrl(p2pUrl);
        setP2pUrlSuffix(p2pUrlSuffix);
        setP2pAntiCode(p2pAntiCode);
        setFreeFlag(freeFlag);
        setIsHEVCSupport(isHEVCSupport);
        setP2pIPList(p2pIPList);
    }

    /**
     * 类名
     */
    public String className() {
        // Short name without the Java package prefix; fullClassName below returns the
        // package-qualified form.
        return "huyahive.StreamInfo";
    }

    /**
     * 全限定类名
     */
    public String fullClassName() {
        return "com.duowan.huyahive.StreamInfo";
    }

    public int describeContents() {
        // Returns 0 because the parcel holds only a byte array and no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // The Jce encoding is built in a fresh stream first, then written as one byte array, so
        // createFromParcel must read exactly one byte array back.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        out.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<StreamInfo> CREATOR = new Parcelable.Creator<StreamInfo>() {
        public StreamInfo createFromParcel(Parcel in) {
            // Reverses writeToParcel: the byte array is wrapped for reading and decoded into a
            // default instance, so any tag missing from the bytes keeps its constructor value.
            byte[] _b = in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(_b);
            StreamInfo _t = new StreamInfo();
            _t.readFrom(_is);
            return _t;
        }
        public StreamInfo[] newArray(int size) {
            // Only allocates the array; every slot stays null.
            return new StreamInfo[size];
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
            // super.clone() copies field values, so the two list fields end up referring to the
            // same list objects as the original.
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            // not expected, the class implements Cloneable
        }
        // Stays null only if super.clone() throws CloneNotSupportedException, which the catch
        // block swallows.
        return o;
    }
    /**
     * display
     * @param _os StringBuilder
     * @param _level int
     */
    public void display(StringBuilder _os, int _level) {
        // Each field is appended with its name as label at the given indent level, in tag order
        // from 0 to 24.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(cdnType, "cdnType");
        _ds.display(isMaster, "isMaster");
        _ds.display(channelId, "channelId");
        _ds.display(subChannelId, "subChannelId");
        _ds.display(presenterUid, "presenterUid");
        _ds.display(streamName, "streamName");
        _ds.display(flvUrl, "flvUrl");
        _ds.display(flvUrlSuffix, "flvUrlSuffix");
        _ds.display(flvAntiCode, "flvAntiCode");
        _ds.display(hlsUrl, "hlsUrl");
        _ds.display(hlsUrlSuffix, "hlsUrlSuffix");
        _ds.display(hlsAntiCode, "hlsAntiCode");
        _ds.display(lineIndex, "lineIndex");
        _ds.display(isMultiStream, "isMultiStream");
        _ds.display(PCPriorityRate, "PCPriorityRate");
        _ds.display(webPriorityRate, "webPriorityRate");
        _ds.display(mobilePriorityRate, "mobilePriorityRate");
        _ds.display(flvIPList, "flvIPList");
        _ds.display(isP2PSupport, "isP2PSupport");
        _ds.display(p2pUrl, "p2pUrl");
        _ds.display(p2pUrlSuffix, "p2pUrlSuffix");
        _ds.display(p2pAntiCode, "p2pAntiCode");
        _ds.display(freeFlag, "freeFlag");
        _ds.display(isHEVCSupport, "isHEVCSupport");
        _ds.display(p2pIPList, "p2pIPList");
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
        // Comparing getClass() rather than using instanceof means an instance of a subclass never
        // equals a plain StreamInfo.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        StreamInfo _o = (StreamInfo) o;
        // All 25 fields must match, including both IP lists compared by content through JceUtil; a
        // short-circuit on the first mismatch ends the check early.
        return JceUtil.equals(cdnType, _o.cdnType)
                && JceUtil.equals(isMaster, _o.isMaster)
                && JceUtil.equals(channelId, _o.channelId)
                && JceUtil.equals(subChannelId, _o.subChannelId)
                && JceUtil.equals(presenterUid, _o.presenterUid)
                && JceUtil.equals(streamName, _o.streamName)
                && JceUtil.equals(flvUrl, _o.flvUrl)
                && JceUtil.equals(flvUrlSuffix, _o.flvUrlSuffix)
                && JceUtil.equals(flvAntiCode, _o.flvAntiCode)
                && JceUtil.equals(hlsUrl, _o.hlsUrl)
                && JceUtil.equals(hlsUrlSuffix, _o.hlsUrlSuffix)
                && JceUtil.equals(hlsAntiCode, _o.hlsAntiCode)
                && JceUtil.equals(lineIndex, _o.lineIndex)
                && JceUtil.equals(isMultiStream, _o.isMultiStream)
                && JceUtil.equals(PCPriorityRate, _o.PCPriorityRate)
                && JceUtil.equals(webPriorityRate, _o.webPriorityRate)
                && JceUtil.equals(mobilePriorityRate, _o.mobilePriorityRate)
                && JceUtil.equals(flvIPList, _o.flvIPList)
                && JceUtil.equals(isP2PSupport, _o.isP2PSupport)
                && JceUtil.equals(p2pUrl, _o.p2pUrl)
                && JceUtil.equals(p2pUrlSuffix, _o.p2pUrlSuffix)
                && JceUtil.equals(p2pAntiCode, _o.p2pAntiCode)
                && JceUtil.equals(freeFlag, _o.freeFlag)
                && JceUtil.equals(isHEVCSupport, _o.isHEVCSupport)
                && JceUtil.equals(p2pIPList, _o.p2pIPList);
    }
    /**
     * hashCode
     * @return int
     */
    public int hashCode() {
        // Each entry is a per-field hash taken over the same 25 fields that equals compares, so
        // equal objects produce equal arrays.
        int[] result = {
                JceUtil.hashCode(cdnType),
                JceUtil.hashCode(isMaster),
                JceUtil.hashCode(channelId),
                JceUtil.hashCode(subChannelId),
                JceUtil.hashCode(presenterUid),
                JceUtil.hashCode(streamName),
                JceUtil.hashCode(flvUrl),
                JceUtil.hashCode(flvUrlSuffix),
                JceUtil.hashCode(flvAntiCode),
                JceUtil.hashCode(hlsUrl),
                JceUtil.hashCode(hlsUrlSuffix),
                JceUtil.hashCode(hlsAntiCode),
                JceUtil.hashCode(lineIndex),
                JceUtil.hashCode(isMultiStream),
                JceUtil.hashCode(PCPriorityRate),
                JceUtil.hashCode(webPriorityRate),
                JceUtil.hashCode(mobilePriorityRate),
                JceUtil.hashCode(flvIPList),
                JceUtil.hashCode(isP2PSupport),
                JceUtil.hashCode(p2pUrl),
                JceUtil.hashCode(p2pUrlSuffix),
                JceUtil.hashCode(p2pAntiCode),
                JceUtil.hashCode(freeFlag),
                JceUtil.hashCode(isHEVCSupport),
                JceUtil.hashCode(p2pIPList)
        };
        // Arrays.hashCode folds the entries as 31 * h + e starting from 1; for example {2, 3}
        // gives 31 * (31 * 1 + 2) + 3 = 1026.
        return Arrays.hashCode(result);
    }
    /**
     * writeTo
     * @param _os JceOutputStream
     */
    public void writeTo(JceOutputStream _os) {
        // Null strings and lists are skipped rather than written, so a null field simply has no
        // tag in the output; for example, a null flvUrl means tag 6 is absent.
        if (null != cdnType) {
            _os.write(cdnType, 0);
        }
        // Primitive fields need no null check and are written unconditionally under their tags.
        _os.write(isMaster, 1);
        _os.write(channelId, 2);
        _os.write(subChannelId, 3);
        _os.write(presenterUid, 4);
        if (null != streamName) {
            _os.write(streamName, 5);
        }
        if (null != flvUrl) {
            _os.write(flvUrl, 6);
        }
        if (null != flvUrlSuffix) {
            _os.write(flvUrlSuffix, 7);
        }
        if (null != flvAntiCode) {
            _os.write(flvAntiCode, 8);
        }
        if (null != hlsUrl) {
            _os.write(hlsUrl, 9);
        }
        if (null != hlsUrlSuffix) {
            _os.write(hlsUrlSuffix, 10);
        }
        if (null != hlsAntiCode) {
            _os.write(hlsAntiCode, 11);
        }
        _os.write(lineIndex, 12);
        _os.write(isMultiStream, 13);
        _os.write(PCPriorityRate, 14);
        _os.write(webPriorityRate, 15);
        _os.write(mobilePriorityRate, 16);
        // The list is written under tag 17 as a whole, with its elements encoded as strings.
        if (null != flvIPList) {
            _os.write(flvIPList, 17);
        }
        _os.write(isP2PSupport, 18);
        if (null != p2pUrl) {
            _os.write(p2pUrl, 19);
        }
        if (null != p2pUrlSuffix) {
            _os.write(p2pUrlSuffix, 20);
        }
        if (null != p2pAntiCode) {
            _os.write(p2pAntiCode, 21);
        }
        _os.write(freeFlag, 22);
        _os.write(isHEVCSupport, 23);
        if (null != p2pIPList) {
            _os.write(p2pIPList, 24);
        }
    }

    /**
     * Shared by all instances and created on the first readFrom call; each holds one String
     * element so the stream has an element of the right type to decode list items into.
     */
    static ArrayList<String> cache_flvIPList;
    static ArrayList<String> cache_p2pIPList;
    /**
     * readFrom
     * @param _is JceInputStream
     */
    public void readFrom(JceInputStream _is) {
        // Every read passes false as the required flag, so a tag missing from the input does not
        // fail the decode.
        this.setCdnType(_is.readString(0, false));
        // For primitive tags the current field value is passed in as the fallback, so after the
        // default constructor an absent tag 1 leaves isMaster at 0.
        this.setIsMaster(_is.read(this.isMaster, 1, false));
        this.setChannelId(_is.read(this.channelId, 2, false));
        this.setSubChannelId(_is.read(this.subChannelId, 3, false));
        this.setPresenterUid(_is.read(this.presenterUid, 4, false));
        this.setStreamName(_is.readString(5, false));
        this.setFlvUrl(_is.readString(6, false));
        this.setFlvUrlSuffix(_is.readString(7, false));
        this.setFlvAntiCode(_is.readString(8, false));
        this.setHlsUrl(_is.readString(9, false));
        this.setHlsUrlSuffix(_is.readString(10, false));
        this.setHlsAntiCode(_is.readString(11, false));
        this.setLineIndex(_is.read(this.lineIndex, 12, false));
        this.setIsMultiStream(_is.read(this.isMultiStream, 13, false));
        this.setPCPriorityRate(_is.read(this.PCPriorityRate, 14, false));
        this.setWebPriorityRate(_is.read(this.webPriorityRate, 15, false));
        this.setMobilePriorityRate(_is.read(this.mobilePriorityRate, 16, false));
        // Set up only once; later calls reuse the same template list.
        if (null == cache_flvIPList) {
            cache_flvIPList = new ArrayList<String>();
            cache_flvIPList.add("");
        }
        // The stream returns a plain object, so it is cast back to a String list before being
        // stored.
        this.setFlvIPList((ArrayList<String>)_is.read(cache_flvIPList, 17, false));
        this.setIsP2PSupport(_is.read(this.isP2PSupport, 18, false));
        this.setP2pUrl(_is.readString(19, false));
        this.setP2pUrlSuffix(_is.readString(20, false));
        this.setP2pAntiCode(_is.readString(21, false));
        this.setFreeFlag(_is.read(this.freeFlag, 22, false));
        this.setIsHEVCSupport(_is.read(this.isHEVCSupport, 23, false));
        // Same lazy template as for tag 17, kept in a separate static field for tag 24.
        if (null == cache_p2pIPList) {
            cache_p2pIPList = new ArrayList<String>();
            cache_p2pIPList.add("");
        }
        // Last step of the decode; tags beyond 24 in the input are not read by this method.
        this.setP2pIPList((ArrayList<String>)_is.read(cache_p2pIPList, 24, false));
    }

    /**
     * get CDN类型
     * @return String
     */
    public String getCdnType(){
        return this.cdnType;
    }
    /**
     * set CDN类型
     * @param cdnType String
     */
    public void setCdnType(String cdnType){
        // Setters only assign and do no validation; a null string stored here makes writeTo leave
        // tag 0 out.
        this.cdnType=cdnType;
    }
    /**
     * get 是否为主流
     * @return int
     */
    public int getIsMaster(){
        return this.isMaster;
    }
    /**
     * set 是否为主流
     * @param isMaster int
     */
    public void setIsMaster(int isMaster){
        this.isMaster=isMaster;
    }
    /**
     * get 频道id
     * @return long
     */
    public long getChannelId(){
        return this.channelId;
    }
    /**
     * set 频道id
     * @param channelId long
     */
    public void setChannelId(long channelId){
        this.channelId=channelId;
    }
    /**
     * get 子频道id
     * @return long
     */
    public long getSubChannelId(){
        return this.subChannelId;
    }
    /**
     * set 子频道id
     * @param subChannelId long
     */
    public void setSubChannelId(long subChannelId){
        this.subChannelId=subChannelId;
    }
    /**
     * get 主播UID
     * @return long
     */
    public long getPresenterUid(){
        return this.presenterUid;
    }
    /**
     * set 主播UID
     * @param presenterUid long
     */
    public void setPresenterUid(long presenterUid){
        this.presenterUid=presenterUid;
    }
    /**
     * get 流名
     * @return String
     */
    public String getStreamName(){
        return this.streamName;
    }
    /**
     * set 流名
     * @param streamName String
     */
    public void setStreamName(String streamName){
        this.streamName=streamName;
    }
    /**
     * get FLV地址
     * @return String
     */
    public String getFlvUrl(){
        return this.flvUrl;
    }
    /**
     * set FLV地址
     * @param flvUrl String
     */
    public void setFlvUrl(String flvUrl){
        this.flvUrl=flvUrl;
    }
    /**
     * get FLV地址后缀
     * @return String
     */
    public String getFlvUrlSuffix(){
        return this.flvUrlSuffix;
    }
    /**
     * set FLV地址后缀
     * @param flvUrlSuffix String
     */
    public void setFlvUrlSuffix(String flvUrlSuffix){
        this.flvUrlSuffix=flvUrlSuffix;
    }
    /**
     * get FLV防盗链参数
     * @return String
     */
    public String getFlvAntiCode(){
        return this.flvAntiCode;
    }
    /**
     * set FLV防盗链参数
     * @param flvAntiCode String
     */
    public void setFlvAntiCode(String flvAntiCode){
        this.flvAntiCode=flvAntiCode;
    }
    /**
     * get HLS地址
     * @return String
     */
    public String getHlsUrl(){
        return this.hlsUrl;
    }
    /**
     * set HLS地址
     * @param hlsUrl String
     */
    public void setHlsUrl(String hlsUrl){
        this.hlsUrl=hlsUrl;
    }
    /**
     * get HLS地址后缀
     * @return String
     */
    public String getHlsUrlSuffix(){
        return this.hlsUrlSuffix;
    }
    /**
     * set HLS地址后缀
     * @param hlsUrlSuffix String
     */
    public void setHlsUrlSuffix(String hlsUrlSuffix){
        this.hlsUrlSuffix=hlsUrlSuffix;
    }
    /**
     * get HLS防盗链参数
     * @return String
     */
    public String getHlsAntiCode(){
        return this.hlsAntiCode;
    }
    /**
     * set HLS防盗链参数
     * @param hlsAntiCode String
     */
    public void setHlsAntiCode(String hlsAntiCode){
        this.hlsAntiCode=hlsAntiCode;
    }
    /**
     * get 线路索引号
     * @return int
     */
    public int getLineIndex(){
        return this.lineIndex;
    }
    /**
     * set 线路索引号
     * @param lineIndex int
     */
    public void setLineIndex(int lineIndex){
        this.lineIndex=lineIndex;
    }
    /**
     * get 是否多流
     * @return int
     */
    public int getIsMultiStream(){
        return this.isMultiStream;
    }
    /**
     * set 是否多流
     * @param isMultiStream int
     */
    public void setIsMultiStream(int isMultiStream){
        this.isMultiStream=isMultiStream;
    }
    /**
     * get PC 优先级
     * @return int
     */
    public int getPCPriorityRate(){
        return this.PCPriorityRate;
    }
    /**
     * set PC 优先级
     * @param PCPriorityRate int
     */
    public void setPCPriorityRate(int PCPriorityRate){
        this.PCPriorityRate=PCPriorityRate;
    }
    /**
     * get Web 优先级
     * @return int
     */
    public int getWebPriorityRate(){
        return this.webPriorityRate;
    }
    /**
     * set Web 优先级
     * @param webPriorityRate int
     */
    public void setWebPriorityRate(int webPriorityRate){
        this.webPriorityRate=webPriorityRate;
    }
    /**
     * get 移动 优先级
     * @return int
     */
    public int getMobilePriorityRate(){
        return this.mobilePriorityRate;
    }
    /**
     * set 移动 优先级
     * @param mobilePriorityRate int
     */
    public void setMobilePriorityRate(int mobilePriorityRate){
        this.mobilePriorityRate=mobilePriorityRate;
    }
    /**
     * get Flv IP列表
     * @return ArrayList<String>
     */
    public ArrayList<String> getFlvIPList(){
        // Returns the stored list itself, so changes made through it also change this object's
        // state and its encoding.
        return this.flvIPList;
    }
    /**
     * set Flv IP列表
     * @param flvIPList ArrayList<String>
     */
    public void setFlvIPList(ArrayList<String> flvIPList){
        // The reference is stored as given; passing null causes writeTo to skip tag 17.
        this.flvIPList=flvIPList;
    }
    /**
     * get 是否支持P2P
     * @return int
     */
    public int getIsP2PSupport(){
        return this.isP2PSupport;
    }
    /**
     * set 是否支持P2P
     * @param isP2PSupport int
     */
    public void setIsP2PSupport(int isP2PSupport){
        this.isP2PSupport=isP2PSupport;
    }
    /**
     * get P2P地址
     * @return String
     */
    public String getP2pUrl(){
        return this.p2pUrl;
    }
    /**
     * set P2P地址
     * @param p2pUrl String
     */
    public void setP2pUrl(String p2pUrl){
        this.p2pUrl=p2pUrl;
    }
    /**
     * get P2P地址后缀
     * @return String
     */
    public String getP2pUrlSuffix(){
        return this.p2pUrlSuffix;
    }
    /**
     * set P2P地址后缀
     * @param p2pUrlSuffix String
     */
    public void setP2pUrlSuffix(String p2pUrlSuffix){
        this.p2pUrlSuffix=p2pUrlSuffix;
    }
    /**
     * get P2P防盗链码
     * @return String
     */
    public String getP2pAntiCode(){
        return this.p2pAntiCode;
    }
    /**
     * set P2P防盗链码
     * @param p2pAntiCode String
     */
    public void setP2pAntiCode(String p2pAntiCode){
        this.p2pAntiCode=p2pAntiCode;
    }
    /**
     * get freeFlag
     * @return long
     */
    public long getFreeFlag(){
        return this.freeFlag;
    }
    /**
     * set freeFlag
     * @param freeFlag long
     */
    public void setFreeFlag(long freeFlag){
        this.freeFlag=freeFlag;
    }
    /**
     * get 是否支持 HEVC
     * @return int
     */
    public int getIsHEVCSupport(){
        return this.isHEVCSupport;
    }
    /**
     * set 是否支持 HEVC
     * @param isHEVCSupport int
     */
    public void setIsHEVCSupport(int isHEVCSupport){
        this.isHEVCSupport=isHEVCSupport;
    }
    /**
     * get P2P IP列表
     * @return ArrayList<String>
     */
    public ArrayList<String> getP2pIPList(){
        return this.p2pIPList;
    }
    /**
     * set P2P IP列表
     * @param p2pIPList ArrayList<String>
     */
    public void setP2pIPList(ArrayList<String> p2pIPList){
        // The same rule holds for tag 24: a null list is left out when the object is encoded.
        this.p2pIPList=p2pIPList;
    }
}
