package com.melvalia.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.melvalia.base.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose option setters and overrides all return GlideRequestBuilder, so chained
 * calls keep this type instead of widening to RequestBuilder. It is Cloneable, so clone() can
 * return a copy of the same type.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable  {

    /**
     * Overrides the superclass hook so a file request keeps this builder type. It delegates to
     * asFileRequest().
     */
    @Override
    @CheckResult
    @NonNull
    protected GlideRequestBuilder<File> b() {
        return asFileRequest();
    }

    @CheckResult
    @NonNull
    protected GlideRequestBuilder<File> asFileRequest() {
        // Builds a File-typed builder that copies state from this one, then applies a. The
        // cast-free return depends on apply() being overridden below to return
        // GlideRequestBuilder.
        return new GlideRequestBuilder<>(File.class, this).apply(a);
    }

    /**
     * Scales the loaded size by a factor in the annotated range 0..1. For example, 0.5 on a
     * 400x300 target asks for 200x150.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Every option setter below uses this same two-way branch. If a() already returns
        // GlideRequestOptions, the setter is called on it directly. Otherwise a new
        // GlideRequestOptions is built from b before the setter runs. Either way the result is
        // stored in b and this builder is returned. A new setter must follow the same pattern, or
        // it will not get the GlideRequestOptions-typed methods.
        if(a() instanceof GlideRequestOptions){
            b = ((GlideRequestOptions)a()).sizeMultiplier(sizeMultiplier);
        }else{
            // This works on a copy made through apply(b), so the object b referred to before is
            // not handed the new value through this path.
            b =  new GlideRequestOptions().apply(b).sizeMultiplier(sizeMultiplier);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        if(a() instanceof GlideRequestOptions){
            b = ((GlideRequestOptions)a()).useUnlimitedSourceGeneratorsPool(flag);
        }else{
            b =  new GlideRequestOptions().apply(b).useUnlimitedSourceGeneratorsPool(flag);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        if(a() instanceof GlideRequestOptions){
            b = ((GlideRequestOptions)a()).useAnimationPool(flag);
        }else{
            b =  new GlideRequestOptions().apply(b).useAnimationPool(flag);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        if(a() instanceof GlideRequestOptions){
            b =  ((GlideRequestOptions)a()).onlyRetrieveFromCache(flag);
        }else{
            b =new GlideRequestOptions().apply(b).onlyRetrieveFromCache(flag);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        if(a() instanceof GlideRequestOptions){
            b =   ((GlideRequestOptions)a()).diskCacheStrategy(strategy);
        }else{
            b = new GlideRequestOptions().apply(b).diskCacheStrategy(strategy);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        if(a() instanceof GlideRequestOptions){
            b =   ((GlideRequestOptions)a()).priority(priority);
        }else{
            b =  new GlideRequestOptions().apply(b).priority(priority);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        if(a() instanceof GlideRequestOptions){
            b =   ((GlideRequestOptions)a()).placeholder(drawable);
        }else{
            b =   new GlideRequestOptions().apply(b).placeholder(drawable);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int drawableId) {
        if(a() instanceof GlideRequestOptions){
            b =   ((GlideRequestOptions)a()).placeholder(drawableId);
        }else{
            b =   new GlideRequestOptions().apply(b).placeholder(drawableId);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
        if(a() instanceof GlideRequestOptions){
            b =   ((GlideRequestOptions)a()).fallback(drawable);
        }else{
            b =   new GlideRequestOptions().apply(b).fallback(drawable);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> fallback(@DrawableRes int drawableId) {
        if(a() instanceof GlideRequestOptions){
            b =   ((GlideRequestOptions)a()).fallback(drawableId);
        }else{
            b =   new GlideRequestOptions().apply(b).fallback(drawableId);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        if(a() instanceof GlideRequestOptions){
            b =   ((GlideRequestOptions)a()).error(drawable);
        }else{
            b =   new GlideRequestOptions().apply(b).error(drawable);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int drawableId) {
        if(a() instanceof GlideRequestOptions){
            b =   ((GlideRequestOptions)a()).error(drawableId);
        }else{
            b =   new GlideRequestOptions().apply(b).error(drawableId);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        if(a() instanceof GlideRequestOptions){
            b =   ((GlideRequestOptions)a()).theme(theme);
        }else{
            b =   new GlideRequestOptions().apply(b).theme(theme);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        if(a() instanceof GlideRequestOptions){
            b =   ((GlideRequestOptions)a()).skipMemoryCache(skip);
        }else{
            b =   new GlideRequestOptions().apply(b).skipMemoryCache(skip);
        }
        return this;
    }

    /**
     * Sets the target width and height in pixels, replacing any earlier override.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        if(a() instanceof GlideRequestOptions){
            b =   ((GlideRequestOptions)a()).override(width,height);
        }else{
            b =   new GlideRequestOptions().apply(b).override(width,height);
        }
        return this;
    }

    /**
     * Single-argument form: the same size is used for both width and height, so 100 means 100x100.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> override(int size) {
        if(a() instanceof GlideRequestOptions){
            b =   ((GlideRequestOptions)a()).override(size);
        }else{
            b =   new GlideRequestOptions().apply(b).override(size);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> signature(@NonNull Key signature) {
        if(a() instanceof GlideRequestOptions){
            b =   ((GlideRequestOptions)a()).signature(signature);
        }else{
            b =   new GlideRequestOptions().apply(b).signature(signature);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public <T> GlideRequestBuilder<TranscodeType> set(@NonNull Option<T> option, @NonNull T value) {
        if(a() instanceof GlideRequestOptions){
            b =   ((GlideRequestOptions)a()).set(option,value);
        }else{
            b =   new GlideRequestOptions().apply(b).set(option,value);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> decodeClass) {
        if(a() instanceof GlideRequestOptions){
            b =   ((GlideRequestOptions)a()).decode(decodeClass);
        }else{
            b =  new GlideRequestOptions().apply(b).decode(decodeClass);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        if(a() instanceof GlideRequestOptions){
            b =  ((GlideRequestOptions)a()).encodeFormat(format);
        }else{
            b =  new GlideRequestOptions().apply(b).encodeFormat(format);
        }
        return this;
    }

    /**
     * Quality is limited to 0..100 by the annotation and is passed through unchecked here.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        if(a() instanceof GlideRequestOptions){
            b =  ((GlideRequestOptions)a()).encodeQuality(quality);
        }else{
            b =  new GlideRequestOptions().apply(b).encodeQuality(quality);
        }
        return this;
    }

    /**
     * Frame time is in microseconds and must be non-negative. For example, 1500000 means the frame
     * at 1.5 s.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        if(a() instanceof GlideRequestOptions){
            b=  ((GlideRequestOptions)a()).frame(frameTimeMicros);
        }else{
            b =   new GlideRequestOptions().apply(b).frame(frameTimeMicros);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
        if(a() instanceof GlideRequestOptions){
            b =  ((GlideRequestOptions)a()).format(format);
        }else{
            b =   new GlideRequestOptions().apply(b).format(format);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> disallowHardwareConfig() {
        if(a() instanceof GlideRequestOptions){
            b = ((GlideRequestOptions)a()).disallowHardwareConfig();
        }else{
            b =   new GlideRequestOptions().apply(b).disallowHardwareConfig();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> downsample(
            @NonNull DownsampleStrategy strategy) {
        if(a() instanceof GlideRequestOptions){
            b = ((GlideRequestOptions)a()).downsample(strategy);
        }else{
            b =  new GlideRequestOptions().apply(b).downsample(strategy);
        }
        return this;
    }

    /**
     * Timeout is in milliseconds. The annotation allows values from 0 upward.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> timeout(@IntRange(from = 0) int timeoutMs) {
        if(a() instanceof GlideRequestOptions){
            b = ((GlideRequestOptions)a()).timeout(timeoutMs);
        }else{
            b =   new GlideRequestOptions().apply(b).timeout(timeoutMs);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        if(a() instanceof GlideRequestOptions){
            b = ((GlideRequestOptions)a()).optionalCenterCrop();
        }else{
            b =    new GlideRequestOptions().apply(b).optionalCenterCrop();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        if(a() instanceof GlideRequestOptions){
            b =   ((GlideRequestOptions)a()).centerCrop();
        }else{
            b =   new GlideRequestOptions().apply(b).centerCrop();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        if(a() instanceof GlideRequestOptions){
            b = ((GlideRequestOptions)a()).optionalFitCenter();
        }else{
            b =   new GlideRequestOptions().apply(b).optionalFitCenter();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        if(a() instanceof GlideRequestOptions){
            b = ((GlideRequestOptions)a()).fitCenter();
        }else{
            b =   new GlideRequestOptions().apply(b).fitCenter();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        if(a() instanceof GlideRequestOptions){
            b =  ((GlideRequestOptions)a()).optionalCenterInside();
        }else{
            b =  new GlideRequestOptions().apply(b).optionalCenterInside();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> centerInside() {
        if(a() instanceof GlideRequestOptions){
            b =  ((GlideRequestOptions)a()).centerInside();
        }else{
            b =   new GlideRequestOptions().apply(b).centerInside();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        if(a() instanceof GlideRequestOptions){
            b =  ((GlideRequestOptions)a()).optionalCircleCrop();
        }else{
            b =   new GlideRequestOptions().apply(b).optionalCircleCrop();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        if(a() instanceof GlideRequestOptions){
            b =  ((GlideRequestOptions)a()).circleCrop();
        }else{
            b =   new GlideRequestOptions().apply(b).circleCrop();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        if(a() instanceof GlideRequestOptions){
            b =  ((GlideRequestOptions)a()).transform(transformation);
        }else{
            b =   new GlideRequestOptions().apply(b).transform(transformation);
        }
        return this;
    }

    /**
     * Varargs form. Every transformation passed is handed on in a single call, not applied one at
     * a time.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transforms(
            @NonNull Transformation<Bitmap>... transformations) {
        if(a() instanceof GlideRequestOptions){
            b =  ((GlideRequestOptions)a()).transforms(transformations);
        }else{
            b =   new GlideRequestOptions().apply(b).transforms(transformations);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        if(a() instanceof GlideRequestOptions){
            b =  ((GlideRequestOptions)a()).optionalTransform(transformation);
        }else{
            b =   new GlideRequestOptions().apply(b).optionalTransform(transformation);
        }
        return this;
    }

    /**
     * Typed form: the transformation is registered for resourceClass, not only for Bitmap.
     */
    @CheckResult
    @NonNull
    public <T> GlideRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        if(a() instanceof GlideRequestOptions){
            b =  ((GlideRequestOptions)a()).optionalTransform(resourceClass,transformation);
        }else{
            b =   new GlideRequestOptions().apply(b).optionalTransform(resourceClass,transformation);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public <T> GlideRequestBuilder<TranscodeType> transform(@NonNull Class<T> resourceClass,
                                                             @NonNull Transformation<T> transformation) {
        if(a() instanceof GlideRequestOptions){
            b =  ((GlideRequestOptions)a()).transform(resourceClass,transformation);
        }else{
            b =   new GlideRequestOptions().apply(b).transform(resourceClass,transformation);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> dontTransform() {
        if(a() instanceof GlideRequestOptions){
            b =  ((GlideRequestOptions)a()).dontTransform();
        }else{
            b =   new GlideRequestOptions().apply(b).dontTransform();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        if(a() instanceof GlideRequestOptions){
            b =  ((GlideRequestOptions)a()).dontAnimate();
        }else{
            b =   new GlideRequestOptions().apply(b).dontAnimate();
        }
        return this;
    }

    /**
     * Package-private. Instances come from GlideRequestManager.as() or from the copy constructor
     * below.
     */
    GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                         @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Copy constructor. It takes its state from other, but with a new transcode class.
     * asFileRequest() relies on it.
     */
    GlideRequestBuilder(@NonNull Class<TranscodeType> transcodeClass,
                         @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * All overrides from here on only narrow the return type of the superclass call. The casts
     * hold because the superclass returns this same instance.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(@NonNull RequestOptions requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        return (GlideRequestBuilder<TranscodeType>) super.error(errorBuilder);

    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @SafeVarargs
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequests);
    }

    /**
     * The thumbnail is loaded at this fraction of the main request's size.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (GlideRequestBuilder<TranscodeType>) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);

    }

    /**
     * Kept deprecated to match the overridden superclass method.
     */
    @Override
    @Deprecated
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable URL url) {
        return (GlideRequestBuilder<TranscodeType>) super.load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequestBuilder<TranscodeType>)super.load(model);
    }

    /**
     * Returns a copy with the same static type, so the copy can keep being chained with the typed
     * setters.
     */
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
