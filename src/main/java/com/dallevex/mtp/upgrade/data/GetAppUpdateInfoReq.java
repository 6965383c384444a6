/*
 * Defines a Jce struct of nine public fields that is encoded to the Jce binary format and decoded
 * from it, both on the wire and across Android Parcels. writeTo and readFrom map the fields to
 * tags 1 through 9 in the same order, so any change to a tag has to be made on both sides and on
 * the peer that reads the bytes. writeToParcel puts the Jce encoding into a single byte array, and
 * CREATOR decodes that array back into a new instance. display, equals and hashCode each walk the
 * same nine fields in tag order.
 */
package com.dallevex.mtp.upgrade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class GetAppUpdateInfoReq extends JceStruct implements Cloneable,Parcelable {

	public long lUid=0L;
	public String sUA="";
	public String sGuid="";
	public String sToken="";
	public int iTokenType=0;
	public String sSystemInfo="";
	public String sMd5="";
	public int iLanguageId=0;
	public String sAppId="";
	
	/**
	 * Field initializers have already run when this body starts, so each setter just reassigns the
	 * field its own default: 0 for the numbers and "" for the strings.
	 */
	public GetAppUpdateInfoReq() {
        setLUid(this.lUid);
        setSUA(this.sUA);
        setSGuid(this.sGuid);
        setSToken(this.sToken);
        setITokenType(this.iTokenType);
        setSSystemInfo(this.sSystemInfo);
        setSMd5(this.sMd5);
        setILanguageId(this.iLanguageId);
        setSAppId(this.sAppId);
    }

    @Override
    public Object clone() {
    try {
        // super.clone() makes a shallow field copy; only immutable strings and primitives are
        // shared with the original.
        return super.clone();
    } catch (CloneNotSupportedException e) {
    }
    return null;
    }




   	public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setSUA(String sUA) {
        this.sUA = sUA;
    }

    public String getSUA() {
        return this.sUA;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    public String getSGuid() {
        return this.sGuid;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    public String getSToken() {
        return this.sToken;
    }

    public void setITokenType(int iTokenType) {
        this.iTokenType = iTokenType;
    }

    public int getITokenType() {
        return this.iTokenType;
    }

    public void setSSystemInfo(String sSystemInfo) {
        this.sSystemInfo = sSystemInfo;
    }

    public String getSSystemInfo() {
        return this.sSystemInfo;
    }

    public void setSMd5(String sMd5) {
        this.sMd5 = sMd5;
    }

    public String getSMd5() {
        return this.sMd5;
    }

    public void setILanguageId(int iLanguageId) {
        this.iLanguageId = iLanguageId;
    }

    public int getILanguageId() {
        return this.iLanguageId;
    }

    public void setSAppId(String sAppId) {
        this.sAppId = sAppId;
    }

    public String getSAppId() {
        return this.sAppId;
    }


    public GetAppUpdateInfoReq(long lUid, String sUA, String sGuid, String sToken, int iTokenType, String sSystemInfo, String sMd5, int iLanguageId, String sAppId) {
        setLUid(lUid);
        setSUA(sUA);
        setSGuid(sGuid);
        setSToken(sToken);
        setITokenType(iTokenType);
        setSSystemInfo(sSystemInfo);
        setSMd5(sMd5);
        setILanguageId(iLanguageId);
        setSAppId(sAppId);
    }

    /**
     * Returns the Jce-level struct name, which differs from the Java name that fullClassName
     * returns.
     */
    public String className() {
        return "HYCOMM.GetAppUpdateInfoReq";
    }
    
    /**
     * Every tag is read as optional. The numeric reads pass in the current field value, which the
     * stream falls back on when that tag is absent; the string reads get no fallback.
     */
    public void readFrom(JceInputStream _is) {

    	setLUid(_is.read(this.lUid,1,false));
    	setSUA(_is.readString(2,false));
    	setSGuid(_is.readString(3,false));
    	setSToken(_is.readString(4,false));
    	setITokenType(_is.read(this.iTokenType,5,false));
    	setSSystemInfo(_is.readString(6,false));
    	setSMd5(_is.readString(7,false));
    	setILanguageId(_is.read(this.iLanguageId,8,false));
    	setSAppId(_is.readString(9,false));

    }

    /**
     * Tags must match readFrom one for one. The numeric fields are always written, but a null
     * string writes nothing, so the receiver sees that tag as absent rather than as an empty
     * value.
     */
    public void writeTo(JceOutputStream _os) {
    	_os.write(lUid,1);
    	if(sUA != null){
    	    _os.write(sUA,2);
    	}
    	if(sGuid != null){
    	    _os.write(sGuid,3);
    	}
    	if(sToken != null){
    	    _os.write(sToken,4);
    	}
    	_os.write(iTokenType,5);
    	if(sSystemInfo != null){
    	    _os.write(sSystemInfo,6);
    	}
    	if(sMd5 != null){
    	    _os.write(sMd5,7);
    	}
    	_os.write(iLanguageId,8);
    	if(sAppId != null){
    	    _os.write(sAppId,9);
    	}
    }

    public String fullClassName() {
        return "com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq";
    }

    /**
     * Appends each field's name and value to the builder at the given indent level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(lUid, "lUid");
        _ds.display(sUA, "sUA");
        _ds.display(sGuid, "sGuid");
        _ds.display(sToken, "sToken");
        _ds.display(iTokenType, "iTokenType");
        _ds.display(sSystemInfo, "sSystemInfo");
        _ds.display(sMd5, "sMd5");
        _ds.display(iLanguageId, "iLanguageId");
        _ds.display(sAppId, "sAppId");
    }


    /**
     * Because the classes are compared with getClass, a subclass instance never equals a plain
     * instance, even when every field matches.
     */
    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || getClass() != _o.getClass()) {
            return false;
        }
        GetAppUpdateInfoReq _t = (GetAppUpdateInfoReq)_o;
        return JceUtil.equals(lUid, _t.lUid)
            && JceUtil.equals(sUA, _t.sUA)
            && JceUtil.equals(sGuid, _t.sGuid)
            && JceUtil.equals(sToken, _t.sToken)
            && JceUtil.equals(iTokenType, _t.iTokenType)
            && JceUtil.equals(sSystemInfo, _t.sSystemInfo)
            && JceUtil.equals(sMd5, _t.sMd5)
            && JceUtil.equals(iLanguageId, _t.iLanguageId)
            && JceUtil.equals(sAppId, _t.sAppId);
    }


    /**
     * Folds the same nine fields that equals compares into a 31-multiplier accumulator, so equal
     * objects get equal hashes.
     */
    public int hashCode() {
        int _result = 1;

        _result = 31 * _result + JceUtil.hashCode(lUid);
        _result = 31 * _result + JceUtil.hashCode(sUA);
        _result = 31 * _result + JceUtil.hashCode(sGuid);
        _result = 31 * _result + JceUtil.hashCode(sToken);
        _result = 31 * _result + JceUtil.hashCode(iTokenType);
        _result = 31 * _result + JceUtil.hashCode(sSystemInfo);
        _result = 31 * _result + JceUtil.hashCode(sMd5);
        _result = 31 * _result + JceUtil.hashCode(iLanguageId);
        _result = 31 * _result + JceUtil.hashCode(sAppId);
        return _result;
    }

    public int describeContents() {
        return 0;
    }
    /**
     * The flags argument is ignored, and the whole struct is written as one byte array of Jce
     * output.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    public static final Creator<GetAppUpdateInfoReq> CREATOR =
            new Creator<GetAppUpdateInfoReq>() {
                // Decodes the byte array that writeToParcel wrote into a fresh default instance. A
                // numeric tag missing from the bytes therefore keeps its default of 0.
                public GetAppUpdateInfoReq createFromParcel(Parcel parcel) {
                    JceInputStream inputStream = new JceInputStream();
                    byte [] bytes = parcel.createByteArray();
                    inputStream.wrap(bytes);
                    GetAppUpdateInfoReq result = new GetAppUpdateInfoReq();
                    result.readFrom(inputStream);
                    return result;
                }
                @Override
                public GetAppUpdateInfoReq[] newArray(int i) {
                    return new GetAppUpdateInfoReq[i];
                }
            };

}
