/*
 * Carries a login request built on an existing credential, encoded to and decoded from JCE tags 0
 * to 6. It holds a header, protocol and device info, a user id, credential bytes, an app id list
 * and a cookie flag. Tags 0 to 4 are marked required on read and are written without null checks,
 * while the app id list is optional and skipped when null. The same fields appear in
 * AppCommonParam under different tags (uid is 3 here but 4 there, credential is 4 here but 3
 * there), so the two structures cannot be swapped on the wire.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AppCredentialLoginReq extends JceStruct implements Cloneable {

	/**
	 * Class-wide templates, built lazily on first decode, that only tell the stream which type
	 * each tag holds.
	 */
	static RequestHeader cache_header;
	public RequestHeader header = null;
	static ProtoInfo cache_protoInfo;
	public ProtoInfo protoInfo = null;
	static DeviceInfo cache_deviceInfo;
	public DeviceInfo deviceInfo = null;
	public long uid = 0L;
	static byte[] cache_credential;
	public byte[] credential = null;
	static ArrayList<String> cache_bizAppids;
	public ArrayList<String> bizAppids = null;
	public boolean needCookie = true;

	public AppCredentialLoginReq() {
		this.header = null;
		this.protoInfo = null;
		this.deviceInfo = null;
		this.uid = 0L;
		this.credential = null;
		this.bizAppids = null;
		this.needCookie = true;
	}

	/**
	 * Assigns every argument by reference; the credential array and the list are not copied.
	 */
	public AppCredentialLoginReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, long uid,
			byte[] credential, ArrayList<String> bizAppids, boolean needCookie) {
		this.header = header;
		this.protoInfo = protoInfo;
		this.deviceInfo = deviceInfo;
		this.uid = uid;
		this.credential = credential;
		this.bizAppids = bizAppids;
		this.needCookie = needCookie;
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
		AppCredentialLoginReq other = (AppCredentialLoginReq)o;
		if(!JceUtil.equals(header, other.header)) return false;
		if(!JceUtil.equals(protoInfo, other.protoInfo)) return false;
		if(!JceUtil.equals(deviceInfo, other.deviceInfo)) return false;
		if(!JceUtil.equals(uid, other.uid)) return false;
		if(!JceUtil.equals(credential, other.credential)) return false;
		if(!JceUtil.equals(bizAppids, other.bizAppids)) return false;
		if(!JceUtil.equals(needCookie, other.needCookie)) return false;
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
		header = (RequestHeader)_is.read(cache_header, 0, true);
		if(null == cache_protoInfo) {
			cache_protoInfo = new ProtoInfo();
		}
		// Unlike in AppCommonParam, protoInfo and deviceInfo are marked required here, as are uid
		// and credential below.
		protoInfo = (ProtoInfo)_is.read(cache_protoInfo, 1, true);
		if(null == cache_deviceInfo) {
			cache_deviceInfo = new DeviceInfo();
		}
		deviceInfo = (DeviceInfo)_is.read(cache_deviceInfo, 2, true);
		// Reads follow ascending tag order: uid at tag 3 comes before credential at tag 4,
		// matching writeTo.
		uid = _is.read(uid, 3, true);
		if(null == cache_credential) {
			cache_credential = new byte[1];
			cache_credential[0] = 0;
		}
		credential = _is.read(cache_credential, 4, true);
		if(null == cache_bizAppids) {
			cache_bizAppids = new ArrayList<String>();
			cache_bizAppids.add("");
		}
		bizAppids = (ArrayList<String>)_is.read(cache_bizAppids, 5, false);
		// needCookie is optional at tag 6, the last field, and receives its current value as the
		// default argument.
		needCookie = _is.read(needCookie, 6, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Callers must set header, protoInfo, deviceInfo and credential before encoding, since
		// they are written without null checks; only bizAppids is guarded.
		_os.write(header, 0);
		_os.write(protoInfo, 1);
		_os.write(deviceInfo, 2);
		_os.write(uid, 3);
		_os.write(credential, 4);
		if(null != bizAppids) {
			_os.write(bizAppids, 5);
		}
		_os.write(needCookie, 6);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		// Appends the seven fields with their names at the given indent level.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(header, "header");
		_ds.display(protoInfo, "protoInfo");
		_ds.display(deviceInfo, "deviceInfo");
		_ds.display(uid, "uid");
		_ds.display(credential, "credential");
		_ds.display(bizAppids, "bizAppids");
		_ds.display(needCookie, "needCookie");
	}

	public String className() {
		return "wup.AppCredentialLoginReq";
	}

	public String fullClassName() {
		return "tv.master.udb.wup.AppCredentialLoginReq";
	}
}
