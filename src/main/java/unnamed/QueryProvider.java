package unnamed;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;

import kotlin.jvm.functions.Function0;

// Opens a connection; kind 0 makes it read-only.
public final class QueryProvider implements Function0 {
    public final int kind;
    public final SQLiteDriver database;
    public final String sql;

    public QueryProvider(SQLiteDriver database, String sql, int kind) {
        this.kind = kind;
        this.database = database;
        this.sql = sql;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                SQLiteConnection db = this.database.open(this.sql);
                SQLite.execSQL(db, "PRAGMA query_only = 1");
                return db;
            }
            default:
                return this.database.open(this.sql);
        }
    }
}
