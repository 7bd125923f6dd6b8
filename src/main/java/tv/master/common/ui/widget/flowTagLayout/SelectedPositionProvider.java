package tv.master.common.ui.widget.flowTagLayout;

/**
 * Implemented by a tag adapter that knows which tags start out selected.
 */
public interface SelectedPositionProvider {

    boolean isSelectedPosition(int position);
}
