/*
 * Holds an init config reply as a Jce struct: a base response header under tag 0 and an InitConfig
 * under tag 1. Both fields are optional. writeTo skips either one when it is null, and readFrom
 * reads each with the required flag off. Parcel support writes the Jce bytes as one byte array,
 * and CREATOR decodes them through readFrom into a new instance.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 获取初始化配置响应
 *
**/
public class GetInitConfigRsp extends JceStruct implements Cloneable, Parcelable
{
	public BaseRsp baseRsp = null;
	public InitConfig config = null;

	public GetInitConfigRsp()
	{
		// Both setters get null initializers, so a new reply has no header and no config.
		setBaseRsp(baseRsp);
		setConfig(config);
	}

	/**
	 * A CloneNotSupportedException from super.clone is ignored and null is returned.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
		}
		return o;
	}
	@Override
	public void display(StringBuilder sb, int level)
	{
		JceDisplayer _jd = new JceDisplayer(sb, level);
		_jd.display(baseRsp, "baseRsp");
		_jd.display(config, "config");
	}
	public boolean equals(Object o)
	{
		if(this == o)
			return true;
		if(o == null || getClass() != o.getClass())
			return false;
		GetInitConfigRsp _o = (GetInitConfigRsp) o;
		// Compares baseRsp and config, the two serialized fields. Other classes, subclasses
		// included, fail the class check first.
		return JceUtil.equals(baseRsp, _o.baseRsp) && JceUtil.equals(config, _o.config);
	}
	public BaseRsp getBaseRsp()
	{
		return this.baseRsp;
	}

	public void setBaseRsp(BaseRsp _baseRsp)
	{
		this.baseRsp = _baseRsp;
	}

	public InitConfig getConfig()
	{
		return this.config;
	}

	public void setConfig(InitConfig _config)
	{
		this.config = _config;
	}

	public int hashCode()
	{
		// Hashes the same two fields equals uses, keeping hashes consistent with equality.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(baseRsp), JceUtil.hashCode(config)});
	}

	public void writeTo(JceOutputStream _os)
	{
		// A null header or config is left out of the stream, so the encoding may contain neither
		// tag.
		if (null != baseRsp) 
		{
			_os.write(baseRsp, 0);
		}
		if (null != config) 
		{
			_os.write(config, 1);
		}
	}


	/**
	 * Static templates passed to the stream when decoding. Each is created on the first readFrom
	 * and shared across all instances.
	 */
	static BaseRsp cache_baseRsp;
	static InitConfig cache_config;
	public void readFrom(JceInputStream _is)
	{
		if(null == cache_baseRsp)
		{
			cache_baseRsp = new BaseRsp();
		}
		// The false flag allows tag 0 to be absent in the input.
		setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
		if(null == cache_config)
		{
			cache_config = new InitConfig();
		}
		// Tag 1 is optional as well, read against the shared InitConfig template.
		setConfig((InitConfig) _is.read(cache_config, 1, false));
	}
	public void writeToParcel(Parcel parcel, int flags) {
	    JceOutputStream output = new JceOutputStream();
		writeTo(output);
		byte [] buffer = output.toByteArray();
        parcel.writeByteArray(buffer);
	}

	public static final Parcelable.Creator<GetInitConfigRsp> CREATOR = new Parcelable.Creator<GetInitConfigRsp>() {
		@Override
		public GetInitConfigRsp[] newArray(int size) {
			return new GetInitConfigRsp[size];
		}

		// Reads back the byte array from writeToParcel and fills a fresh reply through readFrom.
		@Override
		public GetInitConfigRsp createFromParcel(Parcel source) {
			// 读取数据
			byte[] buffer = source.createByteArray();
			JceInputStream inputStream = new JceInputStream();
			inputStream.wrap(buffer);	
			GetInitConfigRsp ret = new GetInitConfigRsp();
			ret.readFrom(inputStream);
			return ret;
		}

	};

	public int describeContents() {
		return 0;
	}
	

    /**
     * Assigns both arguments through the setters.
     */
    public GetInitConfigRsp(BaseRsp baseRsp, InitConfig config)
	{
		setBaseRsp(baseRsp);
		setConfig(config);
	}

	public String className()
	{
		return "huyahive.GetInitConfigRsp";
	}
	public String fullClassName()
	{
		return "com.duowan.huyahive.GetInitConfigRsp";
	}
}
