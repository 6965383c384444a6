/*
 * Holds a hot live rank reply as a tagged Jce struct: a base response header, a next-page cursor
 * and a list of LivingInfo entries. Here the cursor is tag 1 and the list is tag 2, and writeTo
 * and readFrom must keep those tags in step. writeToParcel and CREATOR carry the same Jce bytes
 * through a Parcel, decoding them via readFrom into a fresh instance. The static decode templates
 * are built lazily on the first read and are shared by all instances.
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
 * 获取热门直播间响应
 *
**/
public class GetHotLiveRankRsp extends JceStruct implements Cloneable, Parcelable
{
	public BaseRsp baseRsp = null;
	public long nextCursor = 0L;
	public ArrayList<LivingInfo> livingList = null;

	public GetHotLiveRankRsp()
	{
		// Each setter gets the field's initializer, so baseRsp and livingList stay null and
		// nextCursor stays 0.
		setBaseRsp(baseRsp);
		setNextCursor(nextCursor);
		setLivingList(livingList);
	}

	/**
	 * The caught CloneNotSupportedException leaves o null, and that null is returned.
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
		_jd.display(nextCursor, "nextCursor");
		_jd.display(livingList, "livingList");
	}
	public boolean equals(Object o)
	{
		if(this == o)
			return true;
		if(o == null || getClass() != o.getClass())
			return false;
		GetHotLiveRankRsp _o = (GetHotLiveRankRsp) o;
		// Field-by-field equality over the three serialized members. The class check rejects
		// subclasses.
		return JceUtil.equals(baseRsp, _o.baseRsp) && JceUtil.equals(nextCursor, _o.nextCursor) && JceUtil.equals(livingList, _o.livingList);
	}
	public BaseRsp getBaseRsp()
	{
		return this.baseRsp;
	}

	public void setBaseRsp(BaseRsp _baseRsp)
	{
		this.baseRsp = _baseRsp;
	}

	public long getNextCursor()
	{
		return this.nextCursor;
	}

	public void setNextCursor(long _nextCursor)
	{
		this.nextCursor = _nextCursor;
	}

	public ArrayList<LivingInfo> getLivingList()
	{
		return this.livingList;
	}

	public void setLivingList(ArrayList<LivingInfo> _livingList)
	{
		this.livingList = _livingList;
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[] { JceUtil.hashCode(baseRsp), JceUtil.hashCode(nextCursor), JceUtil.hashCode(livingList)});
	}

	public void writeTo(JceOutputStream _os)
	{
		// The header and list are each skipped when null. The primitive cursor sits between them
		// and is always written.
		if (null != baseRsp) 
		{
			_os.write(baseRsp, 0);
		}
		_os.write(nextCursor, 1);
		if (null != livingList) 
		{
			_os.write(livingList, 2);
		}
	}


	/**
	 * Shared decode templates, created once on the first readFrom.
	 */
	static BaseRsp cache_baseRsp;
	static ArrayList<LivingInfo> cache_livingList;
	public void readFrom(JceInputStream _is)
	{
		if(null == cache_baseRsp)
		{
			cache_baseRsp = new BaseRsp();
		}
		setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
		// The current cursor value is the fallback when tag 1 is missing.
		setNextCursor(_is.read(this.nextCursor, 1, false));
		if(null == cache_livingList)
		{
			cache_livingList = new ArrayList<LivingInfo>();
			// A one-element sample list lets the stream learn the LivingInfo element type despite
			// generic erasure.
			cache_livingList.add(new LivingInfo());
		}
		setLivingList((ArrayList<LivingInfo>) _is.read(cache_livingList, 2, false));
	}
	public void writeToParcel(Parcel parcel, int flags) {
	    JceOutputStream output = new JceOutputStream();
		writeTo(output);
		byte [] buffer = output.toByteArray();
        parcel.writeByteArray(buffer);
	}

	public static final Parcelable.Creator<GetHotLiveRankRsp> CREATOR = new Parcelable.Creator<GetHotLiveRankRsp>() {
		@Override
		public GetHotLiveRankRsp[] newArray(int size) {
			return new GetHotLiveRankRsp[size];
		}

		// Mirrors writeToParcel: it reads the byte array, wraps it in a Jce stream and fills a new
		// instance through readFrom.
		@Override
		public GetHotLiveRankRsp createFromParcel(Parcel source) {
			// 读取数据
			byte[] buffer = source.createByteArray();
			JceInputStream inputStream = new JceInputStream();
			inputStream.wrap(buffer);	
			GetHotLiveRankRsp ret = new GetHotLiveRankRsp();
			ret.readFrom(inputStream);
			return ret;
		}

	};

	/**
	 * Returns 0 because the parcel holds only a byte array and no special objects such as file
	 * descriptors.
	 */
	public int describeContents() {
		return 0;
	}
	

    /**
     * Stores the three arguments through the setters, in the same order as the tags.
     */
    public GetHotLiveRankRsp(BaseRsp baseRsp, long nextCursor, ArrayList<LivingInfo> livingList)
	{
		setBaseRsp(baseRsp);
		setNextCursor(nextCursor);
		setLivingList(livingList);
	}

	public String className()
	{
		return "huyahive.GetHotLiveRankRsp";
	}
	public String fullClassName()
	{
		return "com.duowan.huyahive.GetHotLiveRankRsp";
	}
}
