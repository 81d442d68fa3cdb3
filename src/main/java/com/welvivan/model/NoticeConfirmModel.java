package com.welvivan.model;

/**
 * notice/confirm 的返回
 */
public class NoticeConfirmModel {
}
