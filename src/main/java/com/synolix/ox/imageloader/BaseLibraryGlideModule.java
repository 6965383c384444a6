/*
 * Declares an empty Glide library module that contributes no components or options.
 */
package com.synolix.ox.imageloader;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.LibraryGlideModule;

@GlideModule
public class BaseLibraryGlideModule extends LibraryGlideModule {

}
