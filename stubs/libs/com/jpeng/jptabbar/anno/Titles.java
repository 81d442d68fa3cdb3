/*
 * Stand-in for JPTabBar (com.jpeng.jptabbar), written for this app: marks the Activity field with
 * the tab titles (String[]) that JPTabBar reads when it is inflated.
 */
package com.jpeng.jptabbar.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Titles {
}
