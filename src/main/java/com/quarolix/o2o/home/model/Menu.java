/*
 * Immutable menu entry holding an id, a type code, a display name and an icon.
 */
package com.quarolix.o2o.home.model;

public class Menu {

    private int id;
    private int type;//1:技师 2:商家 0:更多
    private String name;
    /**
     * ShichangMenuListAdapter passes this to setImageResource, so it holds a drawable resource id.
     */
    private int icon;

    public Menu(int id, int type, String name, int icon) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
