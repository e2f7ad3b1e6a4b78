package unnamed;

// Opens a connection; kind 0 makes it read-only.
public final class QueryProvider implements ValueProvider {
    public final int kind;
    public final Database2 database;
    public final String sql;

    public QueryProvider(Database2 database, String sql, int kind) {
        this.kind = kind;
        this.database = database;
        this.sql = sql;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Database db = this.database.open(this.sql);
                ActivityUtils.execSql(db, "PRAGMA query_only = 1");
                return db;
            }
            default:
                return this.database.open(this.sql);
        }
    }
}
