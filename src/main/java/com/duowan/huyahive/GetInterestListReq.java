/*
 * Encodes the interest list request, which holds only a base request header, as a Jce struct under
 * tag 0. The header is written without a null check and read with the required flag set, so the
 * two sides agree that it must be present. Parcel transport stores the Jce bytes in a byte array,
 * and CREATOR turns them back into an instance via readFrom.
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
 * 获取兴趣类型列表请求
 *
**/
public class GetInterestListReq extends JceStruct implements Cloneable, Parcelable
{
	public BaseReq baseReq = null;

	public GetInterestListReq()
	{
		// The setter gets the null initializer, so the header is unset until it is assigned.
		setBaseReq(baseReq);
	}

	/**
	 * When super.clone throws CloneNotSupportedException, the empty catch leaves the result null.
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
		GetInterestListReq _o = (GetInterestListReq) o;
		// The header is the sole compared field, and the getClass test excludes other classes.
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
		// Wraps the one field hash in an array and hashes that array.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(baseReq)});
	}

	public void writeTo(JceOutputStream _os)
	{
		// No null check here, matching readFrom, which requires tag 0.
		_os.write(baseReq, 0);
	}


	/**
	 * Header decode template, built lazily on the first readFrom and shared by all instances.
	 */
	static BaseReq cache_baseReq;
	public void readFrom(JceInputStream _is)
	{
		if(null == cache_baseReq)
		{
			cache_baseReq = new BaseReq();
		}
		// true makes the header mandatory when reading.
		setBaseReq((BaseReq) _is.read(cache_baseReq, 0, true));
	}
	public void writeToParcel(Parcel parcel, int flags) {
	    JceOutputStream output = new JceOutputStream();
		writeTo(output);
		byte [] buffer = output.toByteArray();
        parcel.writeByteArray(buffer);
	}

	public static final Parcelable.Creator<GetInterestListReq> CREATOR = new Parcelable.Creator<GetInterestListReq>() {
		@Override
		public GetInterestListReq[] newArray(int size) {
			return new GetInterestListReq[size];
		}

		// Reverses writeToParcel: it takes the stored byte array, wraps it and decodes it with
		// readFrom.
		@Override
		public GetInterestListReq createFromParcel(Parcel source) {
			// 读取数据
			byte[] buffer = source.createByteArray();
			JceInputStream inputStream = new JceInputStream();
			inputStream.wrap(buffer);	
			GetInterestListReq ret = new GetInterestListReq();
			ret.readFrom(inputStream);
			return ret;
		}

	};

	/**
	 * 0, because only a plain byte array is written to the parcel.
	 */
	public int describeContents() {
		return 0;
	}
	

    public GetInterestListReq(BaseReq baseReq)
	{
		setBaseReq(baseReq);
	}

	public String className()
	{
		return "huyahive.GetInterestListReq";
	}
	public String fullClassName()
	{
		return "com.duowan.huyahive.GetInterestListReq";
	}
}
