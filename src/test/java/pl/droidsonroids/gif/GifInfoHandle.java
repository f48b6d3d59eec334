// Host stand-in (test JVM only) for android-gif-drawable's native GIF decoder, which cannot load off a device.
package pl.droidsonroids.gif;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

final class GifInfoHandle {
    private final List<int[]> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();
    private int width;
    private int height;
    private int frameIndex = -1;
    private int loop;
    private int loopCount;
    private long remainder = -1;
    private boolean recycled;

    GifInfoHandle(AssetFileDescriptor afd) throws IOException {
        this(afd.createInputStream()); // GifDrawable(Resources, id) opens the resource this way
    }

    GifInfoHandle(InputStream stream) throws GifIOException {
        try (ImageInputStream in = ImageIO.createImageInputStream(stream)) {
            byte[] signature = new byte[3];
            in.readFully(signature);
            if (!"GIF".equals(new String(signature, java.nio.charset.StandardCharsets.US_ASCII))) {
                throw new IOException("not a GIF file"); // the native decoder refuses it too; GifImageView then shows it as a bitmap
            }
            in.seek(0);
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in);
            IIOMetadataNode screen = (IIOMetadataNode) ((IIOMetadataNode) reader.getStreamMetadata()
                    .getAsTree("javax_imageio_gif_stream_1.0")).getElementsByTagName("LogicalScreenDescriptor").item(0);
            width = Integer.parseInt(screen.getAttribute("logicalScreenWidth"));
            height = Integer.parseInt(screen.getAttribute("logicalScreenHeight"));
            int count = reader.getNumImages(true);
            for (int i = 0; i < count; i++) {
                java.awt.image.BufferedImage image = reader.read(i);
                IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
                IIOMetadataNode descriptor = (IIOMetadataNode) root.getElementsByTagName("ImageDescriptor").item(0);
                int left = Integer.parseInt(descriptor.getAttribute("imageLeftPosition"));
                int top = Integer.parseInt(descriptor.getAttribute("imageTopPosition"));
                // each frame is drawn over the previous one, at its own offset
                int[] pixels = i == 0 ? new int[width * height] : frames.get(i - 1).clone();
                for (int y = 0; y < image.getHeight() && top + y < height; y++) {
                    for (int x = 0; x < image.getWidth() && left + x < width; x++) {
                        int argb = image.getRGB(x, y);
                        if ((argb >>> 24) != 0) {
                            pixels[(top + y) * width + left + x] = argb;
                        }
                    }
                }
                frames.add(pixels);
                int delay = 100;
                if (root.getElementsByTagName("GraphicControlExtension").getLength() > 0) {
                    IIOMetadataNode gce = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
                    delay = Integer.parseInt(gce.getAttribute("delayTime")) * 10;
                }
                delays.add(delay);
            }
        } catch (IOException | RuntimeException e) {
            throw new GifIOException(GifError.OPEN_FAILED.errorCode, e.getMessage());
        }
    }

    synchronized long renderFrame(Bitmap bitmap) {
        if (recycled || frames.isEmpty()) {
            return -1;
        }
        frameIndex = (frameIndex + 1) % frames.size();
        if (frameIndex == frames.size() - 1) {
            loop++;
        }
        bitmap.setPixels(frames.get(frameIndex), 0, width, 0, 0, width, height);
        return frames.size() > 1 ? delays.get(frameIndex) : -1;
    }

    synchronized void recycle() {
        recycled = true;
        frames.clear();
    }

    synchronized long restoreRemainder() {
        long value = remainder;
        remainder = -1;
        return value;
    }

    synchronized void saveRemainder() {
        remainder = frameIndex < 0 ? -1 : delays.get(frameIndex);
    }

    synchronized void setLoopCount(int count) {
        loopCount = count;
    }

    synchronized int getLoopCount() {
        return loopCount;
    }

    synchronized int getCurrentLoop() {
        return loop;
    }

    synchronized boolean isAnimationCompleted() {
        return false;
    }

    synchronized boolean isRecycled() {
        return recycled;
    }

    synchronized int getWidth() {
        return width;
    }

    synchronized int getHeight() {
        return height;
    }

    synchronized int getNumberOfFrames() {
        return frames.size();
    }

    synchronized boolean isOpaque() {
        return false;
    }
}
