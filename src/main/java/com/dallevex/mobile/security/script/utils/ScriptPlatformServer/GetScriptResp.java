/*
 * Holds the reply to a script request: a result code, a message, a task id, an sf id, a size and
 * the sf content, mapped to JCE tags 1 to 6. The fields are public and can also be reached through
 * getters and setters that assign them directly. writeTo and readFrom define the wire layout, and
 * writeToParcel and CREATOR pack that layout into a Parcel byte array so the object can cross
 * processes. equals, hashCode and display all cover the same six fields.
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

public class GetScriptResp extends JceStruct
    implements Cloneable, Parcelable
{

    public GetScriptResp()
    {
    // Fields are first reset to zero and empty strings and then fed back through the setters. A
    // default instance therefore has ret 0, sfsize 0 and four empty strings rather than nulls, so
    // writeTo emits all six tags.
    ret = 0;
    message = "";
    taskid = "";
    sfid = "";
    sfsize = 0;
    sfcontent = "";
        setRet(0);
        setMessage(message);
        setTaskid(taskid);
        setSfid(sfid);
        setSfsize(sfsize);
        setSfcontent(sfcontent);
    }
    public int ret;
    public String message;
    public String taskid;
    public String sfid;
    public int sfsize;
    public String sfcontent;
    public GetScriptResp(int retValue, String messageValue, String taskidValue, String sfidValue, int sfsizeValue, String sfcontentValue)
    {

    // The defaults are overwritten straight away by the arguments. Passing null for a string
    // leaves that field null, and writeTo then skips its tag.
    ret = 0;
    message = "";
    taskid = "";
    sfid = "";
    sfsize = 0;
    sfcontent = "";
        setRet(retValue);
        setMessage(messageValue);
        setTaskid(taskidValue);
        setSfid(sfidValue);
        setSfsize(sfsizeValue);
        setSfcontent(sfcontentValue);
    }

    public String className()
    {
        return "ScriptPlatformServer.GetScriptResp";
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
        displayer.display(taskid, "taskid");
        displayer.display(sfid, "sfid");
        displayer.display(sfsize, "sfsize");
        displayer.display(sfcontent, "sfcontent");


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
            GetScriptResp getscriptresp = (GetScriptResp)obj;
            // Compares field by field through JceUtil and stops at the first mismatch. The same
            // six fields feed hashCode, so equal objects hash alike.
            return JceUtil.equals(ret, getscriptresp.ret) && JceUtil.equals(message, getscriptresp.message) && JceUtil.equals(taskid, getscriptresp.taskid) && JceUtil.equals(sfid, getscriptresp.sfid) && JceUtil.equals(sfsize, getscriptresp.sfsize) && JceUtil.equals(sfcontent, getscriptresp.sfcontent);
        } else
        {
            return false;
        }
    }

    public String fullClassName()
    {
        return "com.dallevex.mobile.security.script.utils.ScriptPlatformServer.GetScriptResp";
    }

    public String getMessage()
    {
        return message;
    }

    public int getRet()
    {
        return ret;
    }

    public String getSfcontent()
    {
        return sfcontent;
    }

    public String getSfid()
    {
        return sfid;
    }

    public int getSfsize()
    {
        return sfsize;
    }

    public String getTaskid()
    {
        return taskid;
    }

    public int hashCode()
    {
        // Each field hash goes into an int array and Arrays.hashCode folds them in order, so
        // swapping the values of two fields changes the result.
        return Arrays.hashCode(new int[] {
            JceUtil.hashCode(ret), JceUtil.hashCode(message), JceUtil.hashCode(taskid), JceUtil.hashCode(sfid), JceUtil.hashCode(sfsize), JceUtil.hashCode(sfcontent)
        });
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The current ret is passed in as the fallback value, and every tag is read as optional.
        setRet(jceinputstream.read(ret, 1, false));
        // Tags 2 to 6 must stay in step with writeTo, because renumbering or reordering them
        // breaks bytes produced by the other side.
        setMessage(jceinputstream.readString(2, false));
        setTaskid(jceinputstream.readString(3, false));
        setSfid(jceinputstream.readString(4, false));
        setSfsize(jceinputstream.read(sfsize, 5, false));
        setSfcontent(jceinputstream.readString(6, false));
    }

    public void setMessage(String messageValue)
    {
        message = messageValue;
    }

    public void setRet(int retValue)
    {
        ret = retValue;
    }

    public void setSfcontent(String sfcontentValue)
    {
        sfcontent = sfcontentValue;
    }

    public void setSfid(String sfidValue)
    {
        sfid = sfidValue;
    }

    public void setSfsize(int sfsizeValue)
    {
        sfsize = sfsizeValue;
    }

    public void setTaskid(String taskidValue)
    {
        taskid = taskidValue;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // ret and sfsize are primitives and are always written, while each string tag is written
        // only when it is non-null.
        jceoutputstream.write(ret, 1);
        if(message != null)
            jceoutputstream.write(message, 2);
        if(taskid != null)
            jceoutputstream.write(taskid, 3);
        if(sfid != null)
            jceoutputstream.write(sfid, 4);
        jceoutputstream.write(sfsize, 5);
        if(sfcontent != null)
            jceoutputstream.write(sfcontent, 6);
    }

    public static final Parcelable.Creator<GetScriptResp> CREATOR = new Parcelable.Creator<GetScriptResp>() {

        public GetScriptResp createFromParcel(Parcel parcel)
        {
            byte bytes[] = parcel.createByteArray();
            JceInputStream jceinputstream = new JceInputStream();
            jceinputstream.wrap(bytes);
            // Starting from a default instance means ret and sfsize stay 0 when their tags are
            // missing from the bytes.
            GetScriptResp getscriptresp = new GetScriptResp();
            getscriptresp.readFrom(jceinputstream);
            return getscriptresp;
        }

        public GetScriptResp[] newArray(int size)
        {
            return new GetScriptResp[size];
        }

    }
;

    public void writeToParcel(Parcel out, int flags)
    {
        // Encodes through writeTo into a fresh stream and stores the result as one byte array,
        // which is the exact form createFromParcel expects.
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        out.writeByteArray(os.toByteArray());
    }
}
