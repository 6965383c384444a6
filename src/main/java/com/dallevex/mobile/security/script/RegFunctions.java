/*
 * Defines Java functions that a Lua script can call by name. Each inner class registers itself in
 * the LuaState it was built with under a fixed name. execute reads its arguments from the Lua
 * stack starting at index 2, pushes one string and returns 1. Any exception inside execute turns
 * into an empty string result, so a script sees "" both for failure and for "nothing found". A
 * failed registration is printed and ignored, which leaves that name undefined in Lua. The classes
 * are inner, not static, so each must be created through a RegFunctions instance.
 */
package com.dallevex.mobile.security.script;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.dallevex.mobile.security.script.engine.JavaFunction;
import com.dallevex.mobile.security.script.engine.LuaException;
import com.dallevex.mobile.security.script.engine.LuaState;
import com.dallevex.mobile.security.script.utils.AndroidUtil;
import com.dallevex.mobile.security.script.utils.FileUtil;

import java.util.List;

import org.json.JSONObject;

public class RegFunctions {
    public RegFunctions() {
        super();
    }

    /**
     * Takes a package name and a Context and returns AndroidUtil's signature string for that
     * package.
     */
    public class GetPackageSignature extends JavaFunction {
        GetPackageSignature(LuaState L) {
            super(L);
        }

        @Override
        public int execute() throws LuaException {
            try {
                String packageName = L.toString(2);
                Context context = (Context) L.toJavaObject(3);
                String sigInfo = AndroidUtil.getSignatureFromPackageName(packageName, context);
                L.pushString(sigInfo);
            } catch (Exception e) {
                e.printStackTrace();
                L.pushString("");
            }
            // Counts the one string pushed above, whether it came from the success path or the
            // catch.
            return 1;
        }

