/*
 * Search response holding users in dataUser and goods in dataShangPin; each stays null unless
 * filled.
 */
package com.quarolix.o2o.home.model;

import java.util.List;

public class SearchResult {

    private List<User> dataUser;
    private List<Goods> dataShangPin;

    public List<User> getDataUser() {
        return dataUser;
    }

    public List<Goods> getDataShangPin() {
        return dataShangPin;
    }
}
