/*
 * Holds the response to a credential login: a required response header at tag 0 and optional login
 * data at tag 1. readFrom and writeTo use the same tags, so renumbering one of them breaks
 * decoding of messages from peers.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppCredentialLoginResp extends JceStruct implements Cloneable {

	/**
	 * Static type templates, created on first decode and shared across all instances.
	 */
	static ResponseHeader cache_header;
	public ResponseHeader header = null;
	static AppLoginData cache_loginData;
	public AppLoginData loginData = null;

	public AppCredentialLoginResp() {
		this.header = null;
		this.loginData = null;
	}

	public AppCredentialLoginResp(ResponseHeader header, AppLoginData loginData) {
		this.header = header;
		this.loginData = loginData;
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
		AppCredentialLoginResp other = (AppCredentialLoginResp)o;
		if(!JceUtil.equals(header, other.header)) return false;
		if(!JceUtil.equals(loginData, other.loginData)) return false;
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
		// The header is required; loginData at tag 1 is optional on read and is left out of
		// writeTo when null.
		header = (ResponseHeader)_is.read(cache_header, 0, true);
		if(null == cache_loginData) {
			cache_loginData = new AppLoginData();
		}
		loginData = (AppLoginData)_is.read(cache_loginData, 1, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(header, 0);
		if(null != loginData) {
			_os.write(loginData, 1);
		}
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		// Appends both fields, labelled, at the given indent level.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(header, "header");
		_ds.display(loginData, "loginData");
	}

	public String className() {
		return "wup.AppCredentialLoginResp";
	}

	public String fullClassName() {
		return "tv.master.udb.wup.AppCredentialLoginResp";
	}
}
