/*
 * Wraps an InputConnection so that committed rich content goes to an OnCommitContentListener
 * first. The wrapped connection gets the content only when the listener declines it. The wrapper
 * is created non-mutable, so target stays fixed.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final InputConnectionCompat.OnCommitContentListener callback;

    public ContentCommitConnection(InputConnection target, InputConnectionCompat.OnCommitContentListener callback) {
        super(target, false);

        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
        InputContentInfoCompat contentInfo;
        boolean handled;
        if (info != null) {
            // The framework object is wrapped only on API 25 and up. With a null info or an older
            // API, the listener receives null instead.
            if (Build.VERSION.SDK_INT >= 25) {
                contentInfo = InputContentInfoCompat.wrap(info);
                handled = this.callback.onCommitContent(contentInfo, flags, opts);
                if (handled) {
                    return true;
                } else {
                    // When the listener returns false, the original call is forwarded unchanged.
                    return super.commitContent(info, flags, opts);
                }
            }
        }

        handled = this.callback.onCommitContent(null, flags, opts);
        if (handled) {
            return true;
        } else {
            return super.commitContent(info, flags, opts);
        }
    }
}
