/*
 * Singleton facade that wraps each load call as a StrategyAction and forwards it to one shared
 * FrescoImageLoader. That loader sits in a holder class, so it is created on the first dispatch.
 */
package com.dallevex.hyvideo.live.emoticon;

import com.synolix.ox.ui.OXBaseActivity;

public class ImageLoader implements IImageLoaderStrategy {

    private volatile boolean ready = true;
    private static ImageLoader instance;

    /**
     * The holder-class idiom makes the JVM create the loader once, on first access, without
     * explicit locking.
     */
    private static class InstanceHolder {
        static final FrescoImageLoader instance = new FrescoImageLoader();
    }

    interface StrategyAction<T> {
        void accept(T target);
    }

    /**
     * A null action is ignored.
     */
    private void dispatchStrategy(StrategyAction<IImageLoaderStrategy> action) {
        if (action == null) {
            return;
        }
        action.accept(getStrategy());
    }

    private void dispatch(StrategyAction<IImageLoaderStrategy> action) {
        dispatchStrategy(action);
    }

    private IImageLoaderStrategy getStrategy() {

        return InstanceHolder.instance;

    }

    /**
     * Synchronized so that concurrent first calls still create only one facade.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    @Override
    public void loadWebpDrawable(final OXBaseActivity activity, final String path, final WebpDrawableLoadListener bitmapLoadListener) {

        dispatch(new StrategyAction<IImageLoaderStrategy>() {
            @Override
            public void accept(IImageLoaderStrategy target) {
                target.loadWebpDrawable(activity, path, bitmapLoadListener);
            }
        });
    }

    @Override
    public void loadWebpDrawableFromUrl(final String path, final WebpDrawableLoadListener bitmapLoadListener) {

        dispatch(new StrategyAction<IImageLoaderStrategy>() {
            @Override
            public void accept(IImageLoaderStrategy target) {
                target.loadWebpDrawableFromUrl(path, bitmapLoadListener);
            }
        });
    }

}
