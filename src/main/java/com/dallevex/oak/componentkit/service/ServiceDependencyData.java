/*
 * One node in the tree that ServiceDependencyAnalyst builds: a service's simple class name, its
 * nesting depth and its children, which dump prints recursively to the log.
 */
package com.dallevex.oak.componentkit.service;

import java.util.ArrayList;

public class ServiceDependencyData {
    private String name = "";
    private ArrayList<ServiceDependencyData> children;
    private int depth;

    public ServiceDependencyData(String name, int depth) {
        children = new ArrayList<>();
        this.name = name;
        this.depth = depth;
    }

    public ArrayList<ServiceDependencyData> getChildren() {
        return children;
    }

    public void dump(String TAG) {
        dumpTree(TAG, "┗━━");
    }

    /**
     * Each level adds four spaces before the marker. A root A at depth 1 with a child B logs
     * "┗━━1:A" and then "    ┗━━2:B".
     */
    public void dumpTree(String TAG, String root) {
        String addRoot = "    ";
        Config.getInstance().getLogApi().info(TAG, root + depth + ":" + name);
        for (int count = 0; count < children.size(); count++){
            children.get(count).dumpTree(TAG, addRoot + root);
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final ServiceDependencyData data = (ServiceDependencyData) object;

        return name.equals(data.name) && depth == data.depth;
    }

    @Override
    public int hashCode() {
        // Adds up the character codes and the depth. For "Ab" at depth 1 that is 65 + 98 + 1 =
        // 164, and equal nodes give equal sums.
        int count = 0;
        for (int i = 0; i < name.length(); i++){
            count += name.charAt(i);
        }
        return count + depth;
    }
}
