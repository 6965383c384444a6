/*
 * Bundles a selected-tab index (tag 0), a background image URL (tag 1) and a list of avatar URL
 * strings (tag 2), and encodes them to and from JCE bytes. writeTo always writes the int, and
 * writes the two references only when they are non-null; readFrom reads all three as optional. The
 * Parcelable methods wrap that same byte form, so a parcel round trip gives the same result as a
 * stream round trip. equals, hashCode and display follow the tag order.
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

public class InitConfig extends JceStruct implements Cloneable, Parcelable {
    /**
     * Prototype list whose single "" entry tells the reader to decode tag 2 as strings; it is
     * created on the first read and shared by all instances.
     */
    static ArrayList<String> cache_audienceAvatars;
    public ArrayList<String> audienceAvatars;
    public int defaultSelectedTab;
    public String liveBgImgUrl;
    public static final Parcelable.Creator<InitConfig> CREATOR = new Parcelable.Creator<InitConfig>() {
        // Decodes the single byte array that writeToParcel stores, so the two methods must stay
        // paired.
        @Override
        public InitConfig createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(createByteArray);
            InitConfig initConfig = new InitConfig();
            initConfig.readFrom(jceInputStream);
            return initConfig;
        }

        @Override
        public InitConfig[] newArray(int size) {
            return new InitConfig[size];
        }
    };

    /**
     * Gives tab 0, an empty URL and no avatar list.
     */
    public InitConfig() {
        int defaultSelectedTab = this.defaultSelectedTab;
        this.liveBgImgUrl = "";
        this.audienceAvatars = null;
        setDefaultSelectedTab(defaultSelectedTab);
        setLiveBgImgUrl(this.liveBgImgUrl);
        setAudienceAvatars(this.audienceAvatars);
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy; the avatar list is shared between the original and the clone.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.defaultSelectedTab, "defaultSelectedTab");
        jceDisplayer.display(this.liveBgImgUrl, "liveBgImgUrl");
        jceDisplayer.display(this.audienceAvatars, "audienceAvatars");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        InitConfig initConfig = (InitConfig) obj;
        return JceUtil.equals(this.defaultSelectedTab, initConfig.defaultSelectedTab) && JceUtil.equals(this.liveBgImgUrl, initConfig.liveBgImgUrl) && JceUtil.equals(this.audienceAvatars, initConfig.audienceAvatars);
    }

    public ArrayList<String> getAudienceAvatars() {
        return this.audienceAvatars;
    }

    public int getDefaultSelectedTab() {
        return this.defaultSelectedTab;
    }

    public String getLiveBgImgUrl() {
        return this.liveBgImgUrl;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal configs hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.defaultSelectedTab), JceUtil.hashCode(this.liveBgImgUrl), JceUtil.hashCode(this.audienceAvatars)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        setDefaultSelectedTab(jceInputStream.read(this.defaultSelectedTab, 0, false));
        setLiveBgImgUrl(jceInputStream.readString(1, false));
        // The prototype is built here, after tags 0 and 1 are read, and only once; later reads
        // reuse it.
        if (cache_audienceAvatars == null) {
            cache_audienceAvatars = new ArrayList<>();
            cache_audienceAvatars.add("");
        }
        // The reader's result is untyped, hence the raw cast back to the string list.
        setAudienceAvatars((ArrayList) jceInputStream.read(cache_audienceAvatars, 2, false));
    }

    public void setAudienceAvatars(ArrayList<String> arrayList) {
        this.audienceAvatars = arrayList;
    }

    public void setDefaultSelectedTab(int defaultSelectedTab) {
        this.defaultSelectedTab = defaultSelectedTab;
    }

    public void setLiveBgImgUrl(String str) {
        this.liveBgImgUrl = str;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.defaultSelectedTab, 0);
        String str = this.liveBgImgUrl;
        // Skips tag 1 when the URL is null; an empty string is still written.
        if (str != null) {
            jceOutputStream.write(str, 1);
        }
        ArrayList<String> arrayList = this.audienceAvatars;
        // For example, a config with tab 2, URL "" and no list encodes only tags 0 and 1.
        if (arrayList != null) {
            jceOutputStream.write(arrayList, 2);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        // Stores the encoded bytes as one array, the form that CREATOR expects to read back.
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public InitConfig(int defaultSelectedTab, String str, ArrayList<String> arrayList) {
        setDefaultSelectedTab(defaultSelectedTab);
        setLiveBgImgUrl(str);
        setAudienceAvatars(arrayList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String className() {
        return "huyahive.InitConfig";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.InitConfig";
    }
}
