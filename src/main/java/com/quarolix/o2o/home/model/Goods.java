/*
 * Serializable product record whose identity is its id alone. equals and hashCode ignore every
 * other field, including the mutable selected flag, so list or hash-set lookups match any Goods
 * with the same id.
 */
package com.quarolix.o2o.home.model;

import java.io.Serializable;
import java.util.List;

public class Goods implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String title;
    private String images;
    private double price;
    private double priceO;
    private String standard;
    private String unit;
    private String count;
    private String dsc;
    private List<String> imagesDsc;
    private String businessId;
    private String businessNm;
    private String isConfirm;
    private String typeIid;

    /**
     * Selection state is stored on the object itself, and setSelected is the only setter in the
     * class.
     */
    private boolean selected;

    public Goods() {
    }

    /**
     * Builds an instance that carries only the id, which is all equals and hashCode look at.
     */
    public Goods(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImages() {
        return images;
    }

    public double getPrice() {
        return price;
    }

    public double getPriceO() {
        return priceO;
    }

    public String getStandard() {
        return standard;
    }

    public String getUnit() {
        return unit;
    }

    public String getCount() {
        return count;
    }

    public String getDsc() {
        return dsc;
    }

    public List<String> getImagesDsc() {
        return imagesDsc;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessNm() {
        return businessNm;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public String getTypeIid() {
        return typeIid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Goods && ((Goods) o).id == id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves: id 5 gives 5, and
        // id 2^32 gives 1.
        return (int) (id ^ (id >>> 32));
    }
}
