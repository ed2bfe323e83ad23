/*
 * Static helpers that share no state: an app-op aware permission check, byte-array concatenation,
 * Material shape factories, geometry and interpolation math, a Kotlin primitive-to-wrapper class
 * mapping, animator grouping, elevation updates for ShapedDrawable backgrounds, fatal-error
 * rethrowing, small string joins and a Parcel field writer. The Parcel helpers must run in order:
 * writeHeader writes an id and a placeholder length, the caller writes the payload, and
 * finishHeader goes back and fills in the real length. writeStringField follows that sequence for
 * strings.
 */
package app.ui.styles;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.os.Parcel;
import android.view.View;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.PermissionChecker;

import com.google.android.material.elevation.ElevationOverlayProvider;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import shape.ShapedDrawable;

public class CompatUtils {

   // Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied.
   public static int checkAppOpPermission(Context context, String permission) {
      // Both uid and, later, currentUid come from Process.myUid(), so the same-caller branch below
      // depends only on whether packageName still equals the context's package.
      int pid = android.os.Process.myPid();
      int uid = android.os.Process.myUid();
      String packageName = context.getPackageName();
      int permissionResult = context.checkPermission(permission, pid, uid);
      // A missing manifest grant ends the check before any app op is consulted.
      if (permissionResult == PackageManager.PERMISSION_DENIED) {
         return PermissionChecker.PERMISSION_DENIED;
      }

      int sdkInt = Build.VERSION.SDK_INT;
      String op;
      // Before API 23 there is no permission-to-op mapping, so op stays null and the plain
      // permission grant decides the result.
      if (sdkInt >= Build.VERSION_CODES.M) {
         op = AppOpsManager.permissionToOp(permission);
      } else {
         op = null;
      }

      if (op == null) {
         return PermissionChecker.PERMISSION_GRANTED;
      }

      // If the context reports no package name, the first package registered for this uid is used
      // instead; a uid with no packages counts as denied.
      if (packageName == null) {
         String[] packages = context.getPackageManager().getPackagesForUid(uid);
         if (packages == null || packages.length <= 0) {
            return PermissionChecker.PERMISSION_DENIED;
         }

         packageName = packages[0];
      }

      int currentUid = android.os.Process.myUid();
      String currentPackageName = context.getPackageName();
      int opResult;
      if (currentUid == uid && Objects.equals(currentPackageName, packageName)) {
         // On API 29 and later the op is checked for the calling uid first, then for this uid with
         // context.getOpPackageName().
         if (sdkInt >= Build.VERSION_CODES.Q) {
            AppOpsManager manager = context.getSystemService(AppOpsManager.class);
            opResult = manager.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
            if (opResult == AppOpsManager.MODE_ALLOWED) {
               opResult = manager.checkOpNoThrow(op, uid, context.getOpPackageName());
            }
         } else {
            // noteProxyOpNoThrow records the op use rather than only reading the mode, and it
            // reports errors as a mode instead of throwing.
            opResult = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
         }
      } else {
         opResult = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
      }

      // Any mode other than MODE_ALLOWED, including MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT,
      // is reported as an app-op denial.
      if (opResult == AppOpsManager.MODE_ALLOWED) {
         return PermissionChecker.PERMISSION_GRANTED;
      }

      return PermissionChecker.PERMISSION_DENIED_APP_OP;
   }

   /**
    * Joins the arrays in order, so {1,2} and {3} give {1,2,3}. A null element throws
    * NullPointerException during the length pass. A total above Integer.MAX_VALUE wraps negative,
    * and ByteBuffer.allocate then throws.
    */
   public static byte[] concatByteArrays(byte[][] arrays) {
      int totalLength = 0;
      for (byte[] array : arrays) {
         totalLength += array.length;
      }

      byte[] result;
      if (arrays.length == 0) {
         result = new byte[0];
      } else if (arrays.length == 1) {
         // A single input is returned as the same array instance, not a copy, so later writes to
         // either one are shared.
         result = arrays[0];
      } else {
         ByteBuffer buffer = ByteBuffer.allocate(totalLength);

         for (int i = 0; i < arrays.length; ++i) {
            buffer.put(arrays[i]);
         }

         // buffer.array() is the heap buffer's backing array, exactly totalLength long because
         // allocate sized it that way.
         result = buffer.array();
      }

      return result;
   }

