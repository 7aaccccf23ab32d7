/*
 * Serializable order record exposed only through getters. With no setters or constructor, its
 * fields keep their defaults unless something outside writes them directly. Times, ids and codes
 * are strings, while priceReduce is a double.
 */
package com.quarolix.o2o.home.model;

import java.io.Serializable;
import java.util.List;

public class Yuyue implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderId;
    private String state;
    private String orderType;//1:技师预约
    private String images;
    private String dsc;
    /**
     * Both times are kept as strings, so a caller that needs a date must parse them itself.
     */
    private String appointTimeL;
    private String adTimeL;
    private String address;
    private String name;
    private String mobile;
    private String userNmm;
    private String typeIIId;
    private String homeType;
    private String payType;
    private double priceReduce;
    /**
     * Both lists hold OrderGoods lines, and each stays null when nothing fills it.
     */
    private List<OrderGoods> listGongFei;
    private List<OrderGoods> listShangPin;

    public String getOrderId() {
        return orderId;
    }

    public String getState() {
        return state;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getImages() {
        return images;
    }

    public String getDsc() {
        return dsc;
    }

    public String getAppointTimeL() {
        return appointTimeL;
    }

    public String getAdTimeL() {
        return adTimeL;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserNmm() {
        return userNmm;
    }

    public String getTypeIIId() {
        return typeIIId;
    }

    public String getHomeType() {
        return homeType;
    }

    public String getPayType() {
        return payType;
    }

    public double getPriceReduce() {
        return priceReduce;
    }

    public List<OrderGoods> getListGongFei() {
        return listGongFei;
    }

    public List<OrderGoods> getListShangPin() {
        return listShangPin;
    }
}
