/*
 * Carries the saved state of a suspended ViewStateKt.update call. invokeSuspend records the
 * result, sets label's sign bit and re-enters update with this continuation.
 */
package unnamed;

public final class ResultContinuation extends sb0  {
    public Object result;
    public int label;
    public Scope scope;
    public DataSource dataSource;
    public Settings2 settings;
    public boolean started;


    public ResultContinuation(rb0 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ViewStateKt.update(null, null, false, this);
    }
}
