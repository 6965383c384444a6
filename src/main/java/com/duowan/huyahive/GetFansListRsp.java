/*
 * Holds a response made of a nested BaseRsp, a list of FollowInfo entries and a long nextCursor,
 * and converts it to and from JCE bytes at tags 0, 1 and 2. writeTo omits the struct and the list
 * when they are null. readFrom treats all three tags as optional, so either may be absent. The
 * static cache_baseRsp and cache_list serve only as decode templates, and writeToParcel and
 * CREATOR carry the same encoding inside a Parcel.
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

public class GetFansListRsp extends JceStruct implements Cloneable, Parcelable {

    static BaseRsp cache_baseRsp;
    /**
     * Once built it holds one FollowInfo, which tells the stream which element type to decode tag
     * 1 into.
     */
    static ArrayList<FollowInfo> cache_list;
    public BaseRsp baseRsp = null;
    public ArrayList<FollowInfo> list = null;
    public long nextCursor = 0L;

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }


    public void setList(ArrayList<FollowInfo> list) {
        this.list = list;
    }

    public ArrayList<FollowInfo> getList() {
        return this.list;
    }



    public void setNextCursor(long nextCursor) {
        this.nextCursor = nextCursor;
    }

    public long getNextCursor() {
        return this.nextCursor;
    }


    public GetFansListRsp(BaseRsp baseRsp, ArrayList<FollowInfo> list, long nextCursor) {
        setBaseRsp(baseRsp);
        setList(list);
        setNextCursor(nextCursor);
    }

    public GetFansListRsp() {
        setBaseRsp(this.baseRsp);
        setList(this.list);
        setNextCursor(this.nextCursor);
    }


    /**
     * Shallow copy: the clone shares the same ArrayList, so adding an entry through one shows in
     * the other.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "huyahive.GetFansListRsp";
    }


    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.baseRsp, "baseRsp");
        jceDisplayer.display(this.list, "list");
        jceDisplayer.display(this.nextCursor, "nextCursor");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetFansListRsp getFansListRsp = (GetFansListRsp) obj;
        if (JceUtil.equals(this.baseRsp, getFansListRsp.baseRsp) && JceUtil.equals(this.list, getFansListRsp.list) && JceUtil.equals(this.nextCursor, getFansListRsp.nextCursor)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The three hashes combine as 31*(31*(31 + a) + b) + c; with a = 1, b = 2 and c = 3 this
        // gives 31*(31*32 + 2) + 3 = 30817.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.list), JceUtil.hashCode(this.nextCursor)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) jceInputStream.read(cache_baseRsp, 0, false));
        // The template list is built once with a single element and then reused by every later
        // readFrom call on any instance.
        if (cache_list == null) {
            cache_list = new ArrayList<>();
            cache_list.add(new FollowInfo());
        }
        // The raw ArrayList cast skips the generic check; the element type comes only from the
        // template in cache_list.
        setList((ArrayList) jceInputStream.read(cache_list, 1, false));
        setNextCursor(jceInputStream.read(this.nextCursor, 2, false));
    }


    public void writeTo(JceOutputStream jceOutputStream) {
        BaseRsp baseRsp = this.baseRsp;
        if (baseRsp != null) {
            jceOutputStream.write(baseRsp, 0);
        }
        ArrayList<FollowInfo> list = this.list;
        // A null list writes no tag 1, while an empty non-null list is still written under tag 1.
        if (list != null) {
            jceOutputStream.write(list, 1);
        }
        jceOutputStream.write(this.nextCursor, 2);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; the bytes from writeTo are the whole parcel payload.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetFansListRsp";
    }

    public static final Creator<GetFansListRsp> CREATOR = new Creator<GetFansListRsp>() {

        public GetFansListRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            GetFansListRsp getFansListRsp = new GetFansListRsp();
            getFansListRsp.readFrom(jceInputStream);
            return getFansListRsp;
        }

        public GetFansListRsp[] newArray(int i) {
            return new GetFansListRsp[i];
        }
    };
}
