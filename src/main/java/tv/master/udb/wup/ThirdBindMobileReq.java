/*
 * Defines the request that binds a mobile number to a third-party account identified by uid, with
 * a flag saying whether a cookie is wanted back. Fields map to JCE tags 0 to 4: header (0) and uid
 * (3) are read as required, the rest as optional. writeTo emits the two primitives uid and
 * needCookie on every call, while protoInfo and deviceInfo are skipped when null.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 第三方账号绑定手机号请求
 */
public final class ThirdBindMobileReq extends JceStruct implements Cloneable {

	public ThirdBindMobileReq() {
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(header, "header");
		_ds.display(protoInfo, "protoInfo");
		_ds.display(deviceInfo, "deviceInfo");
		_ds.display(uid, "uid");
		_ds.display(needCookie, "needCookie");
	}

	public boolean equals(Object _o) {
		if (this == _o) return true;
		if (null == _o || ThirdBindMobileReq.class != _o.getClass()) return false;
		ThirdBindMobileReq t = (ThirdBindMobileReq)_o;
		return JceUtil.equals(header, t.header) && JceUtil.equals(protoInfo, t.protoInfo)
		&& JceUtil.equals(deviceInfo, t.deviceInfo) && JceUtil.equals(uid, t.uid)
		&& JceUtil.equals(needCookie, t.needCookie);
	}

	/**
	 * Every call prints a stack trace and returns 0.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	/**
	 * The shared static templates are created on first use and tell the stream which struct type
	 * to decode for tags 0 to 2.
	 */
	public void readFrom(JceInputStream _is) {
		if (cache_header == null) {
			cache_header = new RequestHeader();
		}
		header  = (RequestHeader) _is.read(cache_header, 0, true);
		if (cache_protoInfo == null) {
			cache_protoInfo = new ProtoInfo();
		}
		protoInfo  = (ProtoInfo) _is.read(cache_protoInfo, 1, false);
		if (cache_deviceInfo == null) {
			cache_deviceInfo = new DeviceInfo();
		}
		deviceInfo  = (DeviceInfo) _is.read(cache_deviceInfo, 2, false);
		uid  = _is.read(uid, 3, true);
		// The field's current value is passed as the fallback for an absent optional tag, so a
		// missing tag 4 leaves needCookie as it was, true by default.
		needCookie  = _is.read(needCookie, 4, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(header, 0);
		if (null != protoInfo) {
			_os.write(protoInfo, 1);
		}
		if (null != deviceInfo) {
			_os.write(deviceInfo, 2);
		}
		// Primitives cannot be null, so uid and needCookie are written on every call.
		_os.write(uid, 3);
		_os.write(needCookie, 4);
	}

	public ThirdBindMobileReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, long uid, boolean needCookie) {
		this.header = header;
		this.protoInfo = protoInfo;
		this.deviceInfo = deviceInfo;
		this.uid = uid;
		this.needCookie = needCookie;
	}

	public String className() {
		return "wup.ThirdBindMobileReq";
	}

	public String fullClassName() {
		return "tv.master.udb.wup.ThirdBindMobileReq";
	}

	public RequestHeader header = null;

	public ProtoInfo protoInfo = null;

	public DeviceInfo deviceInfo = null;

	public long uid = 0;

	/**
	 * Defaults to true, so a newly built request asks for a cookie unless set otherwise.
	 */
	public boolean needCookie = true;

	static RequestHeader cache_header;
	static ProtoInfo cache_protoInfo;
	static DeviceInfo cache_deviceInfo;

}
