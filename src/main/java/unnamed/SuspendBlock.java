/*
 * Runs a two-argument function as a suspend block with receiver as its first argument. state goes
 * from 0 to 1 when the block starts and from 1 to 2 when a result is delivered; any later resume
 * only logs and returns null.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

public final class SuspendBlock extends ContinuationImpl {
    public int state;
    public final Function2 block;
    public final Continuation receiver;

    public SuspendBlock(Continuation completion, Continuation receiver, Function2 block) {
        super(completion);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.state;
        if (i != 0) {
            if (i == 1) {
                this.state = 2;
                WallpaperFileUtils.rethrowIfFailed(result);
                return result;
            }
            AppLog.log("This coroutine had already completed");
            return null;
        }
        this.state = 1;
        // The incoming result passes through rethrowIfFailed before the block is invoked, the same
        // as on the second resume.
        WallpaperFileUtils.rethrowIfFailed(result);
        Function2 block = this.block;
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
        // This object is passed as the block's continuation, so a suspending block resumes here
        // with state 1.
        return block.invoke(this.receiver, this);
    }
}
