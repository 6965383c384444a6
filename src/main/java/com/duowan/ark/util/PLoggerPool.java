package com.duowan.ark.util;

/**
 * PLoggerPool is a convenient class to manage code namespace.
 * code in one namespace need to trace performance. to do that, create a instance of PLoggerPool, add a enum.
 * and put this pieces code in the method you want to trace:
 * {@code yourENumValueHere.enter(tag);}
 * {@code yourENumValueHere.leave();}
 */

public enum PLoggerPool {
    /**
     * Each constant owns its own PLogger, so Launch and ImageLoader timings never mix.
     */
    Launch,ImageLoader;

    private PLogger mLogger;

    PLoggerPool(){
        mLogger = new PLogger();
    }

    public void enter(String tag) {
        mLogger.enter(tag);
    }

    public void enterByLinear(String methodNamespace) {
        mLogger.enterByLinear(methodNamespace);
    }

    /**
     * Uses the constant's name as the namespace. For example, Launch logs "performance for
     * Launch:...".
     */
    public void finish(){
        mLogger.finish(name());
    }

    public void leave() {
        mLogger.leave();
    }

    public void leaveByLinear(String methodNamespace) {
        mLogger.leaveByLinear(methodNamespace);
    }

    public void setEnabled(boolean enabled){
        mLogger.setEnabled(enabled);
    }
}
