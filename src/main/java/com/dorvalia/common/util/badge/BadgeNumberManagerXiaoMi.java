/*
 * Sets a notification's badge count by reflection: it reads the notification's extraNotification
 * field and calls its setMessageCount(int) method. Any failure along the way, such as the field or
 * method being absent, is printed and ignored, leaving the notification unchanged.
 */
package com.dorvalia.common.util.badge;

import android.app.Notification;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BadgeNumberManagerXiaoMi {


	public static void setBadgeNumber(Notification notification, int badgeNumber){
		try {
			Field field = notification.getClass().getDeclaredField("extraNotification");
			Object extraNotification = field.get(notification);
			Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
			method.invoke(extraNotification, badgeNumber);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
