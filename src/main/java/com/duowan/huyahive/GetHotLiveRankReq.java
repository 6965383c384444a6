/*
 * Builds a hot live rank request as a tagged Jce struct: a base request header, a paging cursor
 * and a live type. writeTo puts the three fields under tags 0 to 2, and readFrom takes them back
 * in that order. The header is required on read; the other two fields are optional. Parcelable
 * support wraps the same encoding: writeToParcel stores the Jce bytes as one byte array, and
 * CREATOR decodes them through readFrom into a new instance.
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
 * 获取热门直播间请求
 *
**/
public class GetHotLiveRankReq extends JceStruct implements Cloneable, Parcelable
{
	public BaseReq baseReq = null;
	public long cursor = 0L;
	public int liveType = 0;

	public GetHotLiveRankReq()
	{
		// Setters get the field initializers, so a new request starts with a null header, cursor 0
		// and liveType 0.
		setBaseReq(baseReq);
		setCursor(cursor);
		setLiveType(liveType);
	}

	/**
	 * Returns null when super.clone throws CloneNotSupportedException, because the exception is
	 * caught and ignored.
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
		_jd.display(cursor, "cursor");
		_jd.display(liveType, "liveType");
	}
	public boolean equals(Object o)
	{
		if(this == o)
			return true;
		if(o == null || getClass() != o.getClass())
			return false;
		GetHotLiveRankReq _o = (GetHotLiveRankReq) o;
		// Compares the same three fields that are serialized. An object of another class,
		// subclasses included, is never equal.
		return JceUtil.equals(baseReq, _o.baseReq) && JceUtil.equals(cursor, _o.cursor) && JceUtil.equals(liveType, _o.liveType);
	}
	public BaseReq getBaseReq()
	{
		return this.baseReq;
	}

	public void setBaseReq(BaseReq _baseReq)
	{
		this.baseReq = _baseReq;
	}

	public long getCursor()
	{
		return this.cursor;
	}

	public void setCursor(long _cursor)
	{
		this.cursor = _cursor;
	}

	public int getLiveType()
	{
		return this.liveType;
	}

	public void setLiveType(int _liveType)
	{
		this.liveType = _liveType;
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[] { JceUtil.hashCode(baseReq), JceUtil.hashCode(cursor), JceUtil.hashCode(liveType)});
	}

	public void writeTo(JceOutputStream _os)
	{
		// baseReq is written with no null check, and on the read side tag 0 is required, so an
		// encoded request is expected to carry a header.
		_os.write(baseReq, 0);
		_os.write(cursor, 1);
		_os.write(liveType, 2);
	}


	/**
	 * Static template for decoding the header. It is created on the first readFrom and shared by
	 * all instances.
	 */
	static BaseReq cache_baseReq;
	public void readFrom(JceInputStream _is)
	{
		if(null == cache_baseReq)
		{
			cache_baseReq = new BaseReq();
		}
		// The true flag marks the header as required, unlike cursor and liveType below.
		setBaseReq((BaseReq) _is.read(cache_baseReq, 0, true));
		// The current field values are passed as the fallbacks for when tag 1 or tag 2 is absent.
		setCursor(_is.read(this.cursor, 1, false));
		setLiveType(_is.read(this.liveType, 2, false));
	}
	public void writeToParcel(Parcel parcel, int flags) {
	    JceOutputStream output = new JceOutputStream();
		writeTo(output);
		byte [] buffer = output.toByteArray();
        parcel.writeByteArray(buffer);
	}

	public static final Parcelable.Creator<GetHotLiveRankReq> CREATOR = new Parcelable.Creator<GetHotLiveRankReq>() {
		@Override
		public GetHotLiveRankReq[] newArray(int size) {
			return new GetHotLiveRankReq[size];
		}

		// Reads back the single byte array that writeToParcel stored, so the two must stay in the
		// same format.
		@Override
		public GetHotLiveRankReq createFromParcel(Parcel source) {
			// 读取数据
			byte[] buffer = source.createByteArray();
			JceInputStream inputStream = new JceInputStream();
			inputStream.wrap(buffer);	
			GetHotLiveRankReq ret = new GetHotLiveRankReq();
			ret.readFrom(inputStream);
			return ret;
		}

	};

	public int describeContents() {
		return 0;
	}
	

    /**
     * Runs the same setters as the empty constructor, so the arguments are stored exactly as
     * given.
     */
    public GetHotLiveRankReq(BaseReq baseReq, long cursor, int liveType)
	{
		setBaseReq(baseReq);
		setCursor(cursor);
		setLiveType(liveType);
	}

	public String className()
	{
		return "huyahive.GetHotLiveRankReq";
	}
	public String fullClassName()
	{
		return "com.duowan.huyahive.GetHotLiveRankReq";
	}
}
