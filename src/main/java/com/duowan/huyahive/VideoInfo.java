/*
 * Describes one video and moves it through the JCE tagged binary format: its id, titles, covers,
 * durations, address, category, direction, introduction, trace id and a list of VideoDefinition
 * quality levels. writeTo emits tags 0 to 12 and readFrom reads them back in the same order, with
 * tag 6 holding the nested list, whose elements are each written and read by VideoDefinition's own
 * methods. Parcelable support wraps the same JCE bytes, so a Parcel round trip runs through
 * writeTo and readFrom too.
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
 * 视频信息
 */
public class VideoInfo extends JceStruct implements Cloneable,Parcelable{

	/**
	 * 视频ID
	 */
	public long vid = 0L;
	public long getVid() {
		return vid;
	}
	public void setVid(long vid) {
		this.vid = vid;
	}

    /**
    * 视频的主标题
    */
	public String videoTitle = "";
	public String getVideoTitle() {
		return videoTitle;
	}
	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

    /**
    * 视频的封面
    */
	public String videoCover = "";
	public String getVideoCover() {
		return videoCover;
	}
	public void setVideoCover(String videoCover) {
		this.videoCover = videoCover;
	}

    /**
    * 视频时长
    */
	public String videoDuration = "";
	public String getVideoDuration() {
		return videoDuration;
	}
	public void setVideoDuration(String videoDuration) {
		this.videoDuration = videoDuration;
	}

    /**
    * 视频播放地址
    */
	public String videoUrl = "";
	public String getVideoUrl() {
		return videoUrl;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

    /**
    * 视频所属分类
    */
	public String category = "";
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}

    /**
    * 视频各清晰度信息
    */
	public ArrayList<VideoDefinition> definitions = null;
	/**
	 * Unlike the string fields, definitions starts as null, and the getter hands out the list
	 * itself, so a caller who changes it changes this object.
	 */
	public ArrayList<VideoDefinition> getDefinitions() {
		return definitions;
	}
	public void setDefinitions(ArrayList<VideoDefinition> definitions) {
		this.definitions = definitions;
	}

    /**
    * 追踪ID
    */
	public String traceId = "";
	public String getTraceId() {
		return traceId;
	}
	public void setTraceId(String traceId) {
		this.traceId = traceId;
	}

    /**
    * 视频的大封面
    */
	public String videoBigCover = "";
	public String getVideoBigCover() {
		return videoBigCover;
	}
	public void setVideoBigCover(String videoBigCover) {
		this.videoBigCover = videoBigCover;
	}

    /**
    * 视频方向
    */
	public int videoDirection = 0;
	public int getVideoDirection() {
		return videoDirection;
	}
	public void setVideoDirection(int videoDirection) {
		this.videoDirection = videoDirection;
	}

    /**
    * 视频简介
    */
	public String briefIntroduction = "";
	public String getBriefIntroduction() {
		return briefIntroduction;
	}
	public void setBriefIntroduction(String briefIntroduction) {
		this.briefIntroduction = briefIntroduction;
	}

