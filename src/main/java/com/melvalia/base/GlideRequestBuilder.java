/*
 * Extends Glide's RequestBuilder so that every chained call returns this subclass, letting callers
 * mix the base builder calls with option setters in one chain. Each option setter works through
 * the object getMutableOptions() returns. If that object is already the app's RequestOptions, the
 * setter runs on it. Otherwise a RequestOptions copy is built first. In both cases the result is
 * written back into the inherited requestOptions field. Overrides such as load, listener and
 * thumbnail only narrow the return type with a cast, which depends on the superclass returning
 * this same object. Instances are made by GlideRequestManager.as() or by the copying constructor.
 */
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
 * TranscodeType is the resource type the finished request delivers, for example File for builders
 * from asFileRequest(); nothing here changes it on an existing builder, and a different type means
 * a new instance.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable  {

    /**
     * Routes the superclass's download-only path to asFileRequest(), so that path also yields a
     * GlideRequestBuilder; changes to the download-only setup belong in asFileRequest().
     */
    @Override
    @CheckResult
    @NonNull
    protected GlideRequestBuilder<File> getDownloadOnlyRequest() {
        return asFileRequest();
    }

    @CheckResult
    @NonNull
    protected GlideRequestBuilder<File> asFileRequest() {
        // Builds a File-typed builder that copies state from this one, then applies DOWNLOAD_ONLY_OPTIONS. The
        // cast-free return depends on apply() being overridden below to return
        // GlideRequestBuilder.
        return new GlideRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Every option setter below uses this same two-way branch. If getMutableOptions() already returns
        // RequestOptions, the setter is called on it directly. Otherwise a new
        // RequestOptions is built from requestOptions before the setter runs. Either way the result is
        // stored in requestOptions and this builder is returned. A new setter must follow the same pattern, or
        // it will not get the RequestOptions-typed methods.
        if(getMutableOptions() instanceof RequestOptions){
            // The returned object must be written back because the options setter may hand back a
            // different instance from the one it was called on; ignoring the return value would
            // then lose the change.
            requestOptions = ((RequestOptions)getMutableOptions()).sizeMultiplier(sizeMultiplier);
        }else{
            // This works on a copy made through apply(requestOptions), so the object requestOptions referred to before is
            // not handed the new value through this path.
            requestOptions = new RequestOptions().apply(requestOptions).sizeMultiplier(sizeMultiplier);
        }
        // Returning this rather than a copy means every setter changes this builder in place; call
        // clone() first to derive a variant without altering the original.
        return this;
    }

    /**
     * The boolean is forwarded as given; the builder keeps no field of its own for it, so reading
     * it back means inspecting requestOptions.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).useUnlimitedSourceGeneratorsPool(flag);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).useUnlimitedSourceGeneratorsPool(flag);
        }
        return this;
    }

    /**
     * Only the setter name differs from sizeMultiplier, so any change to the branch logic has to
     * be repeated by hand in every setter of this kind.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).useAnimationPool(flag);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).useAnimationPool(flag);
        }
        return this;
    }

    /**
     * The flag is forwarded unchanged; this builder adds no cache lookup of its own, so what it
     * does depends entirely on the options type.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).onlyRetrieveFromCache(flag);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).onlyRetrieveFromCache(flag);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).diskCacheStrategy(strategy);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).diskCacheStrategy(strategy);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).priority(priority);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).priority(priority);
        }
        return this;
    }

    /**
     * placeholder(null) resolves to this overload, because null cannot convert to the int overload
     * below; the null is forwarded as is.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).placeholder(drawable);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).placeholder(drawable);
        }
        return this;
    }

    /**
     * Chosen for an int resource id such as R.drawable ids. A boxed Integer also lands here by
     * unboxing, because no Object overload exists. A null Integer therefore throws
     * NullPointerException during unboxing, before this body runs.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int drawableId) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).placeholder(drawableId);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).placeholder(drawableId);
        }
        return this;
    }

    /**
     * As with placeholder, fallback(null) picks this Drawable overload.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).fallback(drawable);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).fallback(drawable);
        }
        return this;
    }

    /**
     * The same unboxing rule applies as for placeholder(int): a null Integer fails before this
     * body runs.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> fallback(@DrawableRes int drawableId) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).fallback(drawableId);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).fallback(drawableId);
        }
        return this;
    }

    /**
     * error(null) does not compile, because null fits both this overload and error(RequestBuilder)
     * further down with neither more specific; callers must cast, for example error((Drawable)
     * null).
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).error(drawable);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).error(drawable);
        }
        return this;
    }

    /**
     * Only records an error image in the options; the error(RequestBuilder) override below is a
     * separate mechanism that supplies a whole replacement request through the superclass.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int drawableId) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).error(drawableId);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).error(drawableId);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).theme(theme);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).theme(theme);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).skipMemoryCache(skip);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).skipMemoryCache(skip);
        }
        return this;
    }

    /**
     * Width and height are forwarded without any range check in this method.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).override(width,height);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).override(width,height);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> override(int size) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).override(size);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).override(size);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> signature(@NonNull Key signature) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).signature(signature);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).signature(signature);
        }
        return this;
    }

    /**
     * The shared type T ties the value to the Option at compile time, so an Option<Boolean>
     * rejects a String argument; at runtime the pair is forwarded unchanged.
     */
    @CheckResult
    @NonNull
    public <T> GlideRequestBuilder<TranscodeType> set(@NonNull Option<T> option, @NonNull T value) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).set(option,value);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).set(option,value);
        }
        return this;
    }

    /**
     * decodeClass is a wildcard Class<?>, so nothing here ties it to TranscodeType and the
     * compiler accepts any class.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> decodeClass) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).decode(decodeClass);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).decode(decodeClass);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).encodeFormat(format);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).encodeFormat(format);
        }
        return this;
    }

    /**
     * The 0 to 100 range is a lint annotation only; encodeQuality(150) compiles and is forwarded
     * unchanged by this method.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).encodeQuality(quality);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).encodeQuality(quality);
        }
        return this;
    }

    /**
     * The from = 0 bound is not enforced here, so a negative frameTimeMicros is passed through to
     * the options.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).frame(frameTimeMicros);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).frame(frameTimeMicros);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).format(format);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).format(format);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> disallowHardwareConfig() {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).disallowHardwareConfig();
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).disallowHardwareConfig();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> downsample(
            @NonNull DownsampleStrategy strategy) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).downsample(strategy);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).downsample(strategy);
        }
        return this;
    }

    /**
     * As with frame, the lower bound is advisory; timeout(-1) reaches the options unchanged.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> timeout(@IntRange(from = 0) int timeoutMs) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).timeout(timeoutMs);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).timeout(timeoutMs);
        }
        return this;
    }

    /**
     * The optional and non-optional transform methods from here on share identical branch logic
     * and differ only in which options setter they call, so any difference in effect lies in the
     * options type.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).optionalCenterCrop();
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).optionalCenterCrop();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).centerCrop();
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).centerCrop();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).optionalFitCenter();
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).optionalFitCenter();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).fitCenter();
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).fitCenter();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).optionalCenterInside();
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).optionalCenterInside();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> centerInside() {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).centerInside();
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).centerInside();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).optionalCircleCrop();
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).optionalCircleCrop();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).circleCrop();
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).circleCrop();
        }
        return this;
    }

    /**
     * This overload accepts only Bitmap transformations; for other resource types use
     * transform(Class, Transformation) below.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).transform(transformation);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).transform(transformation);
        }
        return this;
    }

    /**
     * The varargs arrive as one array; a call with no arguments passes an empty array, not null.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transforms(
            @NonNull Transformation<Bitmap>... transformations) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).transforms(transformations);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).transforms(transformations);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).optionalTransform(transformation);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).optionalTransform(transformation);
        }
        return this;
    }

    /**
     * resourceClass and transformation share T, so the compiler rejects, for example, a
     * Transformation<Bitmap> paired with GifDrawable.class.
     */
    @CheckResult
    @NonNull
    public <T> GlideRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).optionalTransform(resourceClass,transformation);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).optionalTransform(resourceClass,transformation);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public <T> GlideRequestBuilder<TranscodeType> transform(@NonNull Class<T> resourceClass,
                                                             @NonNull Transformation<T> transformation) {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).transform(resourceClass,transformation);
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).transform(resourceClass,transformation);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> dontTransform() {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).dontTransform();
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).dontTransform();
        }
        return this;
    }

    /**
     * Although it concerns animation, this goes through the options object like every setter here,
     * not through transition(), which is a separate call further down.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        if(getMutableOptions() instanceof RequestOptions){
            requestOptions = ((RequestOptions)getMutableOptions()).dontAnimate();
        }else{
            requestOptions = new RequestOptions().apply(requestOptions).dontAnimate();
        }
        return this;
    }

    /**
     * Package-private, so only code in com.melvalia.base can call it; GlideRequestManager.as()
     * passes itself as requestManager along with its Glide instance and context.
     */
    GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                         @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Copying constructor used by asFileRequest() to switch the transcode type while carrying over
     * the state of other; other may be any RequestBuilder, not only this subclass.
     */
    GlideRequestBuilder(@NonNull Class<TranscodeType> transcodeClass,
                         @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * The parameter is spelled with its full name because the imported RequestOptions is the app's
     * type. The cast relies on super.apply() returning this builder; any other RequestBuilder
     * would throw ClassCastException.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * The wildcard ? super TranscodeType lets a transition written for a supertype, such as
     * Drawable, serve a builder whose transcode type is a subtype of it.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * In the superclass, listener replaces listeners set earlier while addListener below adds to
     * them; both are kept apart from requestOptions.
     */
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

    /**
     * Unlike the error(Drawable) and error(int) setters, which write into the options object, this
     * hands the superclass a second builder to run when the main request fails.
     */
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
     * Separate from sizeMultiplier() above: this one sets up a scaled thumbnail request in the
     * superclass, while that one writes into requestOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * Catch-all for models with no typed overload; load(null) does not compile, because null
     * matches several overloads below with none more specific, so callers must cast.
     */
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

    /**
     * A primitive int id boxes into this overload rather than load(Object), because Integer is the
     * more specific of the two matches that need boxing.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);

    }

    /**
     * Keeps the superclass deprecation so callers still get the warning through this subclass.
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
     * Unlike the setters, which change this builder in place, this yields a separate builder; the
     * cast relies on super.clone() keeping the runtime class.
     */
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
