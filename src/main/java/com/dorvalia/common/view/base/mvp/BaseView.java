/*
 * Empty marker interface with no methods for views to implement.
 */
package com.dorvalia.common.view.base.mvp;

public interface BaseView {
}
