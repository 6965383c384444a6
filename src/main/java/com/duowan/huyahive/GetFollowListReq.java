/*
 * Holds a request with a nested BaseReq, a long cursor, an int pageSize and a long userId, and
 * converts it to and from JCE bytes at tags 0 to 3. Its field types, tags and required flags line
 * up with GetFansListReq, so both encode the same layout; only className and fullClassName differ.
 * writeToParcel and CREATOR carry that encoding through a Parcel as one byte array. The static
 * cache_baseReq serves as the decode template.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GetFollowListReq extends JceStruct implements Cloneable, Parcelable {
    static BaseReq cache_baseReq;
    public BaseReq baseReq = null;
    public long cursor = 0L;
    public int pageSize = 0;

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }


    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public long getCursor() {
        return this.cursor;
    }



    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    /**
     * Declared below the other accessors but encoded last, at tag 3; where a field sits in the
     * class does not affect its tag.
     */
    public long userId = 0L;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return this.userId;
    }


    public GetFollowListReq(BaseReq baseReq, long cursor, int pageSize, long userId) {
        setBaseReq(baseReq);
        setCursor(cursor);
        setPageSize(pageSize);
        setUserId(userId);
    }

    /**
     * The no-arg state is baseReq null and all numbers 0, which readFrom then overwrites for each
     * tag that is present.
     */
    public GetFollowListReq() {
        setBaseReq(this.baseReq);
        setCursor(this.cursor);
        setPageSize(this.pageSize);
        setUserId(this.userId);
    }


    @Override
    public Object clone(){
        try{
            return super.clone();
        }catch (CloneNotSupportedException e){
            return null;
        }
    }

    public String className() {
        return "huyahive.GetFollowListReq";
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.baseReq, "baseReq");
        jceDisplayer.display(this.cursor, "cursor");
        jceDisplayer.display(this.pageSize, "pageSize");
        jceDisplayer.display(this.userId, "userId");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetFollowListReq getFollowListReq = (GetFollowListReq) obj;
        // All four fields are compared; any field added later has to appear both here and in
        // hashCode.
        if (JceUtil.equals(this.baseReq, getFollowListReq.baseReq) && JceUtil.equals(this.cursor, getFollowListReq.cursor) && JceUtil.equals(this.pageSize, getFollowListReq.pageSize) && JceUtil.equals(this.userId, getFollowListReq.userId)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hashes are folded from h = 1 with h = 31*h + x. For field hashes 1, 2, 3 and 4 this
        // gives 31*(31*(31*32 + 2) + 3) + 4 = 955331.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.cursor), JceUtil.hashCode(this.pageSize), JceUtil.hashCode(this.userId)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseReq == null){
            cache_baseReq = new BaseReq();
        }
        // Tag 0 is required. The other three tags fall back to the values passed in, which are the
        // current field values.
        setBaseReq((BaseReq) jceInputStream.read(cache_baseReq, 0 , true));
        setCursor(jceInputStream.read(this.cursor, 1, false));
        setPageSize(jceInputStream.read(this.pageSize, 2, false));
        setUserId(jceInputStream.read(this.userId, 3, false));
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // These tag numbers must match readFrom and whatever decodes these bytes; changing one
        // moves a field's value into another field's slot.
        jceOutputStream.write(this.baseReq, 0);
        jceOutputStream.write(this.cursor, 1);
        jceOutputStream.write(this.pageSize, 2);
        jceOutputStream.write(this.userId, 3);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The int flags argument is not consulted, so the output is always the bytes writeTo produces.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetFollowListReq";
    }

    public static final Parcelable.Creator<GetFollowListReq> CREATOR = new Parcelable.Creator<GetFollowListReq>(){
        public GetFollowListReq createFromParcel(Parcel parcel){
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            GetFollowListReq getFollowListReq = new GetFollowListReq();
            getFollowListReq.readFrom(jceInputStream);
            return getFollowListReq;
        }

        public GetFollowListReq[] newArray(int i) {
            return new GetFollowListReq[i];
        }
    };
}
