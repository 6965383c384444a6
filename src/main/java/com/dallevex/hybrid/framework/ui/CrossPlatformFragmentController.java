package com.dallevex.hybrid.framework.ui;

/**
 * Gives a host's page fragment access to the host's toolbar.
 */
public class CrossPlatformFragmentController {
    private final CrossPlatformToolbarHost toolbarHost;

    public CrossPlatformFragmentController(CrossPlatformToolbarHost toolbarHost) {
        this.toolbarHost = toolbarHost;
    }

    public CrossPlatformToolbarHost getToolbarHost() {
        return toolbarHost;
    }
}
