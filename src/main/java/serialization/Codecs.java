/*
 * Builds four TaggedHolder caches once at class initialization, each pairing an integer tag with a
 * factory. FeatureFlags.enabled, read only at that moment, picks the tag set.
 */
package serialization;

import app.flow.TaggedHolder;

import app.mapping.LambdaDispatcher;

import app.network.modules.DispatchFunction;

import serializers.FeatureFlags;

public abstract class Codecs {

    public static final TaggedHolder simpleCache;

    public static final TaggedHolder simpleCacheVariant;

    public static final TaggedHolder genericCache;

    public static final TaggedHolder genericCacheVariant;

    static {
        DispatchFunction plainFactory = new DispatchFunction(4);
        // With the flag on, the plain factories get tag 19 and the generic ones 20; with it off
        // they get 21 and 22, and later flag changes leave these holders as built.
        simpleCache = FeatureFlags.enabled ? new TaggedHolder(19, plainFactory) : new TaggedHolder(21, plainFactory);
        DispatchFunction plainVariantFactory = new DispatchFunction(5);
        simpleCacheVariant = FeatureFlags.enabled ? new TaggedHolder(19, plainVariantFactory) : new TaggedHolder(21, plainVariantFactory);
        LambdaDispatcher genericFactory = new LambdaDispatcher(26);
        genericCache = FeatureFlags.enabled ? new TaggedHolder(20, genericFactory) : new TaggedHolder(22, genericFactory);
        LambdaDispatcher genericVariantFactory = new LambdaDispatcher(27);
        genericCacheVariant = FeatureFlags.enabled ? new TaggedHolder(20, genericVariantFactory) : new TaggedHolder(22, genericVariantFactory);
    }
}
