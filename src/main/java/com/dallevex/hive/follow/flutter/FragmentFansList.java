/*
 * Fragment that shows a FlutterBoost page on a cached Flutter engine.
 */
package com.dallevex.hive.follow.flutter;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentFansList extends FlutterBoostFragment {

    public FragmentFansList() {
    }

    /**
     * Builds the fragment for the "hiveFollow" route, passing uid, name and index as the userId,
     * userName and intIndex URL parameters.
     */
    public static FragmentFansList newInstance(long uid, String name, int currentIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", uid);
        params.put("userName", name);
        params.put("intIndex", currentIndex);
        return new CachedEngineFragmentBuilder(FragmentFansList.class).urlParams(params).url("hiveFollow").build();
    }
}
