package com.duowan.ark.ui.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How an ArkRootView dresses a screen: title and button text (string ids, 0 for none), the
 * title-bar items to show (0 back, 1 app icon, 2 search) and the content background (0 keeps the
 * layout's).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RootViewConfig {
    int title() default 0;

    int button() default 0;

    int[] value() default {};

    int background() default 0;
}