        void register() {
            try {
                register("getPackageSignature");
            } catch (LuaException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Takes a package name and a Context and returns the APK path that AndroidUtil finds for it.
     */
    public class GetApkFilePath extends JavaFunction {
        GetApkFilePath(LuaState L) {
            super(L);
        }

        @Override
        public int execute() throws LuaException {
            try {
                String packageName = L.toString(2);
                Context context = (Context) L.toJavaObject(3);
                String sigInfo = AndroidUtil.getApkPathFromPackageName(packageName, context);
                L.pushString(sigInfo);
            } catch (Exception e) {
                e.printStackTrace();
                L.pushString("");
            }
            return 1;
        }

        void register() {
            try {
                register("getApkFilePath");
            } catch (LuaException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Takes a Context and returns a JSON object that maps each installed application's package
     * name to the signature read from its source APK.
     */
    public class GetAllPackageSignature extends JavaFunction {
        GetAllPackageSignature(LuaState L) {
            super(L);
        }

        @Override
        public int execute() throws LuaException {
            try {
                Context context = (Context) L.toJavaObject(2);
                JSONObject signatureMap = new JSONObject();
                PackageManager pm = context.getPackageManager();
                List<ApplicationInfo> packages = pm.getInstalledApplications(0);
                // A failure on any one package aborts the whole loop, so the script gets ""
                // instead of a partial map.
                for (ApplicationInfo applicationInfo : packages) {
                    signatureMap.put(
                        applicationInfo.packageName
                        , AndroidUtil.getSigetSignatureFromApkPath(applicationInfo.sourceDir, context));
                }
                String sigInfos = signatureMap.toString();
                L.pushString(sigInfos);
            } catch (Exception e) {
                e.printStackTrace();
                L.pushString("");
            }
            return 1;
        }

        void register() {
            try {
                register("getAllPackageSignature");
            } catch (LuaException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Takes a file path and returns the MD5 string from FileUtil for it.
     */
    public class GetFileMd5 extends JavaFunction {
        GetFileMd5(LuaState L) {
            super(L);
        }

        @Override
        public int execute() throws LuaException {
            try {
                String filePath = L.toString(2);
                String fileMd5 = FileUtil.getFilesMd5(filePath);
                L.pushString(fileMd5);
            } catch (Exception e) {
                e.printStackTrace();
                L.pushString("");
            }
            return 1;
        }

        void register() {
            try {
                register("getFileMd5");
            } catch (LuaException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Takes a permission name and a Context and returns the same JSON shape as
     * getAllPackageSignature, limited to apps whose requested permissions include that name.
     */
    public class GetApkInfoBySpecificPermission extends JavaFunction {
        GetApkInfoBySpecificPermission(LuaState L) {
            super(L);
        }

        @Override
        public int execute() throws LuaException {
            try {
                String permission = L.toString(2);
                Context context = (Context) L.toJavaObject(3);
                // A missing permission argument gives "" rather than every app.
                if (null == permission) {
                    L.pushString("");

                } else {
                    JSONObject signatureMap = new JSONObject();
                    PackageManager pm = context.getPackageManager();
                    List<ApplicationInfo> packages = pm.getInstalledApplications(0);
                    for (ApplicationInfo applicationInfo : packages) {

                        String targetPackage = applicationInfo.packageName;
                        // A package that cannot be looked up throws here and ends the whole scan
                        // with "".
                        PackageInfo packageInfo = pm.getPackageInfo(targetPackage, PackageManager.GET_PERMISSIONS);
                        String[] permissions = packageInfo.requestedPermissions;
                        if (permissions != null) {
                            for (int i = 0; i < permissions.length; i++) {
                                // An exact string match is required. The break stops the scan
                                // after the first match, so each package is added once.
                                if (permissions[i].equals(permission)) {
                                    signatureMap.put(applicationInfo.packageName,
                                        AndroidUtil.getSigetSignatureFromApkPath(applicationInfo.sourceDir, context));
                                    break;
                                }
                            }
                        }

                    }
                    String sigInfos = signatureMap.toString();
                    L.pushString(sigInfos);
                }
            } catch (Exception e) {
                e.printStackTrace();
                L.pushString("");
            }
            return 1;
        }

        void register() {
            try {
                register("getApkInfoBySpecificPermission");
            } catch (LuaException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Takes a Context and reports whether the most precise last-known location came from a mock
     * provider: "Mock", "Normal", or "".
     */
    public class CheckLocationIsFromMock extends JavaFunction {
        CheckLocationIsFromMock(LuaState L) {
            super(L);
        }

        @Override
        public int execute() throws LuaException {
            try {
                Context context = (Context) L.toJavaObject(2);
                LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                Location maxAccuracyLocation = null;
                // Providers are listed before the permission check; an exception here also ends in
                // the catch and gives "".
                List<String> providers = lm.getProviders(true);
                // No fine-location permission, GPS turned off, or no provider with a last-known
                // fix each give "".
                if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    L.pushString("");
                } else if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    L.pushString("");
                } else {
                    // keep the location with the smallest accuracy radius
                    for (String provider : providers) {
                        Location location = lm.getLastKnownLocation(provider);
                        if (location == null) {
                            continue;
                        }
                        if (maxAccuracyLocation == null) {
                            maxAccuracyLocation = location;
                            continue;
                        }
                        // With accuracies of 30 and 12 metres, the 12-metre fix is kept; the name
                        // maxAccuracyLocation means the most precise fix.
                        if (location.getAccuracy() < maxAccuracyLocation.getAccuracy()) {
                            maxAccuracyLocation = location;
                        }
                    }
                    if (maxAccuracyLocation == null) {
                        L.pushString("");
                    } else {
                        if (maxAccuracyLocation.isFromMockProvider()) {
                            L.pushString("Mock");
                        } else {
                            L.pushString("Normal");
                        }
                    }
                }
            } catch (Exception e) {
                // Unlike the other functions, this one returns "" without printing the exception.
                L.pushString("");
            }
            return 1;
        }

        void register() {
            try {
                register("checkLocationIsFromMock");
            } catch (LuaException e) {
                e.printStackTrace();
            }

        }
    }


}
