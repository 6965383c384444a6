/*
 * Turns a RefTag into the string stored as a view's tag.
 */
package com.duowan.ark.util.ref.data;

import com.duowan.ark.util.ref.anno.RefTag;
import com.duowan.ark.util.ref.utils.RefMethodUtils;

public class RefDataAnalysis {
    public static String resolveTagName(Object target, RefTag refTag){
        String tagName = "";
        if(refTag == null)
            return tagName;

        // A dynamic tag with an empty dynamicMethod throws from RefMethodUtils instead of
        // producing a name.
        if(refTag.isDynamicName()){
            // 动态name
            tagName = RefMethodUtils.invokeDynamicName(target, refTag.dynamicMethod());
        } else {
            tagName = refTag.name();
        }
        return tagName;

    }

}
