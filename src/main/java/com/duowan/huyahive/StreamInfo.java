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

/**
 * Stream description with 25 fields. writeTo and readFrom pair each field with a fixed number from
 * 0 to 24, and the Parcelable support reuses those same bytes. A new field needs a new, unused
 * number in both methods.
 */
public class StreamInfo extends JceStruct implements Cloneable, Parcelable {
    public String cdnType = "";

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

    public int isMultiStream = 0;

    public int PCPriorityRate = 0;

    public int webPriorityRate = 0;

    public int mobilePriorityRate = 0;

    /**
     * Null by default, unlike the string fields, so writeTo leaves number 17 out until a list is
     * set.
     */
    public ArrayList<String> flvIPList = null;

    public int isP2PSupport = 0;
    // P2P地址
    public String p2pUrl = "";
    // P2P地址后缀
    public String p2pUrlSuffix = "";
    // P2P防盗链码
    public String p2pAntiCode = "";

    public long freeFlag = 0L;

    public int isHEVCSupport = 0;

    /**
     * Also null by default, so writeTo leaves number 24 out until a list is set.
     */
    public ArrayList<String> p2pIPList = null;

    /**
     * Field initializers run before this body, so each setter just receives the declared default.
     * A subclass that overrides a setter would have it called here before its own fields are
     * initialized.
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
     * Values are stored as given, including null strings and lists, and writeTo skips any null
     * reference field. Lists are kept by reference, not copied.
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
        // Short name without the com.duowan prefix; fullClassName returns the package-qualified
        // form.
        return "huyahive.StreamInfo";
    }

    /**
     * 全限定类名
     */
    public String fullClassName() {
        return "com.duowan.huyahive.StreamInfo";
    }

