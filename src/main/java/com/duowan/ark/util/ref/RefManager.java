/*
 * Process-wide singleton that records visible fragments as weak references and stamps
 * RefTag-annotated view fields with a resolved tag name. FragmentUtils finds the stored reference
 * for a fragment, so add and remove act on the same list entry. applyRefTags resolves each name
 * through RefDataAnalysis and stores it on the view under R.id.kiwi_local_tag_id. The protected
 * methods are reached from RefManagerEx in the same package.
 */
package com.duowan.ark.util.ref;

import android.app.Fragment;
import android.view.View;

import com.duowan.ark.R;
import com.duowan.ark.ui.ArkView;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.ref.anno.RefTag;
import com.duowan.ark.util.ref.api.IRefManager;
import com.duowan.ark.util.ref.data.RefDataAnalysis;
import com.duowan.ark.util.ref.data.RefInfo;
import com.duowan.ark.util.ref.utils.FragmentUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RefManager implements IRefManager {

    private static volatile RefManager instance;

    private final Map<String, RefInfo> refInfos = new ConcurrentHashMap<>();
    private final Map<String, String> refNames = new ConcurrentHashMap<>();
    private final List<WeakReference<Fragment>> attachedFragments = new CopyOnWriteArrayList<>();
    private final List<WeakReference<Fragment>> visibleFragments = new CopyOnWriteArrayList<>();

    private String prefix = "";

    private RefManager() {

    }

    /**
     * Double-checked locking; the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static RefManager getInstance() {
        if (instance == null) {
            synchronized (RefManager.class) {
                if (instance == null) {
                    instance = new RefManager();
                }
            }
        }
        return instance;
    }

    protected void addVisibleFragment(Fragment fragment) {
        KLog.info("RefManager", "visibleLocationAction: " + fragment.getClass().getSimpleName());
        // Returns the list's own reference when the fragment is already tracked; WeakReference
        // equality is identity, so a fresh reference would never match and would be added as a
        // duplicate.
        WeakReference<Fragment> ref = FragmentUtils.findOrCreateReference(fragment, visibleFragments);
        if (!visibleFragments.contains(ref)) {
            visibleFragments.add(ref);
        }
    }

    protected void removeVisibleFragment(Fragment fragment) {
        // An untracked fragment gets a fresh reference that matches nothing, so the remove is a
        // no-op; cleared references are pruned during the lookup.
        visibleFragments.remove(FragmentUtils.findOrCreateReference(fragment, visibleFragments));
    }

    protected void applyRefTags(Object target) {
        // getDeclaredFields covers only the target's own class, so annotated fields declared in a
        // superclass are not tagged.
        Field[] declaredFields = target.getClass().getDeclaredFields();
        for (Field f : declaredFields) {
            if (f.isAnnotationPresent(RefTag.class)) {
                RefTag refTag = f.getAnnotation(RefTag.class);
                if (refTag != null) {
                    try {
                        f.setAccessible(true);
                        // A null field value or any type other than View or ArkView matches
                        // neither branch and is left untagged.
                        Object viewObj = f.get(target);
                        if(viewObj instanceof View){
                            String tagName = RefDataAnalysis.resolveTagName(target, refTag);
                            ((View) viewObj).setTag(R.id.kiwi_local_tag_id, tagName);
                        } else if(viewObj instanceof ArkView){
                            String tagName = RefDataAnalysis.resolveTagName(target, refTag);
                            ((ArkView) viewObj).getView().setTag(R.id.kiwi_local_tag_id, tagName);
                        }

                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
