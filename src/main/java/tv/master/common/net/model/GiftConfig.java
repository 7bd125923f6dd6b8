package tv.master.common.net.model;

import java.io.Serializable;
import java.util.List;

/**
 * The gift catalogue: its version, the gifts, the grades by amount and the number pictures.
 */
public class GiftConfig implements Serializable {
    private String version;
    private List<Gift> giftList;
    private List<Grade> grade;
    private List<NumList> numList;

    public String getVersion() {
        return version;
    }

    public List<Gift> getGiftList() {
        return giftList;
    }

    public List<Grade> getGrade() {
        return grade;
    }

    public List<NumList> getNumList() {
        return numList;
    }
}
