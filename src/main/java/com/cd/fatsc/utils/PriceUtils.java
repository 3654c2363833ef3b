package com.cd.fatsc.utils;

import java.math.BigDecimal;

/**
 * 金额计算，用 BigDecimal 避免浮点误差。
 */
public class PriceUtils {

    /**
     * 加法，例如 add("0.00", "12.5") 得 "12.50"。
     */
    public static String add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).toString();
    }

    /**
     * 乘法，例如 mul("0.37", "100") 得 "37.00"。
     */
    public static String mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).toString();
    }

    /**
     * 除法，结果保留 scale 位小数（四舍五入），例如 div(1, 3, 2) 得 "0.33"。
     *
     * @throws IllegalAccessException scale 小于 0 时
     */
    public static String div(double v1, double v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP)
                .toString();
    }
}
