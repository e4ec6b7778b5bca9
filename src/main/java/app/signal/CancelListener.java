package app.signal;

import androidx.core.os.CancellationSignal;

/**
 * Told when the CancellationSignal it is set on gets cancelled.
 */
public interface CancelListener extends CancellationSignal.OnCancelListener {
}
