/*
 * Response struct holding a return code, an error message, a self-defined parameter string and a
 * unique key, mapped to JCE tags 0 through 3. writeTo always writes the integer code and skips any
 * string that is null. readFrom reads the tags in the same order, each as optional. equals and
 * hashCode use all four fields, so two responses that differ only in their key are not equal.
 */
package com.duowan.MTP;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 获取业务自定义串回包
 */
public class GetSelfDefinedParaRsp extends JceStruct implements
		Cloneable {

	/**
	 * Written under tag 0 on every call to writeTo, so the default 0 is sent as a real value, not
	 * omitted.
	 */
	public int iRet = 0;

	public String sErrMsg = "";

	public String sSelfDefinedPara = "";

	public String sUniKey = "";

	/**
	 * Passes the initial values back through the setters, which leaves the code at 0 and the three
	 * strings empty.
	 */
	public GetSelfDefinedParaRsp() {
		this.setIRet(this.iRet);
		this.setSErrMsg(this.sErrMsg);
		this.setSSelfDefinedPara(this.sSelfDefinedPara);
		this.setSUniKey(this.sUniKey);
	}

	public GetSelfDefinedParaRsp(int iRet, String sErrMsg, String sSelfDefinedPara, String sUniKey) {
		this.setIRet(iRet);
		this.setSErrMsg(sErrMsg);
		this.setSSelfDefinedPara(sSelfDefinedPara);
		this.setSUniKey(sUniKey);
	}

	public String className() {
		return "MTP.GetSelfDefinedParaRsp";
	}

	public String fullClassName() {
		return "com.duowan.MTP.GetSelfDefinedParaRsp";
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public int getIRet() {
		return this.iRet;
	}

	public void setSErrMsg(String sErrMsg) {
		this.sErrMsg = sErrMsg;
	}

	public String getSErrMsg() {
		return this.sErrMsg;
	}

	public void setSSelfDefinedPara(String sSelfDefinedPara) {
		this.sSelfDefinedPara = sSelfDefinedPara;
	}

	public String getSSelfDefinedPara() {
		return this.sSelfDefinedPara;
	}

	public void setSUniKey(String sUniKey) {
		this.sUniKey = sUniKey;
	}

	public String getSUniKey() {
		return this.sUniKey;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Compares with getClass rather than instanceof, so an instance of a subclass never equals
		// an instance of this class.
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		GetSelfDefinedParaRsp t = (GetSelfDefinedParaRsp) o;
		return (JceUtil.equals(iRet, t.iRet)
				&& JceUtil.equals(sErrMsg, t.sErrMsg) 
				&& JceUtil.equals(sSelfDefinedPara, t.sSelfDefinedPara)
				&& JceUtil.equals(sUniKey, t.sUniKey));
	}

	/**
	 * Places the four field hashes in an array so that Arrays.hashCode combines them in a fixed
	 * order. This covers exactly the fields that equals checks.
	 */
	public int hashCode() {
		return Arrays.hashCode(new int[]{JceUtil.hashCode(iRet), JceUtil.hashCode(sErrMsg), JceUtil.hashCode(sSelfDefinedPara),
				JceUtil.hashCode(sUniKey)});
	}

	/**
	 * implemented for clone
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	/**
	 * write to stream
	 */
	public void writeTo(JceOutputStream _os) {
		// The tag numbers here must match those in readFrom. Renumbering only one side makes
		// fields decode into the wrong members.
		_os.write(iRet, 0);
		if (null != sErrMsg) {
			_os.write(sErrMsg, 1);
		}
		if (null != sSelfDefinedPara) {
			_os.write(sSelfDefinedPara, 2);
		}
		if (null != sUniKey) {
			_os.write(sUniKey, 3);
		}
	}

	/**
	 * read from stream
	 */
	public void readFrom(JceInputStream _is) {
		// iRet is passed as the fallback for tag 0, so when the stream lacks a code the field
		// keeps its current value.
		this.setIRet(_is.read(this.iRet, 0, false));
		this.setSErrMsg(_is.readString(1, false));
		this.setSSelfDefinedPara(_is.readString(2, false));
		this.setSUniKey(_is.readString(3, false));
	}

	/**
	 * for debug
	 */
	public void display(StringBuilder _os, int _level) {
		// Prints the four fields in tag order at nesting depth _level, for debugging.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRet, "iRet");
		_ds.display(sErrMsg, "sErrMsg");
		_ds.display(sSelfDefinedPara, "sSelfDefinedPara");
		_ds.display(sUniKey, "sUniKey");
	}
}
