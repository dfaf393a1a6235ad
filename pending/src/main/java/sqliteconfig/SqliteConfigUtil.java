package sqliteconfig;

import java.util.TreeSet;

import org.sqlite.SQLiteConfig;

public abstract class SqliteConfigUtil {
    public static final TreeSet pragmaNames;
    public static final String[] booleanValues = {"true", "false"};

    static {
        pragmaNames = new TreeSet();
        for (SQLiteConfig.Pragma p: SQLiteConfig.Pragma.values()) {
            pragmaNames.add(p.pragmaName);
        }
    }

    /**
     * The output keeps the input's length and order, and a null element throws
     * NullPointerException.
     */
    public static String[] toStringArray(ValueSource[] o) {
        String[] s = new String[o.length];

        for (int i = 0; i < o.length; i++) {
            s[i] = o[i].getValue();
        }

        return s;
    }

}
