package tv.master.common.net.model;

import java.io.Serializable;

/**
 * A gift amount grade: amounts above money reach this grade, whose number pictures are under urlName.
 */
public class Grade implements Serializable {
    private int id;
    private int money;
    private String urlName;

    public int getId() {
        return id;
    }

    public int getMoney() {
        return money;
    }

    public String getUrlName() {
        return urlName;
    }
}
