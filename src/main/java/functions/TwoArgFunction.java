package functions;

import kotlin.jvm.functions.Function2;

/**
 * A Kotlin function of two arguments, as a suspend block with a receiver is invoked.
 */
public interface TwoArgFunction extends Function2<Object, Object, Object> {
}
