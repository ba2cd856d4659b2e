/* Stand-in for com.google.android.exoplayer2.ExoPlayerFactory of older ExoPlayer releases; it builds the player with ExoPlayer 2.14.2. */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.lang.reflect.Field;

/**
 * Builds players with {@link SimpleExoPlayer.Builder}.
 */
public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /**
     * The builder needs a context; it is the one the renderers factory (e.g. a
     * {@link DefaultRenderersFactory}) was made with.
     *
     * @throws IllegalArgumentException when the renderers factory holds no context
     */
    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory, TrackSelector trackSelector,
                                                    LoadControl loadControl) {
        return new SimpleExoPlayer.Builder(contextOf(renderersFactory), renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
    }

    /**
     * Walks the factory's class and its superclasses for the first non-null Context field. The
     * older ExoPlayer method of this signature took no context at all, so a renderers factory
     * holding none fails here but not there.
     */
    private static Context contextOf(RenderersFactory renderersFactory) {
        for (Class<?> type = renderersFactory.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Context.class.isAssignableFrom(field.getType())) {
                    try {
                        field.setAccessible(true);
                        Context context = (Context) field.get(renderersFactory);
                        if (context != null) {
                            return context;
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalArgumentException("Cannot read the context of the renderers factory", e);
                    }
                }
            }
        }
        throw new IllegalArgumentException("The renderers factory holds no context");
    }
}
