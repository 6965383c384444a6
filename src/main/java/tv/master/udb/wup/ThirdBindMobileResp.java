/*
 * Defines the reply to a third-party mobile binding: a response header at tag 0, read as required,
 * and optional AppLoginData at tag 1, which writeTo omits when null. Both nested values are
 * decoded through static template objects that readFrom creates on first use and shares across
 * instances.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 第三方账号绑定手机号响应
 */
public final class ThirdBindMobileResp extends JceStruct implements Cloneable {

	public ThirdBindMobileResp() {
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
		_ds.display(loginData, "loginData");
	}

	public boolean equals(Object _o) {
		if (this == _o) return true;
		if (null == _o || ThirdBindMobileResp.class != _o.getClass()) return false;
		ThirdBindMobileResp t = (ThirdBindMobileResp)_o;
		return JceUtil.equals(header, t.header) && JceUtil.equals(loginData, t.loginData);
	}

	/**
	 * Prints a stack trace and returns 0 for every instance.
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
		if (cache_header == null) {
			cache_header = new ResponseHeader();
		}
		header  = (ResponseHeader) _is.read(cache_header, 0, true);
		if (cache_loginData == null) {
			cache_loginData = new AppLoginData();
		}
		// Read with the optional flag, so a reply without tag 1 is still decoded.
		loginData  = (AppLoginData) _is.read(cache_loginData, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		// The header has no null guard, unlike loginData below.
		_os.write(header, 0);
		if (null != loginData) {
			_os.write(loginData, 1);
		}
	}

	public ThirdBindMobileResp(ResponseHeader header, AppLoginData loginData) {
		this.header = header;
		this.loginData = loginData;
	}

	public String className() {
		return "wup.ThirdBindMobileResp";
	}

	public String fullClassName() {
		return "tv.master.udb.wup.ThirdBindMobileResp";
	}

	public ResponseHeader header = null;

	public AppLoginData loginData = null;

	static ResponseHeader cache_header;
	static AppLoginData cache_loginData;

}
