/*
 * Continuation for ButtonClickListener.process. It keeps that method's locals (maps, iterator,
 * listener, mutex and previous value) across suspensions, along with the resume result and label.
 */
package app.session;

import java.util.Iterator;
import java.util.Map;

public final class ResumeState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Map pending;
    public Iterator iterator;
    public DismissListener current;
    public kotlinx.coroutines.sync.Mutex lock;
    public Map cache;
    public Object previous;
    public Object result;
    public int label;
    public final ButtonClickListener owner;

    public ResumeState(ButtonClickListener owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Marks the state as resumed and re-enters the suspending method.
        this.result = result;
        // Setting the sign bit leaves the low bits of label unchanged; for example, label 2
        // becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return owner.process(this);
    }
}
