/*
 * Collects the tables that map interface names to implementation class names, which
 * ServiceLazyLoader uses to build services. loadRegisterInfo first copies the helper's built-in
 * tables. In fast mode it then reads a JSON array from an entry inside the app's own package file
 * and lays those entries over the tables, routing each one to the real or mock table by its isMock
 * flag. Subclasses add further tables through getExtraServices and getExtraMockServices, which the
 * loader merges last. getService asks the helper for a ready instance, first by lookup and then by
 * creation.
 */
package com.dallevex.oak.componentkit.service;

import android.app.Application;

import java.io.BufferedReader;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsServiceRegister {
    private final IServiceAutoRegisterHelper autoRegisterHelper = new ServiceAutoRegisterHelper();
    private final Map<String, String> serviceMap = new HashMap<>();
    private final Map<String, String> mockServiceMap = new HashMap<>();

    private final Application application;

    public AbsServiceRegister(Application application) {
        this.application = application;
    }

    /**
     * Joins the entry's lines without separators. A read failure is logged and parsing goes on
     * with what was read, while a parse failure returns null.
     */
    private JSONArray readServiceMapJson() {
        StringBuilder serviceMapJson = new StringBuilder();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openPackageEntry("final-service-center-map.json")))) {
            String jsonReadLine;
            while ((jsonReadLine = bufferedReader.readLine()) != null) {
                serviceMapJson.append(jsonReadLine);
            }
        } catch (IOException e) {
            Config.getInstance().getLogApi().error("AbsServiceRegister",e);
        }

        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(serviceMapJson.toString());
        } catch (JSONException e) {
            Config.getInstance().getLogApi().error("AbsServiceRegister",e);
        }

        return jsonArray;
    }

    public final Map<String, String> getMockServiceMap() {
        return mockServiceMap;
    }

    public final Map<String, String> getServiceMap() {
        return serviceMap;
    }

    public abstract Map<String, String> getExtraServices();

    public abstract Map<String, String> getExtraMockServices();

    /**
     * Scans the package file's entries in order for an exact name match. The returned stream
     * closes the ZipFile when it is itself closed, so the caller owns it. When no entry matches,
     * the file is closed here and null is returned.
     */
    public InputStream openPackageEntry(String entryName) throws IOException {
        final ZipFile zipFile = new ZipFile(application.getPackageResourcePath());
        Enumeration<? extends ZipEntry> zipEntrys = zipFile.entries();
        while (zipEntrys.hasMoreElements()) {
            final ZipEntry zipEntry = zipEntrys.nextElement();
            if (zipEntry.getName().equals(entryName)) {
                return new FilterInputStream(zipFile.getInputStream(zipEntry)) {
                    @Override
                    public void close() throws IOException {
                        try {
                            super.close();
                        } finally {
                            zipFile.close();
                        }
                    }
                };
            }
        }
        zipFile.close();
        return null;
    }

    /**
     * A null result here sends ServiceLazyLoader on to creating the service by reflection.
     */
    public final AbsBaseXService getService(Class<?> key) {
        AbsBaseXService service = autoRegisterHelper.findAutoService(key);
        if (service == null) {
            service = autoRegisterHelper.createAutoService(key);
        }
        return service;
    }

    /**
     * ServiceLazyLoader.attachRegister calls this before it adopts these maps. JSON entries are
     * applied after the helper's, so a JSON entry with the same interfaceName replaces the
     * built-in class name. For example,
     * {"interfaceName":"a.IFoo","serviceName":"a.MockFoo","isMock":true} lands only in
     * mockServiceMap.
     */
    void loadRegisterInfo() {
        Config.getInstance().getLogApi().info("AbsServiceRegister","putAll helper info !!!");
        serviceMap.putAll(autoRegisterHelper.getServiceMappings());
        mockServiceMap.putAll(autoRegisterHelper.getMockServiceMappings());

        if (ServiceAutoRegisterHelper.enableFastMode) {
            Config.getInstance().getLogApi().info("AbsServiceRegister","fast mode !!! try to parse json !!!");
            if (application == null) {
                Config.getInstance().getLogApi().error("AbsServiceRegister","application is null !!!");
                return;
            }
            try {
                // A null array fails at length() and is caught below, which leaves the helper's
                // mappings in place.
                JSONArray serviceMapJson = readServiceMapJson();
                for (int index = 0; index < serviceMapJson.length(); index++) {
                    JSONObject serviceRegisterMap = serviceMapJson.optJSONObject(index);
                    if (serviceRegisterMap != null) {
                        String key = serviceRegisterMap.optString("interfaceName");
                        String value = serviceRegisterMap.optString("serviceName");
                        // A missing isMock field counts as false, so the entry goes to the real
                        // table.
                        boolean isMock = serviceRegisterMap.optBoolean("isMock", false);

                        Config.getInstance().getLogApi().info("AbsServiceRegister","parse info: interfaceName %s, serviceName %s, isMock %s", key,value,isMock);

                        if (isMock) {
                            mockServiceMap.put(key, value);
                        } else {
                            serviceMap.put(key, value);
                        }
                    }
                }
            } catch (Exception e) {
                Config.getInstance().getLogApi().error("AbsServiceRegister",e);
            }
            Config.getInstance().getLogApi().info("AbsServiceRegister","finish parse json !!!");
        }

    }
}
