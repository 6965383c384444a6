/*
 * Packages a script result report: a request header, an sf id, a JSON string and a task id, mapped
 * to JCE tags 1 to 4. writeTo and readFrom fix that tag layout. writeToParcel and CREATOR carry
 * the encoded bytes through a Parcel so the report can be handed between processes. The header
 * type is read through one static template shared by all instances, and equals, hashCode and
 * display cover the same four fields.
 */
package com.dallevex.mobile.security.script.utils.ScriptPlatformServer;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class ReportResultReq extends JceStruct implements Cloneable, Parcelable
{

    public ReportResultReq()
    {
        // A default instance has no header and three empty strings, so writeTo emits tags 2 to 4
        // but not tag 1.
        header = null;
        sfid = "";
        sfjson = "";
        taskid = "";
        setHeader(null);
        setSfid(sfid);
        setSfjson(sfjson);
        setTaskid(taskid);
    }

    public ReportResultReq(ReqHeader reqheader, String sfidValue, String sfjsonValue, String taskidValue)
    {
        // The fields are reset and then overwritten by the arguments. Null arguments stay null,
        // and their tags are skipped on write.
        header = null;
        sfid = "";
        sfjson = "";
        taskid = "";
        setHeader(reqheader);
        setSfid(sfidValue);
        setSfjson(sfjsonValue);
        setTaskid(taskidValue);
    }

    public String className()
    {
        return "ScriptPlatformServer.ReportResultReq";
    }

    public Object clone()
    {
        Object obj;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            obj = null;
        }
        return obj;
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(stringbuilder, level);
        displayer.display(header, "header");
        displayer.display(sfid, "sfid");
        displayer.display(sfjson, "sfjson");
        displayer.display(taskid, "taskid");
    }

    public int describeContents()
    {
        return 0;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj != null && getClass() == obj.getClass())
        {
            ReportResultReq reportresultreq = (ReportResultReq)obj;
            // Compares all four fields, header first, and the getClass check rules out subclasses.
            return JceUtil.equals(header, reportresultreq.header) && JceUtil.equals(sfid, reportresultreq.sfid) && JceUtil.equals(sfjson, reportresultreq.sfjson) && JceUtil.equals(taskid, reportresultreq.taskid);
        } else
        {
            return false;
        }
    }

    public String fullClassName()
    {
        return "com.dallevex.mobile.security.script.utils.ScriptPlatformServer.ReportResultReq";
    }

    public ReqHeader getHeader()
    {
        return header;
    }

    public String getSfid()
    {
        return sfid;
    }

    public String getSfjson()
    {
        return sfjson;
    }

    public String getTaskid()
    {
        return taskid;
    }

    public int hashCode()
    {
        return Arrays.hashCode(new int[] {
            JceUtil.hashCode(header), JceUtil.hashCode(sfid), JceUtil.hashCode(sfjson), JceUtil.hashCode(taskid)
        });
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The template is created lazily on the first read by any instance and reused after that.
        if(cache_header == null)
            cache_header = new ReqHeader();
        // The read order mirrors the writeTo tags 1 to 4, and each tag is optional.
        setHeader((ReqHeader)jceinputstream.read(cache_header, 1, false));
        setSfid(jceinputstream.readString(2, false));
        setSfjson(jceinputstream.readString(3, false));
        setTaskid(jceinputstream.readString(4, false));
    }

    public void setHeader(ReqHeader reqheader)
    {
        header = reqheader;
    }

    public void setSfid(String sfidValue)
    {
        sfid = sfidValue;
    }

    public void setSfjson(String sfjsonValue)
    {
        sfjson = sfjsonValue;
    }

    public void setTaskid(String taskidValue)
    {
        taskid = taskidValue;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Every field is optional on the wire: null fields are skipped, so readFrom can receive
        // bytes with any of tags 1 to 4 absent.
        if(header != null)
            jceoutputstream.write(header, 1);
        if(sfid != null)
            jceoutputstream.write(sfid, 2);
        if(sfjson != null)
            jceoutputstream.write(sfjson, 3);
        if(taskid != null)
            jceoutputstream.write(taskid, 4);
    }

    public void writeToParcel(Parcel out, int flags)
    {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        out.writeByteArray(os.toByteArray());
    }

    public static final Parcelable.Creator<ReportResultReq> CREATOR = new Parcelable.Creator<ReportResultReq>() {

        public ReportResultReq createFromParcel(Parcel parcel)
        {
            // Expects the single byte array written by writeToParcel. The new instance starts from
            // the constructor defaults before readFrom applies what the bytes contain.
            byte bytes[] = parcel.createByteArray();
            JceInputStream jceinputstream = new JceInputStream();
            jceinputstream.wrap(bytes);
            ReportResultReq reportresultreq = new ReportResultReq();
            reportresultreq.readFrom(jceinputstream);
            return reportresultreq;
        }

        public ReportResultReq[] newArray(int size)
        {
            return new ReportResultReq[size];
        }

    }
;
    static ReqHeader cache_header;
    public ReqHeader header;
    public String sfid;
    public String sfjson;
    public String taskid;
}
