/*
 * Immutable value holding one snapshot of an install's progress: status, bytes downloaded, total
 * bytes, error code and package name. The accessors return the constructor arguments. equals
 * compares field by field against any InstallState through its accessors, and hashCode mixes the
 * same five fields, so equal instances of this class hash alike.
 */
package app.install;

import com.google.android.play.core.install.InstallState;

import java.util.Objects;

public final class InstallStateImpl extends InstallState {
  public final int installStatus;
  public final long bytesDownloaded;
  public final long totalBytesToDownload;
  public final int installErrorCode;
  public final String packageName;

  public InstallStateImpl(
      int installStatus,
      long bytesDownloaded,
      long totalBytesToDownload,
      int installErrorCode,
      String packageName) {
    this.installStatus = installStatus;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
    this.installErrorCode = installErrorCode;
    // packageName is the only checked argument; equals, hashCode and toString dereference it
    // without a null check.
    if (packageName == null) {
      throw new NullPointerException("Null packageName");
    }
    this.packageName = packageName;
  }

  @Override
  public int installStatus() {
    return installStatus;
  }

  @Override
  public long bytesDownloaded() {
    return bytesDownloaded;
  }

  @Override
  public long totalBytesToDownload() {
    return totalBytesToDownload;
  }

  @Override
  public int installErrorCode() {
    return installErrorCode;
  }

  @Override
  public String packageName() {
    return packageName;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InstallState) {
      InstallState that = (InstallState) o;
      return this.installStatus == that.installStatus()
          && this.bytesDownloaded == that.bytesDownloaded()
          && this.totalBytesToDownload == that.totalBytesToDownload()
          && this.installErrorCode == that.installErrorCode()
          && this.packageName.equals(that.packageName());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= installStatus;
    h$ *= 1000003;
    // A long field is folded by XORing its high 32 bits into its low ones, and the compound
    // assignment then keeps the low 32 bits. For example, 4294967301 (2^32 + 5) gives 1 ^
    // 4294967301 = 4294967300, whose low 32 bits are 4.
    h$ ^= (bytesDownloaded >>> 32) ^ bytesDownloaded;
    h$ *= 1000003;
    h$ ^= (totalBytesToDownload >>> 32) ^ totalBytesToDownload;
    h$ *= 1000003;
    h$ ^= installErrorCode;
    h$ *= 1000003;
    h$ ^= packageName.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "InstallState{"
        + "installStatus=" + installStatus + ", "
        + "bytesDownloaded=" + bytesDownloaded + ", "
        + "totalBytesToDownload=" + totalBytesToDownload + ", "
        + "installErrorCode=" + installErrorCode + ", "
        + "packageName=" + packageName
        + "}";
  }
}
