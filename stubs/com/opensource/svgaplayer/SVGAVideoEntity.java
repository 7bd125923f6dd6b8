/*
 * Stands in for SVGAPlayer's SVGAVideoEntity (not on Maven Central): a parsed animation file, with
 * its canvas size, frame rate, frame count and the images it draws, keyed by image name.
 */
package com.opensource.svgaplayer;

import java.util.Map;

public class SVGAVideoEntity {
    private final String version;
    private final double width;
    private final double height;
    private final int fps;
    private final int frames;
    private final Map<String, byte[]> images;

    SVGAVideoEntity(String version, double width, double height, int fps, int frames, Map<String, byte[]> images) {
        this.version = version;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.frames = frames;
        this.images = images;
    }

    public String getVersion() {
        return version;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    public Map<String, byte[]> getImages() {
        return images;
    }
}
