/*
 * Defines the reply to an SMS password change. It carries a response header at JCE tag 0, which is
 * read as required and always written, and optional session data at tag 1, which is skipped on
 * write when null. readFrom and writeTo must keep these tag numbers in step with the peer.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 短信验证码修改密码响应
 */
public final class SmsChangePasswordResp extends JceStruct implements Cloneable {

	public ResponseHeader header = null;

	public String sessionData = "";

	public SmsChangePasswordResp() {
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
		_ds.display(sessionData, "sessionData");
	}

	public boolean equals(Object _o) {
		if (this == _o) return true;
		if (null == _o || SmsChangePasswordResp.class != _o.getClass()) return false;
		SmsChangePasswordResp t = (SmsChangePasswordResp)_o;
		return JceUtil.equals(header, t.header) && JceUtil.equals(sessionData, t.sessionData);
	}

	/**
	 * Prints a stack trace and returns 0 on every call, so equal and unequal instances alike hash
	 * to 0.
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
	 * cache_header is created once and shared across instances, serving as the type the stream
	 * decodes tag 0 into.
	 */
	public void readFrom(JceInputStream _is) {
		if (cache_header == null) {
			cache_header = new ResponseHeader();
		}
		header  = (ResponseHeader) _is.read(cache_header, 0, true);
		sessionData  = _is.readString(1, false);
	}

	public void writeTo(JceOutputStream _os) {
		// Written unconditionally, matching the required read of tag 0.
		_os.write(header, 0);
		if (null != sessionData) {
			_os.write(sessionData, 1);
		}
	}

	public SmsChangePasswordResp(ResponseHeader header, String sessionData) {
		this.header = header;
		this.sessionData = sessionData;
	}

	public String className() {
		return "wup.SmsChangePasswordResp";
	}

	public String fullClassName() {
		return "tv.master.udb.wup.SmsChangePasswordResp";
	}

	static ResponseHeader cache_header;

}
