/*
 * Defines the wire message for changing a password with an SMS code: a request header, optional
 * protocol and device info, the mobile number, the new password, the code and session data.
 * readFrom and writeTo map each field to a fixed JCE tag from 0 to 6 and use the same numbers in
 * both directions, so both ends of a connection must agree on them. Tags 0 (header) and 3 (mobile)
 * are read with the required flag and written without a null check. The other tags are read as
 * optional and skipped on write when null.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 短信验证码修改密码请求
 */
public final class SmsChangePasswordReq extends JceStruct implements Cloneable {

	/**
	 * Starts null and is written at tag 0 without a null check, so it has to be set before
	 * writeTo.
	 */
	public RequestHeader header = null;

	public ProtoInfo protoInfo = null;

	public DeviceInfo deviceInfo = null;

	public String mobile = "";

	public String password = "";

	public String smsCode = "";

	public String sessionData = "";

	public SmsChangePasswordReq() {
	}

	/**
	 * If super.clone() raises CloneNotSupportedException, the exception is swallowed and null is
	 * returned.
	 */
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
		_ds.display(mobile, "mobile");
		_ds.display(password, "password");
		_ds.display(smsCode, "smsCode");
		_ds.display(sessionData, "sessionData");
	}

	public boolean equals(Object _o) {
		if (this == _o) return true;
		// Compares the exact runtime class rather than using instanceof, so an object of any other
		// type is never equal.
		if (null == _o || SmsChangePasswordReq.class != _o.getClass()) return false;
		SmsChangePasswordReq t = (SmsChangePasswordReq)_o;
		return JceUtil.equals(header, t.header) && JceUtil.equals(protoInfo, t.protoInfo)
		&& JceUtil.equals(deviceInfo, t.deviceInfo) && JceUtil.equals(mobile, t.mobile)
		&& JceUtil.equals(password, t.password) && JceUtil.equals(smsCode, t.smsCode)
		&& JceUtil.equals(sessionData, t.sessionData);
	}

	/**
	 * Every call throws and catches its own exception, prints the stack trace and returns 0, so
	 * all instances share hash code 0.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	public void readFrom(JceInputStream _is) {
		// The static cache_ objects are created on first use and shared by all instances; the
		// stream receives them as the type to decode each nested struct into.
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
		mobile  = _is.readString(3, true);
		password  = _is.readString(4, false);
		smsCode  = _is.readString(5, false);
		sessionData  = _is.readString(6, false);
	}

	public void writeTo(JceOutputStream _os) {
		// Header and mobile (tag 3) go out unguarded, while every optional field below is written
		// only when non-null.
		_os.write(header, 0);
		if (null != protoInfo) {
			_os.write(protoInfo, 1);
		}
		if (null != deviceInfo) {
			_os.write(deviceInfo, 2);
		}
		_os.write(mobile, 3);
		if (null != password) {
			_os.write(password, 4);
		}
		if (null != smsCode) {
			_os.write(smsCode, 5);
		}
		if (null != sessionData) {
			_os.write(sessionData, 6);
		}
	}

	public SmsChangePasswordReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String mobile, String password, String smsCode, String sessionData) {
		this.header = header;
		this.protoInfo = protoInfo;
		this.deviceInfo = deviceInfo;
		this.mobile = mobile;
		this.password = password;
		this.smsCode = smsCode;
		this.sessionData = sessionData;
	}

	public String className() {
		return "wup.SmsChangePasswordReq";
	}

	public String fullClassName() {
		return "tv.master.udb.wup.SmsChangePasswordReq";
	}

	/**
	 * One lazily built template per nested struct type, used only by readFrom.
	 */
	static RequestHeader cache_header;
	static ProtoInfo cache_protoInfo;
	static DeviceInfo cache_deviceInfo;

}
