/*
 * Defines the web request for registering with a mobile number: header, protocol info, optional
 * device info, mobile, password, SMS code and session data on JCE tags 0 to 6. Unlike the SMS
 * password-change request with the same fields, protoInfo is required here: readFrom reads tag 1
 * as required and writeTo writes it without a null check. Header and mobile are handled the same
 * way. deviceInfo, password, smsCode and sessionData are optional and dropped on write when null.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 网页端手机号注册请求
 */
public final class WebMobileRegisterReq extends JceStruct implements Cloneable {

	public WebMobileRegisterReq() {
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
		_ds.display(mobile, "mobile");
		_ds.display(password, "password");
		_ds.display(smsCode, "smsCode");
		_ds.display(sessionData, "sessionData");
	}

	public boolean equals(Object _o) {
		if (this == _o) return true;
		if (null == _o || WebMobileRegisterReq.class != _o.getClass()) return false;
		WebMobileRegisterReq t = (WebMobileRegisterReq)_o;
		return JceUtil.equals(header, t.header) && JceUtil.equals(protoInfo, t.protoInfo)
		&& JceUtil.equals(deviceInfo, t.deviceInfo) && JceUtil.equals(mobile, t.mobile)
		&& JceUtil.equals(password, t.password) && JceUtil.equals(smsCode, t.smsCode)
		&& JceUtil.equals(sessionData, t.sessionData);
	}

	/**
	 * Prints a stack trace and returns 0 on every call.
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
		// The static templates are created lazily, shared by all instances, and tell the stream
		// which struct type each tag holds.
		if (cache_header == null) {
			cache_header = new RequestHeader();
		}
		header  = (RequestHeader) _is.read(cache_header, 0, true);
		if (cache_protoInfo == null) {
			cache_protoInfo = new ProtoInfo();
		}
		// Read with the required flag set, matching the unconditional write of tag 1 in writeTo.
		protoInfo  = (ProtoInfo) _is.read(cache_protoInfo, 1, true);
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
		_os.write(header, 0);
		// Has no null guard, so protoInfo must be set before sending, unlike deviceInfo just after
		// it.
		_os.write(protoInfo, 1);
		if (null != deviceInfo) {
			_os.write(deviceInfo, 2);
		}
		// Mobile is also sent unguarded, matching its required read at tag 3.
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

	/**
	 * Copies references only; each argument, including null, becomes the field value unchanged.
	 */
	public WebMobileRegisterReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String mobile, String password, String smsCode, String sessionData) {
		this.header = header;
		this.protoInfo = protoInfo;
		this.deviceInfo = deviceInfo;
		this.mobile = mobile;
		this.password = password;
		this.smsCode = smsCode;
		this.sessionData = sessionData;
	}

	public String className() {
		return "wup.WebMobileRegisterReq";
	}

	public String fullClassName() {
		return "tv.master.udb.wup.WebMobileRegisterReq";
	}

	public RequestHeader header = null;

	public ProtoInfo protoInfo = null;

	public DeviceInfo deviceInfo = null;

	/**
	 * 手机号
	 */
	public String mobile = "";

	/**
	 * 密码
	 */
	public String password = "";

	/**
	 * 短信验证码
	 */
	public String smsCode = "";

	/**
	 * session数据
	 */
	public String sessionData = "";

	/**
	 * Templates used only by readFrom, one per nested struct type.
	 */
	static RequestHeader cache_header;
	static ProtoInfo cache_protoInfo;
	static DeviceInfo cache_deviceInfo;

}
