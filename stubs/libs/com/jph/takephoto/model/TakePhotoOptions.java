// Stand-in for TakePhoto (com.jph.takephoto:takephoto_library, not served here): written from this app's callers.
package com.jph.takephoto.model;

/**
 * withOwnGallery: the library's gallery rather than the system's; correctImage: turn by EXIF. In
 * the stand-in the gallery and camera are the device stand-in (TakePhotoStandIn), so both are kept
 * only as given.
 */
public class TakePhotoOptions {

    private final boolean withOwnGallery;
    private final boolean correctImage;

    private TakePhotoOptions(Builder builder) {
        this.withOwnGallery = builder.withOwnGallery;
        this.correctImage = builder.correctImage;
    }

    public static class Builder {
        private boolean withOwnGallery;
        private boolean correctImage;

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            this.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            this.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions(this);
        }
    }
}
