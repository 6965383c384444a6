/*
 * Lazily created singleton that stores named boolean switches in a HashMap. setSwitch overwrites
 * any earlier value for the name, and getSwitch returns false for a name that was never set.
 * getSwitchNames returns the map's live key set view, so it reflects later setSwitch calls.
 */
package com.duowan.ark.app;

import java.util.HashMap;
import java.util.Set;

public class ArkSwitch {

    private static ArkSwitch instance = null;
    private HashMap<String, Boolean> switches = new HashMap<String, Boolean>();

    private ArkSwitch() {
    }

    public static ArkSwitch getInstance() {
        if (instance == null) {
            instance = new ArkSwitch();
        }
        return instance;
    }

    /**
     * 获取一个开关的状态
     *
     * @param name 开关名称
     * @return 如果不存在则返回false
     */
    public Boolean getSwitch(String name) {
        // The containsKey check is what yields false for unknown names; every stored value comes
        // from a primitive boolean, so get never returns null here.
        if (!switches.containsKey(name)) {
            return false;
        }
        return switches.get(name);
    }

    /**
     * 获取所有开关的名称
     *
     * @return 所有开关的名称集合
     */
    public Set<String> getSwitchNames() {
        return switches.keySet();
    }

    /**
     * 设置开关，如果该开关已经存在，则覆盖之
     */
    public void setSwitch(String name, boolean status) {
        switches.put(name, status);
    }
}
