// Stand-in for TakePhoto (com.jph.takephoto:takephoto_library, not served here): written from this app's callers.
package com.jph.takephoto.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.jph.takephoto.model.TResult;

/** A plain Activity that owns a TakePhoto and receives its results; subclasses override take*. */
public class TakePhotoActivity extends Activity implements TakePhoto.TakeResultListener {

    private static final String TAG = "TakePhotoActivity";

    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto();
        super.onCreate(savedInstanceState);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess: " + result.getImage());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail: " + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, "takeCancel");
    }
}
