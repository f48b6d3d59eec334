// Stand-in for SVGAPlayer's SVGAVideoEntity: frame rate and frame count of a decoded SVGA animation.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public int FPS;
    public int frames;

    SVGAVideoEntity(int fps, int frames) {
        this.FPS = fps;
        this.frames = frames;
    }
}
