package com.dallevex.hive.follow.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Three fields, kept in the same order across display, equals, hashCode, readFrom and writeTo.
 */
public class BaseRsp extends JceStruct implements Cloneable {
	public int version = 1;

	public int code = 200;

	public String message = "";


	@Override
	public Object clone() {
		Object o = null;

		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}

		return o;
	}

	@Override
	public void display(StringBuilder sb, int level) {
		JceDisplayer display = new JceDisplayer(sb, level);

		display.e(version, "version");
		display.e(code, "code");
		display.i(message, "message");

	}

	@Override
	public boolean equals(Object o) {
		if(this == o){
			return true;
		}
		if(o == null || getClass() != o.getClass()){
			return false;
		}
		BaseRsp other = (BaseRsp) o;

		return
			JceUtil.f(this.version, other.version)
		&&	JceUtil.f(this.code, other.code)
		&&	JceUtil.h(this.message, other.message)
		;	
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public int getVersion() {
		return version;
	}

	@Override
	public int hashCode() {
		// Size 3 matches the field count; grow it along with any new field.
		int[] result = new int[3];
		
		result[0] = JceUtil.m(version);
		result[1] = JceUtil.m(code);
		result[2] = JceUtil.o(message);

		return Arrays.hashCode(result);
	}

	@Override
	public void readFrom(JceInputStream inputStream) {
		// Numbers 0 to 2 must match writeTo field for field.
		this.setVersion(inputStream.e(this.version, 0, true)); 
		this.setCode(inputStream.e(this.code, 1, false)); 
		this.setMessage(inputStream.y(2, false));
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	@Override
	public void writeTo(JceOutputStream outputStream) {
		// version and code are always written; message is skipped when null.
		outputStream.h(this.version, 0); 
		outputStream.h(this.code, 1); 
		if(this.message != null) {
			outputStream.l(this.message, 2);
		}
	}

	public BaseRsp(int version, int code, String message){
		this.setVersion(version); 
		this.setCode(code); 
		this.setMessage(message);
	}

	/**
	 * Keeps the initialiser defaults: version 1, code 200 and an empty message.
	 */
	public BaseRsp(){
		this.setVersion(version); 
		this.setCode(code); 
		this.setMessage(message);
	}

	public String className() {
		return "oclive.BaseRsp";
	}

	public String fullClassName() {
		return "com.duowan.oclive.BaseRsp";
	}

}
