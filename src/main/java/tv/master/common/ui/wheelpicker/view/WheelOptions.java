/*
 * Drives three WheelViews built into the container, in one of two modes. In linked mode, listeners
 * on the first two wheels refill the wheels after them: updateLinked fills the second wheel and
 * then the third, while updateLinkedZ fills only the third. In unlinked mode each wheel gets its
 * own list and there are no listeners. Which mode was last set decides how setCurrentItems moves
 * the wheels. The styling setters pass the same value to all three wheels.
 */
package tv.master.common.ui.wheelpicker.view;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import tv.master.common.ui.wheelpicker.lib.WheelView;

/**
 * Up to three side-by-side wheels in a container. Linked lists make each wheel depend on the one
 * before it (province, then its cities); unlinked lists are independent. Wheels without data are
 * hidden.
 */
public class WheelOptions<T> {

    /**
     * Index 0, 1 and 2 hold the X, Y and Z wheels.
     */
    private final WheelView[] wheels = new WheelView[3];
    private final boolean labelOnCenterOnly;
    /**
     * linkedY.get(x) is the Y list for X item x, and linkedZ.get(x).get(y) is the Z list for that
     * X and Y pair.
     */
    private List<List<T>> linkedY;
    private List<List<List<T>>> linkedZ;
    private boolean linked;

    public WheelOptions(LinearLayout container, boolean isCenterLabel) {
        this.labelOnCenterOnly = isCenterLabel;
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(container.getContext());
            wheels[i].setVisibility(View.GONE);
            // Width 0 with weight 1 splits the width equally among visible wheels; GONE wheels
            // take no space.
            container.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setPicker(List<T> optionsX, List<List<T>> optionsY, List<List<List<T>>> optionsZ) {
        linked = true;
        linkedY = optionsY;
        linkedZ = optionsZ;
        show(0, optionsX);
        // A new X choice resets Y and Z to their first items.
        wheels[0].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheel, int index) {
                updateLinked(index, 0);
            }
        });
        wheels[1].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheel, int index) {
                // The listener gets only the Y index, so the X index is read from the first wheel.
                updateLinkedZ(wheels[0].getCurrentItem(), index, 0);
            }
        });
        // Fills Y and Z for the first X item.
        updateLinked(0, 0);
    }

    public void setPickerUnlinked(List<T> optionsX, List<T> optionsY, List<T> optionsZ) {
        linked = false;
        show(0, optionsX);
        show(1, optionsY);
        show(2, optionsZ);
        // Removes any cascade left by setPicker, which would otherwise replace the independent
        // lists. The third wheel never has a listener.
        wheels[0].setOnItemSelectedListener(null);
        wheels[1].setOnItemSelectedListener(null);
    }

    private void updateLinked(int x, int y) {
        // An X index past the Y lists hides the second wheel. That wheel then reports 0, so
        // updateLinkedZ looks up the Z list for (x, 0).
        if (linkedY != null && x < linkedY.size()) {
            show(1, linkedY.get(x));
            // WheelView clamps y to the new list, so a stale index cannot go past its end.
            wheels[1].setCurrentItem(y);
        } else {
            show(1, null);
        }
        updateLinkedZ(x, wheels[1].getCurrentItem(), 0);
    }

    private void updateLinkedZ(int x, int y, int z) {
        // Both indexes are checked, and either one out of range hides the third wheel.
        if (linkedZ != null && x < linkedZ.size() && y < linkedZ.get(x).size()) {
            show(2, linkedZ.get(x).get(y));
            wheels[2].setCurrentItem(z);
        } else {
            show(2, null);
        }
    }

    private void show(int wheel, List<T> items) {
        wheels[wheel].setItems(items);
        // WheelView turns null into an empty list, so a hidden wheel reports item 0.
        wheels[wheel].setVisibility(items == null ? View.GONE : View.VISIBLE);
    }

    public void setCurrentItems(int x, int y, int z) {
        wheels[0].setCurrentItem(x);
        if (linked) {
            // setCurrentItem never fires the listeners, so the cascade runs here, using the first
            // wheel's already clamped index. updateLinked rebuilds Z at item 0, and the next line
            // then moves it to z.
            updateLinked(wheels[0].getCurrentItem(), y);
            updateLinkedZ(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), z);
        } else {
            wheels[1].setCurrentItem(y);
            wheels[2].setCurrentItem(z);
        }
    }

    /**
     * The selected index of each wheel; 0 for a hidden one.
     */
    public int[] getCurrentItems() {
        return new int[]{wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem()};
    }

    public void setTextSize(int sp) {
        for (WheelView wheel : wheels) {
            wheel.setTextSize(sp);
        }
    }

    public void setLabels(String labelX, String labelY, String labelZ) {
        String[] labels = {labelX, labelY, labelZ};
        for (int i = 0; i < wheels.length; i++) {
            // A null label shows no unit on that wheel; labelOnCenterOnly is the same for all
            // three.
            wheels[i].setLabel(labels[i], labelOnCenterOnly);
        }
    }

    public void setCyclic(boolean cyclicX, boolean cyclicY, boolean cyclicZ) {
        wheels[0].setCyclic(cyclicX);
        wheels[1].setCyclic(cyclicY);
        wheels[2].setCyclic(cyclicZ);
    }

    public void setTypeface(Typeface typeface) {
        for (WheelView wheel : wheels) {
            wheel.setTypeface(typeface);
        }
    }

    public void setItemsVisibleCount(int count) {
        for (WheelView wheel : wheels) {
            wheel.setItemsVisibleCount(count);
        }
    }

    public void setDividerType(WheelView.DividerType type) {
        for (WheelView wheel : wheels) {
            wheel.setDividerType(type);
        }
    }

    public void setLineSpacing(float multiplier) {
        for (WheelView wheel : wheels) {
            wheel.setLineSpacing(multiplier);
        }
    }

    public void setDividerColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.setDividerColor(color);
        }
    }

    public void setTextColorCenter(int color) {
        for (WheelView wheel : wheels) {
            wheel.setTextColorCenter(color);
        }
    }

    public void setDividerVisible(boolean visible) {
        for (WheelView wheel : wheels) {
            wheel.setDividerVisible(visible);
        }
    }
}
