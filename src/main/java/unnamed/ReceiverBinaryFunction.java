/*
 * Wraps a Kotlin function reference whose bound receiver is a RoomDatabase, so invoking it with a
 * block and a continuation runs that block through Room's coroutine transaction helper.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The base class keeps the bound receiver in the receiver field, which invoke casts to
 * RoomDatabase.
 */
public final class ReceiverBinaryFunction extends FunctionReferenceImpl implements Function2
{
    /**
     * Holds the value that invoke switches on.
     */
    public final int arity;

    /**
     * The first six arguments go unchanged to the function-reference base; only the last is kept
     * here.
     */
    public ReceiverBinaryFunction(final int n, final Object o, final Class clazz, final String s, final String s2, final int n2, final int arity) {
        super(n, o, clazz, s, s2, n2);
        this.arity = arity;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The receiver is always treated as a RoomDatabase and the arguments are passed to a
        // transaction run. Every arity value takes this same call.
        switch (this.arity) {
            default: {
                // The first argument must be a Function1 and the second a Continuation, or the
                // casts fail.
                final Function1 handler = (Function1)o;
                final Continuation continuation = (Continuation)o2;
                return RoomDatabaseKt.compatTransactionCoroutineExecute((RoomDatabase)this.receiver, handler, continuation);
            }
            case 0: {
                final Function1 handler = (Function1)o;
                final Continuation continuation = (Continuation)o2;
                return RoomDatabaseKt.compatTransactionCoroutineExecute((RoomDatabase)this.receiver, handler, continuation);
            }
        }
    }
}
