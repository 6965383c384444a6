/*
 * Carries a page of CategoryInfo results made of a BaseRsp, a long nextCursor and an ArrayList
 * infos. The fields are encoded with JCE under tags 0, 1 and 2 and passed through Android Parcels
 * as those bytes. writeTo skips baseRsp and infos when they are null but always writes nextCursor,
 * and readFrom treats all three tags as optional. The static templates cache_baseRsp and
 * cache_infos are built on the first decode and shared by all instances, so the decoder knows the
 * struct and element types.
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

public class GetCategorysByRecomRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * Defaults are already set, so this stores baseRsp null, nextCursor 0 and infos null again.
     */
    public GetCategorysByRecomRsp() {
        this.setBaseRsp(baseRsp);
        this.setNextCursor(nextCursor);
        this.setInfos(infos);
    }

    public GetCategorysByRecomRsp(BaseRsp baseRsp, long nextCursor, ArrayList<CategoryInfo> infos) {
        this.setBaseRsp(baseRsp);
        this.setNextCursor(nextCursor);
        this.setInfos(infos);
    }

    public String className() {
        return "huyahive.GetCategorysByRecomRsp";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    @Override
    public void display(StringBuilder builder, int indent) {
        JceDisplayer displayer = new JceDisplayer(builder, indent);
        displayer.display(this.baseRsp, "baseRsp");
        displayer.display(this.nextCursor, "nextCursor");
        displayer.display(this.infos, "infos");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            GetCategorysByRecomRsp other = (GetCategorysByRecomRsp) o;
            // Returns true only when baseRsp, nextCursor and the whole infos list all match under
            // JceUtil.equals, and false as soon as one differs.
            return !JceUtil.equals(this.baseRsp, other.baseRsp)
                || !JceUtil.equals(this.nextCursor, other.nextCursor)
                || !JceUtil.equals(this.infos, other.infos)
                ? false
                : true;
        } else {
            return false;
        }
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetCategorysByRecomRsp";
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public ArrayList<CategoryInfo> getInfos() {
        return this.infos;
    }

    public long getNextCursor() {
        return this.nextCursor;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over the three field hashes {a, b, c} gives ((31 + a) * 31 + b) * 31 +
        // c, so responses that equals accepts hash alike.
        return Arrays.hashCode(
            new int[] {
                JceUtil.hashCode(this.baseRsp),
                JceUtil.hashCode(this.nextCursor),
                JceUtil.hashCode(this.infos)
            }
        );
    }

    @Override
    public void readFrom(JceInputStream stream) {
        if (GetCategorysByRecomRsp.cache_baseRsp == null) {
            GetCategorysByRecomRsp.cache_baseRsp = new BaseRsp();
        }

        this.setBaseRsp((BaseRsp) stream.read(GetCategorysByRecomRsp.cache_baseRsp, 0, false));
        // nextCursor keeps its current value when tag 1 is absent.
        this.setNextCursor(stream.read(this.nextCursor, 1, false));
        // The list template holds one default CategoryInfo so the decoder learns the element type;
        // it is static and is built only on the first decode.
        if (GetCategorysByRecomRsp.cache_infos == null) {
            GetCategorysByRecomRsp.cache_infos = new ArrayList<>();
            CategoryInfo info = new CategoryInfo();
            GetCategorysByRecomRsp.cache_infos.add(info);
        }

        // The raw ArrayList cast relies on the CategoryInfo element type given by the template.
        this.setInfos((ArrayList) stream.read(GetCategorysByRecomRsp.cache_infos, 2, false));
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public void setInfos(ArrayList<CategoryInfo> infos) {
        this.infos = infos;
    }

    public void setNextCursor(long nextCursor) {
        this.nextCursor = nextCursor;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // A default instance, with baseRsp and infos null, encodes only nextCursor 0 under tag 1.
        if (this.baseRsp != null) {
            stream.write(this.baseRsp, 0);
        }

        stream.write(this.nextCursor, 1);
        if (this.infos != null) {
            stream.write(this.infos, 2);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Stores the JCE bytes in the parcel as one byte array, ignoring flags.
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    /**
     * Both templates are shared by every instance and are only read by readFrom after it creates
     * them.
     */
    static BaseRsp cache_baseRsp;
    static ArrayList<CategoryInfo> cache_infos;
    public BaseRsp baseRsp = null;
    public long nextCursor = 0L;
    public ArrayList<CategoryInfo> infos = null;

    public static final Parcelable.Creator<GetCategorysByRecomRsp> CREATOR = (Parcelable.Creator) new Parcelable.Creator() {
        // Decodes the unwrapped bytes into a fresh default instance, so a missing tag 2 leaves
        // infos at its default of null.
        public GetCategorysByRecomRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.wrap(bytes);
            GetCategorysByRecomRsp rsp = new GetCategorysByRecomRsp();
            rsp.readFrom(stream);
            return rsp;
        }

        public GetCategorysByRecomRsp[] newArray(int size) {
            return new GetCategorysByRecomRsp[size];
        }
    };
}