   /**
    * Type 1 gets a CutCornerTreatment; 0 and every other value get a RoundedCornerTreatment.
    */
   public static CornerTreatment createCornerTreatment(int type) {
      CornerTreatment treatment;
      if (type != 0) {
         if (type != 1) {
            treatment = new RoundedCornerTreatment();
         } else {
            treatment = new CutCornerTreatment();
         }
      } else {
         treatment = new RoundedCornerTreatment();
      }

      return treatment;
   }

   /**
    * Returns a new plain EdgeTreatment on each call, which draws a straight edge.
    */
   public static EdgeTreatment createDefaultEdgeTreatment() {
      return new EdgeTreatment();
   }

   public static float distance(float x1, float y1, float x2, float y2) {
      // Math.hypot avoids the overflow or underflow that squaring very large or very small
      // differences directly could cause.
      return (float) Math.hypot(x2 - x1, y2 - y1);
   }

   // Largest distance from the point (x, y) to a corner of the rectangle (left, top, right, bottom).
   public static float maxCornerDistance(float x, float y, float left, float top, float right, float bottom) {
      float topLeft = distance(x, y, left, top);
      float topRight = distance(x, y, right, top);
      float bottomRight = distance(x, y, right, bottom);
      float bottomLeft = distance(x, y, left, bottom);
      // topLeft doubles as the result: it is kept only if it is strictly greater than the other
      // three, and ties fall through to the later branches. Example: the point (0,0) in the
      // rectangle (0,0,4,3) gives 0, 4, 5 and 3, so topRight fails against 5 and bottomRight, 5,
      // is returned.
      if (!(topLeft > topRight) || !(topLeft > bottomRight) || !(topLeft > bottomLeft)) {
         if (topRight > bottomRight && topRight > bottomLeft) {
            topLeft = topRight;
         } else if (bottomRight > bottomLeft) {
            topLeft = bottomRight;
         } else {
            topLeft = bottomLeft;
         }
      }

      return topLeft;
   }

   /**
    * Maps a Kotlin class to the Java class that holds its values as objects, so int::class gives
    * Integer.class and String::class is returned unchanged.
    */
   public static final <T> Class<T> toWrapperClass(KClass<T> kClass) {
      Intrinsics.checkNotNullParameter(kClass, "<this>");
      // The cast assumes the KClass is backed by a ClassBasedDeclarationContainer; any other
      // implementation throws ClassCastException here.
      Class type = ((ClassBasedDeclarationContainer) kClass).getJClass();
      if (!type.isPrimitive()) {
         return type;
      } else {
         switch (type.getName()) {
            case "boolean":
               return (Class<T>) Boolean.class;
            case "char":
               return (Class<T>) Character.class;
            case "byte":
               return (Class<T>) Byte.class;
            case "short":
               return (Class<T>) Short.class;
            case "int":
               return (Class<T>) Integer.class;
            case "float":
               return (Class<T>) Float.class;
            case "long":
               return (Class<T>) Long.class;
            case "double":
               return (Class<T>) Double.class;
            // void maps to Void.class, so the mapping also covers return-type classes.
            case "void":
               return (Class<T>) Void.class;
            default:
               return type;
         }
      }
   }

   /**
    * Linear interpolation without clamping: start 10, end 20 and fraction 0.25 give 20*0.25 +
    * 0.75*10 = 12.5, and fractions outside 0 to 1 extrapolate.
    */
   public static float lerp(float start, float end, float fraction) {
      return end * fraction + (1.0F - fraction) * start;
   }

   /**
    * Starts all animators at once and makes the set last as long as the child that ends latest.
    * The list is changed in place, so it must accept add.
    */
   public static void playTogetherWithMaxDuration(AnimatorSet set, List<Animator> animators) {
      int size = animators.size();
      long totalDuration = 0L;

      for (int i = 0; i < size; ++i) {
         Animator animator = animators.get(i);
         long startDelay = animator.getStartDelay();
         // Each child's end time includes its start delay: one child of 300 ms after a 100 ms
         // delay and one of 350 ms with no delay give 400 ms.
         totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
      }

      // A no-op animator keeps the set running for the longest child.
      Animator filler = ValueAnimator.ofInt(new int[]{0, 0});
      filler.setDuration(totalDuration);
      // The filler is inserted at index 0, so callers see the list grow by one; an empty list
      // still gets a zero-length filler.
      animators.add(0, filler);
      set.playTogether(animators);
   }

   /**
    * Only ShapedDrawable backgrounds are changed, and updateZ() runs only when the value actually changes.
    */
   public static void setElevation(View view, float value) {
      Drawable background = view.getBackground();
      if (background instanceof ShapedDrawable) {
         ShapedDrawable drawable = (ShapedDrawable) background;
         ShapedDrawable.State state = drawable.state;
         if (state.elevation != value) {
            state.elevation = value;
            drawable.updateZ();
         }

      }
   }

