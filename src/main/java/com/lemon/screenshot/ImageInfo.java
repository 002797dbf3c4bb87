package com.lemon.screenshot;

/**
 * One raw video frame for MSurfaceView.drawImage: width x height luma bytes, followed by one
 * row of interleaved chroma (u at even, v at odd offsets) per two luma rows.
 */
public class ImageInfo {
    public int width;
    public int height;
    public byte[] data;
}
