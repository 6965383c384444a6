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
		_ds.f(uid, "uid");
		_ds.f(hyid, "hyid");
		_ds.i(passport, "passport");
		_ds.g(cookie, "cookie");
		_ds.i(mobileMask, "mobileMask");
		_ds.i(emailMask, "emailMask");
		_ds.f(timestamp, "timestamp");
		_ds.f(subUid, "subUid");
		_ds.f(status, "status");
		_ds.e(regOrigin, "regOrigin");
		_ds.k(thirdParams, "thirdParams");
		_ds.f(hyOpenId, "hyOpenId");
	}

	/**
	 * All twelve fields take part, including timestamp and status.
	 */
	public boolean equals(Object _o) {
		if (this == _o) return true;
		if (null == _o || WebLoginData.class != _o.getClass()) return false;
		WebLoginData t = (WebLoginData)_o;
		return JceUtil.g(uid, t.uid) && JceUtil.g(hyid, t.hyid)
		&& JceUtil.h(passport, t.passport) && JceUtil.h(cookie, t.cookie)
		&& JceUtil.h(mobileMask, t.mobileMask) && JceUtil.h(emailMask, t.emailMask)
		&& JceUtil.g(timestamp, t.timestamp) && JceUtil.g(subUid, t.subUid)
		&& JceUtil.g(status, t.status) && JceUtil.f(regOrigin, t.regOrigin)
		&& JceUtil.h(thirdParams, t.thirdParams) && JceUtil.g(hyOpenId, t.hyOpenId);
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	/**
	 * Twelve tags, 0 to 11, follow field order, and each must match writeTo. Only uid and hyid
	 * (tags 0 and 1) are read with true.
	 */
	public void readFrom(JceInputStream _is) {
		uid  = _is.g(uid, 0, true);
		hyid  = _is.g(hyid, 1, true);
		passport  = _is.z(2, false);
		if (cache_cookie == null) {
			cache_cookie = new Cookie();
		}
		cookie  = (Cookie) _is.h(cache_cookie, 3, false);
		mobileMask  = _is.z(4, false);
		emailMask  = _is.z(5, false);
		timestamp  = _is.g(timestamp, 6, false);
		subUid  = _is.g(subUid, 7, false);
		status  = _is.g(status, 8, false);
		regOrigin  = _is.f(regOrigin, 9, false);
		// The map is created once with a single String-to-String entry. It is then reused as the
		// tag 10 argument for every later read.
		if (cache_thirdParams == null) {
			cache_thirdParams = new HashMap<String, String>();
			cache_thirdParams.put("", "");
		}
		thirdParams  = (Map<String, String>) _is.i(cache_thirdParams, 10, false);
		hyOpenId  = _is.g(hyOpenId, 11, false);
	}

	/**
	 * All long and int fields are written every time, even when zero. passport, cookie, both masks
	 * and thirdParams are skipped when null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.i(uid, 0);
		_os.i(hyid, 1);
		if (null != passport) {
			_os.l(passport, 2);
		}
		if (null != cookie) {
			_os.j(cookie, 3);
		}
		if (null != mobileMask) {
			_os.l(mobileMask, 4);
		}
		if (null != emailMask) {
			_os.l(emailMask, 5);
		}
		_os.i(timestamp, 6);
		_os.i(subUid, 7);
		_os.i(status, 8);
		_os.h(regOrigin, 9);
		if (null != thirdParams) {
			_os.n(thirdParams, 10);
		}
		_os.i(hyOpenId, 11);
	}

	/**
	 * The map reference is stored as given, so later changes to the caller's map show up in this
	 * object.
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

	/**
	 * hyOpenId takes tag 11, after thirdParams at tag 10, so any new field needs a tag not already
	 * used here.
	 */
	public long hyOpenId = 0;

	static Cookie cache_cookie;
	static Map<String, String> cache_thirdParams;

}
