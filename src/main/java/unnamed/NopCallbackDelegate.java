package unnamed;

public final class NopCallbackDelegate extends RoomOpenDelegate {

    public NopCallbackDelegate(int i, String str, String str2) {

        super(i, str, str2);
    }

    @Override
    public final void a(Database database) {

        database.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void b(Database database) {

        database.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void c(Database database) {

        database.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void d(Database database) {

        database.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void e(Database database) {

        database.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void f(Database database) {

        database.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final ValidationResult g(Database database) {

        database.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }
}
