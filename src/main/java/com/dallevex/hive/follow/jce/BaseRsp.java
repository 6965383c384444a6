/*
 * Carries a version, a code and a message, encoded under JCE tags 0, 1 and 2 by writeTo and read
 * back under the same tags by readFrom. equals, hashCode and display all work over these three
 * fields in the same order, so any new field must be added to each of them.
 */
package com.dallevex.hive.follow.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class BaseRsp extends JceStruct implements Cloneable {
	public int version = 1;

	/**
	 * Holds 200 whenever no other value has been set or read.
	 */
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

		display.display(version, "version");
		display.display(code, "code");
		display.display(message, "message");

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
			JceUtil.equals(this.version, other.version)
		&&	JceUtil.equals(this.code, other.code)
		&&	JceUtil.equals(this.message, other.message)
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
		int[] result = new int[3];
		
		result[0] = JceUtil.hashCode(version);
		result[1] = JceUtil.hashCode(code);
		result[2] = JceUtil.hashCode(message);

		return Arrays.hashCode(result);
	}

	@Override
	public void readFrom(JceInputStream inputStream) {
		// Only tag 0 is required; code and message are optional tags.
		this.setVersion(inputStream.read(this.version, 0, true)); 
		this.setCode(inputStream.read(this.code, 1, false)); 
		this.setMessage(inputStream.readString(2, false));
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
		outputStream.write(this.version, 0); 
		outputStream.write(this.code, 1); 
		// A null message is skipped, and tag 2 is then missing from the output.
		if(this.message != null) {
			outputStream.write(this.message, 2);
		}
	}

	public BaseRsp(int version, int code, String message){
		this.setVersion(version); 
		this.setCode(code); 
		this.setMessage(message);
	}

	/**
	 * The setters write back the initializer values, so a new instance holds version 1, code 200
	 * and an empty message.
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
