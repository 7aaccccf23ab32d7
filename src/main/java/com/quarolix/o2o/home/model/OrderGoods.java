/*
 * Serializable, mutable order line holding a goods id, a name, a unit price and a quantity; Yuyue
 * keeps two lists of these.
 */
package com.quarolix.o2o.home.model;

import java.io.Serializable;

public class OrderGoods implements Serializable {

    private static final long serialVersionUID = 1L;

    private long goodsId;
    private String goodsNm;
    private double price;
    private long quantity;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsNm() {
        return goodsNm;
    }

    public void setGoodsNm(String goodsNm) {
        this.goodsNm = goodsNm;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getQuantity() {
        return quantity;
    }

    /**
     * No check is made here, so zero or negative quantities are stored as given.
     */
    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }
}
