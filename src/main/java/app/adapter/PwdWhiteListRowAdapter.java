package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import app.grid.ClickableViewHolder;
import app.grid.ListItem;
import app.ui.brand.holder.ItemViewHolder;
import io.mirilin.dalretia.R;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Rows of the PWD white list screen: the channels of the selected device or its white list
 * entries, one of them selectable. A tap selects the row and reports it with its index.
 */
public final class PwdWhiteListRowAdapter extends ClickableListAdapter<ListItem> {

  private List<? extends ListItem> items = Collections.emptyList();

  /** -1 means no row is selected. */
  private int selectedIndex = -1;

  private Function2<? super ListItem, ? super Integer, Unit> callback;

  public List<? extends ListItem> getItems() {
    return items;
  }

  /** The selection is kept; the whole list is redrawn. */
  public void setItems(List<? extends ListItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
  }

  public Function2<? super ListItem, ? super Integer, Unit> getCallback() {
    return callback;
  }

  public void setCallback(Function2<? super ListItem, ? super Integer, Unit> callback) {
    this.callback = callback;
  }

  @Override
  public List<ListItem> itemList() {
    return Collections.unmodifiableList(items);
  }

  @Override
  public ClickableViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.list_item, parent, false);
    ItemViewHolder holder = new ItemViewHolder(view);
    holder.setClickListener(this);
    return holder;
  }

  @Override
  public void bindViewHolder(ClickableViewHolder holder, int position) {
    holder.setItem(items.get(position));
    holder.itemView.setSelected(position == selectedIndex);
  }

  @Override
  public void onItemClick(View view, int position, ListItem item) {
    selectItem(position);
  }

  @Override
  public void onItemLongClick(View view, int position, ListItem item) {
    selectItem(position);
  }

  /**
   * An in-range position redraws only the old and new rows, any other the whole list; an
   * out-of-range position throws on the lookup and the callback is not called.
   */
  public void selectItem(int position) {
    try {
      if (position >= 0 && position < items.size()) {
        notifyItemChanged(selectedIndex);
        notifyItemChanged(position);
        selectedIndex = position;
      } else {
        selectedIndex = position;
        notifyDataSetChanged();
      }
      ListItem item = items.get(position);
      if (callback != null) {
        callback.invoke(item, position);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
