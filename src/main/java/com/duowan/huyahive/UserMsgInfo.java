/*
 * Bundles a base message, its sending user and a list of sending users, and converts them to and
 * from JCE tags 0, 1 and 2. All three fields are optional in both directions: writeTo skips any
 * null field and readFrom reads each tag as not required. The Parcelable path carries the same JCE
 * bytes as one byte array, so createFromParcel is readFrom applied to what writeToParcel wrote.
 * equals, hashCode and display cover the same three fields.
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

public class UserMsgInfo extends JceStruct implements Cloneable, Parcelable {
    public UserMsgInfoBase msg = null;

    public SimpleUser sendUser = null;

    public ArrayList<SimpleUser> sendUserList = null;

    /**
     * The setters receive the null defaults, so a new object has all three fields null.
     */
    public UserMsgInfo() {
        setMsg(msg);
        setSendUser(sendUser);
        setSendUserList(sendUserList);
    }

    public UserMsgInfo(UserMsgInfoBase msg, SimpleUser sendUser, ArrayList<SimpleUser> sendUserList) {
        setMsg(msg);
        setSendUser(sendUser);
        setSendUserList(sendUserList);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(msg, "msg");
        _ds.display(sendUser, "sendUser");
        _ds.display(sendUserList, "sendUserList");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserMsgInfo rhs = (UserMsgInfo) o;
        // Compares the three fields through JceUtil, and hashCode mixes the same three, which
        // keeps the two consistent.
        return (JceUtil.equals(msg, rhs.msg) && JceUtil.equals(sendUser, rhs.sendUser) && JceUtil.equals(sendUserList, rhs.sendUserList))
                ;
    }

    public UserMsgInfoBase getMsg() {
        return msg;
    }

    public SimpleUser getSendUser() {
        return sendUser;
    }

    public ArrayList<SimpleUser> getSendUserList() {
        return sendUserList;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(msg), JceUtil.hashCode(sendUser), JceUtil.hashCode(sendUserList)});
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each static cache is built once on the first readFrom and shared by all instances; it is
        // passed to the stream as the template for the type at that tag.
        if (cache_msg == null) {
            cache_msg = new UserMsgInfoBase();
        }
        setMsg((UserMsgInfoBase) _is.read(cache_msg, 0, false));
        if (cache_sendUser == null) {
            cache_sendUser = new SimpleUser();
        }
        setSendUser((SimpleUser) _is.read(cache_sendUser, 1, false));
        // The list template holds one SimpleUser so the stream knows the element type for tag 2.
        if (cache_sendUserList == null) {
            cache_sendUserList = new ArrayList<>();
            SimpleUser _tmp = new SimpleUser();
            cache_sendUserList.add(_tmp);
        }
        setSendUserList((ArrayList) _is.read(cache_sendUserList, 2, false));
    }

    public void setMsg(UserMsgInfoBase msg_) {
        msg = msg_;
    }

    public void setSendUser(SimpleUser sendUser_) {
        sendUser = sendUser_;
    }

    public void setSendUserList(ArrayList<SimpleUser> sendUserList_) {
        sendUserList = sendUserList_;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each field is copied to a local and written only when non-null, so an object with all
        // three fields null encodes to no tags at all.
        UserMsgInfoBase userMsgInfoBase = msg;
        if (userMsgInfoBase != null) {
            _os.write(userMsgInfoBase, 0);
        }
        SimpleUser simpleUser = sendUser;
        if (simpleUser != null) {
            _os.write(simpleUser, 1);
        }
        ArrayList<SimpleUser> arrayList = sendUserList;
        if (arrayList != null) {
            _os.write(arrayList, 2);
        }
    }

    /**
     * flags is not used; the object is written as a single byte array of its JCE encoding.
     */
    public void writeToParcel(Parcel p, int flags) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        p.writeByteArray(jos.toByteArray());
    }

    static UserMsgInfoBase cache_msg;
    static SimpleUser cache_sendUser;
    static ArrayList<SimpleUser> cache_sendUserList;

    public static final Creator<UserMsgInfo> CREATOR = new Creator<UserMsgInfo>() {
        @Override
        public UserMsgInfo createFromParcel(Parcel p) {
            byte[] buf = p.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.wrap(buf);
            UserMsgInfo jceObj = new UserMsgInfo();
            jceObj.readFrom(jis);
            return jceObj;
        }

        @Override
        public UserMsgInfo[] newArray(int size) {
            return new UserMsgInfo[size];
        }
    };

    /**
     * className leaves out the com.duowan package prefix that fullClassName includes.
     */
    public String className() {
        return "huyahive.UserMsgInfo";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.UserMsgInfo";
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
