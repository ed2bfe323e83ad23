/*
 * Argument, state and null checks that throw on failure and return the value where one is passed,
 * plus null-first comparison, ViewModel creation extras lookup, URL-safe Base64, hint lookup from
 * ancestor views and little-endian integer reads from byte arrays. None of the methods keep state.
 */
package app.ui.styles;

import android.util.Base64;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

import kotlinsupport.PlatformImplementations;

import viewmodel.HasDefaultCreationExtras;

public class ObjectUtils {

 public static final void addSuppressedException(Throwable throwable, Throwable exception) {
      Intrinsics.checkNotNullParameter(throwable, "<this>");
      Intrinsics.checkNotNullParameter(exception, "exception");
      // Throwable.addSuppressed rejects a throwable suppressing itself with
      // IllegalArgumentException, so that case is skipped.
      if (throwable != exception) {
         PlatformImplementations.IMPLEMENTATIONS.addSuppressed(throwable, exception);
      }

   }

   public static void checkArgumentValue(boolean condition, Object message) {
      if (!condition) {
         // String.valueOf turns a null message into "null".
         throw new IllegalArgumentException(String.valueOf(message));
      }
   }

   public static void checkArgumentMessage(boolean condition, String message) {
      if (!condition) {
         throw new IllegalArgumentException(message);
      }
   }

   /**
    * Returns the value so the check can sit inline in an expression.
    */
   public static int requireNonNegative(int value) {
      if (value < 0) {
         throw new IllegalArgumentException();
      } else {
         return value;
      }
   }

   public static int requireNonNegativeMessage(int value, String message) {
      if (value < 0) {
         throw new IllegalArgumentException(message);
      } else {
         return value;
      }
   }

   public static <T> T requireNonNullValue(T value, Object message) {
      if (value == null) {
         throw new NullPointerException(String.valueOf(message));
      } else {
         return value;
      }
   }

   public static void checkState(boolean condition, String message) {
      if (!condition) {
         throw new IllegalStateException(message);
      }
   }

   /**
    * Nulls sort first. The same reference or two nulls give 0, (null, "a") gives -1 and ("b",
    * null) gives 1; otherwise the first value's compareTo decides.
    */
   public static final <T extends Comparable<?>> int compareNullable(T first, T second) {
      if (first == second) {
         return 0;
      } else if (first == null) {
         return -1;
      } else {
         return second == null ? 1 : ((Comparable) first).compareTo(second);
      }
   }

   public static final CreationExtras getDefaultCreationExtras(ViewModelStoreOwner owner) {
      CreationExtras extras;
      if (owner instanceof HasDefaultCreationExtras) {
         extras = ((HasDefaultCreationExtras) owner).getDefaultViewModelCreationExtras();
         // Throws NullPointerException if the owner returns null extras.
         Intrinsics.checkNotNullExpressionValue(extras, "{\n        owner.defaultV…ModelCreationExtras\n    }");
      } else {
         extras = CreationExtras.Empty.INSTANCE;
      }

      return extras;
   }

   // Flags 11: URL-safe, no wrapping, no padding.
   public static String encodeBase64(byte[] data) {
      String encoded;
      // Null in gives null out. Without padding, one byte encodes to two characters and three
      // bytes to four.
      if (data == null) {
         encoded = null;
      } else {
         encoded = Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
      }

      return encoded;
   }

   // Takes the hint from the nearest parent view that provides one.
   public static InputConnection applyHintText(InputConnection connection, EditorInfo info, View view) {
      // A hint that is already set is kept. The search stops at the first WithHint ancestor, even if
      // it supplies null.
      if (connection != null && info.hintText == null) {
         for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof WithHint) {
               info.hintText = ((WithHint) parent).getHint();
               return connection;
            }
         }
         return connection;
      }

      // Every path returns the same connection; only info.hintText may change, and only for a
      // non-null connection.
      return connection;
   }

   // Little-endian reads.
   public static int readUnsignedShort(byte[] bytes, int offset) {
      // Example: bytes 0x34 and 0x12 give 0x1234, which is 4660; offset + 1 must lie inside the
      // array.
      return bytes[offset] & 255 | (bytes[offset + 1] & 255) << 8;
   }

   public static long readUnsignedInt(byte[] bytes, int offset) {
      // Reads the low half first, then the high half. The long keeps a value such as 0x80000001,
      // from bytes 01 00 00 80, positive instead of wrapping to a negative int.
      return (long) readUnsignedShort(bytes, offset) | (long) readUnsignedShort(bytes, offset + 2) << 16 & 4294967295L;
   }
}
