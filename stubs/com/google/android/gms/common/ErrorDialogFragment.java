// Stand-in for Google Play services' com.google.android.gms.common.ErrorDialogFragment; it is not
// the SDK. The launcher only builds one.
package com.google.android.gms.common;

import android.app.DialogFragment;

public class ErrorDialogFragment extends DialogFragment {
}
