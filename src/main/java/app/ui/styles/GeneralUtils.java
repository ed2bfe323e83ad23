/*
 * Static helpers with no shared state: object identity text, alpha and luminance color math,
 * tagged logging, percent-encoding with spaces as %20, Material theme attribute lookup, split APK
 * name mapping and integer state checks. The four logging methods all route their tag through
 * buildTag. isTransientState, isTerminalState and isInvalidTransition describe the same set of
 * integer states.
 */
package app.ui.styles;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

import graphics.ColorUtilsScratch;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public class GeneralUtils {

   /**
    * Appends the simple class name, then '{' and the identity hash in hex. Anonymous classes have
    * an empty simple name, so the part of the full name after the last dot is used instead.
    */
   public static void appendIdentity(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
        } else {
            String name = obj.getClass().getSimpleName();
            if (name.length() <= 0) {
               name = obj.getClass().getName();
                int idx = name.lastIndexOf('.');
                if (idx > 0) {
                    name = name.substring(idx + 1);
                }
            }

             sb.append(name).append('{').append(Integer.toHexString(System.identityHashCode(obj)));
        }
    }

   public static int modulateAlpha(int color, int alpha) {
        // The new alpha scales the color's own alpha: alpha 200 with 128 gives 200*128/255 = 100
        // after integer division.
        alpha = Color.alpha(color) * alpha / 255;
        return ColorUtils.setAlphaComponent(color, alpha);
    }

   public static void logDebug(String tag, String format, Object arg) {
        Log.d(buildTag(tag), String.format(format, arg));
    }

   public static void logDebugFormat(String tag, String format, Object... args) {
        Log.d(buildTag(tag), String.format(format, args));
    }

   public static void logError(String tag, String msg, Throwable tr) {
        Log.e(buildTag(tag), msg, tr);
    }

   /**
    * Starts from form encoding and rewrites it: "+" becomes "%20", and the escapes for ! ' ( ) ~
    * turn back into those characters, so "a b!" becomes "a%20b!".
    */
   public static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8")
                    .replace("+", "%20")
                    .replace("%21", "!")
                    .replace("%27", "'")
                    .replace("%28", "(")
                    .replace("%29", ")")
                    .replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this wrap is not expected to
            // run.
            throw new RuntimeException(e);
        }
    }

   /**
    * Returns defaultValue when MaterialAttributes.resolve yields no TypedValue.
    */
   public static int resolveAttrData(Context context, int attr, int defaultValue) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        if (value != null) {
            defaultValue = value.data;
        }

        return defaultValue;
    }

   public static int resolveAttrOrThrow(View view, int attr) {
        // The view's canonical class name goes into the failure message when the attribute is not
        // set in its theme.
        return MaterialAttributes.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

   public static String buildTag(String tag) {
        return StringFormatter.concat("TransportRuntime.", tag);
    }

   public static void logInfo(String tag, String message) {
        Log.i(buildTag(tag), message);
    }

   // Converts the color to CIE XYZ and treats it as light when its luminance (Y) exceeds 50.
   public static boolean isLightColor(int color) {
        boolean light;
        if (color == Color.TRANSPARENT) {
            light = false;
        } else {
            // The scratch array belongs to one thread, so concurrent calls do not share it; each
            // thread creates its own on first use.
            ThreadLocal<double[]> tempArray = ColorUtilsScratch.TEMP_ARRAY;
            double[] xyz = tempArray.get();
            if (xyz == null) {
                xyz = new double[3];
                tempArray.set(xyz);
            }

            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (xyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }

            // Each channel is converted from sRGB to linear light: small values scale linearly,
            // and the rest follow the 2.4 power curve.
            double r = red / 255.0;
            if (r < 0.04045) {
                r /= 12.92;
            } else {
                r = Math.pow((r + 0.055) / 1.055, 2.4);
            }

            double g = green / 255.0;
            if (g < 0.04045) {
                g /= 12.92;
            } else {
                g = Math.pow((g + 0.055) / 1.055, 2.4);
            }

            double b = blue / 255.0;
            if (b < 0.04045) {
                b /= 12.92;
            } else {
                b = Math.pow((b + 0.055) / 1.055, 2.4);
            }

            xyz[0] = (r * 0.4124 + g * 0.3576 + b * 0.1805) * 100.0;
            xyz[1] = (r * 0.2126 + g * 0.7152 + b * 0.0722) * 100.0;
            xyz[2] = (r * 0.0193 + g * 0.1192 + b * 0.9505) * 100.0;
            // Only Y decides. Example: mid gray 0x808080 linearizes to about 0.216 per channel,
            // giving Y of about 21.6, so it is dark; white gives 100 and is light. Only
            // Color.TRANSPARENT is caught early, and any other color is judged by its RGB with
            // alpha ignored.
            if (xyz[1] / 100.0 > 0.5) {
                light = true;
            } else {
                light = false;
            }
        }

        return light;
    }

   public static int withAlphaFactor(int background, int foreground, float factor) {
        // Scales the foreground alpha by factor and rounds it, then composites the result over the
        // background; factor 0.5 on an opaque foreground gives alpha 128, the rounding of 127.5.
        foreground = ColorUtils.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * factor));
        return ColorUtils.compositeColors(foreground, background);
    }

   public static final <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        // Delegates to Kotlin's lazy, whose default mode synchronizes the first initialization.
        return LazyKt.lazy(initializer);
    }

   // Alternates the characters of both strings; the first may be at most one character longer.
   public static String interleave(String first, String second) {
        // Example: "ace" and "bd" give "abcde", and "ab" and "ab" give "aabb"; any other length
        // difference throws.
        int difference = first.length() - second.length();
        int index;
        StringBuilder builder;
        if (difference >= 0 && difference <= 1) {
            builder = new StringBuilder(first.length() + second.length());

            for (index = 0; index < first.length(); index++) {
                builder.append(first.charAt(index));
                if (second.length() > index) {
                    builder.append(second.charAt(index));
                }
            }

            return builder.toString();
        } else {
            builder = new StringBuilder();
            builder.append("Invalid input received");
            throw new IllegalArgumentException(builder.toString());
        }
    }

   public static String getSplitName(File file) {
        if (!file.getName().endsWith(".apk")) {
            throw new IllegalArgumentException("Non-apk found in splits directory.");
        }
        // Drops ".apk" and any "_<digits>" before it, then maps the name. "base-master.apk" gives
        // "", "base-xxhdpi.apk" gives "config.xxhdpi", "feature-xxhdpi.apk" gives
        // "feature.config.xxhdpi" and "feature-master_2.apk" gives "feature".
        String fileName = file.getName().replaceFirst("(_\\d+)?\\.apk", "");
        if (fileName.equals("base-master") || fileName.equals("base-main")) {
            return "";
        }
        if (fileName.startsWith("base-")) {
            return fileName.replace("base-", "config.");
        }
        return fileName.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "");
    }

   public static void checkIsSet(Object value, Class<?> type) {
        if (value == null) {
            StringBuilder message = new StringBuilder();
            // The message names the type, as in "<canonical name> must be set".
            message.append(type.getCanonicalName());
            message.append(" must be set");
            throw new IllegalStateException(message.toString());
        }
    }

   public static boolean isTransientState(int state) {
        return state == 2 || state == 7 || state == 3;
    }


    /**
     * States 5 and 4 accept only themselves, and 6 accepts only 6 or 5. State 3 may not go to 2,
     * 7, 1 or 8, and 2 may not go to 1 or 8; every other pair is allowed. Example: (6, 5) is valid
     * and (2, 8) is not.
     */
    public static boolean isInvalidTransition(int state, int newState) {

        if (state == 5 && newState != 5) {
            return true;
        }

        if (state == 6 && newState != 6 && newState != 5) {
            return true;
        }

        if ((state == 4) && newState != 4) {
            return true;
        }
        if (state == 3 && (newState == 2 || newState == 7 || newState == 1 || newState == 8)) {
            return true;
        }

        if (state != 2 || (newState != 1 && newState != 8)) {
            return false;
        }
        return true;
    }
   /**
    * These are the states isInvalidTransition keeps from leaving, except that 6 may still move to
    * 5.
    */
   public static boolean isTerminalState(int state) {
        return state == 5 || state == 6 || state == 4;
    }

}
