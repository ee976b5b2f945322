/*
 * Declares ResourceUtil, which adds nothing to the BasicResourceUtil helpers it extends.
 */
package com.dorvalia.drawingboard.util;

import com.dorvalia.common.util.BasicResourceUtil;

public class ResourceUtil extends BasicResourceUtil {

}
