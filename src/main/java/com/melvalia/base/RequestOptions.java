/*
 * Builds Glide request option sets whose configuration calls keep returning this subclass, so a
 * chain never falls back to the parent type. Most static factories start from a fresh instance and
 * apply one setting. The parameterless transform and no-animation factories instead hand out one
 * lazily built, shared instance per kind. Those shared instances pass through autoClone, so a
 * further chained call works on a copy and leaves the cached object as it was. The instance
 * overrides delegate to the parent method and cast the result back, relying on the parent
 * returning either this object or a clone that keeps this runtime class.
 */
package com.melvalia.base;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Transformation;

/**
 * Glide 请求参数的包装类，所有配置方法都返回本类型，便于链式调用。
 */
public final class RequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    /**
     * value is the fraction of the target size to load; for example, 0.5 with a 200 pixel view
     * loads about 100 pixels. The annotation limits it to zero through one.
     */
    @CheckResult
    @NonNull
    public static RequestOptions sizeMultiplierOf(
            @FloatRange(from = 0.0, to = 1.0) float value) {
        return new RequestOptions().sizeMultiplier(value);
    }

    /**
     * Each non-cached factory returns a new object, so a caller may keep chaining on it without
     * affecting options held elsewhere.
     */
    @CheckResult
    @NonNull
    public static RequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
        return new RequestOptions().diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public static RequestOptions priorityOf(@NonNull com.bumptech.glide.Priority priority) {
        return new RequestOptions().priority(priority);
    }

    @CheckResult
    @NonNull
    public static RequestOptions placeholderOf(@Nullable Drawable drawable) {
        return new RequestOptions().placeholder(drawable);
    }

    /**
     * Takes a drawable resource id instead of a Drawable instance, matching the placeholder(int)
     * override below.
     */
    @CheckResult
    @NonNull
    public static RequestOptions placeholderOf(@DrawableRes int id) {
        return new RequestOptions().placeholder(id);
    }

    @CheckResult
    @NonNull
    public static RequestOptions errorOf(@Nullable Drawable drawable) {
        return new RequestOptions().error(drawable);
    }

    @CheckResult
    @NonNull
    public static RequestOptions errorOf(@DrawableRes int id) {
        return new RequestOptions().error(id);
    }

    /**
     * skip true makes the request bypass the in-memory cache, while disk caching is still governed
     * by diskCacheStrategyOf.
     */
    @CheckResult
    @NonNull
    public static RequestOptions skipMemoryCacheOf(boolean skip) {
        return new RequestOptions().skipMemoryCache(skip);
    }

    /**
     * Fixes the decoded size in pixels regardless of the target view; for example, overrideOf(300,
     * 200) asks for a 300 by 200 result.
     */
    @CheckResult
    @NonNull
    public static RequestOptions overrideOf(@IntRange(from = 0) int width,
                                            @IntRange(from = 0) int height) {
        return new RequestOptions().override(width, height);
    }

    /**
     * The single-value form uses the same number for both sides, so overrideOf(64) behaves like
     * overrideOf(64, 64).
     */
    @CheckResult
    @NonNull
    public static RequestOptions overrideOf(@IntRange(from = 0) int size) {
        return new RequestOptions().override(size);
    }

    /**
     * The signature becomes part of the cache key, so changing it makes Glide treat the same
     * source as a new cache entry.
     */
    @CheckResult
    @NonNull
    public static RequestOptions signatureOf(@NonNull com.bumptech.glide.load.Key signature) {
        return new RequestOptions().signature(signature);
    }

    /**
     * Built on the first call and reused afterwards. Because of autoClone, a chain such as
     * fitCenterTransform().override(50) returns a modified copy instead of altering the instance
     * that every later caller receives.
     */
    @CheckResult
    @NonNull
    public static RequestOptions fitCenterTransform() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new RequestOptions().fitCenter().autoClone();
        }
        return fitCenterOptions;
    }

    /**
     * Same lazy shared pattern as fitCenterTransform, holding a centerInside setting.
     */
    @CheckResult
    @NonNull
    public static RequestOptions centerInsideTransform() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new RequestOptions().centerInside().autoClone();
        }
        return centerInsideOptions;
    }

    /**
     * Same lazy shared pattern, holding a centerCrop setting.
     */
    @CheckResult
    @NonNull
    public static RequestOptions centerCropTransform() {
        if (centerCropOptions == null) {
            centerCropOptions = new RequestOptions().centerCrop().autoClone();
        }
        return centerCropOptions;
    }

    /**
     * Same lazy shared pattern, holding a circleCrop setting.
     */
    @CheckResult
    @NonNull
    public static RequestOptions circleCropTransform() {
        if (circleCropOptions == null) {
            circleCropOptions = new RequestOptions().circleCrop().autoClone();
        }
        return circleCropOptions;
    }

    /**
     * Unlike the cached transform factories, this builds a new object on every call because the
     * transformation argument differs from caller to caller.
     */
    @CheckResult
    @NonNull
    public static RequestOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        return new RequestOptions().transform(transformation);
    }

    /**
     * Shared instance with transformations turned off, with the same copy-on-change behaviour as
     * the other cached factories.
     */
    @CheckResult
    @NonNull
    public static RequestOptions noTransformation() {
        if (noTransformationOptions == null) {
            noTransformationOptions = new RequestOptions().dontTransform().autoClone();
        }
        return noTransformationOptions;
    }

    /**
     * Sets an arbitrary typed option; the type parameter T ties the value to the option, so a
     * mismatched value type fails at compile time.
     */
    @CheckResult
    @NonNull
    public static <T> RequestOptions option(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        return new RequestOptions().set(option, value);
    }

    /**
     * clazz selects the resource class that Glide decodes the source into.
     */
    @CheckResult
    @NonNull
    public static RequestOptions decodeTypeOf(@NonNull Class<?> clazz) {
        return new RequestOptions().decode(clazz);
    }

    @CheckResult
    @NonNull
    public static RequestOptions formatOf(@NonNull com.bumptech.glide.load.DecodeFormat format) {
        return new RequestOptions().format(format);
    }

    /**
     * value is the video frame position in microseconds that is used when decoding a still image.
     */
    @CheckResult
    @NonNull
    public static RequestOptions frameOf(@IntRange(from = 0) long value) {
        return new RequestOptions().frame(value);
    }

    @CheckResult
    @NonNull
    public static RequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        return new RequestOptions().downsample(strategy);
    }

    /**
     * value is the load timeout in milliseconds; the annotation rejects negative values.
     */
    @CheckResult
    @NonNull
    public static RequestOptions timeoutOf(@IntRange(from = 0) int value) {
        return new RequestOptions().timeout(value);
    }

    /**
     * Quality from 0 to 100, used when bitmaps are re-encoded with the format chosen through
     * encodeFormatOf.
     */
    @CheckResult
    @NonNull
    public static RequestOptions encodeQualityOf(@IntRange(from = 0, to = 100) int value) {
        return new RequestOptions().encodeQuality(value);
    }

    @CheckResult
    @NonNull
    public static RequestOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return new RequestOptions().encodeFormat(format);
    }

    /**
     * Shared instance that disables transition animations; chained changes on it act on a copy.
     */
    @CheckResult
    @NonNull
    public static RequestOptions noAnimation() {
        if (noAnimationOptions == null) {
            noAnimationOptions = new RequestOptions().dontAnimate().autoClone();
        }
        return noAnimationOptions;
    }

    /**
     * Caches for the parameterless factories. Each field stays null until its factory is first
     * called and then holds the object returned to every later caller.
     */
    private static RequestOptions fitCenterOptions;
    private static RequestOptions centerInsideOptions;
    private static RequestOptions centerCropOptions;
    private static RequestOptions circleCropOptions;
    private static RequestOptions noTransformationOptions;
    private static RequestOptions noAnimationOptions;

    /**
     * These overrides exist only to narrow the return type. The cast holds because the parent
     * returns this object or, when auto-clone is on, a clone with the same runtime class.
     */
    @Override
    @CheckResult
    @NonNull
    public final RequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float value) {
        return (RequestOptions) super.sizeMultiplier(value);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (RequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions useAnimationPool(boolean flag) {
        return (RequestOptions) super.useAnimationPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions onlyRetrieveFromCache(boolean flag) {
        return (RequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (RequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions priority(@NonNull com.bumptech.glide.Priority priority) {
        return (RequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions placeholder(@Nullable Drawable drawable) {
        return (RequestOptions) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions placeholder(@DrawableRes int id) {
        return (RequestOptions) super.placeholder(id);
    }

    /**
     * fallback is shown when the requested model is null, which is a separate case from error,
     * shown when loading fails.
     */
    @Override
    @CheckResult
    @NonNull
    public final RequestOptions fallback(@Nullable Drawable drawable) {
        return (RequestOptions) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions fallback(@DrawableRes int id) {
        return (RequestOptions) super.fallback(id);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions error(@Nullable Drawable drawable) {
        return (RequestOptions) super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions error(@DrawableRes int id) {
        return (RequestOptions) super.error(id);
    }

    /**
     * The theme is used when Glide resolves drawable resources for this request.
     */
    @Override
    @CheckResult
    @NonNull
    public final RequestOptions theme(@Nullable Resources.Theme theme) {
        return (RequestOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions skipMemoryCache(boolean skip) {
        return (RequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions override(int width, int height) {
        return (RequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions override(int size) {
        return (RequestOptions) super.override(size);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions signature(@NonNull com.bumptech.glide.load.Key key) {
        return (RequestOptions) super.signature(key);
    }

    /**
     * Copies all settings into a new, unlocked instance. The cast holds because the copy keeps
     * this subclass as its runtime class.
     */
    @CheckResult
    @Override
    public final RequestOptions clone() {
        return (RequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public final <Y> RequestOptions set(
            @NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (RequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions decode(@NonNull Class<?> clazz) {
        return (RequestOptions) super.decode(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (RequestOptions) super.encodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions encodeQuality(@IntRange(from = 0, to = 100) int value) {
        return (RequestOptions) super.encodeQuality(value);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions frame(@IntRange(from = 0) long value) {
        return (RequestOptions) super.frame(value);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions format(@NonNull com.bumptech.glide.load.DecodeFormat format) {
        return (RequestOptions) super.format(format);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions disallowHardwareConfig() {
        return (RequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (RequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions timeout(@IntRange(from = 0) int value) {
        return (RequestOptions) super.timeout(value);
    }

    /**
     * The optional variants apply the crop only to resource types that have a matching
     * transformation and skip any others. centerCrop, by contrast, requires a match.
     */
    @Override
    @CheckResult
    @NonNull
    public final RequestOptions optionalCenterCrop() {
        return (RequestOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions centerCrop() {
        return (RequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions optionalFitCenter() {
        return (RequestOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions fitCenter() {
        return (RequestOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions optionalCenterInside() {
        return (RequestOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions centerInside() {
        return (RequestOptions) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions optionalCircleCrop() {
        return (RequestOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions circleCrop() {
        return (RequestOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (RequestOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    @SafeVarargs
    @NonNull
    public final RequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (RequestOptions) super.transforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (RequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final <Y> RequestOptions optionalTransform(@NonNull Class<Y> clazz,
                                                      @NonNull Transformation<Y> transformation) {
        return (RequestOptions) super.optionalTransform(clazz, transformation);
    }

    /**
     * clazz picks the resource type that this transformation is registered for, so non-bitmap
     * resources can get their own transformation.
     */
    @Override
    @CheckResult
    @NonNull
    public final <Y> RequestOptions transform(@NonNull Class<Y> clazz,
                                              @NonNull Transformation<Y> transformation) {
        return (RequestOptions) super.transform(clazz, transformation);
    }

    /**
     * Clears any transformations set earlier on this object, including ones merged in through
     * apply.
     */
    @Override
    @CheckResult
    @NonNull
    public final RequestOptions dontTransform() {
        return (RequestOptions) super.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptions dontAnimate() {
        return (RequestOptions) super.dontAnimate();
    }

    /**
     * Merges the settings of toApply into this object; values that toApply has set replace those
     * already present here.
     */
    @Override
    @CheckResult
    @NonNull
    public final RequestOptions apply(@NonNull com.bumptech.glide.request.RequestOptions toApply) {
        return (RequestOptions) super.apply(toApply);
    }

    /**
     * After lock, a modifying call on this object throws instead of changing it; clone gives an
     * editable copy.
     */
    @Override
    @NonNull
    public final RequestOptions lock() {
        return (RequestOptions) super.lock();
    }

    /**
     * Locks the object and makes each later modifying call return a changed clone. This is what
     * lets the cached factory instances be shared.
     */
    @Override
    @NonNull
    public final RequestOptions autoClone() {
        return (RequestOptions) super.autoClone();
    }

}
