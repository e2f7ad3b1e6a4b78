/*
 * A suspend lambda of arity 2 whose body passes its resume value to
 * WallpaperFileUtils.rethrowIfFailed and then returns Unit. invoke builds a fresh instance through
 * create and runs invokeSuspend right away with Unit, returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SuspendLambdaWrapper extends SuspendLambda implements Function2<Object, Object, Object> {
        public SuspendLambdaWrapper(int i, Continuation continuation) {
            super(i, continuation);
        }

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            // Ignores obj and wraps the continuation in a new instance of arity 2.
            return new SuspendLambdaWrapper(2, continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            SuspendLambdaWrapper create = (SuspendLambdaWrapper) create(obj, (Continuation) obj2);
            Unit unitR = Unit.INSTANCE;
            create.invokeSuspend(unitR);
            return unitR;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            WallpaperFileUtils.rethrowIfFailed(obj);
            return Unit.INSTANCE;
        }
    }
