/*
 * Holds the reply to a result report: a result code under JCE tag 1 and a message under tag 2.
 * writeTo and readFrom are the codec. writeToParcel and CREATOR wrap the encoded bytes in a Parcel
 * so the reply survives a process hop, with createFromParcel rebuilding it from a default
 * instance. equals and hashCode both use the two fields.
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

public class ReportResultResp extends JceStruct implements Cloneable, Parcelable
{

    public ReportResultResp()
    {
        // The default is ret 0 with an empty message, so encoding a default instance writes both
        // tags.
        ret = 0;
        message = "";
        setRet(0);
        setMessage(message);
    }

    public ReportResultResp(int retValue, String messageValue)
    {
        // A null messageValue is kept as null, and writeTo then leaves tag 2 out.
        ret = 0;
        message = "";
        setRet(retValue);
        setMessage(messageValue);
    }

    public String className()
    {
        return "ScriptPlatformServer.ReportResultResp";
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
        displayer.display(ret, "ret");
        displayer.display(message, "message");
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
            ReportResultResp reportresultresp = (ReportResultResp)obj;
            // Both fields must match; ret is compared first and the check stops there if it
            // differs.
            return JceUtil.equals(ret, reportresultresp.ret) && JceUtil.equals(message, reportresultresp.message);
        } else
        {
            return false;
        }
    }

    public String fullClassName()
    {
        return "com.dallevex.mobile.security.script.utils.ScriptPlatformServer.ReportResultResp";
    }

    public String getMessage()
    {
        return message;
    }

    public int getRet()
    {
        return ret;
    }

    public int hashCode()
    {
        // Arrays.hashCode combines the two field hashes in order, matching the fields that equals
        // compares.
        return Arrays.hashCode(new int[] {
            JceUtil.hashCode(ret), JceUtil.hashCode(message)
        });
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The current ret, which is 0 after the default constructor, is handed in as the fallback
        // when tag 1 is missing.
        setRet(jceinputstream.read(ret, 1, false));
        setMessage(jceinputstream.readString(2, false));
    }

    public void setMessage(String messageValue)
    {
        message = messageValue;
    }

    public void setRet(int retValue)
    {
        ret = retValue;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // ret is always written because an int cannot be null, while message is written only when
        // it is set.
        jceoutputstream.write(ret, 1);
        if(message != null)
            jceoutputstream.write(message, 2);
    }

    public static final Parcelable.Creator<ReportResultResp> CREATOR = new Parcelable.Creator<ReportResultResp>() {

        public ReportResultResp createFromParcel(Parcel parcel)
        {
            // Reads back the one byte array that writeToParcel stored, so the parcel must hold
            // nothing else before it.
            byte bytes[] = parcel.createByteArray();
            JceInputStream jceinputstream = new JceInputStream();
            jceinputstream.wrap(bytes);
            ReportResultResp reportresultresp = new ReportResultResp();
            reportresultresp.readFrom(jceinputstream);
            return reportresultresp;
        }

        public ReportResultResp[] newArray(int size)
        {
            return new ReportResultResp[size];
        }

    }
;

    public void writeToParcel(Parcel out, int flags)
    {
        // Encodes through writeTo into one byte array, the exact shape createFromParcel reads
        // back.
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        out.writeByteArray(os.toByteArray());
    }
    public int ret;
    public String message;
}
