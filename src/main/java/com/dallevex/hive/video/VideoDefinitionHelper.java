/*
 * Picks a play URL from a video's definition list. buildDefinitionMap orders entries by numeric
 * resolution in a TreeMap, maps "yuanhua" to 4000, drops other non-numeric entries and merges
 * entries of equal resolution. findUrlFromDefinitions then tries, in order, exactly 4000, the
 * highest key at or below 4000, the lowest key at or above 4000, and then every entry in ascending
 * order. It keeps the first result whose KUrl has a non-empty play URL. getAspectRatioType
 * classifies a chosen KUrl by its width and height.
 */
package com.dallevex.hive.video;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.duowan.huyahive.VideoDefinition;
import com.dallevex.hive.util.KUrl;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.mtp.utils.FP;

import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class VideoDefinitionHelper {

    private static final ResolutionKey HD_KEY = new ResolutionKey(1300, "超清");
    private static final ResolutionKey SD_KEY = new ResolutionKey(350, "流畅");
    /**
     * Of these keys, only ORIGINAL_KEY's resolution is used in the search below. Its 4000 matches
     * the value toResolutionKey gives "yuanhua".
     */
    private static final ResolutionKey ORIGINAL_KEY = new ResolutionKey(4000, "原画");

    /**
     * 根据清晰度（分辨率）匹配清晰度播放链接
     */
    private static KUrl findUrlByResolution(int definition, TreeMap<ResolutionKey, VideoDefinition> definitionMap) {
        KUrl result = null;
        if (FP.empty(definitionMap) || FP.empty(definitionMap.keySet())) {
            return result;
        }

        // The comparator looks only at resolution, so this scan finds the same entry that a lookup
        // by resolution would. Returns null when no key matches.
        for (ResolutionKey key : definitionMap.keySet()) {
            if (key.resolution == definition) {
                return new KUrl(definitionMap.get(key));
            }
        }

        return result;
    }

    private static KUrl findUrlBySelfAdaptation(TreeMap<ResolutionKey, VideoDefinition> definitionMap) {
        KUrl result;
        if (FP.empty(definitionMap)) {
            KLog.error("VideoDefinitionHelper", "findUrlBySelfAdaptionStrategy Map is null");
            return null;
        }

        // 优先返回原画清晰度
        result = findUrlByResolution(ORIGINAL_KEY.resolution, definitionMap);
        if (isValidUrl(result)) {
            return result;
        }

        //如果没有找到原画，再查找比原画低一级别的清晰度
        ResolutionKey floorKey = definitionMap.floorKey(ORIGINAL_KEY);
        if (null != floorKey) {
            result = new KUrl(definitionMap.get(floorKey));
            if (isValidUrl(result)) {
                return result;
            }
        }

        //如果没有找到比原画低一级别的清晰度，再查找比原画高一级别的清晰度
        ResolutionKey ceilKey = definitionMap.ceilingKey(ORIGINAL_KEY);
        if (null != ceilKey) {
            result = new KUrl(definitionMap.get(ceilKey));
            if (isValidUrl(result)) {
                return result;
            }
        }

        //如果没有找到，随便播放一个清晰度
        for (VideoDefinition videoDefinition : definitionMap.values()) {
            result = new KUrl(videoDefinition);
            if (isValidUrl(result)) {
                return result;
            }
        }

        // 未找到选择目标内容
        KLog.debug("VideoDefinitionHelper", "selectTargetSourceNormalStrategy not find Target Url :%s", definitionMap);
        result = null;

        return result;
    }

    /**
     * 清晰度选择策略选择一个清晰度并构建Url
     */
    public static KUrl findUrlFromDefinitions(List<VideoDefinition> vodUrlInfos) {
        // null when the input list is empty. The map can also be empty when no entry yields a key,
        // and both cases return null.
        TreeMap<ResolutionKey, VideoDefinition> definitionMap = buildDefinitionMap(vodUrlInfos);
        if (FP.empty(definitionMap)) {
            KLog.error("VideoDefinitionHelper", "findUrlFromDefinitions map is empty");

            return null;
        }

        return findUrlBySelfAdaptation(definitionMap);
    }

    /**
     * Example: definition "1300" gives key 1300 and "yuanhua" gives 4000, both labelled with
     * defName; any other text gives null. A string such as "" or "-" passes isNumeric, but
     * parseInt throws, which is caught here, so the key stays null.
     */
    public static ResolutionKey toResolutionKey(@Nullable VideoDefinition vodUrlInfo) {
        if (vodUrlInfo == null) {
            return null;
        }
        ResolutionKey key = null;
        //数字为清晰度，"yuanhua"为原画
        if (!isNumeric(vodUrlInfo.definition)) {
            if ("yuanhua".equals(vodUrlInfo.definition)) {
                key = new ResolutionKey(4000, vodUrlInfo.defName);
            }

        } else {
            try {
                int resolution = Integer.parseInt(vodUrlInfo.definition);
                key = new ResolutionKey(resolution, vodUrlInfo.defName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return key;
    }

    /**
     * 通过源的宽高来判定源类型
     * 1-横屏（16:9）2-竖屏（9:16） 3-其他
     */
    public static int getAspectRatioType(KUrl urlInfo) {
        int type = 3;
        if (urlInfo == null) {
            return type;
        }
        int w;
        int h;
        try {
            w = Integer.parseInt(urlInfo.getWidth());
            h = Integer.parseInt(urlInfo.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
            return type;
        }
        if (w * 9 == h * 16) {
            type = 1;
        } else if (w * 16 == h * 9) {
            type = 2;
        }
        return type;
    }

    private static boolean isValidUrl(KUrl urlInfo) {
        // A URL counts only when the KUrl exists and its play URL is non-empty; width, height and
        // other fields are not checked.
        return urlInfo != null && !TextUtils.isEmpty(urlInfo.getPlayUrl());
    }

    public static boolean isNumeric(String str) {
        // An optional sign followed by any number of digits, so a bare sign or an empty string
        // also matches.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * 按分辨率整理清晰度列表，同一分辨率缺失的播放地址用后出现的补全
     */
    public static TreeMap<ResolutionKey, VideoDefinition> buildDefinitionMap(@Nullable List<VideoDefinition> vodUrlInfos) {
        if (FP.empty(vodUrlInfos)) {
            KLog.debug("VideoDefinitionHelper", "definitions is empty");

            return null;
        }

        // Keys are equal when their resolutions are equal, whatever their labels.
        TreeMap<ResolutionKey, VideoDefinition> definitionMap = new TreeMap<>(new Comparator<ResolutionKey>() {
            @Override
            public int compare(ResolutionKey t1, ResolutionKey t2) {
                return t1.resolution - t2.resolution;
            }
        });

        for (VideoDefinition vodUrlInfo : vodUrlInfos) {
            ResolutionKey key = toResolutionKey(vodUrlInfo);
            if (key != null) {
                // The first entry for a resolution is kept, and its empty m3u8 or url is filled
                // from later entries. These VideoDefinition objects belong to the caller's list,
                // so the caller sees the change. Example: a first 1300 with url only and a second
                // 1300 with m3u8 leave the first holding both.
                VideoDefinition oldUrlInfo = definitionMap.get(key);
                if (oldUrlInfo == null) {
                    definitionMap.put(key, vodUrlInfo);
                } else {
                    if (FP.empty(oldUrlInfo.m3u8)) {
                        oldUrlInfo.m3u8 = vodUrlInfo.m3u8;
                    }

                    if (FP.empty(oldUrlInfo.url)) {
                        oldUrlInfo.url = vodUrlInfo.url;
                    }
                }
            }
        }

        return definitionMap;
    }

    /**
     * A map key made of a resolution and its display label. The TreeMap here orders keys by
     * resolution only.
     */
    public static class ResolutionKey {
        public int resolution;
        public String label;

        public ResolutionKey() {
        }

        public ResolutionKey(int resolution, String label) {
            this.resolution = resolution;
            this.label = label;
        }
    }

}
