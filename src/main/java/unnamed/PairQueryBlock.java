package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * A Room query over two values, run through DBUtil.performBlocking. kind 6: one random video id of
 * the category (first), other than the current one (second); null when there is none.
 */
public final class PairQueryBlock implements Function1<Object, Object> {
    public final int kind;
    public final String first;
    public final String second;

    public PairQueryBlock(int kind, String first, String second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 6: {
                // ct is matched like the category grid matches it; NULL values match no row.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT id FROM livewallpapers_album_info WHERE ct LIKE ? AND id NOT LIKE ? ORDER BY random() LIMIT 1");
                try {
                    if (this.first == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, this.first);
                    }
                    if (this.second == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindText(2, this.second);
                    }
                    return (!statement.step() || statement.isNull(0)) ? null : statement.getText(0);
                } finally {
                    statement.close();
                }
            }
            default:
                return null;
        }
    }
}
