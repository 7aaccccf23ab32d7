/*
 * Pairs a User with a Goods for one result row; the constructor accepts either as null.
 */
package com.quarolix.o2o.home.model;

public class SearchResultItem {

    private User user;
    private Goods goods;

    public SearchResultItem(User user, Goods goods) {
        this.user = user;
        this.goods = goods;
    }

    public User getUser() {
        return user;
    }

    public Goods getGoods() {
        return goods;
    }
}
