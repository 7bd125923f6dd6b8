/*
 * Class annotation listing the module types that a ModuleContract implementation depends on.
 * Because it is kept at runtime and @Inherited, a subclass read by reflection carries its parent's
 * dependency list.
 */
package com.duowan.ark.module;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DependsOn {
    /**
     * Specify all dependencies modules here
     */
    public Class<? extends ModuleContract>[] depend();
}
