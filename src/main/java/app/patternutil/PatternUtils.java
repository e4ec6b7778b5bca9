package app.patternutil;

import com.lanbetec.photography.manager.android.PatternLockView.PatternLockView;

import java.util.ArrayList;

public final class PatternUtils {
    private PatternUtils() {
    }

    /**
     * One base-36 character per dot, the dot's index row * dotCount + column, in drawing order; a
     * 5x5 grid has 25 dots, so every pattern has exactly one spelling.
     */
    public static String patternToString(PatternLockView view, ArrayList pattern) {
        StringBuilder builder = new StringBuilder();
        for (Object entry : pattern) {
            PatternLockView.Dot dot = (PatternLockView.Dot) entry;
            builder.append(Character.forDigit(dot.row * view.getDotCount() + dot.column, 36));
        }
        return builder.toString();
    }
}
