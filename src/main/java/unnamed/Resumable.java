package unnamed;

/**
 * Exposes a data stream and resumes a fold operation with a continuation.
 */
public interface Resumable {
   DataStream getData();

   Object resume(FoldOperation operation, Continuation2 continuation);
}
