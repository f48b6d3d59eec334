/*
 * Keeps a long a that is -1 while unset. a(impl) fills it from impl.X() and returns false if it is
 * already set. b(impl) resets a and b and passes the old a to impl.W.
 */
package kotlinx.coroutines.flow;

public final class l1 extends kotlinx.coroutines.flow.internal.c_2<SharedFlowImpl<?>> {
    public kotlin.coroutines.c_2<? super kotlin.s> b;
    public long a = -1L;

    @Override
    public boolean a(SharedFlowImpl<?> impl) {
        if (a >= 0L) {
            return false;
        }
        a = impl.X();
        return true;
    }

    @Override
    public kotlin.coroutines.c_2<kotlin.s>[] b(SharedFlowImpl<?> impl) {
        long a = this.a;
        this.a = -1L;
        b = null;
        return impl.W(a);
    }
}
