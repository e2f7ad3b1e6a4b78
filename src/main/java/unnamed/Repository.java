package unnamed;

/**
 * Store operations that take a continuation and return an Object.
 */
public interface Repository {
    Object loadWith(ContinuationImpl continuationImpl);

    Object saveWith(SaveRequest saveRequest);

    Object resolve(CompletionHandler completionHandler, ContinuationImpl continuationImpl);

    Object apply(FoldOperation foldOperation, ContinuationImpl continuationImpl);

    StoreAdapter getAdapter();
}
