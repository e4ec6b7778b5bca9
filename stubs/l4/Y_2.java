package l4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Firebase Sessions' session-update block (R8 name l4.Y_2), which hands a new
 * session id to the Firebase SDKs subscribed to sessions. None of those SDKs is part of this
 * build, so there is no one to tell and the block ends at once.
 */
public final class Y_2 implements Function2<Object, Continuation<? super Unit>, Object> {
    public final String sessionId;

    public Y_2(String sessionId, Continuation continuation) {
        this.sessionId = sessionId;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
