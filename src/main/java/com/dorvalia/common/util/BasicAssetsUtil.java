package com.dorvalia.common.util;

/**
 * assets工具基类
 */
public class BasicAssetsUtil {

}
