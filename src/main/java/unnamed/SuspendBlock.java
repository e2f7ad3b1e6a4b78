package unnamed;

public final class SuspendBlock extends SuspendFunctionBase {
    public int state;
    public final FoldOperation block;
    public final Continuation2 receiver;

    public SuspendBlock(Continuation2 completion, Continuation2 receiver, FoldOperation block) {
        super(completion);
        this.block = block;
        this.receiver = receiver;
    }

    /**
     * State 0 runs the block once. State 1 returns the resumed result and moves to state 2. Any
     * later call only logs and returns null.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.state;
        if (i != 0) {
            if (i == 1) {
                this.state = 2;
                WallpaperFileUtils.rethrowIfFailed(result);
                return result;
            }
            AppLog.print("This coroutine had already completed");
            return null;
        }
        this.state = 1;
        // A failed incoming result is rethrown before the block runs.
        WallpaperFileUtils.rethrowIfFailed(result);
        FoldOperation block = this.block;
        // The block is invoked with two arguments, the receiver and this continuation, so its
        // arity must be 2.
        TypeChecks.requireArity(2, block);
        return block.invoke(this.receiver, this);
    }
}
