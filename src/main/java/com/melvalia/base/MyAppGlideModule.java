package com.melvalia.base;

/**
 * 应用级 Glide 模块，未做额外配置。
 */
public class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {

}
