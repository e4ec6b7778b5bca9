package app.patternlock;

import java.util.ArrayList;

/**
 * What a PatternLockView reports while the user draws.
 */
public interface PatternListener {
    /** The finger touched the first dot. */
    void onPatternStarted();

    /** The finger was lifted; pattern holds the PatternLockView.Dot entries in drawing order. */
    void onPatternComplete(ArrayList pattern);
}
