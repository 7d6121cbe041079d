// Stand-in for TakePhoto (com.jph.takephoto:takephoto_library, not served here): written from this app's callers.
package com.jph.takephoto.model;

/**
 * Size of the cropped photo; withOwnCrop picks the library's crop screen over the system's. In the
 * stand-in the crop is part of the device stand-in (TakePhotoStandIn), which honours the size only.
 */
public class CropOptions {

    private final int outputX;
    private final int outputY;
    private final boolean withOwnCrop;

    private CropOptions(Builder builder) {
        this.outputX = builder.outputX;
        this.outputY = builder.outputY;
        this.withOwnCrop = builder.withOwnCrop;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public static class Builder {
        private int outputX;
        private int outputY;
        private boolean withOwnCrop;

        public Builder setOutputX(int outputX) {
            this.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            this.outputY = outputY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            this.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return new CropOptions(this);
        }
    }
}
