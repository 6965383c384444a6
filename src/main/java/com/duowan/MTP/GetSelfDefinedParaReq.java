/*
 * Request struct made of a Terminal, an app key and a client key, encoded to and decoded from JCE
 * streams under tags 0, 1 and 2. writeTo emits only the fields that are not null. readFrom reads
 * all three tags as optional, and for tag 0 it uses a static Terminal, shared by all instances, as
 * the template. equals, hashCode and clone cover the same three fields. Because clone relies on
 * Object.clone, a copy shares the same Terminal reference as the original.
 */
package com.duowan.MTP;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 获取自定义串请求
 */
public class GetSelfDefinedParaReq extends JceStruct implements
		Cloneable {

	/**
	 * Starts as null, so a request built with the default constructor writes no tag 0 until a
	 * Terminal is set.
	 */
	public Terminal tTerminal = null;

	public String sAppKey = "";

	public String sClientUniKey = "";

	public GetSelfDefinedParaReq() {
		this.setTTerminal(this.tTerminal);
		this.setSAppKey(this.sAppKey);
		this.setSClientUniKey(this.sClientUniKey);
	}

	public GetSelfDefinedParaReq(Terminal tTerminal, String sAppKey, String sClientUniKey) {
		this.setTTerminal(tTerminal);
		this.setSAppKey(sAppKey);
		this.setSClientUniKey(sClientUniKey);
	}

	public String className() {
		return "MTP.GetSelfDefinedParaReq";
	}

	public String fullClassName() {
		return "com.duowan.MTP.GetSelfDefinedParaReq";
	}

	public void setTTerminal(Terminal tTerminal) {
		this.tTerminal = tTerminal;
	}

	public Terminal getTTerminal() {
		return this.tTerminal;
	}

	public void setSAppKey(String sAppKey) {
		this.sAppKey = sAppKey;
	}

	public String getSAppKey() {
		return this.sAppKey;
	}

	public void setSClientUniKey(String sClientUniKey) {
		this.sClientUniKey = sClientUniKey;
	}

	public String getSClientUniKey() {
		return this.sClientUniKey;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		GetSelfDefinedParaReq t = (GetSelfDefinedParaReq) o;
		return (JceUtil.equals(tTerminal, t.tTerminal)
				&& JceUtil.equals(sAppKey, t.sAppKey) 
				&& JceUtil.equals(sClientUniKey, t.sClientUniKey));
	}

	public int hashCode() {
		return Arrays.hashCode(new int[]{JceUtil.hashCode(tTerminal), JceUtil.hashCode(sAppKey), JceUtil.hashCode(sClientUniKey)});
	}

	/**
	 * implemented for clone
	 */
	public Object clone() {
		// The copy is shallow, so changes made through the clone's tTerminal also show in the
		// original.
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	/**
	 * Created once, on the first readFrom call, and then reused by every instance as the template
	 * for reading tag 0.
	 */
	static Terminal cache_tTerminal;

	/**
	 * write to stream
	 */
	public void writeTo(JceOutputStream _os) {
		// Each field is written only when it is not null. A reader must therefore treat all three
		// tags as possibly absent.
		if (null != tTerminal) {
			_os.write(tTerminal, 0);
		}
		if (null != sAppKey) {
			_os.write(sAppKey, 1);
		}
		if (null != sClientUniKey) {
			_os.write(sClientUniKey, 2);
		}
	}

	/**
	 * read from stream
	 */
	public void readFrom(JceInputStream _is) {
		if (cache_tTerminal == null) {
			cache_tTerminal = new Terminal();
		}
		// The cast is needed because read hands back the struct as a JceStruct, not as a Terminal.
		this.setTTerminal((Terminal) _is.read(cache_tTerminal, 0, false));
		this.setSAppKey(_is.readString(1, false));
		this.setSClientUniKey(_is.readString(2, false));
	}

	/**
	 * for debug
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tTerminal, "tTerminal");
		_ds.display(sAppKey, "sAppKey");
		_ds.display(sClientUniKey, "sClientUniKey");
	}
}
