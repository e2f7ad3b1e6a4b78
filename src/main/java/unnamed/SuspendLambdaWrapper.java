package unnamed;

public final class SuspendLambdaWrapper extends SuspendLambda implements FoldOperation {
        public SuspendLambdaWrapper(int i, Continuation2 continuation) {
            super(i, continuation);
        }

        @Override
        public final Continuation2 create(Object obj, Continuation2 continuation) {
            // Ignores obj and always builds with arity 2.
            return new SuspendLambdaWrapper(2, continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            SuspendLambdaWrapper create = (SuspendLambdaWrapper) create(obj, (Continuation2) obj2);
            UnitValue unitR = UnitValue.a;
            // Runs the body once, synchronously, and returns unit.
            create.invokeSuspend(unitR);
            return unitR;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            WallpaperFileUtils.rethrowIfFailed(obj);
            return UnitValue.a;
        }
    }
