/*
 * Acts as one of two zero-argument factories, chosen by $r8$classId: 0 returns the data store held
 * by the owner's lazily built DataStoreImpl, and any other id builds that DataStoreImpl. Building
 * asks the owner's DataStoreFile for a file and canonicalizes it. It then registers the path in
 * the shared ACTIVE_FILES set under DataStoreFile.LOCK and combines the file with the serializer,
 * a repository made for that file and a CorruptionHandler. Every throwable, checked ones included,
 * leaves invoke unwrapped.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class FileDataStoreProvider extends Lambda implements Function0 {
    /**
     * Picks the branch in invoke: 0 reads the existing store, and every other value creates a new
     * one.
     */
    public final int $r8$classId;
    public final StoreHolder this$0;

    public FileDataStoreProvider(StoreHolder delegatesStore, int i) {
        super(0);
        this.$r8$classId = i;
        this.this$0 = delegatesStore;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.$r8$classId) {
                case 0:
                    return ((DataStoreImpl) this.this$0.lazyData.getValue()).dataStore;
                default:
                    DataStoreFile dataStoreFile = this.this$0.dataStoreFile;
                    Function0 callback = dataStoreFile.fileProducer;
                    Object result = callback.invoke();

                    // The canonical form makes different spellings of one file, such as a relative
                    // path or one through a symbolic link, map to the same key in ACTIVE_FILES.
                    File file = ((File) result).getCanonicalFile();
                    // Checking and adding under one lock keeps two threads from both registering
                    // the same path.
                    synchronized (DataStoreFile.LOCK) {
                        String filePath = file.getAbsolutePath();

                        Set activePaths = DataStoreFile.ACTIVE_FILES;

                        if (activePaths.contains(filePath)) {
                            throw new IllegalStateException(
                                    "There are multiple DataStores active for the same file: " + filePath
                                            + ". You should either maintain your DataStore as a singleton"
                                            + " or confirm that there is no two DataStore's active on the"
                                            + " same file (by confirming that the scope is cancelled)."
                                            .toString()
                            );
                        }

                        // getClass throws NullPointerException on a null path before it can enter
                        // the set.
                        filePath.getClass();
                        activePaths.add(filePath);
                    }

                    // The path stays in ACTIVE_FILES after this returns, and nothing in this class
                    // removes it, so a second build for the same file throws the error above.
                    return new DataStoreImpl(
                            file,
                            dataStoreFile.serializer,
                            (Repository) dataStoreFile.createRepository.invoke(file),
                            new CorruptionHandler(file, 0)
                    );
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as from getCanonicalFile) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
