/*
 * Holds a push report request identified by a UserId, with a list of PushReportEvent entries and
 * an app id, and converts it to and from the Jce tagged binary format using tags 0, 1 and 2.
 * Fields are written and read in tag order. The Parcelable methods wrap the same Jce bytes in a
 * single byte array, so a parcel round trip goes through writeTo and readFrom. The static caches
 * are shared by every instance and created on the first read.
 */
package com.duowan.HYMP;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class AddPushReportReq extends JceStruct implements Cloneable,  Parcelable{

	public UserId tId = null;
	public ArrayList<PushReportEvent> vReport = null;
	public int iAppId = 0;

	/**
	 * Each setter is called with the field's own default, so a new instance has null tId and
	 * vReport and an iAppId of 0.
	 */
	public AddPushReportReq() {
		setTId(null);
		setVReport(vReport);
		setIAppId(iAppId);
	}
	public void setTId(UserId tId){
		this.tId = tId;
	}

	public UserId getTId(){
		return this.tId;
	}
	
	public void setVReport(ArrayList<PushReportEvent> vReport){
		this.vReport = vReport;
	}

	public ArrayList<PushReportEvent> getVReport(){
		return this.vReport;
	}
	
	public void setIAppId(int iAppId){
		this.iAppId = iAppId;
	}

	public int getIAppId(){
		return this.iAppId;
	}
	
	public Object clone(){
		Object o = null;
		try{
			o = super.clone();
		}catch(CloneNotSupportedException e){
		}
		return o;
	}
	
	public boolean equals(Object o){
		if(this ==o)
			return true;
		if(o == null)
			return false;
		if(getClass() != o.getClass())
			return false;
		AddPushReportReq r = (AddPushReportReq) o;
		return (JceUtil.equals(this.tId,r.tId))&&
				(JceUtil.equals(this.vReport,r.vReport))&&
				(JceUtil.equals(this.iAppId,r.iAppId));
	}
	
	public int hashCode(){
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(this.tId),
				JceUtil.hashCode(this.vReport),
				JceUtil.hashCode(this.iAppId)
		});
	}
	
	public void display(StringBuilder sb,int l){
		JceDisplayer ds = new JceDisplayer(sb,l);
		ds.display(this.tId,"tId");
		ds.display(this.vReport,"vReport");
		ds.display(this.iAppId,"iAppId");
	}
		
	public void readFrom(JceInputStream _is){
		if(cache_tId==null){
			cache_tId = new UserId();
		}
		setTId((UserId)_is.read(cache_tId,0,false));

		if(cache_vReport==null){
			cache_vReport = new ArrayList<PushReportEvent>();
			PushReportEvent tmp0 = new PushReportEvent();
			cache_vReport.add(tmp0);
		}
		setVReport((ArrayList<PushReportEvent>)_is.read(cache_vReport,1,false));
		// The current iAppId is passed as the default value for tag 2, which is read after tags 0
		// and 1 to keep the order writeTo uses.
		setIAppId(_is.read(this.iAppId,2,false));
	}

	public void writeTo(JceOutputStream _os){
		if(this.tId != null)
			_os.write(this.tId,0);

		if(this.vReport != null)
			_os.write(this.vReport,1);
		// Unlike the two object fields, iAppId has no null check and is always written, even when
		// it is 0.
		_os.write(this.iAppId,2);
	}

	public static final Creator<AddPushReportReq> CREATOR = new Creator<AddPushReportReq>(){
		public AddPushReportReq createFromParcel(Parcel _in){
			byte[] bs = _in.createByteArray();
			JceInputStream is = new JceInputStream();
			is.wrap(bs);
			AddPushReportReq _out = new AddPushReportReq();
			_out.readFrom(is);
			return _out;
		}

		public AddPushReportReq[] newArray(int size){
			return new AddPushReportReq[size];
		}
	};

	public int describeContents(){
		return 0;
	}
	public void writeToParcel(Parcel _out,int _in){
		JceOutputStream os = new JceOutputStream();
		writeTo(os);
		_out.writeByteArray(os.toByteArray());
	}
	public AddPushReportReq(UserId tId,ArrayList<PushReportEvent> vReport,int iAppId){
		setTId(tId);
		setVReport(vReport);
		setIAppId(iAppId);
	}
	public String className(){
		return "HYMP.AddPushReportReq";
	}
	public String fullClassName(){
		return "com.duowan.HYMP.AddPushReportReq";
	}

	/**
	 * Typed as UserId, matching tId, so the reader decodes tag 0 as that struct.
	 */
	static UserId cache_tId = null;
	static ArrayList<PushReportEvent> cache_vReport = null;
}
