/*
 * Small helpers: rounding a double to a number of decimals, making a random six-digit code, and
 * saving a cleaned menu id into Constant.CURRENT_MENU_ID.
 */
package com.quarolix.o2o.home.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

public class StringUtil {

    private static final Random RANDOM = new Random();

    /** 四舍五入保留scale位小数 */
    public static double converToFloatNumBy(double v, int scale) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 2.675 rounded to 2
        // places gives 2.68 and not the 2.67 its binary value would give.
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** 6位数字验证码 */
    public static String makeCheckCode() {
        // nextInt(900000) returns 0..899999, so codes span 100000..999999 and never start with a
        // zero.
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    /** 记录当前分类id，如",23,"记为"23"，非数字不记录 */
    public static void setDefaultMenuId(String typeId) {
        if (typeId == null) {
            return;
        }
        // Only leading and trailing commas are stripped: ",23," becomes "23", while "1,2" keeps
        // its comma and then fails the digit check.
        String id = typeId.replaceAll("^,+|,+$", "");
        if (id.matches("\\d+")) {
            Constant.CURRENT_MENU_ID = id;
        }
    }
}
