/*
 * Holds the response to an SMS-send request: a required header at tag 0 and optional opaque
 * session bytes at tag 1, encoded and decoded as JCE. writeTo leaves out tag 1 when sessionData is
 * null, which matches its optional read.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppLgnMobileSendSmsResp extends JceStruct implements Cloneable {

	static ResponseHeader cache_header;
	public ResponseHeader header = null;
	/**
	 * A shared static template that is built once, on the first readFrom.
	 */
	static byte[] cache_sessionData;
	public byte[] sessionData = null;

	public AppLgnMobileSendSmsResp() {
		this.header = null;
		this.sessionData = null;
	}

	public AppLgnMobileSendSmsResp(ResponseHeader header, byte[] sessionData) {
		this.header = header;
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
		AppLgnMobileSendSmsResp other = (AppLgnMobileSendSmsResp)o;
		if(!JceUtil.equals(header, other.header)) return false;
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
			cache_header = new ResponseHeader();
		}
		header = (ResponseHeader)_is.read(cache_header, 0, true);
		if(null == cache_sessionData) {
			// The single zero byte only marks the expected type as a byte array; it is not the
			// decoded data.
			cache_sessionData = new byte[1];
			cache_sessionData[0] = 0;
		}
		sessionData = _is.read(cache_sessionData, 1, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(header, 0);
		// A null sessionData produces no tag 1 at all rather than an empty array.
		if(null != sessionData) {
			_os.write(sessionData, 1);
		}
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		// Appends header and sessionData with their names at the given indent level.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(header, "header");
		_ds.display(sessionData, "sessionData");
	}

	public String className() {
		return "wup.AppLgnMobileSendSmsResp";
	}

	public String fullClassName() {
		return "tv.master.udb.wup.AppLgnMobileSendSmsResp";
	}
}
