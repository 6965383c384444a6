package com.dallevex.mtp.push;

/**
 * Constants of the push SDK's configuration.
 */
public class HuyaPushConstants {

    /**
     * Whether Umeng push is registered: always, or only on Samsung devices.
     */
    public enum UmSwitch {
        OPEN,
        ONLY_ON_SAMSUNG;

        public static String convertToString(UmSwitch umSwitch) {
            return umSwitch.name();
        }

        /**
         * Null for a name that is no switch.
         */
        public static UmSwitch convertToEnum(String name) {
            for (UmSwitch umSwitch : values()) {
                if (umSwitch.name().equals(name)) {
                    return umSwitch;
                }
            }
            return null;
        }
    }
}
