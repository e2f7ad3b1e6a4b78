/*
 * Room open delegate whose lifecycle hooks all fail. Each of its seven overrides first forces a
 * null check on the connection and then throws IllegalStateException. The constructor just passes
 * its version and two identity-hash strings to RoomOpenDelegate. As a result, any database path
 * that creates, drops, opens, migrates or validates through this delegate stops with that
 * exception.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

public final class NopCallbackDelegate extends RoomOpenDelegate {

    public NopCallbackDelegate(int i, String str, String str2) {

        super(i, str, str2);
    }

    @Override
    public final void createAllTables(SQLiteConnection database) {

        // getClass() makes a null connection fail with NullPointerException rather than with the
        // state error.
        database.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void dropAllTables(SQLiteConnection database) {

        database.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onCreate(SQLiteConnection database) {

        database.getClass();
        // onCreate and onOpen fail just like the table hooks, so no open callback can complete
        // through this delegate.
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onOpen(SQLiteConnection database) {

        database.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onPreMigrate(SQLiteConnection database) {

        database.getClass();
        // Both migration hooks throw, so a migration can never pass through this delegate.
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onPostMigrate(SQLiteConnection database) {

        database.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection database) {

        database.getClass();
        // No ValidationResult is ever produced, and schema validation through this delegate always
        // ends in the exception.
        throw new IllegalStateException("NOP delegate should never be called");
    }
}
