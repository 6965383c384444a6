/*
 * Holds the reply to a push report request as one sMessage string and converts it to and from Jce
 * bytes under tag 0; the Parcelable methods pass the same bytes through an Android Parcel as a
 * single byte array.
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

public class AddPushReportRsp extends JceStruct implements Cloneable,  Parcelable{

	public String sMessage = "";

	public AddPushReportRsp() {
		setSMessage("");
	}
	public void setSMessage(String sMessage){
		this.sMessage = sMessage;
	}

	public String getSMessage(){
		return this.sMessage;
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
		AddPushReportRsp r = (AddPushReportRsp) o;
		return (JceUtil.equals(this.sMessage,r.sMessage));
	}
	
	public int hashCode(){
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(this.sMessage)
		});
	}
	
	public void display(StringBuilder sb,int l){
		JceDisplayer ds = new JceDisplayer(sb,l);
		ds.display(this.sMessage,"sMessage");
	}
		
	/**
	 * Tag 0 is optional here, matching writeTo, which skips the field when sMessage is null.
	 */
	public void readFrom(JceInputStream _is){
		setSMessage(_is.readString(0,false));
	}

	public void writeTo(JceOutputStream _os){
		if(this.sMessage != null)
			_os.write(this.sMessage,0);
	}

	public static final Creator<AddPushReportRsp> CREATOR = new Creator<AddPushReportRsp>(){
		// Builds a new default instance and lets readFrom overwrite sMessage from the wrapped
		// bytes; newArray only allocates the typed array Android asks for.
		public AddPushReportRsp createFromParcel(Parcel _in){
			byte[] bs = _in.createByteArray();
			JceInputStream is = new JceInputStream();
			is.wrap(bs);
			AddPushReportRsp _out = new AddPushReportRsp();
			_out.readFrom(is);
			return _out;
		}

		public AddPushReportRsp[] newArray(int size){
			return new AddPushReportRsp[size];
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
	/**
	 * Sets the message directly, so a null argument yields an instance whose encoding has no tag
	 * 0.
	 */
	public AddPushReportRsp(String sMessage){
		setSMessage(sMessage);
	}
	public String className(){
		return "HYMP.AddPushReportRsp";
	}
	public String fullClassName(){
		return "com.duowan.HYMP.AddPushReportRsp";
	}

}
