// Stand-in for EasyPermissions 1.x (pub.devrel:easypermissions; only the AndroidX 3.0.0 is served here): written from this app's callers.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/**
 * A dialog that explains why permissions are needed; its positive button opens this app's page in
 * the system settings (started for result with request code 16061).
 */
public class AppSettingsDialog {

    private static final int SETTINGS_REQUEST_CODE = 16061;

    private final Activity activity;
    private final Fragment fragment;
    private final String title;
    private final String rationale;
    private final String positiveButton;
    private final String negativeButton;

    private AppSettingsDialog(Builder builder) {
        this.activity = builder.activity;
        this.fragment = builder.fragment;
        // A null title or rationale leaves that part blank here; the library falls back to its own
        // default strings.
        this.title = builder.title;
        this.rationale = builder.rationale;
        this.positiveButton = builder.positiveButton;
        this.negativeButton = builder.negativeButton;
    }

    public void show() {
        final Context context = activity != null ? activity : fragment.getActivity();
        if (context == null) {
            return;
        }
        // The dialog is built here in the caller's context; in EasyPermissions 1.x show() starts a
        // holder activity for result instead, so the caller's onActivityResult gets 16061 even
        // after cancel, which never happens here.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false);
        DialogInterface.OnClickListener openSettings = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
                if (activity != null) {
                    activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                } else {
                    fragment.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                }
            }
        };
        if (positiveButton != null) {
            dialog.setPositiveButton(positiveButton, openSettings);
        } else {
            dialog.setPositiveButton(android.R.string.ok, openSettings);
        }
        if (negativeButton != null) {
            dialog.setNegativeButton(negativeButton, null);
        } else {
            dialog.setNegativeButton(android.R.string.cancel, null);
        }
        dialog.show();
    }

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private String title;
        private String rationale;
        private String positiveButton;
        private String negativeButton;

        public Builder(Activity activity) {
            this.activity = activity;
            this.fragment = null;
        }

        public Builder(Fragment fragment) {
            this.activity = null;
            this.fragment = fragment;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String positiveButton) {
            this.positiveButton = positiveButton;
            return this;
        }

        public Builder setNegativeButton(String negativeButton) {
            this.negativeButton = negativeButton;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
