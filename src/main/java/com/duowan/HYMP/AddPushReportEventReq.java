/*
 * Holds a push report request made of a BizUserId and a list of PushReportEvent entries, and
 * converts it to and from the Jce tagged binary format. writeTo emits tId as tag 0 and vReport as
 * tag 1, skipping either when null, and readFrom reads the same tags, so tag numbers must match on
 * both sides. The Parcelable methods reuse this encoding: writeToParcel wraps the Jce bytes in one
 * byte array and CREATOR decodes that array through readFrom. equals and hashCode use the same two
 * fields, which keeps them consistent.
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

public class AddPushReportEventReq extends JceStruct implements Cloneable,  Parcelable{

	public BizUserId tId = null;
	public ArrayList<PushReportEvent> vReport = null;

	public AddPushReportEventReq() {
		setTId(null);
		setVReport(vReport);
	}
	public void setTId(BizUserId tId){
		this.tId = tId;
	}

	public BizUserId getTId(){
		return this.tId;
	}
	
	public void setVReport(ArrayList<PushReportEvent> vReport){
		this.vReport = vReport;
	}

	public ArrayList<PushReportEvent> getVReport(){
		return this.vReport;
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
		AddPushReportEventReq r = (AddPushReportEventReq) o;
		return (JceUtil.equals(this.tId,r.tId))&&
				(JceUtil.equals(this.vReport,r.vReport));
	}
	
	public int hashCode(){
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(this.tId),
				JceUtil.hashCode(this.vReport)
		});
	}
	
	public void display(StringBuilder sb,int l){
		JceDisplayer ds = new JceDisplayer(sb,l);
		ds.display(this.tId,"tId");
		ds.display(this.vReport,"vReport");
	}
		
	public void readFrom(JceInputStream _is){
		// The static cache objects are created once and shared by all instances; they are passed
		// to the reader as prototypes of the expected types.
		if(cache_tId==null){
			cache_tId = new BizUserId();
		}
		setTId((BizUserId)_is.read(cache_tId,0,false));

		// A one-element list gives the reader an example element, which is how it learns that the
		// list holds PushReportEvent.
		if(cache_vReport==null){
			cache_vReport = new ArrayList<PushReportEvent>();
			PushReportEvent tmp0 = new PushReportEvent();
			cache_vReport.add(tmp0);
		}
		setVReport((ArrayList<PushReportEvent>)_is.read(cache_vReport,1,false));
	}

	public void writeTo(JceOutputStream _os){
		if(this.tId != null)
			_os.write(this.tId,0);

		if(this.vReport != null)
			_os.write(this.vReport,1);
	}

	public static final Creator<AddPushReportEventReq> CREATOR = new Creator<AddPushReportEventReq>(){
		public AddPushReportEventReq createFromParcel(Parcel _in){
			byte[] bs = _in.createByteArray();
			JceInputStream is = new JceInputStream();
			is.wrap(bs);
			AddPushReportEventReq _out = new AddPushReportEventReq();
			_out.readFrom(is);
			return _out;
		}

		public AddPushReportEventReq[] newArray(int size){
			return new AddPushReportEventReq[size];
		}
	};

	public int describeContents(){
		return 0;
	}
	/**
	 * The flags argument is ignored; the parcel gets a single byte array, which createFromParcel
	 * must read back with createByteArray.
	 */
	public void writeToParcel(Parcel _out,int _in){
		JceOutputStream os = new JceOutputStream();
		writeTo(os);
		_out.writeByteArray(os.toByteArray());
	}
	public AddPushReportEventReq(BizUserId tId,ArrayList<PushReportEvent> vReport){
		setTId(tId);
		setVReport(vReport);
	}
	public String className(){
		return "HYMP.AddPushReportEventReq";
	}
	public String fullClassName(){
		return "com.duowan.HYMP.AddPushReportEventReq";
	}

	static BizUserId cache_tId = null;
	static ArrayList<PushReportEvent> cache_vReport = null;
}
