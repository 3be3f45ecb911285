/*
 * Calls the information-feed backend and hands results parsed by fastjson to callbacks supplied by
 * the caller. getList posts a JSON ImfoReq through BaseRequest, and getListDetail posts a JSON
 * ImfoDetialReq through a new HttpUtils. getBanner and getColumnMatch2 send GET requests with
 * query parameters, each through its own new HttpUtils. Each response is parsed into its entity
 * class and passed to the matching nested callback interface. Calls share no state, and the static
 * getBannerIndicator overloads build a list of selected and unselected markers sized to a banner
 * list.
 */
package com.sysanix.live.imformation.service;

import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.PlatFormConst;
import com.sysanix.live.http.BaseRequest;
import com.sysanix.live.http.FastJsonResultParse;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.imformation.entity.Banner;
import com.sysanix.live.imformation.entity.CompetitionRes;
import com.sysanix.live.imformation.entity.ImfoDetailRes;
import com.sysanix.live.imformation.entity.ImfoDetialReq;
import com.sysanix.live.imformation.entity.ImfoReq;
import com.sysanix.live.imformation.entity.ImfoRes;
import com.sysanix.live.imformation.entity.InfoMainEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImfoService {
  public static interface Callback {
    void result(ImfoRes res);
  }
  public static interface CompetitionCallback {
    void result(CompetitionRes res);
  }
  public static interface BannerCallback {
    void result(Banner res);
  }
  /**
   * Posts the fastjson-serialized ImfoReq, and the Callback receives the response parsed into
   * ImfoRes; failures reach no callback.
   */
  public void getList(Callback callback, String columnNo, int pageNum, int pageSize) {
    ImfoReq req = new ImfoReq();
    // getList sends the platform as the int constant, whereas getBanner sends the TYPE_ANDROID
    // constant as a query value.
    req.setPlatform(PlatFormConst.TYPE_ANDROID_INT);
    req.setColumnNo(columnNo);
    // Paging sits in a nested pageParam object, so the JSON body carries pageNum and pageSize
    // under it rather than at the top level.
    ImfoReq.PageParamBean pageParamBean = new ImfoReq.PageParamBean();
    pageParamBean.setPageNum(pageNum);
    pageParamBean.setPageSize(pageSize);
    req.setPageParam(pageParamBean);
    String json = JSONObject.toJSONString(req);
    BaseRequest.postContent(HttpConst.ADDRESS_IMFO_LIST, json, new FastJsonResultParse<ImfoRes>(ImfoRes.class), new RequestCallback<ImfoRes>() {
      @Override
      public void onSucceed(ImfoRes res) {
        callback.result(res);
      }

      @Override
      public void onFailed(int code, String message) {
      }

      @Override
      public void onError() {
      }
    });
  }
  public static interface DetialCallback {
    void result(ImfoDetailRes res);
  }
  /**
   * Posts id and userId as a JSON body, and the callback gets the ImfoDetailRes parsed by
   * fastjson; no try/catch surrounds that parse, unlike getColumnMatch2.
   */
  public void getListDetail(int id, String userId, DetialCallback callback) {
    ImfoDetialReq req = new ImfoDetialReq();
    req.setId(id);
    req.setUserId(userId);
    String json = JSONObject.toJSONString(req);
    HttpUtils httpUtils = new HttpUtils();
    httpUtils.post(HttpConst.ADDRESS_IMFO_LIST_DETIAL, json, response -> {
      callback.result(JSONObject.parseObject(response, ImfoDetailRes.class));
    });
  }
  /**
   * 资讯首页图片列表; like getListDetail, the callback runs inside the HttpUtils response handler.
   */
  public void getBanner(BannerCallback callback) {
    Map<String, Object> params = new HashMap<>();
    params.put("platform", PlatFormConst.TYPE_ANDROID);
    HttpUtils httpUtils = new HttpUtils();
    httpUtils.get(HttpConst.ADDRESS_CHANNEL_LIST_BANNER, params, response -> {
      callback.result(JSONObject.parseObject(response, Banner.class));
    });
  }
  /**
   * Sends columnNo and sportType as GET parameters; both the request setup and the parse inside
   * the handler only print the stack trace of a caught exception, so the callback is not invoked
   * when parsing throws.
   */
  public void getColumnMatch2(String columnNo, int sportType, CompetitionCallback callback) {
    try {
      Map<String, Object> params = new HashMap<>();
      params.put("columnNo", columnNo);
      params.put("sportType", sportType);
      HttpUtils httpUtils = new HttpUtils();
      httpUtils.get(HttpConst.ADDRESS_IMFO_COMPETITION, params, response -> {
        try {
          callback.result(JSONObject.parseObject(response, CompetitionRes.class));
        } catch (Exception e) {
          e.printStackTrace();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  // One entry per banner; the first one is marked as selected (1), the rest as 0.
  public static List<Integer> getBannerIndicator(List<InfoMainEntity> datas) {
    List<Integer> selectIndicators = new ArrayList<>();
    // Only the first entity's banner list sets the size; an empty datas list makes get(0) throw
    // IndexOutOfBoundsException.
    int size = datas.get(0).getBannerList().size();
    for (int i = 0; i < size; i++) {
      if (i == 0) {
        selectIndicators.add(1);
      } else {
        selectIndicators.add(0);
      }
    }
    return selectIndicators;
  }

  /**
   * Gives the same result from a single entity: three banners give [1, 0, 0], and an empty banner
   * list gives an empty list.
   */
  public static List<Integer> getBannerIndicator(InfoMainEntity entity) {
    List<Integer> selectIndicators = new ArrayList<>();
    int size = entity.getBannerList().size();
    for (int i = 0; i < size; i++) {
      if (i == 0) {
        selectIndicators.add(1);
      } else {
        selectIndicators.add(0);
      }
    }
    return selectIndicators;
  }
}
