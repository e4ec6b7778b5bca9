package common;

import kotlin.Unit;

/**
 * The value a suspending call that gives nothing completes with: Kotlin's Unit.
 */
public final class UnitValue {
    public static final Object INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
