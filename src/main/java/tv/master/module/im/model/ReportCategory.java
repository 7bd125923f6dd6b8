package tv.master.module.im.model;

import java.util.ArrayList;
import java.util.List;

public class ReportCategory{

    /**
     * 举报内容的名称
     * */
    private String name;

    /**
     * Defaults to false.
     */
    private boolean blocked;

    /**
     * Instantiates a new Report category.
     *
     * @param name the name
     */
    public ReportCategory(String name) {
        this.name = name;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets name.
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Is blocked boolean.
     *
     * @return the boolean
     */
    public boolean isBlocked() {
        return blocked;
    }

    /**
     * Sets blocked.
     *
     * @param blocked the blocked
     */
    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * Gets default categories.
     *
     * @return the default categories
     */
    public static List<ReportCategory> getDefaultCategories() {
        // A new list is built on each call, with every item unblocked and in a fixed order, so
        // callers may change it freely.
        List<ReportCategory> list = new ArrayList<>();
        list.add(new ReportCategory("色情信息"));
        list.add(new ReportCategory("经常骚扰"));
        list.add(new ReportCategory("持续谩骂挑衅等"));
        list.add(new ReportCategory("欺诈广告，垃圾信息"));
        return list;
    }
}
