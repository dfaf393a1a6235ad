// Stand-in for Mobile Vision's Frame (play-services-vision, not served here): one camera image with
// its size, id, timestamp and rotation.
package com.google.android.gms.vision;

import java.nio.ByteBuffer;

/**
 * Unlike Mobile Vision, setImageData here checks neither buffer size nor format, and build() never
 * throws when no image data was set.
 */
public class Frame {
    public ByteBuffer imageData;
    public int width;
    public int height;
    public int format;
    public int id;
    public long timestampMillis;
    public int rotation;

    public ByteBuffer getGrayscaleImageData() {
        return imageData;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            frame.imageData = data;
            frame.width = width;
            frame.height = height;
            frame.format = format;
            return this;
        }

        public Builder setId(int id) {
            frame.id = id;
            return this;
        }

        public Builder setTimestampMillis(long timestampMillis) {
            frame.timestampMillis = timestampMillis;
            return this;
        }

        public Builder setRotation(int rotation) {
            frame.rotation = rotation;
            return this;
        }

        public Frame build() {
            return frame;
        }
    }
}
