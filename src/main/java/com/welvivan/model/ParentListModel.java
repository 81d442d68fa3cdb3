package com.welvivan.model;

/**
 * student/getParentsById 的返回
 */
public class ParentListModel {
}
