/*
 * Holds the shared client parameters and converts them to and from the JCE tagged binary format: a
 * request header, protocol and device info, opaque credential bytes, a user id, a cookie flag and
 * a list of app ids. writeTo emits the fields in ascending tag order 0 to 6, and readFrom reads
 * the same tags back. Because of this, the tag numbers in writeTo, readFrom and display must
 * change together, or peers will misread the data. The static cache_ fields are created lazily on
 * the first readFrom and are then shared by every instance as type templates for the stream.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 客户端公共参数
 */
public final class AppCommonParam extends JceStruct implements Cloneable {

	/**
	 * Static template objects, not per-instance data; each is built once on first decode and
	 * reused by all later reads in the process.
	 */
	static RequestHeader cache_header;
	public RequestHeader header = null;
	static ProtoInfo cache_protoInfo;
	public ProtoInfo protoInfo = null;
	static DeviceInfo cache_deviceInfo;
	public DeviceInfo deviceInfo = null;
	static byte[] cache_credential;
	public byte[] credential = null;
	public long uid = 0L;
	/**
	 * Defaults to true both here and in the no-argument constructor, and it is written on every
	 * encode, unlike the nullable object fields.
	 */
	public boolean needCookie = true;
	static ArrayList<String> cache_bizAppids;
	public ArrayList<String> bizAppids = null;

	public AppCommonParam() {
		this.header = null;
		this.protoInfo = null;
		this.deviceInfo = null;
		this.credential = null;
		this.uid = 0L;
		this.needCookie = true;
		this.bizAppids = null;
	}

	/**
	 * Stores every argument by reference with no copying or checks, so later changes to the
	 * caller's credential array or list show up in this object.
	 */
	public AppCommonParam(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, byte[] credential, long uid,
			boolean needCookie, ArrayList<String> bizAppids) {
		this.header = header;
		this.protoInfo = protoInfo;
		this.deviceInfo = deviceInfo;
		this.credential = credential;
		this.uid = uid;
		this.needCookie = needCookie;
		this.bizAppids = bizAppids;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	@Override
	public boolean equals(Object o) {
		if(this == o) return true;
		if(null == o) return false;
		if(getClass() != o.getClass()) return false;
		AppCommonParam other = (AppCommonParam)o;
		if(!JceUtil.equals(header, other.header)) return false;
		if(!JceUtil.equals(protoInfo, other.protoInfo)) return false;
		if(!JceUtil.equals(deviceInfo, other.deviceInfo)) return false;
		if(!JceUtil.equals(credential, other.credential)) return false;
		if(!JceUtil.equals(uid, other.uid)) return false;
		if(!JceUtil.equals(needCookie, other.needCookie)) return false;
		if(!JceUtil.equals(bizAppids, other.bizAppids)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch(Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		if(null == cache_header) {
			cache_header = new RequestHeader();
		}
		// Tag 0 is the only field read with the required flag set; every other tag here passes
		// false.
		header = (RequestHeader)_is.read(cache_header, 0, true);
		if(null == cache_protoInfo) {
			cache_protoInfo = new ProtoInfo();
		}
		protoInfo = (ProtoInfo)_is.read(cache_protoInfo, 1, false);
		if(null == cache_deviceInfo) {
			cache_deviceInfo = new DeviceInfo();
		}
		deviceInfo = (DeviceInfo)_is.read(cache_deviceInfo, 2, false);
		if(null == cache_credential) {
			// The one-element array holding a zero byte only tells the stream to decode a byte
			// array; its content is never the decoded value.
			cache_credential = new byte[1];
			cache_credential[0] = 0;
		}
		credential = _is.read(cache_credential, 3, false);
		uid = _is.read(uid, 4, false);
		needCookie = _is.read(needCookie, 5, false);
		if(null == cache_bizAppids) {
			cache_bizAppids = new ArrayList<String>();
			// The single empty string marks the list's element type as String for the decoder.
			cache_bizAppids.add("");
		}
		bizAppids = (ArrayList<String>)_is.read(cache_bizAppids, 6, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// header is written without a null check, so it must be set before encoding; the optional
		// object fields are skipped when null, matching their optional reads.
		_os.write(header, 0);
		if(null != protoInfo) {
			_os.write(protoInfo, 1);
		}
		if(null != deviceInfo) {
			_os.write(deviceInfo, 2);
		}
		if(null != credential) {
			_os.write(credential, 3);
		}
		// Primitives always hold a value, so uid and needCookie are written on every encode.
		_os.write(uid, 4);
		_os.write(needCookie, 5);
		if(null != bizAppids) {
			_os.write(bizAppids, 6);
		}
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Appends each field under its name, in tag order, at the given indent level, for readable
		// debug output.
		_ds.display(header, "header");
		_ds.display(protoInfo, "protoInfo");
		_ds.display(deviceInfo, "deviceInfo");
		_ds.display(credential, "credential");
		_ds.display(uid, "uid");
		_ds.display(needCookie, "needCookie");
		_ds.display(bizAppids, "bizAppids");
	}

	public String className() {
		return "wup.AppCommonParam";
	}

	public String fullClassName() {
		return "tv.master.udb.wup.AppCommonParam";
	}
}
