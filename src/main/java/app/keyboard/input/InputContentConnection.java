/*
 * Wraps an InputConnection so content committed by an input method is first offered, as a ClipData
 * payload, to a helper along with the object in host.i. Only when that helper returns non-null, or
 * the permission request fails, does the call reach the wrapped connection.
 */
package app.keyboard.input;

import app.semantics.l_2;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import b.d0_2;

import f4.c_2;
import f4.d_2;
import f4.r0_2;

import n.t_2;

public final class InputContentConnection extends InputConnectionWrapper {
    public final d0_2 host;

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        Bundle bundle2;
        l_2 inputContentHolder = inputContentInfo == null ? null : new l_2(17, new l_2(16, inputContentInfo));
        t_2 view = (t_2) this.host.i;
        // Bit 1 is InputConnection's read-URI-permission grant; only then is permission requested
        // and the info added to a copy of the extras.
        if ((i & 1) != 0) {
            try {
                ((InputContentInfo) ((l_2) inputContentHolder.j).j).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return super.commitContent(inputContentInfo, i, bundle);
            }
            InputContentInfo inputContentInfo3 = (InputContentInfo) ((l_2) inputContentHolder.j).j;
            // The caller's Bundle is copied, never written; null becomes a new empty Bundle.
            bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo3);
        } else {
            bundle2 = bundle;
        }
        InputContentInfo inputContentInfo4 = (InputContentInfo) ((l_2) inputContentHolder.j).j;
        ClipData clipData = new ClipData(inputContentInfo4.getDescription(), new ClipData.Item(inputContentInfo4.getContentUri()));
        c_2 builder;
        // Both builders get the same clip and the value 2; only the construction differs by API
        // level.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new l_2(clipData, 2);
        } else {
            d_2 compatBuilder = new d_2(0);
            builder = compatBuilder;
            compatBuilder.j = clipData;
            compatBuilder.k = 2;
        }
        builder.o(inputContentInfo4.getLinkUri());
        builder.setExtras(bundle2);
        // A null result counts as handled and returns true; otherwise the original arguments,
        // including the caller's Bundle, go to the wrapped connection.
        return r0_2.i(view, builder.build()) == null || super.commitContent(inputContentInfo, i, bundle);
    }

    public InputContentConnection(InputConnection inputConnection, d0_2 inputSession) {
        super(inputConnection, false);
        this.host = inputSession;
    }
}
