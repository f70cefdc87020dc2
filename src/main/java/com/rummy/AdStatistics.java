/*
 * Static holder for the ad statistics type that decides how attribution is wired.
 */
package com.rummy;

/**
 * 广告统计类型, 取自 manifest 的 ad_statistics_type
 */
public class AdStatistics {
    public static int type;
}
