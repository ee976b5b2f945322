/*
 * Adds nothing to BasicShareUtil; callers here reach its sharing helpers through it.
 */
package com.dorvalia.drawingboard.util;

import com.dorvalia.common.util.BasicShareUtil;

public class ShareUtil extends BasicShareUtil {
}
