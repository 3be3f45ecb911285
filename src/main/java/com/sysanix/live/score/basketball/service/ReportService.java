/*
 * Keeps the chat nicknames a user has reported as one JSON array of ChatRoomReport in shared
 * preferences under a single key. addReport reads the stored array, appends a new entry and writes
 * the whole array back, and isReport reads the same array to test a nickname.
 */
package com.sysanix.live.score.basketball.service;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.chat.entity.ChatRoomReport;
import com.sysanix.live.score.basketball.chat.util.ChatUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportService {

    /**
     * Preference key under which the whole report array is stored as JSON text.
     */
    private static String KEY_REPORT_LIST = "KEY_REPORT_LIST";

    /**
     * 举报
     */
    public static void addReport(String nickName, String reason){
        ChatRoomReport report = new ChatRoomReport();
        report.setNickName(nickName);
        // The reason is set only when present, so an entry can be stored without one.
        if(StringUtils.isNotNull(reason)){
            report.setReason(reason);
        }
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance(MyApp.getContext());
        List list = new ArrayList();
        // 保留已有的举报记录
        try {
            // If the stored text cannot be parsed, the list stays empty and the write below
            // replaces the stored array with just the new report.
            String oldArrayStr = sharedPreferencesUtil.getString(KEY_REPORT_LIST);
            if(StringUtils.isNotNull(oldArrayStr)){
                list.addAll(JSON.parseArray(oldArrayStr, ChatRoomReport.class));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        list.add(report);
        String reportArrayStr = JSON.toJSONString(list);

        SharedPreferencesUtil.putSP(KEY_REPORT_LIST, reportArrayStr);
    }

    /**
     * 是否被举报
     */
    public static boolean isReport(String nickName){
        // Any exception, including a null nickName, ends in false.
        try {
            SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance(MyApp.getContext());
            String reportArrayStr = sharedPreferencesUtil.getString(KEY_REPORT_LIST);
            if(StringUtils.isNotNull(reportArrayStr)){
                List<ChatRoomReport> list = JSON.parseArray(reportArrayStr, ChatRoomReport.class);
                for(int i=0; i<list.size(); i++){
                    // 记录的是显示名（手机号已打码），所以也按打码后的名字比对
                    if(nickName.equals(list.get(i).getNickName()) || ChatUtil.getPhone(nickName).equals(list.get(i).getNickName())){
                        return true;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

}
