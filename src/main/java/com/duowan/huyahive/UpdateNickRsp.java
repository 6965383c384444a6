/*
 * Holds the reply to a nickname change as three optional JCE fields: BaseRsp at tag 0, SimpleUser
 * at tag 1 and the string sVerifyUrl at tag 2. writeTo emits each field only when it is non-null,
 * and readFrom reads each as not required, so any subset of the tags can be encoded and decoded.
 * Parcel support wraps that encoding in one byte array, which writeToParcel writes and
 * CREATOR.createFromParcel decodes into a fresh instance. Two static templates, cache_baseRsp and
 * cache_user, are created on the first decode and shared by all instances.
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

public class UpdateNickRsp extends JceStruct implements Cloneable, Parcelable {
    public BaseRsp baseRsp = null;
    public SimpleUser user = null;
    /**
     * Tag 2. It starts as the empty string, which writeTo still emits because only null is
     * skipped.
     */
    public String sVerifyUrl = "";

    public String className() {
        return "huyahive.UpdateNickRsp";
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each reference field is copied to a local, checked, and written only when non-null. A
        // null field leaves its tag out of the bytes entirely.
        BaseRsp baseRsp = this.baseRsp;
        if (baseRsp != null) {
            jceOutputStream.write(baseRsp, 0);
        }
        SimpleUser simpleUser = this.user;
        if (simpleUser != null) {
            jceOutputStream.write(simpleUser, 1);
        }
        String sVerifyUrl = this.sVerifyUrl;
        if (sVerifyUrl != null) {
            jceOutputStream.write(sVerifyUrl, 2);
        }
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public void setUser(SimpleUser simpleUser) {
        this.user = simpleUser;
    }

    public SimpleUser getUser() {
        return this.user;
    }

    public void setSVerifyUrl(String sVerifyUrl) {
        this.sVerifyUrl = sVerifyUrl;
    }

    public String getSVerifyUrl() {
        return this.sVerifyUrl;
    }

    public UpdateNickRsp() {
        // Assigns the initializer values back to themselves: null, null and the empty string.
        setBaseRsp(this.baseRsp);
        setUser(this.user);
        setSVerifyUrl(this.sVerifyUrl);
    }

    public UpdateNickRsp(BaseRsp baseRsp, SimpleUser simpleUser, String sVerifyUrl) {
        setBaseRsp(baseRsp);
        setUser(simpleUser);
        setSVerifyUrl(sVerifyUrl);
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // Returns null instead of throwing if the superclass refuses to clone.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UpdateNickRsp updateNickRsp = (UpdateNickRsp) obj;
        // All three fields must match under JceUtil.equals, and the getClass check above rules out
        // subclasses.
        if (!JceUtil.equals(this.baseRsp, updateNickRsp.baseRsp) || !JceUtil.equals(this.user, updateNickRsp.user) || !JceUtil.equals(this.sVerifyUrl, updateNickRsp.sVerifyUrl)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // With h0, h1 and h2 as the field hashes, Arrays.hashCode gives ((31 + h0) * 31 + h1) * 31
        // + h2.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.user), JceUtil.hashCode(this.sVerifyUrl)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // Tag 0 is optional. cache_baseRsp, created just above on the first call, is the template
        // passed to the stream.
        setBaseRsp((BaseRsp) jceInputStream.read(cache_baseRsp, 0, false));
        if (cache_user == null) {
            cache_user = new SimpleUser();
        }
        // Tag 1 is decoded the same way, using its own template cache_user.
        setUser((SimpleUser) jceInputStream.read(cache_user, 1, false));
        // Tag 2 is optional. Unlike the struct reads, this call takes no template or fallback
        // argument.
        setSVerifyUrl(jceInputStream.readString(2, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // Prints the three fields at indent level i in tag order.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.baseRsp, "baseRsp");
        jceDisplayer.display(this.user, "user");
        jceDisplayer.display(this.sVerifyUrl, "sVerifyUrl");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        // Encodes through writeTo, so a null field is also absent from the parcel's bytes.
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<UpdateNickRsp> CREATOR = new Parcelable.Creator<UpdateNickRsp>() {

        @Override
        public UpdateNickRsp[] newArray(int i) {
            return new UpdateNickRsp[i];
        }

        @Override
        public UpdateNickRsp createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(createByteArray);
            UpdateNickRsp updateNickRsp = new UpdateNickRsp();
            // Decodes into a new instance, so any tag missing from the bytes keeps its constructor
            // default.
            updateNickRsp.readFrom(jceInputStream);
            return updateNickRsp;
        }
    };
    /**
     * Created lazily in readFrom and shared by every instance. Together with cache_user it serves
     * only as a decode template.
     */
    static BaseRsp cache_baseRsp;
    static SimpleUser cache_user;
}
