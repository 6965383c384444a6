/*
 * Carries a follow-list reply as a tagged Jce struct: a base response header, a list of FollowInfo
 * entries and a cursor for the next page. writeTo emits the fields under tags 0, 1 and 2, and
 * readFrom reads the same tags back, so the two methods must change together. Parcel transport
 * reuses that encoding: writeToParcel stores the Jce bytes as one byte array, and CREATOR rebuilds
 * an instance by wrapping those bytes and calling readFrom. The static cache fields are built
 * lazily on the first read and are shared by every instance.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *
 * 获取房间列表响应
 *
**/
public class GetFollowListRsp extends JceStruct implements Cloneable, Parcelable
{
	public BaseRsp baseRsp = null;
	public ArrayList<FollowInfo> list = null;
	public long nextCursor = 0L;

	public GetFollowListRsp()
	{
		// Each setter receives the field's own initializer, so a new instance keeps baseRsp and
		// list null and nextCursor 0.
		setBaseRsp(baseRsp);
		setList(list);
		setNextCursor(nextCursor);
	}

	/**
	 * If super.clone throws CloneNotSupportedException, the exception is swallowed and the method
	 * returns null.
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
		_jd.display(list, "list");
		_jd.display(nextCursor, "nextCursor");
	}
	public boolean equals(Object o)
	{
		if(this == o)
			return true;
		if(o == null || getClass() != o.getClass())
			return false;
		GetFollowListRsp _o = (GetFollowListRsp) o;
		// Equality covers exactly the three serialized fields. The getClass test above means a
		// subclass instance never equals this one.
		return JceUtil.equals(baseRsp, _o.baseRsp) && JceUtil.equals(list, _o.list) && JceUtil.equals(nextCursor, _o.nextCursor);
	}
	public BaseRsp getBaseRsp()
	{
		return this.baseRsp;
	}

	public void setBaseRsp(BaseRsp _baseRsp)
	{
		this.baseRsp = _baseRsp;
	}

	public ArrayList<FollowInfo> getList()
	{
		return this.list;
	}

	public void setList(ArrayList<FollowInfo> _list)
	{
		this.list = _list;
	}

	public long getNextCursor()
	{
		return this.nextCursor;
	}

	public void setNextCursor(long _nextCursor)
	{
		this.nextCursor = _nextCursor;
	}

	public int hashCode()
	{
		// Hashes the same three fields that equals compares, so equal objects get equal hashes.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(baseRsp), JceUtil.hashCode(list), JceUtil.hashCode(nextCursor)});
	}

	public void writeTo(JceOutputStream _os)
	{
		// A null header or list is left out of the stream instead of being written, and readFrom
		// reads both as optional.
		if (null != baseRsp) 
		{
			_os.write(baseRsp, 0);
		}
		if (null != list) 
		{
			_os.write(list, 1);
		}
		// nextCursor is a primitive, so it is written every time, including when it is 0.
		_os.write(nextCursor, 2);
	}


	/**
	 * These are decode templates passed to the stream. Each is created on the first readFrom and
	 * then shared by all instances.
	 */
	static BaseRsp cache_baseRsp;
	static ArrayList<FollowInfo> cache_list;
	public void readFrom(JceInputStream _is)
	{
		if(null == cache_baseRsp)
		{
			cache_baseRsp = new BaseRsp();
		}
		setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
		if(null == cache_list)
		{
			cache_list = new ArrayList<FollowInfo>();
			// The single sample FollowInfo tells the stream the element type, which the erased
			// ArrayList type cannot supply.
			cache_list.add(new FollowInfo());
		}
		setList((ArrayList<FollowInfo>) _is.read(cache_list, 1, false));
		// The current nextCursor is passed as the fallback value for when tag 2 is absent.
		setNextCursor(_is.read(this.nextCursor, 2, false));
	}
	public void writeToParcel(Parcel parcel, int flags) {
	    JceOutputStream output = new JceOutputStream();
		writeTo(output);
		byte [] buffer = output.toByteArray();
        parcel.writeByteArray(buffer);
	}

	public static final Parcelable.Creator<GetFollowListRsp> CREATOR = new Parcelable.Creator<GetFollowListRsp>() {
		@Override
		public GetFollowListRsp[] newArray(int size) {
			return new GetFollowListRsp[size];
		}

		@Override
		public GetFollowListRsp createFromParcel(Parcel source) {
			// 读取数据
			byte[] buffer = source.createByteArray();
			JceInputStream inputStream = new JceInputStream();
			inputStream.wrap(buffer);	
			GetFollowListRsp ret = new GetFollowListRsp();
			ret.readFrom(inputStream);
			return ret;
		}

	};

	public int describeContents() {
		return 0;
	}
	

    public GetFollowListRsp(BaseRsp baseRsp, ArrayList<FollowInfo> list, long nextCursor)
	{
		setBaseRsp(baseRsp);
		setList(list);
		setNextCursor(nextCursor);
	}

	public String className()
	{
		return "huyahive.GetFollowListRsp";
	}
	public String fullClassName()
	{
		return "com.duowan.huyahive.GetFollowListRsp";
	}
}