   /**
    * Elevation is copied only when the overlay exists and its theme enables it. updateZ() runs only when
    * the value changes.
    */
   public static void updateElevation(View view, ShapedDrawable drawable) {
      ElevationOverlayProvider overlay = drawable.state.elevationOverlayProvider;
      boolean enabled = false;
      if (overlay != null) {
         if (overlay.isThemeElevationOverlayEnabled()) {
            enabled = true;
         }
      }

      if (enabled) {
         float elevation = ViewUtils.getParentAbsoluteElevation(view);
         ShapedDrawable.State state = drawable.state;
         if (state.parentAbsoluteElevation != elevation) {
            state.parentAbsoluteElevation = elevation;
            drawable.updateZ();
         }

      }
   }

   public static void rethrowFatal(Throwable throwable) {
      // Rethrows the three error kinds that should not be swallowed; any other throwable returns
      // normally so the caller can handle it.
      if (!(throwable instanceof VirtualMachineError)) {
         if (!(throwable instanceof ThreadDeath)) {
            if (throwable instanceof LinkageError) {
               throw (LinkageError) throwable;
            }
         } else {
            throw (ThreadDeath) throwable;
         }
      } else {
         throw (VirtualMachineError) throwable;
      }
   }

   /**
    * A null value writes a zero-size header when writeNull is set and writes nothing otherwise, so
    * the field is either present with zero length or missing altogether.
    */
   public static void writeStringField(Parcel parcel, int id, String value, boolean writeNull) {
      if (value == null) {
         if (writeNull) {
            writeHeaderWithSize(parcel, id, 0);
         }

      } else {
         // The header must come before the payload and finishHeader must come after it, because
         // finishHeader measures the bytes written since writeHeader returned.
         int start = writeHeader(parcel, id);
         parcel.writeString(value);
         finishHeader(parcel, start);
      }
   }

   // Writes a field header with a placeholder length and returns the position after it.
   public static int writeHeader(Parcel parcel, int id) {
      // OR with -65536 sets the upper 16 bits to all ones, the marker that the real length follows
      // in the next int. The id must fit in the low 16 bits, or its high bits are lost.
      parcel.writeInt(id | -65536);
      parcel.writeInt(0);
      // The returned position is where the payload starts, just past the zero placeholder.
      return parcel.dataPosition();
   }

   public static Object requireNonNullWith(Object value, Object message) {
      // The message is cast to String, so a non-null message of another type throws
      // ClassCastException before the null check runs.
      Objects.requireNonNull(value, (String) message);
      return value;
   }

   public static String joinKeyValue(String key, String value) {
      // String.valueOf sizes a null value as "null", which matches what append writes; a null key
      // throws NullPointerException. Example: "id" and "7" give "id:7" with capacity 4.
      int valueLength = String.valueOf(value).length();
      return new StringBuilder(key.length() + 1 + valueLength).append(key).append(":").append(value).toString();
   }

   public static String joinKeyValueTriple(String first, String second, String third) {
      int secondLength = String.valueOf(second).length();
      int thirdLength = String.valueOf(third).length();
      // The capacity counts both colons, so "a", "b" and "c" give "a:b:c" with capacity 5.
      return new StringBuilder(first.length() + 2 + secondLength + thirdLength).append(first).append(":")
              .append(second).append(":").append(third).toString();
   }

   // Fills in the length placeholder written by writeHeader.
   public static void finishHeader(Parcel parcel, int start) {
      int end = parcel.dataPosition();
      // start - 4 is the placeholder int written by writeHeader. Example: a header at 100 fills
      // 100 to 107 and start is 108; a payload ending at 140 writes 32 into the placeholder, then
      // the position goes back to 140.
      parcel.setDataPosition(start - 4);
      parcel.writeInt(end - start);
      parcel.setDataPosition(end);
   }

   public static void writeHeaderWithSize(Parcel parcel, int id, int size) {
      // Sizes below 65535 fit in the upper 16 bits of one int, so id 3 with size 0 is just 3. A
      // size of 65535 or more would collide with the all-ones marker, so the long form writes the
      // size as a separate int.
      if (size >= 65535) {
         parcel.writeInt(id | -65536);
         parcel.writeInt(size);
         return;
      }
      parcel.writeInt(id | size << 16);
   }
}
