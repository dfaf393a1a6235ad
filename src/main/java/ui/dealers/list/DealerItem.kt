/*
 * List item wrapping one DealerInfo so the grid list can show a dealer.
 */
package ui.dealers.list

import app.grid.ListItem
import io.mirilin.dalretia.storage.db.data.DealerInfo

class DealerItem(val dealerInfo: DealerInfo) : ListItem
