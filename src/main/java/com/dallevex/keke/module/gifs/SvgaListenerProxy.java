/*
 * Wraps an SVGA parse listener: each callback is forwarded only when the delegate is non-null and
 * dropped otherwise. CacheGiftTask depends on this when it passes no listener.
 */
package com.dallevex.keke.module.gifs;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

final class SvgaListenerProxy implements SVGAParser.ParseCompletion {

    final SVGAParser.ParseCompletion delegate;

    SvgaListenerProxy(SVGAParser.ParseCompletion delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
        if (delegate != null)
            delegate.onComplete(videoItem);
    }

    @Override
    public void onError() {
        if (delegate != null)
            delegate.onError();
    }
}