    /**
     * Nothing written to the parcel is a file descriptor, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel holds one byte array built from writeTo, and flags are not consulted. CREATOR
     * must read it back as a single array for the layout to match.
     */
    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        out.writeByteArray(_os.d());
    }

    public static final Parcelable.Creator<StreamInfo> CREATOR = new Parcelable.Creator<StreamInfo>() {
        public StreamInfo createFromParcel(Parcel in) {
            // Reads the one array written by writeToParcel; changing what writeToParcel writes
            // breaks this.
            byte[] _b = in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.G(_b);
            StreamInfo _t = new StreamInfo();
            _t.readFrom(_is);
            return _t;
        }
        public StreamInfo[] newArray(int size) {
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
            // Shallow copy: the clone shares both list objects with the original, so a change made
            // to a list through one is seen through the other.
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            // not expected, the class implements Cloneable
        }
        // Null only if super.clone threw, which cannot happen while the class implements
        // Cloneable.
        return o;
    }
    /**
     * display
     * @param _os StringBuilder
     * @param _level int
     */
    public void display(StringBuilder _os, int _level) {
        // Labels are the field names; a new field should be added here as well.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.i(cdnType, "cdnType");
        _ds.e(isMaster, "isMaster");
        _ds.f(channelId, "channelId");
        _ds.f(subChannelId, "subChannelId");
        _ds.f(presenterUid, "presenterUid");
        _ds.i(streamName, "streamName");
        _ds.i(flvUrl, "flvUrl");
        _ds.i(flvUrlSuffix, "flvUrlSuffix");
        _ds.i(flvAntiCode, "flvAntiCode");
        _ds.i(hlsUrl, "hlsUrl");
        _ds.i(hlsUrlSuffix, "hlsUrlSuffix");
        _ds.i(hlsAntiCode, "hlsAntiCode");
        _ds.e(lineIndex, "lineIndex");
        _ds.e(isMultiStream, "isMultiStream");
        _ds.e(PCPriorityRate, "PCPriorityRate");
        _ds.e(webPriorityRate, "webPriorityRate");
        _ds.e(mobilePriorityRate, "mobilePriorityRate");
        _ds.j(flvIPList, "flvIPList");
        _ds.e(isP2PSupport, "isP2PSupport");
        _ds.i(p2pUrl, "p2pUrl");
        _ds.i(p2pUrlSuffix, "p2pUrlSuffix");
        _ds.i(p2pAntiCode, "p2pAntiCode");
        _ds.f(freeFlag, "freeFlag");
        _ds.e(isHEVCSupport, "isHEVCSupport");
        _ds.j(p2pIPList, "p2pIPList");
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
        // getClass rather than instanceof, so a subclass instance never equals a plain StreamInfo.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        StreamInfo _o = (StreamInfo) o;
        // Compares all 25 fields. hashCode hashes the same set, and the two must stay in step or
        // equal objects could hash differently.
        return JceUtil.h(cdnType, _o.cdnType)
                && JceUtil.f(isMaster, _o.isMaster)
                && JceUtil.g(channelId, _o.channelId)
                && JceUtil.g(subChannelId, _o.subChannelId)
                && JceUtil.g(presenterUid, _o.presenterUid)
                && JceUtil.h(streamName, _o.streamName)
                && JceUtil.h(flvUrl, _o.flvUrl)
                && JceUtil.h(flvUrlSuffix, _o.flvUrlSuffix)
                && JceUtil.h(flvAntiCode, _o.flvAntiCode)
                && JceUtil.h(hlsUrl, _o.hlsUrl)
                && JceUtil.h(hlsUrlSuffix, _o.hlsUrlSuffix)
                && JceUtil.h(hlsAntiCode, _o.hlsAntiCode)
                && JceUtil.f(lineIndex, _o.lineIndex)
                && JceUtil.f(isMultiStream, _o.isMultiStream)
                && JceUtil.f(PCPriorityRate, _o.PCPriorityRate)
                && JceUtil.f(webPriorityRate, _o.webPriorityRate)
                && JceUtil.f(mobilePriorityRate, _o.mobilePriorityRate)
                && JceUtil.h(flvIPList, _o.flvIPList)
                && JceUtil.f(isP2PSupport, _o.isP2PSupport)
                && JceUtil.h(p2pUrl, _o.p2pUrl)
                && JceUtil.h(p2pUrlSuffix, _o.p2pUrlSuffix)
                && JceUtil.h(p2pAntiCode, _o.p2pAntiCode)
                && JceUtil.g(freeFlag, _o.freeFlag)
                && JceUtil.f(isHEVCSupport, _o.isHEVCSupport)
                && JceUtil.h(p2pIPList, _o.p2pIPList);
    }
    /**
     * hashCode
     * @return int
     */
    public int hashCode() {
        // Entry order matters: Arrays.hashCode weights each entry by its position, so reordering
        // entries changes the hash.
        int[] result = {
                JceUtil.o(cdnType),
                JceUtil.m(isMaster),
                JceUtil.n(channelId),
                JceUtil.n(subChannelId),
                JceUtil.n(presenterUid),
                JceUtil.o(streamName),
                JceUtil.o(flvUrl),
                JceUtil.o(flvUrlSuffix),
                JceUtil.o(flvAntiCode),
                JceUtil.o(hlsUrl),
                JceUtil.o(hlsUrlSuffix),
                JceUtil.o(hlsAntiCode),
                JceUtil.m(lineIndex),
                JceUtil.m(isMultiStream),
                JceUtil.m(PCPriorityRate),
                JceUtil.m(webPriorityRate),
                JceUtil.m(mobilePriorityRate),
                JceUtil.o(flvIPList),
                JceUtil.m(isP2PSupport),
                JceUtil.o(p2pUrl),
                JceUtil.o(p2pUrlSuffix),
                JceUtil.o(p2pAntiCode),
                JceUtil.n(freeFlag),
                JceUtil.m(isHEVCSupport),
                JceUtil.o(p2pIPList)
        };
        // For two entries a and b the result is 31 * (31 * 1 + a) + b.
        return Arrays.hashCode(result);
    }
    /**
     * writeTo
     * @param _os JceOutputStream
     */
    public void writeTo(JceOutputStream _os) {
        // Null reference fields are skipped entirely, while the primitive fields below are always
        // written.
        if (null != cdnType) {
            _os.l(cdnType, 0);
        }
        // The number passed here must match the one readFrom uses for the same field. Reusing or
        // shifting a number would pair the bytes with the wrong field.
        _os.h(isMaster, 1);
        _os.i(channelId, 2);
        _os.i(subChannelId, 3);
        _os.i(presenterUid, 4);
        if (null != streamName) {
            _os.l(streamName, 5);
        }
        if (null != flvUrl) {
            _os.l(flvUrl, 6);
        }
        if (null != flvUrlSuffix) {
            _os.l(flvUrlSuffix, 7);
        }
        if (null != flvAntiCode) {
            _os.l(flvAntiCode, 8);
        }
        if (null != hlsUrl) {
            _os.l(hlsUrl, 9);
        }
        if (null != hlsUrlSuffix) {
            _os.l(hlsUrlSuffix, 10);
        }
        if (null != hlsAntiCode) {
            _os.l(hlsAntiCode, 11);
        }
        _os.h(lineIndex, 12);
        _os.h(isMultiStream, 13);
        _os.h(PCPriorityRate, 14);
        _os.h(webPriorityRate, 15);
        _os.h(mobilePriorityRate, 16);
        if (null != flvIPList) {
            _os.m(flvIPList, 17);
        }
        _os.h(isP2PSupport, 18);
        if (null != p2pUrl) {
            _os.l(p2pUrl, 19);
        }
        if (null != p2pUrlSuffix) {
            _os.l(p2pUrlSuffix, 20);
        }
        if (null != p2pAntiCode) {
            _os.l(p2pAntiCode, 21);
        }
        // freeFlag is a long and goes through the same call as the ids at numbers 2 to 4.
        _os.i(freeFlag, 22);
        _os.h(isHEVCSupport, 23);
        if (null != p2pIPList) {
            _os.m(p2pIPList, 24);
        }
    }

    /**
     * Static, so both lists are shared by every instance; each is built on the first readFrom that
     * reaches it.
     */
    static ArrayList<String> cache_flvIPList;
    static ArrayList<String> cache_p2pIPList;
    /**
     * readFrom
     * @param _is JceInputStream
     */
    public void readFrom(JceInputStream _is) {
        // String reads pass only their number, while numeric reads also pass the field's current
        // value, which right after the constructor is the declared default.
        this.setCdnType(_is.z(0, false));
        this.setIsMaster(_is.f(this.isMaster, 1, false));
        this.setChannelId(_is.g(this.channelId, 2, false));
        this.setSubChannelId(_is.g(this.subChannelId, 3, false));
        this.setPresenterUid(_is.g(this.presenterUid, 4, false));
        this.setStreamName(_is.z(5, false));
        this.setFlvUrl(_is.z(6, false));
        this.setFlvUrlSuffix(_is.z(7, false));
        this.setFlvAntiCode(_is.z(8, false));
        this.setHlsUrl(_is.z(9, false));
        this.setHlsUrlSuffix(_is.z(10, false));
        this.setHlsAntiCode(_is.z(11, false));
        this.setLineIndex(_is.f(this.lineIndex, 12, false));
        this.setIsMultiStream(_is.f(this.isMultiStream, 13, false));
        this.setPCPriorityRate(_is.f(this.PCPriorityRate, 14, false));
        this.setWebPriorityRate(_is.f(this.webPriorityRate, 15, false));
        this.setMobilePriorityRate(_is.f(this.mobilePriorityRate, 16, false));
        // Created once holding a single empty string, then reused by every later call.
        if (null == cache_flvIPList) {
            cache_flvIPList = new ArrayList<String>();
            cache_flvIPList.add("");
        }
        // The cast to ArrayList<String> is unchecked and does not inspect the elements.
        this.setFlvIPList((ArrayList<String>)_is.i(cache_flvIPList, 17, false));
        this.setIsP2PSupport(_is.f(this.isP2PSupport, 18, false));
        this.setP2pUrl(_is.z(19, false));
        this.setP2pUrlSuffix(_is.z(20, false));
        this.setP2pAntiCode(_is.z(21, false));
        this.setFreeFlag(_is.g(this.freeFlag, 22, false));
        this.setIsHEVCSupport(_is.f(this.isHEVCSupport, 23, false));
        if (null == cache_p2pIPList) {
            cache_p2pIPList = new ArrayList<String>();
            cache_p2pIPList.add("");
        }
        // Same pattern as number 17, using the second shared list.
        this.setP2pIPList((ArrayList<String>)_is.i(cache_p2pIPList, 24, false));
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
        return this.flvIPList;
    }
    /**
     * set Flv IP列表
     * @param flvIPList ArrayList<String>
     */
    public void setFlvIPList(ArrayList<String> flvIPList){
        // Keeps the caller's list itself, so later changes made by the caller show up here and in
        // writeTo.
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
        // Keeps the caller's list itself, with no copy.
        this.p2pIPList=p2pIPList;
    }
}
