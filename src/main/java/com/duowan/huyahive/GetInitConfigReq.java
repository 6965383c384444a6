/*
 * Wraps only a base request header as the init config request, encoded as a Jce struct with the
 * header under tag 0. readFrom requires that tag, and writeTo writes it with no null check. Parcel
 * transport stores the Jce bytes as a byte array, and CREATOR rebuilds an instance from them
 * through readFrom.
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
 * 获取初始化配置请求
 *
**/
public class GetInitConfigReq extends JceStruct implements Cloneable, Parcelable
{
	public BaseReq baseReq = null;

	public GetInitConfigReq()
	{
		// Passes the initializer back in, so baseReq stays null until it is set.
		setBaseReq(baseReq);
	}

	/**
	 * Yields null if super.clone throws CloneNotSupportedException, since the catch block is
	 * empty.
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
		_jd.display(baseReq, "baseReq");
	}
	public boolean equals(Object o)
	{
		if(this == o)
			return true;
		if(o == null || getClass() != o.getClass())
			return false;
		GetInitConfigReq _o = (GetInitConfigReq) o;
		// The header is the only field compared, and instances of a different class never match.
		return JceUtil.equals(baseReq, _o.baseReq);
	}
	public BaseReq getBaseReq()
	{
		return this.baseReq;
	}

	public void setBaseReq(BaseReq _baseReq)
	{
		this.baseReq = _baseReq;
	}

	public int hashCode()
	{
		// Wraps the single field hash in an array so the result follows the same scheme as the
		// multi-field structs.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(baseReq)});
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(baseReq, 0);
	}


	/**
	 * Decode template for tag 0, allocated on the first readFrom and shared by every instance.
	 */
	static BaseReq cache_baseReq;
	public void readFrom(JceInputStream _is)
	{
		if(null == cache_baseReq)
		{
			cache_baseReq = new BaseReq();
		}
		// The true argument makes tag 0 mandatory when reading.
		setBaseReq((BaseReq) _is.read(cache_baseReq, 0, true));
	}
	public void writeToParcel(Parcel parcel, int flags) {
	    JceOutputStream output = new JceOutputStream();
		writeTo(output);
		byte [] buffer = output.toByteArray();
        parcel.writeByteArray(buffer);
	}

	public static final Parcelable.Creator<GetInitConfigReq> CREATOR = new Parcelable.Creator<GetInitConfigReq>() {
		@Override
		public GetInitConfigReq[] newArray(int size) {
			return new GetInitConfigReq[size];
		}

		// Decodes the byte array written by writeToParcel into a new request through readFrom.
		@Override
		public GetInitConfigReq createFromParcel(Parcel source) {
			// 读取数据
			byte[] buffer = source.createByteArray();
			JceInputStream inputStream = new JceInputStream();
			inputStream.wrap(buffer);	
			GetInitConfigReq ret = new GetInitConfigReq();
			ret.readFrom(inputStream);
			return ret;
		}

	};

	/**
	 * 0, since the parcel carries only a plain byte array.
	 */
	public int describeContents() {
		return 0;
	}
	

    public GetInitConfigReq(BaseReq baseReq)
	{
		setBaseReq(baseReq);
	}

	public String className()
	{
		return "huyahive.GetInitConfigReq";
	}
	public String fullClassName()
	{
		return "com.duowan.huyahive.GetInitConfigReq";
	}
}
