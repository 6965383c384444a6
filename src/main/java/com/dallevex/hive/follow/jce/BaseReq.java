package com.dallevex.hive.follow.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Nine fields, listed in the same order by display, equals, hashCode, readFrom, writeTo and both
 * constructors. A new field belongs in each of them.
 */
public class BaseReq extends JceStruct implements Cloneable {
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
		// Returns null instead of throwing if cloning is refused. All fields are primitives or
		// strings.
		Object o = null;

		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}

		return o;
	}

	@Override
	public void display(StringBuilder sb, int level) {
		JceDisplayer display = new JceDisplayer(sb, level);

		display.e(version, "version");
		display.f(udbId, "udbId");
		display.i(mid, "mid");
		display.i(ocliveToken, "ocliveToken");
		display.e(deviceType, "deviceType");
		display.e(appVersion, "appVersion");
		display.i(bizToken, "bizToken");
		display.i(deviceInfo, "deviceInfo");
		display.i(appVersionName, "appVersionName");

	}

	@Override
	public boolean equals(Object o) {
		if(this == o){
			return true;
		}
		if(o == null || getClass() != o.getClass()){
			return false;
		}
		BaseReq other = (BaseReq) o;

		return
			JceUtil.f(this.version, other.version)
		&&	JceUtil.g(this.udbId, other.udbId)
		&&	JceUtil.h(this.mid, other.mid)
		&&	JceUtil.h(this.ocliveToken, other.ocliveToken)
		&&	JceUtil.f(this.deviceType, other.deviceType)
		&&	JceUtil.f(this.appVersion, other.appVersion)
		&&	JceUtil.h(this.bizToken, other.bizToken)
		&&	JceUtil.h(this.deviceInfo, other.deviceInfo)
		&&	JceUtil.h(this.appVersionName, other.appVersionName)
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
		// The length must equal the field count. Adding a tenth field means new int[10] and a
		// result[9] entry.
		int[] result = new int[9];
		
		result[0] = JceUtil.m(version);
		result[1] = JceUtil.n(udbId);
		result[2] = JceUtil.o(mid);
		result[3] = JceUtil.o(ocliveToken);
		result[4] = JceUtil.m(deviceType);
		result[5] = JceUtil.m(appVersion);
		result[6] = JceUtil.o(bizToken);
		result[7] = JceUtil.o(deviceInfo);
		result[8] = JceUtil.o(appVersionName);

		return Arrays.hashCode(result);
	}

	@Override
	public void readFrom(JceInputStream inputStream) {
		// Numbers 0 to 8 here pair with the same numbers in writeTo, field for field. Change both
		// sides together.
		this.setVersion(inputStream.e(this.version, 0, true)); 
		this.setUdbId(inputStream.f(this.udbId, 1, false)); 
		this.setMid(inputStream.y(2, false));
		this.setOcliveToken(inputStream.y(3, false));
		this.setDeviceType(inputStream.e(this.deviceType, 4, false)); 
		this.setAppVersion(inputStream.e(this.appVersion, 5, false)); 
		this.setBizToken(inputStream.y(6, false));
		this.setDeviceInfo(inputStream.y(7, false));
		this.setAppVersionName(inputStream.y(8, false));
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
		// Numeric fields are always written. Each string field is skipped when null, so nothing is
		// written for its number.
		outputStream.h(this.version, 0); 
		outputStream.i(this.udbId, 1); 
		if(this.mid != null) {
			outputStream.l(this.mid, 2);
		}
		if(this.ocliveToken != null) {
			outputStream.l(this.ocliveToken, 3);
		}
		outputStream.h(this.deviceType, 4); 
		outputStream.h(this.appVersion, 5); 
		if(this.bizToken != null) {
			outputStream.l(this.bizToken, 6);
		}
		if(this.deviceInfo != null) {
			outputStream.l(this.deviceInfo, 7);
		}
		if(this.appVersionName != null) {
			outputStream.l(this.appVersionName, 8);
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
	 * Each setter writes back the field's own initial value, so the defaults stay: version 1,
	 * udbId 0, deviceType 0, appVersion 0 and empty strings.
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

	/**
	 * These names are fixed and independent of this Java class's package, so moving or renaming
	 * the class leaves them unchanged.
	 */
	public String className() {
		return "oclive.BaseReq";
	}

	public String fullClassName() {
		return "com.duowan.oclive.BaseReq";
	}

}
