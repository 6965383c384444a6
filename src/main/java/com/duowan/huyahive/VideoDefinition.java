/*
 * Holds one quality level of a video and moves it through the JCE tagged binary format: its size,
 * width, height, level, playback and m3u8 addresses, level name, first ts segment address with its
 * offset, and an index. writeTo emits the fields under tags 0 to 9, and readFrom reads the same
 * tags back, so the two must stay in step. The Parcelable methods carry that same JCE byte form
 * between Android components.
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
 * 视频清晰度信息
 */
public class VideoDefinition extends JceStruct implements Cloneable,Parcelable{

	/**
	 * 清晰度
	 */
	public String size = "";
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}

    /**
    * 宽
    */
	public String width = "";
	public String getWidth() {
		return width;
	}
	public void setWidth(String width) {
		this.width = width;
	}

    /**
    * 高
    */
	public String height = "";
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}

    /**
    * 等级
    */
	public String definition = "";
	public String getDefinition() {
		return definition;
	}
	public void setDefinition(String definition) {
		this.definition = definition;
	}

    /**
    * 当前清晰度的视频播放地址
    */
	public String url = "";
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

    /**
    * 当前清晰度的m3u8播放地址
    */
	public String m3u8 = "";
	public String getM3u8() {
		return m3u8;
	}
	public void setM3u8(String m3u8) {
		this.m3u8 = m3u8;
	}

    /**
    * 当前清晰度的标识
    */
	public String defName = "";
	public String getDefName() {
		return defName;
	}
	public void setDefName(String defName) {
		this.defName = defName;
	}

    /**
    * ts分片列表中第一片分片的url
    */
	public String ts1Url = "";
	public String getTs1Url() {
		return ts1Url;
	}
	public void setTs1Url(String ts1Url) {
		this.ts1Url = ts1Url;
	}

    /**
    * ts1Url分片在整个视频中的起始偏移
    */
	public String ts1Offset = "";
	public String getTs1Offset() {
		return ts1Offset;
	}
	public void setTs1Offset(String ts1Offset) {
		this.ts1Offset = ts1Offset;
	}

    /**
    * 索引号
    */
	public int lineIndex = 0;
	public int getLineIndex() {
		return lineIndex;
	}
	public void setLineIndex(int lineIndex) {
		this.lineIndex = lineIndex;
	}
    /**
     * Each setter gets the field's own initial value, so a new instance keeps the declared
     * defaults: nine empty strings and lineIndex 0.
     */
    public VideoDefinition() {
    	setSize(this.size);
		setWidth(this.width);
		setHeight(this.height);
		setDefinition(this.definition);
		setUrl(this.url);
		setM3u8(this.m3u8);
		setDefName(this.defName);
		setTs1Url(this.ts1Url);
		setTs1Offset(this.ts1Offset);
		setLineIndex(this.lineIndex);
    }
	/**
	 * Stores the arguments with no checks; a null string is kept here and then left out by
	 * writeTo.
	 */
	public VideoDefinition(String size, String width, String height, String definition, String url, String m3u8, String defName, String ts1Url, String ts1Offset, int lineIndex) {
		setSize(size);
		setWidth(width);
		setHeight(height);
		setDefinition(definition);
		setUrl(url);
		setM3u8(m3u8);
		setDefName(defName);
		setTs1Url(ts1Url);
		setTs1Offset(ts1Offset);
		setLineIndex(lineIndex);
	}
	public String className() {
		return "huyahive.VideoDefinition";
	}
	public String fullClassName() {
		return "com.duowan.huyahive.VideoDefinition";
	}
	/**
	 * Each string goes out under its fixed tag only when non-null, so a null field is absent from
	 * the bytes; lineIndex, a primitive, is written every time under tag 9. Renumbering a tag here
	 * without the same change in readFrom breaks decoding of existing data.
	 */
	public void writeTo(JceOutputStream _os) {
		if (this.size != null) {
			_os.write(this.size, 0);
		}
		if (this.width != null) {
			_os.write(this.width, 1);
		}
		if (this.height != null) {
			_os.write(this.height, 2);
		}
		if (this.definition != null) {
			_os.write(this.definition, 3);
		}
		if (this.url != null) {
			_os.write(this.url, 4);
		}
		if (this.m3u8 != null) {
			_os.write(this.m3u8, 5);
		}
		if (this.defName != null) {
			_os.write(this.defName, 6);
		}
		if (this.ts1Url != null) {
			_os.write(this.ts1Url, 7);
		}
		if (this.ts1Offset != null) {
			_os.write(this.ts1Offset, 8);
		}
		_os.write(this.lineIndex, 9);
	}
	/**
	 * Rebuilds an instance from the single byte array stored by writeToParcel, decoding it with
	 * readFrom into a fresh default instance.
	 */
	static public final Parcelable.Creator<VideoDefinition> CREATOR = new Parcelable.Creator<VideoDefinition>() {        
		public VideoDefinition createFromParcel(Parcel _source) {
			byte[] _data = _source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.wrap(_data);
			VideoDefinition _result = new VideoDefinition();
			_result.readFrom(_is);
			return _result;
		}
		public VideoDefinition[] newArray(int size) {
			return new VideoDefinition[size];
		}
	};
	/**
	 * flags are ignored; the whole object becomes one JCE byte array, which createFromParcel reads
	 * back with createByteArray.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}
	public int describeContents() {
		return 0;
	}
	/**
	 * Reads tags 0 to 9 in the order writeTo wrote them, with the false argument marking each one
	 * optional.
	 */
	public void readFrom(JceInputStream _is) {
		this.setSize(_is.readString(0, false));
		this.setWidth(_is.readString(1, false));
		this.setHeight(_is.readString(2, false));
		this.setDefinition(_is.readString(3, false));
		this.setUrl(_is.readString(4, false));
		this.setM3u8(_is.readString(5, false));
		this.setDefName(_is.readString(6, false));
		this.setTs1Url(_is.readString(7, false));
		this.setTs1Offset(_is.readString(8, false));
		this.setLineIndex(_is.read(this.lineIndex, 9, false));
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(size, "size");
		_ds.display(width, "width");
		_ds.display(height, "height");
		_ds.display(definition, "definition");
		_ds.display(url, "url");
		_ds.display(m3u8, "m3u8");
		_ds.display(defName, "defName");
		_ds.display(ts1Url, "ts1Url");
		_ds.display(ts1Offset, "ts1Offset");
		_ds.display(lineIndex, "lineIndex");
	}
	/**
	 * Object.clone makes a shallow field copy; null comes back only if CloneNotSupportedException
	 * is thrown.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException E) {
			return null;
		}
	}
	/**
	 * The getClass test means an instance of a subclass is never equal to a plain VideoDefinition.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (null == other)
			return false;
		if (getClass() != other.getClass())
			return false;
		VideoDefinition t = (VideoDefinition) other;
		return JceUtil.equals(size, t.size) && JceUtil.equals(width, t.width) && JceUtil.equals(height, t.height) && JceUtil.equals(definition, t.definition) && JceUtil.equals(url, t.url) && JceUtil.equals(m3u8, t.m3u8) && JceUtil.equals(defName, t.defName) && JceUtil.equals(ts1Url, t.ts1Url) && JceUtil.equals(ts1Offset, t.ts1Offset) && JceUtil.equals(lineIndex, t.lineIndex);
	}
	/**
	 * Arrays.hashCode starts at 1 and, for each field hash v in turn, computes 31 * result + v;
	 * two hashes a and b would give 31 * (31 + a) + b. The same ten fields as equals are used, so
	 * equal objects hash alike.
	 */
	public int hashCode() {
	    return Arrays.hashCode(new int[] {
	    	JceUtil.hashCode(size),
	    	JceUtil.hashCode(width),
	    	JceUtil.hashCode(height),
	    	JceUtil.hashCode(definition),
	    	JceUtil.hashCode(url),
	    	JceUtil.hashCode(m3u8),
	    	JceUtil.hashCode(defName),
	    	JceUtil.hashCode(ts1Url),
	    	JceUtil.hashCode(ts1Offset),
	    	JceUtil.hashCode(lineIndex)
		    });
	}
}
