/*
 * Holds one DaoHolderBase, whose dao CursorGroupMapper copies into its map.
 */
package app.mapping;

import daobase.DaoHolderBase;

public final class DaoHolder {
    public final DaoHolderBase dao;

    public DaoHolder(DaoHolderBase dao) {
        this.dao = dao;
    }
}
