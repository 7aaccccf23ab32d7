/*
 * Serializable profile record that can describe an ordinary account or a service worker: login and
 * token data, category ids and names, region and address, order id, ratings, counts, goods, works
 * and distance. Objects are built empty, from an id, or from the eleven-argument constructor, and
 * are then filled through setters. No method checks or converts values, and the list fields hold
 * the caller's list references rather than copies.
 */
package com.quarolix.o2o.home.model;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {

    /**
     * Fixed serialization id; changing it makes previously serialized User objects fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 6343820917602301292L;

    /**
     * The primitive id defaults to 0 when no constructor or setter assigns it, so 0 cannot be told
     * apart from an unset id.
     */
    private long id;
    private String  loginNm;
    private String  password;
    private String  entId;
    private String      userNm;
    /**
     * Time-like fields such as adTimeL, startTimeL and endTimeL are kept as String, so any parsing
     * happens outside this class.
     */
    private String  adTimeL;
    private String images;
    /**
     * Stored by reference: setImagesDsc and the constructor keep the caller's list, so later
     * changes to that list show through getImagesDsc.
     */
    private List<String> imagesDsc;
    private String      token;
    private String typeId;
    private String      flag;

    private String regionName;//地区名称
    private String typeIIId; //二级类型ID
    private String typeNmm;//二级类型名称
    private String region;//县
    /**
     * Kept as a String, not a boolean, so callers compare its text rather than test a flag.
     */
    private String isConfirm;
    private String mobile;//手机
    private String typeIId;
    private String typeNm;
    private String dsc;
    private String startTimeL;
    private String endTimeL;


    private long orderId;
    private String address;//地址


    private String level;
    /**
     * Numeric counters default to 0 until set; evLevel and distance are doubles that default to
     * 0.0.
     */
    private long volume;
    private long appointmentNum;
    private double evLevel;
    private long evLevelNum;
    /**
     * goods and works are also stored by reference and stay null until a setter assigns them.
     */
    private List<Goods> goods;
    private List<Zuopin> works;

    private int worksNum;//作品数量-师傅
    private int workingAge;//从业年限
    private List<String> worksImages;//作品相册

    private String cityName;
    private String provinceName;
    private double distance;

    /**
     * Auto-unboxes the Long argument into the primitive field, so passing null throws
     * NullPointerException; for example, new User(5L) sets id to 5 and leaves every other field at
     * its default.
     */
    public User(Long id) {
        this.id = id;
    }

    /**
     * Leaves every field at its default: null for objects, 0 or 0.0 for numbers.
     */
    public User() {
    }

    /**
     * Sets only the first eleven account fields; region, rating, works and the other fields keep
     * their defaults until their setters run.
     */
    public User(long id , String loginNm , String password , String entId , String userNm ,
                String adTimeL , String images , List<String> imagesDsc , String token , String typeId ,
                String flag) {
        // Calls Object's constructor, which Java runs implicitly even without this line.
        super();
        this.id = id;
        this.loginNm = loginNm;
        this.password = password;
        this.entId = entId;
        this.userNm = userNm;
        this.adTimeL = adTimeL;
        this.images = images;
        this.imagesDsc = imagesDsc;
        this.token = token;
        this.typeId = typeId;
        this.flag = flag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLoginNm() {
        return loginNm;
    }

    public void setLoginNm(String loginNm) {
        this.loginNm = loginNm;
    }

    /**
     * Returns the stored password as given; the class does no hashing or masking.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getUserNm() {
        return userNm;
    }

    public void setUserNm(String userNm) {
        this.userNm = userNm;
    }

    public String getAdTimeL() {
        return adTimeL;
    }

    public void setAdTimeL(String adTimeL) {
        this.adTimeL = adTimeL;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public List<String> getImagesDsc() {
        return imagesDsc;
    }

    public void setImagesDsc(List<String> imagesDsc) {
        this.imagesDsc = imagesDsc;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStartTimeL() {
        return startTimeL;
    }

    public void setStartTimeL(String startTimeL) {
        this.startTimeL = startTimeL;
    }

    public String getEndTimeL() {
        return endTimeL;
    }

    public void setEndTimeL(String endTimeL) {
        this.endTimeL = endTimeL;
    }

    public String getDsc() {
        return dsc;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public String getTypeIId() {
        return typeIId;
    }

    public void setTypeIId(String typeIId) {
        this.typeIId = typeIId;
    }

    public String getTypeNm() {
        return typeNm;
    }

    public void setTypeNm(String typeNm) {
        this.typeNm = typeNm;
    }

    /**
     * distance is a plain stored value; this class does not compute it from any coordinates.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public long getAppointmentNum() {
        return appointmentNum;
    }

    public void setAppointmentNum(long appointmentNum) {
        this.appointmentNum = appointmentNum;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public double getEvLevel() {
        return evLevel;
    }

    public void setEvLevel(double evLevel) {
        this.evLevel = evLevel;
    }

    public long getEvLevelNum() {
        return evLevelNum;
    }

    public void setEvLevelNum(long evLevelNum) {
        this.evLevelNum = evLevelNum;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    /**
     * Returns the same list instance that was set, not a copy.
     */
    public List<Zuopin> getWorks() {
        return works;
    }

    public void setWorks(List<Zuopin> works) {
        this.works = works;
    }

    /**
     * worksNum is set independently of the works list, so the two counts can disagree.
     */
    public int getWorksNum() {
        return worksNum;
    }

    public void setWorksNum(int worksNum) {
        this.worksNum = worksNum;
    }

    public int getWorkingAge() {
        return workingAge;
    }

    public void setWorkingAge(int workingAge) {
        this.workingAge = workingAge;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTypeIIId() {
        return typeIIId;
    }

    public void setTypeIIId(String typeIIId) {
        this.typeIIId = typeIIId;
    }

    public String getTypeNmm() {
        return typeNmm;
    }

    public void setTypeNmm(String typeNmm) {
        this.typeNmm = typeNmm;
    }

    public List<String> getWorksImages() {
        return worksImages;
    }

    public void setWorksImages(List<String> worksImages) {
        this.worksImages = worksImages;
    }

    /**
     * The body is empty, so calling it changes no state and returns at once.
     */
    public void doSomething(){
    }
}
