/*
 * Holds the reply to a user profile update: BaseRsp at JCE tag 0, the updated SimpleUser at tag 1
 * and the string sVerifyUrl at tag 2, all optional. writeTo leaves out any null reference field,
 * and readFrom reads every tag as not required, so partial payloads decode. Its tags and field
 * types are the same as UpdateNickRsp, so bytes produced by one decode into the other. Parcel
 * transport wraps the JCE bytes in a single byte array, and the static templates cache_baseRsp and
 * cache_user are created on the first decode and shared across instances.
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

public class UpdateUserInfoRsp extends JceStruct implements Cloneable, Parcelable {
    public BaseRsp baseRsp = null;
    public SimpleUser user = null;
    /**
     * Tag 2. The empty default is non-null, so writeTo emits it.
     */
    public String sVerifyUrl = "";

    public String className() {
        return "huyahive.UpdateUserInfoRsp";
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each reference is read once into a local, then written only if non-null. A null field
        // therefore drops its tag from the output.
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

    public UpdateUserInfoRsp() {
        // Assigns the initializer values back to themselves: null, null and the empty string.
        setBaseRsp(this.baseRsp);
        setUser(this.user);
        setSVerifyUrl(this.sVerifyUrl);
    }

    public UpdateUserInfoRsp(BaseRsp baseRsp, SimpleUser simpleUser, String sVerifyUrl) {
        setBaseRsp(baseRsp);
        setUser(simpleUser);
        setSVerifyUrl(sVerifyUrl);
    }

    @Override // java.lang.Object
    public Object clone() {
        // Returns null instead of throwing if the superclass refuses to clone.
        try {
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
        // Instances of other classes, subclasses included, compare unequal here.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UpdateUserInfoRsp updateUserInfoRsp = (UpdateUserInfoRsp) obj;
        // JceUtil.equals compares each of the three fields, and any difference returns false.
        if (!JceUtil.equals(this.baseRsp, updateUserInfoRsp.baseRsp) || !JceUtil.equals(this.user, updateUserInfoRsp.user) || !JceUtil.equals(this.sVerifyUrl, updateUserInfoRsp.sVerifyUrl)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the three field hashes as ((31 + h0) * 31 + h1) * 31 + h2, matching the fields
        // that equals checks.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.user), JceUtil.hashCode(this.sVerifyUrl)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // Tag 0 is optional, which matches writeTo skipping a null baseRsp. The static template is
        // created on the first call only.
        setBaseRsp((BaseRsp) jceInputStream.read(cache_baseRsp, 0, false));
        if (cache_user == null) {
            cache_user = new SimpleUser();
        }
        // Tag 1 uses its own static template, cache_user, created the same way.
        setUser((SimpleUser) jceInputStream.read(cache_user, 1, false));
        // Tag 2 is read as optional, with no fallback argument.
        setSVerifyUrl(jceInputStream.readString(2, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // Prints each field at indent level i with its name as the label.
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
        // Bytes produced here are what createFromParcel reads back with createByteArray.
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<UpdateUserInfoRsp> CREATOR = new Parcelable.Creator<UpdateUserInfoRsp>() {

        @Override
        public UpdateUserInfoRsp[] newArray(int i) {
            return new UpdateUserInfoRsp[i];
        }

        @Override
        public UpdateUserInfoRsp createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(createByteArray);
            UpdateUserInfoRsp updateUserInfoRsp = new UpdateUserInfoRsp();
            // Decodes into a new instance, so absent tags keep their constructor defaults.
            updateUserInfoRsp.readFrom(jceInputStream);
            return updateUserInfoRsp;
        }
    };
    /**
     * Decode templates created lazily by readFrom and shared by every instance, never reset.
     */
    static BaseRsp cache_baseRsp;
    static SimpleUser cache_user;
}
