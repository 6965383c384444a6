/*
 * Holds a set of request header fields and moves them through JCE tagged encoding. writeTo emits
 * each field under a fixed tag from 0 to 8, and readFrom reads the same tags back through the
 * setters, so the two methods must keep the same tag-to-field mapping. equals and hashCode cover
 * the same nine fields, so equal instances get equal hashes, and display prints the fields in tag
 * order. Both constructors route every value through the setters.
 */
package com.dallevex.hive.follow.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class BaseReq extends JceStruct implements Cloneable {
	/**
	 * Tag 0, the only field readFrom treats as required; defaults to 1.
	 */
	public int version = 1;

	public long udbId = 0L;

	public String mid = "";

	public String ocliveToken = "";

	public int deviceType = 0;

	public int appVersion = 0;

	public String bizToken = "";

	public String deviceInfo = "";

	public String appVersionName = "";


	@Override
	public Object clone() {
		// If super.clone throws CloneNotSupportedException, the empty catch leaves o unset and
		// clone returns null.
		Object o = null;

		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}

		return o;
	}

	@Override
	public void display(StringBuilder sb, int level) {
		// JceDisplayer appends each value under the given label at indent level, in the same order
		// as the tags.
		JceDisplayer display = new JceDisplayer(sb, level);

		display.display(version, "version");
		display.display(udbId, "udbId");
		display.display(mid, "mid");
		display.display(ocliveToken, "ocliveToken");
		display.display(deviceType, "deviceType");
		display.display(appVersion, "appVersion");
		display.display(bizToken, "bizToken");
		display.display(deviceInfo, "deviceInfo");
		display.display(appVersionName, "appVersionName");

	}

	@Override
	public boolean equals(Object o) {
		if(this == o){
			return true;
		}
		// Comparing getClass rather than using instanceof means an instance of a subclass never
		// equals a BaseReq.
		if(o == null || getClass() != o.getClass()){
			return false;
		}
		BaseReq other = (BaseReq) o;

		return
			JceUtil.equals(this.version, other.version)
		&&	JceUtil.equals(this.udbId, other.udbId)
		&&	JceUtil.equals(this.mid, other.mid)
		&&	JceUtil.equals(this.ocliveToken, other.ocliveToken)
		&&	JceUtil.equals(this.deviceType, other.deviceType)
		&&	JceUtil.equals(this.appVersion, other.appVersion)
		&&	JceUtil.equals(this.bizToken, other.bizToken)
		&&	JceUtil.equals(this.deviceInfo, other.deviceInfo)
		&&	JceUtil.equals(this.appVersionName, other.appVersionName)
		;	
	}

	public int getAppVersion() {
		return appVersion;
	}

	public String getAppVersionName() {
		return appVersionName;
	}

	public String getBizToken() {
		return bizToken;
	}

	public String getDeviceInfo() {
		return deviceInfo;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public String getMid() {
		return mid;
	}

	public String getOcliveToken() {
		return ocliveToken;
	}

	public long getUdbId() {
		return udbId;
	}

	public int getVersion() {
		return version;
	}

	@Override
	public int hashCode() {
		// There is one slot per field, in the same order as equals, and Arrays.hashCode folds the
		// slots together. Two instances that pass equals therefore always produce the same hash.
		int[] result = new int[9];
		
		result[0] = JceUtil.hashCode(version);
		result[1] = JceUtil.hashCode(udbId);
		result[2] = JceUtil.hashCode(mid);
		result[3] = JceUtil.hashCode(ocliveToken);
		result[4] = JceUtil.hashCode(deviceType);
		result[5] = JceUtil.hashCode(appVersion);
		result[6] = JceUtil.hashCode(bizToken);
		result[7] = JceUtil.hashCode(deviceInfo);
		result[8] = JceUtil.hashCode(appVersionName);

		return Arrays.hashCode(result);
	}

	@Override
	public void readFrom(JceInputStream inputStream) {
		// Tag 0 is read with the required flag set, and tags 1 to 8 are optional. The numeric
		// reads receive the current field value along with the tag, while the string reads take
		// only the tag.
		this.setVersion(inputStream.read(this.version, 0, true)); 
		this.setUdbId(inputStream.read(this.udbId, 1, false)); 
		this.setMid(inputStream.readString(2, false));
		this.setOcliveToken(inputStream.readString(3, false));
		this.setDeviceType(inputStream.read(this.deviceType, 4, false)); 
		this.setAppVersion(inputStream.read(this.appVersion, 5, false)); 
		this.setBizToken(inputStream.readString(6, false));
		this.setDeviceInfo(inputStream.readString(7, false));
		this.setAppVersionName(inputStream.readString(8, false));
	}

	public void setAppVersion(int appVersion) {
		this.appVersion = appVersion;
	}

	public void setAppVersionName(String appVersionName) {
		this.appVersionName = appVersionName;
	}

	public void setBizToken(String bizToken) {
		this.bizToken = bizToken;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setOcliveToken(String ocliveToken) {
		this.ocliveToken = ocliveToken;
	}

	public void setUdbId(long udbId) {
		this.udbId = udbId;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	@Override
	public void writeTo(JceOutputStream outputStream) {
		outputStream.write(this.version, 0); 
		outputStream.write(this.udbId, 1); 
		// A string field is written only when it is non-null, so a null value leaves its tag
		// absent from the encoding. The int and long fields are always written.
		if(this.mid != null) {
			outputStream.write(this.mid, 2);
		}
		if(this.ocliveToken != null) {
			outputStream.write(this.ocliveToken, 3);
		}
		outputStream.write(this.deviceType, 4); 
		outputStream.write(this.appVersion, 5); 
		if(this.bizToken != null) {
			outputStream.write(this.bizToken, 6);
		}
		if(this.deviceInfo != null) {
			outputStream.write(this.deviceInfo, 7);
		}
		if(this.appVersionName != null) {
			outputStream.write(this.appVersionName, 8);
		}
	}

	public BaseReq(int version, long udbId, String mid, String ocliveToken, int deviceType, int appVersion, String bizToken, String deviceInfo, String appVersionName){
		this.setVersion(version); 
		this.setUdbId(udbId); 
		this.setMid(mid);
		this.setOcliveToken(ocliveToken);
		this.setDeviceType(deviceType); 
		this.setAppVersion(appVersion); 
		this.setBizToken(bizToken);
		this.setDeviceInfo(deviceInfo);
		this.setAppVersionName(appVersionName);
	}

	/**
	 * Field initializers run before this body, so each setter writes back its own default. A new
	 * instance holds version 1, udbId 0, deviceType 0, appVersion 0 and empty strings.
	 */
	public BaseReq(){
		this.setVersion(version); 
		this.setUdbId(udbId); 
		this.setMid(mid);
		this.setOcliveToken(ocliveToken);
		this.setDeviceType(deviceType); 
		this.setAppVersion(appVersion); 
		this.setBizToken(bizToken);
		this.setDeviceInfo(deviceInfo);
		this.setAppVersionName(appVersionName);
	}

	public String className() {
		return "oclive.BaseReq";
	}

	public String fullClassName() {
		return "com.duowan.oclive.BaseReq";
	}

}
