package tv.master.common.ui.wheelpicker.model;

import java.util.List;

/**
 * A province of the area list (assets/area.json): its name "p" and its cities "c", each with a
 * name "n".
 */
public class Province {

    private String p;
    private List<City> c;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public List<City> getC() {
        return c;
    }

    public void setC(List<City> c) {
        this.c = c;
    }

    /**
     * The text the picker wheel shows.
     */
    public String getPickerViewText() {
        return p;
    }

    @Override
    public String toString() {
        return getPickerViewText();
    }

    public static class City {

        private String n;

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }
    }
}
