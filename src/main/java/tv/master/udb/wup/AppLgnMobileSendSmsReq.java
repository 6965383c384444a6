/*
 * Asks for an SMS code to be sent to a mobile number and carries the request header, protocol info
 * and device info. All four fields use JCE tags 0 to 3, are marked required on read and are
 * written without null checks, so each must be set before writeTo. readFrom walks the tags in
 * ascending order and fills the static struct templates on first use.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppLgnMobileSendSmsReq extends JceStruct implements Cloneable {

	static RequestHeader cache_header;
	public RequestHeader header = null;
	static ProtoInfo cache_protoInfo;
	public ProtoInfo protoInfo = null;
	static DeviceInfo cache_deviceInfo;
	public DeviceInfo deviceInfo = null;
	/**
	 * Defaults to the empty string in both the initializer and the no-argument constructor, so it
	 * is null only when a caller passes null.
	 */
	public String mobile = "";

	public AppLgnMobileSendSmsReq() {
		this.header = null;
		this.protoInfo = null;
		this.deviceInfo = null;
		this.mobile = "";
	}

	/**
	 * Stores the arguments by reference without validating the mobile string.
	 */
	public AppLgnMobileSendSmsReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String mobile) {
		this.header = header;
		this.protoInfo = protoInfo;
		this.deviceInfo = deviceInfo;
		this.mobile = mobile;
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
		AppLgnMobileSendSmsReq other = (AppLgnMobileSendSmsReq)o;
		if(!JceUtil.equals(header, other.header)) return false;
		if(!JceUtil.equals(protoInfo, other.protoInfo)) return false;
		if(!JceUtil.equals(deviceInfo, other.deviceInfo)) return false;
		if(!JceUtil.equals(mobile, other.mobile)) return false;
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
		// Strings need no template object; readString takes only the tag and the required flag.
		mobile = _is.readString(3, true);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Writes in the same tag order that readFrom reads.
		_os.write(header, 0);
		_os.write(protoInfo, 1);
		_os.write(deviceInfo, 2);
		_os.write(mobile, 3);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(header, "header");
		_ds.display(protoInfo, "protoInfo");
		_ds.display(deviceInfo, "deviceInfo");
		_ds.display(mobile, "mobile");
	}

	public String className() {
		return "wup.AppLgnMobileSendSmsReq";
	}

	public String fullClassName() {
		return "tv.master.udb.wup.AppLgnMobileSendSmsReq";
	}
}