    /**
    * 副标题
    */
	public String subTitle = "";
	public String getSubTitle() {
		return subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

    /**
    * 视频时长，浮点数
    */
	public float rawDuration = 0.0F;
	public float getRawDuration() {
		return rawDuration;
	}
	public void setRawDuration(float rawDuration) {
		this.rawDuration = rawDuration;
	}
    /**
     * Each setter gets the field's own initial value, so a new instance keeps its declared
     * defaults: vid 0, empty strings, a null definitions list, direction 0 and rawDuration 0.0.
     */
    public VideoInfo() {
    	setVid(this.vid);
		setVideoTitle(this.videoTitle);
		setVideoCover(this.videoCover);
		setVideoDuration(this.videoDuration);
		setVideoUrl(this.videoUrl);
		setCategory(this.category);
		setDefinitions(this.definitions);
		setTraceId(this.traceId);
		setVideoBigCover(this.videoBigCover);
		setVideoDirection(this.videoDirection);
		setBriefIntroduction(this.briefIntroduction);
		setSubTitle(this.subTitle);
		setRawDuration(this.rawDuration);
    }
	/**
	 * Arguments are stored as given with no checks; the list is kept by reference, not copied.
	 */
	public VideoInfo(long vid, String videoTitle, String videoCover, String videoDuration, String videoUrl, String category, ArrayList<VideoDefinition> definitions, String traceId, String videoBigCover, int videoDirection, String briefIntroduction, String subTitle, float rawDuration) {
		setVid(vid);
		setVideoTitle(videoTitle);
		setVideoCover(videoCover);
		setVideoDuration(videoDuration);
		setVideoUrl(videoUrl);
		setCategory(category);
		setDefinitions(definitions);
		setTraceId(traceId);
		setVideoBigCover(videoBigCover);
		setVideoDirection(videoDirection);
		setBriefIntroduction(briefIntroduction);
		setSubTitle(subTitle);
		setRawDuration(rawDuration);
	}
	public String className() {
		return "huyahive.VideoInfo";
	}
	public String fullClassName() {
		return "com.duowan.huyahive.VideoInfo";
	}
	/**
	 * vid, videoDirection and rawDuration are primitives and are written every time, under tags 0,
	 * 9 and 12. Each string and the definitions list are written only when non-null, so a null
	 * list leaves tag 6 out of the bytes entirely. Tag numbers must match readFrom exactly.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.vid, 0);
		if (this.videoTitle != null) {
			_os.write(this.videoTitle, 1);
		}
		if (this.videoCover != null) {
			_os.write(this.videoCover, 2);
		}
		if (this.videoDuration != null) {
			_os.write(this.videoDuration, 3);
		}
		if (this.videoUrl != null) {
			_os.write(this.videoUrl, 4);
		}
		if (this.category != null) {
			_os.write(this.category, 5);
		}
		if (this.definitions != null) {
			_os.write(this.definitions, 6);
		}
		if (this.traceId != null) {
			_os.write(this.traceId, 7);
		}
		if (this.videoBigCover != null) {
			_os.write(this.videoBigCover, 8);
		}
		_os.write(this.videoDirection, 9);
		if (this.briefIntroduction != null) {
			_os.write(this.briefIntroduction, 10);
		}
		if (this.subTitle != null) {
			_os.write(this.subTitle, 11);
		}
		_os.write(this.rawDuration, 12);
	}
	/**
	 * Decodes the single byte array stored by writeToParcel into a fresh default instance via
	 * readFrom.
	 */
	static public final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {        
		public VideoInfo createFromParcel(Parcel _source) {
			byte[] _data = _source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.wrap(_data);
			VideoInfo _result = new VideoInfo();
			_result.readFrom(_is);
			return _result;
		}
		public VideoInfo[] newArray(int size) {
			return new VideoInfo[size];
		}
	};
	/**
	 * flags are ignored; the whole object, list included, becomes one JCE byte array.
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
     * Static sample list shared by every VideoInfo, built on the first readFrom call and then
     * reused.
     */
    static ArrayList<VideoDefinition> cache_definitions;
	/**
	 * Reads tags 0 to 12 in the order writeTo wrote them; the false argument marks each tag
	 * optional. For the primitive fields the current value is passed to read along with the tag.
	 */
	public void readFrom(JceInputStream _is) {
		this.setVid(_is.read(this.vid, 0, false));
		this.setVideoTitle(_is.readString(1, false));
		this.setVideoCover(_is.readString(2, false));
		this.setVideoDuration(_is.readString(3, false));
		this.setVideoUrl(_is.readString(4, false));
		this.setCategory(_is.readString(5, false));
		// The sample list holds one empty VideoDefinition, and it is passed to read for tag 6 to
		// give the element type of the list being read.
		if (null == cache_definitions) {
			cache_definitions = new ArrayList<VideoDefinition>();
			VideoDefinition __var_cache_definitions = new VideoDefinition();
			cache_definitions.add(__var_cache_definitions);
		}
		// The cast is unchecked; what read returns for tag 6 is taken as a VideoDefinition list.
		this.setDefinitions((ArrayList<VideoDefinition>) _is.read(cache_definitions, 6, false));
		this.setTraceId(_is.readString(7, false));
		this.setVideoBigCover(_is.readString(8, false));
		this.setVideoDirection(_is.read(this.videoDirection, 9, false));
		this.setBriefIntroduction(_is.readString(10, false));
		this.setSubTitle(_is.readString(11, false));
		this.setRawDuration(_is.read(this.rawDuration, 12, false));
	}
	/**
	 * Appends every field with its name to the builder at the given indent level, covering the
	 * same thirteen fields as writeTo.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(vid, "vid");
		_ds.display(videoTitle, "videoTitle");
		_ds.display(videoCover, "videoCover");
		_ds.display(videoDuration, "videoDuration");
		_ds.display(videoUrl, "videoUrl");
		_ds.display(category, "category");
		_ds.display(definitions, "definitions");
		_ds.display(traceId, "traceId");
		_ds.display(videoBigCover, "videoBigCover");
		_ds.display(videoDirection, "videoDirection");
		_ds.display(briefIntroduction, "briefIntroduction");
		_ds.display(subTitle, "subTitle");
		_ds.display(rawDuration, "rawDuration");
	}
	/**
	 * Object.clone copies fields shallowly, so the clone and the original share one definitions
	 * list; null comes back only if CloneNotSupportedException is thrown.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException E) {
			return null;
		}
	}
	/**
	 * The getClass test rules out subclasses; definitions is compared with JceUtil.equals like the
	 * other fields.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (null == other)
			return false;
		if (getClass() != other.getClass())
			return false;
		VideoInfo t = (VideoInfo) other;
		return JceUtil.equals(vid, t.vid) && JceUtil.equals(videoTitle, t.videoTitle) && JceUtil.equals(videoCover, t.videoCover) && JceUtil.equals(videoDuration, t.videoDuration) && JceUtil.equals(videoUrl, t.videoUrl) && JceUtil.equals(category, t.category) && JceUtil.equals(definitions, t.definitions) && JceUtil.equals(traceId, t.traceId) && JceUtil.equals(videoBigCover, t.videoBigCover) && JceUtil.equals(videoDirection, t.videoDirection) && JceUtil.equals(briefIntroduction, t.briefIntroduction) && JceUtil.equals(subTitle, t.subTitle) && JceUtil.equals(rawDuration, t.rawDuration);
	}
	/**
	 * The thirteen field hashes, in the same order as equals, are combined by Arrays.hashCode as
	 * 31 * result + v starting from 1, so equal objects hash alike.
	 */
	public int hashCode() {
	    return Arrays.hashCode(new int[] {
	    	JceUtil.hashCode(vid),
	    	JceUtil.hashCode(videoTitle),
	    	JceUtil.hashCode(videoCover),
	    	JceUtil.hashCode(videoDuration),
	    	JceUtil.hashCode(videoUrl),
	    	JceUtil.hashCode(category),
	    	JceUtil.hashCode(definitions),
	    	JceUtil.hashCode(traceId),
	    	JceUtil.hashCode(videoBigCover),
	    	JceUtil.hashCode(videoDirection),
	    	JceUtil.hashCode(briefIntroduction),
	    	JceUtil.hashCode(subTitle),
	    	JceUtil.hashCode(rawDuration)
		    });
	}
}
