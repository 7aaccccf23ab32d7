package com.quarolix.o2o.home.model;

/**
 * Read-only holder for an id and a priceReduce amount stored as a double.
 */
public class StDiscountUser {

    private long id;
    private double priceReduce;

    public long getId() {
        return id;
    }

    public double getPriceReduce() {
        return priceReduce;
    }
}
