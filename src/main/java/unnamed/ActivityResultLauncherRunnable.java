/*
 * Launches an activity-result request by looking up the key's request code in the registry,
 * recording the key in launchedKeys and then dispatching the contract and input. If dispatch
 * throws, the key is removed again before the exception is rethrown. A key with no request code is
 * reported through LogUtil.reportError and nothing is dispatched.
 */
package unnamed;

import java.util.ArrayList;

public final class ActivityResultLauncherRunnable extends LiveWallpaperCallback {
    /**
     * Picks the switch branch in launch, but kind 0 and every other value run identical steps.
     */
    public final int kind;
    public final ActivityResultRegistry registry;
    public final String key;
    public final LauncherContract contract;

    public ActivityResultLauncherRunnable(ActivityResultRegistry activityResultRegistry, String str, LauncherContract launcherContract, int i) {
        this.kind = i;
        this.registry = activityResultRegistry;
        this.key = str;
        this.contract = launcherContract;
    }

    @Override
    public final void launch(Object input, ByteBufferFetcher byteBufferFetcher) {
    int kind = this.kind;
    LauncherContract contract = this.contract;
    String key = this.key;
    ActivityResultRegistry registry = this.registry;
    switch (kind) {
        case 0:
            ArrayList list = registry.launchedKeys;
            // The request code is stored as a Number; a null result means no code is mapped to
            // this key.
            Object num = registry.keyToRequestCode.get(key);
            if (num != null) {
                int requestCode = ((Number) num).intValue();
                // The key is added before dispatch so it is already listed while dispatch runs;
                // the catch below undoes this so a failed launch never leaves the key marked as
                // launched.
                list.add(key);
                try {
                    registry.dispatch(requestCode, contract, input, byteBufferFetcher);
                } catch (Exception e) {
                    list.remove(key);
                    throw e;
                }
            } else {
                LogUtil.reportError(
                        "Attempting to launch an unregistered ActivityResultLauncher with contract ",
                        contract,
                        " and input ",
                        input,
                        ". You must ensure the ActivityResultLauncher is registered before"
                                + " calling launch().");
            }
            return;
        default:
            ArrayList list2 = registry.launchedKeys;
            Object num2 = registry.keyToRequestCode.get(key);
            if (num2 != null) {
                int requestCode2 = ((Number) num2).intValue();
                list2.add(key);
                try {
                    registry.dispatch(requestCode2, contract, input, byteBufferFetcher);
                } catch (Exception e) {
                    list2.remove(key);
                    throw e;
                }
            } else {
                LogUtil.reportError(
                        "Attempting to launch an unregistered ActivityResultLauncher with contract ",
                        contract,
                        " and input ",
                        input,
                        ". You must ensure the ActivityResultLauncher is registered before"
                                + " calling launch().");
            }
            return;
        }
    }
}
