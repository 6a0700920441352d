package com.library.dto;

import java.io.Serializable;

/**
 * 无返回数据的接口使用
 */
public class EmptyDto implements Serializable {
}
