package com.welvivan.model;

/**
 * live/source 的返回
 */
public class onlineSourceModel {
}
