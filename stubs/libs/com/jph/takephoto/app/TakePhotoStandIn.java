// Stand-in for TakePhoto (com.jph.takephoto:takephoto_library, not served here): written from this app's callers.
// This is the device stand-in: it plays the gallery and the camera. A test or the start runner
// calls TakePhotoStandIn.setNextImage(file); the next pick or capture on any TakePhoto hands back
// that file (takeSuccess, posted to the main looper) and clears it. With no file set, the request
// ends in takeCancel(), as when the user backs out of the gallery or camera.
package com.jph.takephoto.app;

import java.io.File;

public final class TakePhotoStandIn {

    private static File nextImage;

    private TakePhotoStandIn() {
    }

    /** The image file the next gallery pick or camera capture returns; null clears it. */
    public static synchronized void setNextImage(File image) {
        nextImage = image;
    }

    static synchronized File takeNextImage() {
        File image = nextImage;
        nextImage = null;
        return image;
    }
}
