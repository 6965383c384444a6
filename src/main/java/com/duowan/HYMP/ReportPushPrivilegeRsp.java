/*
 * Holds one message string and carries it between a JCE byte stream and an Android Parcel. writeTo
 * and readFrom both put the message under tag 0. writeToParcel stores the JCE encoding as a single
 * byte array, and CREATOR decodes that array back through readFrom, so the Parcel path and the
 * stream path share one layout. equals, hashCode and display all work from that one field.
 */
package com.duowan.HYMP;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 上报推送权限回包
 */
public class ReportPushPrivilegeRsp extends JceStruct implements Cloneable, Parcelable
 {

	/**
	 * Rebuilds an instance from the byte array written by writeToParcel. A default object is
	 * created first so that readFrom can overwrite its message.
	 */
	public static final Parcelable.Creator<ReportPushPrivilegeRsp> CREATOR = new Parcelable.Creator<ReportPushPrivilegeRsp>() {
		public ReportPushPrivilegeRsp createFromParcel(Parcel source) {
			ReportPushPrivilegeRsp result = new ReportPushPrivilegeRsp();
			byte[] wupBuffer = null;
			wupBuffer = source.createByteArray();
			JceInputStream wupIs = new JceInputStream();
			wupIs.wrap(wupBuffer);
			result.readFrom(wupIs);
			return result;
		}
        public ReportPushPrivilegeRsp[] newArray(int size) {
            return new ReportPushPrivilegeRsp[size];
        }
    };
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is not used; the whole struct is sent as one JCE-encoded byte array.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream wupOs = new JceOutputStream();
		writeTo(wupOs);
		byte[] wupBuffer = wupOs.toByteArray();
		parcel.writeByteArray(wupBuffer);
	}

	/**
	 * 消息
	 */
	public String sMessage = "";

	public ReportPushPrivilegeRsp() {
		this.setSMessage(this.sMessage);
	}

	public ReportPushPrivilegeRsp(String sMessage) {
		this.setSMessage(sMessage);
	}

	public String className() {
		return "HYMP.ReportPushPrivilegeRsp";
	}

	public String fullClassName() {
		return "com.duowan.HYMP.ReportPushPrivilegeRsp";
	}

	public void setSMessage(String sMessage) {
		this.sMessage = sMessage;
	}

	public String getSMessage() {
		return this.sMessage;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		ReportPushPrivilegeRsp t = (ReportPushPrivilegeRsp) o;
		return (JceUtil.equals(sMessage, t.sMessage));
	}

	public int hashCode() {
		return Arrays.hashCode(new int[]{JceUtil.hashCode(sMessage)});
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	/**
	 * A null message is left out of the stream, so a reader finds tag 0 absent.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != sMessage) {
			_os.write(sMessage, 0);
		}
	}

	/**
	 * Tag 0 is read as optional (false), which matches writeTo, since writeTo may skip it.
	 */
	public void readFrom(JceInputStream _is) {
		this.setSMessage(_is.readString(0, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sMessage, "sMessage");
	}
}
