package com.sysanix.live.imformation.entity;

/**
 * 资讯首页图片列表 (/inform/advert/banner, ImfoService.getBanner). Same envelope and items as
 * BannerRes, so Banner.DataBean is BannerRes.DataBean and the list goes straight to
 * ImageBannerAdapter and InfoMainEntity; the picture comes as imgPath.
 */
public class Banner extends BannerRes {
}
