/*
 * Turns a piece of image data into a v_2 value. kind, fixed at construction, decides which input
 * type is expected: 0 a Uri, 1 a File, 2 a b0_2, 3 an Android resource id, and anything else a
 * String. Uri, resource id and String inputs end as strings handed to s5.o_2.j, while File and
 * b0_2 paths go to s5.o_2.a.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import app.image2.o_2;

import id.b0_2;

import java.io.File;

import app.painter.v_2;

public final class FetcherMapper {
    public final int kind;

    public FetcherMapper(int kind) {
        this.kind = kind;
    }

    /**
     * data must match kind; a mismatch throws ClassCastException at the cast.
     */
    public final v_2 fetch(Object data, o_2 options) {
        switch (kind) {
            case 0:
                String uriString = ((Uri) data).toString();
                return s5.o_2.j(uriString);
            case 1:
                return s5.o_2.a(((File) data).getPath());
            case 2:
                return s5.o_2.a(((b0_2) data).i.s());
            case 3:
                // Any Number is accepted, and intValue drops any fraction and high bits.
                int intValue = ((Number) data).intValue();
                Context context = options.a;
                // Resource ids that cannot be resolved map to null.
                try {
                    if (context.getResources().getResourceEntryName(intValue) == null) {
                        return null;
                    }
                } catch (Resources.NotFoundException e) {
                    return null;
                }
                // Joins the android.resource scheme, the package name and the numeric id with
                // slashes, so id 7 gives a string ending in /7.
                StringBuilder sb = new StringBuilder();
                sb.append("android.resource://");
                sb.append(context.getPackageName());
                sb.append("/");
                sb.append(intValue);
                return s5.o_2.j(sb.toString());
            default:
                String uriString2 = (String) data;
                return s5.o_2.j(uriString2);
        }
    }
}
