/*
 * Defines the login result sent to web clients on JCE tags 0 to 11. It holds user ids, passport,
 * cookie, masked mobile and email, timestamp, a sub-user id, status, registration origin,
 * third-party parameters and an open id. Only uid and hyid (tags 0 and 1) are read as required.
 * writeTo always writes the numeric tags, while the string, cookie and map fields are skipped when
 * null. thirdParams is decoded as a String-to-String map through a static template map built on
 * first use.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Web登录数据
 */
public final class WebLoginData extends JceStruct implements Cloneable {

	public WebLoginData() {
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
		_ds.display(uid, "uid");
		_ds.display(hyid, "hyid");
		_ds.display(passport, "passport");
		_ds.display(cookie, "cookie");
		_ds.display(mobileMask, "mobileMask");
		_ds.display(emailMask, "emailMask");
		_ds.display(timestamp, "timestamp");
		_ds.display(subUid, "subUid");
		_ds.display(status, "status");
		_ds.display(regOrigin, "regOrigin");
		_ds.display(thirdParams, "thirdParams");
		_ds.display(hyOpenId, "hyOpenId");
	}

	public boolean equals(Object _o) {
		if (this == _o) return true;
		if (null == _o || WebLoginData.class != _o.getClass()) return false;
		WebLoginData t = (WebLoginData)_o;
		return JceUtil.equals(uid, t.uid) && JceUtil.equals(hyid, t.hyid)
		&& JceUtil.equals(passport, t.passport) && JceUtil.equals(cookie, t.cookie)
		&& JceUtil.equals(mobileMask, t.mobileMask) && JceUtil.equals(emailMask, t.emailMask)
		&& JceUtil.equals(timestamp, t.timestamp) && JceUtil.equals(subUid, t.subUid)
		&& JceUtil.equals(status, t.status) && JceUtil.equals(regOrigin, t.regOrigin)
		&& JceUtil.equals(thirdParams, t.thirdParams) && JceUtil.equals(hyOpenId, t.hyOpenId);
	}

	/**
	 * Throws and catches its own exception on each call, prints it and returns 0.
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
		// Tags 0 and 1 carry the required flag; every later tag is optional.
		uid  = _is.read(uid, 0, true);
		hyid  = _is.read(hyid, 1, true);
		passport  = _is.readString(2, false);
		if (cache_cookie == null) {
			cache_cookie = new Cookie();
		}
		cookie  = (Cookie) _is.read(cache_cookie, 3, false);
		mobileMask  = _is.readString(4, false);
		emailMask  = _is.readString(5, false);
		// Each primitive read passes the field's current value, which the stream returns when the
		// optional tag is absent, so a missing tag keeps the value held before readFrom.
		timestamp  = _is.read(timestamp, 6, false);
		subUid  = _is.read(subUid, 7, false);
		status  = _is.read(status, 8, false);
		regOrigin  = _is.read(regOrigin, 9, false);
		if (cache_thirdParams == null) {
			// The template map is shared by all instances and built only once.
			cache_thirdParams = new HashMap<String, String>();
			// The placeholder entry is there only so the stream can see that keys and values are
			// Strings.
			cache_thirdParams.put("", "");
		}
		// The unchecked cast depends on the peer encoding tag 10 as a map of strings.
		thirdParams  = (Map<String, String>) _is.read(cache_thirdParams, 10, false);
		hyOpenId  = _is.read(hyOpenId, 11, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(uid, 0);
		_os.write(hyid, 1);
		if (null != passport) {
			_os.write(passport, 2);
		}
		if (null != cookie) {
			_os.write(cookie, 3);
		}
		if (null != mobileMask) {
			_os.write(mobileMask, 4);
		}
		if (null != emailMask) {
			_os.write(emailMask, 5);
		}
		_os.write(timestamp, 6);
		_os.write(subUid, 7);
		_os.write(status, 8);
		_os.write(regOrigin, 9);
		// A null map is left out of the stream rather than written as empty.
		if (null != thirdParams) {
			_os.write(thirdParams, 10);
		}
		// Written even when 0, like the other primitives.
		_os.write(hyOpenId, 11);
	}

	/**
	 * Stores the cookie and map references as given, so later changes the caller makes to them
	 * show through in this object.
	 */
	public WebLoginData(long uid, long hyid, String passport, Cookie cookie, String mobileMask, String emailMask, long timestamp, long subUid, long status, int regOrigin, Map<String, String> thirdParams, long hyOpenId) {
		this.uid = uid;
		this.hyid = hyid;
		this.passport = passport;
		this.cookie = cookie;
		this.mobileMask = mobileMask;
		this.emailMask = emailMask;
		this.timestamp = timestamp;
		this.subUid = subUid;
		this.status = status;
		this.regOrigin = regOrigin;
		this.thirdParams = thirdParams;
		this.hyOpenId = hyOpenId;
	}

	public String className() {
		return "wup.WebLoginData";
	}

	public String fullClassName() {
		return "tv.master.udb.wup.WebLoginData";
	}

	/**
	 * 用户ID
	 */
	public long uid = 0;

	public long hyid = 0;

	/**
	 * 通行证
	 */
	public String passport = "";

	/**
	 * Cookie数据
	 */
	public Cookie cookie = null;

	/**
	 * 掩码手机号
	 */
	public String mobileMask = "";

	/**
	 * 掩码邮箱
	 */
	public String emailMask = "";

	public long timestamp = 0;

	public long subUid = 0;

	/**
	 * 用户状态
	 */
	public long status = 0;

	/**
	 * 注册来源
	 */
	public int regOrigin = 0;

	/**
	 * 第三方参数
	 */
	public Map<String, String> thirdParams = null;

	public long hyOpenId = 0;

	static Cookie cache_cookie;
	static Map<String, String> cache_thirdParams;

}
