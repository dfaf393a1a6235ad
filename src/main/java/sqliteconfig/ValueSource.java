/*
 * Source of one string value, read by SqliteConfigUtil.toStringArray for each element.
 */
package sqliteconfig;

public interface ValueSource {
    abstract String getValue();
}
