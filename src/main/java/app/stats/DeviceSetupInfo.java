/*
 * Read-only view of device setup values: integer bounds and counters, indexed pairs, an entry list
 * and boxed aggregate values.
 */
package app.stats;

import java.util.List;

import kotlin.Pair;

public interface DeviceSetupInfo {
	int getOffset();
	int getSize();
	int getCount();
	int getTotal();
	int getLimit();
	int getStep();
	int getMinimum();
	int getMaximum();
	Pair getPairAt(int index);
	List getEntries();
	Integer getAverage();
	Integer getPeak();
	Integer getLatest();
}
