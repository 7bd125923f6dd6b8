package tv.master.common.ui.widget.flowTagLayout;

import java.util.List;

public interface OnTagSelectListener {

    /**
     * Called after each tap that changes the selection, with the positions now selected in
     * ascending order (empty when nothing is).
     */
    void onTagSelected(FlowTagLayout parent, List<Integer> selectedList);
}
