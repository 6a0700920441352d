package com.library.dto;

import java.io.Serializable;

/**
 * Web请求返回的内容
 */
public class WebDto implements Serializable {
}
