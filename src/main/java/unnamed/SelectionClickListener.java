/*
 * Click handler that edits the host's set of selected keys: it either empties the set or toggles
 * one key. It then refreshes the adapter, and when a dispatcher exists it stores a copy of the set
 * in the dispatcher's target state.
 */
package unnamed;

import android.view.View;

import java.util.HashSet;

public final class SelectionClickListener implements View.OnClickListener {
    public final SelectionHost host;
    public final boolean clearAll;
    public final int itemKey;

    public SelectionClickListener(SelectionHost host, boolean clearAll, int itemKey) {
        this.host = host;
        this.clearAll = clearAll;
        this.itemKey = itemKey;
    }

    @Override
    public final void onClick(View view) {
        SelectionHost host = this.host;
        HashSet hashSet = host.selectedItems;
        if (this.clearAll) {
            hashSet.clear();
        } else {
            int i = this.itemKey;
            // Toggle: remove the key if it was already selected.
            if (!hashSet.add(Integer.valueOf(i))) {
                hashSet.remove(Integer.valueOf(i));
            }
        }
        host.adapter.refresh();
        ActionDispatcher dispatcher = host.dispatcher;
        if (dispatcher != null) {
            // Because the stored set is a separate HashSet, later clicks that change selectedItems
            // do not change what the target already holds.
            HashSet selected = new HashSet<>(hashSet);
            ((SelectionState) dispatcher.target).selectedKeys = new HashSet<>(selected);
        }
    }
}
