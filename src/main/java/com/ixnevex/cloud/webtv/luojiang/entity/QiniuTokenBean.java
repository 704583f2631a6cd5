package com.ixnevex.cloud.webtv.luojiang.entity;

/**
 * The campaign API's upload token, the same shape as the circle's.
 */
public class QiniuTokenBean extends UpTokenBean {
}
