/*
 * Groups cursor rows into a map of sets. apply walks the cursor forward, uses column 0 as a long
 * key, and adds a CacheKeyPair built from columns 1 and 2 to that key's set, creating the set the
 * first time the key appears. A map passed to the constructor is stored as given, and apply
 * mutates it and returns null.
 */
package app.mapping;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import format.StoreFormat;
import persistence.CacheKeyPair;
import persistence.CursorMapper;
import persistence.CursorMapperRegistry;

public final class CursorGroupMapper implements CursorMapper {
    public final HashMap groups;

    public CursorGroupMapper(HashMap groups) {
        this.groups = groups;
    }

    /**
     * Every holder is stored under the single key DaoKey.class, so after the loop only the last
     * holder's dao remains; a null element throws.
     */
    public CursorGroupMapper(Set set) {
        this.groups = new HashMap();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            DaoHolder daoHolder = (DaoHolder) it.next();
            Objects.requireNonNull(daoHolder);
            this.groups.put(DaoKey.class, daoHolder.dao);
        }
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // reading the static field makes sure CursorMapperRegistry is initialised
        StoreFormat instance = CursorMapperRegistry.instance;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Long key = Long.valueOf(id);
            Set set = (Set) this.groups.get(key);
            if (set == null) {
                set = new HashSet();
                this.groups.put(Long.valueOf(id), set);
            }
            set.add(new CacheKeyPair(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
