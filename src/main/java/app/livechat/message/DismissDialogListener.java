/*
 * Dialog button handler whose two shared instances differ only in kind. Every kind just dismisses
 * the dialog, and ChatEventRunnable uses DISMISS_TWO for the rejected handover notice.
 */
package app.livechat.message;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
  public static final DismissDialogListener DISMISS_ONE = new DismissDialogListener(0);
  public static final DismissDialogListener DISMISS_TWO = new DismissDialogListener(1);

  public final int kind;

  public DismissDialogListener(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0:
        dialog.dismiss();
        return;
      default:
        dialog.dismiss();
    }
  }
}
