/*
 * Checks a drawn pattern against the one stored under KEY_PREF_LOCK_PASS. A match opens the hidden
 * folder through the host LockFragment, and a mismatch shows an error; the pattern is cleared
 * either way.
 */
package app.folder;

import app.patternlock.PatternListener;
import app.patternutil.PatternUtils;
import prefs.PrefsHelper;

import android.widget.TextView;

import com.lanbetec.photography.manager.android.PatternLockView.PatternLockView;

import java.util.ArrayList;

public final class PatternLockListener implements PatternListener
{
  public final LockFragment host;

  public PatternLockListener(LockFragment lockFragment) {
    host = lockFragment;
  }

  @Override
  public final void onPatternComplete(ArrayList pattern) {
    LockFragment fragment = host;
    String drawn = PatternUtils.patternToString((PatternLockView) fragment.binding.patternView, pattern);

    // The drawn pattern is compared as the string from PatternUtils.patternToString, so the stored
    // value must use that same encoding.
    if (PrefsHelper.getString(fragment.requireActivity(), "KEY_PREF_LOCK_PASS").equals(drawn)) {
      ((PatternLockView) fragment.binding.patternView).clearPattern();
      fragment.openHideFolder();
    } else {
      ((PatternLockView) fragment.binding.patternView).clearPattern();
      ((TextView) fragment.binding.messageView).setText(2131886432);
    }
  }

  @Override
  public final void onPatternStarted() {
    ((TextView) host.binding.messageView).setText(2131886431);
  }
}
