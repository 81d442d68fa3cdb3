package com.welvivan.model;

/**
 * notice/index 的返回
 */
public class NoticeIndexModel {
}
