/*
 * Wraps a BaseRsp at tag 0 and a list of SkinInfo at tag 1, and makes the pair movable between
 * Android components as a Parcelable. writeToParcel serialises the struct with writeTo into a JCE
 * byte array and stores that array in the parcel. CREATOR reverses this: it reads the byte array,
 * wraps it in a JceInputStream and fills a new instance through readFrom. readFrom relies on two
 * static prototype objects, which it creates lazily on first use and then shares across all
 * instances.
 */
package com.dallevex.hive.follow.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class GetSkinsByOcIdRsp extends JceStruct implements Cloneable , Parcelable{
	public static final Creator<GetSkinsByOcIdRsp> CREATOR = new Creator<GetSkinsByOcIdRsp>() {

		@Override
		public GetSkinsByOcIdRsp createFromParcel(final Parcel in) {
			// createByteArray must read the same array that writeToParcel stored with
			// writeByteArray, so the two methods stay paired.
			final byte[] recvbuf = in.createByteArray();
			final JceInputStream _is = new JceInputStream();
			_is.wrap(recvbuf);

			final GetSkinsByOcIdRsp jceStruct = new GetSkinsByOcIdRsp();
			jceStruct.readFrom(_is);
			return jceStruct;
		}

		@Override
		public GetSkinsByOcIdRsp[] newArray(final int size) {
			return new GetSkinsByOcIdRsp[size];
		}

	};


	public BaseRsp baseRsp = null;

	/**
	 * Both fields start as null and stay null until they are set or read.
	 */
	public ArrayList<SkinInfo> skinInfo = null;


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

		display.display(baseRsp, "baseRsp");
		display.display(skinInfo, "skinInfo");

	}

	@Override
	public boolean equals(Object o) {
		if(this == o){
			return true;
		}
		if(o == null || getClass() != o.getClass()){
			return false;
		}
		GetSkinsByOcIdRsp other = (GetSkinsByOcIdRsp) o;

		return
			JceUtil.equals(this.baseRsp, other.baseRsp)
		&&	JceUtil.equals(this.skinInfo, other.skinInfo)
		;	
	}

	public BaseRsp getBaseRsp() {
		return baseRsp;
	}

	public ArrayList<SkinInfo> getSkinInfo() {
		return skinInfo;
	}

	@Override
	public int hashCode() {
		int[] result = new int[2];
		
		result[0] = JceUtil.hashCode(baseRsp);
		result[1] = JceUtil.hashCode(skinInfo);

		return Arrays.hashCode(result);
	}

	@Override
	public void readFrom(JceInputStream inputStream) {
		// The prototype is built once and then reused by every later readFrom call, on any
		// instance.
		if (null == cache_baseRsp) {
			cache_baseRsp = new BaseRsp();
		}
		this.setBaseRsp((BaseRsp) inputStream.read(cache_baseRsp, 0, false)); 
		if (null == cache_skinInfo) {
			// The one-element list gives readList an example SkinInfo, from which it builds each
			// decoded element.
			cache_skinInfo = new ArrayList<SkinInfo>();
			SkinInfo skinInfoItem = new SkinInfo();
			cache_skinInfo.add(skinInfoItem);
		}
		this.setSkinInfo((ArrayList<SkinInfo>) inputStream.readList(cache_skinInfo, 1, false));
	}

	public void setBaseRsp(BaseRsp baseRsp) {
		this.baseRsp = baseRsp;
	}

	public void setSkinInfo(ArrayList<SkinInfo> skinInfo) {
		this.skinInfo = skinInfo;
	}

	@Override
	public void writeTo(JceOutputStream outputStream) {
		// A null field is omitted from the output; both tags are optional on read.
		if (null != this.baseRsp) {
			outputStream.write(this.baseRsp, 0);
		}
		if(this.skinInfo != null) {
			outputStream.write(this.skinInfo, 1);
		}
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		final JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		dest.writeByteArray(_os.toByteArray());
	}

	public GetSkinsByOcIdRsp(BaseRsp baseRsp, ArrayList<SkinInfo> skinInfo){
		this.setBaseRsp(baseRsp);
		this.setSkinInfo(skinInfo);
	}

	public GetSkinsByOcIdRsp(){
		this.setBaseRsp(baseRsp);
		this.setSkinInfo(skinInfo);
	}

	static BaseRsp cache_baseRsp;
	static ArrayList<SkinInfo> cache_skinInfo;

	public String className() {
		return "jce.GetSkinsByOcIdRsp";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String fullClassName() {
		return "com.dallevex.hive.follow.jce.jceGetSkinsByOcIdRsp";
	}

}
