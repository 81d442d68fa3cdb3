/*
 * Stand-in for Matisse (com.zhihu.matisse), written for this app: what a Filter returns to reject
 * an item (null accepts it).
 */
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
}
