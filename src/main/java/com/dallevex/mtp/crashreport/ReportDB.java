package com.dallevex.mtp.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reports kept until they are sent, in a private preferences file: one entry per report id, the
 * report serialised.
 */
public class ReportDB<T extends ReportInfo> {
    private final SharedPreferences sp;

    public ReportDB(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Stores the report under its id and returns the id. */
    public String add(T info) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(info);
            }
            sp.edit().putString(info.crashId, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            Log.e("ReportDB", "add " + info.crashId, e);
        }
        return info.crashId;
    }

    @SuppressWarnings("unchecked")
    public List<T> getAll() {
        List<T> list = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(
                    Base64.decode(String.valueOf(entry.getValue()), Base64.NO_WRAP)))) {
                list.add((T) in.readObject());
            } catch (Exception e) {
                sp.edit().remove(entry.getKey()).commit();
            }
        }
        return list;
    }

    public void delete(String id) {
        sp.edit().remove(id).commit();
    }

    @SuppressWarnings("unchecked")
    /** Deletes the report once no file is left to upload, else stores what is left. */
    public void deleteIfNeed(ReportInfo info) {
        if (info.fileList == null || info.fileList.isEmpty()) {
            delete(info.crashId);
        } else {
            add((T) info);
        }
    }

    public void clear() {
        sp.edit().clear().commit();
    }
}
