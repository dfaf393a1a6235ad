/*
 * An id and name pair exposed through NamedItem; it always reports no description.
 */
package app.devicesettings.ethernet;

import items.NamedItem;

public final class EthernetModeItem implements NamedItem {
    public final String id;
    public final String name;

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String getDescription() {
        // Always null, so callers see no description for these items.
        return null;
    }

    public EthernetModeItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

}
