package unnamed;

public final class ReceiverBinaryFunction extends FunctionReferenceBase implements FoldOperation
{
    public final int arity;

    public ReceiverBinaryFunction(final int n, final Object o, final Class clazz, final String s, final String s2, final int n2, final int arity) {
        super(n, o, clazz, s, s2, n2);
        this.arity = arity;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The receiver is always treated as a RepositoryFlow and the arguments are passed to a
        // transaction run. Every arity value takes this same call.
        switch (this.arity) {
            default: {
                final CompletionHandler handler = (CompletionHandler)o;
                final ContinuationHandle continuation = (ContinuationHandle)o2;
                return WallpaperFileUtils.runInTransaction((RepositoryFlow)this.receiver, handler, continuation);
            }
            case 0: {
                final CompletionHandler handler = (CompletionHandler)o;
                final ContinuationHandle continuation = (ContinuationHandle)o2;
                return WallpaperFileUtils.runInTransaction((RepositoryFlow)this.receiver, handler, continuation);
            }
        }
    }
}
