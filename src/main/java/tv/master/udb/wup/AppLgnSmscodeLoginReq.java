/*
 * Submits a login made with a mobile number and an SMS code, using JCE tags 0 to 8. Along with
 * these it carries a header, protocol and device info, an app id list, a cookie flag, a
 * string-to-string info map and session bytes. Tags 0 to 4 are marked required on read and are
 * written unconditionally. Tags 5, 7 and 8 are optional and skipped when null, and tag 6 is a
 * primitive that is always written. The first readFrom fills three struct templates plus list, map
 * and byte-array templates in static fields that every instance then shares.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AppLgnSmscodeLoginReq extends JceStruct implements Cloneable {

	static RequestHeader cache_header;
	public RequestHeader header = null;
	static ProtoInfo cache_protoInfo;
	public ProtoInfo protoInfo = null;
	static DeviceInfo cache_deviceInfo;
	public DeviceInfo deviceInfo = null;
	/**
	 * mobile and smscode default to empty strings, so only a caller passing null can leave them
	 * null.
	 */
	public String mobile = "";
	public String smscode = "";
	static ArrayList<String> cache_bizAppids;
	public ArrayList<String> bizAppids = null;
	public boolean needCookie = true;
	/**
	 * A map template whose single entry gives the decoder its key and value types.
	 */
	static Map<String, String> cache_bizInfo;
	public Map<String, String> bizInfo = null;
	static byte[] cache_sessionData;
	public byte[] sessionData = null;

	public AppLgnSmscodeLoginReq() {
		this.header = null;
		this.protoInfo = null;
		this.deviceInfo = null;
		this.mobile = "";
		this.smscode = "";
		this.bizAppids = null;
		this.needCookie = true;
		this.bizInfo = null;
		this.sessionData = null;
	}

	/**
	 * Assigns all nine arguments by reference; the list, map and array remain shared with the
	 * caller.
	 */
	public AppLgnSmscodeLoginReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String mobile,
			String smscode, ArrayList<String> bizAppids, boolean needCookie, Map<String, String> bizInfo,
			byte[] sessionData) {
		this.header = header;
		this.protoInfo = protoInfo;
		this.deviceInfo = deviceInfo;
		this.mobile = mobile;
		this.smscode = smscode;
		this.bizAppids = bizAppids;
		this.needCookie = needCookie;
		this.bizInfo = bizInfo;
		this.sessionData = sessionData;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	@Override
	public boolean equals(Object o) {
		if(this == o) return true;
		if(null == o) return false;
		if(getClass() != o.getClass()) return false;
		AppLgnSmscodeLoginReq other = (AppLgnSmscodeLoginReq)o;
		if(!JceUtil.equals(header, other.header)) return false;
		if(!JceUtil.equals(protoInfo, other.protoInfo)) return false;
		if(!JceUtil.equals(deviceInfo, other.deviceInfo)) return false;
		if(!JceUtil.equals(mobile, other.mobile)) return false;
		if(!JceUtil.equals(smscode, other.smscode)) return false;
		if(!JceUtil.equals(bizAppids, other.bizAppids)) return false;
		if(!JceUtil.equals(needCookie, other.needCookie)) return false;
		if(!JceUtil.equals(bizInfo, other.bizInfo)) return false;
		if(!JceUtil.equals(sessionData, other.sessionData)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch(Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		if(null == cache_header) {
			cache_header = new RequestHeader();
		}
		header = (RequestHeader)_is.read(cache_header, 0, true);
		if(null == cache_protoInfo) {
			cache_protoInfo = new ProtoInfo();
		}
		protoInfo = (ProtoInfo)_is.read(cache_protoInfo, 1, true);
		if(null == cache_deviceInfo) {
			cache_deviceInfo = new DeviceInfo();
		}
		deviceInfo = (DeviceInfo)_is.read(cache_deviceInfo, 2, true);
		// Both string tags, 3 and 4, are read with the required flag set.
		mobile = _is.readString(3, true);
		smscode = _is.readString(4, true);
		if(null == cache_bizAppids) {
			cache_bizAppids = new ArrayList<String>();
			cache_bizAppids.add("");
		}
		bizAppids = (ArrayList<String>)_is.read(cache_bizAppids, 5, false);
		needCookie = _is.read(needCookie, 6, false);
		if(null == cache_bizInfo) {
			cache_bizInfo = new HashMap<String, String>();
			// The one entry of empty strings exists only to give the decoder the String key and
			// value types; it never ends up in the result.
			cache_bizInfo.put("", "");
		}
		bizInfo = (Map<String, String>)_is.read(cache_bizInfo, 7, false);
		if(null == cache_sessionData) {
			cache_sessionData = new byte[1];
			cache_sessionData[0] = 0;
		}
		// sessionData is the last and highest tag, and it is optional.
		sessionData = _is.read(cache_sessionData, 8, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// header, protoInfo, deviceInfo, mobile and smscode must all be set before encoding, since
		// they are written without null checks.
		_os.write(header, 0);
		_os.write(protoInfo, 1);
		_os.write(deviceInfo, 2);
		_os.write(mobile, 3);
		_os.write(smscode, 4);
		if(null != bizAppids) {
			_os.write(bizAppids, 5);
		}
		_os.write(needCookie, 6);
		// A null map or array produces no tag at all, which matches the optional reads of tags 7
		// and 8.
		if(null != bizInfo) {
			_os.write(bizInfo, 7);
		}
		if(null != sessionData) {
			_os.write(sessionData, 8);
		}
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		// Appends all nine fields, labelled, in tag order at the given indent level.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(header, "header");
		_ds.display(protoInfo, "protoInfo");
		_ds.display(deviceInfo, "deviceInfo");
		_ds.display(mobile, "mobile");
		_ds.display(smscode, "smscode");
		_ds.display(bizAppids, "bizAppids");
		_ds.display(needCookie, "needCookie");
		_ds.display(bizInfo, "bizInfo");
		_ds.display(sessionData, "sessionData");
	}

	public String className() {
		return "wup.AppLgnSmscodeLoginReq";
	}

	public String fullClassName() {
		return "tv.master.udb.wup.AppLgnSmscodeLoginReq";
	}
}
