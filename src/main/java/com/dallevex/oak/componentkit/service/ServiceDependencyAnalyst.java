/*
 * Records which services are reached while another service is being obtained, as a tree built from
 * ServiceMgr's paired pushService and popService calls. depth counts the open pushes, and depth 1
 * starts a new root. When pops bring depth back to zero, a root that has children is dumped to the
 * log and the stack is cleared. Nothing is recorded while enabled is false or env.isSnapshot()
 * returns false.
 */
package com.dallevex.oak.componentkit.service;

import java.util.ArrayList;
import java.util.Stack;

public class ServiceDependencyAnalyst {

    private ServiceDependencyData rootData;
    private IEnv env = Config.getInstance().getEnv();

    private Stack<ServiceDependencyData> stack = new Stack<ServiceDependencyData>();
    private int depth;
    private boolean enabled = false;

    public void pushService(AbsBaseXService service) {
        if (!enabled || !env.isSnapshot()) {
            return;
        }

        if (service.getKey() == null) {
            return;
        }
        depth++;
        ServiceDependencyData data = new ServiceDependencyData(service.getKey().getSimpleName(), depth);
        if (depth == 1) {
            rootData = data;
        }

        if (!stack.isEmpty()) {
            try {
                ArrayList<ServiceDependencyData> parent = stack.peek().getChildren();
                // Equality is by name and depth, so a service reached twice at one level is listed
                // once.
                if (!parent.contains(data)) {
                    parent.add(data);
                }
            } catch (Exception e) {
            }
        }
        stack.push(data);
    }

    public void popService() {
        if (!enabled || !env.isSnapshot()) {
            return;
        }

        depth--;
        try {
            stack.pop();

            if (depth == 0 && !rootData.getChildren().isEmpty()) {
                rootData.dump("ServiceDependencyAnalyst");
                stack.clear();
            }
        } catch (Exception e) {
        }
    }


}
