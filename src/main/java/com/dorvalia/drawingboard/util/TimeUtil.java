/*
 * Adds nothing to BasicTimeUtil; exposes its helpers under this package.
 */
package com.dorvalia.drawingboard.util;

import com.dorvalia.common.util.BasicTimeUtil;

public class TimeUtil extends BasicTimeUtil {

}
