/*
 * Defines a Jce struct of fourteen public fields, including two string lists, that is encoded and
 * decoded through the Jce binary format. writeTo and readFrom use tags 0 to 7 and 10 to 15 in
 * matching order. Tags 8 and 9 are unused, and that numbering must be kept on both sides. When
 * decoding the lists, readFrom passes two static one-element lists to the stream as type
 * templates. writeToParcel and CREATOR carry the same Jce bytes across Android Parcels.
 * AppUpgradeInfo.getUrl reads vDownloadUrl from an instance of this class.
 */
package com.dallevex.mtp.upgrade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public class GetAppUpdateInfoRsp extends JceStruct implements Cloneable,Parcelable {

	public int iIsUpdate=0;
	public int iUpdateType=0;
	public String sDesc="";
	public String sNewVersion="";
	public int iTipType=0;
	public String sMd5="";
	public int iRuleId=0;
	public int iBuildNo=0;
	/**
	 * Unlike the string fields, the two lists default to null, so callers have to null-check them,
	 * as AppUpgradeInfo.getUrl does before taking element 0.
	 */
	public ArrayList<String> vDownloadUrl=null;
	public ArrayList<String> vIncrementDownloadUrl=null;
	public String sIncrementFileMd5="";
	public int iLanguageId=0;
	public String sFileMd5="";
	public int iIsSilenceDown=0;
	
	/**
	 * Field initializers have already run, so each setter reassigns the field its own default,
	 * including null for both lists.
	 */
	public GetAppUpdateInfoRsp() {
        setIIsUpdate(this.iIsUpdate);
        setIUpdateType(this.iUpdateType);
        setSDesc(this.sDesc);
        setSNewVersion(this.sNewVersion);
        setITipType(this.iTipType);
        setSMd5(this.sMd5);
        setIRuleId(this.iRuleId);
        setIBuildNo(this.iBuildNo);
        setVDownloadUrl(this.vDownloadUrl);
        setVIncrementDownloadUrl(this.vIncrementDownloadUrl);
        setSIncrementFileMd5(this.sIncrementFileMd5);
        setILanguageId(this.iLanguageId);
        setSFileMd5(this.sFileMd5);
        setIIsSilenceDown(this.iIsSilenceDown);
    }

    @Override
    public Object clone() {
    try {
        // The copy is shallow: the two ArrayList fields are shared with the original, so changing
        // a list through one object also changes what the other sees.
        return super.clone();
    } catch (CloneNotSupportedException e) {
    }
    return null;
    }
    


   	public void setIIsUpdate(int iIsUpdate) { 
        this.iIsUpdate = iIsUpdate;
    }

    public int getIIsUpdate() {
        return this.iIsUpdate;
    }

    public void setIUpdateType(int iUpdateType) { 
        this.iUpdateType = iUpdateType;
    }

    public int getIUpdateType() {
        return this.iUpdateType;
    }

    public void setSDesc(String sDesc) { 
        this.sDesc = sDesc;
    }

    public String getSDesc() {
        return this.sDesc;
    }

    public void setSNewVersion(String sNewVersion) { 
        this.sNewVersion = sNewVersion;
    }

    public String getSNewVersion() {
        return this.sNewVersion;
    }

    public void setITipType(int iTipType) { 
        this.iTipType = iTipType;
    }

    public int getITipType() {
        return this.iTipType;
    }

    public void setSMd5(String sMd5) { 
        this.sMd5 = sMd5;
    }

    public String getSMd5() {
        return this.sMd5;
    }

    public void setIRuleId(int iRuleId) { 
        this.iRuleId = iRuleId;
    }

    public int getIRuleId() {
        return this.iRuleId;
    }

    public void setIBuildNo(int iBuildNo) { 
        this.iBuildNo = iBuildNo;
    }

    public int getIBuildNo() {
        return this.iBuildNo;
    }

    public void setVDownloadUrl(ArrayList<String> vDownloadUrl) { 
        this.vDownloadUrl = vDownloadUrl;
    }

    public ArrayList<String> getVDownloadUrl() {
        return this.vDownloadUrl;
    }

    public void setVIncrementDownloadUrl(ArrayList<String> vIncrementDownloadUrl) { 
        this.vIncrementDownloadUrl = vIncrementDownloadUrl;
    }

    public ArrayList<String> getVIncrementDownloadUrl() {
        return this.vIncrementDownloadUrl;
    }

    public void setSIncrementFileMd5(String sIncrementFileMd5) { 
        this.sIncrementFileMd5 = sIncrementFileMd5;
    }

    public String getSIncrementFileMd5() {
        return this.sIncrementFileMd5;
    }

    public void setILanguageId(int iLanguageId) { 
        this.iLanguageId = iLanguageId;
    }

    public int getILanguageId() {
        return this.iLanguageId;
    }

    public void setSFileMd5(String sFileMd5) { 
        this.sFileMd5 = sFileMd5;
    }

    public String getSFileMd5() {
        return this.sFileMd5;
    }

    public void setIIsSilenceDown(int iIsSilenceDown) { 
        this.iIsSilenceDown = iIsSilenceDown;
    }

    public int getIIsSilenceDown() {
        return this.iIsSilenceDown;
    }


    /**
     * Stores both list arguments by reference, without copying them.
     */
    public GetAppUpdateInfoRsp(int iIsUpdate, int iUpdateType, String sDesc, String sNewVersion, int iTipType, String sMd5, int iRuleId, int iBuildNo, ArrayList<String> vDownloadUrl, ArrayList<String> vIncrementDownloadUrl, String sIncrementFileMd5, int iLanguageId, String sFileMd5, int iIsSilenceDown) {
        setIIsUpdate(iIsUpdate);
        setIUpdateType(iUpdateType);
        setSDesc(sDesc);
        setSNewVersion(sNewVersion);
        setITipType(iTipType);
        setSMd5(sMd5);
        setIRuleId(iRuleId);
        setIBuildNo(iBuildNo);
        setVDownloadUrl(vDownloadUrl);
        setVIncrementDownloadUrl(vIncrementDownloadUrl);
        setSIncrementFileMd5(sIncrementFileMd5);
        setILanguageId(iLanguageId);
        setSFileMd5(sFileMd5);
        setIIsSilenceDown(iIsSilenceDown);
    }

    public String className() {
        return "HYCOMM.GetAppUpdateInfoRsp";
    }
    
    public void readFrom(JceInputStream _is) {

    	// Every tag is read as optional. Numeric reads pass in the current value for the stream to
    	// fall back on when the tag is absent, while string and list reads pass no field value.
    	setIIsUpdate(_is.read(this.iIsUpdate,0,false));
    	setIUpdateType(_is.read(this.iUpdateType,1,false));
    	setSDesc(_is.readString(2,false));
    	setSNewVersion(_is.readString(3,false));
    	setITipType(_is.read(this.iTipType,4,false));
    	setSMd5(_is.readString(5,false));
    	setIRuleId(_is.read(this.iRuleId,6,false));
    	setIBuildNo(_is.read(this.iBuildNo,7,false));
    	// Builds, once per class, a list holding one "" element and passes it to read as the type
    	// template for tag 10, so the stream knows to decode a list of strings. The template is
    	// static and shared by all instances, and the cast on the result is unchecked.
    	if (null == cache_vDownloadUrl) {
            cache_vDownloadUrl = new ArrayList<String>();
            cache_vDownloadUrl.add("");
        }
    	setVDownloadUrl((ArrayList<String>) _is.read(cache_vDownloadUrl,10,false));
    	// Builds the same kind of one-string template for the incremental list at tag 11, also
    	// created only once per class.
    	if (null == cache_vIncrementDownloadUrl) {
            cache_vIncrementDownloadUrl = new ArrayList<String>();
            cache_vIncrementDownloadUrl.add("");
        }
    	setVIncrementDownloadUrl((ArrayList<String>) _is.read(cache_vIncrementDownloadUrl,11,false));
    	setSIncrementFileMd5(_is.readString(12,false));
    	setILanguageId(_is.read(this.iLanguageId,13,false));
    	setSFileMd5(_is.readString(14,false));
    	setIIsSilenceDown(_is.read(this.iIsSilenceDown,15,false));

    }

    /**
     * Tags must match readFrom one for one, including the jump from 7 to 10. All int fields are
     * always written, while a null string or a null list writes nothing, so the reader sees that
     * tag as absent.
     */
    public void writeTo(JceOutputStream _os) {
    	_os.write(iIsUpdate,0);
    	_os.write(iUpdateType,1);
    	if(sDesc != null){
    	    _os.write(sDesc,2);
    	}
    	if(sNewVersion != null){
    	    _os.write(sNewVersion,3);
    	}
    	_os.write(iTipType,4);
    	if(sMd5 != null){
    	    _os.write(sMd5,5);
    	}
    	_os.write(iRuleId,6);
    	_os.write(iBuildNo,7);
    	if(vDownloadUrl != null){
    	    _os.write(vDownloadUrl,10);
    	}
    	if(vIncrementDownloadUrl != null){
    	    _os.write(vIncrementDownloadUrl,11);
    	}
    	if(sIncrementFileMd5 != null){
    	    _os.write(sIncrementFileMd5,12);
    	}
    	_os.write(iLanguageId,13);
    	if(sFileMd5 != null){
    	    _os.write(sFileMd5,14);
    	}
    	_os.write(iIsSilenceDown,15);
    }


    public String fullClassName() {
         return "com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp";
    }

    /**
     * Appends each of the fourteen fields, including both lists, to the builder at the given
     * indent level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(iIsUpdate, "iIsUpdate");
        _ds.display(iUpdateType, "iUpdateType");
        _ds.display(sDesc, "sDesc");
        _ds.display(sNewVersion, "sNewVersion");
        _ds.display(iTipType, "iTipType");
        _ds.display(sMd5, "sMd5");
        _ds.display(iRuleId, "iRuleId");
        _ds.display(iBuildNo, "iBuildNo");
        _ds.display(vDownloadUrl, "vDownloadUrl");
        _ds.display(vIncrementDownloadUrl, "vIncrementDownloadUrl");
        _ds.display(sIncrementFileMd5, "sIncrementFileMd5");
        _ds.display(iLanguageId, "iLanguageId");
        _ds.display(sFileMd5, "sFileMd5");
        _ds.display(iIsSilenceDown, "iIsSilenceDown");
    }


    /**
     * Because the classes are compared with getClass, a subclass instance never equals a plain
     * instance. The two lists are compared through JceUtil, just like the scalar fields.
     */
    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || getClass() != _o.getClass()) {
            return false;
        }
        GetAppUpdateInfoRsp _t = (GetAppUpdateInfoRsp)_o;
        return JceUtil.equals(iIsUpdate, _t.iIsUpdate)
            && JceUtil.equals(iUpdateType, _t.iUpdateType)
            && JceUtil.equals(sDesc, _t.sDesc)
            && JceUtil.equals(sNewVersion, _t.sNewVersion)
            && JceUtil.equals(iTipType, _t.iTipType)
            && JceUtil.equals(sMd5, _t.sMd5)
            && JceUtil.equals(iRuleId, _t.iRuleId)
            && JceUtil.equals(iBuildNo, _t.iBuildNo)
            && JceUtil.equals(vDownloadUrl, _t.vDownloadUrl)
            && JceUtil.equals(vIncrementDownloadUrl, _t.vIncrementDownloadUrl)
            && JceUtil.equals(sIncrementFileMd5, _t.sIncrementFileMd5)
            && JceUtil.equals(iLanguageId, _t.iLanguageId)
            && JceUtil.equals(sFileMd5, _t.sFileMd5)
            && JceUtil.equals(iIsSilenceDown, _t.iIsSilenceDown);
    }


    /**
     * Folds the same fourteen fields that equals compares into a 31-multiplier accumulator,
     * keeping hashCode consistent with equals.
     */
    public int hashCode() {
        int _result = 1;

        _result = 31 * _result + JceUtil.hashCode(iIsUpdate);
        _result = 31 * _result + JceUtil.hashCode(iUpdateType);
        _result = 31 * _result + JceUtil.hashCode(sDesc);
        _result = 31 * _result + JceUtil.hashCode(sNewVersion);
        _result = 31 * _result + JceUtil.hashCode(iTipType);
        _result = 31 * _result + JceUtil.hashCode(sMd5);
        _result = 31 * _result + JceUtil.hashCode(iRuleId);
        _result = 31 * _result + JceUtil.hashCode(iBuildNo);
        _result = 31 * _result + JceUtil.hashCode(vDownloadUrl);
        _result = 31 * _result + JceUtil.hashCode(vIncrementDownloadUrl);
        _result = 31 * _result + JceUtil.hashCode(sIncrementFileMd5);
        _result = 31 * _result + JceUtil.hashCode(iLanguageId);
        _result = 31 * _result + JceUtil.hashCode(sFileMd5);
        _result = 31 * _result + JceUtil.hashCode(iIsSilenceDown);
        return _result;
    }

    /**
     * These static fields are assigned only inside readFrom and hold type templates, not decoded
     * data; decoded lists are stored in the instance fields.
     */
    static ArrayList<String> cache_vDownloadUrl;
    static ArrayList<String> cache_vIncrementDownloadUrl;
    public int describeContents() {
        return 0;
    }
    /**
     * The flags argument is ignored, and the struct is written as one byte array of Jce output,
     * just like the request struct.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    public static final Creator<GetAppUpdateInfoRsp> CREATOR =
            new Creator<GetAppUpdateInfoRsp>() {
                @Override
                public GetAppUpdateInfoRsp createFromParcel(Parcel parcel) {
                    JceInputStream inputStream = new JceInputStream();
                    byte [] bytes = parcel.createByteArray();
                    inputStream.wrap(bytes);
                    GetAppUpdateInfoRsp result = new GetAppUpdateInfoRsp();
                    result.readFrom(inputStream);
                    return result;
                }
                @Override
                public GetAppUpdateInfoRsp[] newArray(int i) {
                    return new GetAppUpdateInfoRsp[i];
                }
            };

}
